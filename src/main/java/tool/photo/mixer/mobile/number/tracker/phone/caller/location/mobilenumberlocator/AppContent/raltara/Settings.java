/*
 * Settings screen for call, SMS, ringer-mode, screen-off and battery alerts. onCreate reads each
 * stored value through PreferenceStore, shows it on a switch, and then routes every switch change
 * to onCheckedChanged, which writes the value back. When the SMS switch is turned on without
 * notification-listener or accessibility access, awaitingAccessibility is set and a dialog is
 * shown. The next onResume checks access again and sets the switch to match. The battery row opens
 * a seek-bar dialog seeded from the stored percentage. The call and SMS rows open their own
 * activities.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import base.BaseActivity;

import app.raltara.listeners.BatteryPercentSeekListener;
import app.raltara.listeners.PreferenceStore;
import app.raltara.listeners.SettingsAccessibilityListener;
import app.raltara.listeners.SettingsDialogCancelListener;
import app.raltara.listeners.SettingsDialogCloseListener;
import app.raltara.listeners.SettingsDialogDismissButtonListener;
import app.raltara.listeners.SettingsDialogDismissListener;
import app.raltara.listeners.SettingsDialogOkListener;
import app.raltara.listeners.SettingsDismissListener;
import app.raltara.listeners.SettingsNotificationAccessListener;
import app.raltara.listeners.SettingsUncheckListener;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * The activity is the single listener for its switches and clickable rows, and tells them apart by
 * view id in onCheckedChanged and onClick.
 */
public class Settings extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * These views are assigned in onCreate and are null before it.
     */
    public SwitchCompat callAlertsSwitch, smsSwitch, normalModeSwitch, vibrateSwitch, silentSwitch, screenOffSwitch;
    public LinearLayout callSettingLayout, smsSettingLayout,batteryLayout;
    public ImageView backButton;
    public Context context;
    public SharedPreferences preferences;
    public TextView batteryPercentView;


    /**
     * This holds only the relative class part of the accessibility component. It is joined as
     * packageName + "/" + accessibilityServiceName before being checked. packageName, declared on
     * the same line, is filled in by onCreate.
     */
    public String accessibilityServiceName = ".AppContent.raltara." + MyAccessibilityService.class.getSimpleName(), packageName;
    /**
     * This is true only from the moment the SMS switch asks for access until the next onResume,
     * which always clears it after acting on it.
     */
    public boolean awaitingAccessibility;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed so that the custom exit animation replaces the
        // default transition of the finishing activity.
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every case returns, so each change writes exactly one preference key, and ids not listed
        // here are ignored.
        switch (buttonView.getId()) {
            case R.id.call_alerts:
                PreferenceStore.instance.putBoolean(getString(R.string.pref_call_mode_key), isChecked, this);
                return;
            case R.id.switch_screen_off:
                // The new value is stored before the dialog appears, so it is already saved
                // whichever dialog button is pressed. Only turning the switch on shows the notice.
                PreferenceStore.instance.putBoolean(getString(R.string.SCREEN_OFF_ON), isChecked, this);
                if (isChecked){
                    AlertDialog builder = new AlertDialog.Builder(this).create();
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogView = inflater.inflate(R.layout.aler_when_screen_off, (ViewGroup) findViewById(R.id.root));
                    dialogView.setMinimumWidth(100);
                    builder.setView(dialogView);
                    // With cancelable set to false, back and outside taps do not close the dialog,
                    // so it closes only through the listeners on its buttons.
                    builder.setCancelable(false);
                    try {
                        // Any failure while making the window transparent is swallowed, which
                        // leaves the dialog with the default background instead of crashing the
                        // toggle.
                        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }catch (Exception e){
                    }

                    builder.show();

                    // These buttons are looked up through the dialog after show(), because the
                    // dialog's content views exist only once it has been shown.
                    Button no = (Button) builder.findViewById(R.id.no);
                    TextView notiTextview = (TextView) builder.findViewById(R.id.notice_textview);

                    Button yes = (Button) builder.findViewById(R.id.yes);

                    yes.setOnClickListener(new SettingsDialogDismissListener(this, builder));
                    no.setOnClickListener(new SettingsUncheckListener(this, builder));
                }

                return;
            case R.id.switch_normal:
                PreferenceStore.instance.putBoolean(getString(R.string.pref_normal_mode_key), isChecked, this);
                return;
            case R.id.switch_vibrate:
                PreferenceStore.instance.putBoolean(getString(R.string.pref_vibrate_key), isChecked, this);
                return;
            case R.id.switch_silent:
                PreferenceStore.instance.putBoolean(getString(R.string.pref_silent_key), isChecked, this);
                return;
            case R.id.switch_sms:
                PreferenceStore.instance.putBoolean(getString(R.string.pref_sms_key), isChecked, this);
                // Turning SMS off, or turning it on while the notification listener or the
                // accessibility service is already enabled, only saves the value. The component
                // name has the form "<package>/.AppContent.raltara.MyAccessibilityService". packageName
                // and context are set in onCreate, so this must not run before that.
                if (!isChecked || isNotificationListenerEnabled() || PreferenceStore.instance.isAccessibilityEnabled(context, packageName + "/" + accessibilityServiceName)) {
                    return;
                }
                // The flag is set before either dialog opens, so onResume can later tell that the
                // user was sent to grant access.
                awaitingAccessibility = true;
                // Below Lollipop the user is asked for the accessibility service. From Lollipop
                // on, the user is asked for notification-listener access instead. Either one
                // satisfies the check above.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    AlertDialog builder = new AlertDialog.Builder(this).create();

                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogView = inflater.inflate(R.layout.accessibility_dialoug, (ViewGroup) findViewById(R.id.root));
                    dialogView.setMinimumWidth(100);
                    builder.setView(dialogView);
                    builder.setCancelable(false);

                    try {
                        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }catch (Exception e){

                    }
                    builder.show();

                    Button yes = (Button) dialogView.findViewById(R.id.yes);
                    Button no = (Button) dialogView.findViewById(R.id.no);
                    TextView notiTextview = (TextView) dialogView.findViewById(R.id.notice_textview);


                    yes.setOnClickListener(new SettingsAccessibilityListener(this, builder));
                    no.setOnClickListener(new SettingsDialogOkListener(this, builder));
                    // A dismiss listener is added only in this branch. The notification-access
                    // dialog relies only on its two buttons.
                    builder.setOnDismissListener(new SettingsDismissListener(this));
                    return;
                } else {

                    AlertDialog builder = new AlertDialog.Builder(this).create();
                    LayoutInflater inflater = LayoutInflater.from(this);

                    View dialogView = inflater.inflate(R.layout.notification_access_dialog, (ViewGroup) findViewById(R.id.your_dialog_root_element));
                    dialogView.setMinimumWidth(100);

                    builder.setView(dialogView);
                    builder.setCancelable(false);


                    builder.show();
                    try{
                        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }catch (Exception e){

                    }

                    Button yes = (Button) dialogView.findViewById(R.id.ok_btn);
                    Button no = (Button) dialogView.findViewById(R.id.cancel_btn);
                    yes.setOnClickListener(new SettingsNotificationAccessListener(this, builder));
                    no.setOnClickListener(new SettingsDialogCancelListener(this, builder));

                    builder.show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                return;
            case R.id.battery_layout:
                // The dialog is declared final, and the listeners receive it so they can close it.
                final AlertDialog builder = new AlertDialog.Builder(this).create();
                LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.battery_dialoug1, (ViewGroup) findViewById(R.id.battery_dialog_root_element));
                dialogView.setMinimumWidth(100);
                builder.setCancelable(false);

                builder.setView(dialogView);
                try{
                    builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }catch (Exception e){

                }
                builder.show();

                // These views come from battery_dialoug1 and are found through the dialog after
                // show(). A missing id would give null here and fail at the first call on it.
                SeekBar  batteryThreshdoldSeekbar = (SeekBar) builder.findViewById(R.id.battery_threshdold_seekbar);
                Button save = (Button) builder.findViewById(R.id.save_battery_dialoug);
                Button cancel = (Button) builder.findViewById(R.id.batterycancel);
                TextView  batteryThreshdoldSeekbarTxt = (TextView) builder.findViewById(R.id.battery_threshdold_txt);

                int progress;
                // If nothing has been saved, 15 is used, so the label reads "15 %" and the bar
                // starts at 15.
                progress = PreferenceStore.instance.getInt(getString(R.string.pref_battery_percent),15,this);
                batteryThreshdoldSeekbarTxt.setText(String.valueOf(progress) + " %");

                    batteryThreshdoldSeekbar.setProgress(progress);

                // The seek listener gets the label so it can update the shown percentage while
                // dragging. Saving and closing are left to the two button listeners.
                batteryThreshdoldSeekbar.setOnSeekBarChangeListener(new BatteryPercentSeekListener(this,batteryThreshdoldSeekbarTxt));
                cancel.setOnClickListener(new SettingsDialogCloseListener(this,builder));
                save.setOnClickListener(new SettingsDialogDismissButtonListener(this,builder));
                    return;
            case R.id.call_setting_layout:
                // The two navigation rows only choose an Intent and break to the shared
                // startActivity below. Every other case returns without starting anything.
                intent = new Intent(this, Incoming_Call_Act.class);
                break;
            case R.id.sms_setting_layout:
                intent = new Intent(this, Incomming_Sms.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        // packageName and context are set before any listener is attached, because
        // onCheckedChanged and onResume read both.
        packageName = getPackageName();
        context = this;
        callAlertsSwitch = (SwitchCompat) findViewById(R.id.call_alerts);
        smsSwitch = (SwitchCompat) findViewById(R.id.switch_sms);
        normalModeSwitch = (SwitchCompat) findViewById(R.id.switch_normal);
        vibrateSwitch = (SwitchCompat) findViewById(R.id.switch_vibrate);
        silentSwitch = (SwitchCompat) findViewById(R.id.switch_silent);
        screenOffSwitch = (SwitchCompat) findViewById(R.id.switch_screen_off);
        callSettingLayout = (LinearLayout) findViewById(R.id.call_setting_layout);
        smsSettingLayout = (LinearLayout) findViewById(R.id.sms_setting_layout);
        batteryLayout = (LinearLayout) findViewById(R.id.battery_layout);
        batteryPercentView = (TextView)  findViewById(R.id.batteryPercentCount);
        backButton = (ImageView) findViewById(R.id.back_btn);
        // These four listeners are attached before the saved values are applied. setChecked calls
        // the listener only when the state actually changes, so restoring a true value writes that
        // same value back to the store.
        callAlertsSwitch.setOnCheckedChangeListener(this);
        normalModeSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        silentSwitch.setOnCheckedChangeListener(this);
        callSettingLayout.setOnClickListener(this);
        smsSettingLayout.setOnClickListener(this);
        batteryLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        preferences = getSharedPreferences("Color_Flash_light", MODE_PRIVATE);
        android.content.SharedPreferences.Editor edit = preferences.edit();

        // When nothing is stored, every switch defaults to on except screen-off, which defaults to
        // off.
        boolean callMode = PreferenceStore.instance.getBoolean(getString(R.string.pref_call_mode_key) ,true,context);

        boolean normalMode = PreferenceStore.instance.getBoolean(getString(R.string.pref_normal_mode_key) ,true,context);
        boolean vibrateMode = PreferenceStore.instance.getBoolean(getString(R.string.pref_vibrate_key),true,context);
        boolean silentMode = PreferenceStore.instance.getBoolean(getString(R.string.pref_silent_key),true,context);
        boolean smsMode = PreferenceStore.instance.getBoolean(getString(R.string.pref_sms_key),true,context);
        boolean screenOff =PreferenceStore.instance.getBoolean(getString(R.string.SCREEN_OFF_ON),false,context);

        callAlertsSwitch.setChecked(callMode);
        normalModeSwitch.setChecked(normalMode);
        vibrateSwitch.setChecked(vibrateMode);
        silentSwitch.setChecked(silentMode);
        smsSwitch.setChecked(smsMode);
        // The SMS and screen-off listeners are attached only after their saved state is applied.
        // This keeps restoring a checked value from opening the access or screen-off dialog on
        // every launch.
        smsSwitch.setOnCheckedChangeListener(this);
        screenOffSwitch.setChecked(screenOff);
        screenOffSwitch.setOnCheckedChangeListener(this);
        // This uses the same key and default of 15 as the battery dialog, so both places show the
        // same number.
        int batteryPercent = PreferenceStore.instance.getInt(getString(R.string.pref_battery_percent),15,this);
        batteryPercentView.setText(String.valueOf(batteryPercent)  + " %");
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onResume also runs on return from the system settings screen. For example, if access
            // was granted while awaitingAccessibility was true, setChecked(true) fires
            // onCheckedChanged, which saves true and then returns at the access check without
            // showing a dialog.
            if (isNotificationListenerEnabled() || PreferenceStore.instance.isAccessibilityEnabled(context, packageName + "/" + accessibilityServiceName)) {
                if (awaitingAccessibility) {
                    smsSwitch.setChecked(true);
                }
                awaitingAccessibility = false;
                return;
            }
            // If access is still missing after a request, the switch is turned back off, and its
            // listener stores false. Any exception in this check is swallowed, so the switch is
            // left unchanged.
            if (awaitingAccessibility) {
                smsSwitch.setChecked(false);
                awaitingAccessibility = false;
            }
        } catch (Exception e) {
        }

    }

    /**
     * This reads the secure setting that lists enabled notification listeners and checks whether
     * it contains this package's name as a substring. It returns false when the setting is absent.
     */
    public boolean isNotificationListenerEnabled() {
        String packageName = getPackageName();
        String flat = android.provider.Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(packageName);
    }
}
