/*
 * Lets a staff user file a leave request by choosing a leave type, a start and end date, a reason
 * and optional attachments, then posting it with Retrofit. onCreateView builds the view once,
 * reads the token, session and user type from shared preferences and wires every listener. date()
 * and the pickers keep the chosen dates in Common.startDATE and Common.endDATE, and daysinfo turns
 * them into Common.numberOFDAYS; both upload methods read those shared fields, so each date change
 * must pass through daysinfo before submit. Attachments go through SelectImage and
 * onActivityResult into the uri list, which uploadalbum turns into multipart parts with
 * ParseToFile; a submit without attachments goes through uploadtext.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.LeaveReportModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Common;
import in.net.quarerex.ver10.imsschoolapp.utility.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LeaveFragment extends Fragment {
    /**
     * Cached root view: onCreateView inflates and wires listeners only while this is null, so a
     * recreated view returns this same instance with its typed state intact.
     */
    View view;
    LinearLayout linearLayout;
    TextView startdt, enddt, Nofdays;
    TextView textView1, textView2, textView3, textView4, text_cosual, text_medical, text_earned;
    ImageView image1, image2, image3, image4;
    RadioGroup radioGroup;
    /**
     * sdate and edate hold the shown dates as "dd MMM yyyy" text, the format daysinfo parses;
     * leaveid is "1", "2" or "3" following the selected radio button.
     */
    String cdate, edate, sandate, sdate, sessionid, usertype, accesstoken, sd, ed, leaveid, reason, csdate, filename, Staffname;
    LinearLayout llFILE;
    CheckBox chkBoxReportFiler;
    /**
     * Last date chosen in any picker; each date picker opens on it instead of on today.
     */
    Calendar selectedDate = Calendar.getInstance();
    /**
     * Mirrors the attachment checkbox and decides which submit path the upload button takes.
     */
    Boolean check = false;
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView imageView;
    int id, checkDay, checkDayend, countryid, cdays;
    EditText et_reason;
    Button btn_upload;
    /**
     * Set to 1 when image1 is tapped and back to 0 on Cancel; onActivityResult records a picked
     * file only while it is 1.
     */
    int flag = 0;
    Uri fileuri[] = new Uri[4];
    File uploadedFile;
    File attachedFile2, attachedFile3, attachedFile4, cameraFile;
    /**
     * Multipart parts built by uploadalbum for one request; every response and failure clears it
     * so a retry rebuilds it from uri.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();
    long timeInMilliseconds;
    /**
     * Attachments for the next upload, appended by onActivityResult; it is emptied only after the
     * server returns 1.
     */
    List<Uri> uri = new ArrayList<>();
    /**
     * The Retrofit client is built while the fragment is constructed, and userClient serves every
     * request in this class.
     */
    Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://school-portal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);
    Dialog dialog;
    SharedPreferences sharedPreferences;
    Uri photoURI;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a file-picker result.
     */
    Integer REQUEST_CAMERA = 1, SELECT_FILE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the saved view is returned unchanged, so the listeners below are never
        // attached twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_leave, container, false);
            // Preferences are read through the static context held by HomeActivity, not the
            // fragment's own context; missing keys give "" or 0.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            countryid = sharedPreferences.getInt("countryid", 0);
            Log.i("checktoken", accesstoken);
            // Asynchronous: Staffname fills in only when the user-detail response arrives.
            getdetail();
            // Full-screen translucent progress dialog shown by both upload methods; it is not
            // cancelable, so the user can't leave it while a request runs, and the callbacks
            // dismiss it.
            dialog = new Dialog(Objects.requireNonNull(getActivity()), android.R.style.Theme_Translucent_NoTitleBar);
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);

            startdt = view.findViewById(R.id.id_startdate);
            Nofdays = view.findViewById(R.id.id_days);
            enddt = view.findViewById(R.id.id_enddate);
            image1 = view.findViewById(R.id.iv_image1);
            radioGroup = view.findViewById(R.id.radiogroup);
            textView1 = view.findViewById(R.id.txv_1);
            image1 = view.findViewById(R.id.iv_img1);
            text_cosual = view.findViewById(R.id.text_cosual);
            text_medical = view.findViewById(R.id.text_medical);
            text_earned = view.findViewById(R.id.text_earned);
            llFILE = view.findViewById(R.id.llFILE);
            chkBoxReportFiler = view.findViewById(R.id.chkBoxReportFiler);
            // Checking the box shows the file area; unchecking hides it with INVISIBLE, which
            // keeps its space in the layout.
            chkBoxReportFiler.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        check = true;
                        llFILE.setVisibility(View.VISIBLE);
                    } else {
                        check = false;
                        llFILE.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // date() writes to startdt, enddt and Nofdays, so it must run after those three views
            // are bound above.
            date();
            // Checked before the change listener is attached below, so this does not fire it; that
            // is why leaveid is set to "1" by hand before the listener.
            radioGroup.check(R.id.radioButton1);
            et_reason = view.findViewById(R.id.et_reason);
            btn_upload = view.findViewById(R.id.button1);

            imageView = view.findViewById(R.id.iv_back_image_markattn);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            leaveid = "1";
            // Each leave type shows only its own balance text, sets leaveid and clears the reason
            // field.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.radioButton1:
                            text_cosual.setVisibility(View.VISIBLE);
                            text_medical.setVisibility(View.GONE);
                            text_earned.setVisibility(View.GONE);
                            leaveid = "1";
                            et_reason.setText(null);
                            break;
                        case R.id.radioButton2:
                            text_cosual.setVisibility(View.GONE);
                            text_medical.setVisibility(View.VISIBLE);
                            text_earned.setVisibility(View.GONE);
                            leaveid = "2";
                            et_reason.setText(null);
                            break;
                        case R.id.radioButton3:
                            text_cosual.setVisibility(View.GONE);
                            text_medical.setVisibility(View.GONE);
                            text_earned.setVisibility(View.VISIBLE);
                            leaveid = "3";
                            et_reason.setText(null);
                            break;
                    }
                }
            });

            // flag = 1 marks the coming result as meant for image1; onActivityResult ignores
            // results while flag is 0.
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag = 1;
                    SelectImage();
                }
            });

            //submits the leave request, with the attached files when the checkbox is set
            btn_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without the checkbox a non-empty reason is required and sent as text only.
                    // With the checkbox at least one attachment is required, and an empty reason
                    // is replaced by "-".
                    reason = et_reason.getText().toString();

                    if (!check) {
                        if (reason.matches("")) {
                            if (check) Toast.makeText(getActivity(), "Enter Reason or Attach File", Toast.LENGTH_SHORT).show();
                            else Toast.makeText(getActivity(), "Enter Reason", Toast.LENGTH_SHORT).show();
                        } else {
                            uploadtext();
                        }
                    } else if (check) {
                        if (reason.matches("")) {
                            // A "-" placeholder is sent as the reason when the request carries
                            // only files.
                            reason = "-";
                            if (uri != null && uri.size() > 0) uploadalbum(uri);
                            else Toast.makeText(getActivity(), "Enter Reason or Attach File", Toast.LENGTH_SHORT).show();
                        } else {
                            if (uri != null && uri.size() > 0) uploadalbum(uri);
                            else Toast.makeText(getActivity(), "Attach File", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Counts the leave days inclusively: both strings are parsed as "dd MMM yyyy", their
     * millisecond gap is converted to whole days and 1 is added. Start and end on the same day
     * give 0 + 1 = 1; an end two days after the start gives 2 + 1 = 3; an end one day before the
     * start gives -1 + 1 = 0, which the pickers treat as invalid.
     */
    public void daysinfo(String fromDate, String toDate) {
        long difference = 0;
        SimpleDateFormat myFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date1;
        Date date2;
        try {
            date1 = myFormat.parse(fromDate);
            date2 = myFormat.parse(toDate);
            difference = date2.getTime() - date1.getTime();
            // TimeUnit.convert drops any fraction of a day, so only whole days count.
            cdays = (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) + 1;
            // Shared field read by uploadtext and uploadalbum as the day count of the request.
            Common.numberOFDAYS = cdays;
            Log.i("DifferenceOfDays", String.valueOf(cdays));
            // The pickers read this text back with Integer.parseInt to check the count, so it must
            // hold only the number.
            Nofdays.setText("" + cdays);
        } catch (ParseException e) {
            // On a parse failure cdays, Common.numberOFDAYS and the shown count keep their
            // previous values.
            e.printStackTrace();
        }
    }

    /**
     * Formats today shifted by the given number of days; with days = 0 and "yyyy-MM-dd" it returns
     * today's date in that form, and a negative count goes back in time.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    private void getdetail() {
        // The token is sent as a Bearer header; Staffname is set only when the response has a
        // body.
        userClient.getuserdetails("Bearer " + accesstoken).enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailModel> call, @NonNull Response<UserDetailModel> response) {
                UserDetailModel details = response.body();
                if (details != null) Staffname = details.getStaff_FIRSTNAME() + " " + details.getStaff_LASTNAME();
            }

            @Override
            public void onFailure(@NonNull Call<UserDetailModel> call, @NonNull Throwable t) {
                // Any network failure is shown to the user as the throwable's text.
                Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reformats a date string between two patterns in the default locale. A null input returns "",
     * and a parse failure is logged and also returns "". Parsing takes numeric fields with fewer
     * digits than the pattern, so picker text such as year-3-7 still parses as "yyyy-MM-dd".
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";
        if (inputDate == null) return outputDate;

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

    /**
     * Parses a date with the given pattern in the default locale, returning null when the text
     * can't be parsed.
     */
    public static Date DateFromstring(String inputFormat, String inputDate) {
        Date parsed = null;

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);

        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return parsed;
    }

    /**
     * Offers Camera, Gallery or Cancel and starts the matching activity; its result arrives in
     * onActivityResult under REQUEST_CAMERA or SELECT_FILE.
     */
    private void SelectImage() {
        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Attach File");
        builder.setCancelable(false);
        // The choice is matched by its label text, so these strings must stay in step with the
        // items array.
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Camera")) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Create the File where the photo should go
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // A timestamp name per shot keeps each photo in its own file, so a new capture
                    // does not overwrite an earlier one.
                    cameraFile = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");
                    // The file is shared through a FileProvider whose authority is the package
                    // name plus ".provider"; that authority must match the provider declared for
                    // the app.
                    photoURI = FileProvider.getUriForFile(HomeActivity.context1, HomeActivity.context1.getPackageName() + ".provider", cameraFile);
                    // With EXTRA_OUTPUT the camera writes the full image to photoURI, and the
                    // result intent does not carry it, so photoURI is kept in a field for
                    // onActivityResult.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);
                } else if (items[item].equals("Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    String[] mimeTypes = {"image/*", "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    //used unspecified type to show all the files which match any of the mime types
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    // Resets flag so a later result isn't recorded; here dialog is the list dialog
                    // passed in, not the progress dialog field.
                    flag = 0;
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving uri and the preview as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                File finalFile = null;
                try {
                    // The captured photo is turned into a File and compressed; if either step
                    // throws, finalFile stays null and a "null" toast is shown.
                    File imageFile = FileUtil.from(HomeActivity.context1, photoURI);
                    finalFile = new Compressor(HomeActivity.context1).compressToFile(imageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (flag == 1) {
                    if (finalFile != null) {
                        textView1.setVisibility(View.GONE);
                        image1.setVisibility(View.VISIBLE);
                        // Each accepted result is appended, so several picks add several files to
                        // one request. The list is emptied after a successful upload.
                        uri.add(photoURI);
                        // Picasso loads the compressed file with memory and network caching off,
                        // so a new photo replaces the old preview instead of a cached image.
                        Picasso.get().load(finalFile)
                                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .fit()
                                .placeholder(R.drawable.personimage)
                                .into(image1);
                        // Remembered so the captured file can be deleted after a successful
                        // upload.
                        uploadedFile = cameraFile;
                    } else Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == SELECT_FILE) {
                // This local uri shadows the attachment list, which is reached below as this.uri.
                Uri uri = data.getData();
                if (uri != null) {
                    String fileType = HomeActivity.context1.getContentResolver().getType(uri);
                    if (fileType != null) {
                        // Only image/jpeg is accepted as an image; other image types and any
                        // unlisted type reach the default branch and are rejected with a toast.
                        switch (fileType) {
                            case "image/jpeg":
                                if (flag == 1) {
                                    textView1.setVisibility(View.GONE);
                                    image1.setVisibility(View.VISIBLE);
                                    Log.i("asasaasasasas", String.valueOf(data.getData()));
                                    image1.setImageURI(data.getData());
                                    this.uri.add(data.getData());
                                }
                                break;
                            case "application/pdf":
                            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                            case "application/msword":
                                // Starts at 1 so a file whose size can't be read passes the size
                                // check.
                                long size = 1;
                                try {
                                   size = FileUtil.from(HomeActivity.context1, uri).length();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Documents over 1,000,000 bytes are refused: a 1,200,000-byte PDF
                                // gets the toast and isn't added, while one of 800,000 bytes is
                                // added.
                                if (size > 1000000L) Toast.makeText(getContext(), "File size must be less than 1mb", Toast.LENGTH_SHORT).show();
                                else {
                                    if (flag == 1) {
                                        // For a document the preview image is hidden and its file
                                        // name is shown in its place.
                                        textView1.setVisibility(View.VISIBLE);
                                        image1.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, uri);
                                        textView1.setText(filename);
                                        this.uri.add(uri);
                                    }
                                }
                                break;
                            default:
                                Toast.makeText(getContext(), "please choose valid file", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the uri field; the list is cleared through LeaveFragment.this.uri
     * after a successful upload.
     */
    public void uploadalbum(List<Uri> uri) {

        dialog.show();

        for (int i = 0; i < uri.size(); i++) {
            // Each non-null URI becomes one multipart part; images are compressed again in
            // ParseToFile.
            if (uri.get(i) != null) parts.add(ParseToFile(uri.get(i)));
        }

        // Sends the same leave fields as uploadtext, taking dates and day count from Common, with
        // true and the parts instead of false.
        userClient.staffleavefile("Bearer " + accesstoken, "0", sessionid, "3000001", leaveid,
                Common.startDATE, Common.endDATE, Common.numberOFDAYS, "1", reason, "0", Common.startDATE,
                Common.numberOFDAYS, Common.endDATE, true, "I", parts).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // The server answers 1 on success; both -1 and 0 mean a leave already exists
                    // for the dates.
                    if (response.body() == 1) {
                        // Only on success are the captured photo, the attachment list and the
                        // parts discarded; on any other answer uri stays for a retry.
                        if (uploadedFile != null) uploadedFile.delete();
                        uploadedFile = null;
                        LeaveFragment.this.uri.clear();
                        parts.clear();
                        Toast.makeText(HomeActivity.context1, "successfully uploaded", Toast.LENGTH_SHORT).show();
                    } else if (response.body() == -1) {
                        parts.clear();
                        Toast.makeText(HomeActivity.context1, "Leave already submited for this date", Toast.LENGTH_SHORT).show();
                    } else if (response.body() == 0) {
                        parts.clear();
                        Toast.makeText(HomeActivity.context1, "Leave already submited for this date", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    parts.clear();
                    Toast.makeText(HomeActivity.context1, "fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Integer> call, @NonNull Throwable t) {
                parts.clear();
                dialog.dismiss();
                Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns one content URI into a multipart part: JPEG images are compressed first, and PDF and
     * Word files are sent as they are. Each part has an empty field name, its file name and the
     * multipart/form-data media type. The result is null when the URI or its type is null, the
     * type isn't listed, or reading the file throws.
     */
    public MultipartBody.Part ParseToFile(Uri uri) {
        MultipartBody.Part parts = null;
        File imgFile = null;
        if (uri != null) {
            String fileType = HomeActivity.context1.getContentResolver().getType(uri);
            if (fileType != null) {
                try {
                    switch (fileType) {
                        case "image/jpeg":
                            File imageFile = FileUtil.from(HomeActivity.context1, uri);
                            imgFile = new Compressor(HomeActivity.context1).compressToFile(imageFile);
                            if (imgFile != null) {
                                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                                parts = MultipartBody.Part.createFormData("", imgFile.getName(), reqFile);
                            }
                            break;
                        case "application/pdf":
                        case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                        case "application/msword":
                            imgFile = FileUtil.from(HomeActivity.context1, uri);
                            if (imgFile != null) {
                                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                                parts = MultipartBody.Part.createFormData("", imgFile.getName(), reqFile);
                            }
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return parts;
    }

    /**
     * Submits the leave with no attachments, using the same fields as uploadalbum with false and
     * no parts.
     */
    public void uploadtext() {
        dialog.show();

        userClient.staffleaves("Bearer " + accesstoken, "0", sessionid, "3000001", leaveid,
                Common.startDATE, Common.endDATE, Common.numberOFDAYS, "1", reason, "0",
                Common.startDATE, Common.numberOFDAYS, Common.endDATE, false, "I").enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {
                // The progress dialog is dismissed before the body is examined, so every outcome
                // closes it.
                dialog.dismiss();

                if (response.isSuccessful()) {
                    Log.i("responcessssssssss", String.valueOf(response.body()));

                    // Same answer codes as uploadalbum: 1 is success, and -1 and 0 both mean the
                    // dates are already taken.
                    if (response.body() == 1) {
                        Toast.makeText(HomeActivity.context1, "successfully uploaded", Toast.LENGTH_SHORT).show();
                    } else if (response.body() == -1)
                        Toast.makeText(HomeActivity.context1, "Leave already submited for this date", Toast.LENGTH_SHORT).show();
                    else if (response.body() == 0)
                        Toast.makeText(HomeActivity.context1, "Leave already submited for this date", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    Toast.makeText(HomeActivity.context1, "fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Integer> call, @NonNull Throwable t) {
                dialog.dismiss();
                Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Starts both dates at today and wires the two pickers. The dates are made in "yyyy-MM-dd" and
     * converted to "dd MMM yyyy", the form daysinfo parses, so the first count shown is 1.
     */
    private void date() {

        cdate = getCalculatedDate("yyyy-MM-dd", 0);
        csdate = getCalculatedDate("yyyy-MM-dd", 0);

        sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
        edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", csdate);
        // Stored in Common at once so an upload without touching the pickers sends today as a
        // one-day leave.
        Common.startDATE = sdate;
        Common.endDATE = edate;
        startdt.setText(sdate);
        enddt.setText(edate);
        daysinfo(sdate, edate);
        Log.i("qweqweqweqweqwe", sdate + "__" + edate);

        startdt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                // The start picker opens on selectedDate and can't go earlier than now.
                DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                                String dateString = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
                                sdate = LeaveFragment.formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", dateString);
                                // Choosing a start also moves the end to the same day, so any
                                // earlier range becomes one day until a new end is picked.
                                edate = LeaveFragment.formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", dateString);
                                startdt.setText(sdate);
                                enddt.setText(edate);
                                Common.startDATE = sdate;
                                Common.endDATE = edate;
                                daysinfo(sdate, edate);
                                checkDay = Integer.parseInt(Nofdays.getText().toString());
                                Log.i("jkljkljlkjlj", sdate + "__" + edate);
                                // A count of 0 or less means the end fell before the start; the
                                // end is reset to the start, which gives 1.
                                if (checkDay <= 0) {
                                    enddt.setText(sdate);
                                    edate = sdate;
                                    daysinfo(sdate, edate);
                                }
                                selectedDate.set(selectedYear, selectedMonth, selectedDay);
                            }
                        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                // setMinDate uses the current moment, so no earlier day can be picked.
                dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dateDialog.setCancelable(false);
                dateDialog.setTitle("Select the date");
                dateDialog.show();
            }

        });

        enddt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start text is parsed so the end picker can't go before the start; if parsing
                // fails, timeInMilliseconds keeps its last value.
                Calendar calendar = Calendar.getInstance();
                int currentday = calendar.get(Calendar.DAY_OF_MONTH);
                SimpleDateFormat myFormat = new SimpleDateFormat("dd MMM yyyy");
                Date date1;
                try {
                    date1 = myFormat.parse(sdate);
                    timeInMilliseconds = date1.getTime();
                    Log.i("DevCheckCurrent", String.valueOf(timeInMilliseconds));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                                String dateString = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
                                // Only the end changes here; the count is recomputed against the
                                // current start.
                                edate = LeaveFragment.formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", (dateString));
                                enddt.setText(edate);
                                // Worked case: an end four days after the start gives daysinfo 4 +
                                // 1 = 5, which becomes Common.numberOFDAYS and is sent with the
                                // request.
                                daysinfo(sdate, edate);
                                checkDayend = Integer.parseInt(Nofdays.getText().toString());
                                Log.i("vccvcvcvcvcvc", sdate + "__" + edate);
                                // Common dates are updated after the count, so the stored range
                                // and count come from the same pick.
                                Common.startDATE = sdate;
                                Common.endDATE = edate;
                                // An end before the start gives a count of 0 or less, so the end
                                // snaps back to the start and the count becomes 1.
                                if (checkDayend <= 0) {
                                    edate = sdate;
                                    enddt.setText(edate);
                                    daysinfo(sdate, edate);
                                }
                                selectedDate.set(selectedYear, selectedMonth, selectedDay);
                            }
                        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

                dateDialog.getDatePicker().setMinDate(timeInMilliseconds);
                dateDialog.setCancelable(false);
                dateDialog.setTitle("Select the date");
                dateDialog.show();

            }
        });
    }


    /**
     * Fetches the user's leave report for a fixed date range with type "S". For each row it fills
     * the date fields and re-registers both picker listeners, and an empty table falls back to
     * date().
     */
    private void GetReport() {

        Call<LeaveReportModel> call = userClient.getleavereport("Bearer " + accesstoken, "-", "01-Feb-2019", "28-Feb-2020", "S");
        call.enqueue(new Callback<LeaveReportModel>() {
            @Override
            public void onResponse(Call<LeaveReportModel> call, Response<LeaveReportModel> response) {
                Log.i("jhgggggfghfgh", String.valueOf(response));
                SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        LeaveReportModel.Table[] notificationModels = response.body().getTable();

                        if (notificationModels.length > 0) {
                            String[] ed1, sd1;
                            ed1 = new String[notificationModels.length];
                            sd1 = new String[notificationModels.length];

                            ed = String.valueOf(ed1);
                            sd = String.valueOf(sd1);

                            for (int i = 0; i < notificationModels.length; i++) {
                                // Sanction dates come as "yyyy-MM-dd" and are rewritten as
                                // "dd/MM/yyyy" for this report view.
                                sd = LeaveFragment.formateDateFromstring("yyyy-MM-dd", "dd/MM/yyyy", notificationModels[i].getSanctionfromdate());
                                ed = LeaveFragment.formateDateFromstring("yyyy-MM-dd", "dd/MM/yyyy", notificationModels[i].getSanctiontodate());
                                cdate = getCalculatedDate("yyyy-MM-dd", 0);
                                Log.i("getReportresponce", sd + "__" + ed + "__" + cdate);

                                sdate = LeaveFragment.formateDateFromstring("dd/MM/yyyy", "dd/MM/yyyy", ed);
                                edate = LeaveFragment.formateDateFromstring("dd/MM/yyyy", "dd/MM/yyyy", sdate);
                                Log.i("mnbmbnmbnmnbm", sdate + "__" + ed + "__" + cdate);
                                startdt.setText(sdate);
                                enddt.setText(edate);
                                daysinfo(sdate, edate);

                                // Replaces the start listener from date(); this picker's minimum
                                // is the row's sanction end date.
                                startdt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Date ed1 = LeaveFragment.DateFromstring("dd/MM/yyyy", ed);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(ed1);
                                        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                                                new DatePickerDialog.OnDateSetListener() {
                                                    @Override
                                                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                                                        String dateString = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
                                                        // Picking a start sets the end to the same day in
                                                        // "dd/MM/yyyy" form.
                                                        sdate = LeaveFragment.formateDateFromstring("yyyy-MM-dd", "dd/MM/yyyy", dateString);
                                                        startdt.setText(sdate);
                                                        edate = LeaveFragment.formateDateFromstring("dd/MM/yyyy", "dd/MM/yyyy", sdate);
                                                        enddt.setText(edate);
                                                        daysinfo(sdate, edate);
                                                        selectedDate.set(selectedYear, selectedMonth, selectedDay);
                                                    }
                                                }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                                        dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                                        dateDialog.setCancelable(false);
                                        dateDialog.setTitle("Select the date");
                                        dateDialog.show();
                                    }
                                });

                                // Replaces the end listener from date(); this picker can't go
                                // before the current start.
                                enddt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Date ed1 = LeaveFragment.DateFromstring("dd/MM/yyyy", sdate);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(ed1);

                                        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                                                new DatePickerDialog.OnDateSetListener() {
                                                    @Override
                                                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                                                        String dateString = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;
                                                        edate = LeaveFragment.formateDateFromstring("yyyy-MM-dd", "dd/MM/yyyy", dateString);
                                                        enddt.setText(edate);
                                                        daysinfo(sdate, edate);
                                                        selectedDate.set(selectedYear, selectedMonth, selectedDay);
                                                    }
                                                }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                                        dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                                        dateDialog.setCancelable(false);
                                        dateDialog.setTitle("Select the date");
                                        dateDialog.show();
                                    }
                                });

                            }
                        } else date();
                    } else {
                        Toast.makeText(HomeActivity.context1, "Error !! Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every response, successful or not, once the table handling above has
                // finished, and sets both fields and the count from today's date again.
                cdate = getCalculatedDate("yyyy-MM-dd", 0);
                sdate = LeaveFragment.formateDateFromstring("dd/MM/yyyy", "dd/MM/yyyy", cdate);
                edate = LeaveFragment.formateDateFromstring("dd/MM/yyyy", "dd/MM/yyyy", cdate);

                startdt.setText(sdate);
                enddt.setText(edate);
                daysinfo(sdate, edate);
            }

            @Override
            public void onFailure(Call<LeaveReportModel> call, Throwable t) {
                // A network failure leaves the current dates and listeners as they were and only
                // shows a toast.
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
