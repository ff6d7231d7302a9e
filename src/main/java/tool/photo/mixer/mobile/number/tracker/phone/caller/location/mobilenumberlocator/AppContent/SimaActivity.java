/*
 * Builds its rows in onCreate from the static carrierNames array and hands them to OperatorAdapter
 * with a null second argument; the icons sit in a static field and are not passed to the adapter.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sysinfo.OperatorAdapter;
import app.sysinfo.OperatorItem;

import java.util.ArrayList;
import java.util.List;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.ussdcode.UssdcodeActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * The operator list: the eight carriers of the USSD carrier grid, in its order, so a row's position
 * is the carrier UssdInformation shows.
 */
public class SimaActivity extends AppCompatActivity {

    /**
     * Read from a new CarrierAdapter's carrierImages when the class is first initialized, so it is
     * set once and shared by all instances.
     */
    public static Integer[] operatorIcons = new UssdcodeActivity.CarrierAdapter(null).carrierImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sima);

        List<OperatorItem> items = new ArrayList<>();
        // Adding names in array order is what lines a row's position up with the carrier's index
        // in carrierNames.
        for (String name : UssdcodeActivity.CarrierAdapter.carrierNames) {
            items.add(new OperatorItem(name));
        }
        RecyclerView recyclerView = findViewById(R.id.rv_operators);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OperatorAdapter(this, null, items));
    }
}
