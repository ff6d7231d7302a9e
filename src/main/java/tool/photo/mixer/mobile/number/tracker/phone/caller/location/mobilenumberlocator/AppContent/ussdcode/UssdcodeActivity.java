/*
 * Lets the user pick a mobile carrier from a grid of eight cards and opens the USSD code list for
 * it. CarrierAdapter binds each grid cell from two parallel arrays, one of logo drawables and one
 * of labels. Its click handler writes the cell position into the static selectedCarrier and then
 * starts UssdInformation, which reads that field to choose its JSON section. The static field is
 * the only link between the two screens; no extra is put on the Intent.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.AppContent.ussdcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

public class UssdcodeActivity extends AppCompatActivity {

    public GridView gridView;
    public ImageView backButton;
    /**
     * Holds a grid position as a string, "0" to "7"; UssdInformation maps it to a carrier key and
     * saves it in its instance state.
     */
    public static String selectedCarrier = "0";


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.exit1, R.anim.exit2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ussd_code);

        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the exit animation runs as well.
                onBackPressed();
            }
        });

        gridView = findViewById(R.id.myGrid);
        gridView.setAdapter(new CarrierAdapter(this));

        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Expects an Activity context, since getView casts it to Activity to get the layout inflater;
     * this screen passes itself.
     */
    public static class CarrierAdapter extends BaseAdapter {

        /**
         * Parallel to carrierNames: the same index gives the logo and the label. getCount is taken
         * from this array, so carrierNames needs at least as many entries.
         */
        public Integer[] carrierImages = {

                R.drawable.card_airtel,
                R.drawable.card_aircel,
                R.drawable.card_idea,
                R.drawable.card_vodafone,
                R.drawable.card_telenor,
                R.drawable.card_tata_docomo,
                R.drawable.card_bsnl,
                R.drawable.card_reliance

        };
        public Context context;
        public static String[] carrierNames = {

                "Airtel",
                "Aircel",
                "Idea",
                "Vodafone",
                "Telenor",
                "Tata Docomo",
                "Bsnl",
                "Reliance"

        };

        public CarrierAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            return carrierImages.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the drawable resource id boxed as an Integer, not the carrier name.
            return carrierImages[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            CarrierAdapter.ViewHolder viewHolder = null;
            // A recycled cell already has its views cached in its tag, so findViewById runs only
            // when a cell is first inflated.
            if (convertView == null) {
                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                convertView = layoutInflater.inflate(R.layout.simitem, parent, false);
                viewHolder = new CarrierAdapter.ViewHolder();
                viewHolder.cardView = convertView.findViewById(R.id.card_view1);
                viewHolder.textName = convertView.findViewById(R.id.txtName);
                viewHolder.image = convertView.findViewById(R.id.iv_img);

                convertView.setTag(viewHolder);
            } else
                viewHolder = (CarrierAdapter.ViewHolder) convertView.getTag();

            viewHolder.textName.setText(carrierNames[position]);
            viewHolder.image.setImageResource(carrierImages[position]);
            // The listener is set again on every bind, so a recycled cell carries its current
            // position and not the one it was inflated for.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // For example, a tap on the fourth card, Vodafone, stores "3".
                        selectedCarrier = String.valueOf(position);
                        Intent intent = new Intent(context, UssdInformation.class);
                        context.startActivity(intent);

                }
            });

            return convertView;
        }


        /**
         * Caches the three child views of one cell and is stored as that cell's tag.
         */
        public static class ViewHolder {

            public TextView textName;
            public LinearLayout cardView;
            public ImageView image;
        }
    }
}
