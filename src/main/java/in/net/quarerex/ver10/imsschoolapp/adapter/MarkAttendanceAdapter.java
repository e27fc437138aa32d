/*
 * Shows a class list for taking attendance: roll number, full name and a PRESENT or ABSENT label
 * for each student. Tapping the label flips isPresent on the model object in the list and then
 * rebinds all rows. The marks therefore live in the list's models, not in the views, and survive
 * scrolling and recycling.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.MarkAttendanceModel;

import java.util.List;

public class MarkAttendanceAdapter extends RecyclerView.Adapter<MarkAttendanceAdapter.RecyclerViewHolder> {
    Context mContext;
    List<MarkAttendanceModel> feedItemList;


    public MarkAttendanceAdapter(Context mContext, List<MarkAttendanceModel> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mark_attendance_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {


        String firstname = feedItemList.get(position).getFirstName();
        String lastname = feedItemList.get(position).getLastName();
        final Boolean presnt = feedItemList.get(position).getIsPresent();
        int rollno = feedItemList.get(position).getClassRollNumber();


        // The int roll number is concatenated with an empty string so that setText gets text, not
        // a resource id.
        holder.textrno.setText("" + rollno);
        holder.textstn.setText(firstname + " " + lastname);
        // getIsPresent is unboxed, so a null value throws here. True shows green PRESENT and false
        // shows red ABSENT.
        if (presnt) {
            holder.textatten.setText("PRESENT");
            holder.textatten.setTextColor(Color.rgb(18, 145, 62));

        } else {
            holder.textatten.setText("ABSENT");
            holder.textatten.setTextColor(Color.rgb(231, 67, 64));

        }


        // The listener reads the model instead of the captured presnt, so each tap toggles from
        // the current value. A PRESENT student becomes ABSENT, and the next tap restores PRESENT.
        holder.textatten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedItemList.get(position).getIsPresent()) {
                    holder.textatten.setText("ABSENT");
                    holder.textatten.setTextColor(Color.rgb(231, 67, 64));
                    feedItemList.get(position).setIsPresent(false);
                    // notifyDataSetChanged rebinds every row, which sets this label again from the
                    // updated model. The direct setText calls above only make the change show at
                    // once.
                    notifyDataSetChanged();
                } else {
                    holder.textatten.setText("PRESENT");
                    holder.textatten.setTextColor(Color.rgb(18, 145, 62));
                    feedItemList.get(position).setIsPresent(true);
                    notifyDataSetChanged();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textstn, textatten, textrno;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            textstn = (TextView) itemView.findViewById(R.id.tv_studentname);
            textrno = (TextView) itemView.findViewById(R.id.tv_rno);
            textatten = (TextView) itemView.findViewById(R.id.tv_atten);


        }


    }

}
