package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import d.h_2;

import app.bank.BankFragment;

import n0.k_2;
import n0.s_2;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class BankActivity extends h_2 implements BankFragment.BankListener {

    public ImageView backButton;

    @Override
    public void onBackPressed() {
        f.a();
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_service_activity);

        backButton =findViewById(R.id.backBtn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through onBackPressed so the on-screen button and the system back key
                // share the same exit animation.
                onBackPressed();
            }
        });

        // savedInstanceState is not checked, so a new BankFragment is built on every creation,
        // including recreation.
        k_2 fragmentManager = (k_2) p();
        s_2 fragmentTransaction = new n0.a(fragmentManager);

        BankFragment supportContainerFragment = new BankFragment();
        fragmentTransaction.f(R.id.fragment_container, supportContainerFragment);
        fragmentTransaction.c();
    }
}
