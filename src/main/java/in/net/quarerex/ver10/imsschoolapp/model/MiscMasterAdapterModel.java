/*
 * Holds an array of Table rows, each a bag of sixteen String fields: miscbillid, the fK_ keys,
 * three bill dates, a title and description, two counts, dueamount, isactive, userid and datelmod.
 * Nothing is parsed or checked, so every value stays as the text that was set, and a field whose
 * setter was never called stays null. The outer object only stores and returns the array. Each row
 * is filled through its setters and read back through its getters.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class MiscMasterAdapterModel {
    /**
     * Null until setTable runs. setTable keeps the caller's array itself and getTable returns that
     * same reference, so replacing or editing an element through either side changes what the
     * other sees.
     */
    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    public void setTable(Table[] table) {
        this.table = table;
    }


    /**
     * Concatenating an array calls Object.toString, so this prints the array's type name and hash
     * code, or the word null, not the rows. To see field values, loop over getTable() and print
     * each Table.
     */
    @Override
    public String toString() {
        return "ClassPojo [table = " + table + "]";
    }

    /**
     * Non-static inner class, so every Table needs an enclosing MiscMasterAdapterModel. Outside
     * code creates one as model.new Table(), and each row holds a hidden reference to that outer
     * object.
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
         * studentcount, colectioncount and dueamount are text, so arithmetic needs a parse first.
         * For example, Integer.parseInt("40") gives 40, while a null or non-numeric value throws
         * NumberFormatException at that call, not here.
         */
        private String studentcount;

        private String colectioncount;

        private String dueamount;

        /**
         * Kept as text rather than boolean, so checks must compare strings. Different sources may
         * send "true", "1" or other forms, and this class does not normalise them.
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
         * Lists all sixteen fields in declaration order, and null fields appear as the word null.
         * The result is only for display, since values containing ", " or " = " would make it
         * ambiguous to split.
         */
        @Override
        public String toString() {
            return "ClassPojo [miscbillid = " + miscbillid + ", fK_SESSIONID = " + fK_SESSIONID + ", fK_STAFFID = " + fK_STAFFID + ", fK_CLASSID = " + fK_CLASSID + ", fK_SECTIONID = " + fK_SECTIONID + ", miscbillstartdate = " + miscbillstartdate + ", miscbillenddate = " + miscbillenddate + ", miscbillfordate = " + miscbillfordate + ", miscbilltitle = " + miscbilltitle + ", miscbilldescription = " + miscbilldescription + ", studentcount = " + studentcount + ", colectioncount = " + colectioncount + ", dueamount = " + dueamount + ", isactive = " + isactive + ", userid = " + userid + ", datelmod = " + datelmod + "]";
        }
    }
}
