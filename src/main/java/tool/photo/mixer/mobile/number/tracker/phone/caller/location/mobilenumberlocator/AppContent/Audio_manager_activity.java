package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import d.h_2;

import app.sysinfo.AudioManagerFragment;

import n0.k_2;
import n0.s_2;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class Audio_manager_activity extends h_2 implements AudioManagerFragment.AudioManagerListener {
    public ImageView backButton;
    @Override
    public void onBackPressed() {
        f.a();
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
                // This closes with finish() directly, so the exit animation that onBackPressed
                // sets is not applied on this button.
                finish();
            }
        });

        // savedInstanceState is not checked, so this runs on every creation, including recreation,
        // and builds a new fragment each time.
        k_2 fragmentManager = (k_2) p();
        s_2 fragmentTransaction = new n0.a(fragmentManager);
        AudioManagerFragment audioManagerFragment = new AudioManagerFragment();
        fragmentTransaction.f(R.id.fragment_container, audioManagerFragment);
        fragmentTransaction.c();
    }
}
