/*
 * Sends a tap on the SMS screen's back arrow to Incomming_Sms.onBackPressed, matching the system
 * back key.
 */
package app.raltara.listeners;

import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incomming_Sms;

public class SmsBackArrowListener implements View.OnClickListener {
    public final Incomming_Sms sms;
    public SmsBackArrowListener(Incomming_Sms sms) {
        this.sms=sms;
    }
    @Override
    public void onClick(View v) {
        sms.onBackPressed();
    }
}
