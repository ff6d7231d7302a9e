/*
 * Hosts the bank screen. onCreate inflates the layout, makes the back image call onBackPressed and
 * commits a new BankFragment into the container. The image and the system back key both go through
 * the dispatcher and then set the exit animation pair.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bank.BankFragment;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class BankActivity extends AppCompatActivity implements BankFragment.BankListener {

    public ImageView backButton;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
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
                // Going through onBackPressed rather than finish() keeps the exit animation for
                // taps on the image.
                onBackPressed();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        BankFragment bankFragment = new BankFragment();
        // replace clears the container first. No saved state is checked, so each creation,
        // including recreation, installs a new fragment.
        fragmentTransaction.replace(R.id.fragment_container, bankFragment);
        fragmentTransaction.commit();
    }
}
