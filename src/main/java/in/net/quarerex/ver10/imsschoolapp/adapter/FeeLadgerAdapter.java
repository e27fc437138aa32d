/*
 * Shows fee ledger entries and fetches a bill or receipt for one entry on demand. Each row shows
 * the entry's date, reformatted from a date-time string, its expression text, and the amount
 * followed by the transaction type. Tapping a row's download icon sends that entry's fee bill
 * amount id, with the token and session id given to the constructor, through a UserClient built
 * from this adapter's own Retrofit instance. A successful non-null body goes to
 * FeeLedgerDownloadTask; an error response or network failure opens a dialog pointing to the web
 * portal.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.FeeLedgerModel;
import in.net.quarerex.ver10.imsschoolapp.utility.FeeLedgerDownloadTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeeLadgerAdapter extends RecyclerView.Adapter<FeeLadgerAdapter.RecyclerViewHolder>{
    Context mContext;
    List<FeeLedgerModel> feedItemList;
    String isvisible, menuname,menutype;
    String pdfname;
    /**
     * Sent with every receipt request, the token prefixed with "Bearer ".
     */
    String mytoken, mysessionid;
    UserClient userClient;
    RelativeLayout rl_main;

    /**
     * Field initializers run before the constructor body, so retrofit is already built when the
     * constructor creates userClient from it; each adapter instance gets its own client with a
     * Gson converter.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://school-portal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();


    public FeeLadgerAdapter(Context context, List<FeeLedgerModel> feedItemList, String mytoken, String mysessionid) {
        mContext = context;
        this.feedItemList = feedItemList;
        this.mytoken=mytoken;
        this.mysessionid=mysessionid;

        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(mContext).inflate(R.layout.item_fee_ledger_adapter, null);
        FeeLadgerAdapter.RecyclerViewHolder viewHolder = new FeeLadgerAdapter.RecyclerViewHolder(contactView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {

        String date = feedItemList.get(position).getFeeDate();
        // A date that does not match yyyy-MM-dd'T'HH:mm:ss comes back as "", leaving the date view
        // blank; the output pattern ends with a space.
        date = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy ", date);


        String expression = feedItemList.get(position).getExpression();

        String amount = feedItemList.get(position).getAmount();
        String mess = feedItemList.get(position).getTransType();

        holder.textdate.setText(date);
        holder.texttrans.setText(expression);
        // Example: amount 500 with type DR shows as "500 DR".
        holder.textamt.setText(amount+" "+mess);

        // A new listener replaces the previous one on every bind, so a recycled holder's icon
        // always acts on its current row, read at the position captured at bind time.
        holder.feeReceiptDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String  feeBillAmountId = feedItemList.get(position).getFeeBillAmountID();

                String transtype = feedItemList.get(position).getTransType();

                // Types other than DR or CR, compared ignoring case, do nothing on tap; a null
                // type throws here.
                if(transtype.equalsIgnoreCase("DR")){


                    // DR entries send "C" as the last argument and use the fee bill message; CR
                    // entries below send "D" and use the fee receipt message.
                    retrofit2.Call<String> call = userClient.getreceiptdata("Bearer "+mytoken, mysessionid, feeBillAmountId,"0","C");
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                            if (response.isSuccessful()) {
                                String body = response.body();
                                Log.i("czcjkzhcjzkckc", String.valueOf(body));
                                // A successful response with a null body shows nothing, neither
                                // the task nor the popup.
                                if (body != null) {
                                    new FeeLedgerDownloadTask(mContext, body, "please check fee bill on webportal");
                                }
                            }
                            else {
                                // Retrofit on Android delivers callbacks on the main thread, so
                                // the dialog can be built and shown directly here.
                                getPopup("please check fee bill on webportal");
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t)
                        {
                            getPopup("please check fee bill on webportal");
                        }
                        });
                }

                else  if(transtype.equalsIgnoreCase("CR")){
                    // Same request as the DR branch except for the "D" argument and the receipt
                    // wording.
                    retrofit2.Call<String> call = userClient.getreceiptdata("Bearer "+mytoken, mysessionid, feeBillAmountId,"0","D");
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Log.i("ghdfghfhgfjfjf", String.valueOf(response));
                            if (response.isSuccessful()) {
                                String body = response.body();
                                if(body!=null)
                                {
                                    new FeeLedgerDownloadTask(mContext, body, "please check fee receipt on webportal");
                                }

                            }
                            else {
                                getPopup("please check fee receipt on webportal");
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t)
                        {
                            getPopup("please check fee receipt on webportal");
                        }
                    });

                }

            }
        });

    }
    @Override
    public int getItemCount() {
        if(feedItemList != null)
            return feedItemList.size();
        return 0;
    }

    /**
     * Converts between two SimpleDateFormat patterns in the default locale; input that fails to
     * parse is logged and yields "", and trailing text after a matching prefix is ignored.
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


    /**
     * Builds a new dialog on every call, so two failures open two dialogs; touching outside closes
     * it. mContext must be able to host a window for show() to work.
     */
    private void getPopup(String msg) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.fee_ledger_pdf_msg);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv = dialog.findViewById(R.id.tv);
        tv.setText(msg);
        dialog.show();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{

        public TextView textdate,texttrans,textamt;
        public ImageView feeReceiptDownload;



        public RecyclerViewHolder(View itemView) {
            super(itemView);

            textdate = (TextView) itemView.findViewById(R.id.textfeedate);
            texttrans = (TextView) itemView.findViewById(R.id.textfeetrans);
            textamt= (TextView) itemView.findViewById(R.id.textfeeamt);

            feeReceiptDownload = (ImageView) itemView.findViewById(R.id.feeReceiptDownload);
            rl_main = (RelativeLayout) itemView.findViewById(R.id.rl_main);
        }


    }
}
