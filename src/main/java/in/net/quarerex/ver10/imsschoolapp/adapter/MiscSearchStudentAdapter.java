/*
 * Shows students in a list, each row with a checkbox that marks the student for a misc bill. The
 * rows and the checkbox clicks read and change the same list of MiscStudentDetailsModel items
 * passed in by the caller. A checked row takes the due amount and bill id given to the
 * constructor, and an unchecked row clears them. Because the caller's list is changed in place,
 * the caller can read the picked rows and amounts after the user is done. A static helper changes
 * a date string from one pattern to another.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.MiscStudentDetailsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MiscSearchStudentAdapter extends RecyclerView.Adapter<MiscSearchStudentAdapter.RecyclerViewHolder> {
    View view;
    Context context;
    /**
     * The due amount and the bill id are strings from the caller. They are parsed only when a box
     * is checked, so a value that is not numeric throws at click time, not at construction.
     */
    String accesstoken, dueamount, miscBillId;
    /**
     * The list is held by reference and changed in place, so the caller sees every paid amount and
     * bill id that the checkboxes set.
     */
    List<MiscStudentDetailsModel> feedItemList1;
    UserClient userClient;
    Context mContext;
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://quarerex.com/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();

    public MiscSearchStudentAdapter(Context context, List<MiscStudentDetailsModel> feedItemList1, String accesstoken, String dueamount, String miscBillId) {
        this.userClient = retrofit.create(UserClient.class);
        this.context = context;
        this.feedItemList1 = feedItemList1;
        this.accesstoken = accesstoken;
        this.dueamount = dueamount;
        this.miscBillId = miscBillId;
    }

    @Override
    public MiscSearchStudentAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.misc_search_student_adapter, null);
        MiscSearchStudentAdapter.RecyclerViewHolder recyclerViewHolder = new MiscSearchStudentAdapter.RecyclerViewHolder(view);
        return recyclerViewHolder;
    }


    @Override
    public void onBindViewHolder(final MiscSearchStudentAdapter.RecyclerViewHolder holder, final int position) {
        holder.misc_student_name.setText(String.valueOf(feedItemList1.get(position).getStudentName()));
        holder.misc_student_admno.setText(String.valueOf(feedItemList1.get(position).getClassRollNumber()));
        Log.i("vvxvxbxzvvxvxv", feedItemList1.get(position).getMiscbillcollectionid() + "_____" + feedItemList1.get(position).getfK_MISCBILLID());
        // The pair of ids picks the checkbox state. Both non-zero means a saved collection, so the
        // box is checked and locked. Both zero means the row is free to pick. A zero collection id
        // with a non-zero bill id means the row was picked in this session and can still be
        // unticked. Any other pair leaves the checkbox as it was.
        if (feedItemList1.get(position).getMiscbillcollectionid() != 0 && feedItemList1.get(position).getfK_MISCBILLID() != 0) {
            holder.misc_checkbox.setChecked(true);
            holder.misc_checkbox.setEnabled(false);
        } else if (feedItemList1.get(position).getMiscbillcollectionid() == 0 && feedItemList1.get(position).getfK_MISCBILLID() == 0) {
            holder.misc_checkbox.setChecked(false);
            holder.misc_checkbox.setEnabled(true);
        } else if (feedItemList1.get(position).getMiscbillcollectionid() == 0 && feedItemList1.get(position).getfK_MISCBILLID() != 0) {
            holder.misc_checkbox.setChecked(true);
            holder.misc_checkbox.setEnabled(true);
        }
        holder.misc_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when onClick runs. Checking sets the paid
                // amount, the bill id and the default mode and remarks. For example, a due amount
                // of "250.50" becomes 250.5f. notifyDataSetChanged rebinds every row, and the
                // rebind lands in the "picked this session" branch above.
                if (((CheckBox) v).isChecked()) {
                    holder.misc_checkbox.setChecked(true);
                    feedItemList1.get(position).setPaidamount(Float.parseFloat(dueamount));
                    feedItemList1.get(position).setfK_MISCBILLID(Integer.parseInt(miscBillId));
                    feedItemList1.get(position).setModenumber("0");
                    feedItemList1.get(position).setRemarks("na");
                    notifyDataSetChanged();
                } else {
                    holder.misc_checkbox.setChecked(false);
                    feedItemList1.get(position).setPaidamount(Float.parseFloat("0.00"));
                    feedItemList1.get(position).setfK_MISCBILLID(0);
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return (null != feedItemList1 ? feedItemList1.size() : 0);
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView misc_student_name, misc_student_admno;
        CheckBox misc_checkbox;

        public RecyclerViewHolder(View view) {
            super(view);
            this.misc_student_name = (TextView) view.findViewById(R.id.misc_student_name);
            this.misc_student_admno = (TextView) view.findViewById(R.id.misc_student_admno);
            this.misc_checkbox = (CheckBox) view.findViewById(R.id.misc_checkbox);

        }
    }

    /**
     * Parses inputDate with inputFormat and prints it with outputFormat, both in the default
     * locale. Only a ParseException is caught, and then the method logs it and returns an empty
     * string.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        Date parsed = null;
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }

}
