/*
 * Holds an array of student rows for a fee list; each row pairs two text identifiers with a
 * numeric amount, all exposed through getters with no setters.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Wrapper for the fee defaulter list of one class and section. The table array stays null when
 * the key is absent.
 */
public class FeeDefaulterStudentModel {

    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    /**
     * Inner, non-static class: one student with the amount due.
     */
    public class Table {

        private String admissionNumber;

        private String studentName;

        /**
         * Primitive double, because the adapter casts it to int and compares it with 0; a missing
         * value reads as 0.
         */
        private double fee;

        public String getAdmissionNumber() {
            return admissionNumber;
        }

        public String getStudentName() {
            return studentName;
        }

        /**
         * Returns the stored double as it is; any rounding or truncation to whole numbers is left
         * to the caller.
         */
        public double getFee() {
            return fee;
        }
    }
}
