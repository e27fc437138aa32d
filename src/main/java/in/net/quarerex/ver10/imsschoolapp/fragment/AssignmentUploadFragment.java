/*
 * A screen for staff to publish an assignment, either as text only or with up to four attached
 * files, to a remote API called through Retrofit. onCreateView reads the saved access token and
 * session id, then starts three independent background loads: staff name, class list and
 * assignment titles. Choosing a class loads that class's sections, and the section load then loads
 * subjects for the first section. The multi-select section spinner calls back into selectedStrings
 * to keep the section names and ids current. Each of the four image slots sets flag before opening
 * the picker, and onActivityResult files the result into that slot, keeping fileuri and uri in
 * step. The submit button checks the selections, then calls uploadtext or uploadalbum, and
 * uploadalbum turns every stored Uri into a multipart part through ParseToFile.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import in.net.quarerex.ver10.imsschoolapp.adapter.AssignmentDownloadAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.AssignmentTitleModel;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the multi-select listener so that checking or unchecking sections rewrites msection
 * and msectionid through selectedStrings.
 */
public class AssignmentUploadFragment extends Fragment implements MultiSelectSpinner.OnMultipleItemsSelectedListener {
    View view;
    EditText et_desc, et_title;
    Button bt_fileupload, bt_textupload, button;
    Spinner spinner2;
    Spinner spinner1;
    LinearLayout linear_radio, linearLayout_texthw;
    String accesstoken, sessionid;
    Activity activity;
    SharedPreferences sharedPreferences;
    /**
     * The attachment slot, 1 to 4, that the next picker or camera result fills. Cancel in the
     * picker dialog resets it to 0. The submit handler also reads it to decide whether a file
     * upload was started.
     */
    int flag;
    UserClient userClient;
    String sectionid, subjectid;
    AssignmentDownloadAdapter recyclerAdapter;
    List<AssignmentTitleModel> work;
    /**
     * Current selections and text gathered from the spinners and fields, sent as form values by
     * both upload calls.
     */
    String msubject, mclass, msection, mclassid, msectionid, mtitle, consentdesc, consenttitle;
    int i;
    String link;
    /**
     * Name and id arrays are parallel, so index k in classdata matches index k in classdataid.
     * Every spinner puts a placeholder at position 0, so spinner position i maps to array index i
     * - 1.
     */
    String[] classdata, classdataid, sortedclassdataid, sectiondata, sectiondataid, titledata, subjectdata, subjectdataid, fielddata;
    private Uri picUri;
    String op_name, usertype, Staffname;
    Spinner spinner3;
    UserDetailModel.Classlist[] classlists;
    SubjectWiseClassModel.Table[] tables;
    ImageView image1, image2, image3, image4, ivImage;
    Uri photoURI;
    /**
     * The file the camera is asked to write into. It is copied into f1 to f4 so the capture can be
     * deleted after a successful upload.
     */
    File f;
    final int CAMERA_CAPTURE = 1;
    final int CROP_PIC = 2;
    TextView  textView1, textView2, textView3, textView4;
    LinearLayout linearLayout;
    String filename="";
    String sdate, edate, typename,cdate;
    TextView tx_startdate, tx_enddate;
    Calendar selectedDate = Calendar.getInstance();
    MultiSelectSpinner multiSelectSpinner;
    Dialog dialog;
    /**
     * One Uri per attachment slot, at index slot - 1, so setSlotUri can find and remove the Uri a
     * slot held before.
     */
    Uri[] fileuri = new Uri[4];
    /**
     * Multipart parts built from uri at submit time. They are cleared after every response and
     * every failure, so a retry rebuilds them instead of appending to stale ones.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Attachments in the order they were accepted. This is the list that uploadalbum actually
     * sends, and a non-empty list is what routes a submit to the file upload.
     */
    List<Uri> uri = new ArrayList<>();
    /**
     * Request codes used by onActivityResult to tell camera results (1) from file-picker results
     * (0).
     */
    Integer REQUEST_CAMERA = 1, SELECT_FILE = 0;
    Button choose;
    Uri selectedImagePath = null;
    Bitmap rawbitmap = null, bitmap;
    byte[] image = null;
    /**
     * Camera captures for each slot, deleted from storage after a successful file upload. Files
     * picked from the file chooser are never stored here.
     */
    File f1 = null, f2 = null, f3 = null, f4 = null;
    int cameraflag = 0;
    private static final String TAG = "ims";
    /**
     * Gson-backed Retrofit instance. The constructor builds userClient from it, and every call
     * below goes through that client.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();

    /**
     * Returns a new fragment with an empty arguments bundle.
     */
    public static AssignmentUploadFragment newInstance(String param1, String param2) {
        AssignmentUploadFragment fragment = new AssignmentUploadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AssignmentUploadFragment() {
        userClient = retrofit.create(UserClient.class);
        activity = getActivity();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field. When onCreateView runs again for the same
        // instance, the old view is returned with its listeners and spinner contents, and nothing
        // is reloaded.
        if (view == null) {
            view = inflater.inflate(R.layout.assignment_fragment, null);
            // Token and session id default to an empty string when absent. Every request sends the
            // token as "Bearer " + token.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            spinner1 = view.findViewById(R.id.spinner1);
            spinner2 = view.findViewById(R.id.spinner2);
            spinner3 = view.findViewById(R.id.spinner3);
            // A full-screen translucent overlay that cannot be cancelled, used as a progress
            // screen. The upload methods show it, and their callbacks dismiss it.
            dialog = new Dialog(requireActivity(),
                    android.R.style.Theme_Translucent_NoTitleBar);
            LayoutInflater inflater1 = LayoutInflater.from(getActivity());
            @SuppressLint("InflateParams") View view1 = inflater1.inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(view1);
            dialog.setCancelable(false);
            image1 = view.findViewById(R.id.iv_image1);
            image2 = view.findViewById(R.id.iv_image2);
            image3 = view.findViewById(R.id.iv_image3);
            image4 = view.findViewById(R.id.iv_image4);
            textView1 = view.findViewById(R.id.tx_1);
            textView2 = view.findViewById(R.id.tx_2);
            textView3 = view.findViewById(R.id.tx_3);
            textView4 = view.findViewById(R.id.tx_4);
            button = view.findViewById(R.id.button);
            multiSelectSpinner = view.findViewById(R.id.insert_spinner);
            spinner1 = view.findViewById(R.id.spinner1);
            et_desc = view.findViewById(R.id.et_condesc);
            et_title = view.findViewById(R.id.op_name);
            linearLayout = view.findViewById(R.id.lin);
            // These three requests run asynchronously and may finish in any order. Each one fills
            // only its own spinner or field, and Staffname stays null until getdetail answers.
            getdetail();
            getClassSection();
            getAssignment();
            ivImage = view.findViewById(R.id.iv_back_image_markattn);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            // Title spinner. Position 0 is the "Select Option" placeholder and clears mtitle. Any
            // real choice also moves the subject spinner back to its placeholder, so the subject
            // has to be chosen again.
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    spinner2.setSelection(0);
                    if (i == 0) {
                        mtitle = null;
                    } else {
                        mtitle = spinner1.getSelectedItem().toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Position 0 clears subjectid, but msubject keeps its last value. A real choice maps
            // back through i - 1, so position 2 selects subjectdataid[1].
            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        subjectid = null;
                    } else {
                        msubject = spinner2.getSelectedItem().toString();
                        subjectid = subjectdataid[i - 1];

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Choosing a class stores its name and id and loads that class's sections. Position 0
            // clears mclass and msection but leaves mclassid and msectionid as they were. The
            // submit check looks only at mclass and msection.
            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    if (i == 0) {
                        mclass = null;
                        msection = null;
                    } else {
                        mclass = classdata[i - 1];
                        mclassid = classdataid[i - 1];
                        getsection(mclassid);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Each image view records its own slot number in flag before opening the picker, so
            // the result lands in the slot that was tapped.
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // Submit rules, traced: title, subject, class and section must all be chosen, and the
            // title text must not be empty. If no slot was ever tapped and no file is attached, a
            // description is required and a text-only upload is sent. Otherwise an empty
            // description becomes "-" and the attached files are uploaded. If nothing is attached,
            // a toast is shown. With a description and no files, the upload is text-only. For
            // example, with flag 2, no file and description "hello", the last branch calls
            // uploadtext.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    op_name = et_title.getText().toString();
                    consentdesc = et_desc.getText().toString();
                    if (mtitle != null && subjectid != null && mclass != null && msection != null) {

                        // matches("") is true only for an exactly empty string, so a title made
                        // only of spaces passes.
                        if (op_name.matches("")) {
                            Toast.makeText(getActivity(), "Enter Assignment Title", Toast.LENGTH_SHORT).show();
                        } else if (flag == 0 && uri.isEmpty()) {
                            if (consentdesc.matches("")) {
                                Toast.makeText(getActivity(), "Enter Consent Descrption Or Attach File", Toast.LENGTH_SHORT).show();
                            } else {
                                uploadtext();
                            }
                        } else if (consentdesc.matches("")) {
                            consentdesc = "-";
                            if (uri != null && uri.size() > 0) {
                                uploadalbum(uri);
                            } else {
                                Toast.makeText(getActivity(), "Enter Consent Descrption Or Attach File", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (uri != null && uri.size() > 0) {
                                uploadalbum(uri);
                            } else {
                                uploadtext();
                            }
                        }
                    } else {
                        Toast.makeText(HomeActivity.context1, "Please select all values", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return view;
    }

    /**
     * Loads assignment titles into spinner1 after a "Select Option" placeholder. A failed status,
     * a null or empty body, or a network failure leaves the spinner unchanged.
     */
    private void getAssignment() {
        userClient.gettitle("Bearer " + accesstoken)
                .enqueue(new Callback<List<AssignmentTitleModel>>() {
                    @Override
                    public void onResponse(Call<List<AssignmentTitleModel>> call, Response<List<AssignmentTitleModel>> response) {
                        if (response.isSuccessful()) {
                            List<AssignmentTitleModel> getDetails1 = response.body();
                            int size = (getDetails1 != null) ? getDetails1.size() : 0;
                            if (size == 0) {
                            } else {
                                titledata = new String[getDetails1.size()];
                                for (int k = 0; k < getDetails1.size(); k++) {
                                    titledata[k] = getDetails1.get(k).getTitle();

                                }
                                List<String> stringList1 = new ArrayList<>();
                                stringList1.add("Select Option");
                                stringList1.addAll(Arrays.asList(titledata));
                                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, stringList1);
                                spinner1.setAdapter(arrayAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<AssignmentTitleModel>> call, Throwable t) {

                    }
                });
    }

    /**
     * Loads the subjects for msectionid into spinner2 after a "Select Subject" placeholder.
     * subjectdata and subjectdataid are filled at the same index so the spinner listener can map a
     * position to an id. Changing the multi-select sections later does not reload this list.
     */
    private void getsubject() {
        userClient.getsubjecttitle("Bearer " + accesstoken, sessionid, msectionid)
                .enqueue(new Callback<List<AssignmentTitleModel>>() {
                    @Override
                    public void onResponse(Call<List<AssignmentTitleModel>> call, Response<List<AssignmentTitleModel>> response) {
                        if (response.isSuccessful()) {
                            List<AssignmentTitleModel> getDetails1 = response.body();
                            int size = (getDetails1 != null) ? getDetails1.size() : 0;
                            if (size == 0) {
                            } else {
                                subjectdata = new String[getDetails1.size()];
                                subjectdataid = new String[getDetails1.size()];
                                for (int k = 0; k < getDetails1.size(); k++) {
                                    subjectdata[k] = getDetails1.get(k).getSubject();
                                    subjectdataid[k] = getDetails1.get(k).getSubjectid();

                                }
                                List<String> stringList1 = new ArrayList<>();
                                stringList1.add("Select Subject");
                                stringList1.addAll(Arrays.asList(subjectdata));
                                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, stringList1);
                                spinner2.setAdapter(arrayAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<AssignmentTitleModel>> call, Throwable t) {

                    }
                });
    }


    /**
     * Loads all classes into spinner3. It does not check the response status: an error response
     * has a null body, which counts as size 0 and leaves the spinner as it is.
     */
    private void getClassSection() {
        userClient.getclassdetails("Bearer " + accesstoken)
                .enqueue(new Callback<List<ClassListModel>>() {
                    @Override
                    public void onResponse(Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                        List<ClassListModel> getDetails = response.body();
                        int size = (getDetails != null) ? getDetails.size() : 0;
                        if (size == 0) {
                        } else {
                            classdata = new String[getDetails.size()];
                            classdataid = new String[getDetails.size()];
                            for (int k = 0; k < getDetails.size(); k++) {
                                classdata[k] = getDetails.get(k).getClassname();
                                classdataid[k] = getDetails.get(k).getClassid();


                            }
                            List<String> stringList = new ArrayList<>();
                            stringList.add("Select Class");
                            stringList.addAll(Arrays.asList(classdata));
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, stringList);
                            spinner3.setAdapter(arrayAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ClassListModel>> call, Throwable t) {

                    }
                });

    }

    /**
     * Builds Staffname as first name, a space, then last name. That name is sent with both upload
     * calls. A network failure is shown as a toast only while the fragment is attached to an
     * activity.
     */
    private void getdetail() {
        userClient.getuserdetails("Bearer " + accesstoken)
                .enqueue(new Callback<UserDetailModel>() {
                    @Override
                    public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                        UserDetailModel returnResponse = response.body();

                        if (returnResponse != null) {
                            Staffname = returnResponse.getStaff_FIRSTNAME() + " " + returnResponse.getStaff_LASTNAME();

                        }

                    }

                    @Override
                    public void onFailure(Call<UserDetailModel> call, Throwable throwable) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), throwable + "", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Loads the sections of class key. The first section becomes the default for msection and
     * msectionid, the multi-select spinner is shown with only that section checked, this fragment
     * is registered as its listener, and subjects are then loaded for that first section. An empty
     * result keeps whatever section data was loaded before.
     */
    private void getsection(String key) {
        userClient.getsectiondetails("Bearer " + accesstoken, key)
                .enqueue(new Callback<List<SectionListModel>>() {
                    @Override
                    public void onResponse(Call<List<SectionListModel>> call, Response<List<SectionListModel>> response) {
                        List<SectionListModel> getDetails = response.body();
                        int size = (getDetails != null) ? getDetails.size() : 0;
                        if (size == 0) {
                        } else {
                            sectiondata = new String[getDetails.size()];
                            sectiondataid = new String[getDetails.size()];

                            for (int k = 0; k < getDetails.size(); k++) {
                                sectiondata[k] = getDetails.get(k).getSectionname();
                                sectiondataid[k] = getDetails.get(k).getClasssectionid();
                            }
                            msection = sectiondata[0];
                            msectionid = sectiondataid[0];
                            multiSelectSpinner.setVisibility(View.VISIBLE);
                            multiSelectSpinner.setItems(sectiondata);
                            multiSelectSpinner.hasNoneOption(false);
                            multiSelectSpinner.setSelection(new int[]{0});
                            multiSelectSpinner.setListener(AssignmentUploadFragment.this);
                            if (msectionid != null && !msectionid.isEmpty()) {
                                getsubject();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SectionListModel>> call, Throwable t) {
                    }
                });

    }

    private void SelectImage() {
        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Attach File");
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Camera")) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    f = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");
                    photoURI = FileProvider.getUriForFile(HomeActivity.context1, "" + HomeActivity.context1.getPackageName() + ".provider", f);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                } else if (items[item].equals("Gallery")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    galleryIntent.setType("*/*");
                    String[] mimeTypes = {"image/*", "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword"};
                    galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    startActivityForResult(Intent.createChooser(galleryIntent, "Select File"), SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    flag = 0;
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Puts newUri in a 1-based slot. Example: slot 2 holds A and B is picked for it. A is removed
     * from uri, fileuri[1] becomes B and B is appended, so uri never holds both. remove(Object)
     * drops only the first equal entry.
     */
    private void setSlotUri(int slot, Uri newUri) {
        if (fileuri[slot - 1] != null)
            uri.remove(fileuri[slot - 1]);
        fileuri[slot - 1] = newUri;
        uri.add(newUri);
    }

    /**
     * Fills the slot named by flag. Each accepted file replaces that slot's earlier entry in uri,
     * so picking again for the same slot keeps only the newer file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Stays null if copying or compressing the capture fails, and the slot is then left
        // untouched.
        File actualImage = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                try {
                    // The capture is copied through FileUtil and compressed, but only for the
                    // preview. uri receives photoURI, and ParseToFile compresses again at upload
                    // time. A flag outside 1 to 4 drops the result.
                    File capturedImage = FileUtil.from(HomeActivity.context1, photoURI);
                    actualImage = new Compressor(HomeActivity.context1).compressToFile(capturedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (flag == 1) {
                    if (actualImage != null) {
                        textView1.setVisibility(View.GONE);
                        image1.setVisibility(View.VISIBLE);
                        setSlotUri(flag, photoURI);
                        Picasso.get().load(actualImage).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).fit().placeholder(R.drawable.personimage).into(image1);
                        f1 = f;
                    } else {
                        Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
                    }
                } else if (flag == 2) {
                    if (actualImage != null) {
                        textView2.setVisibility(View.GONE);
                        image2.setVisibility(View.VISIBLE);
                        setSlotUri(flag, photoURI);
                        Picasso.get().load(actualImage).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).fit().placeholder(R.drawable.personimage).into(image2);
                        f2 = f;
                    }
                } else if (flag == 3) {
                    if (actualImage != null) {
                        textView3.setVisibility(View.GONE);
                        image3.setVisibility(View.VISIBLE);
                        setSlotUri(flag, photoURI);
                        Picasso.get().load(actualImage).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).fit().placeholder(R.drawable.personimage).into(image3);
                        f3 = f;
                    }
                } else if (flag == 4) {
                    if (actualImage != null) {
                        textView4.setVisibility(View.GONE);
                        image4.setVisibility(View.VISIBLE);
                        setSlotUri(flag, photoURI);
                        Picasso.get().load(actualImage).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).fit().placeholder(R.drawable.personimage).into(image4);
                        f4 = f;
                    }

                }
            } else if (requestCode == SELECT_FILE) {
                // File-picker result. The content resolver gives the MIME type, and a null type
                // ignores the pick. Word and PDF files must be at most 1,000,000 bytes, so
                // 1,000,000 passes and 1,000,001 shows the size snackbar. JPEG images are
                // previewed directly with setImageURI. Any other type, including image/png, gets
                // the "please choose valid file" snackbar.
                Uri imageuri = null;
                String mimeType = "";
                imageuri = data.getData();
                if (imageuri != null) {
                    mimeType = HomeActivity.context1.getContentResolver().getType(imageuri);
                    if (mimeType != null) {
                        switch (mimeType) {
                            case "application/msword":
                            case "application/pdf":
                            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                // Starts at 1 so that, if reading the size fails, the document is
                                // still accepted as under the limit.
                                long file_size = 1;
                                try {
                                    file_size = FileUtil.from(HomeActivity.context1, imageuri).length();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (file_size <= 1000000) {
                                    if (flag == 1) {
                                        textView1.setVisibility(View.VISIBLE);
                                        image1.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, imageuri);
                                        textView1.setText(filename);
                                        setSlotUri(flag, imageuri);
                                    } else if (flag == 2) {
                                        textView2.setVisibility(View.VISIBLE);
                                        image2.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, imageuri);
                                        textView2.setText(filename);
                                        setSlotUri(flag, imageuri);
                                    } else if (flag == 3) {
                                        textView3.setVisibility(View.VISIBLE);
                                        image3.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, imageuri);
                                        textView3.setText(filename);
                                        setSlotUri(flag, imageuri);
                                    } else if (flag == 4) {
                                        textView4.setVisibility(View.VISIBLE);
                                        image4.setVisibility(View.GONE);
                                        filename = FileUtil.getFileName(HomeActivity.context1, imageuri);
                                        textView4.setText(filename);
                                        setSlotUri(flag, imageuri);
                                    }
                                } else {
                                    Snackbar.make(linearLayout, "File size must be less than 1mb", Snackbar.LENGTH_SHORT)
                                            .show();
                                }
                                break;
                            case "image/jpeg":
                                if (flag == 1) {
                                    textView1.setVisibility(View.GONE);
                                    image1.setVisibility(View.VISIBLE);
                                    image1.setImageURI(imageuri);
                                    setSlotUri(flag, imageuri);
                                } else if (flag == 2) {
                                    textView2.setVisibility(View.GONE);
                                    image2.setVisibility(View.VISIBLE);
                                    image2.setImageURI(imageuri);
                                    setSlotUri(flag, imageuri);
                                } else if (flag == 3) {
                                    textView3.setVisibility(View.GONE);
                                    image3.setVisibility(View.VISIBLE);
                                    image3.setImageURI(imageuri);
                                    setSlotUri(flag, imageuri);
                                } else if (flag == 4) {
                                    textView4.setVisibility(View.GONE);
                                    image4.setVisibility(View.VISIBLE);
                                    image4.setImageURI(imageuri);
                                    setSlotUri(flag, imageuri);
                                }
                                break;
                            default:
                                Snackbar.make(linearLayout, "please choose valid file", Snackbar.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the progress overlay, converts each non-null Uri into a part, and sends them together
     * with the selections in one multipart call. The form values mirror uploadtext, except that
     * true replaces false after msubject and the parts list is added.
     */
    public void uploadalbum(List<Uri> data) {
        dialog.show();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null)
                parts.add(ParseToFile(data.get(i)));
        }
        Call<ResponseBody> call = userClient.uploadassignfile("Bearer " + accesstoken, Staffname, "0", sessionid,
                mclassid, msectionid, subjectid, msubject, true, mtitle, consentdesc, op_name, true, "I", parts);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The overlay is dismissed on every response, before the result is inspected.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // On success, deletes the camera captures f1 to f4 from storage, then
                        // empties parts, uri and the slot array. After that, a new submit without
                        // new picks falls through to the text-only path.
                        if (f1 != null)
                            f1.delete();
                        if (f2 != null)
                            f2.delete();
                        if (f3 != null)
                            f3.delete();
                        if (f4 != null)
                            f4.delete();
                        // uri is emptied, so another submit does not upload the same
                        // attachments a second time.
                        parts.clear();
                        uri.clear();
                        Arrays.fill(fileuri, null);
                        Toast.makeText(HomeActivity.context1, "successfully uploaded", Toast.LENGTH_SHORT).show();
                    } else {
                        // On each failure path only parts is cleared. uri and fileuri stay, so the
                        // same attachments can be sent again.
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
                Toast.makeText(HomeActivity.context1, t + "", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Converts one Uri into a form part with an empty field name. Word and PDF content is copied
     * to a file through FileUtil and sent as is. JPEG content is copied and then compressed.
     * Returns null for any other type, for a null type, or when copying or compressing throws.
     */
    public MultipartBody.Part ParseToFile(Uri uri) {
        MultipartBody.Part part = null;
        String mimeType = "";
        if (uri != null) {
            mimeType = HomeActivity.context1.getContentResolver().getType(uri);
            if (mimeType != null) {
                switch (mimeType) {
                    case "application/msword":
                    case "application/pdf":
                    case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                        File file = null;
                        try {
                            file = FileUtil.from(HomeActivity.context1, uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            // The part carries the file's own name from file.getName(), with media
                            // type multipart/form-data set on the body.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            part = MultipartBody.Part.createFormData("", file.getName(), requestBody);
                        }
                        break;
                    case "image/jpeg":
                        File actualImage = null;
                        try {
                            File originalImage = FileUtil.from(HomeActivity.context1, uri);
                            actualImage = new Compressor(HomeActivity.context1).compressToFile(originalImage);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (actualImage != null) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), actualImage);
                            part = MultipartBody.Part.createFormData("", actualImage.getName(), requestBody);
                        }
                        break;
                }
            }
        }
        return part;
    }

    /**
     * Sends the same selections and text as uploadalbum but with no files. It leaves uri and parts
     * untouched, so attachments picked earlier stay pending.
     */
    public void uploadtext() {
        dialog.show();
        Call<ResponseBody> call = userClient.uploadassigntext("Bearer " + accesstoken, Staffname, "0", sessionid,
                mclassid, msectionid, subjectid, msubject, false, mtitle, consentdesc, op_name, true, "I");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Toast.makeText(HomeActivity.context1, "successfully uploaded", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HomeActivity.context1, "upload fail", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(HomeActivity.context1, "fail", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(HomeActivity.context1, t + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses inputDate with one pattern and prints it with another, both in the default locale.
     * For example, "14:30" read as "HH:mm" and written as "hh:mm a" becomes "02:30 PM" in an
     * English locale. Returns "" when parsing fails.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            Date date = df_input.parse(inputDate);
            outputDate = df_output.format(date);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }

    /**
     * Left empty because selections are resolved by name in selectedStrings.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    /**
     * Rebuilds the section text and ids from the checked names. Example: sectiondata
     * {"A","B","C"}, ids {"11","12","13"}, checked ["C","A"] gives msection "C,A" and msectionid
     * "13,11". Ids follow the order of the checked list. If two sections share a name, the later
     * index wins. With nothing checked, both become "", which is not null and so still passes the
     * submit check.
     */
    @Override
    public void selectedStrings(List<String> strings) {
        msection = TextUtils.join(",", strings);
        // map each selected section name back to its id
        String[] selectedIds = new String[strings.size()];
        for (int i = 0; i < sectiondata.length; i++)
            for (int j = 0; j < strings.size(); j++) {
                if (sectiondata[i].equals(strings.get(j))) {
                    selectedIds[j] = sectiondataid[i];
                }
            }
        msectionid = TextUtils.join(",", selectedIds);
    }
}
