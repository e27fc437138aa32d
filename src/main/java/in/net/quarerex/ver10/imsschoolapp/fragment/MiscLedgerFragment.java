/*
 * Loads a student's miscellaneous bill ledger and shows it as a sorted list. The access token and
 * session id come from the "UserModel" shared preferences on first view creation, and they
 * authorise a Retrofit call whose JSON "table" rows become MiscLedgerModel objects. Those objects
 * are ordered by collection id and handed to MiscLadgerAdapter. A separate menu lookup can show or
 * hide the pay card from the server's "Online Pay" entry, and changeFragment swaps another
 * fragment into the activity's container.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.MiscLadgerAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.MiscLedgerModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MiscLedgerFragment extends Fragment {

    Session session;
    String accesstoken,sessionid;
    SharedPreferences sharedPreferences;
    RecyclerView misc_ledger_recyclerview;
    MiscLadgerAdapter miscLadgerAdapter;
    ArrayList<MiscLedgerModel> modelList;
    UserClient client;
    View view;
    CardView misc_pay_option;
    ImageView iv_back_image_misc;
    TextView misc_amount,misc_amount_text;
    /**
     * Gate for the pay card in getmenu: the card is shown only when this is above zero. It starts
     * at 0.0.
     */
    double number = 0.0;
    String isvisible, menutype, menuname;
    ProgressBar misc_ledger_progressbar;
    Retrofit retrofit;
    /**
     * Field initializers and instance blocks run in textual order, so this builder exists before
     * the blocks below use it. It uses the scalars converter so getmiscledgerdata can return the
     * raw body as a String.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://ledger-service.example/ver32/")
            .addConverterFactory(ScalarsConverterFactory.create());

    {
        // Must run before the next block, because client is created from this Retrofit instance;
        // reversing the two would throw a NullPointerException.
        retrofit = builder.build();
    }

    {
        client = retrofit.create(UserClient.class);
    }

    public MiscLedgerFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field. When the fragment comes back from the back
        // stack, the same view is returned without re-reading preferences or re-sending the ledger
        // request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_misc_ledger, container, false);

            // Reads through HomeActivity's static context. Missing keys fall back to empty
            // strings, which makes the header just "Bearer ".
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");

            misc_pay_option = view.findViewById(R.id.misc_pay_option);
            misc_amount_text = view.findViewById(R.id.misc_amount_text);
            misc_amount = view.findViewById(R.id.misc_amount);
            iv_back_image_misc = view.findViewById(R.id.iv_back_image_misc);

            misc_ledger_progressbar = view.findViewById(R.id.misc_ledger_progressbar);
            misc_ledger_recyclerview = view.findViewById(R.id.misc_ledger_recyclerview);
            misc_ledger_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list stays empty until the ledger response builds a real adapter.
            misc_ledger_recyclerview.setAdapter(null);

            session = new Session(getContext());

            // The request needs accesstoken and sessionid, so it must come after they are read.
            getMiscFeeDetails();

            iv_back_image_misc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });
        }

        return view;
    }

    private void getMiscFeeDetails() {
        String token = "Bearer " + accesstoken;
        // The call is asynchronous, and its callback fills the list later.
        Call<String> call = client.getmiscledgerdata(token, sessionid, "S");

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The spinner is hidden only on a successful, non-empty response; on failure or an
                // error status it keeps spinning.
                if (response.isSuccessful() && response.body() != null) {
                    misc_ledger_progressbar.setVisibility(View.GONE);
                    try {
                        // A new list is made for each response. If parsing throws partway through,
                        // the rows added before the failure are still sorted and shown.
                        modelList = new ArrayList<MiscLedgerModel>();
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // Every row must carry every key read below, because getString throws
                        // JSONException for a missing key, and that ends the loop.
                        JSONArray array = jsonObject.getJSONArray("table");

                        for (int i = 0; i < array.length(); i++) {

                            MiscLedgerModel m = new MiscLedgerModel();

                            JSONObject prodObj = array.getJSONObject(i);

                            m.setMiscbillcollectionid(prodObj.getString("miscbillcollectionid"));
                            m.setfK_ClassSectionId(prodObj.getString("fK_ClassSessionId"));
                            m.setClassid(prodObj.getString("classid"));
                            m.setClassname(prodObj.getString("classname"));
                            m.setfK_ClassSectionId(prodObj.getString("fK_ClassSectionId"));
                            m.setSectionname(prodObj.getString("sectionname"));
                            m.setStudentId(prodObj.getString("studentId"));
                            m.setStudentName(prodObj.getString("studentName"));
                            m.setfK_MISCBILLID(prodObj.getString("fK_MISCBILLID"));
                            m.setBilldate(prodObj.getString("billdate"));
                            m.setPaidamount(prodObj.getString("paidamount"));
                            // parseBoolean gives true only for "true" in any letter case. Any
                            // other text, such as "1", gives false.
                            m.setIspaid(Boolean.parseBoolean(prodObj.getString("ispaid")));
                            m.setfK_MODEID(prodObj.getString("fK_MODEID"));
                            m.setPaymentdate(prodObj.getString("paymentdate"));
                            m.setModenumber(prodObj.getString("modenumber"));
                            m.setRemarks(prodObj.getString("remarks"));
                            m.setMiscbillstartdate(prodObj.getString("miscbillstartdate"));
                            m.setMiscbillenddate(prodObj.getString("miscbillenddate"));
                            m.setMiscbilltitle(prodObj.getString("miscbilltitle"));
                            m.setMiscbilldescription(prodObj.getString("miscbilldescription"));
                            m.setCardholdername(prodObj.getString("cardholdername"));
                            m.setEmail(prodObj.getString("email"));
                            m.setMobileno(prodObj.getString("mobileno"));
                            m.setPayableamount(prodObj.getString("payableamount"));
                            m.setTransid(prodObj.getString("transid"));
                            m.setPaymentid(prodObj.getString("paymentid"));
                            m.setOrdernumber(prodObj.getString("ordernumber"));

                            modelList.add(m);

                        }


                    } catch (JSONException jse) {
                        jse.printStackTrace();
                    }

                    // Ids are compared as strings, so the order is lexicographic: "10" sorts
                    // before "9".
                    Collections.sort(modelList, new Comparator<MiscLedgerModel>() {
                        @Override
                        public int compare(MiscLedgerModel p1, MiscLedgerModel p2) {
                            return p1.getMiscbillcollectionid().compareTo(p2.getMiscbillcollectionid());
                        }
                    });

                    // The adapter also receives the access token.
                    miscLadgerAdapter = new MiscLadgerAdapter(getContext(), modelList, accesstoken);
                    misc_ledger_recyclerview.setAdapter(miscLadgerAdapter);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the user's menu and sets the pay card's visibility from it. Each entry overwrites
     * the isvisible, menuname and menutype fields, so after the loop they hold the last entry's
     * values.
     */
    private void getmenu() {
        String token = "Bearer " + accesstoken;
        Call<UserDetailModel> call = client.getuserdetails(token);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        UserDetailModel model = response.body();
                        String[] adminisvisible;
                        String[] adminmenuname;
                        String[] adminmenutype;
                        if (model != null) {
                            UserDetailModel.Menulist[] menu = model.getMenulist();
                            adminisvisible = new String[menu.length];
                            adminmenuname = new String[menu.length];
                            adminmenutype = new String[menu.length];
                            for (int i = 0; i < menu.length; i++) {
                                isvisible = menu[i].getIsvisible();
                                menuname = menu[i].getMenuname();
                                menutype = menu[i].getMenutype();
                                adminisvisible[i] = menu[i].getIsvisible();
                                adminmenuname[i] = menu[i].getMenuname();
                                adminmenutype[i] = menu[i].getMenutype();
                                Log.i("adadaddadadadadad", isvisible + "___" + menutype + "______" + menuname);
                                // String.matches takes a regex that must match the whole string,
                                // so only exactly "1", "false" and "Online Pay" qualify. Entries
                                // with any other name leave the card unchanged.
                                if (menutype.matches("1") && isvisible.matches("false") && menuname.matches("Online Pay")) {
                                    misc_pay_option.setVisibility(View.INVISIBLE);
                                } else if (menutype.matches("1") && isvisible.matches("true") && menuname.matches("Online Pay")) {
                                    // Even when the menu allows online pay, a number of 0.0 or
                                    // less keeps the card invisible.
                                    if (number > 0) {
                                        misc_pay_option.setVisibility(View.VISIBLE);
                                    } else {
                                        misc_pay_option.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces the content of R.id.fragment_container with the given fragment, using title as the
     * fragment tag. The back-stack entry, when one is requested, is named by tag instead.
     */
    public void changeFragment(Fragment fragment, boolean doAddToBackStack, String tag, String title) {

        try {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, fragment, title);

            if (doAddToBackStack) {
                // Without this, pressing back would not return to the replaced fragment.
                ft.addToBackStack(tag);
            }
            ft.commit();
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
