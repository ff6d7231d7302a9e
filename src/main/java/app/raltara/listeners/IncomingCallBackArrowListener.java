/*
 * Click handler that sends a tap on the incoming-call screen's back arrow to the activity's
 * onBackPressed, so it acts like the system back key.
 */
package app.raltara.listeners;

import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.raltara.Incoming_Call_Act;

public class IncomingCallBackArrowListener implements View.OnClickListener {
    public final Incoming_Call_Act activity;
    public IncomingCallBackArrowListener(Incoming_Call_Act activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
