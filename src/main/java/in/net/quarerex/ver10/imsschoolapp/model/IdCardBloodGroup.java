/*
 * Wraps an array of blood-group rows. Each Table holds an int id, a text description, a boolean
 * flag and a date string behind plain accessors, and the outer class only stores the array and
 * returns it.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class IdCardBloodGroup {

    private Table[] table;

    public Table[] getTable ()
    {
        return table;
    }

    public void setTable (Table[] table)
    {
        this.table = table;
    }

    /**
     * Prints the array's default type-and-hash text, not the rows' own toString output.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [table = "+table+"]";
    }

    /**
     * A non-static inner class, so creating a Table with new needs an enclosing IdCardBloodGroup
     * instance.
     */
    public class Table
    {
        private int bloodGroupId;

        private String bloodGroupDesc;

        /**
         * A primitive boolean, so it is false until set. Its getter uses the is form and is named
         * isIsactive.
         */
        private boolean isactive;

        private String datelmod;

        public int getBloodGroupId ()
        {
            return bloodGroupId;
        }

        public void setBloodGroupId (int bloodGroupId)
        {
            this.bloodGroupId = bloodGroupId;
        }

        public String getBloodGroupDesc ()
        {
            return bloodGroupDesc;
        }

        public void setBloodGroupDesc (String bloodGroupDesc)
        {
            this.bloodGroupDesc = bloodGroupDesc;
        }

        public boolean isIsactive ()
        {
            return isactive;
        }

        public void setIsactive (boolean isactive)
        {
            this.isactive = isactive;
        }

        public String getDatelmod ()
        {
            return datelmod;
        }

        public void setDatelmod (String datelmod)
        {
            this.datelmod = datelmod;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [bloodGroupId = "+bloodGroupId+", bloodGroupDesc = "+bloodGroupDesc+", isactive = "+isactive+", datelmod = "+datelmod+"]";
        }
    }
}
