package app.sysinfo;

import android.content.Intent;
import android.view.View;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.ussdcode.UssdInformation;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.ussdcode.UssdcodeActivity;

/**
 * Opens UssdInformation with the row's adapter position as the selected carrier. The position is
 * fixed when the row is bound.
 */
public class OperatorClickListener implements View.OnClickListener {
    public final OperatorAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, UssdInformation.class);
        UssdcodeActivity.selectedCarrier = String.valueOf(this.position);
        this.adapter.activity.startActivity(intent);
    }

    public OperatorClickListener(OperatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
