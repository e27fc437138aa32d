/*
 * Lists attendance entries with roll number, full name and a Yes/No present label, and lets the
 * user flip an entry's present flag by tapping that label. onBindViewHolder colours the label
 * green for present and red for absent. The tap handler writes the new value into the shared
 * MarkAttendanceModel list and calls notifyDataSetChanged, which rebinds the rows from the list.
 * The caller keeps the same list reference and can read the changed flags from it afterwards.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.MarkAttendanceModel;

import java.util.List;

public class SendSmsAdapter extends RecyclerView.Adapter<SendSmsAdapter.RecyclerViewHolder> {
    Context mContext;
    View view;
    List<MarkAttendanceModel> feedItemList;

    public SendSmsAdapter(Context mContext, List<MarkAttendanceModel> feedItemList) {
        this.mContext = mContext;

        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        view = LayoutInflater.from(mContext).inflate(R.layout.item_send_sms_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int i) {

        final String firstName = feedItemList.get(i).getFirstName();
        String lastName = feedItemList.get(i).getLastName();
        // isPresent is a Boolean that the if below unboxes, so the model must supply a non-null
        // value.
        final Boolean isPresent = feedItemList.get(i).getIsPresent();
        final int classRollNumber = feedItemList.get(i).getClassRollNumber();

        // Concatenating with "" turns the int into text; passing the int directly would make
        // setText treat it as a string resource id.
        holder.textrno.setText(""+classRollNumber);
        holder.textstn.setText(firstName+" "+lastName);
        Log.i("allcount", String.valueOf(isPresent));
        // Present rows show "Yes" in rgb(18,145,62) and absent rows show "No" in rgb(231,67,64).
        if (isPresent){
            holder.textatten.setText("Yes");
            holder.textatten.setTextColor(Color.rgb(18,145,62));
        }else {
            holder.textatten.setText("No");
            holder.textatten.setTextColor(Color.rgb(231,67,64));
        }

        getItemCount();
        holder.textatten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read from the list at click time rather than from isPresent, because
                // the value captured at bind time would be out of date after an earlier toggle of
                // the same row.
                Boolean iPresent = feedItemList.get(i).getIsPresent();
                Log.i("werewrewrwerew", String.valueOf(iPresent));
                if (iPresent){
                    holder.textatten.setText("Yes");
                    holder.textatten.setTextColor(Color.rgb(231,67,64));
                    feedItemList.get(i).setIsPresent(false);
                    // notifyDataSetChanged makes onBindViewHolder run again for visible rows, so
                    // the label text and colour end up being set from the updated flag by the bind
                    // code above.
                    notifyDataSetChanged();

                }else {
                    holder.textatten.setText("No");
                    holder.textatten.setTextColor(Color.rgb(18,145,62));
                    feedItemList.get(i).setIsPresent(true);
                    notifyDataSetChanged();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return (feedItemList != null ? feedItemList.size() : 0);

    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textstn;
        public TextView textrno;
        public TextView textatten;


        public RecyclerViewHolder(View view) {
            super(view);
            textstn = view.findViewById(R.id.tv_studentname);
            textrno = view.findViewById(R.id.tv_rno);
            textatten= view.findViewById(R.id.tv_atten);
        }
    }

}
