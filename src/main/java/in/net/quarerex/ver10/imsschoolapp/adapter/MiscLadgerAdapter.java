/*
 * Lists miscellaneous bills for a student and starts payment for an unpaid one. Each bind turns
 * the bill's end timestamp into a display date and a yyyy-MM-dd key, and compares the key with
 * today to decide whether the bill is past due. It then shows a paid marker or a pay option based
 * on the paid flag, and hides unpaid bills whose end date has passed. The pay option copies the
 * bill's identifiers into the "UserModel" SharedPreferences, then replaces the fragment container
 * with MultiGatewayFragment, passing "MiscLedger" as paymentFrom.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.fragment.MultiGatewayFragment;
import in.net.quarerex.ver10.imsschoolapp.model.MiscLedgerModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MiscLadgerAdapter extends RecyclerView.Adapter<MiscLadgerAdapter.RecyclerViewHolder> {

    Context context;
    List<MiscLedgerModel> miscitemlist;
    /**
     * Static and reassigned on every bind; the editor made from it is captured by that row's click
     * listener.
     */
    private static SharedPreferences prefs;
    /**
     * Working values stored in fields and overwritten by every onBindViewHolder call.
     */
    String todayDate,lastDate;
    MiscLedgerModel work;
    String mytoken;

    public MiscLadgerAdapter(Context context, List<MiscLedgerModel> miscitemlist,String mytoken) {
        this.context = context;
        this.miscitemlist = miscitemlist;
        this.mytoken = mytoken;
    }

    /**
     * Hiding ll_11 is how the bind removes a bill from view, and misc_pay_option is the clickable
     * card that starts payment.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView  miscReceiptDownload;
        public TextView misc_lastdate, misc_description, misc_amount, misc_ispaid,misc_title;
        CardView misc_pay_option;
        LinearLayout ll_ispaid,ll_11;



        public RecyclerViewHolder(View itemView) {
            super(itemView);
            misc_lastdate = (TextView) itemView.findViewById(R.id.misc_lastdate);
            misc_description = (TextView) itemView.findViewById(R.id.misc_description);
            misc_amount = (TextView) itemView.findViewById(R.id.misc_amount);
            misc_pay_option = itemView.findViewById(R.id.misc_pay_option);
            misc_ispaid = (TextView) itemView.findViewById(R.id.misc_ispaid);
            misc_title = (TextView) itemView.findViewById(R.id.misc_title);
            ll_11 = (LinearLayout) itemView.findViewById(R.id.ll_11);
            ll_ispaid = (LinearLayout) itemView.findViewById(R.id.ll_ispaid);


        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.misc_ledger_item_layout, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        prefs = context.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // Today's date as yyyy-MM-dd in the default locale, the same format as lastDate, so the
        // two can be compared as strings.
        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The end timestamp is formatted twice: once for display as day, short month name and
        // year, and once as a sortable key. If parsing fails, both come back empty.
        String billenddate = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy ", miscitemlist.get(position).getMiscbillenddate());
        // Fixed-width yyyy-MM-dd strings sort in date order, so a compareTo result of 0 or less
        // means the end date is today or later and the bill is still open.
        lastDate = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", miscitemlist.get(position).getMiscbillenddate());

        // now check date

        if (todayDate.compareTo(lastDate) <= 0) {
            // ll_11 is made visible again because a recycled holder may have been hidden by an
            // earlier past-due row.
            holder.ll_11.setVisibility(View.VISIBLE);
            holder.misc_lastdate.setText(billenddate);
            holder.misc_title.setText(miscitemlist.get(position).getMiscbilltitle());
            holder.misc_description.setText(miscitemlist.get(position).getMiscbilldescription());
            holder.misc_amount.setText(miscitemlist.get(position).getPaidamount());
            holder.misc_ispaid.setText(String.valueOf(miscitemlist.get(position).isIspaid()));

            if (miscitemlist.get(position).isIspaid()) {
                holder.misc_pay_option.setVisibility(View.GONE);
                holder.ll_ispaid.setVisibility(View.VISIBLE);
            } else {
                holder.misc_pay_option.setVisibility(View.VISIBLE);
                holder.ll_ispaid.setVisibility(View.GONE);

            }

        } else {
            // In the past-due branch the fields are filled the same way, so paid bills stay
            // visible and only unpaid ones are hidden below.
            holder.ll_11.setVisibility(View.VISIBLE);
            holder.misc_lastdate.setText(billenddate);
            holder.misc_title.setText(miscitemlist.get(position).getMiscbilltitle());
            holder.misc_description.setText(miscitemlist.get(position).getMiscbilldescription());
            holder.misc_amount.setText(miscitemlist.get(position).getPaidamount());
            holder.misc_ispaid.setText(String.valueOf(miscitemlist.get(position).isIspaid()));

            if (miscitemlist.get(position).isIspaid()) {
                holder.misc_pay_option.setVisibility(View.GONE);
                holder.ll_ispaid.setVisibility(View.VISIBLE);
            } else {
                holder.misc_pay_option.setVisibility(View.VISIBLE);
                holder.ll_ispaid.setVisibility(View.GONE);
                // unpaid bills past their last date are hidden
                holder.ll_11.setVisibility(View.GONE);
            }
        }



        // position is captured at bind time, so the click reads the item that held that index when
        // the row was last bound.
        holder.misc_pay_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String miscbillcollectionid = miscitemlist.get(position).getMiscbillcollectionid();

                String miscamount = miscitemlist.get(position).getPaidamount();
                String miscbilldate = miscitemlist.get(position).getBilldate();
                String miscbillid = miscitemlist.get(position).getfK_MISCBILLID();
                String miscstudentid = miscitemlist.get(position).getStudentId();
                String miscclassid = miscitemlist.get(position).getClassid();
                // These keys in the "UserModel" preferences hand the bill to the payment screen.
                // apply writes them to disk in the background, but the in-memory values are
                // readable at once.
                editor.putString("mbcid", miscbillcollectionid);
                editor.putString("miscamount", miscamount);
                editor.putString("miscbilldate", miscbilldate);
                editor.putString("miscbillid", miscbillid);
                editor.putString("miscstudentid", miscstudentid);
                editor.putString("miscclassid", miscclassid);
                editor.apply();

                // paymentFrom tells MultiGatewayFragment that payment started from this ledger.
                Bundle arguments = new Bundle();
                arguments.putString("paymentFrom", "MiscLedger");


                Fragment fm = new MultiGatewayFragment();
                fm.setArguments(arguments);
                changeFragment(fm, true, "MultiGatewayFragment", "MultiGatewayFragment");
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of a NullPointerException.
        return miscitemlist != null ? miscitemlist.size() : 0;
    }



    /**
     * Parses inputDate with inputFormat and reformats the result with outputFormat, both in the
     * default locale. A ParseException is logged and the initial empty string is returned, so
     * callers get no exception for a malformed date.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        String outputDate = "";

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            outputDate = df_output.format(df_input.parse(inputDate));

        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;
    }


    /**
     * The adapter's context must be a FragmentActivity. Any exception, including a failed cast, is
     * caught and printed, and then no fragment change takes place. The target replaces whatever
     * fills fragment_container, and with addToBackStack true, back navigation restores the
     * previous fragment.
     */
    public void changeFragment(Fragment targetFragment, boolean addToBackStack, String name, String targetFragmentTag) {
        try {
            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.fragment_container, targetFragment, targetFragmentTag);
            if (addToBackStack) {
                transaction.addToBackStack(name);
            }
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state.
            transaction.commitAllowingStateLoss();
            transaction.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
