/*
 * Wraps an array of Table rows, each holding ten fields for one student entry. presentDays,
 * workingDays and attendanceID are ints, while names, numbers and fK_ keys are Strings. The outer
 * class only stores the array reference and each row only stores its values, so no totals or
 * ratios are computed here.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class TermStudentListModel {
    /**
     * This is null until setTable runs, and the getter returns the same array object, not a copy.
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
        // Like the other wrapper models, this prints Java's default array text rather than the
        // rows, so log each Table to see its contents.
        return "ClassPojo [table = "+table+"]";
    }
    /**
     * A non-static inner class, so creating one directly needs an enclosing instance, written as
     * model.new Table().
     */
    public class Table
    {
        /**
         * presentDays and workingDays are independent ints that default to 0, and nothing checks
         * one against the other. A caller computing a percentage, such as 18 of 20 days giving 90
         * percent, has to guard against workingDays being 0.
         */
        private int presentDays;

        private String fK_SessionID;

        private int attendanceID;

        private String studentId;

        private String admissionNumber;

        private String studentName;

        private int workingDays;

        /**
         * classRollNumber is a String, so sorting by it puts "10" before "2" unless the caller
         * parses it first.
         */
        private String classRollNumber;

        private String fK_SectionID;

        private String fK_TermID;

        public int getPresentDays ()
        {
            return presentDays;
        }

        public void setPresentDays (int presentDays)
        {
            this.presentDays = presentDays;
        }

        public String getFK_SessionID ()
        {
            return fK_SessionID;
        }

        public void setFK_SessionID (String fK_SessionID)
        {
            this.fK_SessionID = fK_SessionID;
        }

        public int getAttendanceID()
        {
            return attendanceID;
        }

        public void setAttendanceID(int attendanceID)
        {
            this.attendanceID = attendanceID;
        }

        public String getStudentId ()
        {
            return studentId;
        }

        public void setStudentId (String studentId)
        {
            this.studentId = studentId;
        }

        public String getAdmissionNumber ()
        {
            return admissionNumber;
        }

        public void setAdmissionNumber (String admissionNumber)
        {
            this.admissionNumber = admissionNumber;
        }

        public String getStudentName ()
        {
            return studentName;
        }

        public void setStudentName (String studentName)
        {
            this.studentName = studentName;
        }

        public int getWorkingDays ()
        {
            return workingDays;
        }

        public void setWorkingDays (int workingDays)
        {
            this.workingDays = workingDays;
        }

        public String getClassRollNumber ()
        {
            return classRollNumber;
        }

        public void setClassRollNumber (String classRollNumber)
        {
            this.classRollNumber = classRollNumber;
        }

        public String getFK_SectionID ()
        {
            return fK_SectionID;
        }

        public void setFK_SectionID (String fK_SectionID)
        {
            this.fK_SectionID = fK_SectionID;
        }

        public String getFK_TermID ()
        {
            return fK_TermID;
        }

        public void setFK_TermID (String fK_TermID)
        {
            this.fK_TermID = fK_TermID;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [presentDays = "+presentDays+", fK_SessionID = "+fK_SessionID+", attendanceID = "+attendanceID+", studentId = "+studentId+", admissionNumber = "+admissionNumber+", studentName = "+studentName+", workingDays = "+workingDays+", classRollNumber = "+classRollNumber+", fK_SectionID = "+fK_SectionID+", fK_TermID = "+fK_TermID+"]";
        }
    }
}
