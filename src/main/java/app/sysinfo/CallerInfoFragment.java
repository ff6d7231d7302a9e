/*
 * Reads every value again on each onResume, so a SIM or network change shows when the screen comes
 * back, and maps the SIM-state and phone-type constants to labels with a fallback for any value
 * not listed. onResume relies on onCreateView having set the views and the manager.
 */
package app.sysinfo;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * Shows the SIM and line details the phone service gives. onCreateView looks up the views and the
 * TelephonyManager, and onResume fills the views in.
 */
public class CallerInfoFragment extends Fragment {
    /**
     * The six views are looked up together in onCreateView and written only in onResume.
     */
    public TextView lineNumberText;
    public TextView networkOperatorText;
    public TextView phoneTypeText;
    public TextView simCountryText;
    public TextView simOperatorText;
    public TextView simStateText;
    public View rootView;

    public TelephonyManager telephonyManager;

    public interface CallerInfoListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_caller_info, container, false);
        this.simOperatorText = (TextView) this.rootView.findViewById(R.id.sim_operator);
        this.simCountryText = (TextView) this.rootView.findViewById(R.id.sim_country);
        this.simStateText = (TextView) this.rootView.findViewById(R.id.sim_state);
        this.networkOperatorText = (TextView) this.rootView.findViewById(R.id.network_operator);
        this.phoneTypeText = (TextView) this.rootView.findViewById(R.id.phone_type);
        this.lineNumberText = (TextView) this.rootView.findViewById(R.id.line_number);
        // Fetched once per view creation; onResume uses it without a null check.
        this.telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These three show the service's strings as given, with no fallback text, so an empty
        // result leaves the field blank.
        this.simOperatorText.setText(this.telephonyManager.getSimOperatorName());
        this.simCountryText.setText(this.telephonyManager.getSimCountryIso());
        this.networkOperatorText.setText(this.telephonyManager.getNetworkOperatorName());

        String simState;
        // Any state not listed, such as SIM_STATE_UNKNOWN or SIM_STATE_NOT_READY, shows "Unknown".
        switch (this.telephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                simState = "No SIM";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simState = "PIN required";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                simState = "PUK required";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simState = "Network locked";
                break;
            case TelephonyManager.SIM_STATE_READY:
                simState = "Ready";
                break;
            default:
                simState = "Unknown";
                break;
        }
        this.simStateText.setText(simState);

        String phoneType;
        // PHONE_TYPE_NONE and any value without a case here both show "NONE".
        switch (this.telephonyManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM:
                phoneType = "GSM";
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                phoneType = "CDMA";
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                phoneType = "SIP";
                break;
            default:
                phoneType = "NONE";
                break;
        }
        this.phoneTypeText.setText(phoneType);

        // The line number needs the phone-number permission, and many SIMs do not hold it.
        String lineNumber;
        try {
            lineNumber = this.telephonyManager.getLine1Number();
            // Null and empty both mean no number is available, so both map to one label.
            if (lineNumber == null || lineNumber.isEmpty()) {
                lineNumber = "Not available";
            }
        } catch (SecurityException e) {
            lineNumber = "Not permitted";
        }
        this.lineNumberText.setText(lineNumber);
    }
}
