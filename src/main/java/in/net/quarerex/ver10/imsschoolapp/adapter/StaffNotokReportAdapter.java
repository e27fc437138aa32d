/*
 * Shows a list of staff records from an array, one row per entry with the first and last name
 * joined by a space, and lets the user tap a row's button to open the phone dialer with that
 * person's mobile number filled in. RecyclerView calls onCreateViewHolder to inflate a row and
 * cache its views in the holder, then onBindViewHolder to fill that row for a position, and
 * getItemCount limits those positions to the array length. The adapter stores the array reference
 * it is given, so the caller owns its contents.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.StaffNotOkModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StaffNotokReportAdapter extends RecyclerView.Adapter<StaffNotokReportAdapter.RecyclerViewHolder> {

    Context mContext;

    /**
     * Rows to show, indexed directly by adapter position; it may be null, which getItemCount
     * treats as an empty list.
     */
    StaffNotOkModel.Table[] feedItemList;

    public StaffNotokReportAdapter(Context context, StaffNotOkModel.Table[] feedItemList) {
        this.mContext = context;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View mView = mInflater.inflate(R.layout.item_dailynotok_adapter, null);
        RecyclerViewHolder mViewHolder = new RecyclerViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        StaffNotOkModel.Table feedObject = feedItemList[position];
        // Built on every bind; the number below is captured by the click listener, so each row
        // dials the number of the entry it was last bound to.
        String stn = feedObject.getFirstname()+" "+feedObject.getLastname();
        String number = feedObject.getMobileno();
        holder.textname.setText(stn);

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a tel URI from the stored mobile number; ACTION_DIAL only opens the
                // dialer with the number filled in and does not place the call, so no call
                // permission is needed.
                String phoneno = String.format("tel: %s", number);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(phoneno));
                // Test other apps can handle the ACTION_DIAL action
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    // Without the resolveActivity guard, startActivity would throw
                    // ActivityNotFoundException on a device with no dialer; here the tap simply
                    // does nothing.
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return feedItemList != null ? feedItemList.length : 0;
    }

    /**
     * Parses inputDate with the inputFormat pattern and writes it back out with outputFormat, both
     * in the device's default locale; if parsing fails, the error is logged and an empty string is
     * returned instead of throwing.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;

    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView textnum;
        public TextView textname;
        LinearLayout linearLayout;
        CardView cardView;
        TextView button;


        /**
         * Looks up the row's views once so that binding does not repeat findViewById; the textfno
         * view serves as the dial button.
         */
        public RecyclerViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.cv_bookread);
            textname = (TextView) v.findViewById(R.id.contact_name);
            button = (TextView) v.findViewById(R.id.textfno);
            linearLayout = (LinearLayout) v.findViewById(R.id.ll_7);
        }
    }
}
