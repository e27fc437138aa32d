/*
 * Declares one Retrofit GET that sends a school name as a query parameter and expects a
 * SchoolNameModel.
 */
package in.net.quarerex.ver10.imsschoolapp.interfaces;

import in.net.quarerex.ver10.imsschoolapp.model.SchoolNameModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyClass {


    @GET("api/PasswordRec?")
    Call<SchoolNameModel> schname(
            @Query("SchoolName") String SchoolName
    );


}
