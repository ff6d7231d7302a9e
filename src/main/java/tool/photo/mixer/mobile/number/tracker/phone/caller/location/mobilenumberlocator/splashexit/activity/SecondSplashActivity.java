/*
 * Second splash screen, shown full-screen with a shimmer effect, a start button and a three-column
 * grid of apps. onCreate asks for eight runtime permissions and calls Launcher.launch only when
 * all of them are already granted. On API 23 and up, it then shows a dialog about drawing over
 * other apps and opens the write-settings screen when those permissions are off. loadAd requests
 * either the main or the exit list from AdLoader, and onAppsLoaded stores each in AppData but
 * shows only the main list through updateAppList. A connectivity receiver lives from onResume to
 * onPause, and back presses are ignored.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import adapter.SplashAppAdapter;
import launcher.Launcher;
import listener.DialogCancelListener;
import listener.StartClickListener;
import loader.AdLoader;
import app.data.TextHolder;
import app.receiver.SplashDataReceiver;
import util.AppData;
import util.CryptoUtil;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.view.ShimmerLayout;

public class SecondSplashActivity extends AppCompatActivity implements AdLoader.AdListener {


    public ImageView startButton;

    public RecyclerView appList;
    public AdLoader adManager;
    public SplashAppAdapter appAdapter;
    public LinearLayout contentLayout;
    public LinearLayout noDataLayout;
    public GridLayoutManager layoutManager;
    public SplashDataReceiver connectivityReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.ad_activity_second_splash);

        ShimmerLayout shimmerLayout = findViewById(R.id.shimmer_layout);
        shimmerLayout.startShimmer();

        adManager = new AdLoader();

        appList = findViewById(R.id.recycler_all_apps);

        appList.setFocusable(false);

        contentLayout = findViewById(R.id.lll1);
        noDataLayout = findViewById(R.id.nodata);


        startButton = findViewById(R.id.iv_start);
        startButton.setOnClickListener(new StartClickListener(this));

        // Built once here and attached to the list on the first updateAppList call that creates
        // the adapter.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        boolean writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean fineLocationPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocationPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean callPhonePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        boolean readContactsPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        boolean readPhoneStatePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean readStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // True only if every one of the eight checks passed; a single missing permission sends all
        // eight to the request below.
        boolean boolean_permission = writePermission && cameraPermission && fineLocationPermission && coarseLocationPermission &&
                callPhonePermission && readContactsPermission && readPhoneStatePermission && readStoragePermission;

        // Check if all permissions are granted or not
        if (!boolean_permission) {
            // If not, request for the permissions
            ActivityCompat.requestPermissions(SecondSplashActivity.this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1);
        } else {
            // All permissions are granted: continue
            Launcher.launch(SecondSplashActivity.this);
        }

        // Runs whichever way the permission branch went, so on a fresh install the permission
        // prompt, this dialog and the settings screen can all be triggered in one onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Ask for the permission to draw over other apps
            if (!Settings.canDrawOverlays(this)) {

                // Cancel is handled by DialogCancelListener, which receives this activity.
                MaterialDialog.Builder customBuilder = new MaterialDialog.Builder(SecondSplashActivity.this);
                customBuilder.title("Open the suspension window");
                customBuilder.content("Please turn on permit drawing over other apps");
                customBuilder.positiveText("Allow");
                customBuilder.positiveColorRes(R.color.colorAccent);
                customBuilder.negativeColorRes(R.color.colorAccent);
                customBuilder.negativeText("Cancel");
                customBuilder.onNegative(new DialogCancelListener(SecondSplashActivity.this));
                MaterialDialog dialog = customBuilder.build();
                dialog.show();
            }
        }

        // Settings.System.canWrite exists only from API 23, hence the version check before it. The
        // intent opens the system page for this package, and request code 1 comes back to
        // onActivityResult, which only calls super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1);
        }

    }

    /**
     * The flag picks which encrypted string is decrypted and is also passed to load; onAppsLoaded
     * sorts the results by its isExitAd argument.
     */
    public final void loadAd(boolean isExitAd) {
        adManager.load(this, CryptoUtil.decrypt(isExitAd
                ? "3EA09A3D1080E306E1DAC68DF6D61C6A29B5B6985C26726FC9661125BA0D4A550CC8EE72A457C3AAA35F79627FD13728"
                : "3EA09A3D1080E306E1DAC68DF6D61C6A1B295147D8589DDE1997DB8C2E821E2A35E6A245537D5FDE321FF3E00E8AA27E"), isExitAd);
    }

    public final void updateAppList(ArrayList<TextHolder> items) {
        // The list is made visible on every call, before the empty check.
        appList.setVisibility(View.VISIBLE);
        if (appAdapter == null) {
            // The first call builds the adapter only when AppData.mainApps has entries. Otherwise
            // it shows the empty view and leaves appAdapter null, so a later call tries again.
            if (AppData.mainApps.size() <= 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                appAdapter = new SplashAppAdapter(this, items);
                appList.setLayoutManager(layoutManager);
                appList.setAdapter(appAdapter);
            }
        } else {
            // Replaces the adapter's list contents in place rather than building a new adapter.
            appAdapter.apps.clear();
            appAdapter.apps.addAll(items);
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<TextHolder> apps, boolean isExitAd) {
        // Exit lists are only stored, and only main lists go on screen here; in both cases a null
        // list becomes an empty one.
        if (isExitAd) {
            AppData.exitApps = apps == null ? new ArrayList<>() : apps;
        } else {
            AppData.mainApps = apps == null ? new ArrayList<>() : apps;
            updateAppList(AppData.mainApps);
        }
    }

    /**
     * Empty body: back is ignored on this screen.
     */
    @Override
    public void onBackPressed() {


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is active only while the screen
        // is in front.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        connectivityReceiver = new SplashDataReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

}
