/*
 * Lets a user compose a circular with a title, description, date and student/staff audience, sent
 * either school-wide or to a class and its sections, optionally with image or document
 * attachments. onCreateView builds the screen once, reads the token, session and user type from
 * the "UserModel" shared preferences, and starts asynchronous Retrofit calls that fill the staff
 * name and the class list. Widget listeners write the user's choices into shared fields: class and
 * section names and ids, audience flags, date strings, the attachment list and flag. The upload
 * button checks those fields, then calls uploadtext, or uploadalbum, which turns each attachment
 * into a multipart part through ParseToFile.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.ClassListModel;
import in.net.quarerex.ver10.imsschoolapp.model.SectionListModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.FileUtil;
import in.net.quarerex.ver10.imsschoolapp.utility.MultiSelectSpinner;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the multi-select listener so that section choices made after getsection registers
 * this fragment arrive in selectedStrings.
 */
public class Fragment_Circular extends Fragment implements MultiSelectSpinner.OnMultipleItemsSelectedListener {
    Spinner spinner1;
    RadioGroup radioGroup;
    LinearLayout linear_radio;
    int id;
    View view;
    EditText et_title,et_desc;
    TextView textView1,tx_startdate;
    /**
     * A null mclass or msection means no class or section has been chosen, and the upload button
     * refuses to send. School-wide mode fills them with the placeholders "A"/"S" and the ids "0".
     */
    String mclass,msection,cdate,monthName,sdate,mclassid,msectionid;
    ImageView image1;
    CheckBox ch_student,ch_staff;
    /**
     * These mirror the two audience checkboxes and are sent as the student and staff visibility
     * booleans of both upload calls.
     */
    Boolean isvisiblestd=false,isvisiblestaff=false;
    LinearLayout linearLayout;
    /**
     * Starts at the current time. The date picker opens on this value and monthName is derived
     * from it, so both stay consistent with the chosen date.
     */
    Calendar selectedDate=Calendar.getInstance();
    /**
     * Attachments chosen so far, in the order they were added. onActivityResult appends to it, and
     * it is cleared only after a successful album upload.
     */
    List<Uri> uri=new ArrayList<>();
    Button bt_fileupload;
    ImageView imageView;
    String usertype;
    String accesstoken;
    int countryid;
    String sessionid;
    MultiSelectSpinner multiSelectSpinner;
    /**
     * Parallel arrays: a class's name and id share an index. Spinner position p maps to index p-1
     * because position 0 holds the "Select Class" prompt.
     */
    String[] classdata,classdataid;
    /**
     * Parallel name/id arrays. For usertype "10" they hold one section per class entry, aligned
     * with classdata. Otherwise getsection refills them with the sections of the chosen class.
     */
    String[] sectiondata,sectiondataid;
    String[] fielddata;
    String circulartitle,circulartdesc,circulartypeid,circulartype,Staffname,filename;
    Uri[] fileuri=new Uri[4];
    /**
     * Multipart parts built for the current album upload. uploadalbum appends to it and clears it
     * on every response or failure.
     */
    List<MultipartBody.Part> parts =new ArrayList<>();
    /**
     * Request codes used to tell a camera result (1) from a file-picker result (0) in
     * onActivityResult.
     */
    Integer REQUEST_CAMERA=1,SELECT_FILE=0;
    /**
     * Set to 1 when the attach image is tapped. onActivityResult records a picked or captured file
     * only while it is 1.
     */
    int i,flag=0;
    UserDetailModel.Classlist classlists[];
    Dialog dialog;
    Uri  photoURI;
    /**
     * The camera file whose capture was accepted. It is deleted after the next successful album
     * upload.
     */
    File savedCameraFile=null;
    /**
     * The file the camera app is asked to write into. It is replaced each time Camera is chosen.
     */
    File cameraFile;
    String[] sortedclassdataid;
    /**
     * Shared HTTP client with 30-second connect, read and write timeouts, used by the Retrofit
     * instance below.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    SharedPreferences sharedPreferences;
    /**
     * Retrofit is built with a Gson converter when the fragment is constructed. userClient is the
     * interface proxy behind every network call in this class.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://campusportal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit=builder.build();
    UserClient userClient =retrofit.create(UserClient.class);
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and its listeners wired only on the first call. Later calls
        // return the same view with all field state intact.
        if (view==null){
            view=inflater.inflate(R.layout.fragment__circular,null);
            // Preferences are read through HomeActivity's static context. Missing keys default to
            // "" or 0, so an absent token still produces a "Bearer " header.
            sharedPreferences=HomeActivity.context1.getSharedPreferences("UserModel",Context.MODE_PRIVATE);
            accesstoken=  sharedPreferences.getString("accesstoken","");
            sessionid=sharedPreferences.getString("sessionid","");
            usertype=sharedPreferences.getString("usertype","");
            countryid=sharedPreferences.getInt("countryid",0);
            linearLayout=view.findViewById(R.id.linear_spinner);
            // The call is asynchronous, so Staffname stays null until the response arrives. An
            // upload sent earlier carries whatever value it holds at that moment.
            getdetail();
            Log.i("sfsdfsdfs",usertype+"__"+sessionid+"__"+countryid);
            imageView=view.findViewById(R.id.iv_back_image_markattn);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });
            radioGroup=view.findViewById(R.id.radiogroup);
            linear_radio=view.findViewById(R.id.linear_radio);
            // The school option is checked before the change listener is attached, so no callback
            // fires here. The school defaults are therefore assigned directly in the else branch
            // below.
            radioGroup.check(R.id.radioButton1);
            multiSelectSpinner =  view.findViewById(R.id.insert_spinner);
            spinner1= view.findViewById(R.id.spinner1);
            image1=view.findViewById(R.id.iv_image1);
            tx_startdate=view.findViewById(R.id.tx_entrytdate);
            textView1=view.findViewById(R.id.tx_1);

            // A full-screen, non-cancellable progress overlay. Both upload methods show it, and
            // their callbacks dismiss it.
            dialog = new Dialog(Objects.requireNonNull(getActivity()), android.R.style.Theme_Translucent_NoTitleBar);
            @SuppressLint("InflateParams") View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(view1);
            dialog.setCancelable(false);
            et_title=view.findViewById(R.id.et_title);
            et_desc=view.findViewById(R.id.et_desc);
            bt_fileupload=view.findViewById(R.id.button);
            ch_student=view.findViewById(R.id.checkbox_student);
            ch_staff=view.findViewById(R.id.checkbox_staff);
            // For usertype "10" there is no school/class choice: the class spinner is always shown
            // and the circular is fixed to type "2"/"CLASS". Classes and their sections come
            // together from getctclass.
            if(usertype.equals("10")) {
                linear_radio.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                multiSelectSpinner.setVisibility(View.GONE);
                circulartypeid = "2";
                circulartype = "CLASS";
                getctclass();
            }else{
                // Every other user type starts school-wide. The placeholder class, section and ids
                // let the upload button's null checks pass without a class being chosen.
                linear_radio.setVisibility(View.VISIBLE);
                mclass="A";
                msection="S";
                mclassid="0";
                msectionid="0";
                circulartype="School";
                circulartypeid = "1";
                getClassSection();
            }
            // cdate is today in yyyy-MM-dd form. It is reparsed into the display form dd MMM yyyy
            // (two-digit day, short month name, year), and that display string sdate is what the
            // uploads send.
            cdate=getCalculatedDate("yyyy-MM-dd", 0);
            sdate=formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            tx_startdate.setText(sdate);
            // Full month name of selectedDate in the default locale. It is sent with both uploads.
            monthName=new SimpleDateFormat("MMMM").format(selectedDate.getTime());
            // Switching to school restores the placeholders and resets the form. Switching to
            // class nulls class and section, so a class must then be picked from the spinner
            // before upload.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i){
                        case R.id.radioButton1:
                            linearLayout.setVisibility(View.GONE);
                            circulartypeid = "1";
                            circulartype = "School";
                            mclass="A";
                            msection="S";
                            mclassid="0";
                            msectionid="0";
                            et_desc.setText(null);
                            et_title.setText(null);
                            spinner1.setSelection(0);
                            multiSelectSpinner.setVisibility(View.GONE);
                            break;
                        // The section multi-select is not shown here. It becomes visible when
                        // getsection returns sections for a chosen class.
                        case R.id.radioButton2:
                            linearLayout.setVisibility(View.VISIBLE);
                            circulartype = "CLASS";
                            mclass=null;
                            msection=null;
                            mclassid=null;
                            msectionid=null;
                            et_desc.setText(null);
                            et_title.setText(null);
                            circulartypeid = "2";
                            break;
                    }
                }
            });
            tx_startdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens on selectedDate. Its month argument is zero-based, which is
                    // why onDateSet adds 1 when building the string.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The string is not zero-padded: month index 2 and day 5 produce a
                            // string ending in "-3-5". The yyyy-MM-dd parse still accepts
                            // one-digit month and day fields.
                            String s1=year+"-"+(month+1)+"-"+dayOfMonth;
                            sdate=formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", s1);
                            tx_startdate.setText(sdate);
                            selectedDate.set(year,month,dayOfMonth);
                            // monthName is computed from selectedDate after it is updated, so it
                            // reflects the chosen date.
                            monthName=new SimpleDateFormat("MMMM").format(selectedDate.getTime());
                        }
                    }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
                    datePickerDialog.setCancelable(false);
                    datePickerDialog.setTitle("Select the date");
                    datePickerDialog.show();
                }
            });
            // Each checkbox click copies its new checked state into the matching audience boolean.
            ch_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((CheckBox) view).isChecked()){
                        isvisiblestd=true;
                    }else {
                        isvisiblestd=false;
                    }
                }
            });
            ch_staff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((CheckBox) view).isChecked()){
                        isvisiblestaff=true;
                    }else {
                        isvisiblestaff=false;
                    }
                }
            });
            // Position 0 is the prompt and clears class and section, which blocks upload. Any
            // other position p reads index p-1, so position 3 selects classdata[2] and
            // classdataid[2].
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(i==0){
                        mclass=null;
                        msection=null;
                    }
                    else {
                        mclass=classdata[i-1];
                        mclassid=classdataid[i-1];
                        // For usertype "10" each spinner entry is already a class-section pair, so
                        // the section is taken from the same index. Otherwise the class's sections
                        // are fetched by id.
                        if(usertype.equals( "10")) {
                            msectionid = sectiondataid[i-1];
                            msection = sectiondata[i-1];
                        }
                        else {
                            // The fetch is asynchronous. Until its response arrives, msection and
                            // msectionid keep their previous values, which are null right after
                            // switching to class mode.
                            getsection(mclassid);
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks that the attachment path was started before the source dialog opens.
                    // Cancel may reset it.
                    flag=1;
                    SelectImage();
                }
            });
            bt_fileupload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both fields are trimmed, so a title made only of spaces counts as empty.
                    circulartitle=et_title.getText().toString().trim();
                    circulartdesc=et_desc.getText().toString().trim();
                    if (circulartitle.matches("")){
                        Toast.makeText(getActivity(), "Enter Circular Title", Toast.LENGTH_SHORT).show();
                    }else{
                        if (mclass == null || msection == null) {
                            Toast.makeText(getActivity(), "Select Class or Section", Toast.LENGTH_SHORT).show();
                        } else {
                            // At least one audience must be ticked before any of the content
                            // checks below run.
                            if (isvisiblestaff||isvisiblestd) {
                                // flag is 1 after the attach image was tapped unless Cancel was
                                // chosen with nothing attached, so flag 0 means no attachment path
                                // was started and a description is required.
                                if (flag == 0) {
                                    if (circulartdesc.matches("")){
                                        Toast.makeText(getActivity(), "Enter Circular Description Or Attach File", Toast.LENGTH_SHORT).show();

                                    }else {
                                        if (!(ch_student.isChecked()||ch_staff.isChecked())){
                                            Toast.makeText(getActivity(), "Select Student or Staff ", Toast.LENGTH_SHORT).show();
                                        }else {
                                            uploadtext();
                                        }
                                    }
                                }
                                else{
                                    // In attachment mode an empty description is replaced by "-"
                                    // when files are attached. With no files, the user is asked
                                    // for a description or a file.
                                    if (circulartdesc.matches("")) {
                                        circulartdesc = "-";
                                        if (uri != null && uri.size() > 0) {
                                            uploadalbum(uri);
                                        } else {
                                            Toast.makeText(getActivity(), "Enter Circular Descrption Or Attach File", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // A description is present: attachments go through
                                        // uploadalbum, and if nothing was actually attached (for
                                        // example the picker was backed out of) it falls back to a
                                        // text-only upload.
                                        if (uri != null && uri.size() > 0) {
                                            uploadalbum(uri);
                                        } else {
                                            Log.i("dfgsdffsfsf","ok upload file");
                                            uploadtext();

                                        }

                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), "Select Student or Staff ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });

        }

        return view;
    }
    /**
     * Fetches the logged-in user's profile and builds Staffname as first name, a space, then last
     * name. A null body leaves Staffname unchanged, and a network failure shows the throwable in a
     * toast.
     */
    private void getdetail() {
        userClient.getuserdetails("Bearer " + accesstoken).enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailModel> call, @NonNull Response<UserDetailModel> response) {
                UserDetailModel userDetailModel=response.body();
                if (userDetailModel!=null){
                    Staffname=userDetailModel.getStaff_FIRSTNAME()+" "+userDetailModel.getStaff_LASTNAME();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1,"" +t, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads every class for non-"10" users into the parallel arrays and the spinner, with the
     * prompt prepended. An empty or null list leaves the spinner without an adapter, and failures
     * are ignored.
     */
    private void getClassSection(){
        userClient.getclassdetails("Bearer "+accesstoken).enqueue(new Callback<List<ClassListModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ClassListModel>> call, @NonNull Response<List<ClassListModel>> response) {
                List<ClassListModel> classlistModels=response.body();
                int size;
                if ((size=(classlistModels != null ? classlistModels.size() : 0))!=0){
                    classdata=new String[size];
                    classdataid=new String[size];
                    for (int i=0;i<size;i++){
                        classdata[i]=classlistModels.get(i).getClassname();
                        classdataid[i]=classlistModels.get(i).getClassid();
                    }
                    List<String> classSelectList = new ArrayList<>();
                    classSelectList.add("Select Class");
                    classSelectList.addAll(Arrays.asList(classdata));
                    ArrayAdapter arrayAdapter1=new ArrayAdapter(HomeActivity.context1,R.layout.spinner_layout,classSelectList);
                    spinner1.setAdapter(arrayAdapter1);
                }
            }
            @Override
            public void onFailure(@NonNull Call<List<ClassListModel>> call, Throwable t) {

            }
        });
    }
    /**
     * Offers Camera, Gallery or Cancel. Camera and Gallery both return through onActivityResult
     * with their own request code.
     */
    private void SelectImage(){
        final CharSequence[] items={"Camera","Gallery","Cancel"};
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("Attach File");
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (items[i].equals("Camera")){
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name comes from the current time in yyyyMMdd_HHmmss form plus
                    // ".jpg", so captures taken in different seconds get different files.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    cameraFile = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");
                    // A FileProvider URI lets the camera app write the file. The authority is the
                    // package name plus ".provider" and must match a provider declared under that
                    // name.
                    photoURI=FileProvider.getUriForFile(HomeActivity.context1,HomeActivity.context1.getPackageName()+".provider",cameraFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                }else   if (items[i].equals("Gallery")){
                    Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    String[] mimeTypes = {"image/*", "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document","application/msword"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    startActivityForResult(Intent.createChooser(intent,"Select File"),SELECT_FILE);
                }else  if (items[i].equals("Cancel")){
                    // Cancel resets flag when nothing is attached, returning the upload button to
                    // the description-only path.
                    if (uri.isEmpty()) {
                        flag=0;
                    }
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }
    /**
     * Only RESULT_OK results are handled, so a cancelled camera or picker changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK){
            if (requestCode==REQUEST_CAMERA){
                File rotatedBitmap = null;
                try {
                    // The captured file is compressed here only to produce the preview. The list
                    // keeps the original photoURI, and ParseToFile compresses again at upload
                    // time.
                    File actualImage = FileUtil.from(getContext(), photoURI);
                    rotatedBitmap = new Compressor(HomeActivity.context1).compressToFile(actualImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(flag==1){
                    if (rotatedBitmap!=null) {
                        textView1.setVisibility(View.GONE);
                        image1.setVisibility(View.VISIBLE);
                        uri.add(photoURI);
                        // Picasso caching is disabled so that each new capture is shown instead of
                        // an earlier cached image. The placeholder shows while loading.
                        Picasso.get().load(rotatedBitmap).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).fit().placeholder(R.drawable.personimage).into(image1);
                        savedCameraFile = cameraFile;
                    }else{
                        Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if(requestCode==SELECT_FILE){
                Uri uri1=data.getData();
                if(uri1!=null){
                    // The resolver's MIME type decides how the file is handled. Only "image/jpeg"
                    // is accepted as an image, so other image types fall to default and show the
                    // invalid-file message.
                    String type = HomeActivity.context1.getContentResolver().getType(uri1);
                    if (type != null) {
                        switch (type) {
                            case "image/jpeg":
                                if (flag==1){
                                    textView1.setVisibility(View.GONE);
                                    image1.setVisibility(View.VISIBLE);
                                    image1.setImageURI(uri1);
                                    uri.add(uri1);
                                }
                                break;
                            case "application/pdf":
                            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                            case "application/msword":
                                // Size starts at 1, so when the file cannot be read the size check
                                // passes and the document is still accepted.
                                long size=1;
                                try {
                                    size = FileUtil.from(HomeActivity.context1, uri1).length();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The limit is 1,000,000 bytes. A 1,048,576-byte document is
                                // rejected with the snackbar and is not added.
                                if (size<=1000000){
                                    if (flag==1){
                                        // A document shows its file name in place of the image
                                        // preview. Each new attachment replaces the preview, but
                                        // every accepted file stays in uri.
                                        textView1.setVisibility(View.VISIBLE);
                                        image1.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, uri1);
                                        textView1.setText(filename);
                                        uri.add(uri1);
                                    }
                                }else{
                                    Snackbar.make(linearLayout,"File size must be less than 1mb",Snackbar.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                Snackbar.make(linearLayout, "please choose valid file", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
    /**
     * Loads the sections of one class and preselects the first, so upload can go ahead without
     * touching the multi-select. It then registers this fragment so later selections call
     * selectedStrings. An empty result or a failure leaves the previous section state.
     */
    private void getsection(String id){
        userClient.getsectiondetails("Bearer "+accesstoken,id).enqueue(new Callback<List<SectionListModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SectionListModel>> call, @NonNull Response<List<SectionListModel>> response) {
                List<SectionListModel> sectionListModels=response.body();
                int size;
                if ((size=(sectionListModels != null ? sectionListModels.size() : 0))!=0){
                    sectiondata=new String[size];
                    sectiondataid=new String[size];
                    for (int i=0;i<size;i++){
                        sectiondata[i]=sectionListModels.get(i).getSectionname();
                        sectiondataid[i]=sectionListModels.get(i).getClasssectionid();
                    }
                    msection=sectiondata[0];
                    msectionid=sectiondataid[0];

                    multiSelectSpinner.setVisibility(View.VISIBLE);
                    multiSelectSpinner.setItems(sectiondata);
                    // With the none option turned off, the multi-select lists only the real
                    // sections returned by the server.
                    multiSelectSpinner.hasNoneOption(false);
                    multiSelectSpinner.setSelection(new int[]{0});
                    multiSelectSpinner.setListener(Fragment_Circular.this);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SectionListModel>> call, Throwable t) {

            }
        });
    }
    /**
     * For usertype "10" the class list comes from the profile endpoint. Each entry supplies the
     * display name, section name, class id and section id, all stored at the same index.
     */
    private void getctclass(){
        userClient.getuserdetails("Bearer "+ accesstoken).enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailModel> call, @NonNull Response<UserDetailModel> response) {
                UserDetailModel userDetailModel=response.body();
                if (userDetailModel!=null) {
                    classlists = userDetailModel.getClasslist();
                    classdata = new String[classlists.length];
                    classdataid = new String[classlists.length];
                    sectiondata = new String[classlists.length];
                    sectiondataid = new String[classlists.length];
                    for (int i = 0; i < classlists.length; i++) {
                        classdata[i] = classlists[i].getClassSectionName();
                        sectiondata[i] = classlists[i].getSectionName();
                        classdataid[i] = classlists[i].getClassId();
                        sectiondataid[i] = classlists[i].getSectionId();
                    }
                    List<String> classSelectList = new ArrayList<>();
                    classSelectList.add("Select Class");
                    classSelectList.addAll(Arrays.asList(classdata));
                    ArrayAdapter arrayAdapter1=new ArrayAdapter(HomeActivity.context1,R.layout.spinner_layout,classSelectList);
                    spinner1.setAdapter(arrayAdapter1);

                }
            }
            @Override
            public void onFailure(@NonNull Call<UserDetailModel> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the overlay, converts each non-null URI into a part, and sends every circular field
     * with the literal true where uploadtext passes false, plus the parts. Success clears the
     * attachment state; any outcome clears parts.
     */
    public void uploadalbum(List<Uri> uris) {
        dialog.show();
        for (int i=0;i<uris.size();i++){
            if (uris.get(i)!=null) {
                parts.add(ParseToFile(uris.get(i)));
            }
        }
        // The arguments match uploadtext in order, except for the boolean literal and the trailing
        // parts list.
        userClient.getCircularfile("Bearer "+accesstoken,Staffname,
                "0",sessionid,circulartypeid,circulartype,mclassid,
                msectionid,circulartitle,circulartdesc,true,isvisiblestd,
                isvisiblestaff,sdate,monthName,"I",
                parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The overlay is dismissed first, so it closes whatever the response turns out to
                // be.
                dialog.dismiss();
                if (response.isSuccessful()){
                    if (response.body()!=null) {
                        // The accepted camera file is deleted only after the server has returned a
                        // body.
                        if (savedCameraFile!=null){
                            savedCameraFile.delete();
                            savedCameraFile=null;
                        }
                        // parts is cleared on every outcome so a retry does not resend earlier
                        // files; uri is cleared after a successful upload so a later circular
                        // does not resend them.
                        parts.clear();
                        uri.clear();
                        Toast.makeText(HomeActivity.context1, "successfully uploaded", Toast.LENGTH_SHORT).show();
                    }else {
                        parts.clear();
                        Toast.makeText(HomeActivity.context1, "upload fail", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    parts.clear();
                    Toast.makeText(HomeActivity.context1, "fail", Toast.LENGTH_SHORT).show();
                }
            }
            // A network failure clears the parts and hides the overlay without a message. uri is
            // kept, so pressing upload again rebuilds and resends the same attachments.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                parts.clear();
                dialog.dismiss();
            }
        });
    }
    /**
     * Builds a form part from a content URI according to its MIME type. JPEGs are copied and
     * compressed, and documents are copied as they are. Both use an empty part name and the file's
     * own name. Unknown types, a null type or a failed copy give null.
     */
    public MultipartBody.Part ParseToFile(Uri uri){
        MultipartBody.Part body=null;
        if (uri!=null){
            String type = HomeActivity.context1.getContentResolver().getType(uri);
            if (type != null) {
                File actualImage = null;

                switch (type) {
                    case "image/jpeg":
                        File rotatedBitmap = null;
                        try {
                            actualImage = FileUtil.from(HomeActivity.context1, uri);
                            rotatedBitmap = new Compressor(HomeActivity.context1).compressToFile(actualImage);

                        } catch (IOException e) {
                            e.printStackTrace();
                            rotatedBitmap=null;

                        }

                        if (rotatedBitmap!=null){
                            // The file body is labelled multipart/form-data whatever the real file
                            // type is.
                            RequestBody fbody= RequestBody.create(MediaType.parse("multipart/form-data"),rotatedBitmap);
                            body= MultipartBody.Part.createFormData("",rotatedBitmap.getName(),fbody);
                        }
                        break;
                    case "application/pdf":
                    case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    case "application/msword":
                        actualImage = null;
                        try {
                            actualImage = FileUtil.from(HomeActivity.context1, uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (actualImage!=null){
                            RequestBody fbody= RequestBody.create(MediaType.parse("multipart/form-data"),actualImage);
                            body= MultipartBody.Part.createFormData("",actualImage.getName(),fbody);
                        }
                        break;
                }
            }
        }
        return body;
    }
    /**
     * Sends the same circular fields with false and no parts. uri and parts are left untouched,
     * and any HTTP reply dismisses the overlay with a result toast.
     */
    public void uploadtext() {
        dialog.show();
        userClient.getCirculartext("Bearer "+accesstoken,Staffname,
                "0",sessionid,circulartypeid,circulartype,mclassid,
                msectionid,circulartitle,circulartdesc,false,isvisiblestd,isvisiblestaff,sdate,monthName,"I").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                dialog.dismiss();
                Log.i("kjjljljljl", String.valueOf(response));
                if (response.isSuccessful()){
                    if (response.body()!=null) {
                        Toast.makeText(HomeActivity.context1, "successfully uploaded", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(HomeActivity.context1, "upload fail", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    dialog.dismiss();
                    Log.i("circularupload","ffffffff");
                    Toast.makeText(HomeActivity.context1, "fail", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Formats today shifted by the given number of days, in the given pattern. Adding to
     * DAY_OF_YEAR rolls across month and year boundaries: -1 on the first day of a year gives the
     * last day of the previous year.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    /**
     * Parses inputDate with one pattern and reformats it with another, both in the default locale.
     * On a ParseException it logs and returns "", so callers then display and send an empty date.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        String outputDate = "";
        SimpleDateFormat cal = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df2 = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            outputDate = df2.format(cal.parse(inputDate));
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }
    /**
     * Parses a string with the given pattern and default locale, returning null when parsing
     * fails.
     */
    public static Date DateFromstring(String format, String inputDate) {
        SimpleDateFormat cal = new SimpleDateFormat(format, Locale.getDefault());
        Date selectedDate = null;
        try {
            selectedDate = cal.parse(inputDate);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return selectedDate;
    }
    /**
     * Index selections are ignored. Section state is rebuilt from the selected names in
     * selectedStrings instead.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    /**
     * Joins the chosen names with commas, then maps each name back to its id. With sections
     * {A,B,C} and ids {11,12,13}, choosing A and C gives "A,C" and "11,13". The ids follow the
     * order of the chosen strings, a name with no match leaves its slot null, and if two sections
     * share a name the later id wins.
     */
    @Override
    public void selectedStrings(List<String> strings) {
        msection = TextUtils.join(",", strings);
        final String[] selectedSection = new String[strings.size()];
        for (int i = 0; i < sectiondata.length; i++) {
            for (int j = 0; j < strings.size(); j++) {
                if (sectiondata[i].equals(strings.get(j))) {
                    selectedSection[j] = sectiondataid[i];
                }
            }
        }
        msectionid = TextUtils.join(",", selectedSection);

    }
}
