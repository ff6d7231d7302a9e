/*
 * Exit screen that shows a three-column grid of apps from the exit list and sends the user to
 * ThankYouActivity on back. onAppsLoaded receives lists from AdLoader and stores exit lists in
 * AppData.exitApps. It then passes them to updateAppList, which builds the adapter on its first
 * call and replaces its data on later calls. A connectivity receiver is registered in onResume and
 * unregistered in onPause.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.ExitAppAdapter;
import loader.AdLoader;
import app.data.TextHolder;
import app.receiver.SplashDataReceiver;
import util.AppData;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class ExitActivity extends AppCompatActivity implements AdLoader.AdListener {

    public RecyclerView appList;
    public AdLoader adManager;
    public ExitAppAdapter appAdapter;
    public LinearLayout contentLayout;
    public LinearLayout noDataLayout;
    public GridLayoutManager layoutManager;

    public SplashDataReceiver connectivityReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ad_activity_exit);

        // No load is started in this class; lists arrive only through onAppsLoaded.
        adManager = new AdLoader();
        appList = findViewById(R.id.rvAppList);
        appList.setFocusable(false);

        contentLayout = findViewById(R.id.lll1);
        noDataLayout = findViewById(R.id.nodata);
        layoutManager = new GridLayoutManager(this,3, GridLayoutManager.VERTICAL,false);
    }

    /**
     * On the first call, the choice between grid and empty view depends on AppData.mainApps, not
     * on items. Later calls copy items into the adapter's own list in place and refresh it.
     */
    public final void updateAppList(ArrayList<TextHolder> items) {
        if (appAdapter == null) {
            if (AppData.mainApps.size() <= 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                appAdapter = new ExitAppAdapter(this, items);
                appList.setLayoutManager(layoutManager);
                appList.setAdapter(appAdapter);
            }
        } else {
            appAdapter.apps.clear();
            appAdapter.apps.addAll(items);
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<TextHolder> apps, boolean isExitAd) {
        if (isExitAd) {
            // A null list becomes an empty one, so the adapter always receives a list.
            AppData.exitApps = apps == null ? new ArrayList<>() : apps;
            updateAppList(AppData.exitApps);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is handled: the OK is passed on to this screen's
        // caller, and the screen closes.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ThankYouActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the task's other activities, so
        // ThankYouActivity becomes its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, which registers a fresh receiver each time, so each pause removes
        // the receiver that the last resume added.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        connectivityReceiver = new SplashDataReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
