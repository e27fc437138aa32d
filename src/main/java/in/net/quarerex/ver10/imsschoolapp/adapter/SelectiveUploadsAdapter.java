/*
 * Lists students as rows and lets the user create, remove or view a per-student upload record on a
 * server, using the staff, subject, title, description, dates, option name, flags and multipart
 * file parts given to the constructor. onBindViewHolder fills each row and shows either Save or
 * Delete, depending on whether the row's assignment id is zero. Each of the row's three click
 * handlers copies the row's ids into fields shared by the whole adapter and then starts Retrofit
 * calls. Those calls run one after another: Save posts and then reloads the details, Delete loads
 * the details to find the id and then posts a delete, and a tap on the name loads the details and
 * opens a dialog with up to four attachments. Replies change the row's buttons and the shared
 * tableData array, and notifyDataSetChanged then rebinds every row.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.SelectiveUploadsModel;
import in.net.quarerex.ver10.imsschoolapp.utility.DownloadTask;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RecyclerView adapter over a fixed array of rows. Its own fields act as scratch space for every
 * row's click handlers, so a click on one row overwrites values that a reply started by another
 * row may still read.
 */
public class SelectiveUploadsAdapter  extends RecyclerView.Adapter<SelectiveUploadsAdapter.RecyclerViewHolder>{

    /**
     * Used to inflate rows and dialogs, show toasts and start DownloadTask, so it must be able to
     * host an AlertDialog.
     */
    Context context;
    /**
     * Holds only the most recently inflated row view. Each call to onCreateViewHolder replaces it.
     */
    View view;
    /**
     * Retrofit proxy built once in the constructor and shared by every save, delete and details
     * request.
     */
    UserClient userClient;
    Retrofit.Builder builder;
    Retrofit retrofit;
    /**
     * The rows shown by the adapter. They are changed in place when a save or delete succeeds:
     * setAssignmentid stores the server id, or 0, and the change survives the rebind that follows.
     */
    SelectiveUploadsModel.Table[] tableData;
    /**
     * Values given to the constructor (staff, subject, dates, title, description, upload type,
     * option name) go into every post. The imgType/imgPath fields hold the attachment data of the
     * most recently opened detail dialog, and the image click handlers read them only when tapped.
     * optionName is also overwritten by the Delete and name-tap handlers.
     */
    String accessToken, imgType, imgPath, staffName, subjectName, entryDate, title, workDesc,
            uploadType, startDate, endDate, optionName, imgType1, imgType2, imgType3, imgType4,
            imgPath1, imgPath2, imgPath3, imgPath4, studentName;
    /**
     * Results of splitting the comma-separated attachment type and path strings. The two arrays
     * are read by the same index, so the path list must have at least as many entries as the type
     * list.
     */
    String[] splitImgType, splitImgPath;
    /**
     * isFile picks between the multipart and the plain post when saving. The other three flags are
     * passed unchanged to every post and details request.
     */
    boolean isAssignment, isCircular, isConsent, isFile;
    /**
     * Table from the most recent details reply. Every reply overwrites it, and handlers read it at
     * the clicked row's adapter position.
     */
    SelectiveUploadsModel.Table[] modelTable;
    /**
     * The row ids are copied from the clicked row before each request. assignmentId starts with
     * the constructor's value, but each click replaces it with the row's value or the server's
     * value.
     */
    int assignmentId, classId, sectionId, studentId, sessionId, subjectId;
    /**
     * Multipart bodies sent only by the file-upload save. The same list goes with every student's
     * save.
     */
    List<MultipartBody.Part> parts;


    /**
     * Stores the shared request values and builds the HTTP client. tableData may be null, in which
     * case getItemCount reports 0 rows.
     */
    public SelectiveUploadsAdapter(Context context, SelectiveUploadsModel.Table[] tableData, String accessToken,
                                   boolean isFile, boolean isAssignment, boolean isCircular, boolean isConsent,
                                   List<MultipartBody.Part> parts, String staffName, String subjectName, String entryDate,
                                   String title, String workDesc
            , String uploadType, String startDate, String endDate, int subjectId,
                                   String optionName, int assignmentId){
        this.context = context;
        this.tableData = tableData;
        this.accessToken = accessToken;
        this.isFile = isFile;
        this.isAssignment = isAssignment;
        this.isCircular = isCircular;
        this.isConsent = isConsent;
        this.parts = parts;
        this.staffName = staffName;
        this.subjectName = subjectName;
        this.entryDate = entryDate;
        this.title = title;
        this.workDesc = workDesc;
        this.uploadType = uploadType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.subjectId = subjectId;
        this.optionName = optionName;
        this.assignmentId = assignmentId;
        // Gson converts JSON replies into SelectiveUploadsModel for the details calls. Post
        // replies stay raw ResponseBody objects.
        builder = new Retrofit.Builder()
                .baseUrl("https://portal.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        // Builds the UserClient proxy. Its declared endpoints, resolved against the base URL
        // above, are called by every click handler.
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, and the view is also kept in the shared view field.
        view = LayoutInflater.from(context).inflate(R.layout.selective_uploads_adapter_layout,null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // Labels come straight from the row. Class and section are joined with a hyphen, so class
        // "5" and section "B" show as "5-B".
        holder.tv_admissionNumber.setText(tableData[position].getAdmissionNumber());
        holder.tv_studentName.setText(tableData[position].getStudentName());
        holder.tv_classSection.setText(tableData[position].getClassname() + "-" + tableData[position].getSectionname());
        // Visibility is set on every bind, because holders are reused across rows and would
        // otherwise keep the previous row's buttons. An id of 0 shows Save only, and any other
        // value, including negative ones, shows Delete only.
        if(tableData[position].getAssignmentid() == 0){
            holder.buttondelete.setVisibility(View.GONE);
            holder.buttonSave.setVisibility(View.VISIBLE);
        }else if(tableData[position].getAssignmentid() != 0){
            holder.buttondelete.setVisibility(View.VISIBLE);
            holder.buttonSave.setVisibility(View.GONE);
        }
        // Save handler: posts the record for this student, then reloads the details to learn the
        // id the server gave it.
        holder.buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the row's keys into the shared fields that the request and its callbacks
                // read. studentName is set here but is not sent in the post.
                studentName = tableData[position].getStudentName().trim();
                sessionId = tableData[position].getfK_ClassSessionId();
                classId = tableData[position].getClassid();
                sectionId = tableData[position].getfK_ClassSectionId();
                studentId = tableData[position].getStudentId();
                // When Save is visible the row's id is 0 (see the bind logic above), so the post
                // normally carries assignmentId 0.
                assignmentId = tableData[position].getAssignmentid();
                // With isFile true the multipart endpoint is used and parts go with the request.
                // Otherwise the same fields are posted without files.
                if(isFile){
                    // The literals false, 0, true and 0 are fixed for every student, entryDate is
                    // sent twice, and the final code is "I". Only the Delete handler sends "D" in
                    // that position.
                    Call<ResponseBody> call = userClient.postSelectiveUploadsWithFile("Bearer " + accessToken,
                            staffName, subjectName, assignmentId, sessionId, classId, sectionId, studentId,
                            subjectId, entryDate, isFile, optionName, workDesc, title, isAssignment, isCircular,
                            isConsent, startDate, endDate,
                            false, 0,
                            uploadType, true, 0,
                            entryDate, "I", parts
                    );
                    // Asynchronous. Retrofit on Android delivers onResponse and onFailure on the
                    // main thread, so the callbacks can touch views directly.
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Log.i("devLog", String.valueOf(response));
                            // isSuccessful is true only for a 2xx status. Any other status takes
                            // the else branch and leaves Save showing.
                            if(response.isSuccessful()){
                                Toast.makeText(context,"Data Uploaded Successfully", Toast.LENGTH_SHORT).show();
                                // The buttons are swapped at once on the holder. The rebind after
                                // the details reload then sets them again from the stored id.
                                holder.buttonSave.setVisibility(View.GONE);
                                holder.buttondelete.setVisibility(View.VISIBLE);
                                // Reloads the list for the same session, class, section, subject,
                                // option and date, because the new id must come from the server
                                // before Delete can be used.
                                Call<SelectiveUploadsModel> call1 = userClient.getSelectiveUploadDetails("Bearer " + accessToken,
                                        String.valueOf(sessionId), String.valueOf(classId), String.valueOf(sectionId), String.valueOf(subjectId),
                                        optionName, isAssignment, isCircular, isConsent, entryDate,"A");
                                call1.enqueue(new Callback<SelectiveUploadsModel>() {
                                    @Override
                                    public void onResponse(Call<SelectiveUploadsModel> call, Response<SelectiveUploadsModel> response) {
                                        if(response.isSuccessful()){
                                            // Overwrites the shared modelTable. A successful reply
                                            // with a null body would fail at getTable.
                                            modelTable = response.body().getTable();
                                            // An empty table leaves tableData unchanged. The row
                                            // keeps id 0, so the next rebind brings Save back.
                                            if(modelTable.length > 0) {
                                                // Takes the entry at the same adapter position, so
                                                // the reply must list rows in the same order as
                                                // tableData and have at least position + 1 entries.
                                                // For example, clicking row 3 reads modelTable[3].
                                                tableData[position].setAssignmentid(modelTable[position].getAssignmentid());
                                                // Rebinds every row, so this row's buttons follow
                                                // the stored id rather than the swap made above.
                                                notifyDataSetChanged();
                                            }
                                        }
                                    }

                                    // A failed reload shows nothing and leaves the Delete button
                                    // that was just shown, while tableData still holds 0 for the
                                    // row.
                                    @Override
                                    public void onFailure(Call<SelectiveUploadsModel> call, Throwable t) {

                                    }
                                });
                            }else {
                                // A non-2xx reply restores Save, so the user can try again with
                                // the same shared values.
                                Toast.makeText(context,"Data Uploading error", Toast.LENGTH_SHORT).show();
                                holder.buttonSave.setVisibility(View.VISIBLE);
                                holder.buttondelete.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Network or conversion failure: the same reset as a non-2xx reply,
                            // with a different message.
                            Toast.makeText(context,"Something went wrong", Toast.LENGTH_SHORT).show();
                            holder.buttonSave.setVisibility(View.VISIBLE);
                            holder.buttondelete.setVisibility(View.GONE);
                        }
                    });
                }else {
                    // Same arguments as the multipart post except parts, so a change to the field
                    // order must be made in both calls, and in the Delete handler's post.
                    Call<ResponseBody> call = userClient.postSelectiveUploads("Bearer " + accessToken,
                            staffName, subjectName, assignmentId, sessionId, classId, sectionId, studentId,
                            subjectId, entryDate, isFile, optionName, workDesc, title, isAssignment, isCircular,
                            isConsent, startDate, endDate,
                            false, 0,
                            uploadType, true, 0,
                            entryDate, "I"
                    );
                    // Same handling as the multipart save: swap the buttons, then reload the
                    // details to store the new id.
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Logs the raw Response, which holds the status and URL but not the
                            // body.
                            Log.i("jgdfgdfgdfgfd",String.valueOf(response));
                            // The success branch matches the multipart branch step for step,
                            // including the reload that copies the server id.
                            if(response.isSuccessful()){
                                Toast.makeText(context,"Data Uploaded Successfully", Toast.LENGTH_SHORT).show();
                                holder.buttonSave.setVisibility(View.GONE);
                                holder.buttondelete.setVisibility(View.VISIBLE);
                                // Reload keyed by the shared session, class, section and subject
                                // fields, which the click copied from the row moments earlier.
                                Call<SelectiveUploadsModel> call1 = userClient.getSelectiveUploadDetails("Bearer " + accessToken,
                                        String.valueOf(sessionId), String.valueOf(classId), String.valueOf(sectionId), String.valueOf(subjectId),
                                        optionName, isAssignment, isCircular, isConsent, entryDate,"A");
                                call1.enqueue(new Callback<SelectiveUploadsModel>() {
                                    @Override
                                    public void onResponse(Call<SelectiveUploadsModel> call, Response<SelectiveUploadsModel> response) {
                                        if(response.isSuccessful()){
                                            modelTable = response.body().getTable();
                                            if(modelTable.length > 0) {
                                                // Same position-based lookup as in the multipart
                                                // branch. The reply must list students in
                                                // tableData's order.
                                                tableData[position].setAssignmentid(modelTable[position].getAssignmentid());
                                                notifyDataSetChanged();
                                            }
                                        }
                                    }

                                    // A silent failure leaves Delete showing and the stored id at
                                    // 0.
                                    @Override
                                    public void onFailure(Call<SelectiveUploadsModel> call, Throwable t) {

                                    }
                                });
                            }else {
                                // Restores Save after a rejected post.
                                Toast.makeText(context,"Data Uploading error", Toast.LENGTH_SHORT).show();
                                holder.buttonSave.setVisibility(View.VISIBLE);
                                holder.buttondelete.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Transport failure also restores Save.
                            Toast.makeText(context,"Something went wrong", Toast.LENGTH_SHORT).show();
                            holder.buttonSave.setVisibility(View.VISIBLE);
                            holder.buttondelete.setVisibility(View.GONE);
                        }
                    });
                }

            }
        });

        // Delete handler: looks up the server's current id for this row first, then posts a delete
        // with it, because the row's stored id may be stale or 0.
        holder.buttondelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                studentName = tableData[position].getStudentName().trim();
                sessionId = tableData[position].getfK_ClassSessionId();
                classId = tableData[position].getClassid();
                sectionId = tableData[position].getfK_ClassSectionId();
                studentId = tableData[position].getStudentId();
                // Replaces the constructor's option name with this row's title. It stays replaced,
                // so later saves from any row also send this title.
                optionName = tableData[position].getTitle().trim();
                // Reload that supplies the assignment id the delete needs.
                Call<SelectiveUploadsModel> call1 = userClient.getSelectiveUploadDetails("Bearer " + accessToken,
                        String.valueOf(sessionId), String.valueOf(classId), String.valueOf(sectionId), String.valueOf(subjectId),
                        optionName, isAssignment, isCircular, isConsent, entryDate,"A");
                call1.enqueue(new Callback<SelectiveUploadsModel>() {
                    @Override
                    public void onResponse(Call<SelectiveUploadsModel> call, Response<SelectiveUploadsModel> response) {
                        // Logs the status line of the details reply.
                        Log.i("gshsagfjahsasd", String.valueOf(response));
                        if(response.isSuccessful()){
                            modelTable = response.body().getTable();
                            if(modelTable.length > 0) {
                                // Overwrites the shared assignmentId with the server's value at
                                // the same position. For example, Delete on row 2 uses
                                // modelTable[2].getAssignmentid().
                                assignmentId = modelTable[position].getAssignmentid();
                                // Always uses the plain endpoint, even when isFile is true, and
                                // sends "D" as the final code. The other arguments are the shared
                                // fields as they stand at this moment.
                                Call<ResponseBody> call2 = userClient.postSelectiveUploads("Bearer " + accessToken,
                                        staffName, subjectName, assignmentId, sessionId, classId, sectionId, studentId,
                                        subjectId, entryDate, isFile, optionName, workDesc, title, isAssignment, isCircular,
                                        isConsent, startDate, endDate,
                                        false, 0,
                                        uploadType, true, 0,
                                        entryDate, "D"
                                );
                                // Second request, sent only after the lookup has succeeded and
                                // found at least one row.
                                call2.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        // On a 2xx reply the row returns to its unsaved state.
                                        // Setting the id to 0 makes the rebind show Save.
                                        if(response.isSuccessful()){
                                            Toast.makeText(context,"Data Delete Successfully", Toast.LENGTH_SHORT).show();
                                            holder.buttonSave.setVisibility(View.VISIBLE);
                                            holder.buttondelete.setVisibility(View.GONE);
                                            // Resets the stored id so that the next Save on this
                                            // row posts assignmentId 0 again.
                                            tableData[position].setAssignmentid(0);
                                            notifyDataSetChanged();
                                        }
                                        else {
                                            // A rejected delete keeps Delete visible and leaves
                                            // the stored id as it was.
                                            Toast.makeText(context,"Data Deletion error", Toast.LENGTH_SHORT).show();
                                            holder.buttonSave.setVisibility(View.GONE);
                                            holder.buttondelete.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        // Transport failure of the delete: Delete stays visible
                                        // and nothing in tableData changes.
                                        Toast.makeText(context,"Something went wrong", Toast.LENGTH_SHORT).show();
                                        holder.buttonSave.setVisibility(View.GONE);
                                        holder.buttondelete.setVisibility(View.VISIBLE);
                                    }
                                });
                            }else {
                                // The lookup returned no rows, so no delete is sent and Delete
                                // stays visible.
                                Toast.makeText(context,"Data not find", Toast.LENGTH_SHORT).show();
                                holder.buttonSave.setVisibility(View.GONE);
                                holder.buttondelete.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // The lookup itself got a non-2xx status. No delete is sent.
                            Toast.makeText(context,"Something went wrong", Toast.LENGTH_SHORT).show();
                            holder.buttonSave.setVisibility(View.GONE);
                            holder.buttondelete.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SelectiveUploadsModel> call, Throwable t) {
                        // Lookup transport failure shows a toast but does not change the buttons.
                        Toast.makeText(context,"Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Tap on the student name: loads the details again and, if the row has a positive id,
        // opens a dialog with its title, description and attachments.
        holder.tv_studentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                studentName = tableData[position].getStudentName().trim();
                sessionId = tableData[position].getfK_ClassSessionId();
                classId = tableData[position].getClassid();
                sectionId = tableData[position].getfK_ClassSectionId();
                studentId = tableData[position].getStudentId();
                // Like Delete, this replaces the shared optionName with the row's title before the
                // lookup.
                optionName = tableData[position].getTitle().trim();
                // Uses the same details request as Save and Delete, keyed by the freshly copied
                // fields.
                Call<SelectiveUploadsModel> call1 = userClient.getSelectiveUploadDetails("Bearer " + accessToken,
                        String.valueOf(sessionId), String.valueOf(classId), String.valueOf(sectionId), String.valueOf(subjectId),
                        optionName, isAssignment, isCircular, isConsent, entryDate,"A");
                call1.enqueue(new Callback<SelectiveUploadsModel>() {
                    @Override
                    public void onResponse(Call<SelectiveUploadsModel> call, Response<SelectiveUploadsModel> response) {
                        // Logs the status of the details reply for this tap.
                        Log.i("gshsagfjahsasd", String.valueOf(response));
                        if(response.isSuccessful()){
                            // The shared modelTable is replaced again, and the dialog below reads
                            // only this reply's entry at the tapped position.
                            modelTable = response.body().getTable();
                            if(modelTable.length > 0) {
                                // Also overwrites the shared assignmentId, which the next save or
                                // delete may send if it does not copy a value itself first.
                                assignmentId = modelTable[position].getAssignmentid();
                                // An id of 0 or less means no record exists, and the tap then does
                                // nothing: no dialog and no toast.
                                if(assignmentId > 0) {
                                    // These locals hide the fields of the same name, so the dialog
                                    // shows the server's title and student name, not the
                                    // constructor's values.
                                    String title = modelTable[position].getTitle();
                                    String workdesc = modelTable[position].getWorkdesc();
                                    String studentName = modelTable[position].getStudentName();
                                    String classSection = modelTable[position].getClassname() + "-" + modelTable[position].getSectionname();
                                    // Decides below whether the attachment lists are parsed at
                                    // all. When it is false, all four image slots stay hidden.
                                    boolean isfile = modelTable[position].isIsfile();
                                    // A fresh dialog and layout are built on every tap, so nothing
                                    // carries over from a previous dialog except the shared
                                    // imgType and imgPath fields.
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                                    View dialogView = LayoutInflater.from(context).inflate(R.layout.selective_uploads_dialog_xml, null);
                                    dialogBuilder.setView(dialogView);

                                    TextView
                                            tv_name = (TextView) dialogView.findViewById(R.id.tv_dialog_name),
                                            tv_class = (TextView) dialogView.findViewById(R.id.tv_dialog_class),
                                            tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title),
                                            tv_description = (TextView) dialogView.findViewById(R.id.tv_dialog_description);
                                    ImageView
                                            iv_image1 = (ImageView) dialogView.findViewById(R.id.img1),
                                            iv_image2 = (ImageView) dialogView.findViewById(R.id.img2),
                                            iv_image3 = (ImageView) dialogView.findViewById(R.id.img3),
                                            iv_image4 = (ImageView) dialogView.findViewById(R.id.img4),
                                            iv_cancel = (ImageView) dialogView.findViewById(R.id.iv_cancel);
                                    // All slots start hidden, and only as many as there are parsed
                                    // attachment entries are shown below.
                                    iv_image1.setVisibility(View.GONE);
                                    iv_image2.setVisibility(View.GONE);
                                    iv_image3.setVisibility(View.GONE);
                                    iv_image4.setVisibility(View.GONE);

                                    // Fills the text views from the server entry rather than from
                                    // tableData.
                                    tv_name.setText(studentName);
                                    tv_class.setText(classSection);
                                    tv_title.setText(title);
                                    // A blank or all-space description leaves the description view
                                    // as the layout defines it.
                                    if (!workdesc.trim().equalsIgnoreCase("")) {
                                        tv_description.setText(workdesc);
                                    }
                                    if (isfile == true) {
                                        // Attachment types and paths arrive as comma-separated lists, one entry per file
                                        imgType = modelTable[position].getTypename();
                                        imgPath = modelTable[position].getImagepath();
                                        // split(",") keeps surrounding spaces, so ".jpg, .pdf"
                                        // yields ".jpg" and " .pdf", and the second entry then
                                        // matches none of the type patterns below.
                                        splitImgType = imgType.split(",");
                                        splitImgPath = imgPath.split(",");
                                        // Only 1 to 4 entries are handled. Five or more entries
                                        // fall through every branch, and all slots stay hidden.
                                        if (splitImgType.length == 4) {
                                            imgType1 = splitImgType[0];
                                            imgType2 = splitImgType[1];
                                            imgType3 = splitImgType[2];
                                            imgType4 = splitImgType[3];
                                            imgPath1 = splitImgPath[0];
                                            imgPath2 = splitImgPath[1];
                                            imgPath3 = splitImgPath[2];
                                            imgPath4 = splitImgPath[3];
                                            // matches tests the whole entry against a
                                            // regular-expression pattern. ".jpg" or ".jpeg" loads
                                            // the picture from its path, with a placeholder icon
                                            // shown while it loads.
                                            if (imgType1.matches(".jpg") || imgType1.matches(".jpeg")) {
                                                iv_image1.setVisibility(View.VISIBLE);
                                                // The cache policies skip Picasso's disk and memory
                                                // lookups, so each dialog fetches the file again
                                                // from the network.
                                                Picasso.get()
                                                        .load(imgPath1)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image1);
                                            } else if (imgType1.matches(".pdf")) {
                                                // PDF and Word entries get a fixed icon instead of a
                                                // download, because only pictures are previewed in
                                                // this dialog.
                                                iv_image1.setImageResource(R.drawable.pdf_image);
                                                iv_image1.setVisibility(View.VISIBLE);
                                            } else if (imgType1.matches(".docx") || imgType1.matches(".doc")) {
                                                iv_image1.setImageResource(R.drawable.doc_image);
                                                iv_image1.setVisibility(View.VISIBLE);
                                            } else {
                                                // An unrecognised type still shows the slot, with
                                                // whatever image the layout gives it. Tapping it
                                                // does nothing, because the click switch has no
                                                // default case.
                                                iv_image1.setVisibility(View.VISIBLE);
                                            }

                                            // Second slot: the same type rules as the first, using
                                            // the second type and path.
                                            if (imgType2.matches(".jpg") || imgType2.matches(".jpeg")) {
                                                iv_image2.setVisibility(View.VISIBLE);
                                                Picasso.get()
                                                        .load(imgPath2)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image2);
                                            } else if (imgType2.matches(".pdf")) {
                                                iv_image2.setImageResource(R.drawable.pdf_image);
                                                iv_image2.setVisibility(View.VISIBLE);
                                            } else if (imgType2.matches(".docx") || imgType2.matches(".doc")) {
                                                iv_image2.setImageResource(R.drawable.doc_image);
                                                iv_image2.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_image2.setVisibility(View.VISIBLE);
                                            }

                                            // Third slot, same rules. Its path is the third
                                            // comma-separated entry.
                                            if (imgType3.matches(".jpg") || imgType3.matches(".jpeg")) {
                                                iv_image3.setVisibility(View.VISIBLE);
                                                Picasso.get()
                                                        .load(imgPath3)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image3);
                                            } else if (imgType3.matches(".pdf")) {
                                                iv_image3.setImageResource(R.drawable.pdf_image);
                                                iv_image3.setVisibility(View.VISIBLE);
                                            } else if (imgType3.matches(".docx") || imgType3.matches(".doc")) {
                                                iv_image3.setImageResource(R.drawable.doc_image);
                                                iv_image3.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_image3.setVisibility(View.VISIBLE);
                                            }

                                            // Fourth slot, the last one the dialog can show.
                                            if (imgType4.matches(".jpg") || imgType4.matches(".jpeg")) {
                                                iv_image4.setVisibility(View.VISIBLE);
                                                Picasso.get()
                                                        .load(imgPath4)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image4);
                                            } else if (imgType4.matches(".pdf")) {
                                                iv_image4.setImageResource(R.drawable.pdf_image);
                                                iv_image4.setVisibility(View.VISIBLE);
                                            } else if (imgType4.matches(".docx") || imgType4.matches(".doc")) {
                                                iv_image4.setImageResource(R.drawable.doc_image);
                                                iv_image4.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_image4.setVisibility(View.VISIBLE);
                                            }
                                        } else if (splitImgType.length == 3) {
                                            // Three entries: slot 4 stays hidden. imgType4 and
                                            // imgPath4 keep values from any earlier dialog but
                                            // cannot be tapped while the slot is hidden.
                                            imgType1 = splitImgType[0];
                                            imgType2 = splitImgType[1];
                                            imgType3 = splitImgType[2];
                                            imgPath1 = splitImgPath[0];
                                            imgPath2 = splitImgPath[1];
                                            imgPath3 = splitImgPath[2];
                                            if (imgType1.matches(".jpg") || imgType1.matches(".jpeg")) {
                                                iv_image1.setVisibility(View.VISIBLE);
                                                Picasso.get()
                                                        .load(imgPath1)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image1);
                                            } else if (imgType1.matches(".pdf")) {
                                                iv_image1.setImageResource(R.drawable.pdf_image);
                                                iv_image1.setVisibility(View.VISIBLE);
                                            } else if (imgType1.matches(".docx") || imgType1.matches(".doc")) {
                                                iv_image1.setImageResource(R.drawable.doc_image);
                                                iv_image1.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_image1.setVisibility(View.VISIBLE);
                                            }

                                            // Second of three: same type checks as in the
                                            // four-entry case.
                                            if (imgType2.matches(".jpg") || imgType2.matches(".jpeg")) {
                                                iv_image2.setVisibility(View.VISIBLE);
                                                Picasso.get()
                                                        .load(imgPath2)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image2);
                                            } else if (imgType2.matches(".pdf")) {
                                                iv_image2.setImageResource(R.drawable.pdf_image);
                                                iv_image2.setVisibility(View.VISIBLE);
                                            } else if (imgType2.matches(".docx") || imgType2.matches(".doc")) {
                                                iv_image2.setImageResource(R.drawable.doc_image);
                                                iv_image2.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_image2.setVisibility(View.VISIBLE);
                                            }

                                            // Third and last slot used when there are three
                                            // attachments.
                                            if (imgType3.matches(".jpg") || imgType3.matches(".jpeg")) {
                                                iv_image3.setVisibility(View.VISIBLE);
                                                Picasso.get()
                                                        .load(imgPath3)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image3);
                                            } else if (imgType3.matches(".pdf")) {
                                                iv_image3.setImageResource(R.drawable.pdf_image);
                                                iv_image3.setVisibility(View.VISIBLE);
                                            } else if (imgType3.matches(".docx") || imgType3.matches(".doc")) {
                                                iv_image3.setImageResource(R.drawable.doc_image);
                                                iv_image3.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_image3.setVisibility(View.VISIBLE);
                                            }
                                        } else if (splitImgType.length == 2) {
                                            // Two entries. For example, types ".jpg,.pdf" with
                                            // paths "a,b" load path a into slot 1, put the PDF
                                            // icon in slot 2, and a later tap on slot 2 passes
                                            // path b to DownloadTask.
                                            imgType1 = splitImgType[0];
                                            imgType2 = splitImgType[1];
                                            imgPath1 = splitImgPath[0];
                                            imgPath2 = splitImgPath[1];
                                            if (imgType1.matches(".jpg") || imgType1.matches(".jpeg")) {
                                                iv_image1.setVisibility(View.VISIBLE);
                                                Picasso.get()
                                                        .load(imgPath1)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image1);
                                            } else if (imgType1.matches(".pdf")) {
                                                iv_image1.setImageResource(R.drawable.pdf_image);
                                                iv_image1.setVisibility(View.VISIBLE);
                                            } else if (imgType1.matches(".docx") || imgType1.matches(".doc")) {
                                                iv_image1.setImageResource(R.drawable.doc_image);
                                                iv_image1.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_image1.setVisibility(View.VISIBLE);
                                            }

                                            // Second of two slots: same checks as slot 1.
                                            if (imgType2.matches(".jpg") || imgType2.matches(".jpeg")) {
                                                iv_image2.setVisibility(View.VISIBLE);
                                                Picasso.get()
                                                        .load(imgPath2)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image2);
                                            } else if (imgType2.matches(".pdf")) {
                                                iv_image2.setImageResource(R.drawable.pdf_image);
                                                iv_image2.setVisibility(View.VISIBLE);
                                            } else if (imgType2.matches(".docx") || imgType2.matches(".doc")) {
                                                iv_image2.setImageResource(R.drawable.doc_image);
                                                iv_image2.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_image2.setVisibility(View.VISIBLE);
                                            }
                                        } else if (splitImgType.length == 1) {
                                            // A single entry, which is also the result for a
                                            // string without commas, since split returns the whole
                                            // string.
                                            imgType1 = splitImgType[0];
                                            imgPath1 = splitImgPath[0];
                                            // Same check as in the larger cases, applied to the
                                            // only attachment.
                                            if (imgType1.matches(".jpg") || imgType1.matches(".jpeg")) {
                                                iv_image1.setVisibility(View.VISIBLE);
                                                Picasso.get()
                                                        .load(imgPath1)
                                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                        .placeholder(R.drawable.jpg_icon)
                                                        .into(iv_image1);
                                            } else if (imgType1.matches(".pdf")) {
                                                iv_image1.setImageResource(R.drawable.pdf_image);
                                                iv_image1.setVisibility(View.VISIBLE);
                                            } else if (imgType1.matches(".docx") || imgType1.matches(".doc")) {
                                                iv_image1.setImageResource(R.drawable.doc_image);
                                                iv_image1.setVisibility(View.VISIBLE);
                                            } else {
                                                iv_image1.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    // The listeners are set even on hidden slots. They read the
                                    // shared imgType1 and imgPath1 fields when tapped, not when
                                    // the listener is created.
                                    iv_image1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A switch on strings needs an exact match, so the
                                            // entry must equal ".pdf", ".docx", ".doc", ".jpg" or
                                            // ".jpeg" with no spaces.
                                            switch (imgType1) {
                                                case ".pdf":
                                                    // Documents are handed to DownloadTask with the
                                                    // context and path. The task is only constructed
                                                    // here, and nothing else is called on it.
                                                    new DownloadTask(context, imgPath1);
                                                    break;
                                                case ".docx":
                                                    new DownloadTask(context, imgPath1);
                                                    break;
                                                case ".doc":
                                                    new DownloadTask(context, imgPath1);
                                                    break;
                                                case ".jpg":
                                                case ".jpeg":
                                                    // Pictures open a second, full-screen dialog on top
                                                    // of the details dialog.
                                                    AlertDialog.Builder imageBuilder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                                    final View imageView = LayoutInflater.from(context).inflate(R.layout.preview_image, null);
                                                    imageBuilder.setView(imageView);
                                                    PhotoView iv_previewImage = (PhotoView) imageView.findViewById(R.id.iv_preview_image);
                                                    ImageView iv_back = (ImageView) imageView.findViewById(R.id.iv_back_image);
                                                    // NO_STORE also keeps this preview bitmap out of
                                                    // Picasso's memory cache.
                                                    Picasso.get()
                                                            .load(imgPath1)
                                                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                                            .into(iv_previewImage);
                                                    final AlertDialog imgDialog = imageBuilder.create();
                                                    imgDialog.show();
                                                    // The back icon closes only the preview, and the
                                                    // details dialog stays open beneath it.
                                                    iv_back.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            imgDialog.dismiss();
                                                        }
                                                    });
                                                    break;
                                            }
                                        }
                                    });
                                    // Second slot's tap: the same dispatch, driven by the shared
                                    // imgType2 and imgPath2 fields.
                                    iv_image2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Exact-match switch, as for slot 1.
                                            switch (imgType2) {
                                                case ".pdf":
                                                    new DownloadTask(context, imgPath2);
                                                    break;
                                                case ".docx":
                                                    new DownloadTask(context, imgPath2);
                                                    break;
                                                case ".doc":
                                                    new DownloadTask(context, imgPath2);
                                                    break;
                                                case ".jpg":
                                                case ".jpeg":
                                                    // Full-screen preview for the second attachment.
                                                    AlertDialog.Builder imageBuilder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                                    final View imageView = LayoutInflater.from(context).inflate(R.layout.preview_image, null);
                                                    imageBuilder.setView(imageView);
                                                    PhotoView iv_previewImage = (PhotoView) imageView.findViewById(R.id.iv_preview_image);
                                                    ImageView iv_back = (ImageView) imageView.findViewById(R.id.iv_back_image);
                                                    Picasso.get()
                                                            .load(imgPath2)
                                                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                                            .into(iv_previewImage);
                                                    final AlertDialog imgDialog = imageBuilder.create();
                                                    imgDialog.show();
                                                    iv_back.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            imgDialog.dismiss();
                                                        }
                                                    });
                                                    break;
                                            }
                                        }
                                    });
                                    // Third slot's tap handler, reading imgType3 and imgPath3.
                                    iv_image3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Exact-match switch on the third type.
                                            switch (imgType3) {
                                                case ".pdf":
                                                    new DownloadTask(context, imgPath3);
                                                    break;
                                                case ".docx":
                                                    new DownloadTask(context, imgPath3);
                                                    break;
                                                case ".doc":
                                                    new DownloadTask(context, imgPath3);
                                                    break;
                                                case ".jpg":
                                                case ".jpeg":
                                                    // Full-screen preview for the third attachment.
                                                    AlertDialog.Builder imageBuilder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                                    final View imageView = LayoutInflater.from(context).inflate(R.layout.preview_image, null);
                                                    imageBuilder.setView(imageView);
                                                    PhotoView iv_previewImage = (PhotoView) imageView.findViewById(R.id.iv_preview_image);
                                                    ImageView iv_back = (ImageView) imageView.findViewById(R.id.iv_back_image);
                                                    Picasso.get()
                                                            .load(imgPath3)
                                                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                                            .into(iv_previewImage);
                                                    final AlertDialog imgDialog = imageBuilder.create();
                                                    imgDialog.show();
                                                    iv_back.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            imgDialog.dismiss();
                                                        }
                                                    });
                                                    break;
                                            }
                                        }
                                    });
                                    // Fourth slot's tap handler, reading imgType4 and imgPath4.
                                    iv_image4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Exact-match switch on the fourth type.
                                            switch (imgType4) {
                                                case ".pdf":
                                                    new DownloadTask(context, imgPath4);
                                                    break;
                                                case ".docx":
                                                    new DownloadTask(context, imgPath4);
                                                    break;
                                                case ".doc":
                                                    new DownloadTask(context, imgPath4);
                                                    break;
                                                case ".jpg":
                                                case ".jpeg":
                                                    // Full-screen preview for the fourth attachment.
                                                    AlertDialog.Builder imageBuilder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                                    final View imageView = LayoutInflater.from(context).inflate(R.layout.preview_image, null);
                                                    imageBuilder.setView(imageView);
                                                    PhotoView iv_previewImage = (PhotoView) imageView.findViewById(R.id.iv_preview_image);
                                                    ImageView iv_back = (ImageView) imageView.findViewById(R.id.iv_back_image);
                                                    Picasso.get()
                                                            .load(imgPath4)
                                                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                                            .networkPolicy(NetworkPolicy.NO_CACHE)
                                                            .into(iv_previewImage);
                                                    final AlertDialog imgDialog = imageBuilder.create();
                                                    imgDialog.show();
                                                    iv_back.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            imgDialog.dismiss();
                                                        }
                                                    });
                                                    break;
                                            }
                                        }
                                    });


                                    // Created only after every view and listener is set up, since
                                    // the builder keeps the same dialogView.
                                    final AlertDialog alertDialog = dialogBuilder.create();
                                    // Touches outside do not close it, so iv_cancel, or the Back
                                    // button, closes it.
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.show();

                                    // Can refer to alertDialog only because the dialog is created
                                    // before this listener is attached.
                                    iv_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                }

                            }else {
                                // The tap found no rows in the reply, so no dialog opens.
                                Toast.makeText(context,"Data not find", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // Non-2xx reply to the name tap: only a toast is shown.
                            Toast.makeText(context,"Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SelectiveUploadsModel> call, Throwable t) {
                        // Transport failure of the name-tap lookup: only a toast is shown.
                        Toast.makeText(context,"Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null table counts as 0 rows, so nothing is bound and no row handler can run.
        return tableData != null ? tableData.length : 0;
    }

    /**
     * Holds the row's views. Both buttons are looked up once here and toggled by onBindViewHolder
     * and the click callbacks.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView
                tv_admissionNumber,
                tv_studentName,
                tv_classSection;
        Button
                buttonSave,
                buttondelete;
        AppCompatCheckBox checkBox;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // The IDs must exist in selective_uploads_adapter_layout. If an ID is missing,
            // findViewById returns null and the first setText or setVisibility in onBindViewHolder
            // fails.
            tv_admissionNumber = (TextView) itemView.findViewById(R.id.tv_admissionNumber);
            tv_studentName = (TextView) itemView.findViewById(R.id.tv_studentName);
            tv_classSection = (TextView) itemView.findViewById(R.id.tv_classSection);
            buttonSave = (Button) itemView.findViewById(R.id.buttonSave);
            buttondelete = (Button) itemView.findViewById(R.id.buttondelete);
        }
    }
}
