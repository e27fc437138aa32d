/*
 * Lets a user pick a class section, an exam term and an entry type (marks or grade), shows the
 * subject tree for that choice, and opens a marks or grade entry screen for a chosen leaf subject.
 * onCreateView reads session values from shared preferences and fills the class spinner from one
 * of two endpoints, chosen by country and user type. Choosing a class loads its terms. The fetch
 * button starts the subject request and the term-subject request side by side. nestedLoop flattens
 * subjects into indented rows, and a leaf tap matches its subject id against the term-subject
 * records before confirming and handing a bundle to the next fragment.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.ExpandableListAdapter;
import in.net.quarerex.ver10.imsschoolapp.adapter.SubjectAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.GetExamTermModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetTermSubjectIdModel;
import in.net.quarerex.ver10.imsschoolapp.model.SubjectModel;
import in.net.quarerex.ver10.imsschoolapp.model.SubjectWiseClassModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.nLevel.NLevelAdapter;
import in.net.quarerex.ver10.imsschoolapp.nLevel.NLevelItem;
import in.net.quarerex.ver10.imsschoolapp.nLevel.NLevelView;
import in.net.quarerex.ver10.imsschoolapp.nLevel.SomeObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All screen state lives in instance fields: spinner selections, the parallel name/id arrays
 * behind the spinners, the flattened subject rows and the term-subject records, each written by a
 * listener or a Retrofit callback and read later by the button or a leaf tap.
 */
public class StudentMarksFragment extends Fragment {

    private static final String TAG = "ims";
    /**
     * Cached root view; its being non-null is what keeps onCreateView from wiring widgets and
     * firing requests a second time.
     */
    View view;



    Retrofit retrofit;
    Retrofit.Builder builder;
    UserClient userClient;

    Spinner spinner1,spinner2,spinner3;
    SharedPreferences sharedPreferences;
    /**
     * Every request sends "Bearer " plus accesstoken; sessionid and usertype come from the same
     * preferences and steer which endpoints are used.
     */
    String accesstoken="",sessionid,usertype,pid;
    UserDetailModel.Classlist[] classlists;
    /**
     * Parallel arrays behind spinner1: the display name and section id of one class share an
     * index, whichever class endpoint filled them.
     */
    String[] classdata,classdataid;
    String[] termdata,termdataid,sectiondata,sectiondataid;
    SubjectWiseClassModel.Table[] tables;
    /**
     * Current selections: sectionid from spinner1, term from spinner2, type and typeid from
     * spinner3 ("Marks" gives "1", "Grade" gives "2"); a null term or typeid blocks the fetch
     * button.
     */
    String mclass,sectionid,term,typeid,type;


    //NLevel ExpandableLIst
    int[] colors = null;
    /**
     * Flat rows of the subject tree, shared by nestedLoop and NLevelAdapter; cleared whenever the
     * class, term or type changes and on each button tap.
     */
    List<NLevelItem> list;
    ListView listView;

    SubjectWiseClassModel subjectWiseClassModels;

    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    List<SubjectModel> work;
    private RecyclerView recyclerView;
    ProgressBar progressBar;
    SubjectAdapter subjectAdapter;
    ImageView imageView,searchimage;
    TextInputLayout textInputLayout;
    Button button;
    AddFragmentCallBackNew addFragmentCallBackNew;
    AlertDialog alertDialog;
    EditText editText;

    int flag=0,checkradioflag=0,countryid;
    RadioGroup radioGroup;

    /**
     * Term-subject records for the chosen term and entry type, matched against leaf subject ids on
     * tap; null while no usable response has arrived.
     */
    List<GetTermSubjectIdModel> termidmodel;


    /**
     * Builds the Retrofit client with a Gson converter once per fragment instance, so every
     * UserClient call shares one base URL and JSON mapping.
     */
    public StudentMarksFragment() {
        builder = new Retrofit.Builder()
                .baseUrl("https://school-api.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());

        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
        // Row colours indexed by tree depth; itemView reads colors[level] with level 0, 1 or 2, so
        // rows built here use only the first three entries.
        colors =  new int[] {
                Color.rgb(51,93,199),
                Color.rgb(37,137,72),
                Color.rgb(231,67,64),
                Color.GRAY,
                Color.MAGENTA,
                Color.YELLOW,
        };

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on first creation; when the view is recreated later, the same widgets,
        // listeners and loaded data are returned without new requests.
        if (view == null) {
            view = inflater.inflate(R.layout.student_marks_fragment, null);

            // Missing keys fall back to an empty token, empty ids and country 0, and country 0
            // takes the non-1 branches below.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            usertype = (sharedPreferences.getString("usertype", ""));
            countryid = sharedPreferences.getInt("countryid",0);


            // Without arguments pid stays null, and that null is what the usertype "11" branches
            // pass to getsubjectteacher.
            if(getArguments()!=null){
                pid = getArguments().getString("policyid","");
            }



            listView = view.findViewById(R.id.listView1);
            list = new ArrayList<NLevelItem>();

            // The host activity must implement AddFragmentCallBackNew or this cast throws;
            // showlalert navigates through it later.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();

            imageView = (ImageView) view.findViewById(R.id.iv_back_image_search);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBarMarks);
            spinner1 = (Spinner) view.findViewById(R.id.spinner1);
            spinner2 = (Spinner) view.findViewById(R.id.spinner2);
            spinner3 = (Spinner) view.findViewById(R.id.spinner3);



           // The back arrow delegates to the host activity's back handling; requireActivity throws
           // if the fragment is no longer attached.
           imageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   ((HomeActivity) requireActivity()).onBackPressed();
               }
           });

            // For country 1, usertype "11" loads classes by pid with "S", the six listed types use
            // getsubject, and any other type loads by sessionid with "C". For other countries only
            // "11" uses getsubjectteacher and every other type uses getsubject. Both paths fill
            // classdata and classdataid the same way.
            if(countryid==1){
                switch (usertype){
                    case "11":
                        getsubjectteacher(pid, "S");
                        break;
                    case "6":
                    case "9":
                    case "15":
                    case "16":
                    case "18":
                    case "23":
                        getsubject();
                        break;
                    default:
                        Log.i("nmbmbnmbnmbnm", "test");
                        getsubjectteacher(sessionid, "C");
                        break;
                }
            }
            else{
                switch (usertype){
                    case "6":
                    case "9":
                    case "15":
                    case "16":
                    case "18":
                    case "23":
                        getsubject();
                        break;
                    case "11":
                        getsubjectteacher(pid, "S");
                        break;
                    default:
                        Log.i("nmbmbnmbnmbnm", "test");
                        getsubject();
                        break;
                }
            }








            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {


                     // Position 0 is the "Select Class" placeholder, so real entries are shifted
                     // by one: position 3 maps to classdataid[2]. A real pick clears the old
                     // subject rows and reloads the terms for that section.
                     if(position==0){
                         sectionid = "0";
                    }
                    else {
                         listView.setAdapter(null);
                         list.clear();
                         sectionid = classdataid[position - 1];
                         getterm(sectionid);
                     }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                    // Same one-slot offset as spinner1, into termdataid; leaving the placeholder
                    // selected keeps term null, which the button rejects.
                    if(position==0){
                        term = null;
                    }
                    else{
                        listView.setAdapter(null);
                        list.clear();
                        term = termdataid[position-1];
                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // This local list shadows the field of the same name, which is why the listeners below
            // reach the row list through StudentMarksFragment.this.list.
            final List<String> list = new ArrayList<>();
            list.add("Select Entry Type");
            list.add("Marks");
            list.add("Grade");
            // Entry-type choices are fixed here; position 0 is the placeholder, and only "Marks"
            // and "Grade" follow it.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, list);
            spinner3.setAdapter(adapter);

            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position==0){
                        type=null;
                        typeid=null;
                    }
                    else{
                        listView.setAdapter(null);
                        StudentMarksFragment.this.list.clear();
                        type = spinner3.getSelectedItem().toString();
                        // With only two real options, any non-zero position other than "Marks" is
                        // "Grade" and maps to typeid "2".
                        if(type.equals("Marks")){
                            typeid = "1";
                        }
                        else{
                            typeid = "2";
                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            button = (Button) view.findViewById(R.id.bt_getsub);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rows are cleared on every tap, even when the check below fails, so a stale
                    // tree is never left on screen after the choice is rejected.
                    listView.setAdapter(null);
                    StudentMarksFragment.this.list.clear();
                    // sectionid is not checked here. A non-null term still implies a class was
                    // picked, because spinner2 only offers terms after getterm has run for a
                    // section.
                    if(term!=null && typeid!=null) {
                        progressBar.setVisibility(View.VISIBLE);
                        // The subject source mirrors the class source: for country 1, usertype
                        // "11" and the six listed types use getsubdata and all others use
                        // getsubdatateacher; other countries always use getsubdata.
                        if(countryid==1){
                            if(usertype.equals("11") || usertype.equals("6") || usertype.equals("9") || usertype.equals("15") || usertype.equals("16") || usertype.equals("18") || usertype.equals("23")) {

                                getsubdata();
                            }
                            else{
                                getsubdatateacher();
                            }
                        }
                        else{
                            getsubdata();
                        }

                        // Runs alongside the subject request with no ordering between them; leaf
                        // taps open the dialog only after this response has stored termidmodel,
                        // and do nothing until then.
                        gettermsubid(term,typeid);
                    }
                    else{
                        Toast.makeText(HomeActivity.context1,"Select Term Or Type",Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }


        return view;
    }

    /**
     * Fetches the user details with the bearer token and turns its class list into the parallel
     * classdata and classdataid arrays, then shows them in spinner1 behind a "Select Class"
     * placeholder. A null body leaves the spinner unchanged; a failure only shows the throwable as
     * a toast.
     */
    private void getsubject() {
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer "+accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                UserDetailModel model = response.body();

                if(model!=null) {


                        classlists = model.getClasslist();
                        classdata = new String[classlists.length];
                        classdataid = new String[classlists.length];

                        for(int i=0;i<classlists.length;i++){
                            classdata[i] = classlists[i].getClassSectionName();
                            classdataid[i] = classlists[i].getSectionId();
                        }

                    List<String> list = new ArrayList<>();
                    list.add("Select Class");

                    list.addAll(Arrays.asList(classdata));

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, list);
                    spinner1.setAdapter(adapter);
                }

            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1,""+t,Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Fills spinner1 the same way as getsubject but from the subject-wise class endpoint, keyed by
     * the passed id and the months string ("S" or "C" from onCreateView); each table row supplies
     * a name and its FK_CLASSSECTIONID.
     */
    private void getsubjectteacher(String pid, String months) {
        Call<SubjectWiseClassModel> call = userClient.getsubclass("Bearer "+accesstoken,pid,months);
        call.enqueue(new Callback<SubjectWiseClassModel>() {
            @Override
            public void onResponse(Call<SubjectWiseClassModel> call, Response<SubjectWiseClassModel> response) {
                SubjectWiseClassModel model = response.body();

                if(model!=null) {


                    tables = model.getTable();
                    classdata = new String[tables.length];
                    classdataid = new String[tables.length];

                    for(int i=0;i<tables.length;i++){
                        classdata[i] = tables[i].getClassSectionName();
                        classdataid[i] = tables[i].getFK_CLASSSECTIONID();
                    }

                    List<String> list = new ArrayList<>();
                    list.add("Select Class");

                    list.addAll(Arrays.asList(classdata));

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, list);
                    spinner1.setAdapter(adapter);
                }

            }

            @Override
            public void onFailure(Call<SubjectWiseClassModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1,""+t,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * termidmodel is nulled before the call, so records from an earlier term or type can't be
     * matched while this request is pending; a failure leaves it null.
     */
    private void gettermsubid(String term, String typeid) {
        termidmodel = null;
        Call<List<GetTermSubjectIdModel>> call = userClient.gettermsubid("Bearer "+accesstoken,term,typeid);
        call.enqueue(new Callback<List<GetTermSubjectIdModel>>() {
            @Override
            public void onResponse(Call<List<GetTermSubjectIdModel>> call, Response<List<GetTermSubjectIdModel>> response) {
               // A null body and an empty list are treated the same way. In either case
               // termidmodel stays cleared from the start of the request, so leaf clicks do
               // nothing.
               int siz = response.body()!=null ? response.body().size() : 0;

               if(siz>=1){
                   termidmodel = response.body();
               }
            }

            @Override
            public void onFailure(Call<List<GetTermSubjectIdModel>> call, Throwable t) {

            }
        });
    }


    private void getsubdata() {
        // Subjects for the current session, section and entry type, with "a" as the last argument.
        Call<List<SubjectModel>> call = userClient.getsubject("Bearer "+accesstoken,sessionid,sectionid,typeid,"a");
        call.enqueue(new Callback<List<SubjectModel>>() {
            @Override
            public void onResponse(Call<List<SubjectModel>> call, Response<List<SubjectModel>> response) {
                // The progress bar is hidden on a response and on a failure.
                progressBar.setVisibility(View.GONE);
                work = response.body();

                // A null body counts as zero subjects, so it gets the same "No Subject Found"
                // toast as an empty list.
                int siz = work != null ? work.size() : 0;

               if(siz>=1){
                   NLevelExpandableListView(work);
               }
               else{
                   Toast.makeText(HomeActivity.context1,"No Subject Found",Toast.LENGTH_SHORT).show();
               }


            }

            @Override
            public void onFailure(Call<List<SubjectModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1,""+t,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as getsubdata but through getsubteacher with "S" as the last argument; only
     * country 1 users outside the listed types reach it.
     */
    private void getsubdatateacher() {
        Call<List<SubjectModel>> call = userClient.getsubteacher("Bearer "+accesstoken,sessionid,sectionid,typeid,"S");
        call.enqueue(new Callback<List<SubjectModel>>() {
            @Override
            public void onResponse(Call<List<SubjectModel>> call, Response<List<SubjectModel>> response) {
                progressBar.setVisibility(View.GONE);
                work = response.body();

                int siz = work != null ? work.size() : 0;

               if(siz>=1){
                   NLevelExpandableListView(work);
               }
               else{
                   Toast.makeText(HomeActivity.context1,"No Subject Found",Toast.LENGTH_SHORT).show();
               }


            }

            @Override
            public void onFailure(Call<List<SubjectModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1,""+t,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the shared row list from the subject records and attaches a new NLevelAdapter over it;
     * callers clear the list first, or new rows would be appended after the old tree.
     */
    private void NLevelExpandableListView(List<SubjectModel> tables) {
        //create LayoutInflater from LayoutInflater class
        LayoutInflater inflater = LayoutInflater
                .from(HomeActivity.context1.getApplicationContext());
        if (inflater != null) {
            nestedLoop(tables , null, inflater,0);
        }




        NLevelAdapter levelAdapter = new NLevelAdapter(list);
        listView.setAdapter(levelAdapter);
        // Each tap hands the row position to the adapter's toggle and then runs its filter; leaf
        // rows also carry their own text click listener, set in itemView.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((NLevelAdapter)listView.getAdapter()).toggle(position);
                ((NLevelAdapter)listView.getAdapter()).getFilter().filter();
            }
        });
    }

    // NLevelTreeView code
    private void nestedLoop(List<SubjectModel> tables , NLevelItem parentItem, LayoutInflater inflater, int level) {



        // Flattens up to three levels into list in display order: each level "0" subject, then its
        // level "1" children, each followed by its level "2" children, in the order they appear in
        // tables. Rows with another level, or whose parent chain doesn't reach a level "0"
        // subject, are never added. Every scan runs over the whole list, so cost grows with the
        // cube of its size.
        int siz = tables != null ? tables.size() : 0;
        for(int counter=0;counter<siz;counter++)
        {
            if(tables.get(counter).getSubjectLevel().equals("0")){
                // iscatchild records whether this top subject has any level "1" child, and
                // issubchild whether any of those children has a level "2" child; issubchild is
                // never reset in this loop, so one grandchild anywhere under the subject sets it.
                boolean iscatchild = false;
                boolean issubchild = false;

                for(int counter2=0;counter2<siz;counter2++) {
                    if(tables.get(counter2).getSubjectLevel().equals("1") && tables.get(counter).getSubjectId().equals(tables.get(counter2).getParentSubjectId())){
                        iscatchild = true;
                        for(int counter3=0;counter3<siz;counter3++){
                            if(tables.get(counter3).getSubjectLevel().equals("2") && tables.get(counter2).getSubjectId().equals(tables.get(counter3).getParentSubjectId())){
                                issubchild = true;
                                break;
                            }

                        }
                    }
                }

                // A top subject without children is a leaf (islast true), so its own row gets the
                // entry click.
                if(!iscatchild){
                    NLevelItem item = itemView(counter,tables.get(counter).getSubject(), parentItem, inflater, level,true,tables.get(counter).getSubjectId());
                    list.add(item);
                }
                else{
                    NLevelItem item = itemView(counter,tables.get(counter).getSubject(), parentItem, inflater, level,false,tables.get(counter).getSubjectId());
                    list.add(item);
                    // Example: Math(id 10, level 0), Algebra(11, level 1, parent 10), Linear(12,
                    // level 2, parent 11), Geometry(13, level 1, parent 10) give rows Math,
                    // Algebra, Linear, Geometry; only Linear and Geometry are leaves, because
                    // Algebra has a child and Geometry has none.
                    for(int counter1=0;counter1<siz;counter1++){
                        if(tables.get(counter1).getSubjectLevel().equals("1") && tables.get(counter).getSubjectId().equals(tables.get(counter1).getParentSubjectId())){
                            // When no child of this subject has grandchildren, every child is
                            // added directly as a leaf; otherwise each child is checked on its own
                            // through issubchild1.
                            if(issubchild == true) {
                                boolean issubchild1 = false;
                                for (int counter3 = 0; counter3 < siz; counter3++) {
                                    if (tables.get(counter3).getSubjectLevel().equals("2") && tables.get(counter1).getSubjectId().equals(tables.get(counter3).getParentSubjectId())) {
                                        issubchild1 = true;
                                        break;
                                    }
                                }
                                if(issubchild1 == true){
                                    // Child and grandchild rows get fixed depths 1 and 2, which
                                    // drive their indent and colour in itemView.
                                    NLevelItem item1 = itemView(counter1,tables.get(counter1).getSubject(), item, inflater, 1,false,tables.get(counter1).getSubjectId());
                                    list.add(item1);

                                    for(int counter5=0;counter5<siz;counter5++){
                                        if(tables.get(counter5).getSubjectLevel().equals("2") && tables.get(counter1).getSubjectId().equals(tables.get(counter5).getParentSubjectId())){

                                            // Level "2" rows are always leaves, since no deeper
                                            // level is searched.
                                            NLevelItem item2 = itemView(counter5,tables.get(counter5).getSubject(), item1, inflater, 2,true,tables.get(counter5).getSubjectId());
                                            list.add(item2);

                                        }
                                    }
                                }
                                else{
                                    NLevelItem item1 = itemView(counter1,tables.get(counter1).getSubject(), item, inflater, 1,true,tables.get(counter1).getSubjectId());
                                    list.add(item1);
                                }

                            }
                            else{
                                NLevelItem item1 = itemView(counter1,tables.get(counter1).getSubject(), item, inflater, 1,true,tables.get(counter1).getSubjectId());
                                list.add(item1);
                            }

                        }
                    }
                }




            }

        }


    }


    //item view data
    private NLevelItem itemView(final int counter,final String text, NLevelItem parent, final LayoutInflater inflater, final int level,final boolean islast,final String subjectid) {
        // Wraps the subject name in a SomeObject and gives the item a view factory that inflates a
        // fresh list_item row each time it is asked; level sets text size, colour and indent, and
        // only leaf items get a click listener.
        return new NLevelItem(new SomeObject(text), parent, new NLevelView() {
            @Override
            public View getView(NLevelItem item) {
                View  listlayout = inflater.inflate(R.layout.list_item, null);
                TextView listItemText = (TextView)listlayout.findViewById(R.id.lblListItem);
                listItemText.setText(((SomeObject) item.getWrappedObject()).getName());

                // Level 0 rows use 14sp text and deeper rows 12sp; each takes colors[level], so
                // levels 0, 1 and 2 map to the first three colours.
                if(level == 0){
                    listItemText.setTextSize(14f);
                    listItemText.setTextColor(colors[level]);

                }
                else if(level == 1){
                    listItemText.setTextSize(12f);
                    listItemText.setTextColor(colors[level]);
                }
                else{
                    listItemText.setTextSize(12f);
                    listItemText.setTextColor(colors[level]);
                }

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listItemText.getLayoutParams();
                // The left margin grows by 30 px per level, giving 0, 30 and 60 for levels 0, 1
                // and 2; the other margins stay at 5 px.
                params.setMargins(level * 30, 5, 5, 5);
                if(islast){
                    listItemText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The first record whose subject id equals this row's subjectid
                            // supplies the term-subject id, max marks and subject name for the
                            // dialog; a leaf with no matching record, or a tap before the records
                            // arrive, does nothing.
                            int siz = termidmodel != null ? termidmodel.size() : 0;
                            if(siz>=1){

                                for(int i=0;i<siz;i++){
                                    if(termidmodel.get(i).getSubjectId().equals(subjectid)){
                                        String termsubid = termidmodel.get(i).getTermSubjectId();
                                        int mxmark = termidmodel.get(i).getMaxMarks();
                                        String weightage = termidmodel.get(i).getWeightage();
                                        String passmark = termidmodel.get(i).getPassMarks();
                                        String subject = termidmodel.get(i).getSubject();
                                        showlalert(termsubid,mxmark,weightage,passmark,subject);
                                        break;
                                    }
                                }
                            }

                        }
                    });
                }









                return listlayout;
            }
        });
    }

    /**
     * Asks for confirmation before leaving this screen; setCancelable(false) means back or a tap
     * outside can't dismiss it, so the user must answer Yes or No.
     */
    private void showlalert(String termsubid, int mxmark, String weightage, String passMarks,String subject) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .create();
        alertDialog.setTitle("Proceed");
        alertDialog.setMessage("Are You Sure To Proceed For Marks Entry ?");

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    // Yes hides the home bottom navigation, puts the term-subject id, current
                    // sectionid, max marks and subject name into a bundle, and opens the entry
                    // fragment through the host activity's callback.
                    public void onClick(DialogInterface dialog, int which) {
                        ((HomeActivity) Objects.requireNonNull(getActivity())).SetBottomNavigationVisibiltity(false);

                        Bundle bundle = new Bundle();
                        bundle.putString("termsubid",termsubid);
                        bundle.putString("sectionid",sectionid);
                        bundle.putInt("mxmark",mxmark);
                        bundle.putString("subject",subject);

                        if(typeid == "1"){
                            MarksEntryFragment fragment = new MarksEntryFragment();
                            fragment.setArguments(bundle);
                            addFragmentCallBackNew.changeFragment(fragment, true, "Marks Entry","Marks Entry");
                        }
                        else{
                            GradeEntryFragment fragment = new GradeEntryFragment();
                            fragment.setArguments(bundle);
                            addFragmentCallBackNew.changeFragment(fragment, true, "Grade Entry","Grade Entry");
                        }


                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // No only closes the dialog, leaving the subject tree and selections as
                        // they were.
                        alertDialog.dismiss();
                    }
                });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Before the request, term is nulled and spinner2 is reset to its placeholder, so a term from
     * the previous section can't be submitted while the new list loads.
     */
    private void getterm(String sectionid) {
        Call<List<GetExamTermModel>> call = userClient.getterm("Bearer "+accesstoken,sessionid,sectionid,"a");
        term = null;
        spinner2.setAdapter(new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, Arrays.asList("Select Exam Term")));

        call.enqueue(new Callback<List<GetExamTermModel>>() {
            @Override
            public void onResponse(Call<List<GetExamTermModel>> call, Response<List<GetExamTermModel>> response) {
                List<GetExamTermModel> getExamTermModel = response.body();

                int siz = getExamTermModel!=null ? getExamTermModel.size() : 0;

                // An empty or null term list leaves spinner2 with only the placeholder set when
                // the request started, so no term can be selected.
                if(siz!=0){
                    // termdata and termdataid are parallel: index i holds one term's name and id,
                    // which spinner2 shows at position i+1.
                    termdata = new String[getExamTermModel.size()];
                    termdataid = new String[getExamTermModel.size()];

                    for(int i=0;i<getExamTermModel.size();i++){
                        termdata[i] = getExamTermModel.get(i).getTermName();
                        termdataid[i] = getExamTermModel.get(i).getTermId();
                    }

                    List<String> list = new ArrayList<>();

                    list.add("Select Exam Term");

                    list.addAll(Arrays.asList(termdata));

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, list);
                    spinner2.setAdapter(adapter);
                }
            }

            // A failed request is silent; spinner2 keeps only the placeholder set before the call,
            // so no term can be chosen.
            @Override
            public void onFailure(Call<List<GetExamTermModel>> call, Throwable t) {

            }
        });

    }

}
