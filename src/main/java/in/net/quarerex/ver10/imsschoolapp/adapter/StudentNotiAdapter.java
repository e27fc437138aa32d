/*
 * Shows a list of notifications, each row with a title, a date reformatted from the server's
 * timestamp form to day, month and year, and the short message. Read state lives in each model's
 * isread field: unread rows get a light sky background with white text, and read rows a white
 * background with black text. Tapping a row sets isread to 1 and calls notifyDataSetChanged so
 * onBindViewHolder redraws it as read, and for a title equal to PN in any case it also opens a
 * dialog with the short message. The card and warning views depend on the assignment, consent and
 * circular flags together with the read state.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.StudentNotiModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StudentNotiAdapter extends RecyclerView.Adapter<StudentNotiAdapter.RecyclerViewHolder> {
    /**
     * Holds the dialog opened by the latest tap; each PN tap builds a new Dialog and replaces this
     * reference.
     */
    Dialog dialogPopup;
    Context context;
    List<StudentNotiModel> feedItemList;
    int rowIndex;

    public StudentNotiAdapter(Context context, List<StudentNotiModel> feedItemList) {
        this.context = context;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.item_student_noti_adapter, null);
        RecyclerViewHolder mViewHolder = new RecyclerViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        // The input pattern expects a literal T between date and time; the output is day, short
        // month name, a comma and the year with a trailing space, and a value that fails to parse
        // leaves the date cell blank because the helper returns an empty string.
        String time = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy ", feedItemList.get(position).getConsentstartdate());
        final String lid = feedItemList.get(position).getShortmessage();

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written into the caller's model object before the rebind, so the
                // change persists in the list and the redraw shows this row with read colours and
                // its read-state card visibility.
                feedItemList.get(position).setIsread(1);
                notifyDataSetChanged();
                // equalsIgnoreCase treats pn, Pn and PN alike; any other title only marks the row
                // as read, without a popup.
                if (feedItemList.get(position).getPushtitle().equalsIgnoreCase("PN")) {
                    dialogPopup = new Dialog(context);
                    dialogPopup.setContentView(R.layout.student_notification_popup);
                    // Touching outside the dialog dismisses it.
                    dialogPopup.setCanceledOnTouchOutside(true);
                    TextView textView = (TextView) dialogPopup.findViewById(R.id.tv);
                    textView.setText(feedItemList.get(position).getShortmessage());
                    dialogPopup.show();
                }
            }
        });

        holder.texttitle.setText(feedItemList.get(position).getPushtitle());
        holder.textdate.setText(time);
        holder.textmessage.setText(lid);

        // Three cases: with all three flags 0, the card and warning are both hidden whatever the
        // read state; otherwise an unread row shows both, and a read row keeps the warning but
        // hides the card. For example, isconsent 1 with isread 0 shows both, and after a tap sets
        // isread to 1 only the warning stays.
        if (feedItemList.get(position).getIsassignment() == 0 && feedItemList.get(position).getIsconsent() == 0 && feedItemList.get(position).getIscircular() == 0) {
            holder.cardView.setVisibility(View.GONE);
            holder.textwarn.setVisibility(View.GONE);
        } else if (feedItemList.get(position).getIsread() == 0) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.textwarn.setVisibility(View.VISIBLE);
        } else {
            holder.cardView.setVisibility(View.GONE);
            holder.textwarn.setVisibility(View.VISIBLE);
        }
        // Colours are set in both branches because rows are recycled; leaving one branch out would
        // let a row keep the colours of the item it showed before.
        if (feedItemList.get(position).getIsread() == 1) {
            holder.main_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.textdate.setTextColor(context.getResources().getColor(R.color.black));
            holder.textmessage.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.main_layout.setBackgroundColor(context.getResources().getColor(R.color.light_sky));
            holder.textdate.setTextColor(context.getResources().getColor(R.color.white));
            holder.textmessage.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return feedItemList != null ? feedItemList.size() : 0;
    }

    /**
     * Parses with the input pattern and formats with the output pattern, using default-locale
     * SimpleDateFormat instances made fresh on each call, so calls never share a formatter; a
     * ParseException is logged with an empty tag and yields an empty string instead of
     * propagating.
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
        public TextView textdate;
        public TextView textwarn;
        public TextView textmessage;
        public TextView texttitle;
        CardView cardView;
        RelativeLayout main_layout;


        /**
         * Caches the row's text views, the card and the clickable main layout so that binding does
         * not search the view tree again.
         */
        public RecyclerViewHolder(View v) {
            super(v);
            textdate = (TextView) v.findViewById(R.id.tx_datemod);
            textmessage = (TextView) v.findViewById(R.id.tx_message);
            texttitle = (TextView) v.findViewById(R.id.tv_title);
            textwarn = (TextView) v.findViewById(R.id.tx_warn);

            cardView = (CardView) v.findViewById(R.id.cv_noti1);
            main_layout = (RelativeLayout) v.findViewById(R.id.main_layout);
        }
    }
}
