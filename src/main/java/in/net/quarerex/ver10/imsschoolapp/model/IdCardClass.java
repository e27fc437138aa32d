/*
 * Wraps an array of class rows. Each Table holds two int ids, a name, a priority, a section count,
 * a level string, a date string and two boolean fields, all behind plain accessors. The outer
 * class only stores the array and hands it back by reference, and each toString builds one
 * bracketed line by concatenation.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class IdCardClass {
    private Table[] table;

    /**
     * The accessors are named getTables and setTables, while the field and toString use table.
     * Code that derives property names from accessors therefore sees tables, not table.
     */
    public Table[] getTables ()
    {
        return table;
    }

    public void setTables (Table[] table)
    {
        this.table = table;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [table = "+table+"]";
    }

    /**
     * A non-static inner class, so each Table created with new needs an enclosing IdCardClass
     * instance.
     */
    public class Table
    {
        /**
         * The numeric fields are primitive int and the two flags are primitive boolean, so an
         * unset row reads 0 and false rather than null. Only classname, classlevel and datelmod
         * can be null.
         */
        private int classid;

        private String classname;

        private int classpriority;

        private int sections;

        private String classlevel;

        private boolean isactive;

        private int userid;

        private String datelmod;

        private boolean hasStream;

        public int getClassid ()
        {
            return classid;
        }

        public void setClassid (int classid)
        {
            this.classid = classid;
        }

        public String getClassname ()
        {
            return classname;
        }

        public void setClassname (String classname)
        {
            this.classname = classname;
        }

        public int getClasspriority ()
        {
            return classpriority;
        }

        public void setClasspriority (int classpriority)
        {
            this.classpriority = classpriority;
        }

        public int getSections ()
        {
            return sections;
        }

        public void setSections (int sections)
        {
            this.sections = sections;
        }

        public String getClasslevel ()
        {
            return classlevel;
        }

        public void setClasslevel (String classlevel)
        {
            this.classlevel = classlevel;
        }

        public boolean isIsactive ()
        {
            return isactive;
        }

        public void setIsactive (boolean isactive)
        {
            this.isactive = isactive;
        }

        public int getUserid ()
        {
            return userid;
        }

        public void setUserid (int userid)
        {
            this.userid = userid;
        }

        public String getDatelmod ()
        {
            return datelmod;
        }

        public void setDatelmod (String datelmod)
        {
            this.datelmod = datelmod;
        }

        public boolean isHasStream() {
            return hasStream;
        }

        public void setHasStream(boolean hasStream) {
            this.hasStream = hasStream;
        }

        /**
         * Lists all nine fields in declaration order. For example, a fresh Table begins ClassPojo
         * [classid = 0, classname = null, classpriority = 0.
         */
        @Override
        public String toString()
        {
            return "ClassPojo [classid = "+classid+", classname = "+classname+", classpriority = "+classpriority+", sections = "+sections+", classlevel = "+classlevel+", isactive = "+isactive+", userid = "+userid+", datelmod = "+datelmod+", hasStream = "+hasStream+"]";
        }
    }
}
