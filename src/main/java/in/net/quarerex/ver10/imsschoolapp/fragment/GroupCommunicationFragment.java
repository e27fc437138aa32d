/*
 * Shows a group chat between the signed-in user and a target identified by the fragment arguments,
 * loading the whole message list from the REST service into a ListView. onCreateView builds the
 * view once, reads the token and session ids from the "UserModel" preferences, and copies toId and
 * byId into Common.toIdRefresh and Common.byIdRefresh. onResume publishes the ids again, loads the
 * chat and registers a receiver for "notificationId" broadcasts, which reloads the list while
 * keeping the reader's scroll position. onDestroyView clears the shared ids and unregisters that
 * receiver. A floating button shows while the list is not scrolled to its end, and tapping it
 * reloads the chat and jumps to the newest message.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.GroupChatAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.Message;
import in.net.quarerex.ver10.imsschoolapp.utility.Common;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GroupCommunicationFragment extends Fragment {

    View view;
    /**
     * The to* values come from the arguments bundle, while byId comes from the arguments and the
     * other by* values from Session.
     */
    String toProfile = "", toId = "", toCode = "", toName = "";
    String byProfile = "", byId = "", byCode = "", byName = "";
    String firstId, secondId, thirdId, fourthId;
    int i;
    TextView textView18;
    ImageView iv_back_image_search;
    Session session;
    ListView messages_view;
    String currentdate;
    ImageView capture_image;
    ImageView attach_file;
    TextView editText;
    GroupChatAdapter groupChatAdapter;
    SharedPreferences sharedPreferences;
    private final Handler handler = new Handler();
    boolean isok = false;
    Uri photoURI;
    String[] staffname;
    File f;
    ProgressBar progressBarCom;
    String sendDate;
    int cameraflag = 0;
    int flag = 0;
    Integer REQUEST_CAMERA = 1;
    Integer SELECT_FILE = 0;
    List<Message> work2;
    AddFragmentCallBackNew addFragmentCallBackNew;
    FloatingActionButton fab;
    TextView oncount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so all setup and listener wiring runs on the first
        // call only; later calls return the same view as it was left.
        if (view == null) { //Response only first time load
            view = inflater.inflate(R.layout.fragment_group_communication, container, false);
            // HomeActivity.context1 is a static context, so these reads work before this fragment
            // is attached; missing keys read as empty strings.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            textView18 = view.findViewById(R.id.textView18);
            // Arguments are required: the bundle must carry toId, toName, toProfile, toCode and
            // byId, and toName must be non-null for the check below.
            toId = getArguments().getString("toId");
            toName = getArguments().getString("toName");
            toProfile = getArguments().getString("toProfile");
            toCode = getArguments().getString("toCode");
            byId = getArguments().getString("byId");
            // Setting these shared ids marks a chat as open, which is what lets doTheAutoRefresh
            // pass its guard when a broadcast arrives.
            Common.toIdRefresh = toId;
            Common.byIdRefresh = byId;
            // The title is replaced only when the name is neither empty nor the literal text
            // "null", in any letter case.
            if (!toName.equalsIgnoreCase("") && !toName.equalsIgnoreCase("null")) {
                textView18.setText(toName);
            }
            // Day, abbreviated month name and four-digit year, taken from the device clock at
            // first load.
            DateFormat df = new SimpleDateFormat("dd MMM yyyy");
            DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = new Date();
            currentdate = df.format(date);

            session = new Session(getActivity());
            iv_back_image_search = view.findViewById(R.id.iv_back_image_search);
            messages_view = view.findViewById(R.id.messages_view);
            progressBarCom = view.findViewById(R.id.progressBarCom);
            fab=view.findViewById(R.id.fab);
            oncount=view.findViewById(R.id.oncount);
            // Both start hidden; the scroll listener below decides when the button appears.
            fab.setVisibility(View.GONE);
            oncount.setVisibility(View.GONE);


            byName = session.getbyName();
            byCode = session.getbyCode();
            byProfile = session.getbyProfile();

            // The host activity must implement AddFragmentCallBackNew, or this cast throws
            // ClassCastException.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();
            iv_back_image_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    hideKeyboard(getActivity());
                    boolean popGroupChat = true;
                    if (getActivity() != null) {
                        // Looks for a back-stack entry named "Communication". popBackStack with
                        // flag 0 removes the entries above it and leaves that entry on top.
                        // Setting i to the entry count ends the loop after the first match.
                        for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
                            String fragmentTag = getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
                            if (fragmentTag != null && fragmentTag.equals("Communication")) {
                                getActivity().getSupportFragmentManager().popBackStack("Communication", 0);
                                i = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                                popGroupChat = false;
                            }
                        }
                        //communication fragment is not in the back stack so add a new instance
                        if (popGroupChat) {
                            CurrentCommunicationFragment currentCommunicationFragment = new CurrentCommunicationFragment();
                            addFragmentCallBackNew.changeFragment(currentCommunicationFragment, true, "Communication", "Communication");
                        }
                    }
                }
            });

            messages_view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // SHOW THE FAB UNTIL THE END OF THE LIST IS REACHED
                        Log.i("bzxbzxbzxbzx", firstVisibleItem+"__"+visibleItemCount+"__"+totalItemCount);

                        // halo is the first-visible index at which the last row comes into view.
                        // For example, 20 items with 8 visible gives 12, so at index 5 the button
                        // shows, and at index 12 the list is at its end and the button hides.
                        int halo=totalItemCount-visibleItemCount;
                        if(halo>firstVisibleItem)
                        {
                            fab.setVisibility(View.VISIBLE);

                        }
                        else if(halo==firstVisibleItem )
                        {
                            fab.setVisibility(View.GONE);

                        }
                        else
                        {
                            fab.setVisibility(View.GONE);
                        }

                }
            });
            // Reloads the full chat through getgroupChat, which also scrolls to the last message.
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getgroupChat();
                }
            });

            // Any broadcast with the "notificationId" action triggers a refresh. Exceptions are
            // printed to the log, so they never escape onReceive.
            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    try {
                        intent.getStringExtra("REC_ID");
                        doTheAutoRefresh();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        return view;
    }

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    String accesstoken, sessionid, sectionid;
    String usertype;
    /**
     * Each fragment instance builds its own Retrofit client at field initialisation, with a fixed
     * base URL and Gson turning the JSON reply into Message lists.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/").addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    /**
     * Sends the bearer token, the session id, the fixed literals "0" and "G", and the two
     * participant ids. The callback runs on the main thread, so it can update the ListView
     * directly.
     */
    private void getgroupChat() {
        Call<List<Message>> call = userClient.getgroupChatData("Bearer " + accesstoken, sessionid, "0", byId, toId, "G");
        call.enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                // A non-2xx reply changes nothing on screen and shows no message.
                if (response.isSuccessful()) {
                    work2 = response.body();
                    int size = 0;
                    if (null != work2) {
                        size = work2.size();
                    }

                    // A null or empty body clears the list, but only while the fragment still has
                    // an activity.
                    if (size >= 1) {
                        groupChatAdapter = new GroupChatAdapter(getActivity(), work2, byName);
                        // ALWAYS_SCROLL plus selecting the last index puts the newest message in
                        // view; with 15 messages the selection is index 14.
                        messages_view.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        messages_view.setAdapter(groupChatAdapter);
                        Parcelable listState = messages_view.onSaveInstanceState();
                        messages_view.onRestoreInstanceState(listState);
                        messages_view.setSelection(messages_view.getAdapter().getCount() - 1);


                    } else {

                        if (getActivity() != null) {
                            messages_view.setAdapter(null);
                        }

                    }


                }
            }

            // Uses the static context, so the toast can show even after this fragment has been
            // detached.
            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "No Chat Found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs only while at least one shared id is non-empty, which is from onCreateView or onResume
     * until onDestroyView. The request itself uses this fragment's own byId and toId fields.
     */
    private void doTheAutoRefresh() {
        if (!Common.byIdRefresh.equalsIgnoreCase("") || !Common.toIdRefresh.equalsIgnoreCase("")) {
            Call<List<Message>> call = userClient.getgroupChatData("Bearer " + accesstoken, sessionid, "0", byId, toId, "G");
            call.enqueue(new Callback<List<Message>>() {
                @Override
                public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                    if (response.isSuccessful()) {

                        work2 = response.body();
                        int size = 0;
                        if (null != work2) {
                            size = work2.size();
                        }

                        if (size >= 1) {

                            groupChatAdapter = new GroupChatAdapter(getActivity(), work2, byName);
                            // The state is saved before the new adapter replaces the list.
                            // Transcript scrolling is disabled and the state restored afterwards,
                            // so a background refresh leaves the reader where they were instead of
                            // jumping to the bottom.
                            Parcelable listState = messages_view.onSaveInstanceState();
                            messages_view.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                            messages_view.setAdapter(groupChatAdapter);
                            messages_view.onRestoreInstanceState(listState);


                        } else {
                            if (getActivity() != null) {
                                messages_view.setAdapter(null);
                            }
                        }


                    }

                }

                @Override
                public void onFailure(Call<List<Message>> call, Throwable t) {
                    Toast.makeText(HomeActivity.context1, "No Chat Found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //Hides the soft keyboard
    public static void hideKeyboard(@NonNull Activity activity) {
        // The window token comes from the activity's content view; if that view is missing,
        // nothing is hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Use the content view to get a window token
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Runs on every resume, so the chat is fetched again each time and a receiver registration is
     * made each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        Common.toIdRefresh = toId;
        Common.byIdRefresh = byId;
        getgroupChat();
        getContext().registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("notificationId"));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clearing the shared ids makes later doTheAutoRefresh calls skip their request. The cached
     * view field is kept, so a recreated view hierarchy reuses it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Common.toIdRefresh = "";
        Common.byIdRefresh = "";
        getContext().unregisterReceiver(mRegistrationBroadcastReceiver);
    }

}
