/*
 * Wraps an array of Table rows, each holding eight String fields such as staffid, classname,
 * sectionname and several fK_ keys. The outer class only stores and returns the array reference,
 * and each Table carries its own getters, setters and toString.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class SubjectWiseClassModel {
    /**
     * This is null until setTable is called. The getter hands back the same array object, so any
     * change to its elements is seen by every code path holding this model.
     */
    private Table[] table;

    public Table[] getTable ()
    {
        return table;
    }

    public void setTable (Table[] table)
    {
        this.table = table;
    }

    @Override
    public String toString()
    {
        // Concatenating an array gives Java's default array text, a type tag and hash code, so
        // this line shows neither the row count nor the rows' contents.
        return "ClassPojo [table = "+table+"]";
    }
    /**
     * A non-static inner class, so creating a row directly needs an enclosing instance, as in
     * model.new Table().
     */
    public class Table
    {
        private String fK_EXAMPOLICYID;

        private String classname;

        private String sectionname;

        private String staffid;

        private String classSectionName;

        private String fK_CLASSSECTIONID;

        private String fK_SESSIONID;

        private String fK_CLASSID;

        public String getFK_EXAMPOLICYID ()
        {
            return fK_EXAMPOLICYID;
        }

        public void setFK_EXAMPOLICYID (String fK_EXAMPOLICYID)
        {
            this.fK_EXAMPOLICYID = fK_EXAMPOLICYID;
        }

        public String getClassname ()
        {
            return classname;
        }

        public void setClassname (String classname)
        {
            this.classname = classname;
        }

        public String getSectionname ()
        {
            return sectionname;
        }

        public void setSectionname (String sectionname)
        {
            this.sectionname = sectionname;
        }

        public String getStaffid ()
        {
            return staffid;
        }

        public void setStaffid (String staffid)
        {
            this.staffid = staffid;
        }

        public String getClassSectionName ()
        {
            return classSectionName;
        }

        public void setClassSectionName (String classSectionName)
        {
            this.classSectionName = classSectionName;
        }

        public String getFK_CLASSSECTIONID ()
        {
            return fK_CLASSSECTIONID;
        }

        public void setFK_CLASSSECTIONID (String fK_CLASSSECTIONID)
        {
            this.fK_CLASSSECTIONID = fK_CLASSSECTIONID;
        }

        public String getFK_SESSIONID ()
        {
            return fK_SESSIONID;
        }

        public void setFK_SESSIONID (String fK_SESSIONID)
        {
            this.fK_SESSIONID = fK_SESSIONID;
        }

        public String getFK_CLASSID ()
        {
            return fK_CLASSID;
        }

        public void setFK_CLASSID (String fK_CLASSID)
        {
            this.fK_CLASSID = fK_CLASSID;
        }

        @Override
        public String toString()
        {
            // Prints the eight fields in declaration order; call this on each element to see the
            // contents of the rows.
            return "ClassPojo [fK_EXAMPOLICYID = "+fK_EXAMPOLICYID+", classname = "+classname+", sectionname = "+sectionname+", staffid = "+staffid+", classSectionName = "+classSectionName+", fK_CLASSSECTIONID = "+fK_CLASSSECTIONID+", fK_SESSIONID = "+fK_SESSIONID+", fK_CLASSID = "+fK_CLASSID+"]";
        }
    }
}
