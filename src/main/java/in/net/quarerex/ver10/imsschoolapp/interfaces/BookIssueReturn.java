/*
 * Declares a Retrofit service whose five methods all target the /api/Library path and send the
 * caller's token, unchanged, as the Authorization header. The GET methods differ only in their
 * query parameters and declare lists of library, book or member models as results. The POST
 * returns the raw body. Each method returns an unexecuted Call, which the caller must execute or
 * enqueue. The leading slash resolves each path from the host root of the base URL.
 */
package in.net.quarerex.ver10.imsschoolapp.interfaces;

import in.net.quarerex.ver10.imsschoolapp.model.GetBookModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetLibraryModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetMemberDetailModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookIssueReturn {
    /**
     * Builds the same request as getlibrarydetails, with no query parameters and only the
     * Authorization header.
     */
    @GET("/api/Library")
    Call<List<GetLibraryModel>> getlibdetails(
            @Header("Authorization") String Token

    );

    @GET("/api/Library")
    Call<List<GetLibraryModel>> getlibrarydetails(
            @Header("Authorization") String Token


    );

    @GET("/api/Library")
    Call<List<GetBookModel>> getbookdetails(
            @Header("Authorization") String Token,
            @Query("BookName") String BookName,
            @Query("libraryid") String libraryid,
            @Query("searchOption") String searchOption
    );

    @GET("/api/Library")
    Call<List<GetMemberDetailModel>> getmemberdetails(
            @Header("Authorization") String Token,
            @Query("membercode") String membercode,
            @Query("SessionId") String SessionId
    );

    /**
     * Every value goes into the URL query string, and no body is sent. The Boolean returned is
     * written as true or false, and Retrofit omits any parameter whose value is null. The reply is
     * kept undecoded as a ResponseBody.
     */
    @POST("/api/Library")
    Call<ResponseBody> getreturnetails(
            @Header("Authorization") String Token,
            @Query("bookid1") String bookid1,
            @Query("bookid") String bookid,
            @Query("memberid") String memberid,
            @Query("libraryid") String libraryid,
            @Query("issuedate") String issuedate,
            @Query("duereturndate") String duereturndate,
            @Query("returned") Boolean returned,
            @Query("returndate") String returndate,
            @Query("sessionid") String sessionid,
            @Query("Options") String Options
    );
}
