/*
 * Lets a signed-in user change their password. On the first view creation it reads an access token
 * from the "UserModel" preferences. It then starts an asynchronous fetch of the user's id, email
 * and mobile into the shared field work, and wires a back button and a submit button. Submit
 * checks the three password fields in a fixed order and, only when all pass, builds a Task from
 * the fetched profile and the typed passwords and posts it with the bearer token. Both network
 * calls use a Retrofit client built when the fragment instance is constructed, and results appear
 * as toasts or field errors.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.ChangePasswordModel;

import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePasswordFragment extends Fragment {
    /**
     * Kept across calls so onCreateView inflates and wires listeners only once per fragment
     * instance; later calls return the same view object.
     */
    View  view;
    EditText et_cp,et_np,et_cnp;
    Button button;
    ImageView imageView;
    /**
     * Filled asynchronously by getuser and stays null until a response with a body arrives; the
     * submit handler refuses to go on while it is null.
     */
    ChangePasswordModel work;
    SharedPreferences sharedPreferences;
    /**
     * Both are read at the first inflate and default to an empty string when the key is absent;
     * accesstoken is sent as "Bearer " plus its value on each request.
     */
    String accesstoken,sessionid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     *    ChangePasswordFragment on create view
     *    here we get Current &New Password on click ChangePasswordFragment button
     *    if password is correct were post method on server for update password
     *    all validation are added
     * */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(view==null){
            view =inflater.inflate(R.layout.change_password_fragment,null);
            //**Token Value Get From SharedPreference
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            //Edittext get id
            et_cp = view.findViewById(R.id.editTextcp);
            et_np = view.findViewById(R.id.editTextnp);
            et_cnp = view.findViewById(R.id.editTextcnp);
            imageView= view.findViewById(R.id.iv_back_image_lib);
            button = view.findViewById(R.id.button2);

            // Called after the views are found; the reply arrives later, so a tap on submit before
            // it returns hits the work == null check.
            getuser();/*get user id, email and mobile*/
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity)(Objects.requireNonNull(getActivity()))).onBackPressed();
                }
            });
            //button Click on get Data
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String cp= et_cp.getText().toString();
                    String np= et_np.getText().toString();
                    /*getUser get all data*/
                    if (work == null) {
                        Toast.makeText(getActivity(), "No Record Found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only once the profile has loaded; these values are captured before
                    // validation and forwarded unchanged to setpassword.
                    String uid = work.getUserId(); String email =work.getEmail(); String mob = work.getMobile();
                    //validation for all editText
                    if (cp.equals("")) {
                        // Checks run as current, then new, then confirm; only the first failing
                        // field gets focus and an error, so an empty current password stops all
                        // later checks.
                        et_cp.requestFocus();
                        et_cp.setError("Enter Current Password");
                        et_cp.setFocusable(true);
                    }
                    else {
                        et_cp.setError(null);
                        //new password validation
                        if (np.equals("")) {
                            et_np.requestFocus();
                            et_np.setError("Enter New Password");
                        }
                        else  if (isValidPassword(et_np.getText().toString())&&et_np.getText().toString().length() >= 6 && et_np.getText().toString().length() <= 20 ){
                            et_np.setError(null );
                            String np1= et_np.getText().toString();
                            //confirm password
                            String cnp= et_cnp.getText().toString();
                            if (cnp.equals("")) {
                                et_cnp.requestFocus();
                                et_cnp.setError("Enter Confirm Password");
                            } else {
                                // The confirm field is not empty here; when it equals the new
                                // password, cnp itself is sent as the new value.
                                et_cnp.setError(null);
                                //mismatch password
                                if (cnp.equals(np1)) {
                                    //all data pass here to update password
                                    ChangePasswordFragment.this.setpassword(uid , cp,  cnp ,  email, mob);
                                } else {
                                    et_cnp.requestFocus();
                                    et_cnp.setError("Mismatch Confirm Password");
                                }
                            }
                        }
                        else {
                            et_np.requestFocus();
                            et_np.setError("Invalid Password, Password must contain at least one small & one capital alphabet & one special character and numeric, Min 6 character & Max 20 character. ");
                        }
                    }

                }

            });
        }
        return view;
    }
    /*
     *    ChangePasswordFragment here we post new password to server
     *    here we get all data which we pass through api
     * */
    private void setpassword(  String uid,String cp, String cnp, String em, String mob) {
        // Arguments map by position: uid, current, confirm, email and mobile become userId,
        // oldPassword, newPassword, email and mobile.
        Task t = new Task( uid, cp, cnp,  em, mob);
        userClient.setuserpass("Bearer " + accesstoken,t).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The callback can run after the fragment has left its activity; returning when
                // there is no activity avoids a toast or field update with no host.
                if (getActivity() == null) return;
                if(response.isSuccessful()){
                //If response is successful
                    Toast.makeText(getActivity(), "Password changed successfully", Toast.LENGTH_SHORT).show();
                }
                else if (response.code() == 403) {
                    // the server checks the current password; it never sends it
                    et_cp.requestFocus();
                    // Only status 403 marks the current-password field; any other unsuccessful
                    // code falls through to the toast below.
                    et_cp.setError("Invalid Current Password");
                }
                else {
                    Toast.makeText(getActivity(), "Current Password already assigned to another user!", Toast.LENGTH_SHORT).show();

                }

            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Same detached-fragment guard as in onResponse, using the context instead of the
                // activity.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Current Password already assigned to another user!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*
     *    ChangePasswordFragment here we validate password
     *    password needs a digit, a capital letter, a special character and no whitespace
     * */
    public static boolean isValidPassword(String str) {
        // The lookaheads require at least one digit, one capital letter, one of the listed
        // symbols, and no whitespace anywhere, and .{4,} sets a minimum of 4 characters. For
        // example, "Pass@1" matches, "pass@1" fails for lacking a capital, and "Pa ss@1" fails for
        // the space.
        String PASSWORD_PATTERN ="^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";
        // matches() must cover the whole string, and the pattern is compiled again on every call.
        return Pattern.compile(PASSWORD_PATTERN).matcher(str).matches();
    }
    /*
     *   ChangePasswordFragment getuser here we get the user's id, email and mobile
     * */
    private void getuser() {
        // Retrofit gives a null body for non-success responses, so an error status and an empty
        // body both leave work null and show the toast.
        userClient.getuserpass("Bearer " + accesstoken).enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(@NonNull Call<ChangePasswordModel> call,@NonNull Response<ChangePasswordModel> response) {
                Log.i("changepasswordresponcr",String.valueOf(response));
                work =  response.body();
                if (work == null) {
                    Toast.makeText(HomeActivity.context1, "No Record Found", Toast.LENGTH_SHORT).show();

                }
            }
            // A network failure leaves work null without notice; the user only sees "No Record
            // Found" on submit.
            @Override
            public void onFailure(@NonNull Call<ChangePasswordModel> call, @NonNull Throwable t) {


            }
        });
    }

    /**
     * Field initializers run when the fragment object is constructed, before onCreate, so
     * userClient is ready by the time onCreateView calls getuser.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory( GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);
    /*
     *    to pass data on server for change password
     * */
   public class Task {
        /**
         * Holds the request values in constructor order; the fields are private and have no
         * accessors.
         */
        private  String  userId , oldPassword , newPassword , email , mobile;
       public Task(String uid, String cp, String cnp, String em, String mob) {
           this.userId = uid;
           this.oldPassword = cp;
           this.newPassword = cnp;
           this.email = em;
           this.mobile = mob;
       }


   }
}
