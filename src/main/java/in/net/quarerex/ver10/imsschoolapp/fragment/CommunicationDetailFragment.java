/*
 * Loads the communication entries for the stored session and section and lists them in a
 * RecyclerView. The first onCreateView reads the login values from the "UserModel" preferences,
 * wires the back icon and starts the request, and onResume starts it again, so the first display
 * sends it twice. The asynchronous callback swaps in a new adapter only when the server returns a
 * non-empty list. The back icon returns to the back stack entry named "Communication" or, if there
 * is none, opens a new CurrentCommunicationFragment under that name.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.CommunicationDetailAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.CommunicationDetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommunicationDetailFragment extends Fragment {

    View view;
    ProgressBar progressBarCom;
    String accesstoken;
    String sessionid;
    String sectionid;
    String usertype;
    String affiliationcode;
    List<CommunicationDetailModel> work1;
    SharedPreferences sharedPreferences;
    CommunicationDetailAdapter communicationDetailAdapter;
    RecyclerView messages_view;
    AddFragmentCallBackNew addFragmentCallBackNew;
    LinearLayout layout1;
    AppBarLayout layout2;
    ImageView iv_back_image_search;
    UserClient userClient;
    ImageView attach_file,capture_image;
    Session session;
    int flag=0,checkradioflag=0;
    String firstId;
    String secondId;
    String thirdId;
    String fourthId;
    String currentdate;
    String criteria,byId="1107",techstaff,sendDate,toId,toName,byName,smspriority;

    public CommunicationDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Field initializers run in textual order before the constructor body, so retrofit is built
     * before the instance initializer below uses it, and userClient is ready before any lifecycle
     * method runs.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://quarerex.com/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    {

        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if(view==null) {

            view = inflater.inflate(R.layout.fragment_communication_detail, null);
            // Missing preference keys default to "", and the request then goes out with a bare
            // "Bearer " header and empty ids.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            affiliationcode = sharedPreferences.getString("afficode", "");

            messages_view = (RecyclerView) view.findViewById(R.id.messages_view);
            messages_view.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list stays empty until the first response with at least one entry sets an
            // adapter.
            messages_view.setAdapter(null);

            progressBarCom = (ProgressBar) view.findViewById(R.id.progressBarCom);
            session =new Session(getActivity());
            iv_back_image_search = (ImageView)view.findViewById(R.id.iv_back_image_search);


            getCommunicationDetails();

            iv_back_image_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity()!=null) {
                        int aa=1;
                        // Walks the back stack from the bottom. popBackStack with flags 0 removes
                        // only the entries above the named one, and setting i to the count ends
                        // the loop after the first match. For example, with the stack [Home,
                        // Communication, Detail] only Detail is popped.
                        for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
                            String Tag = getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
                            if (Tag != null && Tag.equals("Communication")) {
                                aa=0;
                                getActivity().getSupportFragmentManager().popBackStack("Communication", 0);
                                i = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                            }
                        }
                        // aa is still 1 only when no entry is named "Communication", so a fresh
                        // list screen is pushed under that name instead.
                        if(aa!=0) {
                            CurrentCommunicationFragment currentCommunicationFragment = new CurrentCommunicationFragment();
                            addFragmentCallBackNew.changeFragment(currentCommunicationFragment, true, "Communication", "Communication");
                        }
                    }
                }
            });

            // The listener reads this field only when clicked, so assigning it after the listener
            // is registered is enough. The hosting activity must implement AddFragmentCallBackNew,
            // or the cast throws.
            addFragmentCallBackNew = (AddFragmentCallBackNew)getActivity();

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getCommunicationDetails();
    }


    private void getCommunicationDetails() {
        // The token gets the "Bearer " prefix. The ids are sent as the strings read from
        // preferences.
        Call call = userClient.getfirstspinnerdata("Bearer "+accesstoken,sessionid,sectionid,"A");
        call.enqueue(new Callback<List<CommunicationDetailModel>>() {
            @Override
            public void onResponse(Call<List<CommunicationDetailModel>> call, Response<List<CommunicationDetailModel>> response) {
                // Non-success responses are ignored, and whatever list is already shown stays on
                // screen.
                if(response.isSuccessful()){
                    Log.i("communicationDetails",String.valueOf(response));
                    work1 = response.body();
                    int size = 0;
                    if(work1!=null) {
                        size = work1.size();
                    }


                    // A null or empty body keeps the previous adapter. Each non-empty result
                    // replaces the adapter outright rather than updating it.
                    if(work1!=null&&size>=1) {

                        communicationDetailAdapter = new CommunicationDetailAdapter(getActivity(), work1, affiliationcode);

                        messages_view.setAdapter(communicationDetailAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CommunicationDetailModel>> call, Throwable t) {
            }
        });
    }

}
