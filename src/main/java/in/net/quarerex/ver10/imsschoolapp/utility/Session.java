/*
 * Wraps the app's default SharedPreferences as a flat key-value store of strings and one boolean
 * shared across screens: student details, payment and order identifiers, gateway credentials and
 * miscellaneous-fee data. Each setter writes a single key with a synchronous commit, and each
 * getter reads it back with a fixed default: "" in most cases, "na" for the bill number and false
 * for the online-payment flag. An instance holds nothing but the preference handle, so a value set
 * through one Session is read later through another built from any Context of this app. No call
 * order is enforced, and reading a key before it is written yields the default.
 */
package in.net.quarerex.ver10.imsschoolapp.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/*
Session for used Storing value in SharedPrefrence
 */

public class Session {

    /**
     * Handle to the app-wide default preference file; it is set once in the constructor and every
     * getter and setter goes through it.
     */
    private SharedPreferences prefs;//SharedPrefrence Object

    public Session(Context ctx) {
        // getDefaultSharedPreferences resolves to the same file for any Context of this app, so
        // Session objects can be created per screen and still share data; the key strings below
        // are what is persisted, so renaming one leaves values already saved on a device
        // unreachable.
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /*SharedPrefrence Set and Get properties-- Start--*/

    public void setstudenttname(String studenttname) {
        // Each setter opens its own editor and calls commit(), which writes to disk synchronously
        // on the calling thread, and its success result is discarded; passing null removes the
        // key, after which the getter returns its default.
        prefs.edit().putString("studenttname", studenttname).commit();
    }

    public String getstudenttname() {
        return prefs.getString("studenttname", "");
    }

    public void setadmissionno(String admissionno) {
        prefs.edit().putString("admissionno", admissionno).commit();
    }

    public String getadmissionno() {
        return prefs.getString("admissionno", "");
    }

    public void setfathername(String fathername) {
        prefs.edit().putString("fathername", fathername).commit();
    }

    public String getfathername() {
        return prefs.getString("fathername", "");
    }

    public void setmobileno(String mobileno) {
        prefs.edit().putString("mobileno", mobileno).commit();
    }

    public String getmobileno() {
        return prefs.getString("mobileno", "");
    }

    public void setemailid(String emailid) {
        prefs.edit().putString("emailid", emailid).commit();
    }

    public String getemailid() {
        return prefs.getString("emailid", "");
    }

    public void setamount(String amount) {
        prefs.edit().putString("amount", amount).commit();
    }

    public String getamount() {
        return prefs.getString("amount", "");
    }

    public void setorderid(String orderid) {
        prefs.edit().putString("orderid", orderid).commit();
    }

    public String getorderid() {
        return prefs.getString("orderid", "");
    }

    public void setisOnlinePayment(Boolean isOnlinePayment) {
        // putBoolean takes a primitive, so a null Boolean argument is unboxed and throws
        // NullPointerException before anything is written.
        prefs.edit().putBoolean("isOnlinePayment", isOnlinePayment).commit();
    }

    public Boolean getisOnlinePayment() {
        // An unset flag reads as false, so before any call to the setter the app sees this as not
        // an online payment.
        return prefs.getBoolean("isOnlinePayment", false);
    }

    // please dont change name of shared perferences
    public void setmerchantid(String merchantid) {
        prefs.edit().putString("merchantid", merchantid).commit();
    }

    public String getmerchantid() {
        return prefs.getString("merchantid", "");
    }

    public void setusername(String username) {
        prefs.edit().putString("username", username).commit();
    }

    public String getusername() {
        return prefs.getString("username", "");
    }

    public void setpassword(String password) {
        prefs.edit().putString("password", password).commit();
    }

    public String getpassword() {
        return prefs.getString("password", "");
    }

    public void setsecret(String secret) {
        prefs.edit().putString("secret", secret).commit();
    }

    public String getsecret() {
        return prefs.getString("secret", "");
    }

    public void setbillno(String billno) {
        prefs.edit().putString("billno", billno).commit();
    }

    public String getbillno() {
        // Unlike the other getters, an unset bill number comes back as "na" rather than "", so a
        // caller checking for an empty string will not treat it as missing.
        return prefs.getString("billno", "na");
    }

    public void setonlineReceiptMasterId(String onlineReceiptMasterId) {
        prefs.edit().putString("onlineReceiptMasterId", onlineReceiptMasterId).commit();
    }

    public String getonlineReceiptMasterId() {
        return prefs.getString("onlineReceiptMasterId", "");
    }

    public void settranid(String upitranid) {
        // The parameter name differs from the key; the value is stored under "tranid".
        prefs.edit().putString("tranid", upitranid).commit();
    }

    public String gettranid() {
        return prefs.getString("tranid", "");
    }

    public void setpaymentid(String paymentid) {
        // Keys are case-sensitive: this one is "paymentId", distinct from the "paymentid" key used
        // by the current-session methods below, so the two values do not overwrite each other.
        prefs.edit().putString("paymentId", paymentid).commit();
    }

    public String getpaymentid() {
        return prefs.getString("paymentId", "");
    }

    public void setcurrentSession(String currentSession) {
        // The current session is stored under "paymentid" with a lowercase d, not under a key
        // named after the session; this spelling must stay to read values already saved.
        prefs.edit().putString("paymentid", currentSession).commit();
    }

    public String getcurrentSession() {
        return prefs.getString("paymentid", "");
    }

    public void setid(String id) {
        prefs.edit().putString("id", id).commit();
    }

    public String getid() {
        return prefs.getString("id", "");

    }

    public void setnumber(String number) {
        prefs.edit().putString("number", number).commit();
    }

    public String getnumber() {
        return prefs.getString("number", "");
    }

    public void settoken(String token) {
        prefs.edit().putString("token", token).commit();
    }

    public String gettoken() {
        return prefs.getString("token", "");
    }

    public void setbyName(String byName) {
        prefs.edit().putString("byName", byName).commit();
    }

    public String getbyName() {
        return prefs.getString("byName", "");
    }

    public void setbyProfile(String byProfile) {
        prefs.edit().putString("byProfile", byProfile).commit();
    }

    public String getbyProfile() {
        return prefs.getString("byProfile", "");
    }

    public void setbyCode(String byCode) {
        prefs.edit().putString("byCode", byCode).commit();
    }

    public String getbyCode() {
        return prefs.getString("byCode", "");
    }

    public void setAfliationCode(String afliationCode) {
        prefs.edit().putString("afliationCode", afliationCode).commit();
    }

    public String getAfliationCode() {
        return prefs.getString("afliationCode", "");
    }

    public void setSessionId(String sessionId) {
        // Kept apart from the current-session value, which lives under another key, so both can
        // hold data at once.
        prefs.edit().putString("sessionId", sessionId).commit();
    }

    public String getSessionId() {
        return prefs.getString("sessionId", "");
    }

    public void setfineId(String fineId) {
        prefs.edit().putString("fineId", fineId).commit();
    }

    public String getfineId() {
        return prefs.getString("fineId", "");
    }

    public void setfineAmount(String fineAmount) {
        prefs.edit().putString("fineAmount", fineAmount).commit();
    }

    public String getfineAmount() {
        return prefs.getString("fineAmount", "");
    }

    public void setAirPayId(String AirPayId) {
        // Stored under "airpayId" in lower camel case, whatever the parameter is named.
        prefs.edit().putString("airpayId", AirPayId).commit();
    }

    public String getAirPayId() {
        return prefs.getString("airpayId", "");
    }

    public void setPayId(String payId) {
        prefs.edit().putString("payId", payId).commit();
    }

    public String getPayId() {
        return prefs.getString("payId", "");
    }


    /*airpay merchant key*/
    public void setairpaymerchantid(String merchantid) {
        // The airpay credentials use their own prefixed keys, so they sit alongside the values
        // from setmerchantid, setusername, setpassword and setsecret rather than replacing them.
        prefs.edit().putString("airpaymerchantid", merchantid).commit();
    }

    public String getairpaymerchantid() {
        return prefs.getString("airpaymerchantid", "");
    }

    public void setairpayusername(String username) {
        prefs.edit().putString("airpayusername", username).commit();
    }

    public String getairpayusername() {
        return prefs.getString("airpayusername", "");
    }

    public void setairpaypassword(String password) {
        prefs.edit().putString("airpaypassword", password).commit();
    }

    public String getairpaypassword() {
        return prefs.getString("airpaypassword", "");
    }

    public void setairpaysecret(String secret) {
        prefs.edit().putString("airpaysecret", secret).commit();
    }

    public String getairpaysecret() {
        return prefs.getString("airpaysecret", "");
    }

    //for Misc Amount
    public void setMiscAmount(String miscAmount) {
        // Amounts are kept as raw strings with no parsing or validation; a caller that needs a
        // number must convert it and handle "" when nothing was set.
        prefs.edit().putString("miscamount", miscAmount).commit();
    }

    public String getMiscAmount() {
        return prefs.getString("miscamount", "");
    }

    //for Misc BC id
    public void setMiscBCId(String miscBCId) {
        prefs.edit().putString("miscbcid", miscBCId).commit();
    }

    public String getMiscBCId() {
        return prefs.getString("miscbcid", "");
    }

    //for Misc classId
    public void setClassId(String ClassIdforMisc) {
        prefs.edit().putString("classid", ClassIdforMisc).commit();
    }

    public String getClassId() {
        return prefs.getString("classid", "");
    }

    //misc stud Id
    public void setStudentId(String StudentId) {
        prefs.edit().putString("studentId", StudentId).commit();
    }

    public String getStudentId() {
        return prefs.getString("studentId", "");
    }

    //misc bill Id
    public void setMiscbillId(String miscbillId) {
        prefs.edit().putString("miscbillid", miscbillId).commit();
    }

    public String getMiscbillId() {
        return prefs.getString("miscbillid", "");
    }

    //misc uniqueMiscBillDate
    public void setMiscBillDate(String uniqueMiscBillDate) {
        prefs.edit().putString("miscBillDate", uniqueMiscBillDate).commit();
    }

    public String getMiscBillDate() {
        return prefs.getString("miscBillDate", "");
    }

    // other BC id
    public void setOtherId(String otherId) {
        prefs.edit().putString("otherId", otherId).commit();
    }

    public String getOtherId() {
        return prefs.getString("otherId", "");
    }

    // my Id
    public void setMyId(String otherId) {
        // Despite the parameter name, this writes "myId", not "otherId", so setMyId and setOtherId
        // keep separate values.
        prefs.edit().putString("myId", otherId).commit();
    }

    public String getMyId() {
        return prefs.getString("myId", "");
    }

    // payment in percent
    public void setPaymentInPercent(String PaymentInPercent) {
        // Stored as text like the other values, so reading it as a number is left to the caller;
        // getString throws ClassCastException if this key was ever written with a non-string type.
        prefs.edit().putString("paymentInPercent", PaymentInPercent).commit();
    }

    public String getPaymentInPercent() {
        return prefs.getString("paymentInPercent", "");
    }

    /*SharedPrefrence Set and Get properties-- End--*/
}
