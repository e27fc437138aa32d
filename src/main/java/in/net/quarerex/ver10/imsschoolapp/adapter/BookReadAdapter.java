/*
 * Shows library books issued to a user, one card per BookReadModel, with accession number, author,
 * title and formatted issue, due and return dates. The card's colour and the return-date row
 * depend on whether the book is returned. Dates go through this file's own formateDateFromstring,
 * which returns empty text for a missing or unparsable value.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.BookReadModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BookReadAdapter extends RecyclerView.Adapter<BookReadAdapter.RecyclerViewHolder> {

    Context mContext;
    List<BookReadModel> feedItemList;

    public BookReadAdapter(Context mContext, List<BookReadModel> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the parent's layout params are not applied to the
        // row's root view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_read_adapter, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss";
        String outputPattern = "dd MMM, yyyy ";
        String issuedate_ = null;
        String duedate_ = null;
        String returndate_ = null;


        // All three dates share one pattern pair, so a missing return date on an unreturned book
        // just yields an empty string.
        issuedate_ = formateDateFromstring(inputPattern, outputPattern, feedItemList.get(i).getIssuedate());
        duedate_ = formateDateFromstring(inputPattern, outputPattern, feedItemList.get(i).getDuereturndate());
        returndate_ = formateDateFromstring(inputPattern, outputPattern, feedItemList.get(i).getReturndate());

        String Authorname = feedItemList.get(i).getAuthorname();
        String Booktitle = feedItemList.get(i).getBooktitle();
        Boolean isreturn = feedItemList.get(i).getReturned();
        int accesionno = feedItemList.get(i).getAccessionno();
        // The int accession number is turned into text by concatenation; passing the int directly
        // to setText would be read as a resource id.
        recyclerViewHolder.textaccno.setText(accesionno + "");
        recyclerViewHolder.textauthor.setText(Authorname);
        recyclerViewHolder.texttitle.setText(Booktitle);
        recyclerViewHolder.textissuedate.setText(issuedate_);
        recyclerViewHolder.textduedate.setText(duedate_);

        // Returned books get a white card with the return-date row visible; others get a light red
        // card (250, 161, 160), a hidden return-date row and "-". Both branches set every view
        // they touch, so a recycled card does not keep the previous book's colour or text.
        if (isreturn) {
            recyclerViewHolder.cardView.setBackgroundColor(Color.rgb(255, 255, 255));
            recyclerViewHolder.textreturn.setText("Yes");
            recyclerViewHolder.linearLayout.setVisibility(View.VISIBLE);
            recyclerViewHolder.textreturndate.setText(returndate_);
        } else {
            recyclerViewHolder.cardView.setBackgroundColor(Color.rgb(250, 161, 160));
            recyclerViewHolder.textreturn.setText("No");
            recyclerViewHolder.linearLayout.setVisibility(View.GONE);
            recyclerViewHolder.textreturndate.setText("-");
        }


    }


    @Override
    public int getItemCount() {

        return (feedItemList != null ? feedItemList.size() : 0);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are looked up once per inflated card and reused when the card is rebound.
         */
        public TextView textaccno, textauthor, texttitle, textissuedate, textduedate, textreturn, textreturndate;
        LinearLayout linearLayout;
        CardView cardView;

        public RecyclerViewHolder(View view) {
            super(view);

            cardView = (CardView) view.findViewById(R.id.cv_bookread);
            textaccno = (TextView) view.findViewById(R.id.textaccno);
            textauthor = (TextView) view.findViewById(R.id.textauthor);
            texttitle = (TextView) view.findViewById(R.id.texttitle);
            textissuedate = (TextView) view.findViewById(R.id.textissuedate);
            linearLayout = (LinearLayout) view.findViewById(R.id.ll_7);
            textreturn = (TextView) view.findViewById(R.id.textreturn);
            textduedate = (TextView) view.findViewById(R.id.textduedate);
            textreturndate = (TextView) view.findViewById(R.id.textreturndate);

        }
    }

    /**
     * Checks for null before parsing, so a missing date returns the empty string without reaching
     * the parser. Otherwise it parses with inputFormat and formats with outputFormat in the
     * default locale, and logs and returns "" on a ParseException.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());

        if (inputDate == null) {
            return outputDate;
        }

        try {

            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (ParseException e) {

            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;

    }

}
