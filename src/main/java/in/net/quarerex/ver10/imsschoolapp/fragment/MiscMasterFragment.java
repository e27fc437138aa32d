/*
 * Lets a user enter sundry bills for a class and its sections, and lists the bills already stored
 * for a date range. On its first view creation it reads the token, session and staff ids from the
 * "UserModel" shared preferences and fills the class spinner from a remote class list. It also
 * loads the bill list for the shown dates. Picking a class fetches its sections into a
 * multi-select spinner, whose choices are kept in fields as comma-joined names and ids. Save
 * checks the form, asks for confirmation and posts the bill, then clears the text inputs and
 * reloads the list. All requests share one Retrofit client with 30-second timeouts and a bearer
 * token header.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.MiscMasterAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.ClassListModel;
import in.net.quarerex.ver10.imsschoolapp.model.MiscMasterAdapterModel;
import in.net.quarerex.ver10.imsschoolapp.model.SectionListModel;
import in.net.quarerex.ver10.imsschoolapp.model.SubjectWiseClassModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.MultiSelectSpinner;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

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

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the spinner listener so that MultiSelectSpinner reports each change of the chosen
 * sections back through selectedStrings.
 */
public class MiscMasterFragment extends Fragment implements MultiSelectSpinner.OnMultipleItemsSelectedListener {

    /**
     * Both date pickers open at this calendar and overwrite it when a date is picked, so the next
     * picker opens at the last date picked, whether that was a start or an end date.
     */
    Calendar selectedDate = Calendar.getInstance();
    String date, monthName;
    SubjectWiseClassModel.Table tables[];
    //Retrofit connectivity.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS) // write timeout
            .build();
    /**
     * These fields initialise in declaration order, so the client must come before the builder,
     * the builder before retrofit, and retrofit before userClient; that order makes userClient
     * usable before onCreateView runs.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://school-api.example/ver32/").addConverterFactory(GsonConverterFactory.create());

    Retrofit retrofit = builder.build();

    UserClient userClient = retrofit.create(UserClient.class);

    SharedPreferences sharedPreferences;
    /**
     * mclassid and msectionid hold the ids sent with a save and handed to the list adapter; the
     * "All" class choice sets both to "0".
     */
    String accesstoken, cdate, sessionid, sectionid, usertype, sectiondata[],classdata[], staffId, mclassid, classid, msectionid;
    String allsub;
    /**
     * classdataid is parallel to classdata, and sectiondataid to sectiondata: the same index gives
     * a name and its id.
     */
    String[] classdataid, sectiondataid, fielddata,sortedclassdataid;
    Dialog dialog;

    View view;
    ImageView iv_misc_back;
    Spinner spinner_misc_classid;
    MultiSelectSpinner multiSelectSpinner;
    EditText tv_misc_title, tv_misc_description;
    TextView tx_start_date, tx_end_date;
    EditText tx_amount;
    Button bt_misc_save, bt_misc_update_delete;
    RecyclerView misc_master_recycler;



    AddFragmentCallBackNew addFragmentCallBackNew;
    MiscMasterAdapterModel work;
    MiscMasterAdapter miscMasterAdapter;
    MiscMasterAdapterModel.Table tableMisMaster[];

    /**
     * Both hold dates in "dd MMM yyyy" form; they are shown in the two date fields and sent as the
     * range of the bill-list request.
     */
    String sdate, edate;
    String csdate, criteria;
    Session session;
    String mclass, msection;
    String staffname;
    UserDetailModel.Classlist[] classlists;
    /**
     * Filled from the form on each save click and read later by saveMiscMasterDetail, so a save
     * sends the values as they were when Save was pressed.
     */
    String miscbilltitle,miscbilldescription,miscbillstartdate,miscbillenddate,miscbillamount;

    //swipe to refresh
    SwipeRefreshLayout swipeToRefresh;



    /**
     * The view is cached in a field, so only the first call inflates it, wires the listeners and
     * starts the network loads; later calls return the same view without reloading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_misc_master, null);
            // Each missing preference falls back to an empty string, so a missing token still
            // sends a header of just "Bearer ".
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            staffId = sharedPreferences.getString("staffid", "");
            // The hosting activity must implement AddFragmentCallBackNew, or this cast throws
            // ClassCastException.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();
            session = new Session(getContext());

            //All Find Variable
            iv_misc_back = view.findViewById(R.id.iv_misc_back);
            spinner_misc_classid = view.findViewById(R.id.spinner_misc_classid);
            multiSelectSpinner = view.findViewById(R.id.spinner_misc_section);
            tv_misc_title = view.findViewById(R.id.tv_misc_title);
            tv_misc_description = view.findViewById(R.id.tv_misc_description);
            tx_start_date = view.findViewById(R.id.tx_start_date);
            tx_end_date = view.findViewById(R.id.tx_end_date);
            tx_amount = view.findViewById(R.id.tx_amount);
            bt_misc_save = view.findViewById(R.id.bt_misc_save);
            swipeToRefresh = view.findViewById(R.id.swipeToRefresh);
            misc_master_recycler = view.findViewById(R.id.misc_master_recycler);
            misc_master_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list stays empty until getMiscBillStatus gets a reply and sets an adapter.
            misc_master_recycler.setAdapter(null);
            //Full-screen progress dialog
            dialog = new Dialog(Objects.requireNonNull(getActivity()), android.R.style.Theme_Translucent_NoTitleBar);
            View view_pb = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(view_pb);
            dialog.setCancelable(false);

            // Today's date in yyyy-MM-dd form, converted below to "dd MMM yyyy", so both the start
            // and the end date first show today.
            cdate = getCalculatedDate("yyyy-MM-dd", 0);
            sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            tx_start_date.setText(sdate);
            tx_end_date.setText(edate);
            // The request is asynchronous, so the class spinner stays empty until the reply
            // arrives.
            getClassSection();

            iv_misc_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HomeActivity activity = (HomeActivity) Objects.requireNonNull(getActivity());
                    activity.onBackPressed();
                }
            });

            tx_start_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month,
                                                      int dayOfMonth) {
                                    // DatePicker months are zero-based, hence the +1; the parts
                                    // are not zero-padded, and the yyyy-MM-dd parser still accepts
                                    // single-digit month and day fields.
                                    String date1 = year + "-" + (month + 1) + "-" + dayOfMonth;
                                    sdate = formateDateFromstring("yyyy-MM-dd",
                                            "dd MMM yyyy", date1);
                                    SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
                                    monthName = month_date.format(selectedDate.getTime());
                                    tx_start_date.setText(sdate);
                                    // Stored after formatting so the next picker, start or end,
                                    // opens at this date.
                                    selectedDate.set(year, month, dayOfMonth);
                                }
                            }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                            selectedDate.get(Calendar.DATE));
                    // Turning off cancel forces the user to pick a date or use the dialog's own
                    // buttons, not tap outside to close it.
                    datePickerDialog.setCancelable(false);
                    datePickerDialog.setTitle("Select the date");
                    datePickerDialog.show();
                }
            });

            tx_end_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog startTime = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month,
                                                      int dayOfMonth) {
                                    String date1 = year + "-" + (month + 1) + "-" + dayOfMonth;
                                    edate = formateDateFromstring("yyyy-MM-dd",
                                            "dd MMM yyyy", date1);
                                    SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
                                    monthName = month_date.format(selectedDate.getTime());
                                    tx_end_date.setText(edate);
                                    selectedDate.set(year, month, dayOfMonth);
                                }
                            }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                            selectedDate.get(Calendar.DATE));
                    startTime.setCancelable(false);
                    startTime.setTitle("Select the date");
                    startTime.show();
                }
            });

            // Spinner entries are the placeholder at 0, "All" at 1, and then the classes, so
            // position 3 maps to classdata[1].
            spinner_misc_classid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Going back to the placeholder clears class and section, and save then
                    // refuses with a toast.
                    if (position == 0) {
                        mclass = null;
                        msection = null;
                    } else {
                        // Entries 0 and 1 are "Select Class" and "All"
                        int pos = position - 2;
                      // "All" sends "0" for both ids and hides the section spinner, because no
                      // section choice applies.
                      if (position == 1){
                          mclass = "All";
                          msection = "0";
                          mclassid = "0";
                          msectionid = "0";
                          multiSelectSpinner.setVisibility(View.GONE);
                      }else {
                          mclass = classdata[pos];
                          mclassid = classdataid[pos];
                          // msection stays as it was until the section reply arrives, so a save
                          // made before then uses the previous section values.
                          getsection(mclassid);
                      }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Fields are checked in a fixed order (class and section, title, description, amount);
            // the first failure shows its message and stops, so only one error appears per click.
            bt_misc_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    miscbillstartdate = tx_start_date.getText().toString().trim();
                    miscbillenddate = tx_end_date.getText().toString().trim();
                    miscbilltitle = tv_misc_title.getText().toString().trim();
                    miscbilldescription = tv_misc_description.getText().toString().trim();
                    miscbillamount = tx_amount.getText().toString().trim();
                    if (mclass == null || msection == null) {
                        Toast.makeText(getContext(), "Please Select class and section", Toast.LENGTH_SHORT).show();
                    } else if (miscbilltitle.equalsIgnoreCase("")) {
                        tv_misc_title.requestFocus();
                        tv_misc_title.setError("Please Write Sundry Title");
                    } else if (miscbilldescription.equalsIgnoreCase("")) {
                        tv_misc_description.requestFocus();
                        tv_misc_description.setError("Please Write Sundry Description");
                    } else if (miscbillamount.equalsIgnoreCase("")) {
                        tx_amount.requestFocus();
                        tx_amount.setError("Please Write Sundry Amount");
                    } else {

                        // Nothing is sent until the user confirms; "Yes" posts the values captured
                        // above.
                        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                        alertDialog.setTitle("Sundry");
                        alertDialog.setMessage("Are You Sure You Want To Save Sundry");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                saveMiscMasterDetail();
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show();

                    }

                    // Each watcher clears its field's error as soon as the field has text again,
                    // so an error shown by a failed save goes away while typing.
                    tv_misc_title.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (tv_misc_title.getText().length() > 0) {
                                tv_misc_title.setError(null);
                            }
                        }
                    });
                    tv_misc_description.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (tv_misc_description.getText().length() > 0) {
                                tv_misc_description.setError(null);
                            }
                        }
                    });
                    tx_amount.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (tx_amount.getText().length() > 0) {
                                tx_amount.setError(null);
                            }
                        }
                    });
                }
            });

            // The list request is asynchronous, so the refresh indicator is stopped at once,
            // before the new list arrives.
            swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getMiscBillStatus();
                    swipeToRefresh.setRefreshing(false);

                }
            });
            // The first list load uses today as both the start and the end of the range.
            getMiscBillStatus();
        }
        return view;
    }

    /**
     * Builds parallel name and id arrays from the reply and puts "Select Class" and "All" before
     * the names, which is why the item listener subtracts 2. A null or empty body leaves the
     * spinner untouched, and failures are ignored.
     */
    private void getClassSection() {
        Call<List<ClassListModel>> call = userClient.getclassdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<List<ClassListModel>>() {
            @Override
            public void onResponse(Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                Log.i("miscmasterresponce", String.valueOf(response));
                List<ClassListModel> list = response.body();
                int listsize = list != null ? list.size() : 0;
                if (listsize != 0) {
                    classdata = new String[list.size()];
                    classdataid = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        classdata[i] = list.get(i).getClassname();
                        classdataid[i] = list.get(i).getClassid();
                    }

                    List<String> spinnerlist = new ArrayList<>();
                    spinnerlist.add("Select Class");
                    spinnerlist.add("All");
                    spinnerlist.addAll(Arrays.asList(classdata));

                    ArrayAdapter<String> adapters = new ArrayAdapter<String>(HomeActivity.context1,
                            R.layout.spinner_layout, spinnerlist);
                    spinner_misc_classid.setAdapter(adapters);

                }
            }
            @Override
            public void onFailure(Call<List<ClassListModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the parallel section arrays for the given class id. It preselects the first section,
     * so msection and msectionid default to it, then shows the spinner and registers this fragment
     * as its listener. An empty or null reply leaves the earlier sections and the spinner state
     * unchanged.
     */
    private void getsection(String classid) {
        Call<List<SectionListModel>> call1 = userClient.getsectiondetails("Bearer " + accesstoken, classid);
        call1.enqueue(new Callback<List<SectionListModel>>() {
            @Override
            public void onResponse(Call<List<SectionListModel>> call, Response<List<SectionListModel>> response) {
                List<SectionListModel> list = response.body();
                int listsize = list != null ? list.size() : 0;
                if (listsize != 0) {
                    sectiondata = new String[list.size()];
                    sectiondataid = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        sectiondata[i] = list.get(i).getSectionname();
                        sectiondataid[i] = list.get(i).getClasssectionid();
                    }
                    msection = sectiondata[0];
                    msectionid = sectiondataid[0];
                    multiSelectSpinner.setVisibility(View.VISIBLE);
                    multiSelectSpinner.setItems(sectiondata);
                    multiSelectSpinner.hasNoneOption(false);
                    multiSelectSpinner.setSelection(new int[]{0});
                    multiSelectSpinner.setListener(MiscMasterFragment.this);
                }
            }
            @Override
            public void onFailure(Call<List<SectionListModel>> call, Throwable t) {

            }
        });
    }
    /**
     * Joins the chosen names with commas and finds each one's id by matching names against
     * sectiondata, placing it at the chosen name's index so the ids follow the selection order.
     * For example, with sections A, B, C having ids 11, 12, 13, choosing A and C gives msection
     * "A,C" and msectionid "11,13".
     */
    @Override
    public void selectedStrings(List<String> list) {
        msection = TextUtils.join(",", list);
        String sectionid[] = new String[list.size()];
        for (int i = 0; i < sectiondata.length; i++) {
            for (int j = 0; j < list.size(); j++) {
                if (sectiondata[i].equals(list.get(j))) {
                    sectionid[j] = sectiondataid[i];
                }
            }
        }
        msectionid = TextUtils.join(",", sectionid);
    }

    /**
     * Selection is tracked only by name through selectedStrings, so indices are not used.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    /**
     * Posts the form with "0" first and "I" last, and the start date in two argument slots; the
     * dates go in their shown "dd MMM yyyy" form. An unsuccessful response or a network failure
     * produces no message.
     */
    public void saveMiscMasterDetail() {
        Call<Integer> call = userClient.saveMiscMasterDetail("Bearer " + accesstoken,
                "0",
                sessionid,
                staffId, mclassid, msectionid, miscbillstartdate, miscbillenddate, miscbillstartdate, miscbilltitle, miscbilldescription, miscbillamount, "I");
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                Log.i("fgdkljjkfsfmjksfjks", String.valueOf(response));
                if (response.isSuccessful()) {
                    Context context = getContext();
                    // The reply can arrive after the fragment is detached; returning here avoids
                    // using a null context.
                    if (context == null) {
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    // Only the text inputs are cleared; the dates, class and sections stay, so
                    // another bill for the same target can follow.
                    tv_misc_title.setText("");
                    tv_misc_description.setText("");
                    tx_amount.setText("");
                    Toast.makeText(HomeActivity.context1, "Sundry Data Saved Successfully ", Toast.LENGTH_SHORT).show();
                    getMiscBillStatus();

                }


            }
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
            }
        });
    }


        /**
         * Requests bills for the session between sdate and edate, with "0", "0" and "A" as fixed
         * arguments. Each successful non-null reply gets a new adapter built with the current
         * class and section ids; a failure leaves the old list on screen.
         */
        public void getMiscBillStatus() {
        Call<MiscMasterAdapterModel> call = userClient.getMiscMasterDetails("Bearer " + accesstoken,
                sessionid, "0", "0", sdate, edate, "A");
        call.enqueue(new Callback<MiscMasterAdapterModel>() {
            @Override
            public void onResponse(Call<MiscMasterAdapterModel> call, Response<MiscMasterAdapterModel> response) {
                Log.i("jhasgdhsajdgsahjdghajs", String.valueOf(response));
                if (response.isSuccessful()) {
                    work = response.body();
                    if (work != null) {
                        miscMasterAdapter = new MiscMasterAdapter(getContext(), work, accesstoken,
                                sessionid, staffId, mclassid, msectionid);
                        misc_master_recycler.setAdapter(miscMasterAdapter);
                    }
                }
            }
            @Override
            public void onFailure(Call<MiscMasterAdapterModel> call, Throwable t) {

            }
        });
    }

    /**
     * Formats today shifted by the given number of days, using the default locale; days = -1 gives
     * yesterday. Adding to DAY_OF_YEAR rolls over month and year ends.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Re-formats a date string from one pattern to another, so a yyyy-MM-dd value comes out as
     * day, short month name and year in the default locale. An unparseable input returns an empty
     * string, which then shows as a blank date.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        Date date = null;
        String str = "";
        SimpleDateFormat inputFormater = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputFormater = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            date = inputFormater.parse(inputDate);
            str = outputFormater.format(date);
        } catch (ParseException ex) {
        }
        return str;
    }

    /**
     * Parses with the default locale and returns null when the text does not match the pattern.
     */
    public static Date DateFromstring(String inputFormat, String inputDate) {
        Date date = null;
        SimpleDateFormat inputFormater = new SimpleDateFormat(inputFormat, Locale.getDefault());
        try {
            date = inputFormater.parse(inputDate);

        } catch (ParseException ex) {
        }
        return date;
    }
    /**
     * Replaces whatever is in fragment_container with the target, tagged by name, and can add it
     * to the back stack under the given name. commitAllowingStateLoss lets this run after state is
     * saved, at the risk of losing the change on restore; any exception, such as a null activity,
     * is only printed.
     */
    public void changeFragment(Fragment targetFragment, boolean addToBackStack, String ManageRequestFragment, String targetFragmentName) {
        try {

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fr = fragmentManager.beginTransaction();
            fr.replace(R.id.fragment_container, targetFragment, targetFragmentName);
            if (addToBackStack) {
                fr.addToBackStack(ManageRequestFragment);
            }
            fr.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
