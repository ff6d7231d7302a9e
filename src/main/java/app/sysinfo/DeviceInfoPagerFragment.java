/*
 * Builds a two-tab pager: onCreateView inflates the pager layout, fills an adapter with a battery
 * page and a network page, and links the TabLayout to the ViewPager so the tab labels come from
 * the adapter's titles. onAttach throws unless the host context implements DeviceInfoListener, so
 * any host activity must implement that interface before the fragment is attached.
 */
package app.sysinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class DeviceInfoPagerFragment extends Fragment {

    /**
     * titles and fragments are parallel lists: getCount() counts fragments while getPageTitle(i) reads titles. Both
     * must therefore be added to in pairs, at the same index.
     */
    public static class DeviceInfoPagerAdapter extends FragmentPagerAdapter {
        public final List<String> titles = new ArrayList();
        public final List<Fragment> fragments = new ArrayList();

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        public DeviceInfoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instance stored in setupViewPager rather than building a new fragment on
            // each call.
            return this.fragments.get(i);
        }
    }

    public interface DeviceInfoListener {
    }

    public DeviceInfoPagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_info_pager, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager_device);
        // Without a pager in the layout no adapter is created.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Tab order follows insertion order: BatteryInfoFragment comes first and NetworkInfoFragment
     * second.
     */
    private void setupViewPager(ViewPager viewPager) {
        // The adapter is given the activity's FragmentManager rather than this fragment's child
        // manager, so the pages are added at activity level.
        DeviceInfoPagerAdapter adapter = new DeviceInfoPagerAdapter(requireActivity().getSupportFragmentManager());

        BatteryInfoFragment batteryInfoFragment = new BatteryInfoFragment();
        adapter.fragments.add(batteryInfoFragment);
        adapter.titles.add("Device Info 1");

        NetworkInfoFragment networkInfoFragment = new NetworkInfoFragment();
        adapter.fragments.add(networkInfoFragment);
        adapter.titles.add("Device Info 2");

        // Set only after both pages are added, so the pager sees a count of two from the start.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Returning here is the only way out of onAttach without an exception.
        if (context instanceof DeviceInfoListener) {
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
}
