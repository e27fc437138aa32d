/*
 * Shows one row per student for entering exam marks and an attendance choice, and saves or deletes
 * each row's marks through the UserClient Retrofit service. Each bind fills the row from its
 * GetStudentListModel, sets the spinner from the stored attendance id, and shows either an
 * editable save state or a locked delete state depending on MarksStoreId. The spinner callback
 * writes the picked entry's id into the row's et2_marks view, and save and delete read the id back
 * from there. After a successful call the click handler updates the model and calls
 * notifyItemChanged, so the next bind redraws the row from it. The fields atten and attenid are
 * shared by all rows and are overwritten by every bind, pick, save and delete.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.AttendanceModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetStudentListModel;
import in.net.quarerex.ver10.imsschoolapp.model.SaveStudentModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MarksEnrtyAdapter extends RecyclerView.Adapter<MarksEnrtyAdapter.RecyclerViewHolder> {

    /**
     * Gates the body of the spinner callback; it starts true and no code in this class assigns it
     * again.
     */
    boolean isFirst = true;
    UserClient userClient;
    Retrofit retrofit;
    Retrofit.Builder builder;

    List<GetStudentListModel> feedItemList;
    List<AttendanceModel> attendanceModelList;
    Context mContext;
    String accesstoken;
    SharedPreferences sharedPreferences;
    /**
     * Upper bound for a saved mark, and a value equal to it passes: with maxmark 50, a mark of 50
     * saves and 50.5 is refused.
     */
    int maxmark;
    int attenid;
    /**
     * Sent unchanged with every save and delete request.
     */
    String termsubid;
    /**
     * Spinner labels. subjectdataid must be parallel to this array, with the same length and
     * order, because a spinner position is used directly as an index into subjectdataid.
     */
    String[] subjectdata;
    /**
     * Label of the most recent spinner pick in any row, compared with "P" in the save check.
     */
    String atten;
    int[] subjectdataid;

    public MarksEnrtyAdapter(Context mContext, List<GetStudentListModel> feedItemList,
                             int maxmark, String termsubid, String[] subjectdata, int []subjectdataid) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
        this.maxmark = maxmark;
        this.termsubid = termsubid;
        this.subjectdata=subjectdata;
        this.subjectdataid=subjectdataid;

        // Each adapter builds its own Retrofit instance with a Gson converter, so request results
        // are mapped by Gson into the model classes.
        builder = new Retrofit.Builder()
                .baseUrl("https://school-portal.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.marks_entry_adapter, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The row model is captured as final so the listeners below update the same object that
        // this bind displayed.
        final GetStudentListModel feedItem = feedItemList.get(position);
        final String stuname = feedItem.getStudentName();
        final String stunumber = feedItem.getClassRollNumber();
        final int attid = feedItem.getFK_AttendanceId();

        holder.textrno.setText(stunumber);
        holder.textstn.setText(stuname);

        Log.i("qweqwrfvkmkldfjg",String.valueOf(attid));

        // An attendance id of 0 means none is stored, so the spinner starts on its first entry.
        // Otherwise the id is used as a 1-based spinner position: id 3 selects index 2 and copies
        // subjectdataid[2] into et2_marks. An id above subjectdataid.length would throw
        // ArrayIndexOutOfBoundsException.
        if(attid==0)
        {
            holder.spinner.setSelection(0);
            attenid = subjectdataid[0];
        }else {
            holder.spinner.setSelection(attid-1);
            attenid = subjectdataid[attid-1];
            holder.et2_marks.setText(String.valueOf(attenid));
        }


        // A positive MarksStoreId marks a saved row, which shows the stored marks, locks the
        // inputs and offers only delete. Both branches set every view, because a recycled holder
        // still carries the previous row's state.
        if (feedItem.getMarksStoreId() > 0) {
            holder.bt_delete.setVisibility(View.VISIBLE);
            holder.bt_save.setVisibility(View.GONE);
            holder.editText.setText(feedItemList.get(position).getMarksObtained());
            holder.editText.setEnabled(false);
            holder.spinner.setEnabled(false);
        } else {
            holder.bt_delete.setVisibility(View.GONE);
            holder.bt_save.setVisibility(View.VISIBLE);
            holder.editText.setText("");
            holder.editText.setEnabled(true);
            holder.spinner.setEnabled(true);
        }


        // The listener is attached after setSelection, so the selection callback that follows
        // layout reaches a listener holding this row's feedItem and holder.
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isFirst) {

                    atten = holder.spinner.getSelectedItem().toString();
                    // The spinner position picks the matching id. Keeping it in et2_marks ties it
                    // to this row, not only to the shared attenid field.
                    attenid = subjectdataid[position];
                    holder.et2_marks.setText(String.valueOf(attenid));

                    // The callback runs again on every rebind, so saved rows are relocked here.
                    // For unsaved rows only the "P" entry allows typing; any other entry disables
                    // the field and fills in "0".
                    if (feedItem.getMarksStoreId() > 0) {
                        holder.editText.setEnabled(false);
                        holder.spinner.setEnabled(false);
                    } else {
                        if (atten.equals("P")) {
                            holder.editText.setEnabled(true);
                        } else {
                            holder.editText.setEnabled(false);
                            holder.editText.setText("0");
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        holder.bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String marks = holder.editText.getText().toString();
                // An empty or non-numeric et2_marks or marks is rejected with a toast.
                final double markvalue;
                try {
                    attenid = Integer.parseInt(holder.et2_marks.getText().toString());
                    markvalue = Double.parseDouble(marks);
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, "Enter Marks", Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.i("checkNumberFormat",marks+holder.et2_marks.getText().toString());
                // atten is only set once a spinner selection callback has run, which happens after
                // the first layout. Empty marks are already rejected above. For any choice other
                // than "P" the marks are "0".
                if (atten.equalsIgnoreCase("P") && marks.equals("")) {
                    Toast.makeText(mContext, "Enter Marks", Toast.LENGTH_SHORT).show();
                } else if (markvalue > maxmark) {
                    Toast.makeText(mContext, "Marks Cannot Greater Then MaxMarks", Toast.LENGTH_SHORT).show();
                } else {
                    // The ids for the request come from the row model, not from the views.
                    final String studentid = feedItem.getFK_StudentId();
                    final String sessionid = feedItem.getFK_SessionId();
                    final String sectionid = feedItem.getFK_SectionId();
                    final String classid = feedItem.getfK_ClassId();

                    // Sends the bearer token read by the view holder, the row's ids, termsubid,
                    // the attendance id parsed above and the marks as typed; the trailing 0 and
                    // "I" are passed as fixed values.
                    Call<List<SaveStudentModel>> call = userClient.savemarks("Bearer " + accesstoken,
                            studentid, sessionid, sectionid, classid, termsubid, attenid,marks,0,"I");
                    call.enqueue(new Callback<List<SaveStudentModel>>() {
                        @Override
                        public void onResponse(Call<List<SaveStudentModel>> call, Response<List<SaveStudentModel>> response) {
                            // A non-successful HTTP response ends here with no message. Only a
                            // successful response with a non-empty list counts as saved, and a
                            // null body is treated as an empty list.
                            if (response.isSuccessful()) {
                                List<SaveStudentModel> saveStudentModels = response.body();
                                int listSize = saveStudentModels != null ? saveStudentModels.size() : 0;
                                if (listSize >= 1) {
                                    holder.bt_delete.setVisibility(View.VISIBLE);
                                    holder.bt_save.setVisibility(View.GONE);
                                    holder.editText.setEnabled(false);
                                    holder.spinner.setEnabled(false);
                                    holder.editText.setText(marks);

                                    // The saved state is recorded in the model so that a rebind
                                    // after recycling reproduces it. Bind only tests MarksStoreId
                                    // > 0, so 1 is enough to mark the row as saved.
                                    feedItem.setFK_AttendanceId(attenid);
                                    feedItem.setMarksObtained(marks);
                                    feedItem.setMarksStoreId(1);
                                    // getAdapterPosition is read at response time, so the row that
                                    // is redrawn is where this holder sits now, even if rows moved
                                    // while the call was in flight.
                                    notifyItemChanged(holder.getAdapterPosition());
                                } else {
                                    Toast.makeText(mContext, "Save Fail", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<List<SaveStudentModel>> call, Throwable t) {
                            Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                        }

                    });
                }
            }
        });

        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete identifies the record by the same ids, termsubid and attendance id that
                // save sends.
                final String studentid = feedItem.getFK_StudentId();
                final String sessionid = feedItem.getFK_SessionId();
                final String sectionid = feedItem.getFK_SectionId();
                final String classid = feedItem.getfK_ClassId();
                // the row's own attendance id, which the bind or the last pick left in et2_marks
                attenid = Integer.parseInt(holder.et2_marks.getText().toString());

                // Uses the same argument order as save, with marks "0", 0 and "D". Any successful
                // status counts as deleted; the body is not read.
                Call<ResponseBody> call = userClient.deletemarks("Bearer " + accesstoken,
                        studentid, sessionid, sectionid, classid, termsubid, attenid,"0",0,"D");
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            holder.bt_save.setVisibility(View.VISIBLE);
                            holder.bt_delete.setVisibility(View.GONE);
                            holder.editText.setEnabled(true);
                            holder.spinner.setEnabled(true);
                            holder.editText.setText("");

                            // Clearing the model returns the row to its unsaved state; id 0 puts
                            // the spinner back on its first entry at the next bind.
                            feedItem.setFK_AttendanceId(0);
                            feedItem.setMarksObtained("");
                            feedItem.setMarksStoreId(0);
                            notifyItemChanged(holder.getAdapterPosition());
                        } else {
                            Toast.makeText(mContext, "Delete Fail", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                    }

                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of a NullPointerException.
        return feedItemList != null ? feedItemList.size() : 0;
    }

    /**
     * Looks up the row views once per holder and gives each spinner its attendance choices.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView textstn,textrno;
        Spinner spinner;
        EditText editText;
        TextView et2_marks;
        Button bt_save,bt_delete;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            // Each new holder rereads the token into the adapter-wide accesstoken field, so save
            // and delete send the token that was stored when the latest holder was created.
            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken= sharedPreferences.getString("accesstoken", "");
            textstn=(TextView)itemView.findViewById(R.id.textViewName);
            textrno=(TextView)itemView.findViewById(R.id.textViewRN);
            spinner = (Spinner)itemView.findViewById(R.id.spinnerAtt);
            editText = (EditText)itemView.findViewById(R.id.et_marks);
            bt_save = (Button)itemView.findViewById(R.id.buttonSave);
            bt_delete=(Button)itemView.findViewById(R.id.buttondelete);
            et2_marks = itemView.findViewById(R.id.et2_marks);

            // The labels are copied into a new list for each holder's spinner adapter. The adapter
            // is built with HomeActivity.context1 rather than mContext.
            List<String> mStringList = new ArrayList<>();
            mStringList.addAll(Arrays.asList(subjectdata));

            ArrayAdapter mArrayAdapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.new_spinner_layout, mStringList);
            spinner.setAdapter(mArrayAdapter);
        }
    }
}
