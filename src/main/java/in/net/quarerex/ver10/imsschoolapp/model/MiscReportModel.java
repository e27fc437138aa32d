/*
 * Holds an array of Table rows that mix types. Ids, fK_ keys, userid and classRollNumber are ints,
 * ispaid and isactive are booleans, and names, dates, paidamount, remarks, admissionNumber and the
 * bill title and description are Strings. Primitive fields read 0 or false when their setter was
 * never called, so a missing value cannot be told apart from a real zero or false. The outer
 * object only stores the array, and each row is filled by setters and read by getters.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class MiscReportModel {
    /**
     * Null until setTable runs. The same array reference is stored and returned, with no copy, so
     * changes to its elements are shared with whoever passed it in.
     */
    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    public void setTable(Table[] table) {
        this.table = table;
    }

    /**
     * Prints a leading space, then the array's type name and hash code (or null), because array
     * concatenation does not list elements. Print each Table to see row data.
     */
    @Override
    public String toString() {
        return " ClassPojo [table = " + table + "]";
    }

    /**
     * Non-static inner class: a row can only be created through an outer instance, as model.new
     * Table(), and it keeps a reference to that instance.
     */
    public class Table {
        private int miscbillcollectionid;

        private int fK_SESSIONID;

        private int fK_CLASSID;

        private String classname;

        private int fK_SECTIONID;

        private String sectionname;

        private int fK_STUDENTID;

        private String studentName;

        /**
         * An int here, while miscbillid in MiscMasterAdapterModel.Table and MiscStudentModel.Table
         * is a String. Matching a row against a bill therefore needs a conversion, for example
         * String.valueOf(row.getfK_MISCBILLID()) compared with the bill's getMiscbillid().
         */
        private int fK_MISCBILLID;

        private String billdate;

        /**
         * Text, unlike the float paidamount in MiscStudentDetailsModel. Totalling rows means
         * parsing each value first: Float.parseFloat("250.50") gives 250.5, and a null value
         * throws NullPointerException at the parse.
         */
        private String paidamount;

        /**
         * Defaults to false, so a row built without calling setIspaid reads as unpaid.
         */
        private boolean ispaid;

        private int fK_MODEID;

        private String paymentdate;

        private String modenumber;

        private String remarks;

        /**
         * Also defaults to false when unset, so an unset row reads as inactive.
         */
        private boolean isactive;

        private int userid;

        private String datelmod;

        /**
         * Defaults to 0 when unset, which the getter returns just as it would a real roll number
         * of 0.
         */
        private int classRollNumber;

        private String admissionNumber;

        /**
         * These two fields exist in this row type but not in MiscStudentDetailsModel or
         * MiscStudentListDetailsModel. Copying a row into either of those drops them.
         */
        private String miscbilltitle;

        private String miscbilldescription;

        public int getMiscbillcollectionid() {
            return miscbillcollectionid;
        }

        public void setMiscbillcollectionid(int miscbillcollectionid) {
            this.miscbillcollectionid = miscbillcollectionid;
        }

        public int getfK_SESSIONID() {
            return fK_SESSIONID;
        }

        public void setfK_SESSIONID(int fK_SESSIONID) {
            this.fK_SESSIONID = fK_SESSIONID;
        }

        public int getfK_CLASSID() {
            return fK_CLASSID;
        }

        public void setfK_CLASSID(int fK_CLASSID) {
            this.fK_CLASSID = fK_CLASSID;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public int getfK_SECTIONID() {
            return fK_SECTIONID;
        }

        public void setfK_SECTIONID(int fK_SECTIONID) {
            this.fK_SECTIONID = fK_SECTIONID;
        }

        public String getSectionname() {
            return sectionname;
        }

        public void setSectionname(String sectionname) {
            this.sectionname = sectionname;
        }

        public int getfK_STUDENTID() {
            return fK_STUDENTID;
        }

        public void setfK_STUDENTID(int fK_STUDENTID) {
            this.fK_STUDENTID = fK_STUDENTID;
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

        public String getPaidamount() {
            return paidamount;
        }

        public void setPaidamount(String paidamount) {
            this.paidamount = paidamount;
        }

        /**
         * Boolean getters follow the JavaBeans form "is" plus the capitalised field name, which
         * gives isIspaid and isIsactive rather than getIspaid.
         */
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

        public String getMiscbilltitle() {
            return miscbilltitle;
        }

        public void setMiscbilltitle(String miscbilltitle) {
            this.miscbilltitle = miscbilltitle;
        }

        public String getMiscbilldescription() {
            return miscbilldescription;
        }

        public void setMiscbilldescription(String miscbilldescription) {
            this.miscbilldescription = miscbilldescription;
        }

        /**
         * Lists all twenty-three fields in declaration order with a leading space. Ints print in
         * decimal, booleans print as true or false, and null Strings print as null.
         */
        @Override
        public String toString() {
            return " ClassPojo [miscbillcollectionid = " + miscbillcollectionid + ", fK_SESSIONID = " + fK_SESSIONID + ", fK_CLASSID = " + fK_CLASSID + ", classname = " + classname + ", fK_SECTIONID = " + fK_SECTIONID + ", sectionname = " + sectionname + ", fK_STUDENTID = " + fK_STUDENTID + ", studentName = " + studentName + ", fK_MISCBILLID = " + fK_MISCBILLID + ", billdate = " + billdate + ", paidamount = " + paidamount + ", ispaid = " + ispaid + ", fK_MODEID = " + fK_MODEID + ", paymentdate = " + paymentdate + ", modenumber = " + modenumber + ", remarks = " + remarks + ", isactive = " + isactive + ", userid = " + userid + ", datelmod = " + datelmod + ", classRollNumber = " + classRollNumber + ", admissionNumber = " + admissionNumber + ", miscbilltitle = " + miscbilltitle + ", miscbilldescription = " + miscbilldescription + "]";
        }
    }
}
