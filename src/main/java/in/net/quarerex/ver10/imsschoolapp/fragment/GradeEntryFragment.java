/*
 * Loads the grades and the student list for one section and term subject, then shows either
 * GardeEntryAdapter rows for grade entry or, if the server reports the work as completed, a
 * completion card. onCreateView reads the token and session id from preferences and the term
 * subject, subject and section from the fragment arguments, then starts getgrade. getgrade builds
 * the parallel arrays subjectdata and subjectdataid and, only on success, chains to getstlist. The
 * first student row of that response decides what checkiscomplete shows. The back button returns
 * to the "St Marks" screen, popping back to it if it is already on the back stack.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.GardeEntryAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.GetGradeModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetStudentListModel;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GradeEntryFragment extends Fragment {


    /**
     * Cached so that returning from the back stack reuses the built view without repeating the two
     * requests.
     */
    View view;
    SharedPreferences sharedPreferences;
    List<GetGradeModel> getGradeModels;
    List<GetStudentListModel> getStudentListModels;
    UserClient userClient;
    GardeEntryAdapter gardeEntryAdapter;
    String accesstoken, sessionid;
    CardView cardView;
    RecyclerView recyclerView;
    Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://school-portal.example/ver32/").addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    TextView tx_sub,tx_class,tx_pm;
    String subject,mclass,sectionid,weight;
    ProgressBar progressBar;
    String pm;
    int mm;
    /**
     * subjectdata holds the grade labels and subjectdataid the matching ids at the same index,
     * both handed to the adapter.
     */
    String[] subjectdata;
    int[] subjectdataid;
    ImageView imageView;
    String termsubid;
    AddFragmentCallBackNew addFragmentCallBackNew;

    public GradeEntryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            userClient = retrofit.create(UserClient.class);
            view = inflater.inflate(R.layout.grade_entry_fragment, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            // The activity must implement AddFragmentCallBackNew, or this cast throws.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();

            if (getArguments() != null) {
                // Missing arguments fall back to empty strings and 0, and those empty ids are
                // still sent in the requests.
                termsubid = getArguments().getString("termsubid", "");
                mm = getArguments().getInt("mxmark", 0);
                mclass = getArguments().getString("mclass", "");
                subject = getArguments().getString("subject", "");
                sectionid= getArguments().getString("sectionid", "");
            }

            // Started before the views are looked up; the callbacks touch progressBar, tx_class,
            // cardView and recyclerView only later on the main thread, after onCreateView has
            // assigned them.
            getgrade();
            tx_sub = view.findViewById(R.id.textsub);
            tx_class=view.findViewById(R.id.textclass);
            cardView=view.findViewById(R.id.cv_gradecomp);

            recyclerView = view.findViewById(R.id.recylerviewstlistgrade);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list stays without an adapter until checkiscomplete installs one, which happens
            // only when the entry is not completed.
            recyclerView.setAdapter(null);

            tx_sub.setText(subject);
            imageView=view.findViewById(R.id.iv_back_image_search);
            progressBar=view.findViewById(R.id.progressBarstlist);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).SetBottomNavigationVisibiltity(false);
                    boolean commit = true;
                    // The back stack is scanned by entry name; popBackStack with flags 0 pops
                    // everything above the "St Marks" entry and leaves that entry on top.
                    for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
                        String name = getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
                        if (name != null && name.equals("St Marks")) {
                            getActivity().getSupportFragmentManager().popBackStack("St Marks", 0);
                            commit = false;
                            break;
                        }
                    }
                    // If no such entry exists, a new StudentMarksFragment is added without
                    // arguments under the same name.
                    if (commit) {
                        StudentMarksFragment studentMarksFragment = new StudentMarksFragment();
                        addFragmentCallBackNew.changeFragment(studentMarksFragment, true, "St Marks", "St Marks");
                    }
                }
            });

        }

        return view;
    }


    private void getgrade() {
        Call<List<GetGradeModel>> call = userClient.getgrade("Bearer " + accesstoken, sessionid,sectionid,"False","a","a");
        call.enqueue(new Callback<List<GetGradeModel>>() {
            @Override
            public void onResponse(Call<List<GetGradeModel>> call, Response<List<GetGradeModel>> response) {
                // A null body counts as size 0, so it shows "Not Found" and no student request is
                // made; the progress bar is not hidden on this path.
                int size = response.body() != null ? response.body().size() : 0;
                if (size < 1) {
                    Toast.makeText(HomeActivity.context1, "Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    getGradeModels = response.body();
                    // Four fixed entries come first and the server grades follow. For example, 3
                    // grades give arrays of length 7, with the grades at indices 4 to 6.
                    subjectdata = new String[getGradeModels.size()+4];
                    subjectdataid = new int[getGradeModels.size()+4];

                    subjectdata[0]="AB";
                    subjectdata[1]="MED";
                    subjectdata[2]="NADM";
                    subjectdata[3]="OD";
                    // The fixed labels are paired with ids 0, -1, -2 and -3, in the same order as
                    // the labels above.
                    subjectdataid[0]=0;
                    subjectdataid[1]=-1;
                    subjectdataid[2]=-2;
                    subjectdataid[3]=-3;

                    for (int i = 0; i < getGradeModels.size(); i++) {
                        int subplusgrade=i+4;
                        String gname=getGradeModels.get(i).getGradeName()+"-"+getGradeModels.get(i).getGradeName();
                        subjectdata[subplusgrade] = getGradeModels.get(i).getGradeName();
                        subjectdataid[subplusgrade] = getGradeModels.get(i).getGradeId();

                    }
                    // The student list is requested only after the grade arrays exist, so
                    // checkiscomplete never builds the adapter without them.
                    getstlist(termsubid);

                }
            }

            @Override
            public void onFailure(Call<List<GetGradeModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Get Data!", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void getstlist(String termsubid) {
        Call<List<GetStudentListModel>> call = userClient.getstudentlist("Bearer " + accesstoken, sessionid, sectionid, termsubid, "g");
        call.enqueue(new Callback<List<GetStudentListModel>>() {
            @Override
            public void onResponse(Call<List<GetStudentListModel>> call, Response<List<GetStudentListModel>> response) {
                // The progress bar is hidden on every outcome of this call, before the result is
                // checked.
                progressBar.setVisibility(View.GONE);
                getStudentListModels = response.body();
                // A null body is treated like an empty list and shows "No Data Found".
                int size = getStudentListModels != null ? getStudentListModels.size() : 0;
                if (size < 1) {
                    Toast.makeText(HomeActivity.context1, "No Data Found", Toast.LENGTH_SHORT).show();
                } else {
                    // The class name, section name and completion flag are all taken from the
                    // first student row only.
                    String classname = getStudentListModels.get(0).getClassname();
                    String sectionname = getStudentListModels.get(0).getSectionname();
                    int  iscompete =getStudentListModels.get(0).getIsCompleted();
                    tx_class.setText(classname + " " + sectionname);
                    checkiscomplete(iscompete);
                }
            }

            @Override
            public void onFailure(Call<List<GetStudentListModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Get Data!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void checkiscomplete(int COMPLETE) {

        // A flag of 0 builds the entry adapter from the students, termsubid and both grade arrays;
        // any other value shows the completion card and leaves the list empty.
        if(COMPLETE==0){
            gardeEntryAdapter = new GardeEntryAdapter(getActivity(),getStudentListModels,termsubid,subjectdata,subjectdataid);
            recyclerView.setAdapter(gardeEntryAdapter);
        }
        else{
            cardView.setVisibility(View.VISIBLE);
        }

    }

}
