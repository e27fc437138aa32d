/*
 * Has the same shape as MiscMasterAdapterModel: an array of Table rows with the same sixteen
 * String fields under the same names. A row of one can be copied to the other field by field
 * through matching getters and setters. The two Table classes are still distinct types and cannot
 * be assigned to each other. Values are never parsed here, and unset fields stay null.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class MiscStudentModel {
    /**
     * Null until setTable runs, and the caller's array itself is stored and later returned.
     * Editing its elements elsewhere is visible through getTable.
     */
    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    public void setTable(Table[] table) {
        this.table = table;
    }

    /**
     * Array concatenation prints the array's type name and hash code, or null, not the rows. Print
     * each Table for readable content.
     */
    @Override
    public String toString() {
        return "ClassPojo [table = " + table + "]";
    }

    /**
     * Non-static inner class: create rows as model.new Table(). Each row keeps a reference to the
     * outer MiscStudentModel that built it.
     */
    public class Table {
        private String miscbillid;
        private String fK_SESSIONID;
        private String fK_STAFFID;
        private String fK_CLASSID;
        private String fK_SECTIONID;
        private String miscbillstartdate;
        private String miscbillenddate;
        private String miscbillfordate;
        private String miscbilltitle;
        private String miscbilldescription;
        /**
         * studentcount, colectioncount and dueamount are text. Any sum or comparison needs parsing
         * first, and Integer.parseInt throws NumberFormatException on null or non-digit input.
         */
        private String studentcount;
        private String colectioncount;
        private String dueamount;
        /**
         * A String rather than a boolean. Tests of this flag must compare text, and nothing here
         * limits which strings it may hold.
         */
        private String isactive;
        private String userid;
        private String datelmod;

        public String getMiscbillid() {
            return miscbillid;
        }

        public void setMiscbillid(String miscbillid) {
            this.miscbillid = miscbillid;
        }

        public String getfK_SESSIONID() {
            return fK_SESSIONID;
        }

        public void setfK_SESSIONID(String fK_SESSIONID) {
            this.fK_SESSIONID = fK_SESSIONID;
        }

        public String getfK_STAFFID() {
            return fK_STAFFID;
        }

        public void setfK_STAFFID(String fK_STAFFID) {
            this.fK_STAFFID = fK_STAFFID;
        }

        public String getfK_CLASSID() {
            return fK_CLASSID;
        }

        public void setfK_CLASSID(String fK_CLASSID) {
            this.fK_CLASSID = fK_CLASSID;
        }

        public String getfK_SECTIONID() {
            return fK_SECTIONID;
        }

        public void setfK_SECTIONID(String fK_SECTIONID) {
            this.fK_SECTIONID = fK_SECTIONID;
        }

        public String getMiscbillstartdate() {
            return miscbillstartdate;
        }

        public void setMiscbillstartdate(String miscbillstartdate) {
            this.miscbillstartdate = miscbillstartdate;
        }

        public String getMiscbillenddate() {
            return miscbillenddate;
        }

        public void setMiscbillenddate(String miscbillenddate) {
            this.miscbillenddate = miscbillenddate;
        }

        public String getMiscbillfordate() {
            return miscbillfordate;
        }

        public void setMiscbillfordate(String miscbillfordate) {
            this.miscbillfordate = miscbillfordate;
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

        public String getStudentcount() {
            return studentcount;
        }

        public void setStudentcount(String studentcount) {
            this.studentcount = studentcount;
        }

        public String getColectioncount() {
            return colectioncount;
        }

        public void setColectioncount(String colectioncount) {
            this.colectioncount = colectioncount;
        }

        public String getDueamount() {
            return dueamount;
        }

        public void setDueamount(String dueamount) {
            this.dueamount = dueamount;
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
         * Lists all sixteen fields in declaration order, with null fields shown as the word null.
         * It is the same layout as MiscMasterAdapterModel.Table, so the two row types cannot be
         * told apart from this text alone.
         */
        @Override
        public String toString() {
            return "ClassPojo [miscbillid = " + miscbillid + ", fK_SESSIONID = " + fK_SESSIONID + ", fK_STAFFID = " + fK_STAFFID + ", fK_CLASSID = " + fK_CLASSID + ", fK_SECTIONID = " + fK_SECTIONID + ", miscbillstartdate = " + miscbillstartdate + ", miscbillenddate = " + miscbillenddate + ", miscbillfordate = " + miscbillfordate + ", miscbilltitle = " + miscbilltitle + ", miscbilldescription = " + miscbilldescription + ", studentcount = " + studentcount + ", colectioncount = " + colectioncount + ", dueamount = " + dueamount + ", isactive = " + isactive + ", userid = " + userid + ", datelmod = " + datelmod + "]";
        }
    }
}
