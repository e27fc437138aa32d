/*
 * Lets staff prepare an assignment, consent or circular for one class section. Spinners pick the
 * class section, upload type, option and subject, while text fields and date pickers supply the
 * title, description and dates, and up to four attachments come from the camera or a file picker.
 * Server lists arrive through Retrofit calls on UserClient, which fill parallel name and id arrays
 * behind each spinner. The select-student click checks the form, switches from the first layout to
 * the second and fetches a table of rows for the selection, building multipart parts first when
 * attachments exist; SelectiveUploadsAdapter then receives that table with all the form state. The
 * second layout's back arrow resets every attachment, and the upload button returns to the
 * previous screen.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.SelectiveUploadsAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.AssignmentTitleModel;
import in.net.quarerex.ver10.imsschoolapp.model.SectionListModel;
import in.net.quarerex.ver10.imsschoolapp.model.SelectiveUploadsModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.FileUtil;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All form state lives in fields that the listeners, the Retrofit callbacks and onActivityResult
 * read and write, so the order of the user's taps decides what getDetails sends and what the
 * adapter receives.
 */
public class SelectedAsignmentFragment extends Fragment {

    View view;
    Retrofit.Builder builder;
    Retrofit retrofit;
    UserClient userClient;
    /**
     * classId, sectionId and subjectId start empty, and the spinner listeners empty them again on
     * their prompt rows; btn_selectStudent treats empty as nothing chosen. For Consent and
     * Circular the upload-type listener sets subjectId to 0 instead, so Integer.parseInt in the
     * callbacks gets a number.
     */
    String accesstoken,sessionid,usertype,classId="",sectionId="",subjectId="",title="",staffName,subjectName;
    /**
     * entraDate is today in dd MMM yyyy form. startDate and endDate are filled only when the
     * select-student click passes validation, and all three go to SelectiveUploadsAdapter.
     */
    String  entraDate="",startDate  ="",endDate="";
    SharedPreferences preferences;
    AppCompatSpinner spinner_class,spinner_section,spinner_option,spinner_subject,spinner_classSection,spinner_upload_type;
    RecyclerView recylerview;
    ImageView image1,image2,image3,image4,iv_back,iv_back_second,iv_image1,iv_image2,iv_image3,iv_image4;
    Button btn_upload2,btn_selectStudent;
    /**
     * Each spinner shows a prompt at position 0 followed by one entry per array element, so the
     * listeners read index position-1. For example, position 3 of spinner_classSection reads
     * classdataid[2] and sectiondataid[2].
     */
    String[] classdata,sectiondata,classdataid, classid,sectiondataid,subjectdata,sectionid, sectionID, subjectdataid, option,classID;
    UserDetailModel.Classlist[] classlist;
    LinearLayout img_layout,ll_startDate,ll_endDate,ll_circularDate,firstLayout;
    ConstraintLayout secondLayout;
    TextView textView1,textView2,textView3,textView4,tv_startDate,tv_endDate,tv_circularDate;
    String cdate;
    TextView tx_1,tx_2,tx_3,tx_4;
    /**
     * rl_1 to rl_4 wrap the four attachment slots; the upload-type listener shows all four, or
     * only rl_1 for a circular.
     */
    RelativeLayout rl_1,rl_2,rl_3,rl_4;
    /**
     * Holds the rows of the latest successful getDetails or getDetailsWithFile response, replaced
     * on each success.
     */
    SelectiveUploadsModel.Table[] modelTable;
    EditText edt_title,edt_description;
    String sdate,edate,workDesc="";
    AppCompatCheckBox checkBoxAll;
    String optionName;
    CardView cv_selectStudent;
    /**
     * After a non-prompt upload type is chosen, exactly one of these three flags is true, and all
     * three are false on the prompt row. isFile becomes true once any attachment is accepted, and
     * it lets an empty description pass validation.
     */
    boolean isAssignment,isCircular,isConsent;
    boolean isFile=false;
    /**
     * Holds the chosen upload-type name, or empty on the prompt row; the select-student click
     * compares it with Assignment and the adapter receives it.
     */
    String   uploadType;
    /**
     * Order matters here: spinner_upload_type lists these after its prompt, so positions 1, 2 and
     * 3 map to Assignment, Consent and Circular.
     */
    String[] upload={"Assignment","Consent","Circular"};
    /**
     * Both date pickers share this calendar. Each opens at the day last picked in either picker,
     * and each pick moves it.
     */
    Calendar selectedDate = Calendar.getInstance();
    /**
     * getDetailsWithFile builds these multipart parts from uri and hands them to
     * SelectiveUploadsAdapter; only the second layout's back arrow empties the list.
     */
    List<MultipartBody.Part> parts=new ArrayList<>();
    /**
     * uri holds the accepted attachments in the order of their latest pick. slotUri remembers
     * which Uri fills slots 1 to 4, so addSlotUri can remove a slot's earlier pick; index 0 is not
     * written by the calls shown.
     */
    List<Uri> uri=new ArrayList<>();
    Uri[] slotUri=new Uri[5];
    /**
     * These request codes are passed to startActivityForResult and matched in onActivityResult: 1
     * for the camera and 0 for the file picker.
     */
    Integer REQUEST_CAMERA=1,SELECT_FILE=0;
    /**
     * slotFile1 to slotFile4 keep each slot's camera output file, so the back arrow can delete it.
     * photoFile and photoURI describe the latest capture and are read again when its result
     * arrives.
     */
    File slotFile1=null,slotFile2=null,slotFile3=null,slotFile4=null;
    File photoFile;
    int cameraflag=0,index;
    Uri photoURI;
    /**
     * flag is the attachment slot the user tapped, 1 to 4. It is set before SelectImage, read when
     * the result comes back, and reset to 0 by Cancel.
     */
    int flag=0;
    /**
     * Holds the display name of the most recently accepted document, which is copied into that
     * slot's text view.
     */
    String filename="";
    /**
     * Builds the Retrofit client with a Gson converter and the UserClient proxy once per instance;
     * every request method below goes through this userClient.
     */
    public SelectedAsignmentFragment() {
        builder=new Retrofit.Builder().baseUrl("https://app.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit=builder.build();
        userClient=retrofit.create(UserClient.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent, so layout parameters from the container are not
        // applied to its root.
        view=inflater.inflate(R.layout.fragment_selected_asignment,null);
        // The token, session id, user type and staff name come from the UserModel preferences with
        // empty defaults, so a missing login yields empty strings in later requests.
        preferences = getContext().getSharedPreferences("UserModel", Context.MODE_PRIVATE);
        accesstoken =preferences.getString("accesstoken", "");
        sessionid =preferences.getString("sessionid", "");
        usertype = preferences.getString("usertype", "");
        staffName=preferences.getString("staffName","");

        spinner_class=view.findViewById(R.id.spinner_class);
        spinner_section=view.findViewById(R.id.spinner_section);
        tv_circularDate=view.findViewById(R.id.tv_circularDate);
        image1=view.findViewById(R.id.iv_image1);
        image2=view.findViewById(R.id.iv_image2);
        image3=view.findViewById(R.id.iv_image3);
        image4=view.findViewById(R.id.iv_image4);
        textView1=view.findViewById(R.id.tx_1);
        textView2=view.findViewById(R.id.tx_2);
        textView3=view.findViewById(R.id.tx_3);
        textView4=view.findViewById(R.id.tx_4);
        tv_startDate=view.findViewById(R.id.tv_startDate);
        tv_endDate=view.findViewById(R.id.tv_endDate);
        btn_upload2=view.findViewById(R.id.btn_upload2);
        btn_selectStudent=view.findViewById(R.id.btn_selectStudent);
        recylerview=view.findViewById(R.id.recylerview);
        spinner_upload_type=view.findViewById(R.id.spinner_upload_type);
        spinner_option=view.findViewById(R.id.spinner_option);
        spinner_subject=view.findViewById(R.id.spinner_subject);
        edt_title=view.findViewById(R.id.edt_title);
        edt_description=view.findViewById(R.id.edt_description);
        img_layout=view.findViewById(R.id.img_layout);
        ll_startDate=view.findViewById(R.id.ll_startDate);
        ll_endDate=view.findViewById(R.id.ll_endDate);
        ll_circularDate=view.findViewById(R.id.ll_circularDate);
        cv_selectStudent=view.findViewById(R.id.cv_selectStudent);
        firstLayout=view.findViewById(R.id.firstLayout);
        secondLayout=view.findViewById(R.id.secondLayout);
        iv_back=view.findViewById(R.id.iv_back);
        iv_back_second=view.findViewById(R.id.iv_back_second);
        rl_1=view.findViewById(R.id.rl_1);
        rl_2=view.findViewById(R.id.rl_2);
        rl_3=view.findViewById(R.id.rl_3);
        rl_4=view.findViewById(R.id.rl_4);
        spinner_classSection=view.findViewById(R.id.spinner_classSection);
        // The list starts with no adapter and gets one only after getDetails or getDetailsWithFile
        // returns rows.
        recylerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recylerview.setAdapter(null);

        // Either branch hides the separate class and section spinners, shows the combined
        // class-section spinner and requests its list.
        if(usertype.trim().equalsIgnoreCase("10")){
            spinner_class.setVisibility(View.GONE);
            spinner_section.setVisibility(View.GONE);
            spinner_classSection.setVisibility(View.VISIBLE);
            getClassSection();
        }else {
            spinner_class.setVisibility(View.GONE);
            spinner_section.setVisibility(View.GONE);
            spinner_classSection.setVisibility(View.VISIBLE);
            getClassSection();
        }
        // cdate is today in yyyy-MM-dd form, because an offset of 0 days leaves the date
        // unchanged. It is reformatted to dd MMM yyyy for display and for entraDate, and it stays
        // the earliest day either picker allows.
        cdate=getCalculatedDate("yyyy-MM-dd",0);
        entraDate=formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",cdate);
        sdate=formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",cdate);
        edate=formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",cdate);
        tv_startDate.setText(sdate);
        tv_circularDate.setText(sdate);
        tv_endDate.setText(edate);
        // requireNonNull throws if the fragment is no longer attached; otherwise HomeActivity
        // handles the back step.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
            }
        });
        iv_back_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns from the result list to the form and empties the title and description,
                // while the spinner choices and dates remain as they were.
                firstLayout.setVisibility(View.VISIBLE);
                secondLayout.setVisibility(View.GONE);
                edt_title.setText("");
                edt_description.setText("");
                // Leaving the second layout deletes any camera files for the four slots, puts the
                // four slots back as they started and clears the attachment list and the built
                // multipart parts.
                if(slotFile1!=null)slotFile1.delete();
                if(slotFile2!=null)slotFile2.delete();
                if(slotFile3!=null)slotFile3.delete();
                if(slotFile4!=null)slotFile4.delete();
                image1.setImageResource(R.drawable.upload_icon);
                image2.setImageResource(R.drawable.upload_icon);
                image3.setImageResource(R.drawable.upload_icon);
                image4.setImageResource(R.drawable.upload_icon);
                image1.setVisibility(View.VISIBLE);
                textView1.setVisibility(View.VISIBLE);
                textView1.setText("File 1");
                image2.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("File 2");
                image3.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.VISIBLE);
                textView3.setText("File 3");
                image4.setVisibility(View.VISIBLE);
                textView4.setVisibility(View.VISIBLE);
                textView4.setText("File 4");
                parts.clear();
                uri.clear();
                Arrays.fill(slotUri, null);
                isFile=false;
            }
        });
        tv_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cdate carries no time part, so calendar holds today at midnight. setMinDate
                // takes that in milliseconds, which greys out every earlier day. The dialog opens
                // at selectedDate, and because it is not cancelable, back presses and outside taps
                // do not close it.
                Date date=DateFromstring("yyyy-MM-dd",cdate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                DatePickerDialog datePickerDialog=new DatePickerDialog(getActivity(),  new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth)
                    {
                        // DatePicker months are zero-based, so one is added. Month index 2 becomes
                        // 3, and a day of 5 stays 5 without padding; the unpadded text still
                        // parses because SimpleDateFormat ignores the pattern's digit count when
                        // parsing numbers.
                        String cdate = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                            edate=formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",cdate);
                            tv_endDate.setText(edate);
                            // Calendar.set takes the zero-based month as given, unlike the text
                            // built two lines above.
                            selectedDate.set(year, monthOfYear, dayOfMonth);
                    }
                }, selectedDate.get(Calendar.YEAR),selectedDate.get(Calendar.MONTH),selectedDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.setTitle("Select the date");
                datePickerDialog.show();
            }
        });
        // Works like the end-date picker but writes sdate and tv_circularDate. The select-student
        // click later reads that text as both the start and the end of a circular.
        tv_circularDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Date date=DateFromstring("yyyy-MM-dd",cdate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                DatePickerDialog datePickerDialog=new DatePickerDialog(getActivity(),  new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                        String cdate = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        sdate=formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",cdate);
                        tv_circularDate.setText(sdate);
                        selectedDate.set(year, monthOfYear, dayOfMonth);
                    }
                }, selectedDate.get(Calendar.YEAR),selectedDate.get(Calendar.MONTH),selectedDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.setTitle("Select the date");
                datePickerDialog.show();
            }
        });
        spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt row empties classId and hides every later control. Another row takes
                // its id from classID, the distinct id list that getclass builds, and loads the
                // sections for that class.
                if(position==0){
                    btn_selectStudent.setVisibility(View.GONE);
                    spinner_section.setVisibility(View.GONE);
                    spinner_option.setVisibility(View.GONE);
                    spinner_subject.setVisibility(View.GONE);
                    spinner_upload_type.setVisibility(View.GONE);
                    classId="";

                }else {
                    classId= classID[position-1];
                    spinner_section.setVisibility(View.VISIBLE);
                    getsection(classId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt row empties sectionId, so btn_selectStudent refuses the click. A real
                // section reveals the rest of the form and rebuilds the upload-type list, which
                // puts that spinner back on its prompt row.
                if(position==0){
                    sectionId="";
                    btn_selectStudent.setVisibility(View.GONE);
                    spinner_option.setVisibility(View.GONE);
                    spinner_upload_type.setVisibility(View.GONE);
                    spinner_subject.setVisibility(View.GONE);


                }else {
                    btn_selectStudent.setVisibility(View.VISIBLE);
                    spinner_upload_type.setVisibility(View.VISIBLE);
                    spinner_option.setVisibility(View.VISIBLE);
                    spinner_subject.setVisibility(View.VISIBLE);
                    getUploadType();
                    // position-1 indexes sectionID, the de-duplicated ids from getsection;
                    // position 1 reads sectionID[0]. The subject request then uses this new id.
                    sectionId=sectionID[position-1];
                    getsubject(sectionId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner_classSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt row empties only sectionId, which is enough for btn_selectStudent to
                // refuse. A real row works because getClassSection fills classdata, classdataid
                // and sectiondataid in parallel, so one position gives both ids: position 2 reads
                // classdataid[1] and sectiondataid[1].
                if(position==0){
                    sectionId="";
                    btn_selectStudent.setVisibility(View.GONE);
                    spinner_upload_type.setVisibility(View.GONE);
                    spinner_subject.setVisibility(View.GONE);
                    spinner_upload_type.setVisibility(View.GONE);
                }else {
                    classId=classdataid[position-1];
                    sectionId=sectiondataid[position-1];
                    spinner_upload_type.setVisibility(View.VISIBLE);
                    btn_selectStudent.setVisibility(View.VISIBLE);
                    getUploadType();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_upload_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt row clears the type and all three flags, so the select-student click
                // asks for an option.
                if(position==0)
                {
                    isAssignment=false;
                    isConsent=false;
                    isCircular=false;
                    spinner_option.setVisibility(View.GONE);
                    spinner_subject.setVisibility(View.GONE);
                    uploadType="";
                }
                else
                {
                    // Assignment loads the options and subjects and shows all four slots with no
                    // date fields. Consent shows four slots with start and end dates. Circular
                    // shows only the first slot and the single circular date.
                    uploadType=upload[position-1];
                    if(uploadType.equalsIgnoreCase("Assignment"))
                    {
                        getOptions();
                        getsubject(sectionId);
                        rl_1.setVisibility(View.VISIBLE);
                        rl_2.setVisibility(View.VISIBLE);
                        rl_3.setVisibility(View.VISIBLE);
                        rl_4.setVisibility(View.VISIBLE);
                        edt_title.setHint("Assignment Title");
                        edt_description.setHint("Assignment Description");
                        isAssignment=true;
                        isConsent=false;
                        isCircular=false;
                        spinner_option.setVisibility(View.VISIBLE);
                        spinner_subject.setVisibility(View.VISIBLE);
                        ll_startDate.setVisibility(View.GONE);
                        ll_endDate.setVisibility(View.GONE);
                        ll_circularDate.setVisibility(View.GONE);
                    }
                    else if (uploadType.equalsIgnoreCase("Consent"))
                    {
                        // Consent and Circular have no subject choice, so subjectId is fixed at 0
                        // and subjectName at a dash for the request and the adapter.
                        subjectId="0";
                        subjectName="-";
                        // optionName is read from the title box here, but the select-student click
                        // overwrites it with the trimmed title for this type before any request is
                        // sent.
                        optionName=edt_title.getText().toString().trim();
                        rl_1.setVisibility(View.VISIBLE);
                        rl_2.setVisibility(View.VISIBLE);
                        rl_3.setVisibility(View.VISIBLE);
                        rl_4.setVisibility(View.VISIBLE);
                        edt_title.setHint("Consent Title");
                        edt_description.setHint("Consent Description");
                        isAssignment=false;
                        isConsent=true;
                        isCircular=false;
                        spinner_option.setVisibility(View.GONE);
                        spinner_subject.setVisibility(View.GONE);
                        ll_startDate.setVisibility(View.VISIBLE);
                        ll_endDate.setVisibility(View.VISIBLE);
                        ll_circularDate.setVisibility(View.GONE);
                    }
                    else if (uploadType.equalsIgnoreCase("Circular"))
                    {
                        subjectId="0";
                        subjectName="-";
                        optionName=edt_title.getText().toString().trim();
                        rl_1.setVisibility(View.VISIBLE);
                        // Only the first slot remains tappable, but picks made earlier under
                        // another type stay in uri and are still sent.
                        rl_2.setVisibility(View.GONE);
                        rl_3.setVisibility(View.GONE);
                        rl_4.setVisibility(View.GONE);
                        edt_title.setHint("Circular Title");
                        edt_description.setHint("Circular Description");
                        isAssignment=false;
                        isConsent=false;
                        isCircular=true;
                        spinner_option.setVisibility(View.GONE);
                        spinner_subject.setVisibility(View.GONE);
                        ll_startDate.setVisibility(View.GONE);
                        ll_endDate.setVisibility(View.GONE);
                        ll_circularDate.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_option.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen title becomes optionName, which getDetails sends and which the
                // Assignment path requires before its other checks; choosing one also reloads the
                // subjects.
                if(position==0){
                    optionName="";
                }else {
                    optionName=option[position-1];
                    getsubject(sectionId);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both the name, which goes to the adapter, and the id are recorded. The prompt
                // row clears only the id, so subjectName keeps the last real choice.
                if(position==0){
                    subjectId="";
                }else {
                    subjectName=subjectdata[position-1];
                    subjectId=subjectdataid[position-1];
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_selectStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is emptied first, so a failed check leaves no rows from an earlier
                // search.
                recylerview.setAdapter(null);
                // The checks run in order: class and section, then an upload type, then for
                // Assignment an option, a subject, a title and either a description or an
                // attachment. Consent and Circular need only the title and the
                // description-or-attachment rule. Each failing check shows a toast, except a
                // missing option for Assignment, which leaves the click silent.
                if(classId.equalsIgnoreCase("") || sectionId.equalsIgnoreCase(""))
                {
                    Toast.makeText(getContext(), "Please Select Class or Section", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (isAssignment||isCircular||isConsent) {
                        if (uploadType.equalsIgnoreCase("Assignment")) {
                            // optionName stays null until the option spinner or a Consent or
                            // Circular choice sets it, hence the null test before the empty test.
                            if(optionName!=null && !optionName.equalsIgnoreCase("")){
                                if(subjectId.equalsIgnoreCase(""))
                                {
                                    Toast.makeText(getContext(), "Please Select Subject", Toast.LENGTH_SHORT).show();
                                }else if(edt_title.getText().toString().trim().equalsIgnoreCase(""))
                                {
                                    Toast.makeText(getContext(), "Title field is empty", Toast.LENGTH_SHORT).show();
                                }
                                else if(edt_description.getText().toString().trim().equalsIgnoreCase("") && !isFile){
                                    Toast.makeText(getContext(), "Please write Description o attach file", Toast.LENGTH_SHORT).show();
                                }else {
                                    // The switch to the second layout happens before the request,
                                    // so the list stays empty until the callback fills it.
                                    firstLayout.setVisibility(View.GONE);
                                    secondLayout.setVisibility(View.VISIBLE);
                                    // In this branch isAssignment is set, so the start and end
                                    // dates both become entraDate.
                                    if(isCircular){
                                        startDate=tv_circularDate.getText().toString().trim();
                                        endDate=tv_circularDate.getText().toString().trim();
                                    }else{
                                        if(isAssignment){
                                            startDate=entraDate;
                                            endDate=entraDate;
                                        }else {
                                            startDate = tv_startDate.getText().toString().trim();
                                            endDate = tv_endDate.getText().toString().trim();
                                        }
                                    }
                                    title=edt_title.getText().toString().trim();
                                    workDesc=edt_description.getText().toString().trim();
                                    // Multipart parts are built only when at least one attachment
                                    // sits in uri.
                                    if(uri!=null && uri.size()>0){
                                        getDetailsWithFile(uri);
                                    }else {
                                        getDetails();
                                    }
                                }
                            }
                        } else {
                            if(edt_title.getText().toString().trim().equalsIgnoreCase(""))
                            {
                                Toast.makeText(getContext(), "Title field is empty", Toast.LENGTH_SHORT).show();
                            }
                            else if(edt_description.getText().toString().trim().equalsIgnoreCase("") && !isFile)
                            {
                                Toast.makeText(getContext(), "Please write Description or attach file", Toast.LENGTH_SHORT).show();
                            }else {
                                firstLayout.setVisibility(View.GONE);
                                secondLayout.setVisibility(View.VISIBLE);
                                // A circular uses its single picked date as both start and end,
                                // while Consent uses the separate start and end fields.
                                if(isCircular){
                                    startDate=tv_circularDate.getText().toString().trim();
                                    endDate=tv_circularDate.getText().toString().trim();
                                }else{
                                    if(isAssignment){
                                        startDate=entraDate;
                                        endDate=entraDate;
                                    }else {
                                        startDate = tv_startDate.getText().toString().trim();
                                        endDate = tv_endDate.getText().toString().trim();
                                    }
                                }
                                title=edt_title.getText().toString().trim();
                                // Consent and Circular have no option list, so the title is sent
                                // as optionName.
                                optionName=title;
                                workDesc=edt_description.getText().toString().trim();
                                if(uri!=null && uri.size()>0){
                                    getDetailsWithFile(uri);
                                }else {
                                    getDetails();
                                }
                            }
                        }
                    }else {
                        Toast.makeText(getContext(), "Please Select Option", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Each slot stores its number in flag before the chooser opens; onActivityResult
                // and addSlotUri rely on it to place the result in the right slot.
                flag=1;
                SelectImage();
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                flag=2;
                SelectImage();
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=3;
                SelectImage();
            }
        });
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=4;
                SelectImage();

            }
        });
        btn_upload2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The success toast appears at once, and 2000 ms later the screen goes back
                // through HomeActivity if the fragment is still attached; this handler itself
                // sends no request.
                Toast.makeText(getContext(), "Data Uploaded Successfully", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (getActivity() != null) ((HomeActivity) getActivity()).onBackPressed();
                    }
                },2000);
            }
        });

        return view;
    }
    /**
     * Rebuilds the upload-type spinner from upload with a prompt first. Replacing the adapter puts
     * the spinner back on position 0.
     */
    public void getUploadType() {
        List<String> listType = new ArrayList<String>();
        listType.add("Select Upload Type");
        listType.addAll(Arrays.asList(upload));
        ArrayAdapter<String> adapterClass = new ArrayAdapter<String>(HomeActivity.context1,
                R.layout.spinner_layout, listType);
        spinner_upload_type.setAdapter(adapterClass);

    }

    /**
     * Builds parallel name and id arrays from the user's class list, then removes repeats from
     * each array separately with distinct(); spinner_class maps position-1 into classID. For
     * example, classes A, A, B with ids 1, 1, 2 give the names A, B and the ids 1, 2. A null body
     * leaves the spinner unchanged, and a failure shows the exception text.
     */
    private void getclass() {
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer "+accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                UserDetailModel userDetailModel = response.body();
                if(userDetailModel!=null)
                {
                    classlist = userDetailModel.getClasslist();
                    classdata = new String[classlist.length];
                    classdataid = new String[classlist.length];
                    for (int i = 0; i < classlist.length; i++)
                    {
                        classdata[i] = classlist[i].getClassName();
                        classdataid[i] = classlist[i].getClassId();
                    }
                    String[] classNames = Arrays.stream(classdata).distinct().toArray(String[]::new);
                    classID = Arrays.stream(classdataid).distinct().toArray(String[]::new);

                    List<String> listClass = new ArrayList<String>();
                    listClass.add("Select Class");
                    listClass.addAll(Arrays.asList(classNames));
                    ArrayAdapter<String> adapterClass = new ArrayAdapter<String>(HomeActivity.context1,
                            R.layout.spinner_layout, listClass);
                    spinner_class.setAdapter(adapterClass);
                }
            }
            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, ""+t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With user type 10, the section list is built from the user-details class list and classid is
     * not sent; otherwise the server is asked for the sections of classid. Either way, names and
     * ids are de-duplicated separately, and spinner_section reads sectionID at position-1.
     */
    private void getsection(String classid) {
        if(usertype.equalsIgnoreCase("10"))
        {
            Call<UserDetailModel> calluserdetails= userClient.getuserdetails("Bearer "+  accesstoken);
            calluserdetails.enqueue(new Callback<UserDetailModel>() {
                @Override
                public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                    UserDetailModel userDetailModel= response.body();
                    if(userDetailModel!=null){
                        classlist=userDetailModel.getClasslist();
                        sectiondata= new String[classlist.length];
                        sectiondataid= new String[classlist.length];

                        for(int i=0;i<classlist.length;i++){
                            sectiondata[i]=classlist[i].getSectionName();
                            sectiondataid[i]=classlist[i].getSectionId();

                        }
                        String[] sectionName=Arrays.stream(sectiondata).distinct().toArray(String[]::new);
                        sectionID=Arrays.stream(sectiondataid).distinct().toArray(String[]::new);

                        List<String> listClass = new ArrayList<String>();
                        listClass.add("Select Section");
                        listClass.addAll(Arrays.asList(sectionName));
                        ArrayAdapter<String> adapterClass = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, listClass);
                        spinner_section.setAdapter(adapterClass);
                    }
                }
                @Override
                public void onFailure(Call<UserDetailModel> call, Throwable t) {
                    Toast.makeText(HomeActivity.context1, ""+t, Toast.LENGTH_SHORT).show();

                }
            });
        } else
        {
            Call<List<SectionListModel>> callsectiondetails=userClient.getsectiondetails("Bearer "+accesstoken,classid);
            callsectiondetails.enqueue(new Callback<List<SectionListModel>>() {
                @Override
                public void onResponse(Call<List<SectionListModel>> call, Response<List<SectionListModel>> response) {
                    List<SectionListModel> sectionListModels= response.body();
                    // The ternary treats a null body like an empty list, and both skip the update;
                    // a failed call changes nothing.
                    if(sectionListModels!=null ? sectionListModels.size()!=0:false){
                        sectiondata= new String[sectionListModels.size()];
                        sectiondataid= new String[sectionListModels.size()];
                        for (int i=0;i<sectionListModels.size();i++){
                            sectiondata[i]=sectionListModels.get(i).getSectionname();
                            sectiondataid[i]=sectionListModels.get(i).getClasssectionid();
                        }
                        String[] sectionName=Arrays.stream(sectiondata).distinct().toArray(String[]::new);
                        sectionID=Arrays.stream(sectiondataid).distinct().toArray(String[]::new);

                        List<String> listClass = new ArrayList<String>();
                        listClass.add("Select Section");
                        listClass.addAll(Arrays.asList(sectionName));
                        ArrayAdapter<String> adapterClass = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, listClass);
                        spinner_section.setAdapter(adapterClass);
                    }
                }

                @Override
                public void onFailure(Call<List<SectionListModel>> call, Throwable t) {

                }
            });
        }
    }
    /**
     * Fills four parallel arrays with one entry per class-list element and no de-duplication, so
     * each row of spinner_classSection lines up with classdataid and sectiondataid. The spinner
     * shows only classdata, the combined class-section names.
     */
    private void getClassSection()
    {
        Call<UserDetailModel> calluserdetails= userClient.getuserdetails("Bearer "+  accesstoken);
        calluserdetails.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                UserDetailModel userDetailModel= response.body();
                if(userDetailModel!=null)
                {
                    classlist=userDetailModel.getClasslist();
                    classdata= new String[classlist.length];
                    classdataid= new String[classlist.length];
                    sectiondata= new String[classlist.length];
                    sectiondataid= new String[classlist.length];
                    for(int i=0;i<classlist.length;i++)
                    {
                        classdata[i]=classlist[i].getClassSectionName();
                        sectiondata[i]=classlist[i].getSectionName();
                        classdataid[i]=classlist[i].getClassId();
                        sectiondataid[i]=classlist[i].getSectionId();
                    }

                    List<String> listClass = new ArrayList<String>();
                    listClass.add("Select Class");
                    listClass.addAll(Arrays.asList(classdata));
                    ArrayAdapter<String> adapterClass = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, listClass);
                    spinner_classSection.setAdapter(adapterClass);
                }
            }
            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t)
            {
                Toast.makeText(getActivity(), "Data not found"+t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills option from the returned titles, and spinner_option maps position-1 back into it. An
     * unsuccessful response, an empty list or a failure leaves the earlier option list in place.
     */
    private void getOptions(){
        Call<List<AssignmentTitleModel>> calltitle=userClient.gettitle("Bearer " + accesstoken);
        calltitle.enqueue(new Callback<List<AssignmentTitleModel>>() {
            @Override
            public void onResponse(Call<List<AssignmentTitleModel>> call, Response<List<AssignmentTitleModel>> response) {
                if (response.isSuccessful()) {
                    List<AssignmentTitleModel> assignmentTitleModels = response.body();
                    if (assignmentTitleModels != null ? assignmentTitleModels.size() != 0 : false) {
                        option = new String[assignmentTitleModels.size()];
                        for (int i = 0; i < assignmentTitleModels.size(); i++) {
                            option[i] = assignmentTitleModels.get(i).getTitle();
                        }
                        List<String> listClass = new ArrayList<String>();
                        listClass.add("Select Option");
                        listClass.addAll(Arrays.asList(option));
                        ArrayAdapter<String> adapterClass = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, listClass);
                        spinner_option.setAdapter(adapterClass);

                    }
                }
            }
            @Override
            public void onFailure(Call<List<AssignmentTitleModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Requests the subjects of sectionid within the stored session and fills the parallel
     * subjectdata and subjectdataid arrays. Several listeners call it, and each answer replaces
     * the adapter, which returns spinner_subject to its prompt row, so the subject must be chosen
     * again after any reload.
     */
    private void getsubject(String sectionid){
        Call<List<AssignmentTitleModel>> calltitle=userClient.getsubjecttitle("Bearer " + accesstoken,sessionid,sectionid);
        calltitle.enqueue(new Callback<List<AssignmentTitleModel>>() {
            @Override
            public void onResponse(Call<List<AssignmentTitleModel>> call, Response<List<AssignmentTitleModel>> response) {
                if (response.isSuccessful()) {
                    List<AssignmentTitleModel> assignmentTitleModels = response.body();
                    if (assignmentTitleModels != null ? assignmentTitleModels.size() != 0 : false) {
                        subjectdata = new String[assignmentTitleModels.size()];
                        subjectdataid = new String[assignmentTitleModels.size()];
                        for (int i = 0; i < assignmentTitleModels.size(); i++) {
                            subjectdata[i] = assignmentTitleModels.get(i).getSubject();
                            subjectdataid[i] = assignmentTitleModels.get(i).getSubjectid();
                        }
                        List<String> listClass = new ArrayList<String>();
                        listClass.add("Select Subject");
                        listClass.addAll(Arrays.asList(subjectdata));
                        ArrayAdapter<String> adapterClass = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, listClass);
                        spinner_subject.setAdapter(adapterClass);
                    }
                }
            }
            @Override
            public void onFailure(Call<List<AssignmentTitleModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Offers the camera, a file picker or Cancel; the dialog cannot be dismissed except through
     * its items.
     */
    private void SelectImage() {

        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Attach File");
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {

                if (items[item].equals("Camera")) {
                    // The photo goes to a timestamped .jpg in the external storage root, exposed
                    // to the camera app through the FileProvider authority formed from the package
                    // name plus .provider. photoFile and photoURI are kept so that
                    // onActivityResult can find the capture.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    photoFile = new File(Environment.getExternalStorageDirectory(), imageFileName + ".jpg");
                    photoURI = FileProvider.getUriForFile(HomeActivity.context1, HomeActivity.context1.getPackageName() + ".provider", photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);
                } else if (items[item].equals("Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    String[] mimeTypes = {"image/*",  "application/pdf","application/vnd.openxmlformats-officedocument.wordprocessingml.document","application/msword"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    flag=0;
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled camera or picker, change nothing, and
        // flag keeps its slot until the next tap.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {

                // The capture is read back through FileUtil.from and compressed. The compressed
                // file is what the slot displays, while addSlotUri records photoURI itself, so
                // ParseToFile later builds the upload from that Uri.
                File imgFile= null;
                try {
                    File capturedFile = FileUtil.from(HomeActivity.context1,photoURI);
                    imgFile=new Compressor(HomeActivity.context1).compressToFile(capturedFile);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }

                // If reading or compression failed, imgFile is null and the slot is left as it
                // was; only slot 1 shows a toast in that case.
                if(flag==1)
                {
                        if ( imgFile!= null )
                        {
                            isFile=true;
                            textView1.setVisibility(View.GONE);
                            image1.setVisibility(View.VISIBLE);
                            addSlotUri(photoURI);
                            // Both Picasso caches are skipped, so the image is read from imgFile
                            // each time. fit() sizes it to the ImageView, and the placeholder
                            // shows while it loads.
                            Picasso.get().load(imgFile)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .fit()
                                    .placeholder(R.drawable.personimage)
                                    .into(image1);
                            // The uncompressed capture is the file that the second layout's back
                            // arrow deletes.
                            slotFile1 = photoFile;
                        } else Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
                } else if(flag==2)
                {
                    if (imgFile != null )
                    {
                        isFile=true;
                        textView2.setVisibility(View.GONE);
                        image2.setVisibility(View.VISIBLE);
                        addSlotUri(photoURI);
                        Picasso.get().load(imgFile)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .fit()
                                .placeholder(R.drawable.personimage)
                                .into(image2);
                        slotFile2 = photoFile;
                    }
                } else if(flag==3)
                {
                    if (imgFile != null )
                    {
                        isFile=true;
                        textView3.setVisibility(View.GONE);
                        image3.setVisibility(View.VISIBLE);
                        addSlotUri(photoURI);
                        Picasso.get().load(imgFile)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .fit()
                                .placeholder(R.drawable.personimage)
                                .into(image3);
                        slotFile3 = photoFile;
                    }
                } else if(flag==4)
                {
                    if ( imgFile != null )
                    {
                        isFile=true;
                        textView4.setVisibility(View.GONE);
                        image4.setVisibility(View.VISIBLE);
                        addSlotUri(photoURI);
                        Picasso.get().load(imgFile)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .fit()
                                .placeholder(R.drawable.personimage)
                                .into(image4);
                        slotFile4 = photoFile;
                    }
                }
            } else if (requestCode == SELECT_FILE) {
                // Uses the Intent returned by the picker. Each accepted pick replaces the earlier
                // pick for the same slot in uri.
                Uri selectedImageUri = data.getData();
                // The MIME type comes from the content resolver. A Uri whose type cannot be
                // resolved is ignored without a message.
                if (selectedImageUri != null)
                {
                    String mimeType = HomeActivity.context1.getContentResolver().getType(selectedImageUri);
                    if (mimeType != null)
                    {
                    switch (mimeType)
                    {
                        // JPEG picks are shown straight from the Uri and recorded for upload.
                        // Other image types, such as PNG, fall to the default branch and are
                        // refused.
                        case "image/jpeg":
                            if(flag==1)
                            {
                                isFile = true;
                                textView1.setVisibility(View.GONE);
                                image1.setVisibility(View.VISIBLE);
                                image1.setImageURI(selectedImageUri);
                                addSlotUri(selectedImageUri);
                            }
                            else if(flag ==2)
                            {
                                isFile = true;
                                textView2.setVisibility(View.GONE);
                                image2.setVisibility(View.VISIBLE);
                                image2.setImageURI(selectedImageUri);
                                addSlotUri(selectedImageUri);
                            }
                            else if(flag==3){
                                isFile = true;
                                textView3.setVisibility(View.GONE);
                                image3.setVisibility(View.VISIBLE);
                                image3.setImageURI(selectedImageUri);
                                addSlotUri(selectedImageUri);
                            }
                            else if(flag==4){
                                isFile = true;
                                textView4.setVisibility(View.GONE);
                                image4.setVisibility(View.VISIBLE);

                                image4.setImageURI(selectedImageUri);
                                addSlotUri(selectedImageUri);
                            }
                            break;
                        case "application/pdf":
                        case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                        case "application/msword":
                            // mb holds the byte length of the File that FileUtil.from gives for
                            // the Uri, compared with 1000000. A 950000-byte PDF passes, while a
                            // 1200000-byte one gets the size toast.
                            long mb=1;
                            try {
                                mb = FileUtil.from(HomeActivity.context1,selectedImageUri).length();
                            } catch (IOException exception) {
                                exception.printStackTrace();
                            }
                            // documents are limited to about 1 MB
                            if(mb<=1000000){
                                if(flag==1)
                                {
                                    isFile = true;
                                    // For a document, the slot's text view shows the file name and
                                    // its image is hidden, the reverse of a JPEG pick.
                                    textView1.setVisibility(View.VISIBLE);
                                    image1.setVisibility(View.GONE);
                                    filename = FileUtil.getFileName(HomeActivity.context1,selectedImageUri);
                                    textView1.setText(filename);
                                    addSlotUri(selectedImageUri);
                                }
                                else if(flag ==2)
                                {
                                    isFile = true;
                                    textView2.setVisibility(View.VISIBLE);
                                    image2.setVisibility(View.GONE);
                                    filename = FileUtil.getFileName(HomeActivity.context1,selectedImageUri);
                                    textView2.setText(filename);
                                    addSlotUri(selectedImageUri);
                                }
                                else if(flag==3){
                                    isFile = true;
                                    textView3.setVisibility(View.VISIBLE);
                                    image3.setVisibility(View.GONE);
                                    filename = FileUtil.getFileName(HomeActivity.context1,selectedImageUri);
                                    textView3.setText(filename);
                                    addSlotUri(selectedImageUri);
                                }
                                else if(flag==4){
                                    isFile = true;
                                    textView4.setVisibility(View.VISIBLE);
                                    image4.setVisibility(View.GONE);
                                    filename = FileUtil.getFileName(HomeActivity.context1,selectedImageUri);
                                    textView4.setText(filename);
                                    addSlotUri(selectedImageUri);
                                }
                            }
                            else
                            {
                                // An oversized document is not recorded, so any earlier pick in
                                // that slot stays in uri.
                                Toast.makeText(getContext(), "File size must be less than 1mb", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            // An unsupported type is likewise not recorded, and the slot keeps its
                            // earlier state.
                            Toast.makeText(getContext(), "please choose valid file", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    }
                }
            }
        }
    }

    /**
     * Keeps uri to one entry per slot: if the slot already held a Uri, that Uri is removed before
     * the new one is stored and appended. For example, picking slot 2 twice leaves only the second
     * pick, now at the end of uri, so the list follows the time of the latest pick rather than
     * slot number. Each caller runs inside a branch where flag is 1 to 4.
     */
    private void addSlotUri(Uri newUri) {
        if (slotUri[flag] != null) uri.remove(slotUri[flag]);
        slotUri[flag] = newUri;
        uri.add(newUri);
    }

    /**
     * Requests the rows for the chosen session, class, section, subject, option and type flags,
     * dated entraDate. A non-empty table becomes a new SelectiveUploadsAdapter that receives the
     * token, flags, parts, names, title, description, type and dates, with subjectId parsed to an
     * int, which is 0 for Consent and Circular. An empty table, a non-2xx answer or a failure
     * shows a toast.
     */
    public void getDetails() {
        Call<SelectiveUploadsModel> calltitle=userClient.getSelectiveUploadDetails("Bearer "+accesstoken,sessionid,classId,sectionId,subjectId,optionName,isAssignment,isCircular,isConsent,entraDate,"A");
        calltitle.enqueue(new Callback<SelectiveUploadsModel>() {
            @Override
            public void onResponse(Call<SelectiveUploadsModel> call, Response<SelectiveUploadsModel> response) {
                Log.i("gshsagfjahsasd", String.valueOf(response));
                if (response.isSuccessful()) {
                    // The table is read straight from the body of a successful response.
                    modelTable = response.body().getTable();

                    if (modelTable.length > 0) {

                        SelectiveUploadsAdapter selectiveUploadsAdapter = new SelectiveUploadsAdapter(getContext(), modelTable,accesstoken,isFile,isAssignment,isCircular,isConsent,parts,staffName,subjectName,entraDate,title,workDesc,uploadType,startDate,endDate,Integer.parseInt(subjectId),optionName,0);
                        recylerview.setAdapter(selectiveUploadsAdapter);
                    } else {
                        Toast.makeText(HomeActivity.context1, "Data not find", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.context1, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<SelectiveUploadsModel> call, Throwable t) {
                    Toast.makeText(HomeActivity.context1, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns each non-null Uri into a part with ParseToFile and appends it to parts, then sends the
     * same request as getDetails, so the adapter receives the attachments together with the rows.
     * parts is emptied only by the second layout's back arrow.
     */
    public void getDetailsWithFile(List<Uri> uri) {
        for(int i=0;i<uri.size();i++){
            if(uri.get(i)!=null){
                parts.add(ParseToFile(uri.get(i)));
            }
        }
        Call<SelectiveUploadsModel> calltitle=userClient.getSelectiveUploadDetails("Bearer "+accesstoken,sessionid,classId,sectionId,subjectId,optionName,isAssignment,isCircular,isConsent,entraDate,"A");
        calltitle.enqueue(new Callback<SelectiveUploadsModel>() {
            @Override
            public void onResponse(Call<SelectiveUploadsModel> call, Response<SelectiveUploadsModel> response) {
                Log.i("gshsagfjahsasd", String.valueOf(response));
                if (response.isSuccessful()) {
                    modelTable = response.body().getTable();

                    if (modelTable.length > 0) {

                        SelectiveUploadsAdapter selectiveUploadsAdapter = new SelectiveUploadsAdapter(getContext(), modelTable,accesstoken,isFile,isAssignment,isCircular,isConsent,parts,staffName,subjectName,entraDate,title,workDesc,uploadType,startDate,endDate,Integer.parseInt(subjectId),optionName,0);
                        recylerview.setAdapter(selectiveUploadsAdapter);
                    } else {
                        Toast.makeText(HomeActivity.context1, "Data not find", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.context1, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<SelectiveUploadsModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * JPEG content is read through FileUtil.from, compressed and sent as the file body, while PDF
     * and Word files are sent as read. Any other MIME type, a null Uri or a failed read returns
     * null. Each part carries the file's own name as its file name.
     */
    public MultipartBody.Part ParseToFile(Uri uriImage)
    {
        MultipartBody.Part file = null;
        if(uriImage!=null)
        {
            String mimeType = HomeActivity.context1.getContentResolver().getType(uriImage);
            if (mimeType != null)
            {
            switch (mimeType)
            {
                case "image/jpeg":
                    File imgFile = null;
                    try {
                        File sourceFile = FileUtil.from(HomeActivity.context1,uriImage);
                        imgFile=new Compressor(HomeActivity.context1).compressToFile(sourceFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (imgFile != null) {
                        // Every file body, whatever its kind, is labelled with the
                        // multipart/form-data media type.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                        file = MultipartBody.Part.createFormData("", imgFile.getName(), requestBody);
                    }
                    break;
                case "application/pdf":
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                case "application/msword":
                    File pdfFileBin= null;
                        try {
                            pdfFileBin = FileUtil.from(HomeActivity.context1, uriImage);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    if(pdfFileBin!=null){
                        RequestBody requestFile=RequestBody.create( MediaType.parse("multipart/form-data"), pdfFileBin);
                        file = MultipartBody.Part.createFormData("", pdfFileBin.getName(),requestFile);
                    }
                    break;
            }
            }

        }
        return file;
    }

    /**
     * Moves the current time by days on the day-of-year field and formats it in the default
     * locale. Calendar.add carries into the month and year, so an offset of 1 on the last day of
     * December gives the first of January of the next year.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal= Calendar.getInstance();
        SimpleDateFormat s=new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        String newDate=s.format(new Date(cal.getTimeInMillis()));
        return newDate;
    }

    /**
     * Parses inputDate with inputFormat and rewrites it with outputFormat in the default locale.
     * From yyyy-MM-dd to dd MMM yyyy, a month field of 03 becomes the month's short name, Mar in
     * English. Text that does not parse yields the empty string, which shows as a blank date.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate)
    {
        String outputDate = "";
        SimpleDateFormat inputFormatUser = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputFormatUser = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try
        {
            Date date=inputFormatUser.parse(inputDate);
            outputDate=outputFormatUser.format(date);
        }
        catch (ParseException ex) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }

    /**
     * Parses like formateDateFromstring but returns the Date itself, or null when inputDate does
     * not parse. The picker listeners pass cdate, which getCalculatedDate produces in the matching
     * pattern.
     */
    public static Date DateFromstring(String inputFormat, String inputDate)
    {
        SimpleDateFormat inputFormatUser = new SimpleDateFormat(inputFormat, Locale.getDefault());
        Date date=null;
        try
        {
           date=inputFormatUser.parse(inputDate);
        }
        catch (ParseException ex) {
            Log.e("", "ParseException - dateFormat");
        }
        return date;
    }

}
