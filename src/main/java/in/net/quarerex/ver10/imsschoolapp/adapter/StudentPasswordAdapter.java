/*
 * Shows a list of students and, when a row is tapped, fetches that student's login credentials
 * from the server and shows them in a dialog. The dialog can copy the credentials to the clipboard
 * and open a share chooser, or save a JPEG image of itself to shared storage. Each click
 * overwrites the adapter's id fields and then sends an asynchronous Retrofit request built from
 * them. The response handler builds the dialog and wires its buttons. Those buttons then call
 * takeScreenshot, shareText and refreshGallery, all through the Context given to the constructor.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.CheckForSDCard;
import in.net.quarerex.ver10.imsschoolapp.model.StudentCredentialModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StudentPasswordAdapter extends RecyclerView.Adapter<StudentPasswordAdapter.RecyclerViewHolder> {
    /**
     * Context behind every inflate, dialog, toast, clipboard lookup, startActivity and broadcast
     * in this adapter; an AlertDialog can only be shown from an Activity context.
     */
    Context mContext;
    List<StudentdetailModel> studentDetailList;
    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder call replaces it.
     */
    View view;
    View rootView;
    UserClient userClient;
    /**
     * Replaced by every successful credential response; only its first element is ever read.
     */
    List<StudentCredentialModel> modelData;
    String accessToken;
    Retrofit.Builder builder;
    Retrofit retrofit;
    /**
     * Shared by all rows: each row click overwrites these with that row's values just before the
     * request, so they always describe the last clicked student.
     */
    int sessionId, classId, sectionId, routeId;
    String admissionNo;
    ProgressBar progressBar;

    public StudentPasswordAdapter(Context mContext, List<StudentdetailModel> studentDetailList, String accessToken) {
        this.mContext = mContext;
        this.studentDetailList = studentDetailList;
        this.accessToken = accessToken;

        // One Retrofit client is built per adapter and reused for every row's request; the Gson
        // converter turns the JSON body into the StudentCredentialModel list.
        builder = new Retrofit.Builder()
                .baseUrl("https://backend.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);

    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_search_student_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {

        // Binding only fills text; the class column joins class and section with a dash, so "5"
        // and "A" show as "5-A".
        holder.tv_studentName.setText(studentDetailList.get(position).getStudentName());
        holder.tv_admissionNo.setText(studentDetailList.get(position).getAdmissionNumber());
        holder.tv_classSection.setText(studentDetailList.get(position).getClassname() + "-" + studentDetailList.get(position).getSectionname());

        // The click handler reads the row at the position captured when this holder was bound, not
        // at click time.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The session, class, section and route getters must return decimal integer
                // strings; otherwise parseInt throws NumberFormatException and no request is sent.
                sessionId = Integer.parseInt(studentDetailList.get(position).getFK_ClassSessionId());
                classId = Integer.parseInt(studentDetailList.get(position).getClassid());
                sectionId = Integer.parseInt(studentDetailList.get(position).getFK_ClassSectionId());
                admissionNo = studentDetailList.get(position).getAdmissionNumber();
                routeId = Integer.parseInt(studentDetailList.get(position).getRouteID());

                // The token gets the "Bearer " prefix on every call, and enqueue runs the request
                // off the main thread. On Android, Retrofit delivers onResponse and onFailure back
                // on the main thread, so the dialog and toasts can be built there directly.
                userClient.getStudentCredential("Bearer " + accessToken, sessionId, classId, sectionId, admissionNo, routeId, 1).enqueue(new Callback<List<StudentCredentialModel>>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onResponse(Call<List<StudentCredentialModel>> call, Response<List<StudentCredentialModel>> response) {

                        // An HTTP error status shows "data not found", while a successful status
                        // with a null or empty body shows "User not found"; only a non-empty list
                        // opens the dialog.
                        if (response.isSuccessful()) {
                            Log.i("testing", String.valueOf(response));
                            modelData = response.body();

                            if (modelData != null && !modelData.isEmpty()) {
                                AlertDialog.Builder myBuilder = new AlertDialog.Builder(mContext);
                                View mView = LayoutInflater.from(mContext).inflate(R.layout.student_password_adapter_xml, null);

                                myBuilder.setView(mView);

                                ImageView iv_cancel = (ImageView) mView.findViewById(R.id.iv_cancel);
                                TextView tv_copy = (TextView) mView.findViewById(R.id.tv_copy);
                                TextView tv_url = (TextView) mView.findViewById(R.id.tv_url);
                                TextView tv_class = (TextView) mView.findViewById(R.id.tv_class);
                                TextView tv_section = (TextView) mView.findViewById(R.id.tv_section);
                                TextView tv_studentName = (TextView) mView.findViewById(R.id.tv_studentName);
                                TextView tv_userName = (TextView) mView.findViewById(R.id.tv_userName);
                                TextView tv_password = (TextView) mView.findViewById(R.id.tv_password);
                                TextView tv_capture = (TextView) mView.findViewById(R.id.tv_capture);
                                ImageView iv_copyText = (ImageView) mView.findViewById(R.id.iv_copyText);
                                ImageView iv_captureScreen = (ImageView) mView.findViewById(R.id.iv_captureScreen);

                                // Blank3 of the first record holds the dotted host string that is
                                // turned into the displayed URL.
                                String count = modelData.get(0).getBlank3();

                                // Drop the first host label and show the rest prefixed with "www."
                                String[] parts = count.split("\\.", 2);
                                String part1 = parts[0];
                                String part2 = "www." + parts[1];

                                tv_class.setText(modelData.get(0).getClassname());
                                tv_section.setText(modelData.get(0).getSectionname());
                                tv_studentName.setText(modelData.get(0).getFirstName() + " " + modelData.get(0).getLastName());
                                tv_url.setText(part2);
                                // The password view takes Blank2 and the username view takes
                                // Blank1 from the first record.
                                tv_password.setText(modelData.get(0).getBlank2());
                                tv_userName.setText(modelData.get(0).getBlank1());

                                // Builds its text from the dialog's TextViews rather than from
                                // modelData, so it copies exactly what is on screen. The clipboard
                                // text uses "Key : " labels while the shared text uses "Key: "
                                // labels, and the share chooser opens right after the clipboard is
                                // set.
                                tv_copy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String userName = tv_userName.getText().toString();
                                        String password = tv_password.getText().toString();
                                        String URL = tv_url.getText().toString();
                                        String name = tv_studentName.getText().toString();
                                        String classSec = tv_class.getText().toString() + "-" + tv_section.getText().toString();
                                        String credentials = "URL: " + URL + "\n" + "Name: " + name + "\nClass-Section: " + classSec + "\n" + "Username: " + userName + "" + "\n" + "Password: " + password;

                                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("userName = ", "URL : " + URL + "\n" + "Name : " + name + "\n" + "Class Section : " + classSec + "\n" + "UserName : " + userName + "" + "\n" + "Password : " + password);
                                        clipboard.setPrimaryClip(clip);
                                        shareText("User Credential", credentials);
                                    }
                                });

                                // Does the same as the tv_copy handler, so the copy icon and the
                                // copy label behave identically.
                                iv_copyText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String userName = tv_userName.getText().toString();
                                        String password = tv_password.getText().toString();
                                        String URL = tv_url.getText().toString();
                                        String name = tv_studentName.getText().toString();
                                        String classSec = tv_class.getText().toString() + "-" + tv_section.getText().toString();
                                        String credentials = "URL: " + URL + "\n" + "Name: " + name + "\nClass-Section: " + classSec + "\n" + "Username: " + userName + "" + "\n" + "Password: " + password;

                                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("userName = ", "URL : " + URL + "\n" + "Name : " + name + "\n" + "Class Section : " + classSec + "\n" + "UserName : " + userName + "" + "\n" + "Password : " + password);
                                        clipboard.setPrimaryClip(clip);
                                        shareText("User Credential", credentials);
                                    }
                                });

                                // The dialog is created before the capture and cancel listeners
                                // because they need this reference. Turning off
                                // cancel-on-touch-outside means only the cancel icon or the back
                                // key closes it.
                                AlertDialog mAlertDialog = myBuilder.create();
                                mAlertDialog.setCanceledOnTouchOutside(false);
                                mAlertDialog.show();

                                // The capture label and icon both pass the shown dialog to
                                // takeScreenshot, which draws that dialog's own window rather than
                                // the activity behind it.
                                tv_capture.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        takeScreenshot(mAlertDialog);
                                    }
                                });

                                iv_captureScreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        takeScreenshot(mAlertDialog);
                                    }
                                });

                                iv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAlertDialog.dismiss();
                                    }
                                });
                            } else {
                                Toast.makeText(mContext, "User not found", Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            Toast.makeText(mContext, "data not found", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<List<StudentCredentialModel>> call, Throwable t) {
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });


    }

    /**
     * A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
     */
    @Override
    public int getItemCount() {
        if (studentDetailList != null) {
            return studentDetailList.size();
        } else {
            return 0;
        }
    }

    /**
     * Row views are looked up once per holder; ll_main is the whole clickable row container.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_studentName, tv_admissionNo, tv_classSection;
        LinearLayout ll_main;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_11);
            tv_studentName = (TextView) itemView.findViewById(R.id.tv_studentname);
            tv_admissionNo = (TextView) itemView.findViewById(R.id.tv_ano);
            tv_classSection = (TextView) itemView.findViewById(R.id.tv_classname);
        }

    }

    /**
     * Saves the dialog's window as a JPEG named by the current time. It tries the Camera directory
     * first, then the Screenshot directory, and otherwise creates the Camera directory. Afterwards
     * it asks the media scanner to index both directories.
     */
    @SuppressLint("WrongConstant")
    private void takeScreenshot(AlertDialog alertDialog) {

        Date date = new Date();
        CharSequence format = android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", date);


        // The file name is the millisecond timestamp plus ".jpg", so two captures in the same
        // millisecond would share one file.
        String name = date.getTime() + ".jpg";

        try {
            CheckForSDCard checkSD = new CheckForSDCard();
            //If SD card is present
            File myDir = null, SScreenshot = null;
            // Both candidate directories are set only when CheckForSDCard reports storage present;
            // otherwise a toast is shown and both stay null.
            if (checkSD.isSDCardPresent()) {
                myDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
                SScreenshot = new File(Environment.getExternalStorageDirectory() + "/DCIM/Screenshot");
            } else {
                Toast.makeText(mContext, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
            }

            Log.i("checkdirectory", String.valueOf(myDir));
            // Preference order: an existing DCIM/Camera directory, then an existing
            // DCIM/Screenshot directory, then a newly made Camera directory.
            if (myDir.exists()) {
                File file = new File(myDir, name);
                if (!file.exists())
                    file.createNewFile();


                // The decor view's root covers the whole dialog window, including its background.
                // createBitmap copies the drawing cache, so the copy stays valid after the cache
                // is turned off on the next line.
                View v1 = alertDialog.getWindow().getDecorView().getRootView();
                v1.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                v1.setDrawingCacheEnabled(false);
                FileOutputStream outputStream = new FileOutputStream(file);
                int quality = 100;
                // Quality 100 is the highest JPEG setting; the stream is flushed and closed only
                // when compress returns normally.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
            } else if (SScreenshot.exists()) {
                File file = new File(SScreenshot, name);
                if (!file.exists())
                    file.createNewFile();


                View v1 = alertDialog.getWindow().getDecorView().getRootView();
                v1.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                v1.setDrawingCacheEnabled(false);
                FileOutputStream outputStream = new FileOutputStream(file);
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();

            } else {
                // mkdir creates only the last path segment, so it succeeds only when DCIM already
                // exists.
                myDir.mkdir();
                File file = new File(myDir, name);
                if (!file.exists())
                    file.createNewFile();


                View v1 = alertDialog.getWindow().getDecorView().getRootView();
                v1.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                v1.setDrawingCacheEnabled(false);
                FileOutputStream outputStream = new FileOutputStream(file);
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
            }

            // Both directories are sent to the media scanner whichever one received the file.
            refreshGallery(myDir);
            refreshGallery(SScreenshot);
            Toast.makeText(mContext, "Screen captured successfully and saved in Camera folder", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends plain text through an ACTION_SEND chooser titled "Share", so the user picks the
     * receiving app each time.
     */
    public void shareText(String subject, String body) {
        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        mContext.startActivity(Intent.createChooser(txtIntent, "Share"));
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI so gallery apps can pick up the
     * new image.
     */
    private void refreshGallery(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        mContext.sendBroadcast(mediaScanIntent);
    }
}
