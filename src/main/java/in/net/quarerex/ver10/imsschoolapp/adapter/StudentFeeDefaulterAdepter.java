/*
 * Lists fee defaulters from an array, one row per student with the admission number, the trimmed
 * name and the due amount. The amount is drawn in red when the fee is above zero and in the black
 * overlay colour otherwise, so zero and negative amounts look the same. A null array gives an
 * empty list.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.FeeDefaulterStudentModel;

public class StudentFeeDefaulterAdepter extends RecyclerView.Adapter<StudentFeeDefaulterAdepter.RecyclerViewHolder> {

    Context context;
    FeeDefaulterStudentModel.Table[] feeDefaulterData;
    View view;


    public StudentFeeDefaulterAdepter(Context context, FeeDefaulterStudentModel.Table[] feeDefaulterData) {
        this.context = context;
        this.feeDefaulterData = feeDefaulterData;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.fee_defaulter_adapter_layout, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        FeeDefaulterStudentModel.Table table = feeDefaulterData[position];
        // The cast drops any fractional part before display, so if the fee carries a fraction,
        // 1250.75 shows as 1250.00; the comparison below still uses the uncast value.
        int fee = (int) (table.getFee());

        // String.valueOf turns the admission number into text, so a numeric value is not taken by
        // setText as a string resource id.
        holder.tv_rollNo.setText(String.valueOf(table.getAdmissionNumber()));
        holder.tv_studentName.setText(String.valueOf(table.getStudentName().trim()));

        // Both branches write the same text and only the colour differs; a fee of exactly 0, or
        // any value below it, takes the else branch.
        if (table.getFee() > 0) {
            holder.tv_dueAmount.setText(String.valueOf(fee) + ".00");
            holder.tv_dueAmount.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.tv_dueAmount.setText(String.valueOf(fee) + ".00");
            holder.tv_dueAmount.setTextColor(context.getResources().getColor(R.color.black_overlay));
        }
    }

    @Override
    public int getItemCount() {
        return feeDefaulterData != null ? feeDefaulterData.length : 0;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rollNo, tv_studentName, tv_dueAmount;

        /**
         * Caches the three text cells filled on each bind.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);

            tv_rollNo = itemView.findViewById(R.id.tv_rollNo);
            tv_studentName = itemView.findViewById(R.id.tv_studentName);
            tv_dueAmount = itemView.findViewById(R.id.tv_dueAmount);
        }
    }
}
