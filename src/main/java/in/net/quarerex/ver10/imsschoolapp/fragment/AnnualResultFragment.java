/*
 * Shows a download button for an annual result PDF, but only once the server has supplied the
 * file's address and that address has been confirmed to answer. On the first view creation the
 * fragment reads the stored access token, asks the server for the PDF address, and starts
 * CheckFileExistTask with it. That task sends a HEAD request on a background thread and shows or
 * hides the button on the main thread. Tapping the visible button passes the stored address to
 * DownloadTask. The inflated view is cached in a field, so the lookup runs once per fragment
 * instance.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.utility.DownloadTask;

import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnnualResultFragment extends Fragment {
    View view;
    ImageView iv_back;
    Button bt_annualRESULT;
    private String accesstoken;
    private String sessionid;
    /**
     * An empty string means no address is known yet, so a tap that arrives before the server
     * answers does nothing.
     */
    String pdfURL = "";
    String pdfname = "";
    private String usertype;
    SharedPreferences preferences;
    Retrofit.Builder builder;
    Retrofit retrofit;
    UserClient userClient;
    Context context;

    /**
     * Each fragment instance builds its own Retrofit client with a Gson converter, and UserClient
     * calls are made through it.
     */
    public AnnualResultFragment() {
        builder = new Retrofit.Builder()
                .baseUrl("https://app.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view means that coming back to this fragment skips inflation,
        // listener setup and the network request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_annual_result, null);
            context = getContext();
            preferences = getContext().getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            // The empty-string default makes a missing key come back as "" rather than null.
            accesstoken = preferences.getString("accesstoken", "");
            sessionid = preferences.getString("sessionid", "");
            usertype = preferences.getString("usertype", "");
            iv_back = view.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) requireActivity()).onBackPressed();
                }
            });
            bt_annualRESULT = view.findViewById(R.id.bt_annualRESULT);
            // The button stays hidden until CheckFileExistTask reports that the file answers with
            // HTTP 200.
            bt_annualRESULT.setVisibility(View.GONE);
            bt_annualRESULT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!pdfURL.equalsIgnoreCase("")) {
                        new DownloadTask(context, pdfURL);
                    }

                }
            });


            getPdfUrl();
        }
        return view;
    }

    private void getPdfUrl() {

        Call<String> call = userClient.getpdfurl("Bearer " + accesstoken);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Non-2xx responses and network failures leave the button hidden without any
                // message.
                if (response.isSuccessful()) {
                    pdfURL = response.body();
                    if(!pdfURL.equalsIgnoreCase("")){
                        // show the download button only if the file is reachable
                        new CheckFileExistTask().execute(pdfURL);
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

        });

    }

    private class CheckFileExistTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                // This static setting applies to every HttpURLConnection opened afterwards in the
                // process. A 3xx reply therefore stays a 3xx, and it counts as "not found" because
                // only 200 passes.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con =
                        (HttpURLConnection) new URL(urls[0]).openConnection();
                // HEAD fetches only the status and headers, so the check does not download the
                // file body.
                con.setRequestMethod("HEAD");
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        @Override
        protected void onPostExecute(Boolean result) {
            if(result){
                bt_annualRESULT.setVisibility(View.VISIBLE);
            }else{
                bt_annualRESULT.setVisibility(View.GONE);
            }
        }
    }
}
