/*
 * Holds an array of student rows, each a roll number and a name as text, all read through getters.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Wrapper for the students who downloaded an assignment. The table array stays null when the key
 * is absent.
 */
public class DownloadStudentModel {

    private Table[] table;

    /**
     * Returns the array reference itself, not a copy, so a caller's changes to it show in this
     * object.
     */
    public Table[] getTable() {
        return table;
    }

    /**
     * Inner, non-static class: one student row. The roll number is kept as text.
     */
    public class Table {

        private String classRollNumber;

        private String studentName;

        public String getClassRollNumber() {
            return classRollNumber;
        }

        public String getStudentName() {
            return studentName;
        }
    }
}
