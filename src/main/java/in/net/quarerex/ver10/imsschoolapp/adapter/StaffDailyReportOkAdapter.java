/*
 * Shows staff daily-report rows whose ok flag is true as white cards and hides the rest, the
 * reverse of the not-ok list, with the same dial and confirm-then-delete actions. Each holder's
 * constructor copies the access token from the "UserModel" preferences into this adapter, and
 * bound listeners capture the row's item and fields. A confirmed delete sends those fields through
 * the Retrofit UserClient. If the response is successful and has a body, the item is removed from
 * the list shared with the caller and the rows after it are rebound.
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

public class StaffDailyReportOkAdapter extends RecyclerView.Adapter<StaffDailyReportOkAdapter.RecyclerViewHolder> {
    Context mContext;
    /**
     * Set by every holder constructor from SharedPreferences, or to the empty string when the key
     * is missing; deletes read accesstoken when the request is sent.
     */
    String accesstoken,sessionid;
    SharedPreferences sharedPreferences;
    /**
     * Held by reference as passed to the constructor, so a removal here also changes the caller's
     * list.
     */
    ArrayList<Staffdailyreport_model.Table> feedItemList;
    /**
     * Built per adapter instance during field initialization, which finishes before the
     * constructor body; relative endpoint paths resolve against this base URL and JSON bodies go
     * through Gson.
     */
    Retrofit.Builder builder=new Retrofit.Builder()
            .baseUrl("https://campus-portal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit=builder.build();
    UserClient userClient=retrofit.create(UserClient.class);
    public StaffDailyReportOkAdapter(Context mContext, ArrayList<Staffdailyreport_model.Table> feedItemList) {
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
        // Values are captured once per bind by the listeners below; the next bind of this holder
        // replaces those listeners.
        final Staffdailyreport_model.Table feedItem = feedItemList.get(position);
        final String staffname = feedItem.getStaffName();
        final String message = feedItem.getMessages();
        // A null getOk would throw NullPointerException when the if below unboxes it.
        final Boolean isok = feedItem.getOk();
        final String fno = feedItem.getSyllabusCompletionId();
        final String number = feedItem.getMobileno();

        // Visibility is set on both paths because recycled holders keep their last state; a card
        // left GONE from a not-ok row would otherwise hide an ok row. Not-ok rows still occupy
        // positions and just show no card.
        if (isok) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.textauthor.setText(staffname);
            holder.texttitle.setText(message);
            holder.cardView.setBackgroundColor(Color.rgb(255,255,255));
        }else{
            holder.cardView.setVisibility(View.GONE);
        }

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNo = number;
                // ACTION_DIAL only fills the dialer with the number after the "tel: " prefix, so
                // no call permission is needed.
                String dial = "tel: " + phoneNo;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(dial));
                // Verify that the intent will resolve to an activity
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    // Reached only when some activity handles the intent, since startActivity
                    // would otherwise throw ActivityNotFoundException.
                    mContext.startActivity(intent);
                }
            }
        });
        holder.iv_deleteicon.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Built fresh on every tap and dismissed by the Yes handler before the request
                // starts.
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
                                // Passes the token as a Bearer value, the row's id, name, message
                                // and ok flag, and the fixed arguments "16" and "D"; the callback
                                // arrives on the main thread, so the list and the notify calls
                                // below run there.
                                userClient.sendreport("Bearer " + accesstoken,fno, "16",staffname,
                                        message,  isok,"D").enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        // A 2xx response with a body removes the row; a 2xx
                                        // response without a body shows "delete fail", another
                                        // status shows "fail", and the list is left unchanged in
                                        // both.
                                        if (response.isSuccessful()) {
                                            if (response.body() != null) {
                                                Toast.makeText(mContext, "successfully deleted", Toast.LENGTH_SHORT).show();
                                                // Position is found from the bound item itself, so a
                                                // rebound or detached holder does not matter.
                                                int pos = feedItemList.indexOf(feedItem);
                                                if (pos != -1) {
                                                    feedItemList.remove(pos);
                                                    notifyItemRemoved(pos);
                                                    // Rebinds the rows from pos onward so their
                                                    // listeners capture the items now at those
                                                    // positions; for example, with five items and pos 1
                                                    // the count passed is the new size, 4.
                                                    notifyItemRangeChanged(pos, feedItemList.size());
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
                                        // Network or conversion failures show the Throwable's
                                        // toString and leave the row in place.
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
        // A null list reports zero items.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Its constructor, apart from finding views, overwrites the adapter's accesstoken and
     * sessionid from the "UserModel" preferences every time a holder is created.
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
     * Reformats inputDate from inputFormat to outputFormat in the default locale; an unparsable
     * string is logged and yields the empty string, and lenient parsing rolls out-of-range fields
     * such as day 32 into the next month.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {


        String parsed = "";
        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputParser = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            parsed = outputParser.format(inputParser.parse(inputDate));
        } catch (ParseException pe) {
            Log.e("", "ParseException - dateFormat");
        }

        return parsed;
    }
}
