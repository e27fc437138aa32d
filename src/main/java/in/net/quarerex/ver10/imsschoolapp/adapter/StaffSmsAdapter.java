/*
 * Shows a staff list with code, full name and designation in each row, plus a Yes/No cell driven
 * by each model's isPresent flag, which the user can flip by tapping it. The list is the caller's
 * own List, and a tap writes the new flag straight into that model object, so the caller sees the
 * change when it later reads the list. After each write, notifyDataSetChanged makes RecyclerView
 * call onBindViewHolder again, and the bind step redraws the cell from the flag.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.StaffDetailModel;

import java.util.List;

public class StaffSmsAdapter extends RecyclerView.Adapter<StaffSmsAdapter.RecyclerViewHolder> {

    Context mContext;
    List<StaffDetailModel> feedItemList;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    View view;


    public StaffSmsAdapter(Context context, List<StaffDetailModel> feedItemList) {
        this.mContext = context;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.item_staff_sms_adapter, null);
        RecyclerViewHolder mViewHolder = new RecyclerViewHolder(view);

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final String firstname = feedItemList.get(position).getFirstname();
        String lastname = feedItemList.get(position).getLastname();
        String atten = feedItemList.get(position).getDesignation();
        final Boolean send = feedItemList.get(position).getIsPresent();
        String no = feedItemList.get(position).getStaffcode();
        holder.textrno.setText(no);
        holder.textstn.setText(firstname + " " + lastname);
        holder.textatten.setText(atten);
        // The bind sets text and colour in both branches, true giving green Yes and false giving
        // red No, so a recycled row shows its new position's value rather than the old one's.
        if (send) {
            holder.textsend.setText("Yes");
            holder.textsend.setTextColor(Color.rgb(18, 145, 62));
        } else {
            holder.textsend.setText("No");
            holder.textsend.setTextColor(Color.rgb(231, 67, 64));
        }
        // A new listener is attached on every bind, replacing the one from the row's previous
        // position, and it reads the flag from the list at tap time rather than using the captured
        // send value, so repeated taps keep toggling.
        holder.textsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedItemList.get(position).getIsPresent()) {
                    holder.textsend.setText("Yes");
                    holder.textsend.setTextColor(Color.rgb(231, 67, 64));
                    feedItemList.get(position).setIsPresent(false);
                    // notifyDataSetChanged rebinds every visible row, so the cell's text and
                    // colour end up matching the flag just written.
                    notifyDataSetChanged();
                } else {
                    holder.textsend.setText("No");
                    holder.textsend.setTextColor(Color.rgb(18, 145, 62));
                    feedItemList.get(position).setIsPresent(true);
                    notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return feedItemList != null ? feedItemList.size() : 0;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView textrno;
        public TextView textstn;
        public TextView textatten;
        public TextView textsend;

        CheckBox checkBox;



        /**
         * Caches the four text cells that onBindViewHolder fills for each row.
         */
        public RecyclerViewHolder(View v) {
            super(v);

            textstn = (TextView) v.findViewById(R.id.tv_studentname);
            textrno = (TextView) v.findViewById(R.id.tv_rno);
            textatten = (TextView) v.findViewById(R.id.tv_atten);
            textsend = (TextView) v.findViewById(R.id.tv_send);
        }
    }
}
