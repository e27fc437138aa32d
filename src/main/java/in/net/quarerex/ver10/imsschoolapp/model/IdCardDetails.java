/*
 * Holds an array of rows, each pairing a field's display name with a text flag; both are read
 * through getters and nothing here interprets the flag.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Wrapper for the ID card field permissions. Each row names an editable field and whether it is
 * unlocked. The table array stays null when the key is absent.
 */
public class IdCardDetails {

    private Table[] table;

    /**
     * Gives the array reference itself, so a caller that edits an element changes this object too.
     */
    public Table[] getTable() {
        return table;
    }

    /**
     * Inner, non-static class: one field permission.
     */
    public class Table {

        /**
         * The field's display name, for example "Student Name" or "Route Name".
         */
        private String masterValue;

        /**
         * A flag held as text; the screen unlocks the field only when it equals "true", ignoring
         * case.
         */
        private String isActive;

        public String getMasterValue() {
            return masterValue;
        }

        public String getIsActive() {
            return isActive;
        }
    }
}
