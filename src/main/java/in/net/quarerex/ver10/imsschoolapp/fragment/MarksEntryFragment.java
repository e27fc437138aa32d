/*
 * Builds the mark-entry list for one term subject in a fixed chain of calls: attendance codes are
 * fetched first, and only when that succeeds is the student list requested. Then the first
 * student's completion flag decides whether MarksEntryAdapter is built or a card is shown. The
 * code descriptions and ids are stored in two parallel arrays that must be filled before the
 * adapter is created, and the callback order guarantees this. Token and session come from the
 * "UserModel" preferences, while term subject, maximum mark, section and subject come from the
 * arguments. The back image returns to the "St Marks" entry or pushes a new StudentMarksFragment.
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
import in.net.quarerex.ver10.imsschoolapp.adapter.MarksEnrtyAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.AttendanceModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetStudentListModel;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MarksEntryFragment extends Fragment {

    /**
     * Cached root view. Building the screen and requesting data happen only while this is null, so
     * a returning instance keeps its list.
     */
    View view;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    String accesstoken;
    String sessionid;
    String weight, sectionid, subject,termsubid,mclass,pm;
    TextView tx_mm, tx_sub,tx_class,tx_pm;
    /**
     * Maximum mark from the "mxmark" argument, 0 when absent. It is shown in tx_mm and passed to
     * the adapter.
     */
    int mm;
    AddFragmentCallBackNew addFragmentCallBackNew;
    List<AttendanceModel> attendanceModels;
    List<GetStudentListModel> getStudentListModels;
    CardView cardView;
    MarksEnrtyAdapter marksEnrtyAdapter;
    ImageView imageView;

    /**
     * Parallel to subjectdata: index i in both arrays describes the same attendance code.
     */
    int[] subjectdataid;
    String[] subjectdata;

    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl( "https://school-api.example/ver32/" )
            .addConverterFactory( GsonConverterFactory.create() );
    Retrofit retrofit = builder.build();

    UserClient userClient = retrofit.create(UserClient.class);

    public MarksEntryFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.marks_entry_fragment, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            // Loads the attendance codes, then the student list
           getattendance();
            // The host activity must implement AddFragmentCallBackNew, otherwise this cast throws
            // ClassCastException.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();

            tx_mm = view.findViewById(R.id.textmm);
            tx_sub = view.findViewById(R.id.textsub);
            tx_class  = view.findViewById(R.id.textclass);
            cardView = view.findViewById(R.id.cv_markcomp);
            recyclerView = view.findViewById(R.id.recylerviewstlist);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(null);

            if(getArguments()!=null) {
                termsubid =  getArguments().getString("termsubid","");
                mm = getArguments().getInt("mxmark",0);
                sectionid =getArguments().getString("sectionid","");
                subject = getArguments().getString("subject","");
            }
            tx_sub.setText(subject);
            // Appending "" turns the int into text, so for example 100 becomes "100".
            tx_mm.setText(mm+"");

            imageView = view.findViewById(R.id.iv_back_image_search);
            progressBar = view.findViewById(R.id.progressBarstlist);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).SetBottomNavigationVisibiltity(false);
                    // Looks through the back stack by name so that an existing "St Marks" screen
                    // is reused rather than stacked twice.
                    boolean needtocreate = true;
                    StudentMarksFragment fragment = null;
                    if ((getActivity()).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        for (int i = 0; i < (getActivity()).getSupportFragmentManager().getBackStackEntryCount(); i++) {
                            String stackname = (getActivity()).getSupportFragmentManager().getBackStackEntryAt(i).getName();
                            if (stackname != null && stackname.equals("St Marks")) {
                                (getActivity()).getSupportFragmentManager().popBackStack("St Marks", 0);
                                needtocreate = false;
                                // Setting the index to the entry count ends the loop after the
                                // first match.
                                i = (getActivity()).getSupportFragmentManager().getBackStackEntryCount();
                            }
                        }
                        // No "St Marks" entry was found, so a new StudentMarksFragment is added
                        // under that name.
                        if (needtocreate) {
                            fragment = new StudentMarksFragment();
                            addFragmentCallBackNew.changeFragment(fragment, true, "St Marks", "St Marks");
                        }
                    } else {
                        fragment = new StudentMarksFragment();
                        addFragmentCallBackNew.changeFragment(fragment, true, "St Marks", "St Marks");
                    }
                }
            });
        }
        return view;
    }


    private void getattendance() {
        Call<List<AttendanceModel>> call = userClient.getatten("Bearer "+accesstoken);
        call.enqueue(new Callback<List<AttendanceModel>>() {
            @Override
            public void onResponse(Call<List<AttendanceModel>> call, Response<List<AttendanceModel>> response) {
                // A null body counts as zero codes. Either way the "Not Found" Toast is shown and
                // no student list is requested.
                int attlist = response.body() != null ? response.body().size() : 0;
                if (attlist  >=1) {
                    attendanceModels  = response.body();
                   // Both arrays take the list's size, so two codes give two descriptions and two
                   // ids at positions 0 and 1.
                   subjectdata = new String[attendanceModels.size()];
                   subjectdataid = new int[attendanceModels.size()];
                    for (int i=0;i<attendanceModels.size();i++){
                        subjectdata[i] = attendanceModels.get(i).getAttendanceDesc();
                        subjectdataid[i]= attendanceModels.get(i).getAttendanceId();
                    }
                    // The student list is requested only once the code arrays are filled, because
                    // the adapter later needs them.
                    getstlist(termsubid);
                }else {
                    Toast.makeText(HomeActivity.context1, "Not Found", Toast.LENGTH_SHORT).show();
                }

            }

            // On failure a message is shown and the student list is never requested.
            @Override
            public void onFailure(Call<List<AttendanceModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Get Data!", Toast.LENGTH_SHORT).show();
            }
        });
    }




    private void getstlist(final String termsubid) {
        // Sends the bearer token, session, section and term subject, with the literal "a" as the
        // last argument.
        Call<List<GetStudentListModel>> call = userClient.getstudentlist("Bearer "+accesstoken,sessionid,sectionid,termsubid,"a");
        call.enqueue(new Callback<List<GetStudentListModel>>() {
            @Override
            public void onResponse(Call<List<GetStudentListModel>> call, Response<List<GetStudentListModel>> response) {
                progressBar.setVisibility(View.GONE);
                getStudentListModels  = response.body();
                 // A null body is treated as an empty list, giving the "No Data Found" path.
                 int stlist = getStudentListModels != null ? getStudentListModels.size() : 0;
                 if (stlist >= 1){
                     // Class, section and completion flag are read only from the first student, so
                     // the whole list is treated as one section.
                     String classnm = getStudentListModels.get(0).getClassname();
                     String mn = getStudentListModels.get(0).getSectionname();
                     int iscompleate = getStudentListModels.get(0).getIsCompleted();
                      // Class and section are joined with a space, so "7" and "B" appear as "7 B".
                      tx_class.setText(classnm+" "+mn);
                      checkiscomplete(iscompleate);
                 }else {
                     Toast.makeText(HomeActivity.context1, "No Data Found", Toast.LENGTH_SHORT).show();
                 }


            }

            @Override
            public void onFailure(Call<List<GetStudentListModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Get Data!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A flag of 0 builds the editable list from the stored students, maximum mark, term subject
     * and code arrays. Any other value reveals the cv_markcomp card instead and leaves the list
     * without an adapter.
     */
    private void checkiscomplete(int iscompleate) {
        if (iscompleate==0){
            marksEnrtyAdapter = new MarksEnrtyAdapter(getActivity(),getStudentListModels,mm,termsubid,subjectdata,subjectdataid);
            recyclerView.setAdapter(marksEnrtyAdapter);
        }else {
                cardView.setVisibility(View.VISIBLE);
        }
    }

}
