/*
 * Adapts an array of SelectiveUploadsModel.Table rows to a RecyclerView list showing each
 * student's admission number, name, class-section and a read/unread marker, and opens a detail
 * dialog when a row is tapped. onCreateViewHolder inflates a row, RecyclerViewHolder caches its
 * views, and onBindViewHolder fills them and attaches the tap listener. The dialog splits the
 * row's comma-separated type and path strings into up to four attachments, picks an icon or remote
 * image for each, and wires each attachment to a full-screen zoomable preview or to DownloadTask.
 * The per-attachment type and path values live in adapter fields that every row's dialog
 * overwrites, and the attachment click listeners read those fields when tapped rather than when
 * attached.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.SelectiveUploadsModel;
import in.net.quarerex.ver10.imsschoolapp.utility.DownloadTask;

/**
 * Holds the rows array as given, so the list shows whatever the caller's array holds at bind time.
 * getItemCount reports its length, or zero when it is null.
 */
public class SelectiveUploadReportAdapter extends RecyclerView.Adapter<SelectiveUploadReportAdapter.RecyclerViewHolder> {

    /**
     * Used to inflate rows and dialogs and to build AlertDialogs and DownloadTasks, so it must be
     * able to host dialogs when a row is tapped.
     */
    Context context;
    /**
     * Indexed directly by adapter position in binding and click handling, so its length must match
     * what getItemCount returned to the RecyclerView.
     */
    SelectiveUploadsModel.Table tableData[];
    /**
     * Overwritten by every onCreateViewHolder call, so after layout it refers only to the last row
     * view inflated; each holder keeps its own reference.
     */
    View itemView;
    /**
     * imgPath holds the raw comma-separated path string of the last opened row, and the numbered
     * fields hold its first four pieces; the attachment listeners read the numbered ones at tap
     * time.
     */
    String imgPath,imgPath1,imgPath2,imgPath3,imgPath4;
    /**
     * imgType holds the raw comma-separated type string, and each numbered field holds the
     * extension for the matching attachment slot. Listeners switch on these exact strings, so a
     * slot left unset by a shorter list keeps a value from an earlier dialog or stays null.
     */
    String imgType,imgType1,imgType2,imgType3,imgType4;
    /**
     * Results of splitting the type and path strings on commas. Their lengths are only compared
     * for the type array, so the path array must have at least as many entries.
     */
    String[] splitImgType;
    String[] splitImgPath;

    /**
     * Keeps the context and array references without copying, so later changes to the array
     * elements show on the next bind.
     */
    public SelectiveUploadReportAdapter(Context context, SelectiveUploadsModel.Table[] tableData) {
        this.context=context;
        this.tableData=tableData;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflated with no parent view; the holder built from it looks up all row widgets once, so
        // binding avoids repeated lookups.
        itemView= LayoutInflater.from(context).inflate(R.layout.selective_upload_report_xml,null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder,final int position) {
        holder.tv_admissionNumber.setText(tableData[position].getAdmissionNumber());
        holder.tv_studentName.setText(tableData[position].getStudentName());
        // Class and section are joined with a hyphen, so class "5" and section "A" show as "5-A".
        holder.tv_classSection.setText(tableData[position].getClassname()+"-"+tableData[position].getSectionname());
        // Exactly one of the two markers is visible: green when the row is marked read, red
        // otherwise. Both branches set both views because recycled holders keep the visibility
        // from their previous row.
        if(tableData[position].isIsread()==true){
            holder.iv_green.setVisibility(View.VISIBLE);
            holder.iv_red.setVisibility(View.GONE);
        }else {
            holder.iv_green.setVisibility(View.GONE);
            holder.iv_red.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's position, so it reads the row that was bound here even
        // if the data shifts before the tap.
        holder.ll_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row values are read at tap time, not at bind time, so the dialog reflects the
                // array's contents when it opens.
                String filename = tableData[position].getFilename();
                String workdesc = tableData[position].getWorkdesc();
                String studentName = tableData[position].getStudentName();
                String studentClass = tableData[position].getClassname()+"-"+tableData[position].getSectionname();
                // When this flag is false the attachment block below is skipped and all four image
                // slots stay hidden, so the dialog shows only the text fields.
                boolean isfile = tableData[position].isIsfile();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                // A fresh dialog layout is inflated on every tap, so the four image slots always
                // start from the layout's own state before being hidden below.
                View mView = inflater.inflate(R.layout.selective_uploads_dialog_xml, null);
                builder.setView(mView);
                TextView tv_studentName = (TextView) mView.findViewById(R.id.tv_dialog_name);
                TextView tv_studentClass = (TextView) mView.findViewById(R.id.tv_dialog_class);
                TextView tv_title = (TextView) mView.findViewById(R.id.tv_dialog_title);
                TextView tv_description = (TextView) mView.findViewById(R.id.tv_dialog_description);
                final ImageView iv_1 = (ImageView) mView.findViewById(R.id.img1);
                final ImageView iv_2 = (ImageView) mView.findViewById(R.id.img2);
                final ImageView iv_3 = (ImageView) mView.findViewById(R.id.img3);
                final ImageView iv_4 = (ImageView) mView.findViewById(R.id.img4);
                ImageView iv_cancel = (ImageView) mView.findViewById(R.id.iv_cancel);
                // All four slots start hidden; each branch below reveals only as many as there are
                // comma-separated types, so a two-file upload shows slots 1 and 2 only.
                iv_1.setVisibility(View.GONE);
                iv_2.setVisibility(View.GONE);
                iv_3.setVisibility(View.GONE);
                iv_4.setVisibility(View.GONE);
                tv_studentName.setText(studentName);
                tv_studentClass.setText(studentClass);
                tv_title.setText(filename);

                // A blank or whitespace-only description leaves the description view with whatever
                // text the layout gives it.
                if(!workdesc.trim().equalsIgnoreCase("")) {
                    tv_description.setText(workdesc);
                }

                // Both strings are re-read for every dialog and stored in shared fields, replacing
                // values left by a previously opened row.
                if(isfile==true){
                    imgType = tableData[position].getTypename();
                    imgPath = tableData[position].getImagepath();
                    // split drops trailing empty pieces, so ".jpg,.pdf," gives two entries; an
                    // empty string gives one empty entry, which falls into the length-1 branch and
                    // its catch-all case.
                    splitImgType = imgType.split(",");
                    // Paths are matched to types by index, so "a.jpg,b.pdf" with types ".jpg,.pdf"
                    // pairs a.jpg with slot 1 and b.pdf with slot 2.
                    splitImgPath = imgPath.split(",");


                // Branches are chosen by the number of types, from four down to one. A count of
                // zero or above four matches none of them, so no slot is revealed and the
                // listeners keep earlier values.
                if(splitImgType.length==4){
                    imgType1=splitImgType[0];
                    imgType2=splitImgType[1];
                    imgType3=splitImgType[2];
                    imgType4=splitImgType[3];

                    imgPath1=splitImgPath[0];
                    imgPath2=splitImgPath[1];
                    imgPath3=splitImgPath[2];
                    imgPath4=splitImgPath[3];


                    // String.matches tests the whole string against a regular expression in which
                    // the leading dot stands for any single character. ".jpg" therefore matches
                    // while ".JPG" does not, because the match is case-sensitive.
                    if(imgType1.matches(".jpg")){
                        iv_1.setVisibility(View.VISIBLE);
                        // Both Picasso cache policies skip reading from cache, so the image is
                        // fetched again each time a dialog opens. The jpg icon shows until the
                        // download finishes and the load ends in the slot.
                        Picasso.get().load(imgPath1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_1);
                    }else if(imgType1.matches(".jpeg")){
                        iv_1.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_1);
                    }else if(imgType1.matches(".pdf")){
                        // Documents get a fixed drawable instead of a remote load; the path is
                        // only used later when the slot is tapped.
                        iv_1.setImageResource(R.drawable.pdf_image);
                        iv_1.setVisibility(View.VISIBLE);
                    }else if(imgType1.matches(".docx") || imgType1.matches(".doc")){
                        iv_1.setImageResource(R.drawable.doc_image);
                        iv_1.setVisibility(View.VISIBLE);
                    }else {
                        // Unrecognised types still reveal the slot with whatever image the layout
                        // defines. Its tap does nothing, because the click switch below has no
                        // default case.
                        iv_1.setVisibility(View.VISIBLE);
                    }

                    // Slot 2 follows the same rules as slot 1 but uses the second type and path.
                    if(imgType2.matches(".jpg")){
                        iv_2.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath2).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_2);
                    }else if(imgType2.matches(".jpeg")){
                        iv_2.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath2).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_2);
                    }else if(imgType2.matches(".pdf")){
                        iv_2.setImageResource(R.drawable.pdf_image);
                        iv_2.setVisibility(View.VISIBLE);
                    }else if(imgType2.matches(".docx") || imgType2.matches(".doc")){
                        iv_2.setImageResource(R.drawable.doc_image);
                        iv_2.setVisibility(View.VISIBLE);
                    }else {
                        iv_2.setVisibility(View.VISIBLE);
                    }

                    // Slot 3 uses the third type and path with the same image, PDF and Word
                    // handling.
                    if(imgType3.matches(".jpg")){
                        iv_3.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath3).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_3);
                    }else if(imgType3.matches(".jpeg")){
                        iv_3.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath3).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_3);
                    }else if(imgType3.matches(".pdf")){
                        iv_3.setImageResource(R.drawable.pdf_image);
                        iv_3.setVisibility(View.VISIBLE);
                    }else if(imgType3.matches(".docx") || imgType3.matches(".doc")){
                        iv_3.setImageResource(R.drawable.doc_image);
                        iv_3.setVisibility(View.VISIBLE);
                    }else {
                        iv_3.setVisibility(View.VISIBLE);
                    }

                    // Slot 4 is only filled in this four-entry branch, so it is the only branch
                    // that sets imgType4 and imgPath4.
                    if(imgType4.matches(".jpg")){
                        iv_4.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath4).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_4);
                    }else if(imgType4.matches(".jpeg")){
                        iv_4.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath4).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_4);
                    }else if(imgType4.matches(".pdf")){
                        iv_4.setImageResource(R.drawable.pdf_image);
                        iv_4.setVisibility(View.VISIBLE);
                    }else if(imgType4.matches(".docx") || imgType4.matches(".doc")){
                        iv_4.setImageResource(R.drawable.doc_image);
                        iv_4.setVisibility(View.VISIBLE);
                    }else {
                        iv_4.setVisibility(View.VISIBLE);
                    }
                }else if(splitImgType.length==3){

                    // Only the first three type and path fields are refreshed here, matching the
                    // three revealed slots.
                    imgType1=splitImgType[0];
                    imgType2=splitImgType[1];
                    imgType3=splitImgType[2];

                    imgPath1=splitImgPath[0];
                    imgPath2=splitImgPath[1];
                    imgPath3=splitImgPath[2];

                    if(imgType1.matches(".jpg")){
                        iv_1.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_1);
                    }else if(imgType1.matches(".jpeg")){
                        iv_1.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_1);
                    }else if(imgType1.matches(".pdf")){
                        iv_1.setImageResource(R.drawable.pdf_image);
                        iv_1.setVisibility(View.VISIBLE);
                    }else if(imgType1.matches(".docx") || imgType1.matches(".doc")){
                        iv_1.setImageResource(R.drawable.doc_image);
                        iv_1.setVisibility(View.VISIBLE);
                    }else {
                        iv_1.setVisibility(View.VISIBLE);
                    }

                    if(imgType2.matches(".jpg")){
                        iv_2.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath2).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_2);
                    }else if(imgType2.matches(".jpeg")){
                        iv_2.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath2).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_2);
                    }else if(imgType2.matches(".pdf")){
                        iv_2.setImageResource(R.drawable.pdf_image);
                        iv_2.setVisibility(View.VISIBLE);
                    }else if(imgType2.matches(".docx") || imgType2.matches(".doc")){
                        iv_2.setImageResource(R.drawable.doc_image);
                        iv_2.setVisibility(View.VISIBLE);
                    }else {
                        iv_2.setVisibility(View.VISIBLE);
                    }

                    if(imgType3.matches(".jpg")){
                        iv_3.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath3).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_3);
                    }else if(imgType3.matches(".jpeg")){
                        iv_3.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath3).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_3);

                    }else if(imgType3.matches(".pdf")){
                        iv_3.setImageResource(R.drawable.pdf_image);
                        iv_3.setVisibility(View.VISIBLE);
                    }else if(imgType3.matches(".docx") || imgType3.matches(".doc")){
                        iv_3.setImageResource(R.drawable.doc_image);
                        iv_3.setVisibility(View.VISIBLE);
                    }else {
                        iv_3.setVisibility(View.VISIBLE);
                    }

                }else if(splitImgType.length==2){
                    // With two entries, only slots 1 and 2 are assigned and revealed.
                    imgType1=splitImgType[0];
                    imgType2=splitImgType[1];

                    imgPath1=splitImgPath[0];
                    imgPath2=splitImgPath[1];

                    if(imgType1.matches(".jpg")){
                        iv_1.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_1);
                    }else if(imgType1.matches(".jpeg")){
                        iv_1.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_1);
                    }else if(imgType1.matches(".pdf")){
                        iv_1.setImageResource(R.drawable.pdf_image);
                        iv_1.setVisibility(View.VISIBLE);
                    }else if(imgType1.matches(".docx") || imgType1.matches(".doc")){
                        iv_1.setImageResource(R.drawable.doc_image);
                        iv_1.setVisibility(View.VISIBLE);
                    }else {
                        iv_1.setVisibility(View.VISIBLE);
                    }

                    if(imgType2.matches(".jpg")){
                        iv_2.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath2).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_2);
                    }else if(imgType2.matches(".jpeg")){
                        iv_2.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath2).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_2);
                    }else if(imgType2.matches(".pdf")){
                        iv_2.setImageResource(R.drawable.pdf_image);
                        iv_2.setVisibility(View.VISIBLE);
                    }else if(imgType2.matches(".docx") || imgType2.matches(".doc")){
                        iv_2.setImageResource(R.drawable.doc_image);
                        iv_2.setVisibility(View.VISIBLE);
                    }else {
                        iv_2.setVisibility(View.VISIBLE);
                    }

                }else if(splitImgType.length==1){
                    // A single entry fills slot 1 only. This is also the path for a type string
                    // without commas, such as ".pdf".
                    imgType1=splitImgType[0];
                    imgPath1=splitImgPath[0];
                    if(imgType1.matches(".jpg")){
                        iv_1.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_1);
                    }else if(imgType1.matches(".jpeg")){
                        iv_1.setVisibility(View.VISIBLE);
                        Picasso.get().load(imgPath1).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .placeholder(R.drawable.jpg_icon).into(iv_1);
                    }else if(imgType1.matches(".pdf")){
                        iv_1.setImageResource(R.drawable.pdf_image);
                        iv_1.setVisibility(View.VISIBLE);
                    }else if(imgType1.matches(".docx") || imgType1.matches(".doc")){
                        iv_1.setImageResource(R.drawable.doc_image);
                        iv_1.setVisibility(View.VISIBLE);
                    }else {
                        iv_1.setVisibility(View.VISIBLE);
                    }
                }
                }

                // The dialog is created and shown only after every view in it is filled, so it
                // opens already complete while remote images may still be loading.
                AlertDialog alertDialog = builder.create();
                // Touches outside the dialog do not close it, so the cancel icon is the on-screen
                // way to dismiss it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                // Listeners are attached after show; they capture this dialog instance, so each
                // cancel icon closes only its own dialog.
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // The type is read from the shared field when the slot is tapped. For a ".jpeg"
                // attachment the switch falls through to the image preview case.
                iv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // switch on a String compares with equals, so unlike the matches checks
                        // above it needs the exact lowercase text. A null type, possible for a
                        // slot never filled by any dialog, would throw here, but hidden slots
                        // cannot be tapped.
                        switch (imgType1){
                            case ".jpg":
                            case ".jpeg":
                                // The preview uses a full-screen light theme with no action bar
                                // and stacks on top of the still-open detail dialog.
                                AlertDialog.Builder builderdialog = new AlertDialog.Builder(context,
                                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                LayoutInflater layoutInflater = LayoutInflater.from(context);
                                View newView = layoutInflater.inflate(R.layout.preview_image, null);
                                builderdialog.setView(newView);
                                PhotoView       iv_PreviewImage = (PhotoView) newView.findViewById(R.id.iv_preview_image);
                                ImageView       iv_BackImage = (ImageView) newView.findViewById(R.id.iv_back_image);
                                // The memory policies skip both reading and storing in Picasso's
                                // memory cache, and the network policy skips the disk cache, so
                                // every preview downloads the image again.
                                Picasso.get().load(imgPath1).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE).into(iv_PreviewImage);
                                // The dialog is held in a final local so the back icon's listener
                                // can dismiss this particular preview.
                                final AlertDialog dialogdefault = builderdialog.create();
                                dialogdefault.show();
                                // Dismissing the preview reveals the detail dialog underneath,
                                // which stays open.
                                iv_BackImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogdefault.dismiss();
                                    }
                                });
                                break;
                            // PDF and Word attachments are handled the same way: the context and
                            // this slot's path are passed to a new DownloadTask.
                            case ".pdf":
                                // The DownloadTask instance is not stored, so the call passes this
                                // slot's path and nothing further happens here.
                                new DownloadTask(context, imgPath1);
                                break;
                            // ".docx" and ".doc" share one case and behave exactly like the PDF
                            // case above.
                            case ".docx":
                            case ".doc":
                                new DownloadTask(context, imgPath1);
                                break;
                        }

                    }
                });

                // Same behaviour as slot 1, using imgType2 and imgPath2 as they stand at tap time.
                iv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (imgType2){
                            case ".jpg":
                            case ".jpeg":
                                AlertDialog.Builder builderdialog = new AlertDialog.Builder(context,
                                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                LayoutInflater layoutInflater = LayoutInflater.from(context);
                                View newView = layoutInflater.inflate(R.layout.preview_image, null);
                                builderdialog.setView(newView);
                                PhotoView       iv_PreviewImage = (PhotoView) newView.findViewById(R.id.iv_preview_image);
                                ImageView       iv_BackImage = (ImageView) newView.findViewById(R.id.iv_back_image);
                                Picasso.get().load(imgPath2).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE).into(iv_PreviewImage);
                                final AlertDialog dialogdefault = builderdialog.create();
                                dialogdefault.show();
                                iv_BackImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogdefault.dismiss();
                                    }
                                });

                                break;
                            case ".pdf":
                                new DownloadTask(context, imgPath2);
                                break;
                            case ".docx":
                            case ".doc":
                                new DownloadTask(context, imgPath2);
                                break;
                        }
                    }
                });

                // Same behaviour as slot 1, using imgType3 and imgPath3.
                iv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (imgType3){
                            case ".jpg":
                            case ".jpeg":
                                AlertDialog.Builder builderdialog = new AlertDialog.Builder(context,
                                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                LayoutInflater layoutInflater = LayoutInflater.from(context);
                                View newView = layoutInflater.inflate(R.layout.preview_image, null);
                                builderdialog.setView(newView);
                                PhotoView       iv_PreviewImage = (PhotoView) newView.findViewById(R.id.iv_preview_image);
                                ImageView       iv_BackImage = (ImageView) newView.findViewById(R.id.iv_back_image);
                                Picasso.get().load(imgPath3).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE).into(iv_PreviewImage);
                                final AlertDialog dialogdefault = builderdialog.create();
                                dialogdefault.show();
                                iv_BackImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogdefault.dismiss();
                                    }
                                });

                                break;
                            case ".pdf":
                                new DownloadTask(context, imgPath3);
                                break;
                            case ".docx":
                            case ".doc":
                                new DownloadTask(context, imgPath3);
                                break;
                        }
                    }
                });

                // Same behaviour as slot 1, using imgType4 and imgPath4, which only a
                // four-attachment dialog sets.
                iv_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (imgType4){
                            case ".jpg":
                            case ".jpeg":
                                AlertDialog.Builder builderdialog = new AlertDialog.Builder(context,
                                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                LayoutInflater layoutInflater = LayoutInflater.from(context);
                                View newView = layoutInflater.inflate(R.layout.preview_image, null);
                                builderdialog.setView(newView);
                                PhotoView       iv_PreviewImage = (PhotoView) newView.findViewById(R.id.iv_preview_image);
                                ImageView       iv_BackImage = (ImageView) newView.findViewById(R.id.iv_back_image);
                                Picasso.get().load(imgPath4).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE).into(iv_PreviewImage);
                                final AlertDialog dialogdefault = builderdialog.create();
                                dialogdefault.show();
                                iv_BackImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogdefault.dismiss();
                                    }
                                });
                                break;
                            case ".pdf":
                                new DownloadTask(context, imgPath4);
                                break;
                            case ".docx":
                            case ".doc":
                                new DownloadTask(context, imgPath4);
                                break;
                        }
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array is reported as an empty list, so the adapter can be created before data
        // arrives without the list trying to bind rows.
        return (null != tableData ? tableData.length : 0);
    }

    /**
     * Inner, non-static, so each holder is tied to this adapter instance; it only caches widget
     * references and holds no row data.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView    tv_admissionNumber,tv_studentName,tv_classSection;
        ImageView   iv_red,iv_green;
        LinearLayout ll_11;
        public RecyclerViewHolder(View view) {
            super(view);
            tv_admissionNumber=(TextView) view.findViewById(R.id.tv_admissionNumber);
            tv_studentName=(TextView) view.findViewById(R.id.tv_studentName);
            tv_classSection=(TextView) view.findViewById(R.id.tv_classSection);
            iv_red=(ImageView) view.findViewById(R.id.iv_red);
            iv_green=(ImageView) view.findViewById(R.id.iv_green);
            // The row's outer layout carries the tap listener set in onBindViewHolder, so taps
            // anywhere inside it open the detail dialog.
            ll_11 = (LinearLayout) view.findViewById(R.id.ll_11);
        }
    }
}
