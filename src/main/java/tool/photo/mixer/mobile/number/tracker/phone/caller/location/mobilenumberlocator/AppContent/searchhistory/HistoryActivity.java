/*
 * Shows the saved search history as a vertical list. getLayoutId, initViews and setListeners give
 * BaseHistoryActivity the layout, the view lookups and the back-click wiring. onCreate then loads
 * entries through HistoryStore, toggles an empty-list message and attaches a HistoryAdapter to the
 * RecyclerView. Back presses, from the system or the back image, close the screen with the exit
 * animations.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.searchhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import history.BaseHistoryActivity;
import history.HistoryAdapter;
import history.HistoryStore;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class HistoryActivity extends BaseHistoryActivity implements View.OnClickListener {

    public ArrayList<String> history = new ArrayList<>();
    public ImageView backImage;
    public TextView messageText;
    public HistoryAdapter adapter;
    public RecyclerView recyclerView;
    public HistoryStore historyStore;


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Called after the dispatcher so the custom exit animations apply to the closing activity.
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tracker_history;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvHistory);

        messageText = (TextView) findViewById(R.id.txtMessage);
        backImage = findViewById(R.id.imgBack);

    }

    @Override
    public void setListeners() {
        backImage.setOnClickListener(this);
    }

    /**
     * Only backImage is registered with this listener, so every click here means go back.
     */
    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After this returns, recyclerView and messageText are used without being looked up here,
        // so they must already have been bound through initViews.
        super.onCreate(savedInstanceState);
        historyStore = new HistoryStore();
        history = historyStore.loadHistory(this);
        // The message is visible only when nothing was loaded: a size of 0 shows it, a size of 3
        // hides it.
        messageText.setVisibility(history.size() == 0 ? View.VISIBLE : View.GONE);
        adapter = new HistoryAdapter(this, history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


    }
}
