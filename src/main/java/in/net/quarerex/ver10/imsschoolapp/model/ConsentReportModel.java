/*
 * Wraps an array of Table rows, one row per consent item, each carrying yes, no and maybe tallies,
 * read and student counts, attachment and staff details. The outer object only holds and hands out
 * the array, and all per-row data lives in the inner Table class behind plain accessors. Reading a
 * report therefore means calling getTable and walking the rows. Nothing checks the array length or
 * guards against null entries.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class ConsentReportModel {

    /**
     * Stays null until setTable is called, so callers must check before looping; the same array
     * reference is stored and returned.
     */
    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    public void setTable(Table[] table) {
        this.table = table;
    }

    /**
     * Printing the array with + gives its type and identity hash, not the rows; each row's own
     * toString is reached only by iterating.
     */
    @Override
    public String toString() {
        return "ClassPojo [table = " + table + "]";
    }


    /**
     * Table is an inner, non-static class, so each instance is tied to an enclosing
     * ConsentReportModel and, from outside, must be created as report.new Table() rather than new
     * Table().
     */
    public class Table {

        /**
         * nocount, yescount and studentcount are boxed Float and may be null; arithmetic on them
         * auto-unboxes and throws NullPointerException when unset. With values set, yescount 30
         * and studentcount 40 give 30f / 40f = 0.75 as a share.
         */
        private Float nocount;

        private String consentdescription;

        /**
         * maybecount and readcount are Strings, unlike the Float tallies, so adding yes, no and
         * maybe together first needs Float.parseFloat(maybecount), which throws
         * NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String maybecount;

        private String typename;

        private String filename;

        private String consenttitle;

        private String consentstartdate;

        private Float studentcount;

        private String imagePath;

        private String filetype;

        private String staffid;

        private Float yescount;

        private String readcount;

        private String fK_SESSIONID;

        private String staffname;

        private String consentid;

        private String staffcode;

        private String consentenddate;

        private String fK_CLASSID;

        private String fK_SECTIONID;

        /**
         * Boxed Boolean, so getIsfile can return null; using it directly in a condition throws
         * NullPointerException when unset.
         */
        private Boolean isfile;

        public Boolean getIsfile() {
            return isfile;
        }

        public void setIsfile(Boolean isfile) {
            this.isfile = isfile;
        }

        public String getConsentstartdate() {
            return consentstartdate;
        }

        public void setConsentstartdate(String consentstartdate) {
            this.consentstartdate = consentstartdate;
        }

        public Float getStudentcount() {
            return studentcount;
        }

        public void setStudentcount(Float studentcount) {
            this.studentcount = studentcount;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getConsentid() {
            return consentid;
        }

        public void setConsentid(String consentid) {
            this.consentid = consentid;
        }

        public String getStaffcode() {
            return staffcode;
        }

        public void setStaffcode(String staffcode) {
            this.staffcode = staffcode;
        }

        public String getConsentenddate() {
            return consentenddate;
        }

        public void setConsentenddate(String consentenddate) {
            this.consentenddate = consentenddate;
        }

        public String getFK_CLASSID() {
            return fK_CLASSID;
        }

        public void setFK_CLASSID(String fK_CLASSID) {
            this.fK_CLASSID = fK_CLASSID;
        }

        public String getFK_SECTIONID() {
            return fK_SECTIONID;
        }

        public void setFK_SECTIONID(String fK_SECTIONID) {
            this.fK_SECTIONID = fK_SECTIONID;
        }

        public Float getNocount() {
            return nocount;
        }

        public void setNocount(Float nocount) {
            this.nocount = nocount;
        }

        public String getConsentdescription() {
            return consentdescription;
        }

        public void setConsentdescription(String consentdescription) {
            this.consentdescription = consentdescription;
        }

        public String getMaybecount() {
            return maybecount;
        }

        public void setMaybecount(String maybecount) {
            this.maybecount = maybecount;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public String getStaffid() {
            return staffid;
        }

        public void setStaffid(String staffid) {
            this.staffid = staffid;
        }

        public Float getYescount() {
            return yescount;
        }

        public void setYescount(Float yescount) {
            this.yescount = yescount;
        }

        public String getReadcount() {
            return readcount;
        }

        public void setReadcount(String readcount) {
            this.readcount = readcount;
        }

        public String getConsenttitle() {
            return consenttitle;
        }

        public void setConsenttitle(String consenttitle) {
            this.consenttitle = consenttitle;
        }

        public String getFK_SESSIONID() {
            return fK_SESSIONID;
        }

        public void setFK_SESSIONID(String fK_SESSIONID) {
            this.fK_SESSIONID = fK_SESSIONID;
        }

        public String getStaffname() {
            return staffname;
        }

        public void setStaffname(String staffname) {
            this.staffname = staffname;
        }

        /**
         * Lists every field of the row under the same ClassPojo label as the outer class; set
         * Float values print like 30.0, and unset boxed fields print null.
         */
        @Override
        public String toString() {
            return "ClassPojo [isfile = " + isfile + ", consentstartdate = " + consentstartdate + ", studentcount = " + studentcount + ", imagePath = " + imagePath + ", consentid = " + consentid + ", staffcode = " + staffcode + ", consentenddate = " + consentenddate + ", fK_CLASSID = " + fK_CLASSID + ", fK_SECTIONID = " + fK_SECTIONID + ", nocount = " + nocount + ", consentdescription = " + consentdescription + ", maybecount = " + maybecount + ", typename = " + typename + ", filename = " + filename + ", filetype = " + filetype + ", staffid = " + staffid + ", yescount = " + yescount + ", readcount = " + readcount + ", consenttitle = " + consenttitle + ", fK_SESSIONID = " + fK_SESSIONID + ", staffname = " + staffname + "]";
        }
    }

}
