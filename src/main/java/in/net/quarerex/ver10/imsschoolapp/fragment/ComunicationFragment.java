/*
 * Shows a one-to-one chat between the signed-in user (byId) and another party (toId), both passed
 * in the fragment arguments. The first onCreateView reads the token, session and section from
 * preferences and the sender's name, code and profile from Session, fills the header, and wires
 * the back, send and scroll-to-latest buttons. Sending calls savechat, and on success getchat
 * reloads the whole history and jumps to the newest message. While the fragment is resumed, a
 * broadcast with the action "notificationId" triggers doAutoRefresh, which reloads the history but
 * keeps the user's scroll position. The static Common.byIdRefresh and Common.toIdRefresh are set
 * on creation and resume and cleared in onDestroyView, and doAutoRefresh only runs while they are
 * set.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.ChatAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.ChatFirstSpinnerModel;
import in.net.quarerex.ver10.imsschoolapp.model.CurrentCommunicationModel;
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

public class ComunicationFragment extends Fragment {

    View view;
    UserClient userClient;
    ProgressBar progressBarCom;
    String accesstoken;
    String sessionid;
    String sectionid;
    String usertype;
    ChatFirstSpinnerModel work;
    SharedPreferences sharedPreferences;
    ChatAdapter messageAdapter;
    ListView messages_view;
    ImageButton send_button;
    ImageView iv_back_image_search;
    TextView oncount, editText;
    FloatingActionButton fab;
    TextView textView18;
    ImageView chat_image;
    AddFragmentCallBackNew addFragmentCallBackNew;
    List<Message> work2;
    List<CurrentCommunicationModel> work3;
    String firstId;
    String secondId;
    String thirdId;
    String fourthId;
    String currentdate;
    String sendDate;
    Session session;
    int i;


    /**
     * These defaults are overwritten from the arguments and Session in onCreateView.
     */
    String toProfile = "", toId = "", toCode = "", toName = "";
    String byProfile = "", byId = "", byCode = "", byName = "";
    String[] staffname;
    String imageUri = "";
    private final Handler handler = new Handler();
    boolean isok = false;
    int cameraflag=0,flag=0;
    File f;
    Uri photoURI;
    Integer REQUEST_CAMERA = 1, SELECT_FILE = 0;
    ChatFirstSpinnerModel.Table model;
    ChatFirstSpinnerModel.Table[] table;
    /**
     * Field initializers run in order, so retrofit exists before the instance initializer below
     * creates userClient.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://quarerex.com/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    {

        userClient = retrofit.create(UserClient.class);
    }


    public ComunicationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if(view==null) {
            view = inflater.inflate(R.layout.fragment_comunication, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            session = new Session(getActivity());


            textView18 = (TextView) view.findViewById(R.id.textView18);
            chat_image = (ImageView) view.findViewById(R.id.chat_image);
            // The arguments must carry toId, toName, toProfile, toCode, byId and imageUri. The
            // checks below call methods on these values, so each one must be non-null.
            toId = getArguments().getString("toId");
            toName = getArguments().getString("toName");
            toProfile = getArguments().getString("toProfile");
            toCode = getArguments().getString("toCode");
            byId = getArguments().getString("byId");
            imageUri = getArguments().getString("imageUri");


            session.setOtherId(toId);
            session.setMyId(byId);


            // doAutoRefresh checks these static ids. onResume sets them again and onDestroyView
            // clears them, so they hold values only while this view exists.
            Common.byIdRefresh = byId;
            Common.toIdRefresh = toId;
            Common.tokenRefresh = accesstoken;
            Common.sessionRefresh = sessionid;

            // Both an empty string and the literal text "null" count as missing. Picasso shows the
            // placeholder while the image loads.
            if (!imageUri.equalsIgnoreCase("") && !imageUri.equalsIgnoreCase("null")) {
                Picasso.get()
                        .load(imageUri)
                        .placeholder(R.drawable.no_image_available)
                        .into(chat_image);
            }
            if (!toName.equalsIgnoreCase("") && !toName.equalsIgnoreCase("null")) {
                textView18.setText(toName);
            }

            // savechat passes these through Integer.parseInt, so they must stay numeric strings.
            firstId = "0";
            secondId = "0";
            thirdId = "0";
            fourthId = "0";

            // The date is formatted as day, short month name and year in the default locale. It is
            // computed once, when the view is first created, and reused for every date field
            // savechat sends.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            DateFormat date = new SimpleDateFormat("dd MMM yyyy");
            currentdate = date.format(new Date());


            iv_back_image_search = (ImageView) view.findViewById(R.id.iv_back_image_search);
            messages_view = (ListView) view.findViewById(R.id.messages_view);
            messages_view.setItemsCanFocus(false);
            progressBarCom = (ProgressBar) view.findViewById(R.id.progressBarCom);
            send_button = (ImageButton) view.findViewById(R.id.send_button);
            editText = view.findViewById(R.id.editText);
            oncount = (TextView) view.findViewById(R.id.oncount);
            // Both start hidden. The scroll listener below decides when the jump-to-latest button
            // appears.
            oncount.setVisibility(View.GONE);
            fab = (FloatingActionButton) view.findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
            // These come from Session rather than the arguments. Sending requires all three to be
            // non-empty and not "null".
            byName = session.getbyName();
            byCode = session.getbyCode();
            byProfile = session.getbyProfile();


            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();

            iv_back_image_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs before the null check on getActivity, so it needs the fragment to
                    // be attached.
                    hideKeyboard(getActivity());
                    if (getActivity() != null) {
                        int aa = 1;
                        // Same back stack search as the detail screen: pop down to the entry named
                        // "Communication", otherwise push a new list screen under that name.
                        for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
                            String Tag = getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
                            if (Tag != null && Tag.equals("Communication")) {
                                aa = 0;
                                getActivity().getSupportFragmentManager().popBackStack("Communication", 0);
                                i = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                            }
                        }
                        if (aa != 0) {
                            CurrentCommunicationFragment currentCommunicationFragment = new CurrentCommunicationFragment();
                            addFragmentCallBackNew.changeFragment(currentCommunicationFragment, true, "Communication", "Communication");
                        }
                    }
                }
            });

            send_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Empty text shows a toast. Non-empty text is sent only if all eight party
                    // fields are set and not "null"; otherwise nothing happens and the text stays.
                    // On send the field is cleared at once, and savechat puts the text back if the
                    // request fails.
                    String text = editText.getText().toString();
                    Log.i("devlog", sectionid);
                    if (text.length() > 0) {
                        if (!toId.equalsIgnoreCase("") && !toName.equalsIgnoreCase("") && !toProfile.equalsIgnoreCase("") && !toCode.equalsIgnoreCase("") && !byId.equalsIgnoreCase("") && !byName.equalsIgnoreCase("") && !byProfile.equalsIgnoreCase("") && !byCode.equalsIgnoreCase("") && !toId.equalsIgnoreCase("null") && !toName.equalsIgnoreCase("null") && !toProfile.equalsIgnoreCase("null") && !toCode.equalsIgnoreCase("null") && !byId.equalsIgnoreCase("null") && !byName.equalsIgnoreCase("null") && !byProfile.equalsIgnoreCase("null") && !byCode.equalsIgnoreCase("null")) {
                            savechat(text);
                            editText.setText("");
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please write something", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            messages_view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // totalItemCount - visibleItemCount is the first visible index when the list
                    // is at the bottom. With 20 items and 8 visible, a first index of 5 gives 12 >
                    // 5, so the button shows; a first index of 12 gives 12 == 12, so it hides. Any
                    // other case also hides it.
                    if (totalItemCount - visibleItemCount > firstVisibleItem) {
                        fab.setVisibility(View.VISIBLE);
                    } else if (totalItemCount - visibleItemCount == firstVisibleItem) {
                        fab.setVisibility(View.GONE);
                    } else {
                        fab.setVisibility(View.GONE);
                    }
                }
            });

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getchat rebuilds the list and selects its last row, which brings the user
                    // back to the newest message.
                    getchat();
                }
            });

            // Any broadcast with this action starts a refresh, whatever extras it carries.
            // Exceptions thrown during the refresh are printed and swallowed, so the receiver
            // itself does not throw.
            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        String mRecipient = intent.getStringExtra("REC_ID");
                        doAutoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

        }

        return view;
    }

    /**
     * sessionid, byId, toId and the four ids go through Integer.parseInt. A non-numeric value
     * throws inside the click handler before any request is sent. Every date parameter receives
     * the same currentdate, each paired with false.
     */
    private void savechat(String msg) {
        Call call = userClient.getsavechatdata("Bearer " + accesstoken, 0, Integer.parseInt(sessionid), Integer.parseInt(byId),byName, Integer.parseInt(toId)
                ,toName,msg, false,
                "na", Integer.parseInt(firstId), Integer.parseInt(secondId), Integer.parseInt(thirdId), Integer.parseInt(fourthId)
                ,currentdate, false, currentdate,false,
                currentdate,false, currentdate,false,
                currentdate,false, currentdate,false,
                currentdate    ,0,byProfile, byCode,toProfile,toCode, sectionid,"I");
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // Any successful response with a non-null body triggers a reload. The returned
                // Integer itself is not checked.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        getchat();
                    }
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // On failure the unsent text is put back in the field, unless the fragment has
                // already been detached by the time the callback arrives.
                if (getActivity() != null) {
                    editText.setText(msg);
                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the full conversation between byId and toId and replaces the adapter with a new one
     * built from it.
     */
    public void getchat() {
        Call call = userClient.getchatdata("Bearer " + accesstoken, sessionid, "0", byId, toId , "H");
        call.enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                if (response.isSuccessful()) {
                    work2 = response.body();
                    int size = 0;
                    if (work2 != null) {
                        size = work2.size();
                    }
                    if (work2 != null && size >= 1) {

                        messageAdapter = new ChatAdapter(getActivity(), work2, byName);
                        // Always-scroll transcript mode, together with selecting the last row,
                        // moves the view to the newest message. size is at least 1 here, so the
                        // selected index is never negative.
                        messages_view.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        messages_view.setAdapter(messageAdapter);
                        Parcelable state = messages_view.onSaveInstanceState();
                        messages_view.onRestoreInstanceState(state);
                        messages_view.setSelection(messages_view.getAdapter().getCount() - 1);

                    } else {
                        // An empty or null history clears the list, but only while the fragment is
                        // attached.
                        if (getActivity() != null) {
                            messages_view.setAdapter(null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    ///========================   In App Notification =================================///


    private BroadcastReceiver mRegistrationBroadcastReceiver;

    public static void hideKeyboard(Activity activity) {
        // The window token of the activity's content root identifies the window whose soft
        // keyboard is hidden. This needs a non-null activity.
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onDestroyView clears these ids, but a reused cached view skips onCreateView's setup, so
        // they are restored here.
        Common.byIdRefresh = byId;
        Common.toIdRefresh = toId;
        // The receiver is registered on every resume and unregistered in onDestroyView.
        getContext().registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("notificationId"));
        getchat();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Common.byIdRefresh = "";
        Common.toIdRefresh = "";
        getContext().unregisterReceiver(mRegistrationBroadcastReceiver);
    }


    /**
     * Differs from getchat in two ways: it turns transcript mode off and restores the list's saved
     * state around the adapter swap, so an incoming message does not pull a user reading older
     * messages down to the bottom.
     */
    public void doAutoRefresh() {


        // Runs the request if either id is still set. Both are cleared together, so it does not
        // run while the view is destroyed.
        if (!Common.byIdRefresh.equalsIgnoreCase("") || !Common.toIdRefresh.equalsIgnoreCase("")) {


            Call call = userClient.getchatdata("Bearer " + accesstoken, sessionid, "0", byId, toId, "H");
            call.enqueue(new Callback<List<Message>>() {
                @Override
                public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                    Log.i("rtyrtytyrtyryrtyrtyrty", String.valueOf(response));
                    if (response.isSuccessful()) {
                        work2 = response.body();
                        int size = 0;
                        if (work2 != null) {
                            size = work2.size();
                        }
                        if (work2 != null && size >= 1) {

                            messageAdapter = new ChatAdapter(getActivity(), work2, byName);
                            // The state is captured before the adapter is replaced, so the restore
                            // puts back the position the user had.
                            Parcelable state = messages_view.onSaveInstanceState();
                            messages_view.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                            messages_view.setAdapter(messageAdapter);
                            messages_view.onRestoreInstanceState(state);

                        } else {

                            if (getActivity() != null) {
                                messages_view.setAdapter(null);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Message>> call, Throwable t) {
                    // The toast uses HomeActivity.context1 rather than getActivity, so it can show
                    // even if this fragment is no longer attached.
                    Toast.makeText(HomeActivity.context1, "Error", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
