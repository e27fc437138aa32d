/*
 * Lists the students of a section for one term with their roll number, name and two counts,
 * present days and working days, and saves or deletes each student's attendance through
 * submittermstudentlist. A row whose attendanceID is above zero counts as saved: both fields are
 * locked and only Delete shows. Otherwise the fields are editable, working days is prefilled with
 * mm, and only Save shows. Save sends action "I" with the typed values and the adapter's tid.
 * Delete sends "D" with zeros and the row's own term id. After either succeeds, the row's model
 * item is updated and the whole list is rebound, so onBindViewHolder decides the final look of
 * each row.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.TermStudentListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TermAttendanceAdapter extends RecyclerView.Adapter<TermAttendanceAdapter.RecyclerViewHolder> {
    /**
     * One Retrofit client is built in the constructor and reused for every row's save and delete
     * calls.
     */
    UserClient userClient;
    Context mContext;
    TermStudentListModel.Table[] feedItemList;
    SharedPreferences sharedPreferences;
    /**
     * Shared by all rows and overwritten from the clicked item just before each request.
     */
    int attenid;
    String atten;
    /**
     * Filled from shared preferences whenever a holder is created. It is the same field for every
     * row.
     */
    String accesstoken;

    String tid;

    Retrofit retrofit;
    Retrofit.Builder builder;
    /**
     * mm is the default working-days value shown in unsaved rows and in rows whose attendance was
     * deleted.
     */
    int mm;


    public TermAttendanceAdapter(Context mContext, TermStudentListModel.Table[] feedItemList, int mm, String tid) {
        builder = new Retrofit.Builder().baseUrl("https://quarerex.com/ver32/").addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
        this.mContext = mContext;
        this.feedItemList = feedItemList;
        this.mm = mm;
        this.tid = tid;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.term_attendance_adapter, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        final String studentName = feedItemList[position].getStudentName();
        final String classRollNumber = feedItemList[position].getClassRollNumber();
        int attendanceID = feedItemList[position].getAttendanceID();

        holder.textrno.setText(classRollNumber);
        holder.textstn.setText(studentName);

        // The check on attendanceID alone chooses between the locked saved layout and the editable
        // unsaved layout.
        if (attendanceID > 0) {
            holder.bt_delete.setVisibility(View.VISIBLE);
            holder.bt_save.setVisibility(View.GONE);
            holder.editText.setText(feedItemList[position].getPresentDays() + "");
            holder.editText.setEnabled(false);
            holder.editText2.setText(feedItemList[position].getWorkingDays() + "");
            holder.editText2.setEnabled(false);



        } else {
            holder.bt_delete.setVisibility(View.GONE);
            holder.bt_save.setVisibility(View.VISIBLE);
            // Clearing present days stops a recycled holder from showing another student's typed
            // value.
            holder.editText.setText("");

            holder.editText.setEnabled(true);
            holder.editText2.setText(mm + "");
            holder.editText2.setEnabled(true);

        }
        // The listener is attached again on each bind, so it always works with the holder's
        // current views.
        holder.bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = holder.editText.getText().toString();
                String maxvalue = holder.editText2.getText().toString();
                // An empty present-days field is caught here before any parsing.
                if (value.equals("")) {
                    Toast.makeText(mContext, "Enter Attendance", Toast.LENGTH_SHORT).show();
                } else {
                    // Non-numeric input or an empty maxvalue is rejected with a toast. The check
                    // only stops present days from being greater
                    // than working days, so present 20 with working 22 is accepted.
                    final int finalvalue;
                    final int mvalue;
                    try {
                        finalvalue = Integer.parseInt(value);
                        mvalue = Integer.parseInt(maxvalue);
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, maxvalue.equals("") ? "Enter Meeting Days" : "Enter Attendance", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (finalvalue > mvalue) {
                        Toast.makeText(mContext, "Present Attendance Cannot Greater Then Total Attendance", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reads through getAdapterPosition() instead of the captured bind
                        // position, so the click acts on the row's current item. A holder that is
                        // no longer bound gives -1 and the click is ignored.
                        final int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        final TermStudentListModel.Table item = feedItemList[pos];
                        attenid = item.getAttendanceID();
                        // getAdapterPosition is read again here. It still equals pos, because
                        // nothing in between changes it.
                        String studentId = feedItemList[holder.getAdapterPosition()].getStudentId();
                        String fk_SessionID = feedItemList[holder.getAdapterPosition()].getFK_SessionID();
                        String fk_SectionID = feedItemList[holder.getAdapterPosition()].getFK_SectionID();

                        // attenid is 0 for a row that has never been saved. maxvalue and value are
                        // sent as the strings typed in the fields, and "I" marks the request as a
                        // save.
                        userClient.submittermstudentlist("Bearer " + accesstoken, attenid, fk_SessionID, tid, fk_SectionID, studentId, maxvalue, value, "I").enqueue(new Callback<TermStudentListModel>() {
                            @Override
                            public void onResponse(Call<TermStudentListModel> call, Response<TermStudentListModel> response) {
                                if (response.isSuccessful()) {
                                    TermStudentListModel rc = response.body();
                                    if(rc!=null) {
                                        int ll = rc.getTable().length;
                                        Log.i("TermListLength", String.valueOf(ll));

                                        // Success is judged by the returned table having at least
                                        // one row. A null body or an error status shows nothing at
                                        // all.
                                        if (ll >= 1) {
                                            holder.bt_delete.setVisibility(View.VISIBLE);
                                            holder.bt_save.setVisibility(View.GONE);
                                            holder.editText.setEnabled(false);
                                            holder.editText2.setEnabled(false);
                                            holder.editText.setText(value);
                                            holder.editText2.setText(maxvalue);
                                            // Any value above zero makes the next bind treat the
                                            // row as saved, so the row locks and shows Delete.
                                            item.setAttendanceID(1);
                                            item.setPresentDays(finalvalue);
                                            item.setWorkingDays(mvalue);

                                            // Every row is rebound from feedItemList, so the
                                            // direct view changes above are only a short-lived
                                            // duplicate of what the bind produces.
                                            notifyDataSetChanged();
                                        } else {
                                            Toast.makeText(mContext, "Save Fail", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<TermStudentListModel> call, Throwable t) {
                                Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });


        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same position check as in Save: a holder that is no longer bound does nothing.
                final int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                final TermStudentListModel.Table item = feedItemList[pos];
                attenid = item.getAttendanceID();
                String studentId = feedItemList[holder.getAdapterPosition()].getStudentId();
                String fk_SessionID = feedItemList[holder.getAdapterPosition()].getFK_SessionID();
                String fk_SectionID = feedItemList[holder.getAdapterPosition()].getFK_SectionID();
                String fk_TermID = feedItemList[holder.getAdapterPosition()].getFK_TermID();
                // Delete takes the term id from the row's own item rather than from tid, and sends
                // "0" for both counts with action "D".
                userClient.submittermstudentlist("Bearer " + accesstoken, attenid, fk_SessionID, fk_TermID, fk_SectionID, studentId, "0", "0", "D").enqueue(new Callback<TermStudentListModel>() {
                    @Override
                    public void onResponse(Call<TermStudentListModel> call, Response<TermStudentListModel> response) {
                        // Any successful status counts as deleted. The body is not checked.
                        if (response.isSuccessful()) {
                            holder.bt_save.setVisibility(View.VISIBLE);
                            holder.bt_delete.setVisibility(View.GONE);
                            holder.editText.setEnabled(true);
                            holder.editText2.setEnabled(true);
                            // The "0" lasts only until the rebind. attendanceID is then 0, so the
                            // bind clears present days to "" and sets working days to mm.
                            holder.editText.setText("0");
                            holder.editText2.setText(mm +"");
                            item.setAttendanceID(0);
                            item.setPresentDays(0);
                            item.setWorkingDays(0);
                            notifyDataSetChanged();

                        } else {
                            Toast.makeText(mContext, "Delete Fail", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<TermStudentListModel> call, Throwable t) {
                        Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (feedItemList != null ? feedItemList.length : 0);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView textstn;
        TextView textrno;
        EditText editText2;
        EditText editText;
        Button bt_save, bt_delete;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each new holder reads the token again, with "" if it is missing, and stores it in
            // the adapter field that every row uses.
            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            textstn = itemView.findViewById(R.id.textViewName);
            textrno = itemView.findViewById(R.id.textViewRN);
            editText2 = itemView.findViewById(R.id.et_toatt);
            editText = itemView.findViewById(R.id.et_patt);
            bt_save = itemView.findViewById(R.id.buttonSave);
            bt_delete = itemView.findViewById(R.id.buttondelete);

        }
    }
}
