/*
 * Describes one per-student row as a flat object with no wrapper array: int ids, String names and
 * dates, a float paidamount, and boolean ispaid and isactive. Its keys are named
 * fK_ClassSessionId, classid, fK_ClassSectionId and studentId, unlike the fK_SESSIONID,
 * fK_CLASSID, fK_SECTIONID and fK_STUDENTID names in MiscReportModel.Table, so code copying
 * between them must pair fields explicitly. Primitive fields read 0, 0.0 or false when their
 * setter is never called.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class MiscStudentDetailsModel {
    private int miscbillcollectionid;

    private int fK_ClassSessionId;

    private int classid;

    private String classname;

    private int fK_ClassSectionId;

    private String sectionname;

    private int studentId;

    private String studentName;

    private int fK_MISCBILLID;

    private String billdate;

    /**
     * A float keeps about seven significant digits, so amounts are stored approximately. For
     * example, 123456.78f is held as 123456.78125, and sums over many rows can drift by such
     * fractions. Round before display or comparison.
     */
    private float paidamount;

    /**
     * Defaults to false, so an object whose setter was never called reads as unpaid.
     */
    private boolean ispaid;

    private int fK_MODEID;

    private String paymentdate;

    private String modenumber;

    private String remarks;

    /**
     * Defaults to false when unset, the same value an explicitly inactive row gives.
     */
    private boolean isactive;

    private int userid;

    private String datelmod;

    /**
     * An int here, defaulting to 0, while admissionNumber below is a String, so admission numbers
     * keep any leading zeros or letters as given.
     */
    private int classRollNumber;

    private String admissionNumber;

    public int getMiscbillcollectionid() {
        return miscbillcollectionid;
    }

    public void setMiscbillcollectionid(int miscbillcollectionid) {
        this.miscbillcollectionid = miscbillcollectionid;
    }

    public int getfK_ClassSessionId() {
        return fK_ClassSessionId;
    }

    public void setfK_ClassSessionId(int fK_ClassSessionId) {
        this.fK_ClassSessionId = fK_ClassSessionId;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getfK_ClassSectionId() {
        return fK_ClassSectionId;
    }

    public void setfK_ClassSectionId(int fK_ClassSectionId) {
        this.fK_ClassSectionId = fK_ClassSectionId;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getfK_MISCBILLID() {
        return fK_MISCBILLID;
    }

    public void setfK_MISCBILLID(int fK_MISCBILLID) {
        this.fK_MISCBILLID = fK_MISCBILLID;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public float getPaidamount() {
        return paidamount;
    }

    public void setPaidamount(float paidamount) {
        this.paidamount = paidamount;
    }

    public boolean isIspaid() {
        return ispaid;
    }

    public void setIspaid(boolean ispaid) {
        this.ispaid = ispaid;
    }

    public int getfK_MODEID() {
        return fK_MODEID;
    }

    public void setfK_MODEID(int fK_MODEID) {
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

    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getDatelmod() {
        return datelmod;
    }

    public void setDatelmod(String datelmod) {
        this.datelmod = datelmod;
    }

    public int getClassRollNumber() {
        return classRollNumber;
    }

    public void setClassRollNumber(int classRollNumber) {
        this.classRollNumber = classRollNumber;
    }
    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public void setAdmissionNumber(String admissionNumber) {
        this.admissionNumber = admissionNumber;
    }

    /**
     * Fields print in declaration order, and paidamount uses Float.toString, so 500f shows as
     * 500.0. The last entry is written as "admissionNumber " followed by the value, without the "
     * = " the other entries use, so anything that splits this text must allow for that.
     */
    @Override
    public String toString() {
        return "ClassPojo [miscbillcollectionid = " + miscbillcollectionid + ", fK_ClassSessionId = " + fK_ClassSessionId + ", classid = " + classid + ", classname = " + classname + ", fK_ClassSectionId = " + fK_ClassSectionId + ", sectionname = " + sectionname + ", studentId = " + studentId + ", studentName = " + studentName + ", fK_MISCBILLID = " + fK_MISCBILLID + ", billdate = " + billdate + ", paidamount = " + paidamount + ", ispaid = " + ispaid + ", fK_MODEID = " + fK_MODEID + ", paymentdate = " + paymentdate + ", modenumber = " + modenumber + ", remarks = " + remarks + ", isactive = " + isactive + ", userid = " + userid + ", datelmod = " + datelmod + ", classRollNumber = " + classRollNumber + ", admissionNumber "+admissionNumber+"]";
    }
}
