/*
 * Routes the SMS screen's back button click to the activity's onBackPressed, the same path
 * SmsBackArrowListener uses.
 */
package app.raltara.listeners;

import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incomming_Sms;

public class SmsBackButtonListener implements View.OnClickListener {
    public final Incomming_Sms sms;
    public SmsBackButtonListener(Incomming_Sms sms) {
        this.sms=sms;
    }
    @Override
    public void onClick(View v) {
        sms.onBackPressed();
    }
}
