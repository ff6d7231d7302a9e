/*
 * First launch screen. Shown full-screen, it loads an interstitial ad, starts loading the main app
 * list through AdLoader and schedules SplashTimerTask to run five seconds later. It also logs an
 * AES-encrypted fixed string as hex. On the first start that has a connection, it runs ReportTask
 * once and tracks that state under the "gm" key of the package's SharedPreferences. Back presses
 * are ignored, so the delayed task decides when the splash ends.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import listener.AdLoadCallback;
import listener.SplashTimerTask;
import loader.AdLoader;
import app.data.TextHolder;
import task.ReportTask;
import util.AppData;
import util.CryptoUtil;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class FirstSplashActivity extends AppCompatActivity implements AdLoader.AdListener {


    public AdLoader adManager;

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public String gmStatus;

    public InterstitialAd interstitialAd;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.ad_activity_first_splash);

        // Log the AES-encrypted identifier as upper-case hex
        byte[] encoded = new SecretKeySpec(CryptoUtil.key, "AES").getEncoded();
        byte[] plain = "00182C2F888A2A380A7A5BEB86E4B924".getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(encoded, "AES");
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            cipher = null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            cipher = null;
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // If doFinal throws, this empty array is kept and the logged hex string is empty.
        byte[] encrypted = new byte[0];
        try {
            encrypted = cipher.doFinal(plain);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        String hex;
        if (encrypted == null) {
            hex = "";
        } else {
            StringBuffer hexBuffer = new StringBuffer(encrypted.length * 2);
            for (int i = 0; i < encrypted.length; i++) {
                byte b = encrypted[i];
                // Each byte becomes two upper-case hex digits, high nibble first; the 0xf mask is
                // needed because the byte is signed and the shift keeps its sign. For example,
                // byte 0xA5 (-91): -91 >> 4 is -6, which masks to 10 and gives 'A'; then -91 & 0xf
                // is 5, which gives '5'.
                hexBuffer.append("0123456789ABCDEF".charAt(b >> 4 & 0xf));
                hexBuffer.append("0123456789ABCDEF".charAt(b & 0xf));
            }
            hex = hexBuffer.toString();
        }
        Log.d("TAG", "onCreate: " + hex);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));

        interstitialAd.setAdListener(new AdLoadCallback(FirstSplashActivity.this));
        if (interstitialAd != null) {

            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // Handler() binds to this thread's looper, the main thread here, so the task runs on the
        // UI thread after 5000 ms.
        new Handler().postDelayed(new SplashTimerTask(this), 5000);

        adManager = new AdLoader();
        // false marks the main list rather than the exit list; onAppsLoaded below is empty, so
        // this screen ignores the result.
        adManager.load(this, CryptoUtil.decrypt("3EA09A3D1080E306E1DAC68DF6D61C6A1B295147D8589DDE1997DB8C2E821E2A35E6A245537D5FDE321FF3E00E8AA27E"), false);

        final String appName = getResources().getString(R.string.app_name);

        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // "gm" holds "" before the first run, "0" while the report is pending, and "1" once the
        // report was started.
        gmStatus = prefs.getString("gm", "");
        if (gmStatus.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            // commit writes synchronously, so the value re-read on the next line is the one just
            // stored.
            editor.commit();
            gmStatus = prefs.getString("gm", "");
        }
        // Runs the report task once, on the first start with a connection
        if (AppData.isConnected(this)) {
            try {
                if (gmStatus.equals("0")) {
                    new ReportTask(getApplicationContext()).execute(appName);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }

        }

    }

    @Override
    public void onAppsLoaded(ArrayList<TextHolder> apps, boolean isExitAd) {

    }

    /**
     * Empty body: back is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }
}
