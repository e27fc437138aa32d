/*
 * Binds each notice record to a card showing its title, reformatted start date, subject, either an
 * attachment count or a view-text link, and a three-bar chart of total, viewed and not-viewed
 * counts. The constructor builds one Retrofit client, which is used only by the delete flow. That
 * flow asks for confirmation, sends the request with a bearer token, and on success removes the
 * record from the shared list. The token is read from shared preferences whenever a view holder is
 * created and kept in an adapter field, so it is set before any bind runs. Both dialogs reuse one
 * layout: one shows only the description, the other adds a three-column grid of the record's
 * attachment paths.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.StudentNotiModel;
import in.net.quarerex.ver10.imsschoolapp.utility.ArcProgress;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CircularReportAdapter extends RecyclerView.Adapter<CircularReportAdapter.RecyclerViewHolder> {
    /**
     * Service proxy created in the constructor from the Retrofit instance; only the delete
     * confirmation calls it.
     */
    UserClient userClient;
    Context mContext;
    List<StudentNotiModel> feedItemList;
    /**
     * Holds whichever row was inflated last; every onCreateViewHolder overwrites it.
     */
    View view;
    SharedPreferences sharedPreferences;
    /**
     * Written by each RecyclerViewHolder constructor; it is an empty string when the preference is
     * absent, and delete requests send it after the "Bearer " prefix.
     */
    String accesstoken;
    RelativeLayout relative1;
    Retrofit retrofit;
    /**
     * Field initializers run before the constructor body, so the builder is fully configured when
     * build() is called below.
     */
    Retrofit.Builder builder = new Retrofit.
            Builder()
            .baseUrl("https://school-portal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());

    /**
     * The list is kept by reference, so later removals in the delete callback change the caller's
     * list as well.
     */
    public CircularReportAdapter(Context mContext,
                                 List<StudentNotiModel> feedItemList) {
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @Override
    public CircularReportAdapter.RecyclerViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing the parent with attach set to false applies the parent's layout params but
        // leaves attaching the row to RecyclerView.
        view = layoutInflater.inflate(R.layout.item_circular_report_adapter, parent, false);

        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CircularReportAdapter.RecyclerViewHolder holder, int holderPosition) {

        final StudentNotiModel feedItem = feedItemList.get(holderPosition);
        // Turns a zone-less ISO-style timestamp into day, short month name, comma, year and a
        // trailing space, using the device locale; text that cannot be parsed yields an empty
        // string.
        String date = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy ", feedItem.getConsentstartdate());
        String subject = feedItem.getSubject();

        holder.texttitle.setText(feedItem.getPushtitle());
        holder.textdate.setText(date);
        holder.textsubject.setText(subject);


        // Unread count is total minus read, for example 40 students with 25 reads gives 15; it
        // becomes negative if reads exceed the total.
        Float notViewed = (float) (feedItem.getStudentcount() - feedItem.getReadcount());

        boolean checkfile = feedItem.getIsfile();
        if (checkfile == true) {

            // The attachment count is the number of comma-separated entries, so "pdf,jpg,png"
            // gives 3, and an empty string still gives 1 because split returns one element.
            String[] time = feedItem.getFiletype().split(",");

            int numberLength = time.length;
            // Both branches set both views because holders are recycled and may still carry the
            // other state from a previous row.
            holder.textfile.setVisibility(View.GONE);
            holder.textattach.setVisibility(View.VISIBLE);
            holder.textattach.setText("" + numberLength);
        } else {
            holder.textfile.setVisibility(View.VISIBLE);
            holder.textattach.setVisibility(View.GONE);
        }

        // The listener captures this bind's feedItem, and rebinding replaces the listener, so a
        // recycled holder always deletes the record it currently shows.
        holder.iv_deleteicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String massignmentid = feedItem.getConsentid();

                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setTitle("DELETE");
                alertDialog.setMessage("Are you sure you want to delete this item?");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog.dismiss();

                        // Asynchronous request carrying the token, the consent id, two fixed text
                        // arguments and the type code "C"; Retrofit on Android delivers the
                        // callbacks on the main thread, so touching the list and the adapter there
                        // is allowed.
                        userClient.deleteitem("Bearer " + accesstoken, massignmentid, "20 Dec 2018", "20 Dec 2018", "C").enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // A deletion counts as done only when the status is 2xx and a body
                                // is present; any other outcome leaves the list unchanged and
                                // shows a toast.
                                if (response.isSuccessful()) {
                                    if (response.body() != null) {
                                        Toast.makeText(mContext, "successfully deleted", Toast.LENGTH_SHORT).show();

                                        // Looks up the deleted item's position at response time
                                        // rather than the bind position, because rows may have
                                        // shifted while the request was in flight. The list must
                                        // shrink before notifyItemRemoved so the item count agrees.
                                        // The range change then rebinds the rows that follow.
                                        int removedPosition = feedItemList.indexOf(feedItem);
                                        // indexOf returns -1 when the record is already gone or
                                        // the list no longer holds it, and in that case nothing is
                                        // removed or notified.
                                        if (removedPosition != -1) {
                                            feedItemList.remove(removedPosition);
                                            notifyItemRemoved(removedPosition);
                                            notifyItemRangeChanged(removedPosition, feedItemList.size());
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
                                // Shows the throwable's toString, for example a timeout or
                                // no-network exception.
                                Toast.makeText(mContext, "" + t, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                // Not cancelable, so only the Yes or No buttons close the dialog.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        });


        holder.textfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the delete handler, this handler looks up the record by the holder's
                // adapter position at click time.
                String des = feedItemList.get(holder.getAdapterPosition()).getConsentdescription();
                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // Inflated without a parent because the dialog supplies the window the layout goes
                // into.
                View dialogLayout = inflater.inflate(R.layout.dialog_teacher_report, null);
                alertDialog.setView(dialogLayout);
                TextView textView = dialogLayout.findViewById(R.id.tx_texthw);
                textView.setText(des);
                ImageView cancel = dialogLayout.findViewById(R.id.image_canceltreprt);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        });


        holder.textattach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String des = feedItemList.get(holder.getAdapterPosition()).getConsentdescription();
                String urlimagesss = feedItemList.get(holder.getAdapterPosition()).getImagePath();
                // Each comma-separated path becomes one cell in a grid three columns wide, so five
                // paths fill two rows.
                String[] urlimage = urlimagesss.split(",");
                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

                LayoutInflater inflater = LayoutInflater.from(mContext);
                View dialogLayout = inflater.inflate(R.layout.dialog_teacher_report, null);
                alertDialog.setView(dialogLayout);
                TextView textView = dialogLayout.findViewById(R.id.tx_texthw);
                textView.setText(des);
                ImageView cancel = dialogLayout.findViewById(R.id.image_canceltreprt);
                RecyclerView recyclerView = dialogLayout.findViewById(R.id.recylerviewthomework);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(new TeacherReportFileAttachAdapter(mContext, urlimage));
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        });


        //CHART
        holder.mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        holder.mChart.notifyDataSetChanged();

        // Bars sit at x 0, 1 and 2 and match the "Total", "Viewed" and "Not Viewed" labels by
        // index through IndexAxisValueFormatter; with 40 total and 25 read the bars are 40, 25 and
        // 15.
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0, feedItem.getStudentcount()));
        entries.add(new BarEntry(1, feedItem.getReadcount()));
        entries.add(new BarEntry(2, notViewed));
        BarDataSet set = new BarDataSet(entries, "");

        int color1 = ContextCompat.getColor(mContext,
                R.color.colorPrimary);
        int color2 = ContextCompat.getColor(mContext,
                R.color.green_light);
        int color3 = ContextCompat.getColor(mContext,
                R.color.red);

        set.setDrawIcons(false);
        set.setIconsOffset(new MPPointF(0, 40));

        // Colours are applied to the entries in order: primary for total, light green for viewed,
        // red for not viewed.
        set.setColors(new int[]{color1,
                color2,
                color3}
                );

        final ArrayList<String> xAxisLabel = new ArrayList<>();
        xAxisLabel.add("Total");
        xAxisLabel.add("Viewed");
        xAxisLabel.add("Not Viewed");

        BarData data = new BarData(set);
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        // Width is measured in x-axis units, and the bars are 1 unit apart, so each bar takes a
        // fifth of its slot.
        data.setBarWidth(0.2f);

        holder.mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisLabel));
        holder.mChart.setData(data);
        holder.mChart.getAxisRight().setDrawGridLines(false);
        holder.mChart.getAxisLeft().setDrawGridLines(false);
        holder.mChart.getXAxis().setDrawGridLines(false);
        XAxis xAxis = holder.mChart.getXAxis();
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
        xAxis.setGranularityEnabled(true);
        // Clears any highlight left by the row this recycled holder showed before, and invalidate
        // then redraws with the new data.
        holder.mChart.highlightValues(null);
        holder.mChart.invalidate();

    }

    /**
     * Rounds each bar value to a whole number with grouping separators, so 1234.6 is drawn as
     * "1,235"; the separator follows the default locale.
     */
    public static class MyValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            return "" + mFormat.format(value);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown.
        return (null != feedItemList ? feedItemList.size() : 0);
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ArcProgress arcProgress;
        LinearLayout linearLayout2;
        LinearLayout li_sthw;
        LinearLayout linearLayout;
        public RelativeLayout relativeLayout1;
        public RelativeLayout relativeLayout2;
        TextView textclass;
        TextView texttitle, textsubject, textdate, textattach, textfile;

        ImageView iv_deleteicon;
        private BarChart mChart;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Each new holder rereads the preference and overwrites the shared accesstoken field,
            // so the latest stored token is the one sent.
            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE); //0 - for private mode
            accesstoken = sharedPreferences.getString("accesstoken", "");

            // relative1 is an adapter field, so it keeps only the layout of the most recently
            // created holder.
            relative1 = itemView.findViewById(R.id.relative1);
            texttitle = itemView.findViewById(R.id.tv_titleclass);
            textsubject = itemView.findViewById(R.id.tx_subject);
            textdate = itemView.findViewById(R.id.tx_assdate);
            textattach = itemView.findViewById(R.id.tx_attach);
            textfile = itemView.findViewById(R.id.tx_text);
            iv_deleteicon = itemView.findViewById(R.id.iv_deleteassign);
            mChart = itemView.findViewById(R.id.chart_pie_leave);

        }
    }

    /**
     * Both patterns use the device's default locale, which governs month names; on a
     * ParseException the error is logged and the empty initial value is returned.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());

        try {
            outputDate = df_output.format(df_input.parse(inputDate));

        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;

    }
}
