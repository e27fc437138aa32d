/*
 * Holds a list of class sections as an array of rows, each row carrying a section's ids, name,
 * strength, active flag, user id, modification text and ordering value. Nothing is validated or
 * looked up: callers fill it through setters and read it back through getters, and the only logic
 * is in the two toString methods.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class IdCardSection {
    /**
     * Null until setTable is called; the array is stored by reference, so later changes to the
     * caller's array show through here.
     */
    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    public void setTable(Table[] table) {
        this.table = table;
    }

    @Override
    public String toString() {
        // Concatenating an array uses its default Object string, so this prints the array type and
        // identity hash rather than the rows; a null table prints as "null".
        return "ClassPojo [table = " + table + "]";
    }
    /**
     * A non-static inner class, so each row is tied to an enclosing IdCardSection and must be
     * built from one, for example outer.new Table().
     */
    public class Table {
        private int classsectionid;

        private int fK_CLASSID;

        private int fK_STREAMID;

        private String sectionname;

        private int strength;

        private boolean isactive;

        private int userid;

        private String datelmod;

        /**
         * A plain int with no range check; an unset value reads as 0, the same as an explicit 0.
         */
        private int sectionOrder;

        public int getClasssectionid() {
            return classsectionid;
        }

        public void setClasssectionid(int classsectionid) {
            this.classsectionid = classsectionid;
        }

        public int getfK_CLASSID() {
            return fK_CLASSID;
        }

        public void setfK_CLASSID(int fK_CLASSID) {
            this.fK_CLASSID = fK_CLASSID;
        }

        public int getfK_STREAMID() {
            return fK_STREAMID;
        }

        public void setfK_STREAMID(int fK_STREAMID) {
            this.fK_STREAMID = fK_STREAMID;
        }

        public String getSectionname() {
            return sectionname;
        }

        public void setSectionname(String sectionname) {
            this.sectionname = sectionname;
        }

        public int getStrength() {
            return strength;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }

        public boolean isIsactive() {
            return isactive;
        }

        public void setIsactive(boolean isactive) {
            this.isactive = isactive;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getDatelmod() {
            return datelmod;
        }

        public void setDatelmod(String datelmod) {
            this.datelmod = datelmod;
        }

        public int getSectionOrder() {
            return sectionOrder;
        }

        public void setSectionOrder(int sectionOrder) {
            this.sectionOrder = sectionOrder;
        }

        @Override
        public String toString() {
            // Lists every row field in declaration order under the fixed ClassPojo label; a null
            // sectionname or datelmod prints as "null" and unset ints as 0.
            return "ClassPojo [classsectionid = " + classsectionid + ", fK_CLASSID = " + fK_CLASSID + ", fK_STREAMID = " + fK_STREAMID + ", sectionname = " + sectionname + ", strength = " + strength + ", isactive = " + isactive + ", userid = " + userid + ", datelmod = " + datelmod + ", sectionOrder = " + sectionOrder + "]";
        }
    }
}
