/*
 * Describes one class section through its own id, name, order and strength, links to a class and a
 * stream, and four String arrays of related records. Every member is a plain accessor pair with no
 * checks. The array getters hand back the stored array itself, so changing an element through a
 * getter changes this object. All scalar values, including strength and sectionOrder, are Strings.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class SectionListModel {
    private String fK_CLASSID;

    /**
     * The four array fields start as null, not empty, until their setters run, so callers should
     * test for null before reading a length.
     */
    private String[] classTeacherAllotments;

    /**
     * Student count as text; nothing here ties it to the length of studentDetails.
     */
    private String strength;

    private String datelmod;

    private String classsectionid;

    private String[] studentDetails;

    private String userid;

    private String isactive;

    private String sectionname;

    private String fK_STREAMID;

    private String[] studentAttendances;

    private String objectState;

    private String[] classAllotments;

    private String classMaster;

    /**
     * Held as text, so comparing "10" with "9" as Strings puts 10 first; ordering sections by
     * number needs Integer parsing.
     */
    private String sectionOrder;

    public String[] getClassTeacherAllotments() {
        return classTeacherAllotments;
    }

    public void setClassTeacherAllotments(String[] classTeacherAllotments) {
        this.classTeacherAllotments = classTeacherAllotments;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getDatelmod() {
        return datelmod;
    }

    public void setDatelmod(String datelmod) {
        this.datelmod = datelmod;
    }

    public String[] getStudentDetails() {
        return studentDetails;
    }

    public void setStudentDetails(String[] studentDetails) {
        this.studentDetails = studentDetails;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFK_CLASSID() {
        return fK_CLASSID;
    }

    public void setFK_CLASSID(String fK_CLASSID) {
        this.fK_CLASSID = fK_CLASSID;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getFK_STREAMID() {
        return fK_STREAMID;
    }

    public void setFK_STREAMID(String fK_STREAMID) {
        this.fK_STREAMID = fK_STREAMID;
    }

    public String getClasssectionid() {
        return classsectionid;
    }

    public void setClasssectionid(String classsectionid) {
        this.classsectionid = classsectionid;
    }

    public String[] getStudentAttendances() {
        return studentAttendances;
    }

    public void setStudentAttendances(String[] studentAttendances) {
        this.studentAttendances = studentAttendances;
    }

    public String getSectionOrder() {
        return sectionOrder;
    }

    public void setSectionOrder(String sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    public String[] getClassAllotments() {
        return classAllotments;
    }

    public void setClassAllotments(String[] classAllotments) {
        this.classAllotments = classAllotments;
    }

    public String getClassMaster() {
        return classMaster;
    }

    public void setClassMaster(String classMaster) {
        this.classMaster = classMaster;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields after the label ClassPojo; each array appears as its type and
        // identity hash rather than its elements, so Arrays.toString is needed to see them.
        return "ClassPojo [classTeacherAllotments = " + classTeacherAllotments + ", strength = " + strength + ", datelmod = " + datelmod + ", studentDetails = " + studentDetails + ", sectionname = " + sectionname + ", userid = " + userid + ", fK_CLASSID = " + fK_CLASSID + ", isactive = " + isactive + ", fK_STREAMID = " + fK_STREAMID + ", classsectionid = " + classsectionid + ", studentAttendances = " + studentAttendances + ", sectionOrder = " + sectionOrder + ", objectState = " + objectState + ", classAllotments = " + classAllotments + ", classMaster = " + classMaster + "]";
    }
}
