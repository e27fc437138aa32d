/*
 * Shows the current communications for the stored session, fetched from the server into a
 * RecyclerView. The list reloads on first view creation, on every resume, on pull-to-refresh, and
 * whenever a broadcast with action "notificationId" arrives. The new-communication icon opens a
 * different fragment depending on the stored usertype, through the host activity's
 * AddFragmentCallBackNew. The broadcast receiver is created with the view, registered in onResume
 * and unregistered in onDestroyView.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.CurrentCommunicationAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.CurrentCommunicationModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CurrentCommunicationFragment extends Fragment {
    View view;
    RecyclerView messages_view;
    /**
     * Only affiliationcode gets an initial value here; the other strings stay null until
     * onCreateView reads preferences.
     */
    String sessionid,sectionid,usertype,affiliationcode="";
    ProgressBar progressBarCom;
    Session session;
    List<CurrentCommunicationModel> work;
    SharedPreferences sharedPreferences;
    String accesstoken;
    ImageView iv_new_communication,iv_back_image_search;
    AddFragmentCallBackNew addFragmentCallBackNew;
    CurrentCommunicationAdapter currentCommunicationAdapter;
    ImageView attach_file;
    ImageView capture_image;
    SwipeRefreshLayout pullToRefresh;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private final Handler handler = new Handler();
    String criteria;
    /**
     * Uses Retrofit's default HTTP client, so no custom timeouts apply, with the same base URL as
     * the crop screen.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());

    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so this setup, including the first fetch and receiver creation, runs
        // only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_current_communication, null);
            // Preferences are read through the static HomeActivity.context1 rather than this
            // fragment's context.
            sharedPreferences= HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken=sharedPreferences.getString("accesstoken", "");
            sessionid=sharedPreferences.getString("sessionid", "");
            sectionid=sharedPreferences.getString("sectionid", "");
            usertype=sharedPreferences.getString("usertype", "");
            affiliationcode=sharedPreferences.getString("afficode", "");
            messages_view=view.findViewById(R.id.messages_view);
            messages_view.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list stays empty until the first successful response supplies an adapter.
            messages_view.setAdapter(null);
            progressBarCom=view.findViewById(R.id.progressBarCom);
            iv_new_communication=view.findViewById(R.id.iv_new_communication);
            // The host activity must implement AddFragmentCallBackNew, otherwise this cast throws.
            addFragmentCallBackNew=(AddFragmentCallBackNew)getActivity();
            session = new Session(getActivity());
            iv_back_image_search=view.findViewById(R.id.iv_back_image_search);
            pullToRefresh=view.findViewById(R.id.pullToRefresh);

            pullToRefresh.setColorSchemeResources(in.net.quarerex.ver10.imsschoolapp.R.color.green_light);
            pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // reload the current chats
                    getcurrentchat();
                    // Runs right after the request is enqueued, so the refresh spinner hides
                    // before the new data arrives.
                    pullToRefresh.setRefreshing(false);

                }
            });

            iv_back_image_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) requireActivity()).onBackPressed();
                }
            });
            iv_new_communication.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Usertype "1" or "5" opens CommunicationDetailFragment, and "2" to "4" or "6"
                    // to "28" open SearchChatStudentFragment. Any other value, such as "29" or a
                    // missing preference, does nothing.
                    if (usertype.equalsIgnoreCase("1")||usertype.equalsIgnoreCase("5")){
                        Fragment targetFragment=new CommunicationDetailFragment();
                        addFragmentCallBackNew.changeFragment(targetFragment, true, "Select Chat", "Select Chat");
                    }else if (usertype.equalsIgnoreCase("2")||usertype.equalsIgnoreCase("3")||
                            usertype.equalsIgnoreCase("4")||usertype.equalsIgnoreCase("6")||
                            usertype.equalsIgnoreCase("7")||usertype.equalsIgnoreCase("8")||
                            usertype.equalsIgnoreCase("9")||usertype.equalsIgnoreCase("10")||
                            usertype.equalsIgnoreCase("11")||usertype.equalsIgnoreCase("12")||
                            usertype.equalsIgnoreCase("13")||usertype.equalsIgnoreCase("14")||
                            usertype.equalsIgnoreCase("15")||usertype.equalsIgnoreCase("16")||
                            usertype.equalsIgnoreCase("17")||usertype.equalsIgnoreCase("18")||
                            usertype.equalsIgnoreCase("19")||usertype.equalsIgnoreCase("20")||
                            usertype.equalsIgnoreCase("21")||usertype.equalsIgnoreCase("22")||
                            usertype.equalsIgnoreCase("23")||usertype.equalsIgnoreCase("24")||
                            usertype.equalsIgnoreCase("25")||usertype.equalsIgnoreCase("26")||
                            usertype.equalsIgnoreCase("27")||usertype.equalsIgnoreCase("28")
                    ){
                        Fragment targetFragment=new SearchChatStudentFragment();
                        addFragmentCallBackNew.changeFragment(targetFragment, true, "Search Student", "Search Student");
                    }
                }
            });
            // onResume also fetches, so the first display of the screen sends two requests.
            getcurrentchat();
            // Reloads the chat list when a notification broadcast is received
            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, final Intent intent) {
                    try {
                        intent.getStringExtra("REC_ID");
                            getcurrentchat();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };
        }
        return view;
    }

    // Register the broadcast
    @Override
    public void onResume() {
        super.onResume();
        getcurrentchat();
        // Listens for the custom action "notificationId"; the receiver is removed again in
        // onDestroyView.
        getContext().registerReceiver(mRegistrationBroadcastReceiver,new IntentFilter("notificationId"));
    }

    private void getcurrentchat() {
        // Requests with the bearer token, the stored session id and the literal "A".
        userClient.getcurrentchatdata("Bearer "+accesstoken, sessionid,"A")
                .enqueue(new Callback<List<CurrentCommunicationModel>>() {
                    @Override
                    public void onResponse(Call<List<CurrentCommunicationModel>> call, Response<List<CurrentCommunicationModel>> response) {

                        if (response.isSuccessful()) {
                            Log.i("getCurrentchat", String.valueOf(response));
                            work = response.body();
                            // A null body counts as zero entries, which clears the list.
                            int number = work != null ? work .size() : 0;
                            if (number >= 1) {

                                // Each response builds a new adapter, replacing the previous list
                                // entirely rather than merging into it.
                                currentCommunicationAdapter = new CurrentCommunicationAdapter(getActivity(), work,affiliationcode,usertype);
                                messages_view.setAdapter(currentCommunicationAdapter);
                            } else {
                                // Clears the list only while attached to an activity.
                                if (getActivity() != null){
                                    messages_view.setAdapter(null);
                                }
                            }
                            }
                    }
                    @Override
                    public void onFailure(Call<List<CurrentCommunicationModel>> call, Throwable t) {
                        // Only transport failures reach here; a non-2xx response leaves the list
                        // unchanged and shows no message.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "No Chat Found", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
    @Override
    public void onStop() {
        super.onStop();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver registered in onResume, using the fragment's context.
        getContext().unregisterReceiver(mRegistrationBroadcastReceiver);
    }
}
