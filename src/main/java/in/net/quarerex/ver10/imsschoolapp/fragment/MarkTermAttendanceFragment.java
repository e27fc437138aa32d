/*
 * Shows the students of one term subject so attendance can be marked. On the first view creation
 * it reads the access token and session id from the "UserModel" preferences and the term subject
 * id, working-day count, section id and heading from the arguments. It then requests the term
 * student list asynchronously and gives a non-empty table to TermAttendanceAdapter with the day
 * count and term subject id. The back image returns to the "Term St" back stack entry, or pushes a
 * new TermStudentAttendance through the host's callback.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.TermAttendanceAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.TermStudentListModel;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MarkTermAttendanceFragment extends Fragment {

    /**
     * Cached root view. onCreateView builds the screen and sends the request only while this is
     * null, so coming back to the same instance shows the existing list without fetching again.
     */
    View view;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    String accesstoken;
    String sessionid;
    String weight, sectionid, subject,termsubid,mclass,pm;
    TextView tx_sub;
    /**
     * Holds the "wdays" argument, 0 when absent, and is passed unchanged to the adapter.
     */
    int mm;
    AddFragmentCallBackNew addFragmentCallBackNew;
    TermStudentListModel.Table[] tables;
    TermAttendanceAdapter termAttendanceAdapter;
    TermStudentListModel getStudentListModels;
    ImageView imageView;

    int[] subjectdataid;
    String[] subjectdata;

    /**
     * The Retrofit client is built when the fragment is constructed, once per instance, with Gson
     * turning response JSON into model objects.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl( "https://school-api.example/ver32/" )
            .addConverterFactory( GsonConverterFactory.create() );
    Retrofit retrofit = builder.build();

    UserClient userClient = retrofit.create(UserClient.class);

    public MarkTermAttendanceFragment() {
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
            view = inflater.inflate(R.layout.mark_term_attendance_fragment, null);
            // A missing key yields an empty string, so the request would then carry just "Bearer "
            // with no token.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");

            // The host activity must implement AddFragmentCallBackNew, otherwise this cast throws
            // ClassCastException.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();

            tx_sub = view.findViewById(R.id.textsub);
            recyclerView = view.findViewById(R.id.recylerviewstlist);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list stays without an adapter until the student table arrives.
            recyclerView.setAdapter(null);

            if(getArguments()!=null) {
                termsubid =  getArguments().getString("termsubid","");
                mm = getArguments().getInt("wdays",0);
                sectionid =getArguments().getString("sectionid","");
                // The heading shown in tx_sub comes from the "mclass" key, even though it is
                // stored in subject.
                subject = getArguments().getString("mclass","");
                Log.i("MarkTermAlex",termsubid+"_"+mm+"_"+sectionid+"_"+subject);
            }
            tx_sub.setText(subject);

            imageView = view.findViewById(R.id.iv_back_image_search);
            progressBar = view.findViewById(R.id.progressBarstlist);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).SetBottomNavigationVisibiltity(false);
                    // Looks through the back stack by name so that an existing "Term St" screen is
                    // reused rather than stacked twice.
                    boolean needtocreate = true;
                    TermStudentAttendance fragment = null;
                    if ((getActivity()).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        for (int i = 0; i < (getActivity()).getSupportFragmentManager().getBackStackEntryCount(); i++) {
                            String stackname = (getActivity()).getSupportFragmentManager().getBackStackEntryAt(i).getName();
                            // popBackStack with flags 0 pops everything above the named entry and
                            // leaves "Term St" itself on top.
                            if (stackname != null && stackname.equals("Term St")) {
                                (getActivity()).getSupportFragmentManager().popBackStack("Term St", 0);
                                needtocreate = false;
                                // Setting the index to the entry count ends the loop after the
                                // first match.
                                i = (getActivity()).getSupportFragmentManager().getBackStackEntryCount();
                            }
                        }
                        // No entry named "Term St" was found, so a new one is added under that
                        // name, where later back presses can find it.
                        if (needtocreate) {
                            fragment = new TermStudentAttendance();
                            addFragmentCallBackNew.changeFragment(fragment, true, "Term St", "Term St");
                        }
                    } else {
                        fragment = new TermStudentAttendance();
                        addFragmentCallBackNew.changeFragment(fragment, true, "Term St", "Term St");
                    }
                }
            });

            // Uses the termsubid read from the arguments, so the arguments must be read first.
            getstlist(termsubid);
        }
        return view;
    }




    private void getstlist(final String termsubid) {
        Call<in.net.quarerex.ver10.imsschoolapp.model.TermStudentListModel> call = userClient.gettermstudentlist("Bearer " + accesstoken,sessionid,sectionid,termsubid);
        call.enqueue(new Callback<TermStudentListModel>() {
            @Override
            public void onResponse(Call<in.net.quarerex.ver10.imsschoolapp.model.TermStudentListModel> call, Response<in.net.quarerex.ver10.imsschoolapp.model.TermStudentListModel> response) {
                // The progress bar is hidden before the detach check because the cached view still
                // exists after the fragment leaves its activity.
                progressBar.setVisibility(View.GONE);
                // The response can arrive after the fragment has detached. Returning here avoids
                // showing a Toast or building an adapter with no activity.
                if (getActivity() == null) {
                    return;
                }
               // A null body, for example from a non-success response, takes the same "No Data
               // Found" path as an empty table.
               getStudentListModels = response.body();
                if (getStudentListModels != null) {
                    tables = getStudentListModels.getTable();
                    // For example, three rows build an adapter over all three, while zero rows
                    // show only the Toast and leave the list empty.
                    if (tables.length >= 1) {
                        termAttendanceAdapter = new TermAttendanceAdapter(getActivity(), tables,mm,termsubid);
                        Log.i("TermAttendance","tables-"+tables+",mm-"+mm+",termsubid-"+termsubid);
                        recyclerView.setAdapter(termAttendanceAdapter);

                    } else {
                        Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<in.net.quarerex.ver10.imsschoolapp.model.TermStudentListModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                // Covers network and conversion failures. The list keeps its null adapter.
                Toast.makeText(getActivity(), "Fail To Get Data!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
