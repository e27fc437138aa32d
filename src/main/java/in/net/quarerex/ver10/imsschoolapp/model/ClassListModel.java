/*
 * Carries one class entry as bare getters and setters, with a toString for logging. Names, ids,
 * level, priority and flags are all strings, and two string arrays hold student and section
 * entries. Nothing is parsed or validated, so values such as isactive, classlevel or classpriority
 * keep whatever text was set.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class ClassListModel {

    private String sections;

    private String isactive;

    private String datelmod;

    /**
     * The array setters store the reference they are given and the getters return that same
     * reference, so edits made through a returned array are seen by this object and by any other
     * holder; either array may be null.
     */
    private String[] studentDetails;

    private String[] classWiseSections;

    private String classname;

    private String hasStream;

    private String userid;

    private String objectState;

    private String classlevel;

    /**
     * classpriority and classlevel are Strings, so sorting by them compares text: "10" sorts
     * before "9" unless the values are converted to numbers first.
     */
    private String classpriority;

    private String classid;

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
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

    public String[] getClassWiseSections() {
        return classWiseSections;
    }

    public void setClassWiseSections(String[] classWiseSections) {
        this.classWiseSections = classWiseSections;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getHasStream() {
        return hasStream;
    }

    public void setHasStream(String hasStream) {
        this.hasStream = hasStream;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    public String getClasslevel() {
        return classlevel;
    }

    public void setClasslevel(String classlevel) {
        this.classlevel = classlevel;
    }

    public String getClasspriority() {
        return classpriority;
    }

    public void setClasspriority(String classpriority) {
        this.classpriority = classpriority;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    /**
     * studentDetails and classWiseSections are joined with +, which in Java prints each array's
     * type and identity hash rather than its elements; the label is the same ClassPojo used by the
     * other models here.
     */
    @Override
    public String toString() {
        return "ClassPojo [sections = " + sections + ", isactive = " + isactive + ", datelmod = " + datelmod + ", studentDetails = " + studentDetails + ", classWiseSections = " + classWiseSections + ", classname = " + classname + ", hasStream = " + hasStream + ", userid = " + userid + ", objectState = " + objectState + ", classlevel = " + classlevel + ", classpriority = " + classpriority + ", classid = " + classid + "]";
    }

}
