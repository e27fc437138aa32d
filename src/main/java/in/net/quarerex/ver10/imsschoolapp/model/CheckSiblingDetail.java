/*
 * Wraps a reply whose only field is an array of Table rows. Each row pairs a student's id,
 * admission number, name and user type with link-prefixed fields of the same kind. A row also
 * carries a mobile number, an otp, a count, verify and active flags and two modification dates.
 * Nothing is computed, and every value is set and read back unchanged.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class CheckSiblingDetail
{
    /**
     * Null until setTable is called. Callers must guard against both null and an empty array
     * before reading table[0].
     */
    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    public void setTable(Table[] table) {
        this.table = table;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [table = "+table+"]";
    }




    /**
     * Non-static inner class, so each row holds a reference to its CheckSiblingDetail. Outside
     * code must create it as outer.new Table().
     */
    public class Table
    {
        private String studentmultiuserid;

        private String fK_STUDENTID;

        private String admissionno;

        private String studentname;

        private String fK_USERTYPEID;

        private String fK_LINKUSERID;

        /**
         * The link-prefixed fields sit beside fK_STUDENTID, admissionno, studentname and
         * fK_USERTYPEID as separate values, so setting one side never changes the other.
         */
        private String linkfK_STUDENTID;

        private String linkadmissionno;

        private String linkstudentname;

        private String linkfK_USERTYPEID;

        private String mobileno;

        private String otp;

        /**
         * count holds text. Parse it before arithmetic, and note that Integer.parseInt throws on
         * null or non-digit input.
         */
        private String count;

        private String verdatelmod;

        /**
         * Primitive booleans, so a row that was never set reads isverify and isactive as false,
         * unlike the nullable String fields around them.
         */
        private boolean isverify;

        private boolean isactive;

        private String datelmod;



        public String getStudentmultiuserid() {
            return studentmultiuserid;
        }

        public void setStudentmultiuserid(String studentmultiuserid) {
            this.studentmultiuserid = studentmultiuserid;
        }

        /**
         * The lowercase f after get makes the JavaBeans property name fK_STUDENTID.
         * AttendanceAnalysisModel's getFK_STUDENTID instead yields FK_STUDENTID.
         */
        public String getfK_STUDENTID() {
            return fK_STUDENTID;
        }

        public void setfK_STUDENTID(String fK_STUDENTID) {
            this.fK_STUDENTID = fK_STUDENTID;
        }

        public String getAdmissionno() {
            return admissionno;
        }

        public void setAdmissionno(String admissionno) {
            this.admissionno = admissionno;
        }

        public String getStudentname() {
            return studentname;
        }

        public void setStudentname(String studentname) {
            this.studentname = studentname;
        }

        public String getfK_USERTYPEID() {
            return fK_USERTYPEID;
        }

        public void setfK_USERTYPEID(String fK_USERTYPEID) {
            this.fK_USERTYPEID = fK_USERTYPEID;
        }

        public String getfK_LINKUSERID() {
            return fK_LINKUSERID;
        }

        public void setfK_LINKUSERID(String fK_LINKUSERID) {
            this.fK_LINKUSERID = fK_LINKUSERID;
        }

        public String getLinkfK_STUDENTID() {
            return linkfK_STUDENTID;
        }

        public void setLinkfK_STUDENTID(String linkfK_STUDENTID) {
            this.linkfK_STUDENTID = linkfK_STUDENTID;
        }

        public String getLinkadmissionno() {
            return linkadmissionno;
        }

        public void setLinkadmissionno(String linkadmissionno) {
            this.linkadmissionno = linkadmissionno;
        }

        public String getLinkstudentname() {
            return linkstudentname;
        }

        public void setLinkstudentname(String linkstudentname) {
            this.linkstudentname = linkstudentname;
        }

        public String getLinkfK_USERTYPEID() {
            return linkfK_USERTYPEID;
        }

        public void setLinkfK_USERTYPEID(String linkfK_USERTYPEID) {
            this.linkfK_USERTYPEID = linkfK_USERTYPEID;
        }

        public String getMobileno() {
            return mobileno;
        }

        public void setMobileno(String mobileno) {
            this.mobileno = mobileno;
        }

        public String getOtp() {
            return otp;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getVerdatelmod() {
            return verdatelmod;
        }

        public void setVerdatelmod(String verdatelmod) {
            this.verdatelmod = verdatelmod;
        }

        /**
         * The is-prefix on the full field name gives isIsverify and isIsactive, whose bean
         * properties decapitalize back to isverify and isactive.
         */
        public boolean isIsverify() {
            return isverify;
        }

        public void setIsverify(boolean isverify) {
            this.isverify = isverify;
        }

        public boolean isIsactive() {
            return isactive;
        }

        public void setIsactive(boolean isactive) {
            this.isactive = isactive;
        }

        public String getDatelmod() {
            return datelmod;
        }

        public void setDatelmod(String datelmod) {
            this.datelmod = datelmod;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [studentmultiuserid =" + studentmultiuserid + ", fK_STUDENTID =" + fK_STUDENTID + ", admissionno =" + admissionno + ", studentname =" + studentname + ", fK_USERTYPEID =" + fK_USERTYPEID + ", fK_LINKUSERID =" + fK_LINKUSERID + ", linkfK_STUDENTID =" + linkfK_STUDENTID + ", linkadmissionno =" + linkadmissionno + ", linkstudentname =" + linkstudentname + ", linkfK_USERTYPEID =" + linkfK_USERTYPEID + ", mobileno =" + mobileno + ", otp =" + otp + ", count =" + count + ", verdatelmod =" + verdatelmod + ", isverify =" + isverify + ", isactive =" + isactive + ", datelmod =" + datelmod + "]";
        }
    }

}
