/*
 * Shows a student's fee ledger: it fetches the ledger rows, fills a list with them and shows
 * current due, late fine and total payable from the first row. It also decides whether a full-pay
 * or a partial-pay button appears, based on the user's menu list and the current due. Three calls
 * run at the same time with no fixed order, so they share state through fields. The ledger
 * callback sets number and total3, the menu callback reads number, and the options callback fills
 * the arrays that the partial-pay dialog reads. Both pay paths write the amount and percent to
 * Session and then open MultiGatewayFragment.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.FeeLadgerAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.FeeLedgerModel;
import in.net.quarerex.ver10.imsschoolapp.model.OnlineFeePayOption;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeeLedgerFragment extends Fragment {
    /**
     * Token and session id come from shared preferences; the last three hold whichever menu row
     * getmenu processed last.
     */
    String accesstoken, sessionid, isvisible, menuname, menutype;
    Session session;
    List<FeeLedgerModel> work;
    SharedPreferences sharedPreferences;
    FeeLadgerAdapter feeLadgerAdapter;
    View view;
    ProgressBar progressBar;
    ImageView imageView;
    TextView textView, textFINE, textTOTALDUE, textVIEWValue, textFINEValue
            , textTOTALDUEValue;
    CardView pay_option, partial_pay_option;
    View feeledgerview, feeledgerValueview, standline1, standline2;
    private RecyclerView recyclerView;
    Context context;
    AlertDialog alert;
    OnlineFeePayOption onlineFeeOptionWork;
    OnlineFeePayOption.Table[] onlineFeeOptiontable;
    private String[] optionValue, optionName;
    private int[] paymentOptId;
    /**
     * Whole-number amount to charge: first the total payable with its fraction dropped, then
     * possibly scaled by a partial option.
     */
    int finalAmount = 0;
    private int checkedItem = 0;
    /**
     * number is the parsed current due and totalFine the parsed fine. number starts at 0.0, so a
     * menu response that arrives before the ledger treats the student as owing nothing and hides
     * both pay buttons.
     */
    double number = 0.0, totalFine = 0.0;
    /**
     * Set by the enabled "Online Pay" menu row; the partial-payment branches act only when it is
     * already true, so their effect depends on that row coming earlier in the menu list.
     */
    private boolean isPayment = false;
    /**
     * Integer total payable as text, written by the ledger callback and parsed again for every
     * partial-option choice.
     */
    String total3;
    Retrofit retrofit;
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://school-api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    /**
     * One Retrofit client per fragment instance, built during field initialisation and shared by
     * all three requests.
     */
    UserClient userClient = (retrofit = builder.build()).create(UserClient.class);
    Random Number;
    int Rnumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
                // The inflated view is cached, so returning from the back stack reuses it and
                // skips all setup and network calls; everything below runs only on first creation.
                if (view == null) {
            view = inflater.inflate(R.layout.fee_ledger_fragment, null);

            // Reads the token and session id saved under "UserModel", falling back to empty
            // strings when absent.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            recyclerView = view.findViewById(R.id.recylerviewfee);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list stays empty until the ledger response supplies an adapter.
            recyclerView.setAdapter(null);
            session = new Session(getContext());
            progressBar = view.findViewById(R.id.progressBarFee);
            imageView = view.findViewById(R.id.iv_back_image_fee);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });
            textView = view.findViewById(R.id.textdueamt);
            textFINE = view.findViewById(R.id.textfineamt);
            textTOTALDUE = view.findViewById(R.id.texttotaldueamt);
            pay_option = view.findViewById(R.id.pay_option);
            partial_pay_option = view.findViewById(R.id.partial_pay_option);
            feeledgerview = view.findViewById(R.id.feeledgerview);
            textVIEWValue = view.findViewById(R.id.textdueamtValue);
            textFINEValue = view.findViewById(R.id.textfineamtValue);
            textTOTALDUEValue = view.findViewById(R.id.texttotaldueamtValue);
            feeledgerValueview = view.findViewById(R.id.feeledgerValueview);
            standline1 = view.findViewById(R.id.standline1);
            standline2 = view.findViewById(R.id.standline2);
            // First menu request, made while number may still be 0; the ledger callback requests
            // the menu again once the due is known.
            getmenu();
            getbookdetails();

            pay_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Full payment marks the percent as "1" and keeps the session amount written
                    // by the ledger callback.
                    session.setPaymentInPercent("1");
                    Bundle bundle = new Bundle();
                    bundle.putString("paymentFrom", "FeeLedger");
                    MultiGatewayFragment fragobj = new MultiGatewayFragment();
                    fragobj.setArguments(bundle);
                    changeFragment(fragobj, true, "MultiGateway", "MultiGateway");
                }
            });
            // Options are requested up front so the partial-pay dialog has labels and values to
            // show when tapped.
            onlineFeeOptions();
            partial_pay_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPaymentOption();
                }
            });
        }
        return view;
    }

    /**
     * Replaces the fragment_container content and adds it to the back stack under name when isBack
     * is true. commitAllowingStateLoss lets the commit go through after state is saved, and any
     * exception, such as a missing activity, is printed and swallowed.
     */
    public void changeFragment(Fragment fragment, boolean isBack, String name, String tag) {
        try {

            FragmentTransaction transaction = (getActivity()).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, tag);
            if (isBack) {
                transaction.addToBackStack(name);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first ledger row drives the summary figures; the whole list goes to the adapter.
     * The progress bar is hidden on both success and failure.
     */
    private void getbookdetails() {
        Call<List<FeeLedgerModel>> call = userClient.getfee("Bearer " + accesstoken, sessionid);
        call.enqueue(new Callback<List<FeeLedgerModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<FeeLedgerModel>> call, @NonNull Response<List<FeeLedgerModel>> response) {
                progressBar.setVisibility(View.GONE);
                // The body is null on an unsuccessful response, which leaves size at 0 and leads
                // to the "No Data Found" toast.
                work = response.body();
                int size = 0;
                if (work != null) {
                    size = work.size();
                }
                Log.i("FeeLedgerResponse", response + "___" + size);
                if (size >= 1) {
                    textVIEWValue.setText(work.get(0).getTotalAmount());
                    session.setbillno(work.get(0).getIsLastBill());
                    // Pads one decimal place for display, e.g. "50.0" becomes "50.00".
                    String fineAmount = work.get(0).getFineAmount().replace(".0", ".00");
                    String amount = work.get(0).getTotalAmount();
                    String fineId = work.get(0).getFeeId();
                    // The fine is parsed as sent, while the due keeps only digits, dot and minus,
                    // e.g. "Rs 1,200.0" becomes "1200.0".
                    totalFine = Double.parseDouble(work.get(0).getFineAmount());
                    number = Double.parseDouble(amount.replaceAll("[^0-9.-]", ""));

                    if (number > 0) {
                        textView.setText("Current Due");
                        textFINE.setText("Late Fine");
                        textFINEValue.setText(fineAmount);
                        // Example: due 1200.0 and fine 50.0 give "1250.0", shown as "1250.00"; the
                        // int cast then gives finalAmount 1250 and total3 "1250". A total of
                        // 1250.75 would be cut to 1250.
                        String MYDue = String.valueOf(totalFine + number);
                        float flot3 = Float.parseFloat(MYDue);
                        MYDue = MYDue.replace(".0", ".00");
                        textTOTALDUE.setText("Total Payable");
                        textTOTALDUEValue.setText(MYDue);
                        textFINE.setVisibility(View.VISIBLE);
                        textFINEValue.setVisibility(View.VISIBLE);
                        textTOTALDUE.setVisibility(View.VISIBLE);
                        textTOTALDUEValue.setVisibility(View.VISIBLE);
                        feeledgerview.setVisibility(View.VISIBLE);
                        feeledgerValueview.setVisibility(View.VISIBLE);
                        standline1.setVisibility(View.VISIBLE);
                        standline2.setVisibility(View.VISIBLE);
                        // The menu is requested again now that number is positive, so the pay
                        // buttons can be shown.
                        getmenu();
                        finalAmount = (int) flot3;
                        total3 = String.valueOf(finalAmount);
                        // Stores the whole payable amount, percent "1", fine and fee id; choosing
                        // a partial option later overwrites the amount and percent.
                        session.setPaymentInPercent("1");
                        session.setamount(total3);
                        session.setfineAmount(fineAmount);
                        session.setfineId(fineId);

                    } else if (number == 0) {
                        textView.setText("Current Due");
                        String amount7 = String.valueOf(number);
                        amount7 = amount7.replace(".0", ".00");
                        textTOTALDUE.setText("Total Payable");
                        textTOTALDUEValue.setText(amount7);
                        textFINE.setText("Late Fine");
                        textFINEValue.setText("0.00");
                        textFINE.setVisibility(View.VISIBLE);
                        textFINEValue.setVisibility(View.VISIBLE);
                        textTOTALDUE.setVisibility(View.VISIBLE);
                        textTOTALDUEValue.setVisibility(View.VISIBLE);
                        feeledgerview.setVisibility(View.VISIBLE);
                        feeledgerValueview.setVisibility(View.VISIBLE);
                        standline1.setVisibility(View.VISIBLE);
                        standline2.setVisibility(View.VISIBLE);
                    } else if (number < 0) {
                        textView.setText("Advance Amount");
                        textFINE.setVisibility(View.GONE);
                        textFINEValue.setVisibility(View.GONE);
                        textTOTALDUE.setVisibility(View.GONE);
                        textTOTALDUEValue.setVisibility(View.GONE);
                        feeledgerview.setVisibility(View.GONE);
                        feeledgerValueview.setVisibility(View.GONE);
                        standline1.setVisibility(View.GONE);
                        standline2.setVisibility(View.GONE);

                    }
                    // The adapter gets the full list, including the first row already summarised
                    // above.
                    feeLadgerAdapter = new FeeLadgerAdapter(getActivity(), work, accesstoken, sessionid);
                    recyclerView.setAdapter(feeLadgerAdapter);
                } else {
                    // The callback can arrive after the fragment is detached, so the toast is only
                    // shown while an activity is attached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Data Found" + size, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<FeeLedgerModel>> call, @NonNull Throwable t) {
                // A failed request only hides the progress bar; no message is shown and the list
                // stays empty.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Walks the user's menu list and sets the pay buttons from the "Online Pay" and
     * "IsPartialPayment" rows of menutype "1". matches is a whole-string regex match, and these
     * literals contain no special characters, so each acts as an exact comparison. A failed call
     * changes nothing.
     */
    private void getmenu() {
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailModel> call, @NonNull Response<UserDetailModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    UserDetailModel work1 = response.body();
                    if (work1 != null) {
                        UserDetailModel.Menulist Table[];
                        Table = work1.getMenulist();
                        String visible[] = new String[Table.length];
                        String name[] = new String[Table.length];
                        String type[] = new String[Table.length];
                            for (int i = 0; i < Table.length; i++) {
                                isvisible = Table[i].getIsvisible();
                                menuname = Table[i].getMenuname();
                                menutype = Table[i].getMenutype();
                                visible[i] = Table[i].getIsvisible();
                                name[i] = Table[i].getMenuname();
                                type[i] = Table[i].getMenutype();
                                // Online Pay disabled hides the full-pay button; enabled shows it
                                // only when something is due.
                                if (menutype.matches("1") && isvisible.matches("false") && menuname.matches("Online Pay")) {
                                    pay_option.setVisibility(View.GONE);
                                    isPayment = false;
                                } else if (menutype.matches("1") && isvisible.matches("true") && menuname.matches("Online Pay")) {
                                    isPayment = true;
                                    if (number > 0) {
                                        pay_option.setVisibility(View.VISIBLE);
                                    } else {
                                        pay_option.setVisibility(View.GONE);
                                    }
                                } else if (menutype.matches("1") && isvisible.matches("false") && menuname.matches("IsPartialPayment")) {
                                    if (isPayment) {
                                        partial_pay_option.setVisibility(View.GONE);
                                        if (number > 0) {
                                            pay_option.setVisibility(View.VISIBLE);
                                        } else {
                                            pay_option.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (menutype.matches("1") && isvisible.matches("true") && menuname.matches("IsPartialPayment") && isPayment) {
                                    pay_option.setVisibility(View.GONE);
                                    if (number>0) {
                                        partial_pay_option.setVisibility(View.VISIBLE);
                                    } else {
                                        partial_pay_option.setVisibility(View.GONE);
                                    }
                                }
                            }
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<UserDetailModel> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Single-choice dialog over optionName, preselecting checkedItem. Each tap recomputes the
     * amount from total3 and writes it to Session at once. Proceed opens the gateway with whatever
     * was last written, so proceeding without a tap keeps the full amount stored by the ledger
     * callback.
     */
    private void selectPaymentOption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Payment Option");
        builder.setSingleChoiceItems(optionName, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "1/3" is a fraction string that parseDouble cannot read, so it is divided
                // directly and rounded up: 1250 / 3 = 416.67 becomes 417.
                if(optionValue[which].equalsIgnoreCase("1/3")){
                    session.setPaymentInPercent(optionValue[which]);
                    finalAmount = Integer.parseInt(total3);
                    finalAmount = (int) Math.ceil(finalAmount / 3.0);
                    session.setamount(String.valueOf(finalAmount));
                }else {
                    session.setPaymentInPercent(optionValue[which]);
                    finalAmount = Integer.parseInt(total3);
                    // Other values are read as decimal multipliers and rounded up, e.g. "0.25"
                    // with 1250 gives 312.5, which becomes 313.
                    finalAmount = (int) Math.ceil(finalAmount * Double.parseDouble(optionValue[which]));
                    session.setamount(String.valueOf(finalAmount));
                }
                Log.i("checkPaymentOption", paymentOptId[which] + "__" + finalAmount);
            }
        });
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("paymentFrom", "FeeLedger");
                MultiGatewayFragment fragobj = new MultiGatewayFragment();
                fragobj.setArguments(bundle);
                changeFragment(fragobj, true, "MultiGateway", "MultiGateway");
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is kept in the alert field so this button can cancel it.
                alert.cancel();
            }
        });
        alert = builder.create();
        // Only the buttons or the back key close the dialog; touches outside it are ignored.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Copies the option table into three parallel arrays indexed by dialog position, adding a
     * readable prefix to each label. A failed or unsuccessful response leaves the arrays as they
     * were.
     */
    private void onlineFeeOptions() {
        Call<OnlineFeePayOption> call = userClient.getOnlineFeeOptions("Bearer " + accesstoken);
        call.enqueue(new Callback<OnlineFeePayOption>() {
            @Override
            public void onResponse(@NonNull Call<OnlineFeePayOption> call, @NonNull Response<OnlineFeePayOption> response) {
                if (response.isSuccessful()) {
                    onlineFeeOptionWork = response.body();
                    if (onlineFeeOptionWork != null) {
                        onlineFeeOptiontable = onlineFeeOptionWork.getTable();
                        paymentOptId = new int[onlineFeeOptiontable.length];
                        optionName = new String[onlineFeeOptiontable.length];
                        optionValue = new String[onlineFeeOptiontable.length];
                        for (int i = 0; i < onlineFeeOptiontable.length; i++) {
                            paymentOptId[i] = onlineFeeOptiontable[i].getPaymentOptId();
                            optionValue[i] = onlineFeeOptiontable[i].getOptionValue();
                            optionName[i] = "I would like to pay " + onlineFeeOptiontable[i].getOptionName();
                            // The option with id 1 becomes the default choice; if several have it
                            // the last wins, and if none do, checkedItem keeps its earlier value.
                            if (onlineFeeOptiontable[i].getPaymentOptId() == 1) {
                                checkedItem = i;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OnlineFeePayOption> call, @NonNull Throwable t) {

            }
        });
    }

}
