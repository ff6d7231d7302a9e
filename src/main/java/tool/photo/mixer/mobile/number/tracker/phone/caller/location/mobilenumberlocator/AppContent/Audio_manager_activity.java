/*
 * Hosts the audio manager screen. onCreate inflates the layout, wires the back image to finish()
 * and puts a new AudioManagerFragment into the container. The system back key goes to
 * onBackPressed, which also applies the exit animation pair.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.sysinfo.AudioManagerFragment;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class Audio_manager_activity extends AppCompatActivity implements AudioManagerFragment.AudioManagerListener {
    public ImageView backButton;
    /**
     * Sends the back event through the dispatcher, so any registered callbacks run first, then
     * overrides the closing transition with the exit animation pair.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_manager_activity);

        backButton =findViewById(R.id.backBtn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes directly, not through onBackPressed, so taps on this image skip
                // the exit animation pair.
                finish();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        AudioManagerFragment audioManagerFragment = new AudioManagerFragment();
        // replace removes whatever the container holds first. savedInstanceState is not checked,
        // so a recreated activity also gets a fresh fragment.
        fragmentTransaction.replace(R.id.fragment_container, audioManagerFragment);
        fragmentTransaction.commit();
    }
}
