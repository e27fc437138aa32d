/*
 * Offers three staff-side reports (assignments, consents, circulars) for a chosen class section,
 * selected with a radio group. On the first view creation it fetches the class list into the first
 * spinner. Picking a class fetches that class's sections into the second spinner. Pressing the
 * button calls the endpoint that matches the current report type, using the selected section id
 * and a mode letter chosen from the stored user type. Results appear in the RecyclerView through a
 * per-report adapter. Both spinners start with a prompt entry at position 0, so a spinner position
 * maps to index position - 1 in the id arrays that the network callbacks fill.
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
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.AssignmentReportAdapter;
import in.net.quarerex.ver10.imsschoolapp.adapter.CircularReportAdapter;
import in.net.quarerex.ver10.imsschoolapp.adapter.ConsentReportAdapter;
import in.net.quarerex.ver10.imsschoolapp.adapter.ExamResultAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.ClassListModel;
import in.net.quarerex.ver10.imsschoolapp.model.ConsentReportModel;
import in.net.quarerex.ver10.imsschoolapp.model.SectionListModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentNotiModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AssignmentReport extends Fragment {
    View view;
    private static final String TAG = "ims";
    Spinner spinner1, spinner2;
    /**
     * Parallel arrays: index i holds the name and the id of the same class, in the order the
     * server returned them.
     */
    String[] classdata, classdataid;
    String classname, classid, sessionid, sectionid;
    Button button;
    /**
     * Parallel name and id arrays for the sections of the most recently fetched class.
     */
    String[] sectiondata, sectiondataid;
    RadioGroup radioGroup;
    List<StudentNotiModel> circular_models;
    ConsentReportModel.Table[] tables;
    ArrayList<ConsentReportModel.Table> arrayList;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Takes 1 for assignments, 2 for consents and 3 for circulars. The default of 1 matches
     * radioButton1, which is checked at setup.
     */
    int type = 1;
    TextView textView;
    AssignmentReportAdapter assignmentReportAdapter;
    ConsentReportAdapter consentReportAdapter;
    CircularReportAdapter circularReportAdapter;
    ExamResultAdapter examResultAdapter;
    String processingid;
    SharedPreferences sharedPreferences;
    String accesstoken, usertype;
    ImageView imageView;
    Retrofit.Builder builder;
    Retrofit retrofit;
    UserClient userClient;
    Boolean checkstatus;

    /**
     * Each instance builds its own Retrofit client with a Gson converter, and every UserClient
     * call goes through it.
     */
    public AssignmentReport() {
        builder = new Retrofit.Builder()
                .baseUrl("https://app.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    /**
     * Creates the fragment with an empty argument bundle; param1 and param2 are not stored.
     */
    public static AssignmentReport newInstance(String param1, String param2) {
        AssignmentReport fragment = new AssignmentReport();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is returned as-is on later calls, so spinners, listeners and the class
        // fetch are set up only once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.assignment_report, null);

            // Stored values are read through HomeActivity's static context rather than this
            // fragment's context. A missing key yields "".
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            spinner1 = view.findViewById(R.id.spinner1);
            spinner2 = view.findViewById(R.id.spinner2);
            recyclerView = view.findViewById(R.id.recylerviewexam);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(null);
            progressBar = view.findViewById(R.id.progressBarResult);
            imageView = view.findViewById(R.id.iv_back_image_fee);
            textView = view.findViewById(R.id.tv_reporttype);
            radioGroup = view.findViewById(R.id.radiogroup);
            // radioButton1 is checked before the change listener is attached below, so this call
            // fires no callback and type keeps its default value of 1.
            radioGroup.check(R.id.radioButton1);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            // The call is asynchronous, so spinner1 has no entries until the response arrives.
            getClassSection();

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Every case clears the list so that results of one report never sit under
                    // another report's title. Only the assignment case also moves the class
                    // spinner back to its prompt. If the selection actually changes, that move
                    // clears classid through spinner1's listener.
                    switch (checkedId) {
                        case R.id.radioButton1:
                            recyclerView.setAdapter(null);
                            type = 1;
                            spinner1.setSelection(0);
                            textView.setText("Assignment Report");
                            break;
                        case R.id.radioButton2:
                            recyclerView.setAdapter(null);
                            type = 2;
                            textView.setText("Consent Report");
                            break;
                        case R.id.radioButton3:
                            recyclerView.setAdapter(null);
                            type = 3;
                            textView.setText("Circular Report");
                            break;
                    }
                }
            });

            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    recyclerView.setAdapter(null);
                    // Position 0 is the "Select Class" prompt, so it clears classid and sends no
                    // request. For example, position 3 reads classdataid[2], the third class the
                    // server returned.
                    if (position == 0) {
                        classid = null;

                    } else {
                        classid = classdataid[position - 1];
                        // Replaces spinner2's entries once the response arrives. sectionid is not
                        // cleared here; it only changes when spinner2 reports a new selection.
                        getsection(classid);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Same prompt offset as the class spinner: position 0 clears sectionid, and
                    // position n reads sectiondataid[n - 1].
                    if (position == 0) {
                        sectionid = null;

                    } else {
                        sectionid = sectiondataid[position - 1];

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
                    recyclerView.setAdapter(null);

                    // Both ids are null until a real entry is picked, because the prompt positions
                    // set them to null. A report request therefore always carries a selected
                    // section.
                    if (classid != null && sectionid != null) {
                        progressBar.setVisibility(View.VISIBLE);

                        if (type == 1) {
                            // A user whose stored type equals one of the six listed values gets
                            // mode "B", and everyone else gets "T". The same list chooses "A" or
                            // "T" for consents and "E" or "F" for circulars. Each request sends
                            // the section id; classid itself is only used to load sections.
                            if (usertype.equals("6") || usertype.equals("9") || usertype.equals("15") || usertype.equals("16") || usertype.equals("18") || usertype.equals("23")) {
                                getassign("B");
                            } else {
                                getassign("T");
                            }
                        } else if (type == 2) {
                            if (usertype.equals("6") || usertype.equals("9") || usertype.equals("15") || usertype.equals("16") || usertype.equals("18") || usertype.equals("23")) {
                                getconsent("A");
                            } else {
                                getconsent("T");
                            }
                        } else if (type == 3) {
                            if (usertype.equals("6") || usertype.equals("9") || usertype.equals("15") || usertype.equals("16") || usertype.equals("18") || usertype.equals("23")) {
                                getCircular("E");
                            } else {
                                getCircular("F");
                            }
                        }

                    } else {
                        Toast.makeText(HomeActivity.context1, "Select Class or Section", Toast.LENGTH_SHORT).show();
                        recyclerView.setAdapter(null);
                    }
                }
            });


        }

        return view;
    }

    private void getconsent(String mode) {
        // Sends the token as a Bearer header with the session id, section id and mode.
        Call<ConsentReportModel> call = userClient.getconsent("Bearer " + accesstoken, sessionid, sectionid,mode);
        call.enqueue(new Callback<ConsentReportModel>() {
            @Override
            public void onResponse(Call<ConsentReportModel> call, Response<ConsentReportModel> response) {
                progressBar.setVisibility(View.GONE);
                // The table is shown only on a 2xx response with a non-null body and table. A null
                // body or null table hides the spinner and shows nothing else, while an empty
                // table gives the "No Consent Found" toast.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        tables = response.body().getTable();
                        if (tables != null) {
                            if (tables.length > 0) {
                                arrayList = new ArrayList<>();
                                // The array is copied into a fresh ArrayList each time, so the
                                // adapter gets a new list for every request.
                                arrayList.addAll(Arrays.asList(tables));
                                consentReportAdapter = new ConsentReportAdapter(getActivity(), arrayList);
                                recyclerView.setAdapter(consentReportAdapter);
                            } else {
                                Toast.makeText(HomeActivity.context1, "No Consent Found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // Non-2xx responses and transport failures both end with the same generic
                    // error toast.
                    Toast.makeText(HomeActivity.context1, "Error !! Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConsentReportModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Error !! Try Again", Toast.LENGTH_SHORT).show();
            }
        });

    }


    private void getassign(String mode) {
        // The class argument is sent as the literal "0", so the report is narrowed by section,
        // session and mode only.
        Call<List<StudentNotiModel>> call = userClient.getstnoti("Bearer " + accesstoken, sessionid, "0", sectionid,mode);
        call.enqueue(new Callback<List<StudentNotiModel>>() {
            @Override
            public void onResponse(Call<List<StudentNotiModel>> call, Response<List<StudentNotiModel>> response) {
                progressBar.setVisibility(View.GONE);
                circular_models = response.body();
                Log.i("AssignmentReport", String.valueOf(response));
                // isSuccessful is not checked. An error response yields a null body, which counts
                // as size 0 and shows the "No Assignment Found" toast rather than the error toast.
                int size = circular_models != null ? circular_models.size() : 0;
                if (size >= 1) {
                    // circular_models is shared with getCircular, and whichever request answers
                    // last overwrites it.
                    assignmentReportAdapter = new AssignmentReportAdapter(getActivity(), circular_models);
                    recyclerView.setAdapter(assignmentReportAdapter);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(HomeActivity.context1, "No Assignment Found", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<StudentNotiModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Error !! Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getCircular(String mode) {
        // Built like getassign: "0" is sent for the class, and the list is narrowed by section,
        // session and mode.
        Call<List<StudentNotiModel>> call = userClient.getcircular("Bearer " + accesstoken, sessionid, "0", sectionid,mode);
        call.enqueue(new Callback<List<StudentNotiModel>>() {
            @Override
            public void onResponse(Call<List<StudentNotiModel>> call, Response<List<StudentNotiModel>> response) {
                progressBar.setVisibility(View.GONE);
                Log.i("jkljlkljklkjl", String.valueOf(response));
                circular_models = response.body();
                // A null body, including the one from a non-2xx reply, counts as empty and leads
                // to the "No Circular Found" toast.
                int size = circular_models != null ? circular_models.size() : 0;
                if (size >= 1) {
                    circularReportAdapter = new CircularReportAdapter(getActivity(), circular_models);
                    recyclerView.setAdapter(circularReportAdapter);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(HomeActivity.context1, "No Circular Found", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<StudentNotiModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Error !! Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getsection(String classid) {
        // The class id passed in comes from spinner1's listener, so one request goes out each time
        // a real class is picked.
        Call<List<SectionListModel>> call = userClient.getsectiondetails("Bearer " + accesstoken, classid);
        call.enqueue(new Callback<List<SectionListModel>>() {
            @Override
            public void onResponse(Call<List<SectionListModel>> call, Response<List<SectionListModel>> response) {
                List<SectionListModel> sectionListModels = response.body();
                int size = sectionListModels != null ? sectionListModels.size() : 0;
                // A null or empty reply leaves the previous section arrays and spinner entries
                // untouched.
                if (size != 0) {
                    sectiondata = new String[sectionListModels.size()];
                    sectiondataid = new String[sectionListModels.size()];
                    for (int i = 0; i < sectionListModels.size(); i++) {
                        String classsectionname = sectionListModels.get(i).getSectionname();

                        sectiondata[i] = classsectionname;
                        sectiondataid[i] = sectionListModels.get(i).getClasssectionid();
                    }
                    // The prompt is prepended so that spinner positions run one ahead of
                    // sectiondataid indices, which matches the position - 1 lookup in spinner2's
                    // listener.
                    List<String> sectiondata2 = new ArrayList<>();
                    sectiondata2.add("Select Section");
                    sectiondata2.addAll(Arrays.asList(sectiondata));
                    // The spinner adapter is built with HomeActivity's static context and the
                    // shared spinner_layout row.
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, sectiondata2);
                    spinner2.setAdapter(arrayAdapter);

                }
            }

            // Failures are ignored, so spinner2 keeps whatever entries it had before.
            @Override
            public void onFailure(Call<List<SectionListModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Called once during view setup. Until its response arrives, the class spinner is empty and no
     * section can be fetched.
     */
    private void getClassSection() {
        Call<List<ClassListModel>> call = userClient.getclassdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<List<ClassListModel>>() {
            @Override
            public void onResponse(Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                List<ClassListModel> classListModels = response.body();
                int size = classListModels != null ? classListModels.size() : 0;
                // A null or empty reply leaves spinner1 without an adapter, so no class can be
                // chosen and the report button only shows the "Select Class or Section" toast.
                if (size != 0) {
                    classdata = new String[classListModels.size()];
                    classdataid = new String[classListModels.size()];
                    for (int i = 0; i < classListModels.size(); i++) {
                        classdata[i] = classListModels.get(i).getClassname();
                        classdataid[i] = classListModels.get(i).getClassid();
                    }

                    // The "Select Class" prompt sits at position 0, which is why spinner1's
                    // listener subtracts one before indexing classdataid.
                    List<String> classdata1 = new ArrayList<>();
                    classdata1.add("Select Class");
                    classdata1.addAll(Arrays.asList(classdata));
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, classdata1);
                    spinner1.setAdapter(arrayAdapter);
                }
            }

            // Network failures are ignored without a message, leaving the class spinner empty.
            @Override
            public void onFailure(Call<List<ClassListModel>> call, Throwable t) {

            }
        });
    }
}
