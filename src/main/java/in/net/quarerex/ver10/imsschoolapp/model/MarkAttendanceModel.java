/*
 * Represents one student's row on an attendance sheet: name parts, admission and roll numbers,
 * class and section names, attendance date and id, a message with a type code, the student,
 * session, class-section and stream ids, and a presence flag. Each value is kept as given through
 * a plain getter and setter, with no checks or derived fields.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class MarkAttendanceModel {
    private String middleName;

    private String lastName;

    /**
     * The date is plain text, so its format follows whatever set it and it is not parsed here.
     */
    private String attendanceDate;

    private String classname;

    private String admissionNumber;

    private String sectionname;

    /**
     * Only this field and messType are primitive ints, so both read as 0 when never set, while
     * every other field reads as null.
     */
    private int classRollNumber;

    private String mess;

    /**
     * Ids here are strings, while classsectionid is an int in the ID card section rows, so moving
     * a value between the two models needs a conversion.
     */
    private String attendanceId;

    private int messType;

    private String studentId;

    private String sessionId;

    private String classsectionid;

    private String streamid;

    private String firstName;

    /**
     * A Boolean object, so it has three states: true, false, or null when never set; unboxing a
     * null value into a boolean throws a NullPointerException.
     */
    private Boolean isPresent;

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public void setAdmissionNumber(String admissionNumber) {
        this.admissionNumber = admissionNumber;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public int getClassRollNumber() {
        return classRollNumber;
    }

    public void setClassRollNumber(int classRollNumber) {
        this.classRollNumber = classRollNumber;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public int getMessType() {
        return messType;
    }

    public void setMessType(int messType) {
        this.messType = messType;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getClasssectionid() {
        return classsectionid;
    }

    public void setClasssectionid(String classsectionid) {
        this.classsectionid = classsectionid;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Named getIsPresent rather than isIsPresent because it returns the Boolean wrapper, not a
     * primitive boolean.
     */
    public Boolean getIsPresent() { return isPresent; }

    public void setIsPresent( Boolean isPresent) { this.isPresent = isPresent; }

    @Override
    public String toString() {
        // Lists all sixteen fields in declaration order; isPresent prints as "null" while unset,
        // and the two ints as 0.
        return "ClassPojo [middleName = " + middleName + ", lastName = " + lastName + ", attendanceDate = " + attendanceDate + ", classname = " + classname + ", admissionNumber = " + admissionNumber + ", sectionname = " + sectionname + ", classRollNumber = " + classRollNumber + ", mess = " + mess + ", attendanceId = " + attendanceId + ", messType = " + messType + ", studentId = " + studentId + ", sessionId = " + sessionId + ", classsectionid = " + classsectionid + ", streamid = " + streamid + ", firstName = " + firstName + ", isPresent = " + isPresent+"]";
    }
}
