/*
 * Wraps an array of upload rows, each an inner Table object describing one posted item such as a
 * file, assignment, circular or consent request, with its class, section, subject, session, staff
 * and student links. The outer class only stores the array reference through setTable and
 * getTable. Table only stores values through its accessors, so no field is derived from another.
 * Table is a non-static inner class, so every row belongs to an enclosing SelectiveUploadsModel
 * and is created through one. Ids are ints and flags are booleans, so unset rows read 0 and false
 * rather than null.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Reusable class for handling SelectiveUploadsModel
 *
 * data fields : table
 *
 *
 */
public class SelectiveUploadsModel
{
    /**
     * Null until setTable is called; getTable returns this same array object, so edits made
     * through it change this model.
     */
    private Table[] table;

    /**
     * table getter setter method
     */
    public Table[] getTable ()
    {
        return table;
    }

    public void setTable (Table[] table)
    {
        this.table = table;
    }

    /**
     * to string method
     * @return String
     */
    @Override
    public String toString()
    {
        // Prints the array's type and identity hash rather than the rows, and Table has no
        // toString of its own, so each row would also print only its class name and hash.
        return "ClassPojo [table = "+table+"]";
    }

    /**
     * Reusable class for handling Table class
     *
     * data fields : entrydate,isfile,typename,title,workdesc,fK_ClassSessionId,admissionNumber,
     * sectionname,fK_CLASSID,fK_SECTIONID,fK_SUBJECTID,filename,imagepath,
     * datelmod,isactive,userid,optiontype,optiontypeid,isconsent,
     * consentstartdate,consentenddate,isread,isassignment,iscircular,
     * assignmentid,fK_SESSIONID,fK_STAFFID,classname,fK_ClassSectionId,studentId,
     * studentName,sessionValue,classid
     *
          */
    public class Table
    {

        private String typename;

        private String workdesc;

        /**
         * The class-session and class-section links are ints separate from fK_CLASSID,
         * fK_SECTIONID and classid; nothing here keeps them in step, so each must be set on its
         * own.
         */
        private int fK_ClassSessionId;

        private String admissionNumber;

        private int fK_ClassSectionId;

        private int fK_SECTIONID;

        private int fK_SUBJECTID;

        private int fK_CLASSID;

        /**
         * filename and imagepath are independent strings; nothing here joins them into a full
         * path.
         */
        private String filename;

        private String imagepath;

        private String datelmod;

        /**
         * The flags are primitive booleans, so a row whose flag was never set reads false, the
         * same as an explicit false.
         */
        private boolean isactive;

        private int userid;

        /**
         * optiontypeid and optiontype are set separately, so the number and the text can disagree;
         * nothing here maps one to the other.
         */
        private String optiontype;

        private int optiontypeid;

        /**
         * consentstartdate and consentenddate are plain text and are not checked against isconsent
         * or against each other, so an end date before the start date is stored as given.
         */
        private boolean isconsent;

        private String consentstartdate;

        private String consentenddate;

        private boolean isread;

        /**
         * isassignment and iscircular are independent booleans; both may be true, or both false,
         * at once, since neither setter clears the other.
         */
        private boolean isassignment;

        private boolean iscircular;

        /**
         * Reads 0 when unset, since it is a primitive int.
         */
        private int assignmentid;

        private int fK_SESSIONID;

        private int fK_STAFFID;

        private String classname;

        private String sectionname;

        private String studentName;

        /**
         * studentId and admissionNumber are separate values; admissionNumber is a String, so its
         * leading zeros survive, while studentId is numeric.
         */
        private int studentId;

        /**
         * Session as display text, kept apart from the numeric fK_SESSIONID; the two are not
         * checked against each other.
         */
        private String sessionValue;

        /**
         * A further class number alongside fK_CLASSID; the two are stored independently.
         */
        private int classid;

        /**
         * classname getter setter method
         */
        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        /**
         * sectionname getter setter method
         */
        public String getSectionname() {
            return sectionname;
        }

        public void setSectionname(String sectionname) {
            this.sectionname = sectionname;
        }

        /**
         * admissionNumber getter setter method
         */
        public String getAdmissionNumber() {
            return admissionNumber;
        }

        public void setAdmissionNumber(String admissionNumber) {
            this.admissionNumber = admissionNumber;
        }

        /**
         * fK_ClassSectionId getter setter method
         */
        public int getfK_ClassSectionId() {
            // These accessor names keep the field's lowercase f, as in getfK_ClassSectionId,
            // unlike the getFK_ form used in SaveStudentModel.
            return fK_ClassSectionId;
        }

        public void setfK_ClassSectionId(int fK_ClassSectionId) {
            this.fK_ClassSectionId = fK_ClassSectionId;
        }

        /**
         * fK_ClassSessionId getter setter method
         */
        public int getfK_ClassSessionId() {
            return fK_ClassSessionId;
        }

        public void setfK_ClassSessionId(int fK_ClassSessionId) {
            this.fK_ClassSessionId = fK_ClassSessionId;
        }

        /**
         * classid getter setter method
         */
        public int getClassid() {
            return classid;
        }

        public void setClassid(int classid) {
            this.classid = classid;
        }

        /**
         * studentId getter setter method
         */
        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        /**
         * studentName getter setter method
         */
        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        /**
         * sessionValue getter setter method
         */
        public String getSessionValue() {
            return sessionValue;
        }

        public void setSessionValue(String sessionValue) {
            this.sessionValue = sessionValue;
        }

        /**
         * assignmentid getter setter method
         */
        public int getAssignmentid() {
            return assignmentid;
        }

        public void setAssignmentid(int assignmentid) {
            this.assignmentid = assignmentid;
        }

        /**
         * fK_SESSIONID getter setter method
         */
        public int getfK_SESSIONID() {
            return fK_SESSIONID;
        }

        public void setfK_SESSIONID(int fK_SESSIONID) {
            this.fK_SESSIONID = fK_SESSIONID;
        }

        /**
         * fK_STAFFID getter setter method
         */
        public int getfK_STAFFID() {
            return fK_STAFFID;
        }

        public void setfK_STAFFID(int fK_STAFFID) {
            this.fK_STAFFID = fK_STAFFID;
        }

        /**
         * fK_CLASSID getter setter method
         */
        public int getfK_CLASSID() {
            return fK_CLASSID;
        }

        public void setfK_CLASSID(int fK_CLASSID) {
            this.fK_CLASSID = fK_CLASSID;
        }

        /**
         * fK_SECTIONID getter setter method
         */
        public int getfK_SECTIONID() {
            return fK_SECTIONID;
        }

        public void setfK_SECTIONID(int fK_SECTIONID) {
            this.fK_SECTIONID = fK_SECTIONID;
        }

        /**
         * fK_SUBJECTID getter setter method
         */
        public int getfK_SUBJECTID() {
            return fK_SUBJECTID;
        }

        public void setfK_SUBJECTID(int fK_SUBJECTID) {
            this.fK_SUBJECTID = fK_SUBJECTID;
        }

        /**
         * entrydate getter setter method
         */
        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        /**
         * isfile getter setter method
         */
        public boolean isIsfile() {
            // Boolean accessors put the is prefix before the field name, giving isIsfile. The
            // field itself is declared at the end of the class, which Java allows, because field
            // order does not affect access.
            return isfile;
        }

        public void setIsfile(boolean isfile) {
            this.isfile = isfile;
        }

        /**
         * typename getter setter method
         */
        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        /**
         * title getter setter method
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * workdesc getter setter method
         */
        public String getWorkdesc() {
            return workdesc;
        }

        public void setWorkdesc(String workdesc) {
            this.workdesc = workdesc;
        }

        /**
         * filename getter setter method
         */
        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        /**
         * imagepath getter setter method
         */
        public String getImagepath() {
            return imagepath;
        }

        public void setImagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        /**
         * isassignment getter setter method
         */
        public boolean isIsassignment() {
            return isassignment;
        }

        public void setIsassignment(boolean isassignment) {
            this.isassignment = isassignment;
        }

        /**
         * iscircular getter setter method
         */
        public boolean isIscircular() {
            return iscircular;
        }

        public void setIscircular(boolean iscircular) {
            this.iscircular = iscircular;
        }

        /**
         * isconsent getter setter method
         */
        public boolean isIsconsent() {
            return isconsent;
        }

        public void setIsconsent(boolean isconsent) {
            this.isconsent = isconsent;
        }

        /**
         * consentstartdate getter setter method
         */
        public String getConsentstartdate() {
            return consentstartdate;
        }

        public void setConsentstartdate(String consentstartdate) {
            this.consentstartdate = consentstartdate;
        }

        /**
         * consentenddate getter setter method
         */
        public String getConsentenddate() {
            return consentenddate;
        }

        public void setConsentenddate(String consentenddate) {
            this.consentenddate = consentenddate;
        }

        /**
         * isread getter setter method
         */
        public boolean isIsread() {
            return isread;
        }

        public void setIsread(boolean isread) {
            this.isread = isread;
        }

        /**
         * optiontypeid getter setter method
         */
        public int getOptiontypeid() {
            return optiontypeid;
        }

        public void setOptiontypeid(int optiontypeid) {
            this.optiontypeid = optiontypeid;
        }

        /**
         * optiontype getter setter method
         */
        public String getOptiontype() {
            return optiontype;
        }

        public void setOptiontype(String optiontype) {
            this.optiontype = optiontype;
        }

        /**
         * isactive getter setter method
         */
        public boolean isIsactive() {
            return isactive;
        }

        public void setIsactive(boolean isactive) {
            this.isactive = isactive;
        }

        /**
         * userid getter setter method
         */
        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * datelmod getter setter method
         */
        public String getDatelmod() {
            return datelmod;
        }

        public void setDatelmod(String datelmod) {
            this.datelmod = datelmod;
        }

        /**
         * title, entrydate and isfile are declared after the accessors that use them; they are
         * ordinary instance fields and start as null, null and false.
         */
        private String title;

        private String entrydate;

        private boolean isfile;

    }
}
