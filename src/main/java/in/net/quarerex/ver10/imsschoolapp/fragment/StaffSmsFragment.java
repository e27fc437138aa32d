/*
 * Lets a user choose a staff designation, load the matching staff from the server, mark them all
 * on or off, type a message and submit it as an SMS request. onCreateView builds the screen once,
 * reads the access token and session id from shared preferences and starts the designation request
 * that fills the spinner. The spinner sets designame. "Get Staff" and the switch both fetch staff
 * for that designame into work and show it through a new adapter. "Send" confirms, writes the
 * message onto the first entry of work and posts the whole list. The fields work, designame and
 * designationname are the state these callbacks share, and the network callbacks replace or read
 * them in whatever order responses arrive.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.StaffSmsAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.StaffDesignationModel;
import in.net.quarerex.ver10.imsschoolapp.model.StaffDetailModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StaffSmsFragment extends Fragment {
    Retrofit retrofit;
    Button bt_submitatten, bt_getStaff;
    private RecyclerView recyclerView;
    SwitchCompat switchButton;
    ImageView imageView;
    View view;
    ProgressBar progressBar;
    UserClient userClient;
    SharedPreferences sharedPreferences;
    String accesstoken, sessionid, sectionid;
    /**
     * Field initializers run before the constructor body, so this builder already exists when the
     * constructor calls build(); every request from this fragment goes to this base URL with Gson
     * conversion.
     */
    Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://school-portal.example/ver32/").addConverterFactory(GsonConverterFactory.create());
    StaffSmsAdapter staffSmsAdapter;
    /**
     * Holds the staff list from the latest fetch response, or null when a response had no body.
     * The same list object is handed to the adapter and is later posted as the SMS payload.
     */
    List<StaffDetailModel> work;
    Spinner spinner;
    /**
     * designame stays null until a real designation or "All" is picked. designationname holds
     * server names in response order, offset by two from spinner positions.
     */
    String designame, designationname[];
    EditText editText;
    Dialog dialog;

    /**
     * Retrofit and the UserClient proxy are created once per fragment instance, so all calls share
     * one client.
     */
    public StaffSmsFragment() {
        this.retrofit = this.builder.build();
        this.userClient = this.retrofit.create(UserClient.class);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment's view is recreated the same view is
        // returned and the setup and listener registration below run only once per instance.
        if (this.view == null) {
            this.view = layoutInflater.inflate(R.layout.staff_sms_fragment, null);
            // Missing keys come back as empty strings rather than null, so the header
            // concatenations below never see null.
            this.sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            this.accesstoken = this.sharedPreferences.getString("accesstoken", "");
            this.sessionid = this.sharedPreferences.getString("sessionid", "");
            this.recyclerView = (RecyclerView) this.view.findViewById(R.id.recylerview_sendsms);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // No adapter until a staff fetch succeeds, so the list starts empty.
            this.recyclerView.setAdapter(null);
            this.progressBar = (ProgressBar) this.view.findViewById(R.id.progressBarsendsms);
            this.progressBar.setVisibility(View.GONE);
            this.switchButton = (SwitchCompat) this.view.findViewById(R.id.switchButton);
            this.bt_submitatten = (Button) this.view.findViewById(R.id.bt_sendsms);
            this.bt_getStaff = (Button) this.view.findViewById(R.id.bt_getstaff);
            this.imageView = (ImageView) this.view.findViewById(R.id.iv_back_image_sendsms);
            this.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((HomeActivity) StaffSmsFragment.this.getActivity()).onBackPressed();
                }
            });
            this.editText = (EditText) this.view.findViewById(R.id.et_sms);
            this.spinner = (Spinner) this.view.findViewById(R.id.spinner1);
            // A full-screen, non-cancelable progress dialog that blocks the screen during
            // submitsms. Both submitsms callbacks dismiss it.
            this.dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            this.dialog.setContentView(view2);
            this.dialog.setCancelable(false);
            // The request is asynchronous, so the spinner has no entries until the response
            // arrives. Selections before then cannot occur.
            getstaffdesignation();
            this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Detaching the adapter before clearing work keeps the adapter from drawing a
                    // list that is being emptied. Clearing it makes Send refuse with "Get Staff
                    // First" until staff for the new designation are fetched.
                    StaffSmsFragment.this.recyclerView.setAdapter(null);
                    if (StaffSmsFragment.this.work != null) {
                        StaffSmsFragment.this.work.clear();
                    }
                    // Spinner positions map as 0 → placeholder (null), 1 → "All", n →
                    // designationname[n - 2]. With designations [Teacher, Clerk], position 3 gives
                    // designationname[1], which is Clerk.
                    if (position == 0) {
                        StaffSmsFragment.this.designame = null;
                    } else if (position == 1) {
                        StaffSmsFragment.this.designame = "All";
                    } else {
                        StaffSmsFragment.this.designame = StaffSmsFragment.this.designationname[position - 2];
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            this.bt_getStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null designame means the placeholder is selected, so no request is made.
                    if (StaffSmsFragment.this.designame == null) {
                        Toast.makeText(StaffSmsFragment.this.getActivity(), "Please Select Designation", Toast.LENGTH_SHORT).show();
                        StaffSmsFragment.this.recyclerView.setAdapter(null);
                    } else {
                        StaffSmsFragment.this.progressBar.setVisibility(View.VISIBLE);
                        StaffSmsFragment.this.getstaffdetails();
                    }
                }
            });
            this.bt_submitatten.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A confirmation dialog guards the send. All checks on staff and message run
                    // only after "Yes" is pressed.
                    final AlertDialog alertDialog = new AlertDialog.Builder(StaffSmsFragment.this.getActivity()).create();
                    alertDialog.setTitle("Send Sms");
                    alertDialog.setMessage("Are You Sure You Want To Send Sms ?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A null list counts as zero staff, which leads to the "Get Staff First"
                            // message instead of a send. The size is read when Yes is pressed, so a
                            // list fetched or cleared while the dialog is showing is seen here.
                            if (StaffSmsFragment.this.work != null && StaffSmsFragment.this.work.size() >= 1) {
                                String str = StaffSmsFragment.this.editText.getText().toString();
                                // The message is checked only once staff exist. With no staff, the
                                // "Get Staff First" branch wins even if the message is empty.
                                if (str.equals("")) {
                                    Toast.makeText(StaffSmsFragment.this.getActivity(), "Please Enter Message", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Only the first entry carries the message text and type 1. The
                                // other entries are sent with whatever values they had from the
                                // fetch.
                                StaffSmsFragment.this.work.get(0).setMess(str);
                                StaffSmsFragment.this.work.get(0).setMessType(1);
                                // The blocking dialog is shown before the request starts, so no
                                // second send can be started while one is pending.
                                StaffSmsFragment.this.dialog.show();
                                StaffSmsFragment.this.submitsms();
                                return;
                            }
                            Toast.makeText(StaffSmsFragment.this.getActivity(), "Get Staff First", Toast.LENGTH_SHORT).show();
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
            });
            this.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggling does not edit the list on screen. It starts a new fetch and applies
                    // the switch state to the fresh response, while the label changes right away.
                    if (isChecked) {
                        StaffSmsFragment.this.switchStaffDetails(isChecked);
                        StaffSmsFragment.this.switchButton.setText("Select All  ");
                    } else if (!isChecked) {
                        StaffSmsFragment.this.switchStaffDetails(isChecked);
                        StaffSmsFragment.this.switchButton.setText("None  ");
                    }
                }
            });
        }
        return this.view;
    }

    /**
     * Uses the same staffdetails request as getstaffdetails but overwrites each entry's isPresent
     * with the switch state before showing it. The response replaces work, including any message
     * set earlier.
     */
    private void switchStaffDetails(final Boolean selected) {
        this.userClient.staffdetails("Bearer " + this.accesstoken, this.sessionid, this.designame).enqueue(new Callback<List<StaffDetailModel>>() {
            @Override
            public void onResponse(Call<List<StaffDetailModel>> call, Response<List<StaffDetailModel>> response) {
                StaffSmsFragment.this.progressBar.setVisibility(View.GONE);
                StaffSmsFragment.this.work = response.body();
                // A response without a body, such as a non-2xx reply, counts as zero staff and
                // ends in the "No Data Found" toast.
                int size = StaffSmsFragment.this.work != null ? StaffSmsFragment.this.work.size() : 0;
                if (size >= 1) {
                    for (int i = 0; i < size; i++) {
                        // The listener's boolean is boxed on the way in, so the value is never null
                        // here.
                        StaffSmsFragment.this.work.get(i).setIsPresent(selected);
                    }
                    // A new adapter is built for each response instead of updating the old one, so
                    // the list on screen always reflects the latest work.
                    StaffSmsFragment.this.staffSmsAdapter = new StaffSmsAdapter(StaffSmsFragment.this.getActivity(), StaffSmsFragment.this.work);
                    StaffSmsFragment.this.recyclerView.setAdapter(StaffSmsFragment.this.staffSmsAdapter);
                    return;
                }
                StaffSmsFragment.this.progressBar.setVisibility(View.GONE);
                // The fragment may be detached by the time the callback runs, and getActivity()
                // then returns null, so the toast is skipped.
                if (StaffSmsFragment.this.getActivity() != null) {
                    Toast.makeText(StaffSmsFragment.this.getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<StaffDetailModel>> call, Throwable t) {
                StaffSmsFragment.this.progressBar.setVisibility(View.GONE);
                if (StaffSmsFragment.this.getActivity() != null) {
                    Toast.makeText(StaffSmsFragment.this.getActivity(), "Error!! Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches staff for the current designame and shows them with the isPresent values as the
     * server sent them. It is called from "Get Staff" and again after a successful send, so the
     * list is reloaded and the previous work is replaced.
     */
    private void getstaffdetails() {
        this.userClient.staffdetails("Bearer " + this.accesstoken, this.sessionid, this.designame).enqueue(new Callback<List<StaffDetailModel>>() {
            @Override
            public void onResponse(Call<List<StaffDetailModel>> call, Response<List<StaffDetailModel>> response) {
                StaffSmsFragment.this.progressBar.setVisibility(View.GONE);
                StaffSmsFragment.this.work = response.body();
                int size = StaffSmsFragment.this.work != null ? StaffSmsFragment.this.work.size() : 0;
                if (size >= 1) {
                    StaffSmsFragment.this.staffSmsAdapter = new StaffSmsAdapter(StaffSmsFragment.this.getActivity(), StaffSmsFragment.this.work);
                    StaffSmsFragment.this.recyclerView.setAdapter(StaffSmsFragment.this.staffSmsAdapter);
                    return;
                }
                StaffSmsFragment.this.progressBar.setVisibility(View.GONE);
                if (StaffSmsFragment.this.getActivity() != null) {
                    Toast.makeText(StaffSmsFragment.this.getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<StaffDetailModel>> call, Throwable t) {
                StaffSmsFragment.this.progressBar.setVisibility(View.GONE);
                if (StaffSmsFragment.this.getActivity() != null) {
                    Toast.makeText(StaffSmsFragment.this.getActivity(), "Error!! Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the designations. On a non-empty body it rebuilds designationname and sets a spinner
     * adapter whose entries are two fixed items followed by the names. For example, 3 designations
     * give 5 spinner entries. On an empty or missing body, the spinner and designationname are
     * left untouched.
     */
    private void getstaffdesignation() {
        this.userClient.staffdesignation("Bearer " + this.accesstoken).enqueue(new Callback<List<StaffDesignationModel>>() {
            @Override
            public void onResponse(Call<List<StaffDesignationModel>> call, Response<List<StaffDesignationModel>> response) {
                List<StaffDesignationModel> body = response.body();
                if ((body != null ? body.size() : 0) != 0) {
                    StaffSmsFragment.this.designationname = new String[body.size()];
                    for (int i = 0; i < body.size(); i++) {
                        StaffSmsFragment.this.designationname[i] = body.get(i).getDesignationname();
                    }
                    // The two fixed entries must stay first and in this order, because the spinner
                    // listener subtracts 2 to index designationname.
                    List arrayList = new ArrayList();
                    arrayList.add("Select Designation");
                    arrayList.add("All");
                    arrayList.addAll(Arrays.asList(StaffSmsFragment.this.designationname));
                    // The adapter is built from HomeActivity's static context rather than this
                    // fragment's context.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout, arrayList);
                    StaffSmsFragment.this.spinner.setAdapter(arrayAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<StaffDesignationModel>> call, Throwable t) {
                if (StaffSmsFragment.this.getActivity() != null) {
                    Toast.makeText(StaffSmsFragment.this.getActivity(), "Error!! Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the full work list, with the message on its first entry. The blocking dialog is closed
     * in every outcome.
     */
    private void submitsms() {
        this.userClient.submitstaffsms("Bearer " + this.accesstoken, this.work).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                StaffSmsFragment.this.dialog.dismiss();
                // Only a 2xx response counts as sent. It triggers a reload of the staff list for
                // the same designame. Any other status shows the failure toast without reloading.
                if (response.isSuccessful()) {
                    StaffSmsFragment.this.getstaffdetails();
                    if (StaffSmsFragment.this.getActivity() != null) {
                        Toast.makeText(StaffSmsFragment.this.getActivity(), "sms sent", Toast.LENGTH_SHORT).show();
                    }
                } else if (StaffSmsFragment.this.getActivity() != null) {
                    Toast.makeText(StaffSmsFragment.this.getActivity(), "send sms fail !", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                StaffSmsFragment.this.dialog.dismiss();
                if (StaffSmsFragment.this.getActivity() != null) {
                    Toast.makeText(StaffSmsFragment.this.getActivity(), "Error!! Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A static helper. It parses dateString with inputPattern and reformats it with outputPattern,
     * both in the device's default locale, so month and day names follow that locale. Text that
     * does not match inputPattern throws ParseException, and the method then returns an empty
     * string instead.
     */
    public static String formateDateFromstring(String inputPattern, String outputPattern, String dateString) {
        String formatted = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(outputPattern, Locale.getDefault());
        try {
            return simpleDateFormat2.format(simpleDateFormat.parse(dateString));
        } catch (ParseException e) {
            // Only a fixed message is logged. The exception and the offending string are not
            // included.
            Log.e("", "ParseException - dateFormat");
            return formatted;
        }
    }
}
