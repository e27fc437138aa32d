/*
 * Holds an array of leave-request rows; each row carries ids, the applicant's name and
 * designation, the requested and the sanctioned date ranges with their day counts, the reason, a
 * status text and attachment details. Every field is read through a getter and none has a setter,
 * so values come only from reflection-based filling. The requested and sanctioned ranges are
 * separate fields, so a row may hold different dates in each, and nothing here checks that a day
 * count matches its date span.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Wrapper for staff leave requests from "api/staff". The table array stays null when the key is
 * absent.
 */
public class LeaveReportModel {

    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    /**
     * Inner, non-static class: one leave request. Dates are text in yyyy-MM-dd form; days and
     * sanctiondays are primitive ints.
     */
    public class Table {

        private String masterid;

        private String staffid;

        /**
         * The getter is getFK_LEAVEID, with an upper-case F, unlike the field's lower-case f.
         */
        private String fK_LEAVEID;

        private String firstname;

        private String lastname;

        private String designationname;

        private String leave;

        private String fromdate;

        private String todate;

        /**
         * Unfilled, days and sanctiondays read 0 rather than null, which cannot be told apart from
         * a real zero.
         */
        private int days;

        private String reason;

        /**
         * Status as text: "1" approved, "2" disapproved, anything else pending.
         */
        private String sanctioned;

        private String sanctionfromdate;

        private String sanctiontodate;

        private int sanctiondays;

        /**
         * Boxed Boolean that callers unbox, so a missing value throws there. When true,
         * typeName and imagePath hold comma-separated attachment entries.
         */
        private Boolean file;

        /**
         * This class splits neither typeName nor imagePath; both are returned as single raw
         * strings.
         */
        private String typeName;

        private String imagePath;

        public String getMasterid() {
            return masterid;
        }

        public String getStaffid() {
            return staffid;
        }

        public String getFK_LEAVEID() {
            return fK_LEAVEID;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getDesignationname() {
            return designationname;
        }

        public String getLeave() {
            return leave;
        }

        public String getFromdate() {
            return fromdate;
        }

        public String getTodate() {
            return todate;
        }

        public int getDays() {
            return days;
        }

        public String getReason() {
            return reason;
        }

        public String getSanctioned() {
            return sanctioned;
        }

        public String getSanctionfromdate() {
            return sanctionfromdate;
        }

        public String getSanctiontodate() {
            return sanctiontodate;
        }

        public int getSanctiondays() {
            return sanctiondays;
        }

        public Boolean getFile() {
            return file;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
