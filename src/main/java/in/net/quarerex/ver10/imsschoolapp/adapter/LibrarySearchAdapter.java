/*
 * Lists library search results as one card per book, showing accession number, author, title,
 * library and whether the book can be borrowed. Each bind reads the model at its position
 * directly, and no state is kept between rows.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.LibrarySearchModel;

import java.util.List;

public class LibrarySearchAdapter extends RecyclerView.Adapter<LibrarySearchAdapter.RecyclerViewHolder> {
    Context mContext;
    List<LibrarySearchModel> feedItemList;

    public LibrarySearchAdapter(Context mContext, List<LibrarySearchModel> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_library_search_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {


        String authorname = feedItemList.get(position).getAuthorname();
        String booktitle = feedItemList.get(position).getBooktitle();
        Boolean issued = feedItemList.get(position).getIssued();
        String accessionno = feedItemList.get(position).getAccessionno();
        String libraryname = feedItemList.get(position).getLibraryname();

        // Concatenating with an empty string shows a null accession number as the text null
        // instead of throwing.
        holder.textaccno.setText(""+accessionno);
        holder.textauthor.setText(authorname);
        holder.texttitle.setText(booktitle);
        holder.textlib.setText(libraryname);


        // issued is unboxed, so a null value throws here. An unissued book gets a white card
        // marked Yes and an issued one a light red card marked No. Both branches set the colour,
        // so a recycled card never keeps the previous row's state.
        if(!issued){
            holder.cardView.setBackgroundColor(Color.rgb(255,255,255));
            holder.textavl.setText("Yes");
        }
        else{
            holder.cardView.setBackgroundColor(Color.rgb(250, 161, 160));
            holder.textavl.setText("No");
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textauthor, textlib, texttitle, textavl, textaccno;
        CardView cardView;
        LinearLayout linearLayout;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cv_bookread);
            textaccno = (TextView) itemView.findViewById(R.id.textaccno);
            textauthor = (TextView) itemView.findViewById(R.id.textauthor);
            texttitle = (TextView) itemView.findViewById(R.id.texttitle);
            textlib = (TextView) itemView.findViewById(R.id.textlib);
            textavl = (TextView) itemView.findViewById(R.id.textavail);


        }


    }
}
