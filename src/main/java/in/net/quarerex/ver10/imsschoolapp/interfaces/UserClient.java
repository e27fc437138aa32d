/*
 * Declares the school server's HTTP API as a Retrofit interface. Retrofit turns each abstract
 * method into a request whose path, query string, headers and body come from the annotations. Each
 * method returns an unstarted Call, which the caller runs with execute or enqueue, and the
 * configured converter parses the reply into the declared type. Nothing here holds state. Apart
 * from login, forgotpwd, forgotpwdpopup, schname and downloadFile, each method takes the
 * Authorization header value as a plain String, so building it is left to callers. Many methods
 * share a path and differ only in their query names and the Options value they send.
 */
package in.net.quarerex.ver10.imsschoolapp.interfaces;

import in.net.quarerex.ver10.imsschoolapp.fragment.ChangePasswordFragment;
import in.net.quarerex.ver10.imsschoolapp.model.AssignmentTitleModel;
import in.net.quarerex.ver10.imsschoolapp.model.AttendanceAnalysisModel;
import in.net.quarerex.ver10.imsschoolapp.model.AttendanceModel;
import in.net.quarerex.ver10.imsschoolapp.model.BookReadModel;
import in.net.quarerex.ver10.imsschoolapp.model.BusRouteListModel;
import in.net.quarerex.ver10.imsschoolapp.model.ChangePasswordModel;
import in.net.quarerex.ver10.imsschoolapp.model.CheckSiblingDetail;
import in.net.quarerex.ver10.imsschoolapp.model.CircularModel;
import in.net.quarerex.ver10.imsschoolapp.model.ClassListModel;
import in.net.quarerex.ver10.imsschoolapp.model.CommunicationDetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.ConsentReportModel;
import in.net.quarerex.ver10.imsschoolapp.model.CurrentCommunicationModel;
import in.net.quarerex.ver10.imsschoolapp.model.DownloadStudentModel;
import in.net.quarerex.ver10.imsschoolapp.model.ExamResultModel;
import in.net.quarerex.ver10.imsschoolapp.model.ExamStdResultModel;
import in.net.quarerex.ver10.imsschoolapp.model.ExamTermModel;
import in.net.quarerex.ver10.imsschoolapp.model.FeeDefaulterStudentModel;
import in.net.quarerex.ver10.imsschoolapp.model.FeeLedgerModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetBookModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetExamTermModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetGradeModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetLibraryModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetMemberDetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetPolicyModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetStudentListModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetTermSubjectIdModel;
import in.net.quarerex.ver10.imsschoolapp.model.HealthModel;
import in.net.quarerex.ver10.imsschoolapp.model.HomeworkPendingModel;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardBloodGroup;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardClass;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardDetails;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardSection;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardStoppage;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardStudentDetail;
import in.net.quarerex.ver10.imsschoolapp.model.ImageSliderModel;
import in.net.quarerex.ver10.imsschoolapp.model.LeaveReportModel;
import in.net.quarerex.ver10.imsschoolapp.model.LibrarySearchModel;
import in.net.quarerex.ver10.imsschoolapp.model.MarkAttendanceModel;
import in.net.quarerex.ver10.imsschoolapp.model.MerchantDetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.Message;
import in.net.quarerex.ver10.imsschoolapp.model.MiscMasterAdapterModel;
import in.net.quarerex.ver10.imsschoolapp.model.MiscReportModel;
import in.net.quarerex.ver10.imsschoolapp.model.MiscStudentDetailsModel;
import in.net.quarerex.ver10.imsschoolapp.model.MiscStudentModel;
import in.net.quarerex.ver10.imsschoolapp.model.MultiGatewayOption;
import in.net.quarerex.ver10.imsschoolapp.model.NotificationModel;
import in.net.quarerex.ver10.imsschoolapp.model.NotificationPendingModel;
import in.net.quarerex.ver10.imsschoolapp.model.OnlineFeePayOption;
import in.net.quarerex.ver10.imsschoolapp.model.SaveStudentModel;
import in.net.quarerex.ver10.imsschoolapp.model.SchoolNameModel;
import in.net.quarerex.ver10.imsschoolapp.model.SectionListModel;
import in.net.quarerex.ver10.imsschoolapp.model.SelectiveUploadsModel;
import in.net.quarerex.ver10.imsschoolapp.model.SmsModel;
import in.net.quarerex.ver10.imsschoolapp.model.StaffDesignationModel;
import in.net.quarerex.ver10.imsschoolapp.model.StaffDetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.StaffNotOkModel;
import in.net.quarerex.ver10.imsschoolapp.model.Staffdailyreport_model;
import in.net.quarerex.ver10.imsschoolapp.model.StudentCredentialModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentExamResultModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentNotiModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.Sub_Noti_Model;
import in.net.quarerex.ver10.imsschoolapp.model.SubjectModel;
import in.net.quarerex.ver10.imsschoolapp.model.SubjectWiseClassModel;
import in.net.quarerex.ver10.imsschoolapp.model.TermStudentListModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * There are no fields or default methods, so the implementation has to come from a Retrofit
 * instance. Its base URL is prefixed to each relative path below. Its converters decide how
 * String, Integer and model results are read, while ResponseBody results come back raw.
 */
public interface UserClient {


    /**
     * This is a form-encoded POST to the token path, with a body like
     * userName=...&password=...&grant_type=..., the shape of an OAuth 2.0 password-grant request.
     * Retrofit leaves out any field whose value is null, so a null grant still sends the other two
     * fields. The Accept header asks for a JSON reply.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("token")
    Call<UserModel> login(@Field("userName") String username, @Field("password") String password,
                          @Field("grant_type") String grant);

    /**
     * It needs no Authorization header, so it can run with no credentials at all. Query values are
     * URL-encoded, and a null value drops that parameter instead of sending it empty. For example,
     * UserId=42, Mobile=null and options=1 sends UserId and options but no Mobile.
     */
    @GET("api/PasswordRec?")
    Call<String> forgotpwd(@Query("UserId") String userId, @Query("Mobile") String mobile,
                           @Query("options") String options);

    /**
     * This builds exactly the same request as forgotpwd: same path, same three query names and
     * same String reply. Only the Java name tells the two apart.
     */
    @GET("api/PasswordRec?")
    Call<String> forgotpwdpopup(@Query("UserId") String userId, @Query("Mobile") String mobile,
                                @Query("options") String options);

    /**
     * This is a form-encoded POST of a single devicetoken field to api/User. Of the three api/User
     * methods, it is the only one with a form body. The raw ResponseBody it returns must be closed
     * by whoever reads it.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST("api/User")
    Call<ResponseBody> devicetoken(@Header("Authorization") String pass, @Field("devicetoken") String devicetoken);

    /**
     * This is a GET on api/User with no query, so the header value is its only input. If that
     * value is null, Retrofit omits the header entirely rather than sending it empty.
     */
    @GET("api/User")
    Call<UserDetailModel> getuserdetails(@Header("Authorization") String pass);


    /**
     * This POST has no body parameter, so Retrofit sends a zero-length body. Compared with
     * devicetoken, the request differs only in lacking the devicetoken form field.
     */
    @POST("api/User")
    Call<ResponseBody> usertoken(@Header("Authorization") String s);


    @Headers("Accept:application/json")
    @POST("api/ChangePassword")
    Call<ResponseBody> setuserpass(@Header("Authorization") String pass, @Body ChangePasswordFragment.Task task);

    /**
     * This reads the same api/ChangePassword path that setuserpass posts to. Here the header is
     * the only input.
     */
    @GET("api/ChangePassword")
    Call<ChangePasswordModel> getuserpass(@Header("Authorization") String pass);

    /**
     * getNotificationPending and getcriteria send this identical set of nine query names to
     * api/Consent. So one request shape is parsed into three different model types, and only the
     * values passed, Options above all, tell these requests apart. Filters passed as null drop out
     * of the URL.
     */
    @GET("api/Consent")
    Call<List<HomeworkPendingModel>> getHomeWorkPending(@Header("Authorization") String pass,
                                                        @Query("SessionID") String sessionId,
                                                        @Query("ClassId") String classId,
                                                        @Query("SectionId") String sectionId,
                                                        @Query("Criteria") String criteria,
                                                        @Query("Subject") String subject,
                                                        @Query("Title") String title,
                                                        @Query("FromDate") String fromDate,
                                                        @Query("ToDate") String toDate,
                                                        @Query("Options")String options);

    /**
     * The query names match getHomeWorkPending, but the reply is read as NotificationPendingModel
     * entries. FromDate and ToDate are passed through untouched, so their text format is up to the
     * caller.
     */
    @GET("api/Consent")
    Call<List<NotificationPendingModel>> getNotificationPending(@Header("Authorization") String s,
                                                                @Query("SessionID") String sessionId,
                                                                @Query("ClassId") String classId,
                                                                @Query("SectionId") String sectionId,
                                                                @Query("Criteria") String criteria,
                                                                @Query("Subject") String subject,
                                                                @Query("Title") String title,
                                                                @Query("FromDate") String fromDate,
                                                                @Query("ToDate") String toDate,
                                                                @Query("Options") String options);

    /**
     * This posts a text-only circular. All fifteen values travel in the query string and the body
     * is empty, so long Title or WorkDesc text is percent-encoded into the URL (a space becomes
     * %20). Boolean wrappers are dropped when null and otherwise sent as true or false. Java names
     * such as type and typid matter only locally; the annotation names are what go on the wire.
     * Nothing here ties isFile to whether parts are attached.
     */
    @Headers("Accept:application/json")
    @POST("api/Circular")
    Call<ResponseBody> getCirculartext(@Header("Authorization") String pass, @Query("staffName")
            String staff, @Query("CircularId") String cicId,
                                       @Query("SessionID") String Session,
                                       @Query("CircularTypeId") String type,
                                       @Query("CircularType") String typid,
                                       @Query("CLASSID") String classid,
                                       @Query("SECTIONID") String section,
                                       @Query("Title") String title,
                                       @Query("WorkDesc") String desc,
                                       @Query("isFile") Boolean file,
                                       @Query("isVisibleStd") Boolean isVisibleStd,
                                       @Query("isVisibleStaff") Boolean isVisibleStaff,
                                       @Query("EntryDate") String entfate,
                                       @Query("EntryMonth") String entfmonth,
                                       @Query("Options") String option
    );

    @Multipart
    @POST("api/Circular")
    Call<ResponseBody> getCircularfile(@Header("Authorization") String pass,
                                       @Query("staffName") String staff,
                                       @Query("CircularId") String cicId,
                                       @Query("SessionID") String Session,
                                       @Query("CircularTypeId") String type,
                                       @Query("CircularType") String typid,
                                       @Query("CLASSID") String classid,
                                       @Query("SECTIONID") String section,
                                       @Query("Title") String title,
                                       @Query("WorkDesc") String desc,
                                       @Query("isFile") Boolean file,
                                       @Query("isVisibleStd") Boolean isVisibleStd,
                                       @Query("isVisibleStaff") Boolean isVisibleStaff,
                                       @Query("EntryDate") String entfate,
                                       @Query("EntryMonth") String entfmonth,
                                       @Query("Options") String option,
                                       @Part List<MultipartBody.Part> list);


    /**
     * This POST to api/Consent carries thirteen query parameters and Retrofit sends an empty body.
     * Dates go as unchanged strings, and ISFILE is sent as true or false, or left out when null.
     * deleteitem posts to the same path with four of these names, so its smaller parameter set and
     * its Options value set it apart.
     */
    @POST("api/Consent")
    Call<ResponseBody> uploadconsenttext(@Header("Authorization") String pass,
                                         @Query("staffName") String staff,
                                         @Query("CONSENTID") String CONSENTID,
                                         @Query("CONSENTTYPEID") String CONSENTTYPEID,
                                         @Query("TYPENAME") String TYPENAME,
                                         @Query("SESSIONID") String SESSIONID,
                                         @Query("CLASSID") String CLASSID,
                                         @Query("SECTIONID") String SECTIONID,
                                         @Query("CONSENTSTARTDATE") String CONSENTSTARTDATE,
                                         @Query("CONSENTENDDATE") String CONSENTENDDATE,
                                         @Query("ISFILE") Boolean ISFILE,
                                         @Query("CONSENTTITLE") String CONSENTTITLE,
                                         @Query("CONSENTDESCRIPTION") String CONSENTDESCRIPTION,
                                         @Query("Options") String Options);


    /**
     * This sends the same thirteen query parameters as uploadconsenttext, with the parts as a
     * multipart body. As with getCircularfile, the list must hold at least one part or the request
     * fails to build.
     */
    @Multipart
    @POST("api/Consent")
    Call<ResponseBody> uploadconsentfile(@Header("Authorization") String pass,
                                         @Query("staffName") String staff,
                                         @Query("CONSENTID") String CONSENTID,
                                         @Query("CONSENTTYPEID") String CONSENTTYPEID,
                                         @Query("TYPENAME") String TYPENAME,
                                         @Query("SESSIONID") String SESSIONID,
                                         @Query("CLASSID") String CLASSID,
                                         @Query("SECTIONID") String SECTIONID,
                                         @Query("CONSENTSTARTDATE") String CONSENTSTARTDATE,
                                         @Query("CONSENTENDDATE") String CONSENTENDDATE,
                                         @Query("ISFILE") Boolean ISFILE,
                                         @Query("CONSENTTITLE") String CONSENTTITLE,
                                         @Query("CONSENTDESCRIPTION") String CONSENTDESCRIPTION,
                                         @Query("Options") String Options,
                                         @Part List<MultipartBody.Part> list);

    /**
     * This POST carries no body content: the consent id, the two dates and Options all go in the
     * query string. Passing null for both dates leaves a request that names only CONSENTID and
     * Options.
     */
    @POST("api/Consent")
    Call<ResponseBody> deleteitem(@Header("Authorization") String pass,
                                  @Query("CONSENTID") String CONSENTID,
                                  @Query("CONSENTSTARTDATE") String CONSENTSTARTDATE,
                                  @Query("CONSENTENDDATE") String CONSENTENDDATE,
                                  @Query("Options") String Options);

    /**
     * This is the narrowest api/Consent read: session, class, section and Options. The session
     * parameter is spelled SessionId here and SessionID in getcriteria, and each name is sent
     * exactly as written.
     */
    @GET("api/Consent")
    Call<List<StudentNotiModel>> getstnoti(@Header("Authorization") String pass, @Query("SessionId")
            String session, @Query("ClassId") String classid, @Query("SectionId") String sectionid,
                                           @Query("Options") String option);

    /**
     * This sends the same nine query names as getHomeWorkPending but reads the reply as
     * StudentNotiModel. getcriteria1 is this request with Subject, Title, FromDate and ToDate left
     * out. That is the same URL this method builds when those four are null.
     */
    @GET("api/Consent")
    Call<List<StudentNotiModel>> getcriteria(@Header("Authorization") String pass,
                                             @Query("SessionID") String session,
                                             @Query("ClassId") String classid,
                                             @Query("SectionId") String sectionid,
                                             @Query("Criteria") String criteria,
                                             @Query("Subject") String subject,
                                             @Query("Title") String title,
                                             @Query("FromDate") String fromDate,
                                             @Query("ToDate") String toDate,
                                             @Query("Options") String option);

    /**
     * This returns the same StudentNotiModel list type as getstnoti and getcriteria, so results of
     * all three can feed one list type.
     */
    @GET("api/Consent")
    Call<List<StudentNotiModel>> getcriteria1(@Header("Authorization") String pass,
                                              @Query("SessionID") String session,
                                              @Query("ClassId") String classid,
                                              @Query("SectionId") String sectionid,
                                              @Query("Criteria") String criteria,
                                              @Query("Options") String option);


    /**
     * This posts an assignment to api/AssignmentNew with thirteen query parameters and an empty
     * body. isFile and isActive are Boolean wrappers, so null omits them. By contrast, the
     * primitive flags in postSelectiveUploads are always sent. Subject text and SubjectID travel
     * side by side.
     */
    @POST("api/AssignmentNew")
    Call<ResponseBody> uploadassigntext(@Header("Authorization") String pass,
                                        @Query("staffName") String staffName,
                                        @Query("AssignmentId") String AssignmentId,
                                        @Query("SessionID") String SessionID,
                                        @Query("ClassID") String ClassID,
                                        @Query("SectionID") String SectionID,
                                        @Query("SubjectID") String SubjectID,
                                        @Query("Subject") String Subject,
                                        @Query("isFile") Boolean isFile,
                                        @Query("Title") String Title,
                                        @Query("WorkDesc") String WorkDesc,
                                        @Query("OptionsName") String OptionsName,
                                        @Query("isActive") Boolean isActive,
                                        @Query("Options") String Options);

    /**
     * This is uploadassigntext plus a multipart body from the parts list, which needs at least one
     * part to build. The query values stay in the URL and are not copied into parts.
     */
    @Multipart
    @POST("api/AssignmentNew")
    Call<ResponseBody> uploadassignfile(@Header("Authorization") String pass,
                                        @Query("staffName") String staffName,
                                        @Query("AssignmentId") String AssignmentId,
                                        @Query("SessionID") String SessionID,
                                        @Query("ClassID") String ClassID,
                                        @Query("SectionID") String SectionID,
                                        @Query("SubjectID") String SubjectID,
                                        @Query("Subject") String Subject,
                                        @Query("isFile") Boolean isFile,
                                        @Query("Title") String Title,
                                        @Query("WorkDesc") String WorkDesc,
                                        @Query("OptionsName") String OptionsName,
                                        @Query("isActive") Boolean isActive,
                                        @Query("Options") String Options,
                                        @Part List<MultipartBody.Part> list);


    /**
     * This reads api/AssignmentNew using a ConsentId query name rather than an assignment id name.
     * The reply is one DownloadStudentModel object, not a list.
     */
    @GET("api/AssignmentNew")
    Call<DownloadStudentModel> getstlist(@Header("Authorization") String pass, @Query("SessionId")
            String session, @Query("ConsentId") String conid, @Query("OptionId") String optionid,
                                         @Query("Options") String option);

    /**
     * Four methods use api/Assignment. getwork sends four query values, getsubjecttitle sends two,
     * and gettitle and getsub send none. The query names mix case (SessionId, sectionId,
     * subjectId) and go out exactly so.
     */
    @GET("api/Assignment")
    Call<List<AssignmentTitleModel>> getwork(@Header("Authorization") String pass, @Query("SessionId")
            String session, @Query("sectionId") String sectionId, @Query("Title") String title, @Query("subjectId") String subject);

    /**
     * This is getwork without Title and subjectId. Calling getwork with those two as null produces
     * the identical request.
     */
    @GET("api/Assignment")
    Call<List<AssignmentTitleModel>> getsubjecttitle(@Header("Authorization") String pass, @Query("SessionId")
            String session, @Query("sectionId") String sectionid);

    /**
     * gettitle and getsub send the identical header-only request to api/Assignment. One reply is
     * therefore read either as AssignmentTitleModel or as Sub_Noti_Model, depending on which
     * method is called.
     */
    @GET("api/Assignment")
    Call<List<AssignmentTitleModel>> gettitle(@Header("Authorization") String pass);

    /**
     * ISASSIGNMENT, ISCIRCULAR and ISCONSENT are primitive booleans, so they are never omitted.
     * For example, true, false, false sends ISASSIGNMENT=true&ISCIRCULAR=false&ISCONSENT=false.
     * The Java names fk_session and isAssignmet bind to FK_SessionId and ISASSIGNMENT.
     */
    @GET("api/AssignmentSelectedStudent")
    Call<SelectiveUploadsModel> getSelectiveUploadDetails(@Header("Authorization") String pass, @Query("FK_SessionId")
            String fk_session, @Query("ClassId") String classid, @Query("SectionId") String sectionId,
                                                          @Query("SubjectId") String subject, @Query("Title") String title,
                                                          @Query("ISASSIGNMENT") boolean isAssignmet, @Query("ISCIRCULAR") boolean isCircular,
                                                          @Query("ISCONSENT") boolean isConsent, @Query("EntryDate") String entryDate,
                                                          @Query("Options") String option);


    /**
     * This carries twenty-five query parameters and an empty body. The int and boolean primitives
     * are always present, so an id passed as 0 goes out as ASSIGNMENTID=0. A null String such as
     * CONSENTSTARTDATE simply disappears from the URL. The three type flags are independent
     * booleans, each sent as given.
     */
    @POST("api/AssignmentSelectedStudent")
    Call<ResponseBody> postSelectiveUploads(@Header("Authorization") String pass, @Query("StaffName") String staffname,
                                            @Query("SubjectName") String subName, @Query("ASSIGNMENTID") int assId,
                                            @Query("SESSIONID") int sessId, @Query("CLASSID") int classId,
                                            @Query("SECTIONID") int sectionId, @Query("StudentId") int studId,
                                            @Query("SUBJECTID") int subId, @Query("ENTRYDATE") String entDate, @Query("ISFILE") boolean isFile,
                                            @Query("TITLE") String title, @Query("WORKDESC") String workDesc,
                                            @Query("filesname") String files, @Query("ISASSIGNMENT") boolean isAssignment,
                                            @Query("ISCIRCULAR") boolean isCircular, @Query("ISCONSENT") boolean isConsent,
                                            @Query("CONSENTSTARTDATE") String consentStart, @Query("CONSENTENDDATE") String consentEnd,
                                            @Query("ISREAD") boolean isRead, @Query("OPTIONTYPEID") int optionTypeId,
                                            @Query("OPTIONTYPE") String optionType, @Query("ISACTIVE") boolean isActive,
                                            @Query("USERID") int userId, @Query("DATELMOD") String dateLmod,
                                            @Query("Options") String options);

    /**
     * This sends the same twenty-five query parameters as postSelectiveUploads, with the parts as
     * a multipart body that must not be empty. Nothing here derives the filesname string from the
     * attached parts, so the caller keeps the two consistent.
     */
    @Multipart
    @POST("api/AssignmentSelectedStudent")
    Call<ResponseBody> postSelectiveUploadsWithFile(@Header("Authorization") String pass,
                                            @Query("StaffName") String staffname,
                                            @Query("SubjectName") String subName, @Query("ASSIGNMENTID") int assId,
                                            @Query("SESSIONID") int sessId, @Query("CLASSID") int classId,
                                            @Query("SECTIONID") int sectionId, @Query("StudentId") int studId,
                                            @Query("SUBJECTID") int subId, @Query("ENTRYDATE") String entDate, @Query("ISFILE") boolean isFile,
                                            @Query("TITLE") String title, @Query("WORKDESC") String workDesc,
                                            @Query("filesname") String files, @Query("ISASSIGNMENT") boolean isAssignment,
                                            @Query("ISCIRCULAR") boolean isCircular, @Query("ISCONSENT") boolean isConsent,
                                            @Query("CONSENTSTARTDATE") String consentStart, @Query("CONSENTENDDATE") String consentEnd,
                                            @Query("ISREAD") boolean isRead, @Query("OPTIONTYPEID") int optionTypeId,
                                            @Query("OPTIONTYPE") String optionType, @Query("ISACTIVE") boolean isActive,
                                            @Query("USERID") int userId, @Query("DATELMOD") String dateLmod,
                                            @Query("Options") String options,
                                            @Part List<MultipartBody.Part> parts);

    /**
     * This sends only d1 and d2 to api/Student. That parameter set is what separates it from
     * getdetails, getclassdetails and getsectiondetails on the same path. The values pass through
     * as opaque strings.
     */
    @GET("api/Student")
    Call<List<BusRouteListModel>> getbusroutedetails(@Header("Authorization") String pass, @Query("d1") String t1, @Query("d2") String t2);

    /**
     * This is a student search by session, class, section, name and route, and any of these passed
     * as null is dropped. getdetailsbyadmno uses the same path but swaps StudentName for AdmNo and
     * adds Options.
     */
    @GET("api/Student")
    Call<List<StudentdetailModel>> getdetails(@Header("Authorization") String pass, @Query("SessionId") String sessionId, @Query("ClassId") String classId, @Query("SectionId") String sectionId, @Query("StudentName") String studentName, @Query("routeId") String routeID);

    /**
     * This is a header-only GET on api/Student, read as class entries. getClassDetails reads
     * api/Class into an IdCardClass instead, so class data comes from two paths depending on the
     * method chosen.
     */
    @GET("api/Student")
    Call<List<ClassListModel>> getclassdetails(@Header("Authorization") String pass);

    /**
     * Unlike the String-based student lookups, the ids and Options here are primitive ints, so
     * each is always sent. For example, routeId=0 goes out rather than no routeId. Only AdmNo can
     * be left out, by passing null.
     */
    @GET("api/UserDetail")
    Call<List<StudentCredentialModel>> getStudentCredential(@Header("Authorization") String authorization,
                                                            @Query("SessionId") int sessId,
                                                            @Query("ClassId") int classId,
                                                            @Query("SectionId") int sectionId,
                                                            @Query("AdmNo") String admNo,
                                                            @Query("routeId") int routeId,
                                                            @Query("Options") int option);

    /**
     * This reads the same BusRouteListModel list type as getbusroutedetails, but from
     * api/BusAttendance with only the session id.
     */
    @GET("api/BusAttendance")
    Call<List<BusRouteListModel>> getbusattendetails(@Header("Authorization") String pass, @Query("SessionId") String sessionId);

    /**
     * It shares api/BusAttendance with getbusattendetails, and the added Routid and AdmNo values
     * are the only difference in the request. The reply is read as a single String. The route name
     * is spelled Routid here and routeId elsewhere.
     */
    @GET("api/BusAttendance")
    Call<String> savebusattendetails(@Header("Authorization") String pass, @Query("SessionId") String sessionId, @Query("Routid") String routId, @Query("AdmNo") String admNo);

    /**
     * Besides the header, only ClassId is sent. With a null ClassId this becomes a header-only GET
     * on api/Student, the same request as getclassdetails, but parsed as SectionListModel.
     */
    @GET("api/Student")
    Call<List<SectionListModel>> getsectiondetails(@Header("Authorization") String pass, @Query("ClassId") String classId);

    /**
     * This uses the same path as getdetails but is keyed by AdmNo, with an Options value. All its
     * parameters are Strings, so any null is simply not sent.
     */
    @GET("api/Student")
    Call<List<StudentdetailModel>> getdetailsbyadmno(@Header("Authorization") String authorization,
                                                     @Query("SessionId") String sessionId,
                                                     @Query("ClassId") String classId,
                                                     @Query("SectionId") String sectionId,
                                                     @Query("AdmNo") String actualAdmNo,
                                                     @Query("routeId") String routeID,
                                                     @Query("Options") String options);
    /**
     * This is an api/MultiStudent lookup by admission number and contact data. Options is an int
     * and always sent, while the String filters drop out when null. For example, an admission
     * number with both mobiles null sends only SessionId, AdmNo, Email (if given) and Options.
     */
    @GET("api/MultiStudent")
    Call<List<StudentdetailModel>> getSiblingDetailsbyadmno(@Header("Authorization") String authorization,
                                                     @Query("SessionId") String sessionId,
                                                     @Query("AdmNo") String actualAdmNo,
                                                     @Query("FatherMobile") String fatherMobile,
                                                     @Query("MotherMobile") String motherMobile,
                                                     @Query("Email") String email,
                                                     @Query("Options") int options);
    /**
     * This POST puts all eight values in the query string, leaving an empty body, and reads the
     * reply as a String. Both sides of the link travel together: the student's admission number
     * and name, and the linked student's id, admission number and name.
     */
    @POST("api/MultiStudent")
    Call<String> addSiblingDetails(@Header("Authorization") String authorization,
                                                   @Query("STUDENTMULTIUSERID") String studentMultiUserId,
                                                   @Query("ADMISSIONNO") String admissionNo,
                                                   @Query("STUDENTNAME") String studentName,
                                                   @Query("LINKFK_STUDENTID") String linkFkStudentId,
                                                   @Query("LINKADMISSIONNO") String linkedAdmissionNumber,
                                                   @Query("LINKSTUDENTNAME") String linkedStudentName,
                                                   @Query("MOBILENO") String mobileNo,
                                                   @Query("Options") String options);
    /**
     * This is the third use of api/MultiStudent. It sends LinkStudentId and Options only and reads
     * a single CheckSiblingDetail object.
     */
    @GET("api/MultiStudent")
    Call<CheckSiblingDetail> getSiblingDetail(@Header("Authorization") String authorization,
                                              @Query("LinkStudentId") String linkStudentId,
                                              @Query("Options") String options);

    /**
     * getsubject sends the same four query names to api/Examination and also reads SubjectModel
     * lists. The path is therefore the only difference between the two requests.
     */
    @GET("api/ExamSubTeacher")
    Call<List<SubjectModel>> getsubteacher(@Header("Authorization") String pass, @Query("SessionId") String sessionid, @Query("SectionId") String sectionId, @Query("SubjectTypeId") String subjectTypeId, @Query("Options") String options);

    /**
     * This reads api/ExamMarks by TermId and SubjectTypeId. It is the only ExamMarks method that
     * sends TermId.
     */
    @GET("api/ExamMarks")
    Call<List<GetTermSubjectIdModel>> gettermsubid(@Header("Authorization") String pass, @Query("TermId") String termid,
                                                   @Query("SubjectTypeId") String subjectTypeId);

    /**
     * This reads GetStudentListModel entries by session, section, TermSubjectId and Options.
     * Several methods share api/ExamMarks, and each is set apart only by its query set.
     */
    @GET("api/ExamMarks")
    Call<List<GetStudentListModel>> getstudentlist(@Header("Authorization") String pass, @Query("SessionId") String session, @Query("SectionId") String sec, @Query("TermSubjectId") String ctermSubjectId, @Query("Options") String options);

    /**
     * submittermstudentlist uses the same path and reply type. It adds AttendanceID, StudentId,
     * the two day values and OperationType, so its wider query set marks it apart from this read.
     */
    @GET("api/ExamSubTeacher")
    Call<TermStudentListModel> gettermstudentlist(@Header("Authorization") String pass, @Query("SessionID") String session,
                                                  @Query("SectionId") String sec,
                                                  @Query("TermId") String term);


    /**
     * This GET carries marks: all nine values are query parameters. AttendanceId and GradeId are
     * ints and always sent, so 0 goes out as 0. deletemarks builds the identical request for the
     * same arguments, so only the OperationType value the caller passes tells a save from a delete
     * on the wire.
     */
    @GET("api/ExamMarks")
    Call<List<SaveStudentModel>> savemarks(@Header("Authorization") String pass, @Query("StudentId") String studentId, @Query("SessionId") String session, @Query("SectionId") String section, @Query("ClassId") String classId, @Query("TermSubjectId") String termSubjectId, @Query("AttendanceId") int attendanceId, @Query("Marks") String marks, @Query("GradeId") int gradeId, @Query("OperationType") String Opertaiontyp);

    /**
     * This sends the same nine query parameters as savemarks. The only difference is the raw
     * ResponseBody reply, which the caller must close after reading.
     */
    @GET("api/ExamMarks")
    Call<ResponseBody> deletemarks(@Header("Authorization") String pass, @Query("StudentId") String studentId, @Query("SessionId") String session, @Query("SectionId") String section, @Query("ClassId") String classId, @Query("TermSubjectId") String termSubjectId, @Query("AttendanceId") int attendanceId, @Query("Marks") String marks, @Query("GradeId") int gradeId, @Query("OperationType") String Opertaiontyp);


    /**
     * This sends SessionId, SectionId and Options to api/ExamMarks. getconsent sends the same
     * three names, but to api/Consent.
     */
    @GET("api/ExamMarks")
    Call<List<GetExamTermModel>> getterm(@Header("Authorization") String pass, @Query("SessionId") String sessionid, @Query("SectionId") String sectionId, @Query("Options") String options);

    /**
     * This sends two option values, Options and Options1. isScholastic is a String rather than a
     * Boolean, so the caller chooses its exact text.
     */
    @GET("api/ExamMarks")
    Call<List<GetGradeModel>> getgrade(@Header("Authorization") String pass, @Query("SessionId") String session, @Query("SectionID") String Sectionid, @Query("isScholastic") String isScholastic, @Query("Options") String options, @Query("Options1") String options1);


    /**
     * Two overloads share this name, and Java picks one by argument count. This three-argument
     * form sends SessionId. The five-argument form sends SessionID with a capital D, plus
     * CommunicationId and ToId.
     */
    @GET("api/Communication")
    Call<List<CurrentCommunicationModel>> getcurrentchatdata(@Header("Authorization") String pass, @Query("SessionId") String session, @Query("Options") String options);

    /**
     * Even with CommunicationId and ToId passed as null, this request differs from the
     * three-argument overload, because its session name is SessionID.
     */
    @GET("api/Communication")
    Call<List<CurrentCommunicationModel>> getcurrentchatdata(@Header("Authorization") String pass, @Query("SessionID") String session, @Query("CommunicationId") String communicationId, @Query("ToId") String toId, @Query("Options") String options);

    /**
     * This reads api/Communication by session, section and Options, returning
     * CommunicationDetailModel entries rather than messages.
     */
    @GET("api/Communication")
    Call<List<CommunicationDetailModel>> getfirstspinnerdata(@Header("Authorization") String pass, @Query("SessionId") String session, @Query("SectionId") String sectionId, @Query("Options") String options);

    /**
     * getgroupChatData builds the identical request, with the same five query names and the same
     * Message list reply. Only the values passed, ById and ToId among them, separate one thread
     * from another.
     */
    @GET("api/Communication")
    Call<List<Message>> getchatdata(@Header("Authorization") String pass, @Query("SessionID") String session, @Query("CommunicationId") String communicationId, @Query("ById") String byId, @Query("ToId") String toId, @Query("Options") String options);

    /**
     * Path, query names and reply type all match getchatdata; only the Java name differs.
     */
    @GET("api/Communication")
    Call<List<Message>> getgroupChatData(@Header("Authorization") String pass, @Query("SessionID") String session, @Query("CommunicationId") String communicationId, @Query("ById") String byId, @Query("ToId") String toId, @Query("Options") String options);

    /**
     * This POST carries one message as thirty-three query parameters with an empty body, and reads
     * the reply as an Integer. ComMessage is percent-encoded into the URL, so a line break travels
     * as %0A. The ints and booleans are always present, while the String values (names, dates,
     * text, file path, profiles, codes, SectionId, Options) vanish when null.
     */
    @POST("api/Communication")
    Call<Integer> getsavechatdata(@Header("Authorization") String pass, @Query("CommunicationId") int communicationId,
                                  @Query("SessionID") int session,
                                  @Query("ById") int byId,
                                  @Query("ByName") String byname,
                                  @Query("ToId") int toId,
                                  @Query("ToName") String toname,
                                  @Query("ComMessage") String comMsg,
                                  @Query("isFile") boolean isFile,
                                  @Query("filePath") String filePath,
                                  @Query("FirstId") int firstId,
                                  @Query("SecondId") int secondId,
                                  @Query("ThirdId") int thirdId,
                                  @Query("FourthId") int fourthId,
                                  @Query("SendDate") String sendDate,
                                  @Query("ReadbyToID") boolean readByToId,
                                  @Query("ReadbyToIDDate") String readByToIdDate,
                                  @Query("ReadbyFirstID") boolean readByFirstId,
                                  @Query("ReadbyFirstIDDate") String readByFirstIdDate,
                                  @Query("ReadbySecondID") boolean readBySecondId,
                                  @Query("ReadbySecondIDDate") String readBySecondIdDate,
                                  @Query("ReadbyThirdID") boolean readByThirdId,
                                  @Query("ReadbyThirdIDDate") String readByThirdIdDate,
                                  @Query("ReadbyFourthID") boolean readByFourthId,
                                  @Query("ReadbyFourthIDDate") String readByFourthIdDate,
                                  @Query("RepliedById") boolean repliedById,
                                  @Query("RepliedbyByIDDate") String repliedByIdDate,
                                  @Query("RepliedbyCommunicationId") int repliedByCommId,
                                  @Query("ByProfile") String byProfile,
                                  @Query("ByCode") String byCode,
                                  @Query("ToProfile") String toProfile,
                                  @Query("ToCode") String toCode,
                                  @Query("SectionId") String sectionId,
                                  @Query("Options") String option);

    /**
     * This sends the same request as gettitle, with the reply read as Sub_Noti_Model entries.
     */
    @GET("api/Assignment")
    Call<List<Sub_Noti_Model>> getsub(@Header("Authorization") String pass);

    /**
     * The two getcircular overloads hit different paths. This four-argument one reads api/Circular
     * by session and a from/to range, while the five-argument one reads api/Consent.
     */
    @GET("api/Circular")
    Call<List<CircularModel>> getcircular(@Header("Authorization") String pass,
                                          @Query("SessionId") String sessionId,
                                          @Query("from") String from,
                                          @Query("to") String to);

    /**
     * The five-argument getcircular sends the same four query names as getstnoti (SessionId,
     * ClassId, SectionId, Options) and reads the same StudentNotiModel list. The two methods
     * therefore build the same request under different names.
     */
    @GET("api/Consent")
    Call<List<StudentNotiModel>> getcircular(@Header("Authorization") String pass,
                                             @Query("SessionId") String sessionId,
                                             @Query("ClassId") String classId,
                                             @Query("SectionId") String sectionId,
                                             @Query("Options") String options);

    /**
     * This sends only a from/to pair to api/Health. With both as null it is the same header-only
     * request as gethealth, read here as a NotificationModel list.
     */
    @GET("api/Health")
    Call<List<NotificationModel>> getnoti(@Header("Authorization") String pass,
                                          @Query("from") String from,
                                          @Query("to") String to);

    /**
     * This is the getnoti request plus SessionId, with the reply read as SmsModel entries.
     */
    @GET("api/Health")
    Call<List<SmsModel>> getsms(@Header("Authorization") String pass,
                                @Query("from") String from,
                                @Query("to") String to,
                                @Query("SessionId") String sessionid);

    /**
     * This is a header-only GET on api/APIMaster. getMerchantDetail adds APIMasterId on the same
     * path, and with a null id it sends this same request.
     */
    @GET("api/APIMaster")
    Call<List<MultiGatewayOption>> getMultiGatewayOption(@Header("Authorization") String pass);

    /**
     * The Java parameters are named from and to, but they bind to SessionId and Options; the
     * annotation names are what go on the wire.
     */
    @GET("api/ExamSubTeacher")
    Call<GetPolicyModel> getpolicy(@Header("Authorization") String pass,
                                   @Query("SessionId") String from,
                                   @Query("Options") String to);

    /**
     * This is a header-only GET on api/Health, read as one HealthModel object.
     */
    @GET("api/Health")
    Call<HealthModel> gethealth(@Header("Authorization") String pass);

    /**
     * This reads terms from api/Examination by SessionId and sectionId, with a lower-case s. Many
     * Examination reads differ only in query names, so each spelling matters.
     */
    @GET("api/Examination")
    Call<List<ExamTermModel>> getexamterm(@Header("Authorization") String pass,
                                          @Query("SessionId") String sessionid,
                                          @Query("sectionId") String sectionId);

    /**
     * The Java names differ from the wire names: session is sent as StudentId, camp as
     * Processingid and session1 as SessionId.
     */
    @GET("api/Examination")
    Call<List<ExamResultModel>> getexamresult(@Header("Authorization") String pass, @Query("StudentId") String session, @Query("Processingid") String camp, @Query("SessionId") String session1);

    /**
     * This is a header-only GET on api/Examination, read as a String. With no query at all, the
     * header is its only input.
     */
    @GET("api/Examination")
    Call<String> getpdfurl(@Header("Authorization") String pass);

    /**
     * This uses upper-case ID spellings (SessionID, SectionID, StudentID, ProcessingID), whereas
     * getexamresult sends StudentId and Processingid. Each method sends its own spelling
     * unchanged.
     */
    @GET("api/Examination")
    Call<ExamStdResultModel> getstdexamresult(@Header("Authorization") String authorization,
                                              @Query("SessionID") String sessionId,
                                              @Query("SectionID") String sectionId,
                                              @Query("StudentID") String studentId,
                                              @Query("ProcessingID") String processingId,
                                              @Query("Options") String options);

    /**
     * This reads by session, class and section and returns one StudentExamResultModel object
     * rather than a list.
     */
    @GET("api/Examination")
    Call<StudentExamResultModel> getstudentdexamresult(@Header("Authorization") String authorization,
                                                       @Query("SessionId") String sessionId,
                                                       @Query("ClassId") String classId,
                                                       @Query("SectionId") String sectionId);


    /**
     * The query names are identical to getsubteacher's; only the path differs.
     */
    @GET("api/Examination")
    Call<List<SubjectModel>> getsubject(@Header("Authorization") String pass, @Query("SessionId") String sessionid, @Query("SectionId") String sectionId, @Query("SubjectTypeId") String subjectTypeId, @Query("Options") String options);

    /**
     * This reads api/Examination with only SessionID and returns one AttendanceAnalysisModel
     * object.
     */
    @GET("api/Examination")
    Call<AttendanceAnalysisModel> getattend(@Header("Authorization") String pass, @Query("SessionID") String sessionId);


    /**
     * This is a header-only GET on api/ExamMarks. Sending no query at all is what sets it apart
     * from the other ExamMarks methods.
     */
    @GET("api/ExamMarks")
    Call<List<AttendanceModel>> getatten(@Header("Authorization") String pass);


    /**
     * isAttendace is a Boolean wrapper, so null omits it, and the name keeps that exact spelling.
     * The MarkAttendanceModel element type matches the list submitatten posts, so a list read here
     * can be edited and sent back.
     */
    @GET("api/values")
    Call<List<MarkAttendanceModel>> getattenrecord(@Header("Authorization") String authorization,
                                                   @Query("sectionId") String sectionId,
                                                   @Query("sessionid") String sessionid,
                                                   @Query("isAttendace") Boolean isAttendace);


    @Headers("Accept:application/json")
    @POST("api/values")
    Call<ResponseBody> submitatten(@Header("Authorization") String authorization,
                                   @Body List<MarkAttendanceModel> tasks);


    /**
     * This is a GET on api/ExamSubTeacher. AttendanceID is an int and always sent. WorkingDay and
     * PresentDay are Strings, so the caller formats counts itself, for example 22 and 20 as "22"
     * and "20".
     */
    @GET("api/ExamSubTeacher")
    Call<TermStudentListModel> submittermstudentlist(@Header("Authorization") String authorization, @Query("AttendanceID") int attendanceId, @Query("SessionId") String sessionId,
                                                     @Query("TermId") String termId,
                                                     @Query("SectionId") String sectionId,
                                                     @Query("StudentId") String StudentId,
                                                     @Query("WorkingDay") String WorkingDay,
                                                     @Query("PresentDay") String PresentDay,
                                                     @Query("OperationType") String OperationType);


    /**
     * This POST has an empty body, so the free-text Messages value is percent-encoded into the
     * URL. isOk is a Boolean wrapper and is left out when null.
     */
    @POST("api/SyllabusCompletion")
    Call<ResponseBody> sendreport(@Header("Authorization") String pass, @Query("SyllabusCompletionId") String id, @Query("SessionID") String session, @Query("StaffName") String staff, @Query("Messages") String messages, @Query("isOk") Boolean isOk, @Query("Options") String options);

    /**
     * getnotokreport sends the identical request (FromDate, SessionID, Options). The reply is
     * parsed as Staffdailyreport_model here and as StaffNotOkModel there.
     */
    @GET("api/SyllabusCompletion")
    Call<Staffdailyreport_model> getreport(@Header("Authorization") String pass, @Query("FromDate") String date, @Query("SessionID") String session, @Query("Options") String options);

    /**
     * This has the same request shape as getreport, differing only in the reply type.
     */
    @GET("api/SyllabusCompletion")
    Call<StaffNotOkModel> getnotokreport(@Header("Authorization") String pass, @Query("FromDate") String date, @Query("SessionID") String session, @Query("Options") String options);

    /**
     * This is a header-only GET on the lower-case api/staff path. staffdetails sends the same
     * request when both of its values are null, but reads StaffDetailModel entries.
     */
    @GET("api/staff")
    Call<List<StaffDesignationModel>> staffdesignation(@Header("Authorization") String authorization);

    /**
     * The StaffDetailModel list type returned here is also what submitstaffsms posts as its body.
     */
    @GET("api/staff")
    Call<List<StaffDetailModel>> staffdetails(@Header("Authorization") String authorization,
                                              @Query("SessionId") String sessionId,
                                              @Query("Designation") String designation);

    /**
     * This sends a staff name and a FromDate/EndDate range. The range end is named EndDate here,
     * unlike the ToDate used by other range queries.
     */
    @GET("api/staff")
    Call<LeaveReportModel> getleavereport(@Header("Authorization") String authorization,
                                          @Query("StaffName") String staffName,
                                          @Query("FromDate") String fromDate,
                                          @Query("EndDate") String endDate,
                                          @Query("Options") String options);

    /**
     * This POST carries a leave record as fifteen query parameters with an empty body, and reads
     * the reply as an Integer. DAYS and SANCTIONDAYS are ints and always sent, so an unset count
     * goes out as 0, while a null String or isFile is left out.
     */
    @Headers("Accept:application/json")
    @POST("api/staff")
    Call<Integer> staffleave(@Header("Authorization") String authorization,
                             @Query("MASTERID") String MASTERID,
                             @Query("SessionId") String SessionId,
                             @Query("STAFFID") String STAFFID,
                             @Query("LEAVEID") String LEAVEID,
                             @Query("FROMDATE") String FROMDATE,
                             @Query("TODATE") String TODATE,
                             @Query("DAYS") int DAYS,
                             @Query("LEAVEIN") String LEAVEIN,
                             @Query("REASON") String REASON,
                             @Query("SANCTIONED") String SANCTIONED,
                             @Query("SANCTIONFROMDATE") String SANCTIONFROMDATE,
                             @Query("SANCTIONDAYS") int SANCTIONDAYS,
                             @Query("SANCTIONTODATE") String SANCTIONTODATE,
                             @Query("isFile") Boolean isFile,
                             @Query("Options") String Options);

    /**
     * This is the same request and reply type as staffleave; only the Java name differs.
     */
    @Headers("Accept:application/json")
    @POST("api/staff")
    Call<Integer> staffleaves(@Header("Authorization") String authorization,
                              @Query("MASTERID") String MASTERID,
                              @Query("SessionId") String SessionId,
                              @Query("STAFFID") String STAFFID,
                              @Query("LEAVEID") String LEAVEID,
                              @Query("FROMDATE") String FROMDATE,
                              @Query("TODATE") String TODATE,
                              @Query("DAYS") int DAYS,
                              @Query("LEAVEIN") String LEAVEIN,
                              @Query("REASON") String REASON,
                              @Query("SANCTIONED") String SANCTIONED,
                              @Query("SANCTIONFROMDATE") String SANCTIONFROMDATE,
                              @Query("SANCTIONDAYS") int SANCTIONDAYS,
                              @Query("SANCTIONTODATE") String SANCTIONTODATE,
                              @Query("isFile") Boolean isFile,
                              @Query("Options") String Options);

    /**
     * This is staffleave plus a multipart body. Retrofit sets the Content-Type to
     * multipart/form-data with a boundary, alongside the fixed Accept header. The parts list must
     * not be empty or the request fails to build.
     */
    @Headers("Accept:application/json")
    @Multipart
    @POST("api/staff")
    Call<Integer> staffleavefile(@Header("Authorization") String authorization,
                                 @Query("MASTERID") String MASTERID,
                                 @Query("SessionId") String SessionId,
                                 @Query("STAFFID") String STAFFID,
                                 @Query("LEAVEID") String LEAVEID,
                                 @Query("FROMDATE") String FROMDATE,
                                 @Query("TODATE") String TODATE,
                                 @Query("DAYS") int DAYS,
                                 @Query("LEAVEIN") String LEAVEIN,
                                 @Query("REASON") String REASON,
                                 @Query("SANCTIONED") String SANCTIONED,
                                 @Query("SANCTIONFROMDATE") String SANCTIONFROMDATE,
                                 @Query("SANCTIONDAYS") int SANCTIONDAYS,
                                 @Query("SANCTIONTODATE") String SANCTIONTODATE,
                                 @Query("isFile") Boolean isFile,
                                 @Query("Options") String Options,
                                 @Part List<MultipartBody.Part> parts);

    /**
     * This posts to the same api/staff path as the leave methods. What sets it apart is a list
     * body instead of query parameters.
     */
    @Headers("Accept:application/json")
    @POST("api/staff")
    Call<ResponseBody> submitstaffsms(@Header("Authorization") String authorization,
                                      @Body List<StaffDetailModel> tasks);

    /**
     * This reads api/Consent by session, section and Options into one ConsentReportModel object.
     */
    @GET("api/Consent")
    Call<ConsentReportModel> getconsent(@Header("Authorization") String pass,
                                        @Query("SessionId") String sessionId,
                                        @Query("SectionId") String sectionId,
                                        @Query("Options") String options
    );

    /**
     * This POST sends all nine values as query parameters. ISREAD and ISACTIVE are Boolean
     * wrappers, so null leaves them out. OPTIONTYPEID is a String here, whereas
     * postSelectiveUploads sends it as an int.
     */
    @POST("api/Consent")
    Call<ResponseBody> setisrread(@Header("Authorization") String authorization,
                                  @Query("CONSENTVIEWHISTORYID") String CONSENTVIEWHISTORYID,
                                  @Query("SECTIONID") String SECTIONID,
                                  @Query("CONSENTID") String CONSENTID,
                                  @Query("SESSIONID") String SESSIONID,
                                  @Query("ISREAD") Boolean ISREAD,
                                  @Query("OPTIONTYPEID") String OPTIONTYPEID,
                                  @Query("OPTIONTYPE") String OPTIONTYPE,
                                  @Query("ISACTIVE") Boolean ISACTIVE,
                                  @Query("Options") String options);


    /**
     * This reads fee ledger rows for one session as a list, whereas the other api/Fee reads return
     * raw Strings.
     */
    @GET("api/Fee")
    Call<List<FeeLedgerModel>> getfee(@Header("Authorization") String pass,
                                      @Query("SessionId") String sessionId);

    /**
     * The reply is read as a single String, so any structure inside it is left for the caller to
     * parse.
     */
    @GET("api/Misc")
    Call<String> getmiscledgerdata(@Header("Authorization") String authorization,
                                   @Query("SessionId") String sessionId,
                                   @Query("Options") String options);

    /**
     * getreceiptdata builds the identical request with the same four query names and a String
     * reply. The OptionId and Options values passed are all that separate the two calls.
     */
    @GET("api/Fee")
    Call<String> getbilldata(@Header("Authorization") String authorization,
                             @Query("SessionId") String sessionId,
                             @Query("ReceiptId") String receiptId,
                             @Query("OptionId") String optionId,
                             @Query("Options") String options);

    /**
     * This has the same request shape as getbilldata.
     */
    @GET("api/Fee")
    Call<String> getreceiptdata(@Header("Authorization") String authorization,
                                @Query("SessionId") String sessionId,
                                @Query("ReceiptId") String receiptId,
                                @Query("OptionId") String optionId,
                                @Query("Options") String options);

    /**
     * Four POSTs share api/Fee?. This one sends payer details and amounts. onlinefeesuccess and
     * onlinefeesuccessfine send OnlineReceiptMasterId with transaction and payment ids, and
     * onlinefeefailure sends a dishonour reason and date. Amounts are Strings, so the caller
     * formats them, for example 1500.50 as "1500.50". All values, including email and mobile, are
     * percent-encoded into the URL.
     */
    @POST("api/Fee?")
    Call<String> onlinefee(@Header("Authorization") String authorization,
                           @Query("FeeBillAmountId") String feeBillAmountId,
                           @Query("SessionID") String sessionID,
                           @Query("CardHolderName") String cardHolderName,
                           @Query("Email") String email,
                           @Query("MobileNo") String mobileNo,
                           @Query("PaidAmount") String paidAmount,
                           @Query("FineAmount") String fineAmount,
                           @Query("PayId") String payId,
                           @Query("DDNumber") String ddNumber,
                           @Query("Options") String options);

    /**
     * This extends onlinefeesuccess with FineFeeId (bound from the Java name feeBillId),
     * FineAmount and two values named a1 and a2, and reads an Integer reply.
     */
    @POST("api/Fee?")
    Call<Integer> onlinefeesuccessfine(@Header("Authorization") String authorization,
                                       @Query("OnlineReceiptMasterId") String onlineReceiptMasterId,
                                       @Query("Tranid") String tranid,
                                       @Query("Paymentid") String paymentid,
                                       @Query("SessionID") String sessionID,
                                       @Query("FineFeeId") String feeBillId,
                                       @Query("FineAmount") String fineAmount,
                                       @Query("a1") String a1,
                                       @Query("a2") String a2);

    /**
     * The reply is an Integer parsed from the body. With a null SessionID, only the receipt,
     * transaction and payment ids are sent.
     */
    @POST("api/Fee?")
    Call<Integer> onlinefeesuccess(@Header("Authorization") String authorization,
                                   @Query("OnlineReceiptMasterId") String onlineReceiptMasterId,
                                   @Query("Tranid") String tranid,
                                   @Query("Paymentid") String paymentid,
                                   @Query("SessionID") String sessionID);

    /**
     * DisHonourReason and DisHonorDate are spelled differently and sent as written. The raw
     * ResponseBody reply must be closed after reading.
     */
    @POST("api/Fee?")
    Call<ResponseBody> onlinefeefailure(@Header("Authorization") String authorization,
                                        @Query("ReceiptId") String receiptId,
                                        @Query("DisHonourReason") String disHonourReason,
                                        @Query("DisHonorDate") String disHonorDate,
                                        @Query("Paymentid") String paymentid,
                                        @Query("Tranid") String tranid,
                                        @Query("ModeDate") String modeDate);

    /**
     * This sends only SessionId to api/Book. getbooks adds BookName, and with a null BookName it
     * sends this same request but reads LibrarySearchModel entries.
     */
    @GET("api/Book")
    Call<List<BookReadModel>> getbookread(@Header("Authorization") String authorization,
                                          @Query("SessionId") String sessionId);

    /**
     * BookName is percent-encoded, so a title containing spaces or & reaches the server as one
     * value.
     */
    @GET("api/Book")
    Call<List<LibrarySearchModel>> getbooks(@Header("Authorization") String authorization,
                                            @Query("BookName") String bookName,
                                            @Query("SessionId") String sessionId);

    /**
     * This searches api/Library, and libraryid and searchOption keep their lower-case names on the
     * wire.
     */
    @GET("api/Library")
    Call<List<GetBookModel>> getbookdetails(@Header("Authorization") String authorization,
                                            @Query("BookName") String bookName,
                                            @Query("libraryid") String libraryid,
                                            @Query("searchOption") String searchOption);

    /**
     * This is a header-only GET on api/Library. getmemberdetails and getbookdetails add their own
     * query sets on the same path.
     */
    @GET("api/Library")
    Call<List<GetLibraryModel>> getlibrarydetails(@Header("Authorization") String authorization);

    /**
     * Options is an int and always sent. getstoppageDetails adds RouteID on the same path and
     * reads the same IdCardStoppage list type.
     */
    @GET("api/Routes")
    Call<List<IdCardStoppage>> getrouteDetails(@Header("Authorization") String authorization,
                                            @Query("Options") int options);

    /**
     * RouteID and Options are both ints, so both are always present, for example RouteID=0 when no
     * route is chosen.
     */
    @GET("api/Routes")
    Call<List<IdCardStoppage>> getstoppageDetails(@Header("Authorization") String authorization,
                                                  @Query("RouteID") int routeId,
                                                  @Query("Options") int options);

    /**
     * This is a header-only GET on api/Class, read as one IdCardClass object.
     */
    @GET("api/Class")
    Call<IdCardClass> getClassDetails(@Header("Authorization") String authorization);

    /**
     * ClassId is an int, so it is always sent, for example ClassId=0 when no class is chosen.
     */
    @GET("api/Class")
    Call<IdCardSection> getSectionDetails(@Header("Authorization") String authorization,
                                          @Query("ClassId") int classId);

    /**
     * This is the only header-only call to api/StudentProfile; the other StudentProfile methods
     * add a query or a multipart body.
     */
    @GET("api/StudentProfile")
    Call<IdCardBloodGroup> getBloodGroupDetails(@Header("Authorization") String authorization);

    /**
     * This reads by MenuName and Options into one IdCardDetails object.
     */
    @GET("api/StudentProfile")
    Call<IdCardDetails> getIdCardDetails(@Header("Authorization") String authorization,
                                         @Query("MenuName") String menuName,
                                         @Query("Options") String option);

    /**
     * This GET carries a whole card record as twenty-one query parameters, including names, phone
     * numbers and address lines, all percent-encoded into the URL. StudentCardId and StudentID are
     * ints and always sent, while a null String drops that field. Class and section travel as
     * names, not ids.
     */
    @GET("api/StudentProfile")
    Call<ResponseBody> updateIdCardDetails(@Header("Authorization") String authorization,
                                           @Query("StudentCardId") int id,
                                           @Query("StudentID") int studentId, @Query("SessionId") String sessionId,
                                           @Query("AdmissionNo") String admissionNo,
                                           @Query("StudentName") String studentName,
                                           @Query("DateofBirth") String dob,
                                           @Query("HSAddress") String HSAddress,
                                           @Query("StateAddress") String stateAddress,
                                           @Query("ColonyAddress") String colonyAddress,
                                           @Query("Pincode") String pincode,
                                           @Query("ClassName") String className,
                                           @Query("SectionName") String sectionName,
                                           @Query("FatherName") String fatherName,
                                           @Query("FMobile") String Fmobile,
                                           @Query("MotherName") String MotherName,
                                           @Query("MMobile") String MMobile,
                                           @Query("RouteName") String routeName,
                                           @Query("StoppageName") String stoppageName,
                                           @Query("EmergencyNumber") String emergencyNumber,
                                           @Query("BloodGroup") String bloodGroup,
                                           @Query("Options") String options);

    /**
     * This looks a student up by ClassName and SectionName strings rather than ids, the same form
     * in which updateIdCardDetails sends them.
     */
    @GET("api/StudentProfile")
    Call<IdCardStudentDetail> getStudentDetails(@Header("Authorization") String authorization,
                                                @Query("ClassName") String className,
                                                @Query("SectionName") String sectionName,
                                                @Query("SessionId") String sessionId,
                                                @Query("Options") String options);

    /**
     * This is a multipart POST with a single part. Retrofit skips a null part, which leaves the
     * body empty, and the request then fails to build. UserCode and Options ride in the URL.
     */
    @Multipart
    @POST("api/StudentProfile")
    Call<ResponseBody> uploadProfile(@Header("Authorization") String authorization,
                                     @Query("UserCode") String userCode,
                                     @Query("Options") String options,
                                     @Part MultipartBody.Part file);

    /**
     * This is the same as uploadProfile, with an extra StudentID query sent as a String.
     */
    @Multipart
    @POST("api/StudentProfile")
    Call<ResponseBody> uploadProfile2(@Header("Authorization") String authorization,
                                      @Query("StudentID") String studentID,
                                      @Query("UserCode") String userCode,
                                      @Query("Options") String options,
                                      @Part MultipartBody.Part file);

    /**
     * This reads api/Misc by session and section into one ImageSliderModel object.
     */
    @GET("api/Misc")
    Call<ImageSliderModel> getBannerImage(@Header("Authorization") String authorization,
                                          @Query("SessionId") String sessionId,
                                          @Query("SectionId") String sectionId);


    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * membercode is sent in lower case, as written, alongside SessionId.
     */
    @GET("api/Library")
    Call<List<GetMemberDetailModel>> getmemberdetails(@Header("Authorization") String authorization,
                                                      @Query("membercode") String membercode,
                                                      @Query("SessionId") String sessionId);

    /**
     * This POST sends bookid1 and bookid as separate parameters. returned is a Boolean wrapper
     * that is omitted when null, and all dates go as caller-formatted strings.
     */
    @POST("api/Library")
    Call<ResponseBody> getreturnetails(@Header("Authorization") String authorization,
                                       @Query("bookid1") String bookid1,
                                       @Query("bookid") String bookid,
                                       @Query("memberid") String memberid,
                                       @Query("libraryid") String libraryid,
                                       @Query("issuedate") String issuedate,
                                       @Query("duereturndate") String duereturndate,
                                       @Query("returned") Boolean returned,
                                       @Query("returndate") String returndate,
                                       @Query("sessionid") String sessionid,
                                       @Query("Options") String Options);

    /**
     * This uses the same api/PasswordRec? path as the two password-recovery calls, with SchoolName
     * as the only query and no Authorization header.
     */
    @GET("api/PasswordRec?")
    Call<SchoolNameModel> schname(@Query("SchoolName") String schnm);

    //Misc Concat Request
    @GET("api/Misc")
    Call<MiscMasterAdapterModel> getMiscMasterDetails(@Header("Authorization") String authorization,
                                                      @Query("SessionId") String sessionId,
                                                      @Query("ClassId") String classId,
                                                      @Query("SectionId") String sectionId,
                                                      @Query("FromDate") String fromDate,
                                                      @Query("ToDate") String toDate,
                                                      @Query("Options") String options);

    /**
     * This sends the same six query names as getMiscMasterDetails, with the reply read as
     * MiscStudentModel instead.
     */
    @GET("api/Misc")
    Call<MiscStudentModel> getMiscStudentDetails(@Header("Authorization") String authorization,
                                                 @Query("SessionId") String sessionId,
                                                 @Query("ClassId") String classId,
                                                 @Query("SectionId") String sectionId,
                                                 @Query("FromDate") String fromDate,
                                                 @Query("ToDate") String toDate,
                                                 @Query("Options") String options);

    /**
     * This drops the date range from getMiscStudentDetails and returns a list. Its
     * MiscStudentDetailsModel element type is the one getMiscGenerateBill takes as its body.
     */
    @GET("api/Misc")
    Call<List<MiscStudentDetailsModel>> getMiscStudentData(@Header("Authorization") String authorization,
                                                           @Query("SessionId") String sessionId,
                                                           @Query("ClassId") String classId,
                                                           @Query("SectionId") String sectionId,
                                                           @Query("Options") String options);

    /**
     * This combines a serialized list body with an Options query value. Retrofit allows both
     * together, but the list must not be null.
     */
    @Headers("Accept:application/json")
    @POST("api/Misc")
    Call<ResponseBody> getMiscGenerateBill(@Header("Authorization") String authorization,
                                           @Body List<MiscStudentDetailsModel> miscStudentModels,
                                           @Query("Options") String options);

    /**
     * The query names are the same as getMiscMasterDetails', but ClassId and SectionId are ints.
     * They are therefore always sent, for example as 0, where the String form could be left out
     * with null.
     */
    @GET("api/Misc")
    Call<MiscReportModel> getMiscReport(@Header("Authorization") String authorization,
                                        @Query("SessionId") String sessionId,
                                        @Query("ClassId") int classId,
                                        @Query("SectionId") int sectionId,
                                        @Query("FromDate") String fromDate,
                                        @Query("ToDate") String toDate,
                                        @Query("Options") String options);

    /**
     * This POST sends twenty-two query parameters with an empty body. ISPAID is a primitive
     * boolean and always sent, while each other value is a String that drops out when null.
     * PAIDAMOUNT and PAYABLEAMOUNT are caller-formatted strings.
     */
    @POST("api/Misc")
    Call<String> miscfee(@Header("Authorization") String pass,
                         @Query("ONLINEMISCBILLCOLLECTIONID") String ONLINEMISCBILLCOLLECTIONID,
                         @Query("FK_MISCBILLCOLLECTIONID") String FK_MISCBILLCOLLECTIONID,
                         @Query("FK_SESSIONID") String FK_SESSIONID,
                         @Query("FK_CLASSID") String FK_CLASSID,
                         @Query("FK_SECTIONID") String FK_SECTIONID,
                         @Query("FK_STUDENTID") String FK_STUDENTID,
                         @Query("FK_MISCBILLID") String FK_MISCBILLID,
                         @Query("ISPAID") boolean ISPAID,
                         @Query("PAIDAMOUNT") String PAIDAMOUNT,
                         @Query("FK_MODEID") String FK_MODEID,
                         @Query("BILLDATE") String BILLDATE,
                         @Query("PAYMENTDATE") String PAYMENTDATE,
                         @Query("ORDERNUMBER") String ORDERNUMBER,
                         @Query("MODENUMBER") String MODENUMBER,
                         @Query("REMARKS") String REMARKS,
                         @Query("CARDHOLDERNAME") String CARDHOLDERNAME,
                         @Query("EMAIL") String EMAIL,
                         @Query("MOBILENO") String MOBILENO,
                         @Query("PAYABLEAMOUNT") String PAYABLEAMOUNT,
                         @Query("TRANSID") String TRANSID,
                         @Query("PAYMENTID") String PAYMENTID,
                         @Query("Options") String Options);

    /**
     * This is a header-only GET read as one OnlineFeePayOption object, and its path is spelled
     * api/fee in lower case, as written.
     */
    @GET("api/fee")
    Call<OnlineFeePayOption> getOnlineFeeOptions(@Header("Authorization") String authorization);

    @POST("api/Misc")

    Call<Integer> saveMiscMasterDetail(@Header("Authorization") String authorization,
                                       @Query("MISCBILLID") String MISCBILLID,
                                       @Query("FK_SESSIONID") String FK_SESSIONID,
                                       @Query("FK_STAFFID") String FK_STAFFID,
                                       @Query("FK_CLASSID") String FK_CLASSID,
                                       @Query("FK_SECTIONID") String FK_SECTIONID,
                                       @Query("MISCBILLSTARTDATE") String MISCBILLSTARTDATE,
                                       @Query("MISCBILLENDDATE") String MISCBILLENDDATE,
                                       @Query("MISCBILLFORDATE") String MISCBILLFORDATE,
                                       @Query("MISCBILLTITLE") String MISCBILLTITLE,
                                       @Query("MISCBILLDESCRIPTION") String MISCBILLDESCRIPTION,
                                       @Query("DUEAMOUNT") String DUEAMOUNT,
                                       @Query("Options") String Options);
    //Misc Concat Request

    //Fee Defaulter request
    @GET("api/StudentFeeDefaulter")
    Call<FeeDefaulterStudentModel> getFeeDefaulterStudent(@Header("Authorization") String authorization,
                                                          @Query("SessionId") String sessionId,
                                                          @Query("ClassId") String classId,
                                                          @Query("SectionId") String sectionId,
                                                          @Query("Option") int option);
    //Fee Defaulter Request

    @GET("api/ExamSubTeacher")
    Call<SubjectWiseClassModel> getsubclass(@Header("Authorization") String pass, @Query("SessionId") String session, @Query("Options") String option);

    /**
     * This adds APIMasterId to getMultiGatewayOption's request and reads MerchantDetailModel
     * entries. With a null id, the two requests match.
     */
    @GET("api/APIMaster")
    Call<List<MerchantDetailModel>> getMerchantDetail(@Header("Authorization") String pass, @Query("APIMasterId") String apiMasterId);
}
