/*
 * Binds consent report rows in a RecyclerView. Each row shows a consent's title, its start date,
 * either a text link or an attachment count, and a four-bar chart of total students, yes answers,
 * no answers and students counted in neither. The delete icon opens a confirmation dialog, then
 * sends a delete request through the Retrofit client built in the field initializers. That request
 * uses the access token each view holder reads from shared preferences. A successful delete
 * removes the item from the list passed to the constructor. Tapping the text link or the
 * attachment count opens a dialog with the description, plus a two-column grid of attachment paths
 * in the attachment case.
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
import in.net.quarerex.ver10.imsschoolapp.model.ConsentReportModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConsentReportAdapter  extends RecyclerView.Adapter<ConsentReportAdapter.RecyclerViewHolder> {
    Context mContext;
    ArrayList<ConsentReportModel.Table> feedItemList;
    /**
     * sharedPreferences and accesstoken are reassigned every time a view holder is built, so the
     * delete request sends the token read by the most recently created holder.
     */
    SharedPreferences sharedPreferences; String accesstoken;
    /**
     * view is overwritten by every onCreateViewHolder call and relative1 by every holder
     * constructor, so each holds only the last row created.
     */
    View view; RelativeLayout relative1;


    /**
     * The Retrofit client is built once per adapter instance, with Gson turning JSON responses
     * into model objects; userClient is used here only by the delete confirmation in
     * onBindViewHolder.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://school-backend.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
   UserClient userClient = retrofit.create(UserClient.class);

    public ConsentReportAdapter(Context context, ArrayList<ConsentReportModel.Table> feedItemList) {

        mContext = context;
        this.feedItemList = feedItemList;
    }

    @Override
    public ConsentReportAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_consent_report_adapter, viewGroup, false);
        return new ConsentReportAdapter.RecyclerViewHolder(view);
    }
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout li_sthw, linearLayout, l2;
        public RelativeLayout r1, r2;
        TextView textclass, textdate, textsubject, textfile, textattach, texttitle;

        ImageView iv_deleteicon;

        private BarChart mChart;

        public RecyclerViewHolder(View v) {
            super(v);
            // The token comes from the "UserModel" preferences file; a missing key gives an empty
            // string.
            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            relative1 = (RelativeLayout) v.findViewById(R.id.relative1);
            texttitle = (TextView) v.findViewById(R.id.tv_titleclass);
            textsubject = (TextView) v.findViewById(R.id.tx_subject);
            textdate = (TextView) v.findViewById(R.id.tx_assdate);
            textattach = (TextView) v.findViewById(R.id.tx_attach);
            textfile = (TextView) v.findViewById(R.id.tx_text);
            mChart = (BarChart) v.findViewById(R.id.chart_pie_leave);
            iv_deleteicon=v.findViewById(R.id.iv_deleteassign);


        }
    }

    @Override
    public void onBindViewHolder(final ConsentReportAdapter.RecyclerViewHolder holder, int position) {
        final ConsentReportModel.Table feedItem = feedItemList.get(position);
        // Turns a timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss into day, short month name and
        // year, followed by a trailing space; a value that fails to parse gives an empty label.
        String date = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy ", feedItem.getConsentstartdate());
        String subject = feedItem.getConsenttitle();
        holder.textdate.setText(date);
        holder.textsubject.setText(subject);

        // yescont counts students who answered either way, and noncont is the rest of the class;
        // for example 40 students with 25 yes and 10 no give yescont 35 and noncont 5, which
        // becomes the Not Viewed bar.
        Float yescont = feedItem.getYescount() + feedItem.getNocount();
        Float noncont = feedItem.getStudentcount() - yescont;
        // Rows with files show the attachment count in place of the text link; filetype is
        // comma-separated, so "pdf,jpg" shows 2. Both branches set both visibilities, so a
        // recycled holder never keeps the other row's state.
        if (feedItem.getIsfile()) {
            String filetype = feedItem.getFiletype();
            String fileArray[] = filetype.split(",");
            int k = fileArray.length;
            holder.textfile.setVisibility(View.GONE);
            holder.textattach.setVisibility(View.VISIBLE);
            holder.textattach.setText(k + "");
        } else {
            holder.textfile.setVisibility(View.VISIBLE);
            holder.textattach.setVisibility(View.GONE);
        }

        holder.iv_deleteicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id comes from the item captured at bind time, not from the holder's current
                // position.
                final String massignmentid=feedItem.getConsentid();
                final AlertDialog alertDialog = new AlertDialog.Builder( mContext).create();
                alertDialog.setTitle("DELETE");
                alertDialog.setMessage("Are you sure you want to delete this item?");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // Sends the bearer token, the consent id, two fixed date strings and the
                        // code "D"; Retrofit runs the call off the main thread and delivers the
                        // callback on it, so the list and toasts can be touched directly.
                        userClient.deleteitem("Bearer " + accesstoken
                                ,massignmentid,"20 Dec 2018","20 Dec 2018","D").enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                                // Only an HTTP success with a body counts as a delete; a success
                                // without a body, a non-success status and a network failure each
                                // show their own toast and leave the list unchanged.
                                if (response.isSuccessful()) {

                                    if (response.body() != null) {
                                        Toast.makeText(mContext, "successfully deleted", Toast.LENGTH_SHORT).show();
                                        // The position is looked up from the item when the response
                                        // arrives, not from bind time, because earlier deletions
                                        // may have shifted it. If the item is no longer in the list,
                                        // nothing is removed.
                                        int removedPosition = feedItemList.indexOf(feedItem);
                                        if (removedPosition != -1) {
                                            feedItemList.remove(removedPosition);
                                            notifyItemRemoved(removedPosition);
                                            // Rebinds the rows from the removed position to the
                                            // end, since each of their positions has dropped by
                                            // one.
                                            notifyItemRangeChanged(removedPosition, feedItemList.size());
                                        }
                                    }
                                    else {
                                        Toast.makeText(mContext, "delete fail", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else {
                                    Toast.makeText(mContext, "fail", Toast.LENGTH_SHORT).show();
                                }
                            }
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Toast.makeText(mContext, t+"", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                // Not cancelable, so Back and taps outside do not close it; only Yes or No does.
                alertDialog.setCancelable(false);
                alertDialog.show();

            }
        });

        holder.textfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so the lookup follows rows that
                // earlier deletions have shifted.
                String textmessagereport = feedItemList.get(holder.getAdapterPosition()).getConsentdescription();
                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

                LayoutInflater factory = LayoutInflater.from(mContext);
                View dialogView = factory.inflate(R.layout.dialog_teacher_report, null);
                alertDialog.setView(dialogView);

                TextView t = (TextView) dialogView.findViewById(R.id.tx_texthw);
                t.setText(textmessagereport);

                ImageView canceltreprt = (ImageView) dialogView.findViewById(R.id.image_canceltreprt);

                canceltreprt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                String textmessagereport = feedItemList.get(holder.getAdapterPosition()).getConsentdescription();
                String aa = feedItemList.get(holder.getAdapterPosition()).getImagePath();
                // Attachment paths arrive as one comma-separated string; each piece becomes one
                // cell of the two-column grid built below.
                String[] attachphotodownloadlist = aa.split(",");

                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

                LayoutInflater factory = LayoutInflater.from(mContext);
                View dialogView = factory.inflate(R.layout.dialog_teacher_report, null);
                alertDialog.setView(dialogView);

                TextView t = (TextView) dialogView.findViewById(R.id.tx_texthw);
                t.setText(textmessagereport);

                ImageView canceltreprt = (ImageView) dialogView.findViewById(R.id.image_canceltreprt);


                RecyclerView recyclertr = (RecyclerView) dialogView.findViewById(R.id.recylerviewthomework);
                recyclertr.setLayoutManager(new GridLayoutManager(mContext, 2));
                TeacherReportFileAttachAdapter bb = new TeacherReportFileAttachAdapter(mContext, attachphotodownloadlist);
                recyclertr.setAdapter(bb);

                canceltreprt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        });
        // The Y animation starts on every bind, so the bars grow again whenever a row is scrolled
        // back into view.
        holder.mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        holder.mChart.notifyDataSetChanged();
        final ArrayList<BarEntry> barvalues = new ArrayList<>();
        // X indexes 0 to 3 match the labels list below through IndexAxisValueFormatter, and
        // setColors colors the bars in the same order: primary for Total, light green for Yes,
        // yellow for No and red for Not Viewed.
        barvalues.add(new BarEntry(0, feedItem.getStudentcount()));
        barvalues.add(new BarEntry(1, feedItem.getYescount()));
        barvalues.add(new BarEntry(2, feedItem.getNocount()));
        barvalues.add(new BarEntry(3, noncont));
        BarDataSet barDataSet = new BarDataSet(barvalues, "");
        final int pending = ContextCompat.getColor(mContext, R.color.colorPrimary);
        final int late = ContextCompat.getColor(mContext, R.color.green_light);
        final int totalpending = ContextCompat.getColor(mContext, R.color.yellow);
        final int pendcolor = ContextCompat.getColor(mContext, R.color.red);
        barDataSet.setDrawIcons(false);
        barDataSet.setIconsOffset(new MPPointF(0, 40));
        barDataSet.setColors(pending, late, totalpending,pendcolor);
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Total");
        labels.add("Yes");
        labels.add("No");
        labels.add("Not Viewed");


        BarData barData = new BarData(barDataSet);

        ConsentReportAdapter.MyValueFormatter s = new MyValueFormatter();
        barData.setValueFormatter(s);
        barData.setValueTextSize(14);
        barData.setValueTextColor(Color.BLACK);
        // Bar width is measured in x-axis units, so each bar fills a fifth of the one-unit slot
        // between indexes.
        barData.setBarWidth(0.2f);
        holder.mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        holder.mChart.setData(barData);
        holder.mChart.getAxisRight().setDrawGridLines(false);
        holder.mChart.getAxisLeft().setDrawGridLines(false);
        holder.mChart.getXAxis().setDrawGridLines(false);

        XAxis xAxis = holder.mChart.getXAxis();
        // Granularity 1 keeps axis labels on whole indexes, so each of the four labels appears
        // once under its bar.
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);
        // Clears any highlight left on a recycled chart before it is redrawn.
        holder.mChart.highlightValues(null);
        holder.mChart.invalidate();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (feedItemList != null ? feedItemList.size() : 0);
    }

    /**
     * Prints bar values as whole numbers with grouping separators in the default locale, so 1234.0
     * shows as 1,234 and 12.6 rounds to 13.
     */
    public static class MyValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry,
                                        int dataSetIndex, ViewPortHandler viewPortHandler) {

            return "" + mFormat.format(value);
        }
    }

    /**
     * Parses inputDate with inputFormat and reformats it with outputFormat, both in the default
     * locale. A ParseException is logged and an empty string is returned, so callers get a blank
     * label instead of an exception.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){

        Date parsed = null; String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }
}
