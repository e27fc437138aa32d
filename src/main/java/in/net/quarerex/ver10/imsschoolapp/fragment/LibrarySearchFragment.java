/*
 * Runs a library book search screen. The constructor builds the Retrofit client once, and
 * `onCreateView` inflates the layout a single time, reads the token and session id, and wires a
 * back image and a search button. The button strips spaces from the typed text, rejects anything
 * under four characters, and otherwise sends the text with the bearer token and session id. The
 * asynchronous reply is kept in `work` and, when it is not empty, passed to `setdata`, which shows
 * the count and attaches a new adapter. Because the root view is cached, later `onCreateView`
 * calls return the same view with its listeners and last results.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.LibrarySearchAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.LibrarySearchModel;

import java.util.List;
import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LibrarySearchFragment extends Fragment {
    private static final String TAG = "ims";
    /**
     * Read from the "UserModel" preferences on first view creation; a missing key gives an empty
     * string, so the header becomes just "Bearer ".
     */
    String accesstoken, sessionid;
    /**
     * Cached root view; once it is set, `onCreateView` skips inflation and listener setup and
     * returns it unchanged.
     */
    View view;
    SharedPreferences sharedPreferences;
    // API
    Retrofit.Builder builder;
    Retrofit retrofit;
    // api
    UserClient userClient;
    private RecyclerView recyclerView;
    LibrarySearchAdapter librarySearchAdapter;
    /**
     * Latest search reply; null when the response has no body; `setdata` hands it to the adapter.
     */
    List<LibrarySearchModel> work;
    EditText editText;
    Button button;
    ProgressBar progressBar;
    ImageView imageView;
    TextView textView;

    /**
     * Creating the client here means `userClient` is ready before any view exists; the Gson
     * converter maps the JSON reply into model lists.
     */
    public LibrarySearchFragment() {
        builder = new Retrofit.Builder()
                // MAIN URL OF WEBSITE
                .baseUrl("https://school-portal.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.library_search_fragment, null);
            // Preferences come from the activity's static context rather than this fragment's
            // context, so this works before `getContext` is used.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            editText = view.findViewById(R.id.editText);
            recyclerView = view.findViewById(R.id.recylerviewlibrary);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);
            // Starts empty; rows appear only after a search returns at least one book.
            recyclerView.setAdapter(null);
            progressBar = view.findViewById(R.id.progressBarlibSearch);
            imageView = view.findViewById(R.id.iv_back_image_lib);
            textView = view.findViewById(R.id.textrecord);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });
            button = view.findViewById(R.id.button2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Old results are cleared and a plain label shown before validation, so a
                    // rejected, empty or failed search leaves the list blank.
                    recyclerView.setAdapter(null);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("Record(s) Found");

                    // All spaces are removed, not just the ends: "Harry Potter" is sent as
                    // "HarryPotter" (11 chars), while "a b c" becomes "abc" (3 chars) and is
                    // rejected below.
                    String s = editText.getText().toString().replaceAll(" ", "");
                    if (s.length() < 4) {
                        Toast.makeText(HomeActivity.context1, "Enter Minimum 4 Charcters", Toast.LENGTH_SHORT).show();
                        recyclerView.setAdapter(null);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        // The stripped text is the query; the token goes in as a bearer header
                        // together with the stored session id.
                        retrofit2.Call<List<LibrarySearchModel>> call = userClient.getbooks("Bearer " + accesstoken, s, sessionid);
                        call.enqueue(new retrofit2.Callback<List<LibrarySearchModel>>() {
                            @Override
                            public void onResponse(@NonNull retrofit2.Call<List<LibrarySearchModel>> call, @NonNull retrofit2.Response<List<LibrarySearchModel>> response) {
                                // The progress bar is hidden before the attachment check, so it
                                // also clears if the fragment left the screen meanwhile.
                                progressBar.setVisibility(View.GONE);
                                work = response.body();
                                // A null body, such as on a non-2xx reply, counts as zero books
                                // and falls through to the "No Books Found" toast.
                                int k = work != null ? work.size() : 0;
                                // Stops here if the fragment is no longer attached, since the
                                // toast and adapter need an activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                if (k >= 1) {
                                    // The keyboard is hidden only when there are results to look
                                    // at.
                                    hideKeyboard(getActivity());
                                    setdata(k);
                                } else {
                                    Toast.makeText(getActivity(), "No Books Found", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull retrofit2.Call<List<LibrarySearchModel>> call, @NonNull Throwable t) {
                                progressBar.setVisibility(View.GONE);
                                // Uses the static context so the toast can still show if the
                                // fragment has been detached.
                                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
                            }

                        });
                    }
                }
            });
        }
        return view;
    }

    /**
     * With k = 3 the label reads "3 Record(s) Found"; each search builds a fresh adapter over the
     * current `work` list.
     */
    private void setdata(int k) {
        textView.setVisibility(View.VISIBLE);
        String s1 = k + " Record(s) Found";
        textView.setText(s1);
        librarySearchAdapter = new LibrarySearchAdapter(getActivity(), work);
        recyclerView.setAdapter(librarySearchAdapter);
    }
    /**
     * Helpers
     * when this function call keyboard get hide from current view
     */
    public static void hideKeyboard(Activity activity) {
        // The content root supplies a window token for the input method manager; flag 0 requests a
        // plain hide.
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
