/*
 * Holds an array of staff rows, each a first name, last name and contact number as text, read
 * through getters only.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Wrapper for the staff who have not sent a daily syllabus report. The table array stays null
 * when the key is absent.
 */
public class StaffNotOkModel {

    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    /**
     * Inner, non-static class: one staff member with a contact number.
     */
    public class Table {

        private String firstname;

        private String lastname;

        private String mobileno;

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        /**
         * The number is unchecked text, so it may hold spaces, a prefix or nothing.
         */
        public String getMobileno() {
            return mobileno;
        }
    }
}
