/*
 * Shows staff daily-report rows whose ok flag is false as pink cards in a RecyclerView, hides the
 * ok rows, and lets the user dial a row's mobile number or delete the row after a confirm dialog.
 * onCreateViewHolder builds a holder whose constructor loads the access token from the "UserModel"
 * preferences into this adapter, so the token is in place before any bound delete button can be
 * pressed. onBindViewHolder captures the row's item and fields in the click listeners. A confirmed
 * delete sends them through the Retrofit UserClient; if the response is successful and has a body,
 * the item is removed from the shared list and the adapter is notified. formateDateFromstring is a
 * standalone date reformatter that nothing in this class calls.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.Staffdailyreport_model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StaffDailyReportNotOkAdapter extends RecyclerView.Adapter<StaffDailyReportNotOkAdapter.RecyclerViewHolder> {
    Context mContext;
    /**
     * Filled by each holder's constructor from SharedPreferences; an absent key gives the empty
     * string, so a delete would then send just "Bearer " as the token.
     */
    String accesstoken,sessionid;
    SharedPreferences sharedPreferences;
    /**
     * Held by reference as passed to the constructor, so a delete removes the item from the
     * caller's list as well.
     */
    ArrayList<Staffdailyreport_model.Table> feedItemList;
    /**
     * Built once per adapter instance while the fields are initialized, before the constructor
     * body runs; requests resolve their paths against this base URL and parse JSON with Gson.
     */
    Retrofit.Builder builder=new Retrofit.Builder()
            .baseUrl("https://campus-portal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit=builder.build();
    /**
     * Endpoint proxy used by the delete confirmation below.
     */
    UserClient userClient=retrofit.create(UserClient.class);


    public StaffDailyReportNotOkAdapter(Context mContext, ArrayList<Staffdailyreport_model.Table> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dailyreport_adapter, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The item and its values are read once per bind and captured by the listeners set below;
        // each rebind replaces those listeners, so a click always acts on the item bound last.
        final Staffdailyreport_model.Table feedItem = feedItemList.get(position);
        final String staffname = feedItem.getStaffName();
        final String message = feedItem.getMessages();
        // getOk must not return null: the if below unboxes it, and unboxing a null Boolean throws
        // NullPointerException.
        final Boolean isok = feedItem.getOk();
        final String fno = feedItem.getSyllabusCompletionId();
        final String number = feedItem.getMobileno();

        // Both branches set visibility because holders are recycled; without that, a card hidden
        // for an ok row would stay hidden when the holder is reused for a not-ok row. Ok rows keep
        // their list positions; only their card is GONE.
        if (isok) {
            holder.cardView.setVisibility(View.GONE);
        }else{
            holder.cardView.setVisibility(View.VISIBLE);
            holder.textauthor.setText(staffname);
            holder.texttitle.setText(message);
            holder.cardView.setBackgroundColor(Color.rgb(250,161,160));
        }

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNo = number;
                // The number is appended after the "tel: " prefix unchanged; ACTION_DIAL only
                // opens the dialer with it filled in and needs no call permission.
                String dial = "tel: " + phoneNo;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(dial));
                // Verify that the intent will resolve to an activity
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    // Skipped when no app handles ACTION_DIAL, because startActivity would
                    // otherwise throw ActivityNotFoundException.
                    mContext.startActivity(intent);
                }
            }
        });
        holder.iv_deleteicon.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // A new dialog is built on each tap; the Yes handler dismisses it before sending,
                // so the request runs after the dialog is gone.
                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

                //Setting Dialog Title
                alertDialog.setTitle("DELETE");

                //Setting Dialog Message
                alertDialog.setMessage("Are you sure you want to delete this item?");

                //Setting Positive "Yes" Btn
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                alertDialog.dismiss();
                                // Sends the token as a Bearer value with the row's id, name,
                                // message and ok flag plus the fixed arguments "16" and "D";
                                // enqueue runs it off the main thread and Retrofit on Android
                                // delivers the callback on the main thread, where the list and the
                                // adapter may be changed.
                                userClient.sendreport("Bearer " + accesstoken,fno, "16",staffname,
                                        message,  isok,"D").enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        // The row is removed only for a 2xx response with a body;
                                        // a 2xx response without one shows "delete fail", any
                                        // other status shows "fail", and the list stays as it was
                                        // in both cases.
                                        if (response.isSuccessful()) {
                                            if (response.body() != null) {
                                                Toast.makeText(mContext, "successfully deleted", Toast.LENGTH_SHORT).show();
                                                // The row is looked up by its item once, so a
                                                // recycled or detached holder does not matter. A
                                                // row already gone from the list is left alone.
                                                int pos = feedItemList.indexOf(feedItem);
                                                if (pos != -1) {
                                                    feedItemList.remove(pos);
                                                    notifyItemRemoved(pos);
                                                    // Rows after pos move up by one and are rebound; for
                                                    // example, with five items and pos 1 the size
                                                    // becomes 4, so the three items at 1 to 3 are
                                                    // refreshed.
                                                    notifyItemRangeChanged(pos, feedItemList.size() - pos);
                                                }
                                            } else {
                                                Toast.makeText(mContext, "delete fail", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "fail", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        // Network or conversion errors show the Throwable's
                                        // toString, and the row stays in the list.
                                        Toast.makeText(mContext, t + "", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                //Setting Negative "No" Btn
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });

                // Dialog closes only through its buttons
                alertDialog.setCancelable(false);

                // Showing Alert Message
                alertDialog.show();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Besides finding the views, each construction re-reads the preferences into the adapter's
     * accesstoken and sessionid, so later deletes from any row use the latest stored values.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView tname, tnum;
        CardView cardView;
        public TextView textauthor, texttitle;
        LinearLayout linearLayout,linearLayout2;
        TextView button;

        TextView iv_deleteicon;

        public RecyclerViewHolder(View view) {
            super(view);
            sharedPreferences=mContext.getSharedPreferences("UserModel",Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            cardView = (CardView) view.findViewById(R.id.cv_bookread);
            textauthor = (TextView) view.findViewById(R.id.teacher_name);
            texttitle = (TextView) view.findViewById(R.id.id_message);
            linearLayout=(LinearLayout)view.findViewById(R.id.ll_1);
            button=view.findViewById(R.id.textfno);
            iv_deleteicon=view.findViewById(R.id.iv_deletmsg);
        }
    }
    /**
     * Parses inputDate with inputFormat and writes it out with outputFormat, both in the default
     * locale; a ParseException is logged and the empty string is returned. For example,
     * "yyyy-MM-dd" to "dd MMM yyyy" puts the day first and spells the month short in the default
     * locale's language.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {


        String parsed = "";
        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputParser = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the following year instead of raising ParseException.
            parsed = outputParser.format(inputParser.parse(inputDate));
        } catch (ParseException pe) {
            Log.e("", "ParseException - dateFormat");
        }

        return parsed;
    }
}
