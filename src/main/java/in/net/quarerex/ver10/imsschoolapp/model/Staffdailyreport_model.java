/*
 * Holds an array of report rows; each row has an id, a staff name, the report text, a boxed
 * yes-or-no flag and a contact number, all read through getters.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Wrapper for the staff daily syllabus reports of one date. The table array stays null when the
 * key is absent.
 */
public class Staffdailyreport_model {

    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    /**
     * Inner, non-static class: one staff member's report.
     */
    public class Table {

        /**
         * The id is text, so string order can differ from numeric order: "10" sorts before "9".
         */
        private String syllabusCompletionId;

        private String staffName;

        private String messages;

        /**
         * Boxed Boolean that the adapters unbox, so a missing value throws there.
         */
        private Boolean ok;

        private String mobileno;

        public String getSyllabusCompletionId() {
            return syllabusCompletionId;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getMessages() {
            return messages;
        }

        public Boolean getOk() {
            return ok;
        }

        public String getMobileno() {
            return mobileno;
        }
    }
}
