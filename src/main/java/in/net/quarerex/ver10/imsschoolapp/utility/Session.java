package in.net.quarerex.ver10.imsschoolapp.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/*
Session for used Storing value in SharedPrefrence
 */

public class Session {

    /**
     * All values live in the app's default preference file, so each key string below is the
     * persisted name of its value. Renaming a key leaves values stored by earlier installs
     * unreachable, and the getter returns its default instead.
     */
    private SharedPreferences prefs;//SharedPrefrence Object

    /**
     * Every Session built from any Context of the app reads the same default file, so separate
     * instances see each other's writes.
     */
    public Session(Context ctx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /*SharedPrefrence Set and Get properties-- Start--*/

    public void setstudenttname(String studenttname) {
        // commit() writes to disk before returning, so a getter called right after sees the new
        // value. It blocks the calling thread for that write, and its success flag is discarded
        // here. Passing null removes the key, after which the getter yields "".
        prefs.edit().putString("studenttname", studenttname).commit();
    }

    public String getstudenttname() {
        // Returns "" when the key was never set, never null, so callers check for empty rather
        // than null.
        String qty = prefs.getString("studenttname", "");
        return qty;
    }

    public void setadmissionno(String admissionno) {
        prefs.edit().putString("admissionno", admissionno).commit();
    }

    public String getadmissionno() {
        String qty = prefs.getString("admissionno", "");
        return qty;
    }

    public void setfathername(String fathername) {
        prefs.edit().putString("fathername", fathername).commit();
    }

    public String getfathername() {
        String qty = prefs.getString("fathername", "");
        return qty;
    }

    public void setmobileno(String mobileno) {
        prefs.edit().putString("mobileno", mobileno).commit();
    }

    public String getmobileno() {
        String qty = prefs.getString("mobileno", "");
        return qty;
    }

    public void setemailid(String emailid) {
        prefs.edit().putString("emailid", emailid).commit();
    }

    public String getemailid() {
        String qty = prefs.getString("emailid", "");
        return qty;
    }

    public void setamount(String amount) {
        prefs.edit().putString("amount", amount).commit();
    }

    public String getamount() {
        String qty = prefs.getString("amount", "");
        return qty;
    }

    public void setorderid(String orderid) {
        prefs.edit().putString("orderid", orderid).commit();
    }

    public String getorderid() {
        String qty = prefs.getString("orderid", "");
        return qty;
    }

    public void setisOnlinePayment(Boolean isOnlinePayment) {
        // putBoolean takes a primitive boolean, so a null argument throws NullPointerException
        // when it is unboxed.
        prefs.edit().putBoolean("isOnlinePayment", isOnlinePayment).commit();
    }

    public Boolean getisOnlinePayment() {
        // An unset flag reads as false.
        Boolean qty = prefs.getBoolean("isOnlinePayment", false);
        return qty;
    }

    // please dont change name of shared perferences
    public void setmerchantid(String merchantid) {
        // The key "merchantid" is separate from "airpaymerchantid" below, so the two values are
        // kept side by side and neither overwrites the other.
        prefs.edit().putString("merchantid", merchantid).commit();
    }

    public String getmerchantid() {
        String qty = prefs.getString("merchantid", "");
        return qty;
    }

    public void setusername(String username) {
        prefs.edit().putString("username", username).commit();
    }

    public String getusername() {
        String qty = prefs.getString("username", "");
        return qty;
    }

    public void setpassword(String password) {
        prefs.edit().putString("password", password).commit();
    }

    public String getpassword() {
        String qty = prefs.getString("password", "");
        return qty;
    }

    public void setsecret(String secret) {
        prefs.edit().putString("secret", secret).commit();
    }

    public String getsecret() {
        String qty = prefs.getString("secret", "");
        return qty;
    }

    public void setbillno(String billno) {
        prefs.edit().putString("billno", billno).commit();
    }

    public String getbillno() {
        // Unlike the other getters, the fallback here is "na", so a check for an unset bill number
        // must compare against "na", not "".
        String qty = prefs.getString("billno", "na");
        return qty;
    }

    public void setonlineReceiptMasterId(String onlineReceiptMasterId) {
        prefs.edit().putString("onlineReceiptMasterId", onlineReceiptMasterId).commit();
    }

    public String getonlineReceiptMasterId() {
        String qty = prefs.getString("onlineReceiptMasterId", "");
        return qty;
    }

    public void settranid(String upitranid) {
        // Stored under "tranid", not under the parameter's name.
        prefs.edit().putString("tranid", upitranid).commit();
    }

    public String gettranid() {
        String qty = prefs.getString("tranid", "");
        return qty;
    }

    public void setpaymentid(String paymentid) {
        prefs.edit().putString("paymentId", paymentid).commit();
    }

    public String getpaymentid() {
        String qty = prefs.getString("paymentId", "");
        return qty;
    }

    public void setcurrentSession(String currentSession) {
        prefs.edit().putString("paymentid", currentSession).commit();
    }

    public String getcurrentSession() {
        String qty = prefs.getString("paymentid", "");
        return qty;
    }

    public void setid(String id) {
        prefs.edit().putString("id", id).commit();
    }

    public String getid() {
        String qty = prefs.getString("id", "");
        return qty;

    }

    public void setnumber(String number) {
        prefs.edit().putString("number", number).commit();
    }

    public String getnumber() {
        String qty = prefs.getString("number", "");
        return qty;
    }

    public void settoken(String token) {
        prefs.edit().putString("token", token).commit();
    }

    public String gettoken() {
        String qty = prefs.getString("token", "");
        return qty;
    }

    public void setbyName(String byName) {
        prefs.edit().putString("byName", byName).commit();
    }

    public String getbyName() {
        String qty = prefs.getString("byName", "");
        return qty;
    }

    public void setbyProfile(String byProfile) {
        prefs.edit().putString("byProfile", byProfile).commit();
    }

    public String getbyProfile() {
        String qty = prefs.getString("byProfile", "");
        return qty;
    }

    public void setbyCode(String byCode) {
        prefs.edit().putString("byCode", byCode).commit();
    }

    public String getbyCode() {
        String qty = prefs.getString("byCode", "");
        return qty;
    }

    public void setAfliationCode(String afliationCode) {
        prefs.edit().putString("afliationCode", afliationCode).commit();
    }

    public String getAfliationCode() {
        String qty = prefs.getString("afliationCode", "");
        return qty;
    }

    public void setSessionId(String sessionId) {
        prefs.edit().putString("sessionId", sessionId).commit();
    }

    public String getSessionId() {
        String qty = prefs.getString("sessionId", "");
        return qty;
    }

    public void setfineId(String fineId) {
        prefs.edit().putString("fineId", fineId).commit();
    }

    public String getfineId() {
        String qty = prefs.getString("fineId", "");
        return qty;
    }

    public void setfineAmount(String fineAmount) {
        prefs.edit().putString("fineAmount", fineAmount).commit();
    }

    public String getfineAmount() {
        String qty = prefs.getString("fineAmount", "");
        return qty;
    }

    public void setAirPayId(String AirPayId) {
        // The key is "airpayId", which differs in case from the method name. Keys are case
        // sensitive, so any other reader must use this exact spelling.
        prefs.edit().putString("airpayId", AirPayId).commit();
    }

    public String getAirPayId() {
        String qty = prefs.getString("airpayId", "");
        return qty;
    }

    public void setPayId(String payId) {
        prefs.edit().putString("payId", payId).commit();
    }

    public String getPayId() {
        String qty = prefs.getString("payId", "");
        return qty;
    }


    /*airpay merchant key*/
    public void setairpaymerchantid(String merchantid) {
        // These airpay keys are distinct from "merchantid", "username", "password" and "secret"
        // above, so setting one group leaves the other untouched.
        prefs.edit().putString("airpaymerchantid", merchantid).commit();
    }

    public String getairpaymerchantid() {
        String qty = prefs.getString("airpaymerchantid", "");
        return qty;
    }

    public void setairpayusername(String username) {
        prefs.edit().putString("airpayusername", username).commit();
    }

    public String getairpayusername() {
        String qty = prefs.getString("airpayusername", "");
        return qty;
    }

    public void setairpaypassword(String password) {
        prefs.edit().putString("airpaypassword", password).commit();
    }

    public String getairpaypassword() {
        String qty = prefs.getString("airpaypassword", "");
        return qty;
    }

    public void setairpaysecret(String secret) {
        prefs.edit().putString("airpaysecret", secret).commit();
    }

    public String getairpaysecret() {
        String qty = prefs.getString("airpaysecret", "");
        return qty;
    }

    //for Misc Amount
    public void setMiscAmount(String miscAmount) {
        // Stored in lower case as "miscamount", a different key from "amount", so both values
        // persist independently.
        prefs.edit().putString("miscamount", miscAmount).commit();
    }

    public String getMiscAmount() {
        String qty = prefs.getString("miscamount", "");
        return qty;
    }

    //for Misc BC id
    public void setMiscBCId(String miscBCId) {
        prefs.edit().putString("miscbcid", miscBCId).commit();
    }

    public String getMiscBCId() {
        String qty = prefs.getString("miscbcid", "");
        return qty;
    }

    //for Misc classId
    public void setClassId(String ClassIdforMisc) {
        // The key is the plain "classid", so any other use of that key reads and writes this same
        // value.
        prefs.edit().putString("classid", ClassIdforMisc).commit();
    }

    public String getClassId() {
        String qty = prefs.getString("classid", "");
        return qty;
    }

    //misc stud Id
    public void setStudentId(String StudentId) {
        // The key "studentId" is separate from "id" and "myId", so each holds its own value.
        prefs.edit().putString("studentId", StudentId).commit();
    }

    public String getStudentId() {
        String qty = prefs.getString("studentId", "");
        return qty;
    }

    //misc bill Id
    public void setMiscbillId(String miscbillId) {
        prefs.edit().putString("miscbillid", miscbillId).commit();
    }

    public String getMiscbillId() {
        String qty = prefs.getString("miscbillid", "");
        return qty;
    }

    //misc uniqueMiscBillDate
    public void setMiscBillDate(String uniqueMiscBillDate) {
        prefs.edit().putString("miscBillDate", uniqueMiscBillDate).commit();
    }

    public String getMiscBillDate() {
        String qty = prefs.getString("miscBillDate", "");
        return qty;
    }

    // other BC id
    public void setOtherId(String otherId) {
        prefs.edit().putString("otherId", otherId).commit();
    }

    public String getOtherId() {
        String qty = prefs.getString("otherId", "");
        return qty;
    }

    // my Id
    public void setMyId(String otherId) {
        prefs.edit().putString("myId", otherId).commit();
    }

    public String getMyId() {
        String qty = prefs.getString("myId", "");
        return qty;
    }

    // payment in percent
    public void setPaymentInPercent(String PaymentInPercent) {
        prefs.edit().putString("paymentInPercent", PaymentInPercent).commit();
    }

    public String getPaymentInPercent() {
        String qty = prefs.getString("paymentInPercent", "");
        return qty;
    }

    /*SharedPrefrence Set and Get properties-- End--*/
}
