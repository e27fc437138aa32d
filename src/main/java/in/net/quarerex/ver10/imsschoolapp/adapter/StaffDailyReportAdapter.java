/*
 * Lists staff daily report entries with name and message, tints a row's card light red when its ok
 * flag is false, and gives each row a call button and a delete action. Delete asks for
 * confirmation, then sends the entry back through UserClient.sendreport with mode "D", a bearer
 * token and the session id. On a successful, non-empty response the item is removed from the list
 * and the RecyclerView is notified. The token and session id are loaded from the "UserModel"
 * preferences whenever a holder is created, so they are set before any row can be tapped.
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
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StaffDailyReportAdapter extends RecyclerView.Adapter<StaffDailyReportAdapter.RecyclerViewHolder> {
    Context mContext;

    ArrayList<Staffdailyreport_model.Table> feedItemList;

    public StaffDailyReportAdapter(Context mContext, ArrayList<Staffdailyreport_model.Table> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dailyreport_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int i) {

        // The item object itself is captured so that the delete callback can find it again with
        // indexOf, which compares using equals.
        final Staffdailyreport_model.Table data = feedItemList.get(i);

        final String staffname = data.getStaffName();

        final String message = data.getMessages();
        // isok is unboxed by the if below and is also sent back unchanged in the delete request.
        final Boolean isok = data.getOk();
        final String number = data.getMobileno();

        holder.textauthor.setText(staffname);
        holder.texttitle.setText(message);

        // This id is what the delete request uses to identify the entry on the server.
        final String id = data.getSyllabusCompletionId();

        if (isok){
            holder.cardView.setBackgroundColor(Color.rgb(255,255,255));
        }else {
            holder.cardView.setBackgroundColor(Color.rgb(250,161,160));
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is placed after "tel: " with a space, and that text is parsed as the
                // dial URI.
                String uri = String.format("tel: %s", number);
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(uri));
                // Checking resolveActivity first means that on a device with no dialer the tap
                // does nothing, instead of throwing ActivityNotFoundException.
                if (callIntent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(callIntent);
                }
            }
        });

        holder.iv_deleteicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setTitle("DELETE");
                alertDialog.setMessage("Are you sure you want to delete this item?");
                alertDialog.setButton(alertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // Apart from "D", every argument comes from this row's bind-time values
                        // and from the adapter's token fields. Retrofit runs the request in the
                        // background and, on Android, calls back on the main thread, where Toasts
                        // and list changes are allowed.
                        userClient.sendreport("Bearer "+accesstoken,id,sessionid,staffname,message,isok,"D").enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                if (response.isSuccessful()){
                                    // A successful status with a null body is reported as a failed
                                    // delete and leaves the list unchanged.
                                    if (response.body() != null){
                                        Toast.makeText(mContext, "successfully deleted", Toast.LENGTH_SHORT).show();
                                        // The position is looked up from the item when the response
                                        // arrives, because other rows may have been removed while the
                                        // request was running.
                                        int pos = feedItemList.indexOf(data);
                                        if (pos >= 0) {
                                            feedItemList.remove(pos);
                                            notifyItemRemoved(pos);
                                            // Rows from pos onward are rebound, so the position i
                                            // that their bind code captured matches the shortened
                                            // list.
                                            notifyItemRangeChanged(pos, feedItemList.size());
                                        }
                                    }else {
                                        Toast.makeText(mContext, "delete fail", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(mContext, "fail", Toast.LENGTH_SHORT).show();
                                }


                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Network and conversion errors show the Throwable's string form.
                                Toast.makeText(mContext, ""+t, Toast.LENGTH_SHORT).show();
                            }
                        });


                    }
                });

                alertDialog.setButton(alertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog.dismiss();
                    }
                });
                // Because the dialog cannot be cancelled, only the Yes and No buttons close it.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        });
    }


    @Override
    public int getItemCount() {
        return (feedItemList != null ? feedItemList.size() : 0);

    }

    SharedPreferences sharedPreferences;
    /**
     * Field initializers run before the constructor body, so each adapter instance builds its
     * Retrofit client and UserClient once.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://app-backend.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());

    Retrofit retrofit = builder.build();

    UserClient userClient = retrofit.create(UserClient.class);
    /**
     * Shared by all holders and set each time a holder is created. Both fall back to an empty
     * string when the preference is missing.
     */
    String accesstoken,sessionid;
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView textauthor;
        public TextView texttitle,tname,tnum;
        TextView button;
        TextView iv_deleteicon;
        CardView cardView;
        LinearLayout linearLayout,linearLayout2;


        public RecyclerViewHolder(View view) {
            super(view);

            // Reading the preferences here keeps accesstoken and sessionid in step with the stored
            // values each time a new row view is created.
            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            cardView = view.findViewById(R.id.cv_bookread);
            textauthor = view.findViewById(R.id.teacher_name);
            texttitle = view.findViewById(R.id.id_message);
            linearLayout = view.findViewById(R.id.ll_1);
            button = view.findViewById(R.id.textfno);
            iv_deleteicon = view.findViewById(R.id.iv_deletmsg);

        }
    }

    /**
     * Same conversion as in SmsAdapter: it parses with inputFormat and formats with outputFormat
     * in the default locale, and returns "" when parsing fails.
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
