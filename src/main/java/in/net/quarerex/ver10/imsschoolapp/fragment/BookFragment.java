/*
 * Shows a list of BookReadModel records for the signed-in user. On the first view creation it
 * reads the saved access token and session id, sends them in one asynchronous request through the
 * Retrofit client built in the constructor, and fills the RecyclerView from the returned list. The
 * inflated view is cached in a field, so the layout setup and the request run only once per
 * fragment instance. The progress bar is hidden when the request ends, whether it succeeds or
 * fails.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.BookReadAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.BookReadModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BookFragment extends Fragment {

    private Context mContext;
    View view;
    Retrofit.Builder builder;
    Retrofit retrofit;
    UserClient userClient;
    SharedPreferences sharedPreferences;
    String accesstoken, sessionid;
    private RecyclerView recyclerView;
    BookReadAdapter bookReadAdapter;
    List<BookReadModel> work;
    ProgressBar progressBar;
    ImageView iv_back_books_read;


    /**
     * Builds the Retrofit client with a Gson converter in the constructor, so userClient is ready
     * before onCreateView issues its request.
     */
    public BookFragment() {
        builder = new Retrofit.Builder()
                .baseUrl("https://campus-portal.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());

        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the empty-result toast in getbookdetails, which shows it only after checking
        // that getActivity() is still non-null.
        this.mContext = context;
    }

    public static BookFragment newInstance(String param1, String param2) {
        BookFragment fragment = new BookFragment();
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
        // Only the first call inflates and fetches. Later calls, such as returning from the back
        // stack, get the cached view back without a new request.
        if (view == null) {
            view = inflater.inflate(R.layout.bookread_fragment, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            // Missing keys fall back to empty strings, so the request would then carry just
            // "Bearer " and an empty session id.
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");

            recyclerView = (RecyclerView) view.findViewById(R.id.recylerviewbook);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // No adapter is set until a non-empty response arrives, so the list stays blank on
            // failure or when there is no data.
            recyclerView.setAdapter(null);

            progressBar = view.findViewById(R.id.progressBarBookRead);
            iv_back_books_read = view.findViewById(R.id.iv_back_books_read);
            iv_back_books_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) getActivity()).onBackPressed();
                }
            });

            getbookdetails();

        }
        return view;
    }

    private void getbookdetails() {
        // The token is prefixed with "Bearer " for the authorization argument. The call is
        // enqueued, so the callbacks below run later on the main thread.
        Call<List<BookReadModel>> listCall = userClient.getbookread("Bearer " + accesstoken, sessionid);
        listCall.enqueue(new Callback<List<BookReadModel>>() {
            @Override
            public void onResponse(Call<List<BookReadModel>> call, Response<List<BookReadModel>> response) {
                progressBar.setVisibility(View.GONE);
                // The HTTP status is not checked here: an error response has a null body, which
                // the size check below counts as zero items and reports as no data.
                work = response.body();
                Log.i("wrerwrerwerwr", String.valueOf(response));

                int size = work != null ? work.size() : 0;

                if (size >= 1) {
                    bookReadAdapter = new BookReadAdapter(getActivity(), work);
                    recyclerView.setAdapter(bookReadAdapter);
                } else {
                    // Skips the toast if the fragment was detached before the response came back.
                    if (getActivity() != null) {
                        Toast.makeText(mContext, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<BookReadModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Fail To Load Data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
