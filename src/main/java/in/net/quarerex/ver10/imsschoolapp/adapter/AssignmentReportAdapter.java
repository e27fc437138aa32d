/*
 * Lists assignments the teacher has sent, one row per StudentNotiModel, showing the title,
 * subject, formatted start date and an arc of read count against student count. The Retrofit
 * client built in the field initialisers serves every network call here. Tapping the arc fetches
 * the students who downloaded the assignment and shows them sorted in a bottom sheet. The delete
 * icon asks for confirmation, calls the delete endpoint and removes the row from the caller's
 * list. The text and attachment labels open a dialog with the description, plus a three-column
 * file grid for attachments. Each holder constructor reads the access token into a shared field
 * before any click handler can use it.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.DownloadStudentModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentNotiModel;
import in.net.quarerex.ver10.imsschoolapp.utility.ArcProgress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AssignmentReportAdapter extends RecyclerView.Adapter<AssignmentReportAdapter.RecyclerViewHolder> {
    Context mContext;
    /**
     * This is the caller's list, not a copy, so a successful delete also removes the item from the
     * list the caller holds.
     */
    List<StudentNotiModel> feedItemList;
    RelativeLayout relative1;
    SharedPreferences sharedPreferences;
    /**
     * Set by every RecyclerViewHolder constructor from the "UserModel" preferences, and sent as
     * "Bearer " plus this value on both requests.
     */
    String accesstoken;
    /**
     * Holds the last row inflated by onCreateViewHolder; each new inflation overwrites it.
     */
    View view;
    /**
     * Built once per adapter instance, with Gson converting response bodies into model classes
     * such as DownloadStudentModel.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://school-api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    public AssignmentReportAdapter(Context mContext, List<StudentNotiModel> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // while leaving the attaching to RecyclerView.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_assignment_report_adapter, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int i) {
        final StudentNotiModel feedItem = feedItemList.get(i);
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss";
        String outputPattern = "dd MMM, yyyy ";
        String date_ = null;
        // A start date in the form yyyy-MM-dd'T'HH:mm:ss becomes two-digit day, short month name,
        // a comma, the year and a trailing space, using the device's default locale; a string that
        // fails to parse shows as empty text.
        date_ = formateDateFromstring(inputPattern, outputPattern, feedItem.getConsentstartdate());
        String subject = feedItem.getSubject();

        holder.texttitle.setText(feedItem.getPushtitle());
        holder.textdate.setText(date_);
        holder.textsubject.setText(subject);

        // The arc's maximum is the number of students the assignment went to and its progress is
        // how many read it, so a value of 12 on a maximum of 30 fills 12/30 of the arc.
        holder.arcProgress.setMax(feedItem.getStudentcount());
        holder.arcProgress.setProgress(feedItem.getReadcount());

        // The file type field is a comma-separated list, and its piece count is the attachment
        // badge: "pdf,jpg,jpg" gives 3. Both branches set both labels' visibility, so a recycled
        // row never keeps the previous item's state.
        if (feedItem.getIsfile()) {
            String fileType = feedItem.getFiletype();
            String[] split = fileType.split(",");
            int attachCount = split.length;

            holder.textfile.setVisibility(View.GONE);
            holder.textattach.setVisibility(View.VISIBLE);
            holder.textattach.setText(attachCount + "");
        } else {
            holder.textfile.setVisibility(View.VISIBLE);
            holder.textattach.setVisibility(View.GONE);
        }

        // This listener captures the item bound now, not the position, so it keeps referring to
        // the same assignment after other rows shift.
        holder.arcProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A read count of zero only shows a toast and sends no request.
                if (feedItem.getReadcount() == 0) {
                    Toast.makeText(mContext, "No Downloads Yet", Toast.LENGTH_SHORT).show();
                } else {
                    String notiid = feedItem.getConsentid();
                    String s1 = feedItem.getFK_SESSIONID();
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_student_download_details, null);
                    bottomSheetDialog.setContentView(view1);
                    final ListView listView = (ListView) view1.findViewById(R.id.listView);

                    // Sends the session id and assignment id with the fixed arguments "0" and "A".
                    // The sheet is shown right after enqueueing, so it appears empty and the list
                    // fills in when the response arrives; on a network failure it stays empty.
                    Call<DownloadStudentModel> call = userClient.getstlist("Bearer " + accesstoken, s1, notiid, "0", "A");
                    call.enqueue(new Callback<DownloadStudentModel>() {
                        @Override
                        public void onResponse(Call<DownloadStudentModel> call, Response<DownloadStudentModel> response) {

                            if (response.isSuccessful()) {

                                // Starting from an empty array means a missing body counts as no
                                // data, and a null table from the body also yields length 0 below.
                                DownloadStudentModel.Table[] table = {};
                                if (response.body() != null) {
                                    table = response.body().getTable();
                                }

                                int length;

                                if (table != null) {
                                    length = table.length;
                                } else {
                                    length = 0;
                                }


                                if (length == 0) {
                                    Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();
                                } else {
                                    String[] classRoleNo = new String[table.length];
                                    String[] stdName = new String[table.length];
                                    String[] stdNameRollNo = new String[table.length];

                                    // Each row text joins name and roll number, e.g. name Asha
                                    // with roll 12 gives "Asha (12)".
                                    for (int i = 0; i < length; i++) {
                                        classRoleNo[i] = (table[i].getClassRollNumber());
                                        stdName[i] = (table[i].getStudentName());
                                        stdNameRollNo[i] = stdName[i] + " (" + classRoleNo[i] + ")";
                                    }
                                    // morning (a to z)

                                    Arrays.sort(stdNameRollNo);
                                    // The sort runs on the joined strings with String ordering: it
                                    // is by name first, is case-sensitive, and puts roll "10"
                                    // before roll "9" for equal names.
                                    ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(stdNameRollNo));
                                    // The adapter is built on HomeActivity's static context rather
                                    // than mContext.
                                    ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(HomeActivity.context1, R.layout.item_student_download, arrayList);
                                    listView.setAdapter(adapter3);
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<DownloadStudentModel> call, Throwable t) {
                        }
                    });
                    bottomSheetDialog.show();
                }

            }
        });


        holder.iv_deleteicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is captured when the icon is tapped and passed unchanged as the item id
                // of the delete call.
                final String assignment_id = feedItem.getConsentid();

                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setTitle("DELETE");
                alertDialog.setMessage("Are you sure you want to delete this item?");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();

                                String imagesid = assignment_id;

                                // The two date arguments and "A" are fixed values sent with every
                                // delete.
                                Call<ResponseBody> call = userClient.deleteitem("Bearer " + accesstoken, imagesid, "20 Dec 2018", "20 Dec 2018", "A");

                                call.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        if (response.isSuccessful()) {
                                            if (response.body() != null) {
                                                Toast.makeText(mContext, "successfully deleted", Toast.LENGTH_SHORT).show();

                                                // The position of the deleted item is looked up at
                                                // removal time and used for the remove and the two
                                                // notify calls.
                                                int pos = feedItemList.indexOf(feedItem);
                                                // If the item is no longer in the list by the time
                                                // the response arrives, indexOf returns -1 and
                                                // nothing is removed or notified.
                                                if (pos != -1) {
                                                    feedItemList.remove(pos);
                                                    notifyItemRemoved(pos);
                                                    // Rebinding from the removed position to the end
                                                    // refreshes every row whose index shifted down by
                                                    // one.
                                                    notifyItemRangeChanged(pos, feedItemList.size());
                                                }

                                            } else {
                                                // A successful status with an empty body is reported
                                                // as a failed delete, and the row stays.
                                                Toast.makeText(mContext, "delete fail", Toast.LENGTH_SHORT).show();

                                            }

                                        } else {

                                            Toast.makeText(mContext, "fail", Toast.LENGTH_SHORT).show();
                                        }


                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        // The toast shows the throwable's toString, i.e. its class
                                        // name and message.
                                        Toast.makeText(mContext, t + "", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                // Not cancelable, so the dialog closes only through Yes or No.
                alertDialog.setCancelable(false);
                alertDialog.show();

            }
        });

        holder.textfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read when the label is tapped, so a row that moved after a
                // delete still reads its current item.
                String descrip = feedItemList.get(holder.getAdapterPosition()).getConsentdescription();
                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_teacher_report, null);
                alertDialog.setView(view1);
                TextView tx_texthw = (TextView) view1.findViewById(R.id.tx_texthw);
                tx_texthw.setText(descrip);
                ImageView image_cancel = (ImageView) view1.findViewById(R.id.image_canceltreprt);
                image_cancel.setOnClickListener(new View.OnClickListener() {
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

                String descrip = feedItemList.get(holder.getAdapterPosition()).getConsentdescription();
                String imgPath = feedItemList.get(holder.getAdapterPosition()).getImagePath();
                // Image paths are comma-separated; each piece becomes one cell in the three-column
                // grid of TeacherReportFileAttachAdapter.
                String[] split = imgPath.split(",");

                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_teacher_report, null);
                alertDialog.setView(view1);
                TextView tx_texthw = (TextView) view1.findViewById(R.id.tx_texthw);
                tx_texthw.setText(descrip);
                ImageView image_cancel = (ImageView) view1.findViewById(R.id.image_canceltreprt);

                RecyclerView recyclerView = (RecyclerView) view1.findViewById(R.id.recylerviewthomework);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

                recyclerView.setAdapter(new TeacherReportFileAttachAdapter(mContext, split));


                image_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.setCancelable(true);
                alertDialog.show();


            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return (feedItemList != null ? feedItemList.size() : 0);
    }

    /**
     * Looks up the row's views once per inflated row; the token read here lands in adapter fields
     * shared by all rows.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView textattach, texttitle, textsubject, textdate, textclass, textfile;
        public RelativeLayout r1, r2;
        LinearLayout l2;
        LinearLayout linearLayout, li_sthw;
        ArcProgress arcProgress;
        ImageView iv_deleteicon;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            // Reads the token on every holder creation, so a token changed in preferences is
            // picked up the next time a row is inflated.
            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            arcProgress = (ArcProgress) itemView.findViewById(R.id.arc_progress);
            relative1 = (RelativeLayout) itemView.findViewById(R.id.relative1);
            texttitle = (TextView) itemView.findViewById(R.id.tv_titleclass);
            textsubject = (TextView) itemView.findViewById(R.id.tx_subject);
            textdate = (TextView) itemView.findViewById(R.id.tx_assdate);

            textattach = (TextView) itemView.findViewById(R.id.tx_attach);
            textfile = (TextView) itemView.findViewById(R.id.tx_text);

            iv_deleteicon = (ImageView) itemView.findViewById(R.id.iv_deleteassign);
        }
    }

    /**
     * Parses inputDate with the input pattern and formats it with the output pattern, both in the
     * default locale. On a ParseException it logs and returns the empty string, so callers always
     * get a String.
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
