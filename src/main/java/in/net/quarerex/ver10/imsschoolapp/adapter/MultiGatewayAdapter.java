/*
 * Lists the payment gateway options as images and opens the matching payment screen when one is
 * tapped. A tap matches the option's master id and API name, stores the id in the Session, starts
 * an async request for that gateway's merchant settings, and replaces the fragment container with
 * the gateway's fragment. The request does not wait for the fragment swap. When it succeeds, the
 * callback writes the returned id/value pairs into the Session as merchant id, username, password
 * or secret, so the gateway fragment can read them from there. The bearer token given to the
 * constructor authorises that request.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.fragment.GatewayFragment;
import in.net.quarerex.ver10.imsschoolapp.gatewayFagment.PayuPGFragment;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.MerchantDetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.MultiGatewayOption;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MultiGatewayAdapter extends RecyclerView.Adapter<MultiGatewayAdapter.RecyclerViewHolder> {
    Context mContext;
    Session session;
    UserClient userClient;
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://quarerex.com/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    List<MultiGatewayOption> feedItemList;
    /**
     * masterId and apiName are shared by all rows. Each click overwrites them before it reads
     * them, so they hold only the last tapped option.
     */
    String masterId="";
    String apiName="";
    String mytoken;
    /**
     * Holds the last merchant detail response. Each successful call replaces it.
     */
    List<MerchantDetailModel> list;

    public MultiGatewayAdapter(Context mContext, List<MultiGatewayOption> feedItemList, String mytoken) {
        this.userClient = retrofit.create(UserClient.class);
        this.mContext = mContext;
        this.feedItemList = feedItemList;
        this.mytoken=mytoken;
    }

    @NonNull
    @Override
    public MultiGatewayAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.multi_gateway_item,null);
        MultiGatewayAdapter.RecyclerViewHolder holder=new MultiGatewayAdapter.RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MultiGatewayAdapter.RecyclerViewHolder holder, final int position) {
        // Caching is turned off in both memory and network policy, so every bind loads the image
        // again. The placeholder shows until it arrives.
        Picasso.get().load(feedItemList.get(position).getImages())
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .fit()
                .placeholder(R.drawable.jpg_icon)
                .into(holder.gatewayOptionImage);
        // A new Session is made on every bind. The click listener below uses the one from the most
        // recent bind.
        session=new Session(mContext);

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masterId=feedItemList.get(position).getApiMasterId();
                apiName=feedItemList.get(position).getApiname();
                Log.i("asdfasdsadad",apiName+"_____"+masterId);

                // Both the id and the name must match, and the name is matched in any case. For
                // example, "2" with "payu" opens the PayU screen, while "1" with "PAYU" matches
                // neither branch and the click does nothing.
                if (masterId.equalsIgnoreCase("1") && apiName.equalsIgnoreCase("AIRPAY")) {

                    session.setPayId(masterId);
                    getMerchantDetails(masterId);
                    GatewayFragment gatewayFragment = new GatewayFragment();
                    changeFragment(gatewayFragment, true, "Gateway", "Gateway");

                } else if (masterId.equalsIgnoreCase("2") && apiName.equalsIgnoreCase("PAYU")) {

                    session.setPayId(masterId);
                    getMerchantDetails(masterId);
                    PayuPGFragment payuPGFragment = new PayuPGFragment();
                    changeFragment(payuPGFragment, true, "PayuMoney", "PayuMoney");

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView gatewayOptionImage;
        public CardView card;
        public RecyclerViewHolder(View view) {
            super(view);
            gatewayOptionImage = (ImageView) view.findViewById(R.id.gatewayOptionImage);
            card = (CardView) view.findViewById(R.id.card);
        }

    }

    /**
     * Replaces whatever is in R.id.fragment_container with the given fragment under the given tag.
     * It adds the change to the back stack when asked, so Back returns to the list.
     */
    public void changeFragment(Fragment targetFragmentClass, boolean isBackStack, String backStackName, String tag) {
        // mContext must be a FragmentActivity. Any exception here, a failed cast included, is only
        // printed, so the screen simply does not change.
        try{
            FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();// begin  the transaction

            transaction.replace(R.id.fragment_container, targetFragmentClass, tag);
            if (isBackStack) {
                transaction.addToBackStack(backStackName);
            }
            transaction.commitAllowingStateLoss();
            transaction.commit();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Fetches the key/value settings for one gateway and copies them into the Session. The call is
     * asynchronous, and its callback runs after the fragment swap that follows it.
     */
    public void getMerchantDetails(final String  merchantId) {
        Call<List<MerchantDetailModel>> call = userClient.getMerchantDetail("Bearer "+mytoken, merchantId);
        call.enqueue(new Callback<List<MerchantDetailModel>>() {

            @Override
            public void onResponse(Call<List<MerchantDetailModel>> call, Response<List<MerchantDetailModel>> response) {
                // A response that is not successful is ignored without any message. Only onFailure
                // shows a toast.
                if (response.isSuccessful()) {
                    String apivalue,id;
                    Session session = new Session(mContext);
                    list = response.body();
                    Log.i("tabledata", String.valueOf(list));

                    // Each entry's id picks the Session field for its value. Ids 1 and 6 both set
                    // the merchant id, 3 and 5 set the password, 4 and 7 set the secret, and 2
                    // sets the username. When two entries target one field, the later one in the
                    // list wins. For example, entries with ids "1" then "6" leave the value of "6"
                    // stored. Ids outside 1–7 are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        id= list.get(i).getId();
                        if(id.equalsIgnoreCase("1")){
                            apivalue=list.get(i).getApivalue();
                            session.setmerchantid(apivalue);
                            Log.i("tabledata", String.valueOf(apivalue));
                        }
                        else if(id.equalsIgnoreCase("2")){
                            apivalue=list.get(i).getApivalue();
                            session.setusername(apivalue);
                            Log.i("tabledata", String.valueOf(apivalue));
                        }
                        else if(id.equalsIgnoreCase("3")){
                            apivalue=list.get(i).getApivalue();
                            session.setpassword(apivalue);
                        }
                        else if(id.equalsIgnoreCase("4")){
                            apivalue=list.get(i).getApivalue();
                            session.setsecret(apivalue);
                        }
                        else if(id.equalsIgnoreCase("5")){
                            apivalue=list.get(i).getApivalue();
                            session.setpassword(apivalue);
                        }
                        else if(id.equalsIgnoreCase("6")){
                            apivalue=list.get(i).getApivalue();
                            session.setmerchantid(apivalue);
                            Log.i("tabledata", String.valueOf(apivalue));
                        }
                        else if(id.equalsIgnoreCase("7")){
                            apivalue=list.get(i).getApivalue();
                            session.setsecret(apivalue);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<List<MerchantDetailModel>> call, Throwable t) {
                Toast.makeText(mContext, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
