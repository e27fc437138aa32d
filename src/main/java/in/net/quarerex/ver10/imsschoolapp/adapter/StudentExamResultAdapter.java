/*
 * Lists exam results from an array, one row per entry showing its display name, with a PDF icon in
 * each row. Tapping the icon reads that row's file URL and passes it, with the adapter's Context
 * and a fixed message string, to a new FeeLedgerDownloadTask. The array may be null, in which case
 * no rows are shown.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.StudentExamResultModel;
import in.net.quarerex.ver10.imsschoolapp.utility.FeeLedgerDownloadTask;

public class StudentExamResultAdapter extends RecyclerView.Adapter<StudentExamResultAdapter.RecyclerViewHolder> {

    Context mContext;
    StudentExamResultModel.Table[] feedItemList;

    public StudentExamResultAdapter(Context mContext, StudentExamResultModel.Table[] feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View mView = mInflater.inflate(R.layout.student_exam_result, null);
        RecyclerViewHolder mViewHolder = new RecyclerViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // Each bind replaces the icon's previous listener, so a recycled row acts only on the
        // position it now shows.
        holder.result_name.setText(feedItemList[position].getDisplayName());
        holder.pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The URL is read when the icon is tapped, not when the row is bound, so it comes
                // from whatever the array holds at that index at tap time.
                String file_Url = feedItemList[position].getFileUrl();
                new FeeLedgerDownloadTask(mContext, file_Url, "please check result on webportal");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows.
        return feedItemList != null ? feedItemList.length : 0;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView result_name;
        ImageView pdf;

        /**
         * Looks up the name text and the PDF icon once per inflated row.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            result_name = itemView.findViewById(R.id.result_name);
            pdf = itemView.findViewById(R.id.pdf);
        }
    }

}
