/*
 * Lists the students of a class section so a grade can be picked, saved or removed per student for
 * one term subject. Each row shows roll number and name and a spinner filled from subjectdata,
 * while subjectdataid holds the grade id at the same index. The chosen grade id lives on the
 * student model, whose MarksStoreId decides whether a row binds as saved (locked spinner, delete
 * button) or unsaved (save button). Save and delete call UserClient with the bearer token read
 * from shared preferences when a holder is built, update the model on success and rebind the whole
 * list.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.GetGradeModel;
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

public class GardeEntryAdapter extends RecyclerView.Adapter<GardeEntryAdapter.RecyclerViewHolder>{

    Context mContext;
    /**
     * Besides display data, each model holds the row's picked grade id and saved flag, which is
     * what lets a row keep its state across rebinds.
     */
    List<GetStudentListModel> feedItemList;

    UserClient userClient;
    /**
     * Initializers run before the constructor, so retrofit exists when userClient is created from
     * it.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://school-portal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();

    /**
     * accesstoken is filled by every holder constructor, so it is set before any row's button can
     * be tapped.
     */
    String atten,accesstoken;

    List<GetGradeModel> attendanceModelList;

    /**
     * Labels shown in every spinner, and the grade ids at the same indexes; both arrays must have
     * equal length.
     */
    String[] subjectdata;
    int[] subjectdataid;

    /**
     * Term subject id sent with every save and delete.
     */
    String termsubid;

    /**
     * The attendance id of the row whose delete was tapped last; a delete sends it.
     */
    int attenid;

    /**
     * Assigned in the holder constructor, not here.
     */
    SharedPreferences sharedPreferences;

    public GardeEntryAdapter(Context context, List<GetStudentListModel> feedItemList, String termsubid, String[] subjectdata, int[] subjectdataid) {
        mContext = context;
        this.feedItemList = feedItemList;
        this.termsubid = termsubid;
        this.subjectdata=subjectdata;
        this.subjectdataid=subjectdataid;

        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(mContext).inflate(R.layout.item_grade_entry_adapter, null);
        GardeEntryAdapter.RecyclerViewHolder viewHolder = new GardeEntryAdapter.RecyclerViewHolder(contactView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final GetStudentListModel feedItem = feedItemList.get(position);
        String stname = feedItem.getStudentName();
        String rno = feedItem.getClassRollNumber();
        feedItem.getFK_AttendanceId();
        holder.textrno.setText(rno);
        holder.textstn.setText(stname);

        // Set on each bind so picks write into this row's model, not the model a recycled holder
        // showed before.
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Assumes subjectdataid runs parallel to subjectdata, the spinner's items, so
                // index i is a valid position in both. The row keeps its pick across rebinds.
                feedItem.setFK_GradeId(subjectdataid[i]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // A positive MarksStoreId means a grade is stored. Example: subjectdataid {11, 12, 13}
        // with stored grade 12 selects index 1 and locks the spinner.
        if (feedItem.getMarksStoreId() > 0){
            holder.bt_delete.setVisibility(View.VISIBLE);
            holder.bt_save.setVisibility(View.GONE);
            // If the stored grade id is not in subjectdataid, the spinner keeps its previous
            // selection.
            for (int i = 0;i<subjectdata.length;i++){
                if (feedItem.getFK_GradeId() == subjectdataid[i]){
                    holder.spinner.setSelection(i);
                    holder.spinner.setEnabled(false);
                    break;
                }
            }
        }else {
            holder.bt_delete.setVisibility(View.GONE);
            holder.bt_save.setVisibility(View.VISIBLE);
            holder.spinner.setEnabled(true);
            // The grade picked in this row before a rebind, else the first.
            int picked = 0;
            // With no break, the last matching index wins. Example: subjectdataid {11, 12, 13} and
            // grade id 13 give picked 2; grade id 0, as after a delete, matches none unless an id
            // is 0, and leaves picked at 0.
            for (int i = 0;i<subjectdata.length;i++){
                if (feedItem.getFK_GradeId() == subjectdataid[i]) picked = i;
            }
            holder.spinner.setSelection(picked);
        }

        holder.bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Grade entries always send a mark of "0" with the fixed 1 and "G" arguments; only
                // gradeid varies.
                String mark = "0";
                String stid = feedItem.getFK_StudentId();
                String sessionid = feedItem.getFK_SessionId();
                String secid = feedItem.getFK_SectionId();
                String classid = feedItem.getfK_ClassId();
                // Reads the spinner, not the model. With an empty subjectdata nothing is selected,
                // the position is -1 and this index throws.
                final int gradeid = subjectdataid[holder.spinner.getSelectedItemPosition()];
                retrofit2.Call<List<SaveStudentModel>> call = userClient.savemarks( "Bearer "+accesstoken, stid, sessionid, secid, classid, termsubid, 1, mark,gradeid,"G");
                call.enqueue(new Callback<List<SaveStudentModel>>() {
                    @Override
                    public void onResponse(Call<List<SaveStudentModel>> call, Response<List<SaveStudentModel>> response) {
                        // A non-successful response changes nothing and shows no message.
                        if (response.isSuccessful()){
                            holder.bt_delete.setVisibility(View.VISIBLE);
                            holder.bt_save.setVisibility(View.GONE);
                            holder.spinner.setEnabled(false);

                            // Marks the model as saved so the next bind takes the locked branch;
                            // the attendance id of 1 is the value a later delete sends.
                            feedItem.setMarksStoreId(1);
                            feedItem.setFK_GradeId(gradeid);
                            feedItem.setFK_AttendanceId(1);
                            // Rebinds every row, which reapplies the button and spinner state from
                            // the models.
                            notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(Call<List<SaveStudentModel>> call, Throwable t) {
                        Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String stid = feedItem.getFK_StudentId();
                String sessionid = feedItem.getFK_SessionId();
                String secid = feedItem.getFK_SectionId();
                String classid = feedItem.getfK_ClassId();
                // Read from the model, which a successful save in this adapter sets to 1.
                attenid = feedItem.getFK_AttendanceId();

                // Uses the same argument order as the save, with mark "0", the row's stored grade
                // id and type "D".
                retrofit2.Call<ResponseBody> call = userClient.deletemarks( "Bearer "+accesstoken, stid, sessionid, secid, classid, termsubid, attenid, "0",feedItem.getFK_GradeId(),"D");
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response.isSuccessful()){
                            holder.bt_save.setVisibility(View.VISIBLE);
                            holder.bt_delete.setVisibility(View.GONE);
                            holder.spinner.setEnabled(true);

                            // Resetting to 0 sends the row back to the unsaved branch on the
                            // rebind below, where the spinner falls to the first grade unless an
                            // id equals 0.
                            feedItem.setMarksStoreId(0);
                            feedItem.setFK_GradeId(0);
                            notifyDataSetChanged();
                        }else {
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
        if(feedItemList != null)
            return feedItemList.size();
        return 0;
    }

    /**
     * Non-static, so each holder reads mContext and subjectdata. Each holder builds its own
     * spinner adapter once when inflated and refreshes the adapter's sharedPreferences and
     * accesstoken fields.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView textstn,textrno;
        Spinner spinner;
        Button bt_save,bt_delete;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");

            textstn = (TextView) itemView.findViewById(R.id.textViewName);
            textrno = (TextView) itemView.findViewById(R.id.textViewRN);
            spinner = itemView.findViewById(R.id.spinnerAtt);
            bt_save = itemView.findViewById(R.id.buttonSave);
            bt_delete = itemView.findViewById(R.id.buttondelete);


            List<String> list = new ArrayList<String>();
            // Copies into an ArrayList so the spinner adapter gets a growable list independent of
            // the subjectdata array.
            list.addAll(Arrays.asList(subjectdata));
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.new_spinner_layout, list);
            spinner.setAdapter(spinnerArrayAdapter);

        }
    }
}
