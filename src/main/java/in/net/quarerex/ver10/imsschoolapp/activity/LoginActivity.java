/*
 * The button handler validates the input and calls login. On a token, login stores it and chains
 * getUserDetails, which writes the profile keys and the chat Session, then opens HomeActivity and
 * closes this activity. Every failure path ends in refused, which re-enables the button that login
 * disabled, so at most one request is in flight at a time.
 */
package in.net.quarerex.ver10.imsschoolapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The launcher: logs in with user id and password, keeps the token and the user's details in the
 * SharedPreferences file "UserModel" that every screen reads, then opens HomeActivity.
 */
public class LoginActivity extends AppCompatActivity {
    EditText editTextUserId, editTextPassword;
    Button buttonLogin;
    TextView textViewMessage;
    SharedPreferences sharedPreferences;

    /**
     * Built during field initialisation, once per activity instance; retrofit.create needs
     * UserClient to be an interface.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sharedPreferences = getSharedPreferences("UserModel", Context.MODE_PRIVATE);
        editTextUserId = findViewById(R.id.editTextUserId);
        editTextPassword = findViewById(R.id.editTextPassword);
        textViewMessage = findViewById(R.id.textViewMessage);
        buttonLogin = findViewById(R.id.buttonLogin);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is trimmed, but the password is taken exactly as typed, so leading
                // or trailing spaces remain part of it.
                String userName = editTextUserId.getText().toString().trim();
                String password = editTextPassword.getText().toString();
                if (userName.equals("")) {
                    editTextUserId.setError("Enter User Id");
                    editTextUserId.requestFocus();
                } else if (password.equals("")) {
                    editTextPassword.setError("Enter Password");
                    editTextPassword.requestFocus();
                } else {
                    login(userName, password);
                }
            }
        });
    }

    private void login(String userName, String password) {
        // Stays disabled until refused runs or the activity finishes, so repeated taps cannot
        // start a second login.
        buttonLogin.setEnabled(false);
        // Clears the previous attempt's error before the new request.
        textViewMessage.setText("");
        userClient.login(userName, password, "password").enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                UserModel userModel = response.body();
                // All three checks are needed, because a 2xx reply can still lack a body or a
                // token, and such a reply is handled as a refusal.
                if (response.isSuccessful() && userModel != null && userModel.getAccess_token() != null) {
                    // Stored before the details call, so the token is kept even if that call
                    // fails. apply writes to disk in the background but updates the in-memory
                    // preferences at once.
                    sharedPreferences.edit().putString("accesstoken", userModel.getAccess_token()).apply();
                    getUserDetails(userModel.getAccess_token());
                } else {
                    String message = "Login failed";
                    try {
                        // For a 2xx reply without a token, errorBody() is null, the
                        // NullPointerException lands in the catch, and the message stays "Login
                        // failed". For a 4xx reply carrying error_description, that text is shown
                        // instead.
                        UserModel error = new Gson().fromJson(response.errorBody().charStream(), UserModel.class);
                        if (error != null && error.getError_description() != null) {
                            message = error.getError_description();
                        }
                    } catch (Exception e) {
                        // the body is not the token service's error; the plain message stays
                    }
                    refused(message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                // Reached when no HTTP reply arrives at all, as opposed to a refusal by the
                // server.
                refused("Unable to reach the server");
            }
        });
    }

    /*
     *  the keys below are the ones the screens read from "UserModel"
     * */
    private void getUserDetails(String accesstoken) {
        // The stored token is sent in the Bearer scheme of the Authorization header.
        userClient.getuserdetails("Bearer " + accesstoken).enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailModel> call, @NonNull Response<UserDetailModel> response) {
                UserDetailModel user = response.body();
                if (!response.isSuccessful() || user == null) {
                    refused("Unable to load the user's details");
                    return;
                }
                String staffName = user.getStaff_FIRSTNAME() + " " + user.getStaff_LASTNAME();
                String studentName = user.getFirstName() + " " + user.getLastName();
                // A non-null studentId marks a student or family login, and any other login is
                // treated as staff. This flag chooses which of each pair of fields is kept under
                // anumber, stname and dob.
                boolean student = user.getStudentId() != null;
                // apply is enough, because HomeActivity opens the same "UserModel" preferences,
                // and within the process the same instance already holds these values in memory.
                sharedPreferences.edit()
                        .putString("sessionid", user.getSchoolsessionId())
                        .putString("sectionid", user.getSectionId())
                        .putString("usertype", user.getUserType())
                        .putInt("countryid", user.getCountryId())
                        .putString("afficode", user.getAffiliationCode())
                        // staff photos are coded "T" + this code (CropImageFragment), as the chat screens build them
                        .putString("anumber", student ? user.getAdmissionNumber() : user.getStaffcode())
                        .putString("classname", user.getClassName())
                        .putString("stname", student ? studentName : staffName)
                        .putString("dob", student ? user.getDob() : user.getStaff_DATEOFBIRTH())
                        .putString("fnumber", user.getFatherMobileNumber())
                        .putString("mnumber", user.getMotherMobileNumber())
                        .putString("email", user.getEmailId())
                        .putString("mmname", studentName)
                        .putString("studentId", user.getStudentId())
                        .putString("staffid", user.getStaffid())
                        .putString("staffName", staffName)
                        .apply();
                // the sender of the chat screens: the family speaks as the student, staff by their role
                Session session = new Session(LoginActivity.this);
                session.setbyName(student ? studentName : staffName);
                session.setstudenttname(studentName);
                session.setadmissionno(user.getAdmissionNumber());
                session.setbyCode(student ? user.getAdmissionNumber() : user.getStaffcode());
                // Worked cases for staff: IsClassTeacher "1" gives "class teacher"; any other
                // value with a non-empty classlist gives "subject teacher"; with neither, the
                // label is "administrator".
                session.setbyProfile(student ? "STUDENT" : "1".equals(user.getIsClassTeacher()) ? "class teacher"
                        : user.getClasslist() != null && user.getClasslist().length > 0 ? "subject teacher" : "administrator");
                // the inboxes read the session's first year ("2026" of "2026-2027") as getcurrentSession
                session.setcurrentSession(user.getSchoolSession().substring(0, 4));
                // Runs only after the preference writes and the Session are complete. finish takes
                // the login form off the task, so back from HomeActivity does not return to it.
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            public void onFailure(@NonNull Call<UserDetailModel> call, @NonNull Throwable t) {
                refused("Unable to load the user's details");
            }
        });
    }

    /**
     * The single exit for every failure: it re-enables the button and shows the reason both inline
     * and as a toast.
     */
    private void refused(String message) {
        buttonLogin.setEnabled(true);
        textViewMessage.setText(message);
        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
