/*
 * Builds the menu buttons and the Track action in onCreate. The promo list arrives later through
 * onAppsLoaded, which AdLoader calls on the main thread after a loadAd call. The main list is
 * written to AppData.mainApps and drawn in a three-column grid by updateAppList, while the exit
 * list is only stored in AppData.exitApps. A SplashDataReceiver for connectivity changes is
 * registered in onResume and removed in onPause, so it exists only while the screen is in front.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.SplashAppAdapter;
import loader.AdLoader;
import history.HistoryAdapter;
import history.HistoryStore;
import app.data.TextHolder;
import app.receiver.SplashDataReceiver;
import util.AppData;
import util.CryptoUtil;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.Audio_manager_activity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.BankActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.Caller_info_activity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.CurrentAddressActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.Device_info_activity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.MapsActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.SimaActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.callblocker.CallBlockerActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Settings;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchcitymap.DialcodeCityActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchcountrybymap.DialcodeCountryActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchhistory.HistoryActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.ussdcode.UssdcodeActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * Main screen: the menu to every feature screen and the main promo list, refreshed like
 * SecondSplashActivity's. Back opens ExitActivity.
 */
public class ThirdSplashActivity extends AppCompatActivity implements AdLoader.AdListener {

    public RecyclerView appList;
    public AdLoader adManager;
    public SplashAppAdapter appAdapter;
    public LinearLayout contentLayout;
    public LinearLayout noDataLayout;
    public GridLayoutManager layoutManager;
    /**
     * Replaced by a new instance on each resume; only the current one is registered.
     */
    public SplashDataReceiver connectivityReceiver;
    public LinearLayout menuLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_third_splash);

        adManager = new AdLoader();
        appList = findViewById(R.id.recycler_all_apps);
        appList.setFocusable(false);
        contentLayout = findViewById(R.id.lll1);
        noDataLayout = findViewById(R.id.nodata);
        // Three columns, vertical; attached to appList only when the first non-empty main list
        // arrives.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // menuLayout must be found before the addMenuEntry calls below, which add into it.
        menuLayout = findViewById(R.id.menu_list);

        // The main menu: one line per feature screen, a title and the activity a tap opens.
        addMenuEntry(getString(R.string.tracker_history_title), HistoryActivity.class);
        addMenuEntry(getString(R.string.menu_device_info), Device_info_activity.class);
        addMenuEntry(getString(R.string.menu_caller_info), Caller_info_activity.class);
        addMenuEntry(getString(R.string.menu_audio_manager), Audio_manager_activity.class);
        addMenuEntry(getString(R.string.menu_bank), BankActivity.class);
        addMenuEntry(getString(R.string.menu_current_address), CurrentAddressActivity.class);
        addMenuEntry(getString(R.string.menu_current_location), MapsActivity.class);
        addMenuEntry(getString(R.string.menu_isd_code), DialcodeCountryActivity.class);
        addMenuEntry(getString(R.string.menu_std_code), DialcodeCityActivity.class);
        addMenuEntry(getString(R.string.menu_ussd_codes), UssdcodeActivity.class);
        addMenuEntry(getString(R.string.menu_operators), SimaActivity.class);
        addMenuEntry(getString(R.string.menu_call_blocker), CallBlockerActivity.class);
        addMenuEntry(getString(R.string.menu_flash_alerts), Settings.class);

        // The number entry: Track stores the typed number in the history and shows its details.
        findViewById(R.id.btnTrack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so blanks alone count as empty and do nothing; HistoryStore puts the
                // number first and drops an older copy, e.g. tracking 0123 twice leaves one 0123
                // at the top.
                String number = ((EditText) findViewById(R.id.edtNumber)).getText().toString().trim();
                if (!number.isEmpty()) {
                    new HistoryStore().addNumber(ThirdSplashActivity.this, number);
                    HistoryAdapter.openDetails(ThirdSplashActivity.this, number);
                }
            }
        });
    }

    /**
     * Each call appends one Button to menuLayout, so buttons appear in call order; the class is
     * captured and given to the Intent when the button is tapped.
     */
    public final void addMenuEntry(String title, final Class<?> screen) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ThirdSplashActivity.this, screen));
            }
        });
        menuLayout.addView(button);
    }

    /** Same paths as SecondSplashActivity.loadAd. */
    public final void loadAd(boolean isExitAd) {
        // The flag chooses the path and is passed on to AdLoader, which hands it back to
        // onAppsLoaded so the result lands in the right list.
        adManager.load(this, CryptoUtil.decrypt(isExitAd
                ? "3EA09A3D1080E306E1DAC68DF6D61C6A29B5B6985C26726FC9661125BA0D4A550CC8EE72A457C3AAA35F79627FD13728"
                : "3EA09A3D1080E306E1DAC68DF6D61C6A1B295147D8589DDE1997DB8C2E821E2A35E6A245537D5FDE321FF3E00E8AA27E"), isExitAd);
    }

    /**
     * If AppData.mainApps is empty on the first call, noDataLayout is shown and appAdapter stays
     * null, so a later load tries again to build it; once built, later calls refill the adapter's
     * own list in place and redraw.
     */
    public final void updateAppList(ArrayList<TextHolder> items) {
        if (appAdapter == null) {
            // Tests the shared AppData.mainApps, which onAppsLoaded sets just before calling with
            // that same list.
            boolean empty = AppData.mainApps.size() <= 0;
            noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (!empty) {
                appAdapter = new SplashAppAdapter(this, items);
                appList.setLayoutManager(layoutManager);
                appList.setAdapter(appAdapter);
            }
        } else {
            // Clearing and refilling keeps the same adapter and layout manager, so the grid
            // redraws without being reattached.
            appAdapter.apps.clear();
            appAdapter.apps.addAll(items);
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<TextHolder> apps, boolean isExitAd) {
        if (isExitAd) {
            // A failed load (null) is stored as an empty list, so AppData's lists are never set to
            // null here.
            AppData.exitApps = apps == null ? new ArrayList<>() : apps;
        } else {
            AppData.mainApps = apps == null ? new ArrayList<>() : apps;
            updateAppList(AppData.mainApps);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays open beneath ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver registered in onResume; the two must stay paired, as
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh receiver for CONNECTIVITY_ACTION each time the screen comes to the front.
        connectivityReceiver = new SplashDataReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
