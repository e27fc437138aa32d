/*
 * Loads one student's health record from the REST service and fills a read-only form. onCreateView
 * builds the view once, reads the token, student name and birth date from the "UserModel"
 * preferences, and starts gethealthdetails. The response callback hides the progress bar and
 * passes a non-null body to sethealthdetails, which writes each value into its TextView. Name and
 * birth date come from preferences, not from the response. The back image hands off to
 * HomeActivity.onBackPressed.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.HealthModel;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HealthStatsFragment extends Fragment {
    SharedPreferences sharedPreferences;
    String accesstoken, stname, dob;
    private RecyclerView recyclerView;
    public TextView textage, textbg, textheight, textweight, textvr, textvl, textdob, textoral, textdental, textremark, textother, textstname;
    ImageView imageView;
    ProgressBar progressBar;
    HealthModel work;
    AddFragmentCallBackNew addFragmentCallBackNew;


    /**
     * Each instance builds its own Retrofit client with a fixed base URL and a Gson converter for
     * the HealthModel reply.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/").addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);
    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fetch is started only on this first call, so returning to the fragment with its
        // cached view shows the earlier data without a new request.
        if (view == null) { //Response only first time load
            view = inflater.inflate(R.layout.health_fragment, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            stname = sharedPreferences.getString("stname", "");
            dob = sharedPreferences.getString("dob", "");
            textstname = view.findViewById(R.id.tv_stname);
            textdob = view.findViewById(R.id.textdob);
            textage = view.findViewById(R.id.textage);
            textbg = view.findViewById(R.id.textbloodg);
            textheight = view.findViewById(R.id.textheight);
            textweight = view.findViewById(R.id.textweight);
            textvr = view.findViewById(R.id.textvr);
            textvl = view.findViewById(R.id.textvl);
            textoral = view.findViewById(R.id.textoral);
            textdental = view.findViewById(R.id.textDental);
            textremark = view.findViewById(R.id.textremarks);
            textother = view.findViewById(R.id.textothers);
            progressBar = view.findViewById(R.id.progressBarhealth);
            imageView = view.findViewById(R.id.iv_back_image_health);

            // The host must be a HomeActivity; requireNonNull throws NullPointerException if the
            // fragment has no activity when tapped.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();

                }
            });
            gethealthdetails();
        }
        return view;
    }

    private void gethealthdetails() {

        // The only request parameter is the stored token in a Bearer header, so the service
        // chooses the record from the token.
        Call<HealthModel> call = userClient.gethealth("Bearer " + accesstoken);
        call.enqueue(new Callback<HealthModel>() {
            @Override
            public void onResponse(Call<HealthModel> call, Response<HealthModel> response) {
                // The bar is hidden on every outcome, whether success, empty body or failure.
                progressBar.setVisibility(View.GONE);
                work = response.body();
                // Retrofit gives a null body for non-2xx replies, so those also end here; the
                // toast shows only while an activity is attached.
                if (work != null) {
                    sethealthdetails(work);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HealthModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Uses the static context, so the toast can show even after the fragment has been
                // detached.
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sethealthdetails(@NonNull HealthModel work) {

        textstname.setText(stname);
        textdob.setText(dob);
        // The age field is filled from getAnaemia.
        textage.setText(work.getAnaemia());
        textbg.setText(work.getBloodGroupDesc());

        // Height and weight are ints, so they are joined with "" before display. Passing an int
        // straight to setText would be taken as a string resource id.
        int height = work.getHeight();
        int weight = work.getWeight();
        textheight.setText(height + "");
        textweight.setText(weight + "");

        textvr.setText(work.getVisionright());
        textvl.setText(work.getVisionleft());
        textoral.setText(work.getOralgiene());
        textdental.setText(work.getDentalhealth());
        textremark.setText(work.getDocremarks());
        textother.setText(work.getOthers());
    }


}
