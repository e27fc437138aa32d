/*
 * Drives a library book issue and return screen. After the user picks a library from a spinner
 * filled by getlibrarydetail and enters an accession number, getbookdetails fetches the book, and
 * the issued flag of the first result decides whether the return panel or the issue panel is
 * shown. For an issue, a member lookup fills the member card and arms the issue button, which
 * calls issuebook; for a return, the return button calls returnbook. Button listeners are attached
 * inside these steps, so each action uses the book, member and date values captured by the most
 * recent lookup, while libraryid, uid and the token are read from fields at request time.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.GetBookModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetLibraryModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetMemberDetailModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BookIssueReturnFragment extends Fragment {
    View view;
    Button bt_bookissue, bt_bookreturn, bt_getbook, bt_memberdetail;
    TextView tx_isaccno, tx_istitle, tx_isauthor, tx_rtaccno, tx_rttitle, tx_rtauthor,
            tx_rtmno, tx_rtmname, tx_rtmtype, tx_mno, tx_mname, tx_mclass, tx_mtype;
    EditText editText, editTextmdetail;
    LinearLayout linearbookreturn, linearbookisssue;
    ImageView imageView;
    CardView cardView;
    Spinner spinner;
    String sessionid;
    /**
     * Parallel arrays filled by getlibrarydetail. libid[i] is the id for the spinner entry at
     * position i + 1, because position 0 holds the placeholder text.
     */
    String[] libname, libid;
    /**
     * Null until a real spinner entry is chosen, and the book lookup refuses to run while it is
     * null. It is also sent with the issue and return requests.
     */
    String libraryid;
    /**
     * User id of the member last loaded by setmembersetails. The issue button reads it at click
     * time.
     */
    int uid;

    String accesstoken = "";

    Retrofit.Builder builder;
    Retrofit retrofit;
    UserClient userClient;
    SharedPreferences sharedPreferences;
    List<GetBookModel> work;

    /**
     * Builds the Retrofit client with a Gson converter in the constructor, so every request method
     * below can use userClient.
     */
    public BookIssueReturnFragment() {
        builder = new Retrofit.Builder()
                .baseUrl("https://campus-portal.example/ver32/")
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

        // Inflation, view lookup, listener setup and the library request happen only on the first
        // call. Later calls return the cached view unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.book_issue_return_fragment, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            editText = view.findViewById(R.id.editTextAccNo);
            editTextmdetail = view.findViewById(R.id.editTextMemNo);
            cardView = view.findViewById(R.id.cv_memberdetails);
            imageView = view.findViewById(R.id.iv_back_image_bir);
            tx_rtaccno = view.findViewById(R.id.textaccno);
            tx_rttitle = view.findViewById(R.id.texttitle);
            tx_rtauthor = view.findViewById(R.id.textauthor);
            tx_rtmno = view.findViewById(R.id.textmno);
            tx_rtmname = view.findViewById(R.id.textmname);
            tx_rtmtype = view.findViewById(R.id.textmtype);

            tx_isaccno = view.findViewById(R.id.textaccnoissue);
            tx_istitle = view.findViewById(R.id.texttitleissue);
            tx_isauthor = view.findViewById(R.id.textauthorissue);

            tx_mno = view.findViewById(R.id.textmembershipno);
            tx_mname = view.findViewById(R.id.textmembername);
            tx_mclass = view.findViewById(R.id.textclasssection);
            tx_mtype = view.findViewById(R.id.textmembertype);

            bt_bookreturn = view.findViewById(R.id.bt_bookreturn);
            bt_bookissue = view.findViewById(R.id.bt_bookissue);
            bt_memberdetail = view.findViewById(R.id.bt_getmemdetail);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });
            linearbookreturn = view.findViewById(R.id.linearbookreturn);
            linearbookisssue = view.findViewById(R.id.linearbookissue);
            spinner = view.findViewById(R.id.spinner1);

            // Started before the spinner listener is attached. The spinner has no entries until
            // the response arrives.
            getlibrarydetail();

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 is the "Select Library" placeholder, so it clears the selection.
                    // Every other position is shifted down by one, e.g. position 3 maps to
                    // libid[2].
                    if (position == 0) {
                        libraryid = null;
                    } else {
                        libraryid = libid[position - 1];
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            bt_getbook = view.findViewById(R.id.bt_getbookdetail);
            bt_getbook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the member number means the new book needs a fresh member lookup
                    // before the issue button can be used with new input.
                    editTextmdetail.setText(null);
                    String accno = editText.getText().toString();
                    if (libraryid == null) {
                        Toast.makeText(HomeActivity.context1, "Select Library", Toast.LENGTH_SHORT).show();
                        // A null libid means the list was never filled (the request failed,
                        // returned nothing, or is still pending), so this retries loading it.
                        if (libid == null) {
                            getlibrarydetail();
                        }
                    } else if (accno.matches("")) {
                        Toast.makeText(HomeActivity.context1, "Enter Accession No!", Toast.LENGTH_SHORT).show();
                    } else {
                        getbookdetails(accno);
                    }
                }
            });
        }

        return view;
    }

    /**
     * Sends the token, accession number, selected libraryid and a fixed "L" argument. Unsuccessful
     * responses and failures leave the panels as they were.
     */
    private void getbookdetails(final String accno) {
        Call<List<GetBookModel>> listCall = userClient.getbookdetails("Bearer " + accesstoken,
                accno, libraryid, "L");

        listCall.enqueue(new Callback<List<GetBookModel>>() {
            @Override
            public void onResponse(Call<List<GetBookModel>> call, Response<List<GetBookModel>> response) {
                if (response.isSuccessful()) {
                    Log.i("bookIsueReturn", String.valueOf(response));
                    work = response.body();
                    int size = work != null ? work.size() : 0;
                    if (size >= 1) {
                        // Only the first result is used. An issued book shows the return panel and
                        // hides the issue panel; any other book does the reverse. An empty list
                        // hides both panels.
                        if (work.get(0).getIssued()) {
                            getreturnbookdetails(work);
                            linearbookisssue.setVisibility(View.GONE);
                        } else {
                            getissuebookdetails(work);
                            linearbookreturn.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(HomeActivity.context1, "No Books Found", Toast.LENGTH_SHORT).show();
                        linearbookisssue.setVisibility(View.GONE);
                        linearbookreturn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetBookModel>> call, Throwable t) {

            }
        });
    }

    private void getissuebookdetails(List<GetBookModel> work) {

        // Final so the member-lookup listener below can capture this book's id.
        final String bookid = work.get(0).getBookid();
        tx_isaccno.setText(work.get(0).getAccessionno());
        tx_istitle.setText(work.get(0).getBooktitle());
        tx_isauthor.setText(work.get(0).getAuthorname());
        linearbookisssue.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
        // Replaces any earlier listener, so a member lookup always pairs with the book found most
        // recently. This listener is only set once a lookup has found an unissued book.
        bt_memberdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String membercode = editTextmdetail.getText().toString();
                if (membercode.matches("")) {
                    Toast.makeText(getActivity(), "Enter Membership No.", Toast.LENGTH_SHORT).show();
                    cardView.setVisibility(View.GONE);
                } else {
                    // Looks up the member by the typed code and the saved session id. An
                    // unsuccessful response or a failure changes nothing.
                    Call<List<GetMemberDetailModel>> listCall = userClient.getmemberdetails("Bearer " + accesstoken, membercode, sessionid);
                    listCall.enqueue(new Callback<List<GetMemberDetailModel>>() {
                        @Override
                        public void onResponse(Call<List<GetMemberDetailModel>> call, Response<List<GetMemberDetailModel>> response) {
                            if (response.isSuccessful()) {
                                List<GetMemberDetailModel> work = response.body();
                                int size = work != null ? work.size() : 0;
                                if (size >= 1) {
                                    // The captured bookid is carried into setmembersetails, which
                                    // fills the member card and arms the issue button.
                                    setmembersetails(work, bookid);
                                } else {
                                    Toast.makeText(HomeActivity.context1, "No Member Found", Toast.LENGTH_SHORT).show();
                                    cardView.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<List<GetMemberDetailModel>> call, Throwable t) {

                        }
                    });
                }
            }
        });
    }

    private void setmembersetails(List<GetMemberDetailModel> work, final String bookid) {
        // Both dates are fixed when the member details load, not when Issue is clicked: the issue
        // date is today and the return date is seven days later, both as yyyy-MM-dd.
        final String issuedate = getCalculatedDate("yyyy-MM-dd", 0);
        final String returndate = getCalculatedDate("yyyy-MM-dd", 7);
        final String uidfk = work.get(0).getMemberid();
        tx_mno.setText(work.get(0).getMembercode());
        tx_mname.setText(work.get(0).getMembername());
        tx_mclass.setText(work.get(0).getClassname() + "-" +
                work.get(0).getSectionname());
        tx_mtype.setText(work.get(0).getMembertype());
        // Stored in a field so the issue listener checks the value of the member loaded most
        // recently.
        uid = work.get(0).getUserid();
        cardView.setVisibility(View.VISIBLE);

        bt_bookissue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accno = editText.getText().toString();
                String membercode = editTextmdetail.getText().toString();
                // Both inputs are read again at click time and checked only for emptiness. The
                // request itself still uses the bookid and member id captured at lookup.
                if (accno.matches("")) {
                    Toast.makeText(getActivity(), "Enter Accession No.", Toast.LENGTH_SHORT).show();
                } else if (membercode.matches("")) {
                    Toast.makeText(getActivity(), "Enter Membership No.", Toast.LENGTH_SHORT).show();
                } else if (uid == 2) {
                    showlalert();
                } else {
                    issuebook(accno, bookid, uidfk, issuedate, returndate);
                }
            }
        });
    }

    /**
     * Sends the issue through getreturnetails with returned set to false and a final "I" argument.
     * bookid fills both of the first two id arguments, and issuedate is passed in two positions.
     */
    private void issuebook(final String accno, String bookid, String uidfk, String issuedate, String returndate) {
        boolean returned = false;
        Call<ResponseBody> responseBodyCall = userClient.getreturnetails("Bearer " + accesstoken,
                bookid, bookid, uidfk, libraryid, issuedate, returndate, returned, issuedate, sessionid, "I");
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(HomeActivity.context1, "Book Issued successfully", Toast.LENGTH_SHORT).show();
                    // Looking up the same accession number again refreshes the panels. If the book
                    // now comes back as issued, the return panel replaces the issue panel.
                    getbookdetails(accno);
                } else {
                    Toast.makeText(HomeActivity.context1, "Book  Not Issue!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void getreturnbookdetails(List<GetBookModel> work) {
        // Values captured for the return listener: issuedate is sent back as received, isddue is
        // that date reformatted to dd-MM-yyyy for comparison, returndate is seven days from now in
        // timestamp form, and retrundat is today as dd-MM-yyyy.
        final String issuedate = work.get(0).getIssuedate();
        final String bookid = work.get(0).getBookid();
        final String uidfk = work.get(0).getFK_MEMBERID();
        final String isddue = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss",
                "dd-MM-yyyy", work.get(0).getIssuedate());
        final String returndate = getCalculatedDate("yyyy-MM-dd'T'HH:mm:ss", 7);
        final String retrundat = getCalculatedDate("dd-MM-yyyy", 0);
        tx_rtaccno.setText(work.get(0).getAccessionno());
        tx_rttitle.setText(work.get(0).getBooktitle());
        tx_rtauthor.setText(work.get(0).getAuthorname());
        tx_rtmno.setText(work.get(0).getMembercode());
        tx_rtmname.setText(work.get(0).getMembername());
        tx_rtmtype.setText(work.get(0).getMembertype());
        linearbookreturn.setVisibility(View.VISIBLE);
        // Replaces any earlier listener, so the Return button always acts on the book from the
        // latest lookup that found it issued.
        bt_bookreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same-day blocking compares only the day-month-year strings. If the issue date
                // failed to parse, isddue is empty, never matches, and the return goes ahead.
                if (isddue.equals(retrundat)) {
                    Toast.makeText(getActivity(), "Book Will Not Return on The Same Date!", Toast.LENGTH_SHORT).show();
                } else {
                    returnbook(bookid, uidfk, issuedate, returndate);
                }
            }
        });

    }

    /**
     * Uses the same endpoint as issuebook but with returned set to true and a final "D" argument.
     */
    private void returnbook(String bookid, String uidfk,
                            String issuedate, String returndate) {
        boolean returned = true;
        Call<ResponseBody> responseBodyCall = userClient.getreturnetails("Bearer " + accesstoken, bookid, bookid, uidfk, libraryid, issuedate, returndate, returned, issuedate, sessionid, "D");
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(HomeActivity.context1, "Book Returned successfully", Toast.LENGTH_SHORT).show();
                    // Only the return panel is hidden on success. The issue panel stays hidden
                    // until the next book lookup.
                    linearbookreturn.setVisibility(View.GONE);
                } else {
                    Toast.makeText(HomeActivity.context1, "Book Not Return!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

    /**
     * Called when the view is first created, and again from the Get Book button while libid is
     * still null.
     */
    private void getlibrarydetail() {
        Call<List<GetLibraryModel>> listCall = userClient.getlibrarydetails("Bearer "+accesstoken);
        listCall.enqueue(new Callback<List<GetLibraryModel>>() {
            @Override
            public void onResponse(Call<List<GetLibraryModel>> call, Response<List<GetLibraryModel>> response) {
                Log.i("bookissuereturn", String.valueOf(response));
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<GetLibraryModel> work = response.body();
                        int size = work.size();
                        if (size >= 1) {
                            // Rebuilt from scratch on every successful non-empty response. A null
                            // or empty body leaves libid unchanged, so the Get Book button will
                            // retry the load.
                            libid = new String[work.size()];
                            libname = new String[work.size()];
                            for (int i = 0; i < work.size(); i++) {
                                libid[i] = work.get(i).getLibraryid();
                                libname[i] = work.get(i).getLibraryname();
                            }
                            List<String> myList = new ArrayList<>();
                            // The placeholder comes first, which is why the spinner listener
                            // subtracts one from the position.
                            myList.add("Select Library");
                            myList.addAll(Arrays.asList(libname));
                            ArrayAdapter<String> ar = new ArrayAdapter<>
                                    (HomeActivity.context1, R.layout.spinner_layout, myList);
                            spinner.setAdapter(ar);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetLibraryModel>> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
        
    }

    /**
     * Parses inputDate with inputFormat and renders it with outputFormat, both in the default
     * locale. On a ParseException it logs and returns an empty string. For example, converting
     * "yyyy-MM-dd'T'HH:mm:ss" to "dd-MM-yyyy" keeps only the day, month and year, in reversed
     * order.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            outputDate = df_output.format(df_input.parse(inputDate));
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }

    /**
     * Formats the current moment shifted by the given number of days. Calendar.add on DAY_OF_YEAR
     * rolls over month and year ends, 0 gives today and 7 gives the same time one week later. The
     * pattern uses the default locale.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Modal alert shown in place of an issue. It cannot be cancelled, so only its Ok button, which
     * dismisses it, closes it, and no request is sent.
     */
    private void showlalert() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Alert!!");
        alertDialog.setMessage("Student exceed the issue limit.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();

            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
