/*
 * Carries the same per-student row as MiscStudentDetailsModel, with the same key names, but every
 * field is a String, and classRollNumber and admissionNumber are absent. Nothing here parses or
 * validates: ids, amounts, ispaid and isactive keep exactly the text that was set. Any unset field
 * is null rather than 0 or false, so callers that need numbers or flags convert on the way out and
 * must handle null.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class MiscStudentListDetailsModel {
    private String miscbillcollectionid;

    private String fK_ClassSessionId;

    private String classid;

    private String classname;
    /**
     * Same key name as in MiscStudentDetailsModel, but held as text, so moving a value into that
     * class needs Integer.parseInt, which throws NumberFormatException on null or non-digit input.
     */
    private String fK_ClassSectionId;

    private String sectionname;

    private String studentId;

    private String studentName;

    private String fK_MISCBILLID;

    private String billdate;

    /**
     * Text amount: Float.parseFloat("500") gives 500.0, while Float.parseFloat(null) throws
     * NullPointerException. Check for null before converting.
     */
    private String paidamount;

    /**
     * Text flag, so Boolean.parseBoolean returns true only for "true" in any letter case. A value
     * such as "1" converts to false. The same applies to isactive.
     */
    private String ispaid;

    private String fK_MODEID;

    private String paymentdate;

    private String modenumber;

    private String remarks;

    private String isactive;

    private String userid;

    /**
     * Kept as text with no date parsing, so its format is whatever the setter received.
     */
    private String datelmod;

    public String getMiscbillcollectionid() {
        return miscbillcollectionid;
    }

    public void setMiscbillcollectionid(String miscbillcollectionid) {
        this.miscbillcollectionid = miscbillcollectionid;
    }

    public String getfK_ClassSessionId() {
        return fK_ClassSessionId;
    }

    public void setfK_ClassSessionId(String fK_ClassSessionId) {
        this.fK_ClassSessionId = fK_ClassSessionId;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getfK_ClassSectionId() {
        return fK_ClassSectionId;
    }

    public void setfK_ClassSectionId(String fK_ClassSectionId) {
        this.fK_ClassSectionId = fK_ClassSectionId;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getfK_MISCBILLID() {
        return fK_MISCBILLID;
    }

    public void setfK_MISCBILLID(String fK_MISCBILLID) {
        this.fK_MISCBILLID = fK_MISCBILLID;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getPaidamount() {
        return paidamount;
    }

    public void setPaidamount(String paidamount) {
        this.paidamount = paidamount;
    }

    public String getIspaid() {
        return ispaid;
    }

    public void setIspaid(String ispaid) {
        this.ispaid = ispaid;
    }

    public String getfK_MODEID() {
        return fK_MODEID;
    }

    public void setfK_MODEID(String fK_MODEID) {
        this.fK_MODEID = fK_MODEID;
    }

    public String getPaymentdate() {
        return paymentdate;
    }

    public void setPaymentdate(String paymentdate) {
        this.paymentdate = paymentdate;
    }

    public String getModenumber() {
        return modenumber;
    }

    public void setModenumber(String modenumber) {
        this.modenumber = modenumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDatelmod() {
        return datelmod;
    }

    public void setDatelmod(String datelmod) {
        this.datelmod = datelmod;
    }

    /**
     * Lists all nineteen fields in declaration order. Every field is a String, so unset ones print
     * as null instead of 0 or false.
     */
    @Override
    public String toString() {
        return "ClassPojo [miscbillcollectionid = " + miscbillcollectionid + ", fK_ClassSessionId = " + fK_ClassSessionId + ", classid = " + classid + ", classname = " + classname + ", fK_ClassSectionId = " + fK_ClassSectionId + ", sectionname = " + sectionname + ", studentId = " + studentId + ", studentName = " + studentName + ", fK_MISCBILLID = " + fK_MISCBILLID + ", billdate = " + billdate + ", paidamount = " + paidamount + ", ispaid = " + ispaid + ", fK_MODEID = " + fK_MODEID + ", paymentdate = " + paymentdate + ", modenumber = " + modenumber + ", remarks = " + remarks + ", isactive = " + isactive + ", userid = " + userid + ", datelmod = " + datelmod + "]";
    }
}
