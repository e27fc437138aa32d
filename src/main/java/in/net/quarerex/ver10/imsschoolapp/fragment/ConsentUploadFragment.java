/*
 * Lets staff compose a consent notice and send it to the server, either as text only or with
 * attached images and documents. onCreateView builds the screen once. It reads the token, session
 * and user type from shared preferences and starts async loads of the staff name and the class
 * list. User type "10" picks from its own class-section pairs. Other users choose the whole school
 * or a class, whose sections then load into a multi-select spinner. Each attachment slot records
 * itself in flag before opening the camera or file picker. onActivityResult queues the result in
 * uri and maps it to its slot in fileuri. The upload button checks the form and calls uploadtext
 * or uploadalbum, and both send the shared audience and date fields.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import in.net.quarerex.ver10.imsschoolapp.model.SubjectWiseClassModel;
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

public class ConsentUploadFragment extends Fragment implements MultiSelectSpinner.OnMultipleItemsSelectedListener {
    /**
     * Cached inflated layout; onCreateView builds it and wires listeners only when this is null,
     * so a later call returns the same view with its state intact.
     */
    View view;
    ImageView imageView, ivImage, image1, image2;
    TextView tx_startdate, tx_enddate, textView3, textView4, textView1, textView2;
    ImageView image3, image4;
    Button bt_textupload, bt_fileupload, choose;
    LinearLayout linearLayout, linear_radio, linearLayout_texthw;
    EditText et_title, et_desc;
    Spinner spinner1, spinner2, spinner3;
    RadioGroup radioGroup;
    /**
     * Start position of the end-date picker, updated after each pick so reopening the picker shows
     * the last chosen date.
     */
    Calendar selectedDate = Calendar.getInstance();

    /**
     * Attachment Uris queued for upload in pick order; the slot logic at the end of
     * onActivityResult keeps one entry per slot, and the list is cleared only after a successful
     * file upload.
     */
    List<Uri> uri = new ArrayList<>();

    Bitmap bitmap;
    Uri photoURI;
    /**
     * Which queued Uri belongs to each slot, indexed by flag - 1, so a new pick for a slot can
     * find and drop the Uri it replaces.
     */
    Uri[] fileuri = new Uri[4];
    /**
     * Target file the camera writes to, set in SelectImage and copied into f1..f4 when the capture
     * lands in a slot.
     */
    File f;

    /**
     * Multipart parts for the next file upload, filled in uploadalbum and cleared once an upload
     * finishes.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();

    Retrofit retrofit;
    /**
     * Client with 30-second connect, read and write timeouts, shared by every call made through
     * userClient.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).build();

    Retrofit.Builder builder = new Retrofit.Builder()

            .client(okHttpClient)

            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());


    /**
     * Request codes that let onActivityResult tell a camera result from a file-picker result.
     */
    Integer REQUEST_CAMERA = 1;
    Integer SELECT_FILE = 0;

    /**
     * Built during field initialization, which also stores the Retrofit instance in retrofit;
     * every call passes "Bearer " + accesstoken as its authorization value.
     */
    UserClient userClient = (retrofit = builder.build()).create(UserClient.class);
    SharedPreferences sharedPreferences;
    /**
     * mclass/msection are the display audience and mclassid/msectionid the ids sent to the server;
     * a null mclass or msection blocks the upload button. sdate and edate hold dates in "dd MMM
     * yyyy" form, and cdate holds today's date in "yyyy-MM-dd".
     */
    String accesstoken, sessionid, Staffname, usertype, sdate, edate, cdate, consenttypeid, typename, mclassid, msectionid, consenttitle, consentdesc;
    String filename;

    UserDetailModel.Classlist[] classlists;

    /**
     * Parallel arrays: classdata[k] and classdataid[k] describe the same class, and spinner1
     * position p maps to index p - 1 because position 0 is the "Select Class" prompt.
     */
    String[] classdata;
    String[] classdataid;
    String[] sectiondata;
    String[] sectiondataid;
    String[] fielddata;

    String mclass, msection;
    int countryid, id, i;
    String[] sortedclassdataid;
    Dialog dialog;
    int schoolid;

    MultiSelectSpinner multiSelectSpinner;

    /**
     * Camera capture files for slots 1 to 4, deleted after a successful file upload.
     */
    File f1 = null;
    File f2 = null;
    File f3 = null;
    File f4 = null;

    int cameraflag = 0;
    /**
     * Which of the four attachment slots the current pick is for, from 1 to 4; 0 means no slot was
     * chosen.
     */
    int flag = 0;

    SubjectWiseClassModel.Table[] tables;
    String asstitle,msubject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls, such as returning to this fragment from the back stack, skip setup and
        // reuse the existing view and fields.
        if (view == null) {
            view = inflater.inflate(R.layout.upload_files_fragment, null);
            // Missing preferences fall back to "" or 0, so with no stored token the calls still
            // send the bare "Bearer " prefix.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            countryid = sharedPreferences.getInt("countryid", 0);

            linear_radio = view.findViewById(R.id.linear_radio);
            linearLayout = view.findViewById(R.id.linear_spinner);

            // Async; Staffname stays null until this returns, and both upload calls send whatever
            // Staffname holds at that moment.
            getdetail();

            imageView = (ImageView) view.findViewById(R.id.iv_back_image_markattn);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
            // Checked before the change listener is attached below, so this initial selection does
            // not run the listener's reset of the text fields.
            radioGroup.check(R.id.radioButton1);

            image1 = view.findViewById(R.id.iv_image1);
            image2 = view.findViewById(R.id.iv_image2);
            image3 = view.findViewById(R.id.iv_image3);
            image4 = view.findViewById(R.id.iv_image4);

            tx_startdate = view.findViewById(R.id.tx_startdate);
            tx_enddate = view.findViewById(R.id.tx_enddate);
            textView1 = view.findViewById(R.id.tx_1);
            textView2 = view.findViewById(R.id.tx_2);
            textView3 = view.findViewById(R.id.tx_3);
            textView4 = view.findViewById(R.id.tx_4);

            // Full-screen progress dialog that cannot be dismissed by the user; the upload methods
            // show it and their callbacks dismiss it.
            dialog = new Dialog(Objects.requireNonNull(getActivity()), android.R.style.Theme_Translucent_NoTitleBar);
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(view1);
            dialog.setCancelable(false);

            multiSelectSpinner = (MultiSelectSpinner) view.findViewById(R.id.insert_spinner);
            spinner1 = view.findViewById(R.id.spinner1);

            et_title = view.findViewById(R.id.et_contitle);
            et_desc = view.findViewById(R.id.et_condesc);

            bt_fileupload = view.findViewById(R.id.button);

            // User type "10" has no school-wide option: each entry in its class list is a
            // class-section pair, so spinner1 alone fixes both ids and the section multi-select
            // stays hidden. Other users start with the school-wide audience, whose "A"/"S"
            // placeholders and "0" ids pass the upload check without a class choice.
            if (usertype.equals("10")) {
                linear_radio.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                multiSelectSpinner.setVisibility(View.GONE);
                consenttypeid = "2";
                typename = "CLASS";
                getctclass();
            } else {
                linear_radio.setVisibility(View.VISIBLE);
                mclass = "A";
                msection = "S";
                mclassid = "0";
                msectionid = "0";
                typename = "School";
                consenttypeid = "1";
                getClassSection();
            }

            // Start and end dates both begin as today; only the end date has a picker, so sdate
            // keeps this value for the life of the view.
            cdate = getCalculatedDate("yyyy-MM-dd", 0);
            sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            tx_startdate.setText(sdate);
            tx_enddate.setText(edate);

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {

                    // School resets the audience to the school-wide placeholders and "0" ids.
                    // Class nulls all four audience fields, so uploading is refused until a class
                    // and section are chosen. Both choices clear the title and description.
                    switch (i) {
                        case R.id.radioButton1:
                            linearLayout.setVisibility(View.GONE);
                            consenttypeid = "1";
                            typename = "School";
                            mclass = "A";
                            msection = "S";
                            mclassid = "0";
                            msectionid = "0";

                            et_desc.setText(null);
                            et_title.setText(null);
                            spinner1.setSelection(0);
                            multiSelectSpinner.setVisibility(View.GONE);
                            break;
                        case R.id.radioButton2:
                            linearLayout.setVisibility(View.VISIBLE);
                            consenttypeid = "2";
                            typename = "CLASS";
                            mclass = null;
                            msection = null;
                            mclassid = null;
                            msectionid = null;

                            et_desc.setText(null);
                            et_title.setText(null);
                            break;
                    }
                }
            });

            tx_enddate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Today's date becomes the picker's minimum, so the end date can never fall
                    // before sdate, which is fixed to today.
                    Date date = DateFromstring("yyyy-MM-dd", cdate);

                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(date);

                    DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // monthOfYear is zero-based, hence the + 1. Parts are not
                                    // zero-padded, but the "yyyy-MM-dd" parse accepts single
                                    // digits: month index 2 and day 5 give "-3-5", which reformats
                                    // to "05 Mar".
                                    String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                    edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", date);
                                    tx_enddate.setText(edate);
                                    selectedDate.set(year, monthOfYear, dayOfMonth);
                                }
                            },
                            selectedDate.get(Calendar.YEAR),
                            selectedDate.get(Calendar.MONTH),
                            selectedDate.get(Calendar.DAY_OF_MONTH)
                    );
                    dialog.getDatePicker().setMinDate(cal2.getTimeInMillis());
                    dialog.setCancelable(false);
                    dialog.setTitle("Select the date");
                    dialog.show();
                }
            });

            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the "Select Class" prompt; it nulls the display names so the
                    // upload is refused, though the previous ids stay in mclassid and msectionid.
                    if (i == 0) {
                        mclass = null;
                        msection = null;
                    } else {
                        // Spinner positions are one ahead of the arrays because of the prompt:
                        // position 3 reads classdata[2] and classdataid[2].
                        mclass = classdata[i - 1];
                        mclassid = classdataid[i - 1];

                        // For user type "10" the section comes from the same pair index. Otherwise
                        // sections are fetched for the class, and until that reply arrives
                        // msection keeps its earlier value.
                        if (usertype.equals("10")) {
                            msectionid = sectiondataid[i - 1];
                            msection = sectiondata[i - 1];
                        } else {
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
                    // The slot number must be stored before the picker opens, because
                    // onActivityResult reads flag to decide which slot receives the result.
                    flag = 1;
                    SelectImage();
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag = 2;
                    SelectImage();
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag = 3;
                    SelectImage();
                }
            });
            image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flag = 4;
                    SelectImage();
                }
            });

            bt_fileupload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in order: title, then audience, then description and attachments,
                    // and only the first failure is reported.
                    consenttitle = et_title.getText().toString();
                    consentdesc = et_desc.getText().toString();

                    if (consenttitle.matches("")) {
                        Toast.makeText(getActivity(), "Enter Consent Title", Toast.LENGTH_SHORT).show();
                    } else if (mclass == null || msection == null) {
                        Toast.makeText(getActivity(), "Select Class or Section", Toast.LENGTH_SHORT).show();
                    } else {
                        // With nothing attached, only the text upload is possible and the
                        // description is required.
                        if (flag==0 && uri.isEmpty()) {
                            if (consentdesc.matches("")) {
                                Toast.makeText(getActivity(), "Enter Consent Descrption Or Attach File", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                uploadtext();
                            }
                        }
                        else {
                            // This branch is reached once any slot was picked, since flag is not
                            // reset after a pick. A blank description is sent as "-" when files
                            // are queued; with an empty queue, a blank description is refused and
                            // a filled one goes out as text.
                            if (consentdesc.matches("")) {
                                consentdesc="-";
                                if (uri != null && uri.size() > 0) {
                                    uploadalbum(uri);
                                } else {
                                    Toast.makeText(getActivity(), "Enter Consent Descrption Or Attach File", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                if (uri != null && uri.size() > 0) {
                                    uploadalbum(uri);
                                } else {
                                    uploadtext();
                                }
                            }
                        }
                    }
                }
            });
        }
        return view;
    }

    private void getsection(String classid) {
        // Fetches the sections of one class into the parallel section arrays and preselects the
        // first section, both in the fields and in the multi-select.
        Call<List<SectionListModel>> call = userClient.getsectiondetails("Bearer " + accesstoken, classid);
        call.enqueue(new Callback<List<SectionListModel>>() {
            @Override
            public void onResponse(Call<List<SectionListModel>> call, Response<List<SectionListModel>> response) {

                List<SectionListModel> listModels = response.body();
                int size = (listModels != null) ? listModels.size() : 0;

                // A null or empty reply leaves the previous section arrays, fields and spinner
                // unchanged, and a failed call is ignored silently.
                if (size != 0) {
                    sectiondata = new String[listModels.size()];
                    sectiondataid = new String[listModels.size()];

                    for (int i = 0; i < listModels.size(); i++) {
                        sectiondata[i] = listModels.get(i).getSectionname();
                        sectiondataid[i] = listModels.get(i).getClasssectionid();
                    }
                    msection = sectiondata[0];
                    msectionid = sectiondataid[0];

                    multiSelectSpinner.setVisibility(View.VISIBLE);
                    multiSelectSpinner.setItems(sectiondata);

                    multiSelectSpinner.hasNoneOption(false);
                    multiSelectSpinner.setSelection(new int[]{0});

                    // Registers this fragment so that later selections arrive in selectedStrings,
                    // which rewrites msection and msectionid.
                    multiSelectSpinner.setListener(ConsentUploadFragment.this);
                }
            }

            @Override
            public void onFailure(Call<List<SectionListModel>> call, Throwable t) {

            }
        });
    }

    private void getctclass() {
        // Used for user type "10": it fills the class and section arrays at the same indices from
        // the user's class list, and shows the combined class-section name in spinner1.
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {

                UserDetailModel userDetailModel = response.body();

                // With a null body the spinner gets no adapter and no classes can be chosen; a
                // failed call shows the throwable's text in a toast.
                if (userDetailModel != null) {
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
                    List<String> classData = new ArrayList<>();
                    classData.add("Select Class");
                    classData.addAll(Arrays.asList(classdata));
                    ArrayAdapter dcontypeadapter = new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout, classData);
                    spinner1.setAdapter(dcontypeadapter);
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setsection(String classname) {
        String[] sectiondata1 = new String[classlists.length];
        String[] sectiondataid1 = new String[classlists.length];
        int j = 0;

        for (int i = 0; i < classlists.length; i++) {
            classdata[i] = classlists[i].getClassName();

            if (classdata[i].equals(classname)) {
                sectiondata1[j] = classlists[i].getSectionName();
                sectiondataid1[j] = classlists[i].getSectionId();
                j++;
            }
        }
        sectiondata = new String[j];
        sectiondataid = new String[j];

        for (int i = 0; i < j; i++) {
            sectiondata[i] = sectiondata1[i];
            sectiondataid[i] = sectiondataid1[i];
        }

        multiSelectSpinner.setItems(sectiondata);
        multiSelectSpinner.hasNoneOption(false);
        multiSelectSpinner.setSelection(new int[]{0});

        multiSelectSpinner.setListener(ConsentUploadFragment.this);
    }

    private void getClassSection() {
        // Used for the other user types: it loads class names and ids only, and sections come
        // later per class through getsection.
        Call<List<ClassListModel>> call = userClient.getclassdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<List<ClassListModel>>() {
            @Override
            public void onResponse(Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                List<ClassListModel> listModels = response.body();
                int size = (listModels != null) ? listModels.size() : 0;

                if (size != 0) {
                    classdata = new String[listModels.size()];
                    classdataid = new String[listModels.size()];

                    for (int i = 0; i < listModels.size(); i++) {
                        classdata[i] = listModels.get(i).getClassname();
                        classdataid[i] = listModels.get(i).getClassid();
                    }
                    List<String> classData = new ArrayList<>();
                    classData.add("Select Class");
                    classData.addAll(Arrays.asList(classdata));
                    ArrayAdapter dcontypeadapter = new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout, classData);
                    spinner1.setAdapter(dcontypeadapter);
                }
            }

            @Override
            public void onFailure(Call<List<ClassListModel>> call, Throwable t) {

            }
        });
    }

    private void getdetail() {
        // Only fills Staffname, as first name + " " + last name, which both upload calls send.
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {

                UserDetailModel userDetailModel = response.body();

                if (userDetailModel != null) {
                    Staffname = userDetailModel.getStaff_FIRSTNAME() + " " + userDetailModel.getStaff_LASTNAME();
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void removeDuplicates(String[] temp, String[] temp_id, int length) {
        if (length == 1) {
            List<String> classData = new ArrayList<>();
            classData.add("Select Class");
            classData.addAll(Arrays.asList(temp));
            ArrayAdapter dcontypeadapter = new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout, classData);
            spinner1.setAdapter(dcontypeadapter);
            return;
        }

        int j = 0;

        for (int i = 0; i < length - 1; i++) {
            if (!temp[i].equals(temp[i + 1])) {
                temp[j] = temp[i];
                j = j + 1;
                temp_id[j] = temp_id[i];
                j = j + 1;
            }
        }

        temp[j] = temp[length - 1];
        j = j + 1;
        temp_id[j] = temp_id[length - 1];
        j = j + 1;
        String[] sortedclassdata = new String[j];

        sortedclassdataid = new String[j];

        for (int i = 0; i < j; i++) {
            sortedclassdata[i] = temp[i];
            sortedclassdataid[i] = temp_id[i];
        }
        List<String> classData = new ArrayList<>();
        classData.add("Select Class");
        classData.addAll(Arrays.asList(sortedclassdata));
        ArrayAdapter dcontypeadapter = new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout, classData);
        spinner1.setAdapter(dcontypeadapter);
    }

    /**
     * Offers camera, file picker or cancel for the slot already stored in flag; cancel resets flag
     * to 0 so no slot is targeted.
     */
    private void SelectImage() {
        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Attach File");
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (items[i].equals("Camera")) {
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                    // The capture file gets a timestamped name in external storage and is shared
                    // through this app's ".provider" FileProvider authority. The camera writes the
                    // full image there, so onActivityResult reads photoURI and f rather than the
                    // result Intent.
                    f = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");
                    photoURI = FileProvider.getUriForFile(HomeActivity.context1, HomeActivity.context1.getPackageName() + ".provider", f);

                    camera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    startActivityForResult(camera, REQUEST_CAMERA);
                } else if (items[i].equals("Gallery")) {

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    String[] mimetypes = {"image/*", "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);

                } else if (items[i].equals("Cancel")) {
                    flag = 0;
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Queue size before this result is handled, compared at the end to tell whether this
        // result added a Uri.
        int queued = uri.size();

        // Cancelled or failed results leave the queue, slots and previews unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                File compressedImg = null;
                File file = null;
                try {
                    // Copies the capture into a file and compresses it for the preview only; the
                    // queued Uri is the full-size photoURI, which ParseToFile compresses again at
                    // upload.
                    file = FileUtil.from(HomeActivity.context1, photoURI);

                    compressedImg = new Compressor(HomeActivity.context1).compressToFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the copy or compression failed, compressedImg is null and nothing is queued;
                // slot 1 shows a toast, while slots 2 to 4 skip the pick silently.
                if (flag == 1) {
                    if (compressedImg != null) {
                        textView1.setVisibility(View.GONE);
                        image1.setVisibility(View.VISIBLE);
                        uri.add(photoURI);
                        Picasso.get().load(compressedImg).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).
                                fit().placeholder(R.drawable.personimage).into(image1);
                        f1 = f;
                    } else {
                        Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
                    }
                } else if (flag == 2) {
                    if (compressedImg != null) {
                        textView2.setVisibility(View.GONE);
                        image2.setVisibility(View.VISIBLE);
                        uri.add(photoURI);
                        Picasso.get().load(compressedImg).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).
                                fit().placeholder(R.drawable.personimage).into(image2);
                        f2 = f;
                    }
                } else if (flag == 3) {
                    if (compressedImg != null) {
                        textView3.setVisibility(View.GONE);
                        image3.setVisibility(View.VISIBLE);
                        uri.add(photoURI);
                        Picasso.get().load(compressedImg).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).
                                fit().placeholder(R.drawable.personimage).into(image3);
                        f3 = f;
                    }
                } else if (flag == 4) {
                    if (compressedImg != null) {
                        textView4.setVisibility(View.GONE);
                        image4.setVisibility(View.VISIBLE);
                        uri.add(photoURI);
                        Picasso.get().load(compressedImg).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).
                                fit().placeholder(R.drawable.personimage).into(image4);
                        f4 = f;
                    }
                }
            } else if (requestCode == SELECT_FILE) {

                Uri selectedImageUri = data.getData();

                if (selectedImageUri != null) {
                    // The content resolver's MIME type decides how a picked file is handled, and a
                    // null type ignores the pick.
                    String type = HomeActivity.context1.getContentResolver().getType(selectedImageUri);

                    if (type != null) {
                        long value2 = 1;

                        switch (type) {
                            // JPEGs are previewed straight from their Uri and have no size limit.
                            case "image/jpeg": {

                                if (flag == 1) {
                                    textView1.setVisibility(View.GONE);
                                    image1.setVisibility(View.VISIBLE);
                                    image1.setImageURI(selectedImageUri);
                                    uri.add(selectedImageUri);

                                } else if (flag == 2) {
                                    textView2.setVisibility(View.GONE);
                                    image2.setVisibility(View.VISIBLE);
                                    image2.setImageURI(selectedImageUri);
                                    uri.add(selectedImageUri);
                                } else if (flag == 3) {
                                    textView3.setVisibility(View.GONE);
                                    image3.setVisibility(View.VISIBLE);
                                    image3.setImageURI(selectedImageUri);
                                    uri.add(selectedImageUri);
                                } else if (flag == 4) {
                                    textView4.setVisibility(View.GONE);
                                    image4.setVisibility(View.VISIBLE);
                                    image4.setImageURI(selectedImageUri);
                                    uri.add(selectedImageUri);
                                }
                            }
                            break;

                            // Documents show their file name instead of a preview and are accepted
                            // only up to 1,000,000 bytes: a 1,000,000-byte file passes, and
                            // 1,000,001 bytes is refused with a snackbar.
                            case "application/pdf":
                            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                            case "application/msword": {
                                File file = null;
                                try {
                                    file = FileUtil.from(HomeActivity.context1, selectedImageUri);
                                    value2 = file.length();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                if (value2 <= 1000000) {
                                    if (flag == 1) {
                                        textView1.setVisibility(View.VISIBLE);
                                        image1.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, selectedImageUri);
                                        textView1.setText(filename);
                                        uri.add(selectedImageUri);
                                    } else if (flag == 2) {
                                        textView2.setVisibility(View.VISIBLE);
                                        image2.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, selectedImageUri);
                                        textView2.setText(filename);
                                        uri.add(selectedImageUri);
                                    } else if (flag == 3) {
                                        textView3.setVisibility(View.VISIBLE);
                                        image3.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, selectedImageUri);
                                        textView3.setText(filename);
                                        uri.add(selectedImageUri);
                                    } else if (flag == 4) {
                                        textView4.setVisibility(View.VISIBLE);
                                        image4.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, selectedImageUri);
                                        textView4.setText(filename);
                                        uri.add(selectedImageUri);
                                    }
                                } else if (value2 > 1000000) {
                                    Snackbar.make(linearLayout, "File size must be less than 1mb", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                            break;

                            // Any other type, including non-JPEG images, is refused and nothing is
                            // queued.
                            default: {
                                Snackbar.make(linearLayout, "please choose valid file", Snackbar.LENGTH_SHORT).show();
                            }
                            break;

                        }
                    }
                }
            }
            // A new pick for a slot replaces whatever that slot held before.
            if (uri.size() > queued && flag >= 1 && flag <= 4) {
                // Worked example: slot 2 holds A and uri is [X, A]; a new pick B gives [X, A, B],
                // removing A leaves [X, B], and fileuri[1] becomes B. remove drops the first equal
                // Uri in the list.
                if (fileuri[flag - 1] != null) {
                    uri.remove(fileuri[flag - 1]);
                }
                fileuri[flag - 1] = uri.get(uri.size() - 1);
            }
        }
    }

    /**
     * The parameter shadows the field, but the button always passes the field, so the uri.clear()
     * on success empties the shared queue.
     */
    public void uploadalbum(List<Uri> uri) {
        dialog.show();

        // Each queued Uri becomes a multipart part through ParseToFile; parts is a field, so every
        // outcome below clears it, or the next attempt would resend these parts.
        for (int i = 0; i < uri.size(); i++) {
            if (uri.get(i) != null) {
                parts.add(ParseToFile(uri.get(i)));
            }
        }

        // Same form fields as uploadtext, but with true and the file parts in place of false and
        // no parts.
        Call<ResponseBody> init = userClient.uploadconsentfile("Bearer " + accesstoken, Staffname, "0", consenttypeid, typename, sessionid,
                mclassid, msectionid, sdate, edate, true, consenttitle, consentdesc, "I", parts);
        init.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only after a successful reply with a body are the camera files deleted
                        // and the queue and slot map emptied. Other outcomes keep the queue so the
                        // user can retry, and the slot previews and flag stay as they are in every
                        // case.
                        if (f1 != null)
                            f1.delete();
                        if (f2 != null)
                            f2.delete();
                        if (f3 != null)
                            f3.delete();
                        if (f4 != null)
                            f4.delete();
                        parts.clear();
                        uri.clear();
                        Arrays.fill(fileuri, null);
                        Toast.makeText(HomeActivity.context1, "successfully uploaded", Toast.LENGTH_SHORT).show();

                    } else {
                        parts.clear();
                        Toast.makeText(HomeActivity.context1, "upload fail", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    parts.clear();
                    Toast.makeText(HomeActivity.context1, "fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                parts.clear();
                dialog.dismiss();
                Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns one queued Uri into a multipart file part. JPEGs are copied and compressed, and PDF
     * and Word files are copied as they are. A null Uri, a null or other type, or a failed copy
     * returns null.
     */
    public MultipartBody.Part ParseToFile(Uri uri) {
        File file = null;
        MultipartBody.Part body = null;

        if (uri != null) {
            String type = HomeActivity.context1.getContentResolver().getType(uri);

            if (type != null) {
                switch (type) {
                    case "image/jpeg": {
                        try {
                            File file1 = FileUtil.from(HomeActivity.context1, uri);
                            file = new Compressor(HomeActivity.context1).compressToFile(file1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                    case "application/pdf":
                    case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    case "application/msword": {
                        try {
                            file = FileUtil.from(HomeActivity.context1, uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                if (file != null) {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The part has an empty field name and carries the copied file's name as its
                    // file name.
                    body = MultipartBody.Part.createFormData("", file.getName(), requestFile);
                }
            }
        }
        return body;
    }

    /**
     * Sends only the form fields, with false and no parts; the attachment queue and slots are left
     * untouched.
     */
    public void uploadtext() {
        dialog.show();
        Call<ResponseBody> init = userClient.uploadconsenttext("Bearer " + accesstoken, Staffname, "0", consenttypeid, typename, sessionid,
                mclassid, msectionid, sdate, edate, false, consenttitle, consentdesc, "I");
        init.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("consentupload", String.valueOf(response));
                dialog.dismiss();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Toast.makeText(HomeActivity.context1, "successfully uploaded", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HomeActivity.context1, "upload fail", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(HomeActivity.context1, "fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    @Override
    public void selectedStrings(List<String> strings) {
        // Example: with sections [A, B, C] and ids [11, 12, 13], choosing [C, A] gives msection
        // "C,A" and msectionid "13,11". Ids follow the order of the chosen names, not the order of
        // the section list.
        msection = TextUtils.join(",", strings);

        String[] msectionid1 = new String[strings.size()];

        // Matches chosen names back to ids by equality, so if two sections share a name the later
        // index's id wins.
        for (int i = 0; i < sectiondata.length; i++) {
            for (int j = 0; j < strings.size(); j++) {
                if (sectiondata[i].equals(strings.get(j))) {
                    msectionid1[j] = sectiondataid[i];
                }
            }
        }
        msectionid = TextUtils.join(",", msectionid1);
    }

    /**
     * Formats today shifted by days, using the default locale; days 0, as used here, gives today's
     * date.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Reparses a date string from one pattern into another in the default locale, so month names
     * follow the device language. On a parse failure it logs and returns "".
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());
        try {
            Date date = df_input.parse(inputDate);
            outputDate = df_output.format(date);

        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;
    }

    /**
     * Parses with the default locale and returns null when the text does not match the pattern.
     */
    public static Date DateFromstring(String inputFormat, String inputdate) {

        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        try {
            date = sdf.parse(inputdate);

        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return date;
    }
}
