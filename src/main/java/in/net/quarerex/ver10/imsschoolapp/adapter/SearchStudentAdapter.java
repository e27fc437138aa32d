/*
 * Shows a list of StudentdetailModel entries as rows of admission number, name and class with
 * section, and opens a detail dialog when a row is tapped. onCreateViewHolder inflates a row and
 * the holder looks up its views once; onBindViewHolder fills them and attaches the tap listener.
 * The dialog reads the tapped item again at click time. It makes both phone fields open the dialer
 * and closes when its image is tapped. The list is held by reference, so the caller owns it and
 * must notify the adapter after changing it.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;

import java.util.List;

public class SearchStudentAdapter extends RecyclerView.Adapter<SearchStudentAdapter.RecyclerViewHolder> {
    Context mContext;
    /**
     * Holds only the row inflated most recently; each holder keeps its own reference, so this
     * field is overwritten on every onCreateViewHolder call.
     */
    View view;
    List<StudentdetailModel> feedItemList;

    public SearchStudentAdapter(Context mContext, List<StudentdetailModel> feedItemList) {
        this.mContext = mContext;

        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null parent means the layout_width and layout_height on the item's root
        // are not turned into RecyclerView layout params.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_search_student_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int i) {

        final String studentName = feedItemList.get(i).getStudentName();
        final String admissionNumber = feedItemList.get(i).getAdmissionNumber();
        final String classname = feedItemList.get(i).getClassname();
        final String sectionname = feedItemList.get(i).getSectionname();

        holder.textano.setText(admissionNumber);
        holder.textstn.setText(studentName);
        // Class and section are joined with one space, e.g. classname "V" and sectionname "A" give
        // "V A"; a null part is printed as the text "null".
        holder.textclassname.setText(classname+" "+sectionname);




        // The listener is replaced on every bind, so a recycled holder does not keep the handler
        // of the row it showed before.
        holder.ll_11.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                AlertDialog.Builder builders = new AlertDialog.Builder(mContext);

                LayoutInflater inflater = LayoutInflater.from(mContext);
                // The dialog layout is inflated fresh on each tap, so every dialog gets its own
                // views and listeners.
                final View dialogview = inflater.inflate(R.layout.dialog_student_detail, null);
                builders.setView(dialogview);
                ImageView imageView =(ImageView)dialogview.findViewById(R.id.cimage);
                final TextView textname=(TextView)dialogview.findViewById(R.id.textname);
                final TextView textclass=(TextView)dialogview.findViewById(R.id.textclass);
                final TextView textfname=(TextView)dialogview.findViewById(R.id.textfname);
                final TextView textfno=(TextView)dialogview.findViewById(R.id.textfno);
                final TextView textmname=(TextView)dialogview.findViewById(R.id.textmname);
                final TextView textmno=(TextView)dialogview.findViewById(R.id.textmno);


                // Position is read from the holder when the tap happens instead of using i, so the
                // dialog follows the row's current place in the list after inserts or removals.
                final String classname = feedItemList.get(holder.getAdapterPosition()).getClassname();
                final String sectionname = feedItemList.get(holder.getAdapterPosition()).getSectionname();
                final String fno = feedItemList.get(holder.getAdapterPosition()).getFatherMobileNumber();
                final String mno = feedItemList.get(holder.getAdapterPosition()).getMotherMobileNumber();

                textname.setText(feedItemList.get(holder.getAdapterPosition()).getStudentName());
                textclass.setText(classname+" "+sectionname);
                textfname.setText(feedItemList.get(holder.getAdapterPosition()).getFatherName());
                textfno.setText(fno);
                textmname.setText(feedItemList.get(holder.getAdapterPosition()).getMotherName());
                textmno.setText(feedItemList.get(holder.getAdapterPosition()).getMotherMobileNumber());



                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and needs
                // no call permission; the user still places the call.
                textfno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + fno));
                        (mContext).startActivity(intent);
                    }
                });
                textmno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mno));
                        (mContext).startActivity(intent);
                    }
                });

                // The image listener is attached after create() because it closes over this
                // AlertDialog instance in order to dismiss it.
                final AlertDialog alertDialog = builders.create();
                alertDialog.show();

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });



            }

        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return (feedItemList != null ? feedItemList.size() : 0);

    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textstn;
        public TextView textano;
        public TextView textclassname;
        public LinearLayout ll_11;


        public RecyclerViewHolder(View view) {
            super(view);
            textstn = view.findViewById(R.id.tv_studentname);
            textano = view.findViewById(R.id.tv_ano);
            textclassname= view.findViewById(R.id.tv_classname);
            ll_11 = view.findViewById(R.id.ll_11);
        }
    }

}
