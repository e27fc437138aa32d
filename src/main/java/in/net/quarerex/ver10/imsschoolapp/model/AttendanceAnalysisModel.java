/*
 * Holds an attendance reply as three arrays of row objects, each row type an inner class with
 * String fields, getters and setters. Table rows carry present, absent, leave and half-day fields
 * with month, year, session and student keys. Table1 rows carry a dated attendance entry for a
 * student. Table2 rows carry an attendance id and description with active and present flags.
 * Nothing is computed here, and every value is stored and returned as given.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class AttendanceAnalysisModel
{
    /**
     * setTable1 stores the array reference without copying it, and getTable1 returns that same
     * reference. A caller that edits the returned array therefore changes this model's data. The
     * field is null until it is set.
     */
    private Table1 [] table1;

    /**
     * Stays null until setTable is called. A reader must check for null before iterating, and an
     * empty array is also a possible value.
     */
    private Table[] table;

    /**
     * Like the other two arrays, this stays null until setTable2 runs, and the getter hands back
     * the stored reference itself.
     */
    private Table2[] table2;

    public Table1[] getTable1() {
        return table1;
    }

    public void setTable1(Table1[] table1) {
        this.table1 = table1;
    }

    public Table2[] getTable2() {
        return table2;
    }

    public void setTable2(Table2[] table2) {
        this.table2 = table2;
    }

    public Table[] getTable() {
        return table;
    }

    public void setTable(Table[] table) {
        this.table = table;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [table1 = "+table1+", table2 = "+table2+", table = "+table+"]";
    }




    /**
     * Non-static inner class, so each instance is bound to an enclosing AttendanceAnalysisModel.
     * Code outside the outer class must create it as outer.new Table().
     */
    public class Table
    {
        /**
         * Every field is a String, so comparing or sorting is textual: "10" orders before "9".
         * Parse the value before any numeric order or arithmetic, and note that Integer.parseInt
         * throws on null or non-digit text.
         */
        private String present;

        private String months;

        private String leave;

        private String halfDay;

        private String attmonth;

        private String absent;

        private String years;

        private String fk_sessionid;

        private String fK_STUDENTID;

        public String getPresent() {
            return present;
        }

        public void setPresent(String present) {
            this.present = present;
        }

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        public String getLeave() {
            return leave;
        }

        public void setLeave(String leave) {
            this.leave = leave;
        }

        public String getHalfDay() {
            return halfDay;
        }

        public void setHalfDay(String halfDay) {
            this.halfDay = halfDay;
        }

        public String getAttmonth() {
            return attmonth;
        }

        public void setAttmonth(String attmonth) {
            this.attmonth = attmonth;
        }

        public String getAbsent() {
            return absent;
        }

        public void setAbsent(String absent) {
            this.absent = absent;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getFk_sessionid() {
            return fk_sessionid;
        }

        public void setFk_sessionid(String fk_sessionid) {
            this.fk_sessionid = fk_sessionid;
        }

        /**
         * With two leading capitals after get, the JavaBeans property name stays FK_STUDENTID,
         * which differs in case from the field fK_STUDENTID.
         */
        public String getFK_STUDENTID() {
            return fK_STUDENTID;
        }

        public void setFK_STUDENTID(String fK_STUDENTID) {
            this.fK_STUDENTID = fK_STUDENTID;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [present = "+present+", months = "+months+", leaveimg = "+leave+", halfDay = "+halfDay+", attmonth = "+attmonth+", absent = "+absent+", years = "+years+", fk_sessionid = "+fk_sessionid+", fK_STUDENTID = "+fK_STUDENTID+"]";
        }
    }


    /**
     * Non-static inner class like Table, holding one attendance entry for a date and a student.
     * All four fields are Strings stored as given.
     */
    public class Table1
    {
        private String attendance;

        private String attdate;

        private String fK_STUDENTID;

        private String attendanceDesc;

        public String getAttendance() {
            return attendance;
        }

        public void setAttendance(String attendance) {
            this.attendance = attendance;
        }

        public String getAttdate() {
            return attdate;
        }

        public void setAttdate(String attdate) {
            this.attdate = attdate;
        }

        public String getFK_STUDENTID() {
            return fK_STUDENTID;
        }

        public void setFK_STUDENTID(String fK_STUDENTID) {
            this.fK_STUDENTID = fK_STUDENTID;
        }

        public String getAttendanceDesc() {
            return attendanceDesc;
        }

        public void setAttendanceDesc(String attendanceDesc) {
            this.attendanceDesc = attendanceDesc;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [attendance = "+attendance+", attdate = "+attdate+", fK_STUDENTID = "+fK_STUDENTID+", attendanceDesc = "+attendanceDesc+"]";
        }
    }


    /**
     * Non-static inner class whose isActive and isPresent flags are Strings, not booleans. A check
     * must compare them as text with the literal first, so that a null field gives false instead
     * of a NullPointerException.
     */
    public class Table2
    {
        private String isActive;

        private String attendanceId;

        private String isPresent;

        private String attendanceDesc;

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getAttendanceId() {
            return attendanceId;
        }

        public void setAttendanceId(String attendanceId) {
            this.attendanceId = attendanceId;
        }

        public String getIsPresent() {
            return isPresent;
        }

        public void setIsPresent(String isPresent) {
            this.isPresent = isPresent;
        }

        public String getAttendanceDesc() {
            return attendanceDesc;
        }

        public void setAttendanceDesc(String attendanceDesc) {
            this.attendanceDesc = attendanceDesc;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [isActive = "+isActive+", attendanceId = "+attendanceId+", isPresent = "+isPresent+", attendanceDesc = "+attendanceDesc+"]";
        }
    }

}
