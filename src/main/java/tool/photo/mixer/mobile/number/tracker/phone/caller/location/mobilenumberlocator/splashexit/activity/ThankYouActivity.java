/*
 * Final thank-you screen with yes, no and rate buttons, each wired to its own listener class that
 * receives this activity; back presses are ignored here.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import listener.NoClickListener;
import listener.RateClickListener;
import listener.YesClickListener;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class ThankYouActivity extends AppCompatActivity {


    public ImageView yesButton;
    public ImageView noButton;
    public ImageView rateButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_thank_you);
        // FLAG_FULLSCREEN is added after the layout is set; unlike requestWindowFeature, window
        // flags can still change at this point.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        noButton = findViewById(R.id.iv_no);
        yesButton = findViewById(R.id.iv_yes);
        rateButton = findViewById(R.id.iv_rate);

        rateButton.setOnClickListener(new RateClickListener(ThankYouActivity.this));

        noButton.setOnClickListener(new NoClickListener(this));
        yesButton.setOnClickListener(new YesClickListener(this));

    }

    /**
     * Empty body: back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
