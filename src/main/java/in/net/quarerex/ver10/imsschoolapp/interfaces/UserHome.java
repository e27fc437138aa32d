/*
 * Declares one Retrofit GET to /api/UserModel that sends the caller's token as Authorization and
 * expects a list of UserDetailModel.
 */
package in.net.quarerex.ver10.imsschoolapp.interfaces;

import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface UserHome {

    @GET("/api/UserModel")
    Call<List<UserDetailModel>> getuserdetails(
            @Header("Authorization") String Token

    );
}
