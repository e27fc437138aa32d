/*
 * Holds an array of result-file rows, each a display name and a file address as text, read through
 * getters.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Wrapper for downloadable exam result files of a class and section. The table array stays null
 * when the key is absent.
 */
public class StudentExamResultModel {

    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    /**
     * Inner, non-static class: one result file with its display name.
     */
    public class Table {

        private String displayName;

        private String fileUrl;

        public String getDisplayName() {
            return displayName;
        }

        /**
         * Returned as stored; the address is neither checked nor resolved here.
         */
        public String getFileUrl() {
            return fileUrl;
        }
    }
}
