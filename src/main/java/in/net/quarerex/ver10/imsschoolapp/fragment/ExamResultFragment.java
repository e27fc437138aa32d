/*
 * Shows a student's exam results. On first view creation it reads the token, session, section and
 * class from the "UserModel" preferences. It then fetches the exam terms for that session and
 * section to fill a spinner, and on a button press it fetches the results for the chosen term into
 * a RecyclerView. Spinner positions map to processingdataid shifted by one, because a "Select
 * Term" entry sits at index 0. Both requests are asynchronous Retrofit calls whose callbacks
 * update the views, and the class name decides whether the marks or the grade header is shown.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.ExamResultAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.ExamResultModel;
import in.net.quarerex.ver10.imsschoolapp.model.ExamTermModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExamResultFragment extends Fragment {
    private RecyclerView recyclerView;
    Button button;
    Retrofit retrofit;
    Retrofit.Builder builder;
    UserClient userClient;
    /**
     * Filled from preferences in onCreateView, except processingid, which holds the selected
     * term's processing id and stays null while the "Select Term" entry is selected or before any
     * term is chosen.
     */
    String accesstoken,sessionid,sectionid,processingid,classname,filename,link;
    SharedPreferences sharedPreferences;
    ProgressBar progressBar;
    TextView textView;
    LinearLayout linearLayout,linear_marks,linear_grade;
    List<ExamResultModel> work;
    Spinner spinner1;
    /**
     * Parallel arrays filled by getterm, one entry per term at the same index, so termname[i] is
     * the caption for processingdataid[i].
     */
    String[] termname,processingdataid;
    ExamResultAdapter examResultAdapter;
    /**
     * Cached so that inflation, preference reads and the term request run only once per fragment
     * instance; later onCreateView calls return this same view.
     */
    View view;
    ImageView imageView;
    Boolean checkstatus;
    private static final String TAG = "ims";
    public ExamResultFragment(){
        // Each fragment instance builds its own Retrofit client with Gson conversion and its own
        // UserClient proxy.
        builder = new Retrofit.Builder()
                .baseUrl("https://school-api.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view =inflater.inflate(R.layout.exam_result_fragment, null);
            // Missing keys become empty strings, so with no stored login the requests go out with
            // "Bearer " followed by nothing and empty ids.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken","");
            sessionid = sharedPreferences.getString("sessionid","");
            sectionid = sharedPreferences.getString("sectionid","");
            classname = sharedPreferences.getString("classname","");
            spinner1 = view.findViewById(R.id.spinner1);
            recyclerView = view.findViewById(R.id.recylerviewexam);
            linearLayout = view.findViewById(R.id.ll_11);
            // The results header stays hidden until a response with at least one row arrives.
            linearLayout.setVisibility(View.GONE);
            linear_grade = view.findViewById(R.id.linear_grade);
            linear_marks = view.findViewById(R.id.linear_marks);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(null);
            progressBar = view.findViewById(R.id.progressBarResult);
            imageView = view.findViewById(R.id.iv_back_image_fee);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });
//      Grades and marks
            if (classname.matches("XI") || classname.matches("XII")){
                linear_marks.setVisibility(View.VISIBLE);
                linear_grade.setVisibility(View.GONE);
            }
            else {
                linear_marks.setVisibility(View.GONE);
                linear_grade.setVisibility(View.VISIBLE);
            }
            // The term request is asynchronous, so the spinner gets its adapter later in the
            // callback, after the listener below is already attached.
            getterm();
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Clears old rows on every selection change so the list never shows results
                    // under a different term than the one selected.
                    recyclerView.setAdapter(null);
                    if (position == 0) {
                        processingid = null;
                    }
                    else {
                        // Offset by one for the "Select Term" entry: for example, position 2 picks
                        // processingdataid[1], the second term the server returned.
                        processingid = processingdataid[position-1];
                        Log.i("asdadadadad",processingid);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            button = view.findViewById(R.id.button2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null id means no real term is chosen, so no request is sent and any
                    // previous results are cleared.
                    if ((processingid == null)) {
                        Toast.makeText(HomeActivity.context1, "Select Term", Toast.LENGTH_SHORT).show();
                        linearLayout.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        Call<List<ExamResultModel>> call = userClient.getexamresult("Bearer " + accesstoken,"0", processingid,sessionid);
                        call.enqueue(new Callback<List<ExamResultModel>>() {
                            @Override
                            public void onResponse(Call<List<ExamResultModel>> call, Response<List<ExamResultModel>> response) {
                                progressBar.setVisibility(View.GONE);
                                // Retrofit gives a null body for a non-2xx status, so an error
                                // response falls to the else branch and shows "No Data Found",
                                // like an empty list.
                                work = response.body();
                                int size = (work != null)? work.size() : 0;
                                if (size>=1){
                                    work.get(0).getDefinedMaxMarks();
                                    linearLayout.setVisibility(View.VISIBLE);
                                    // A new adapter is built for each successful load, replacing
                                    // whatever list was shown before.
                                    examResultAdapter = new ExamResultAdapter(getActivity(), work);
                                    recyclerView.setAdapter(examResultAdapter);
                                }
                               else {
                                    // getActivity is null once the fragment is detached, so the
                                    // toast is skipped if the response arrives after the user has
                                    // left.
                                    if (getActivity() != null) Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                                    recyclerView.setAdapter(null);
                                }

                            }

                            @Override
                            public void onFailure(Call<List<ExamResultModel>> call, Throwable t) {
                                progressBar.setVisibility(View.GONE);
                                // The spinner selection is kept, so the user can press the button
                                // again to retry.
                                if (getActivity() != null) Toast.makeText(getActivity(), "Fail To Load Data", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }


                }
            });

        }
        return view;
    }

    private void getterm() {
        // Uses the session and section read in onCreateView, so it must run after those preference
        // reads.
        Call<List<ExamTermModel>> call = userClient.getexamterm( "Bearer "+accesstoken,sessionid,sectionid );
        call.enqueue(new Callback<List<ExamTermModel>>() {
            @Override
            public void onResponse(Call<List<ExamTermModel>> call, Response<List<ExamTermModel>> response) {
                if (response.isSuccessful()){
                    Log.i("Examination", String.valueOf(response));
                    List<ExamTermModel> dataresponse = response.body();
                    int size = (dataresponse != null)?dataresponse.size(): 0;
                    // An empty or missing list leaves the spinner without entries, so processingid
                    // stays null and the button only shows "Select Term".
                    if (size!=0){
                        termname = new String[dataresponse.size()];
                        processingdataid = new String[dataresponse.size()];
                        for (int i=0;i<dataresponse.size();i++){
                            termname[i] = dataresponse.get(i).getCaption();
                            processingdataid[i] = dataresponse.get(i).getFK_Processingid();
                        }
                        List<String> termnameforspinner = new ArrayList<>();
                        termnameforspinner.add("Select Term");
                        // Placing "Select Term" first shifts each caption to position i+1, which
                        // the item listener undoes with position-1.
                        termnameforspinner.addAll(Arrays.asList(termname));
                        ArrayAdapter arrayAdapter=new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout,termnameforspinner);
                        spinner1.setAdapter(arrayAdapter);
                    }
                }

            }

            // A failed term request leaves the spinner empty, and nothing retries it while the
            // cached view is reused.
            @Override
            public void onFailure(Call<List<ExamTermModel>> call, Throwable t) {
            }
        });
    }

}
