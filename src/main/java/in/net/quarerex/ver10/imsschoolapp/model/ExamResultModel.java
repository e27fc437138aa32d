/*
 * Holds one exam result line for a subject across three nested levels, each with its own subject
 * name, grade, weightage and attendance. Levels 1 and 2 also carry marks and maximums. At the top
 * it adds a defined maximum, the obtained marks, an attendance description and a priority. Only
 * definedMaxMarks, actualMarksObtained and priority are numeric, and every per-level value stays
 * the string it was set with. The class does no arithmetic, so any percentage, total or grade
 * check must be worked out by the caller.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class ExamResultModel {

    /**
     * Level 3 has no actual-marks or defined-max fields, only a subject name, attendance, grade
     * and weightage, so code that treats the three levels alike must skip those two values for
     * level 3.
     */
    private String level2SubjectName;
    private String level3SubjectName;
    /**
     * Per-level marks, maximums and weightages are Strings, so comparing or adding them to
     * actualMarksObtained needs Double.parseDouble, which throws NumberFormatException on
     * non-numeric text and NullPointerException on null.
     */
    private String level2ActualMarksObtained;
    private String level2Grade;
    /**
     * Two String fields share this one declaration, and both start null.
     */
    private String level1Attendance, level1SubjectName;
    /**
     * definedMaxMarks is an int and actualMarksObtained is a double, so a percentage from them
     * uses double division: 45.5 obtained of 60 gives 45.5 / 60 * 100 ≈ 75.83. A definedMaxMarks
     * of 0 yields Infinity or NaN instead of throwing, because the division happens in double.
     */
    private int definedMaxMarks;
    private String level2DefinedMaxMarks;
    private double actualMarksObtained;
    private String level2WeightageMarks;
    private String level2Attendance;
    private String level1ActualMarksObtained;
    private String level1WeightageMarks;
    private String level1DefinedMaxMarks;
    private String level1Grade;
    private String objectState;
    private String level3Attendance;
    private String level3Grade;
    private String level3WeightageMarks;
    private String attendanceDesc;
    /**
     * priority is an int defaulting to 0, so rows whose priority was never set sort alongside rows
     * explicitly given 0.
     */
    private int priority;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getLevel2SubjectName() {
        return level2SubjectName;
    }

    public void setLevel2SubjectName(String level2SubjectName) {
        this.level2SubjectName = level2SubjectName;
    }

    public String getLevel3SubjectName() {
        return level3SubjectName;
    }

    public void setLevel3SubjectName(String level3SubjectName) {
        this.level3SubjectName = level3SubjectName;
    }

    public String getLevel2ActualMarksObtained() {
        return level2ActualMarksObtained;
    }

    public void setLevel2ActualMarksObtained(String level2ActualMarksObtained) {
        this.level2ActualMarksObtained = level2ActualMarksObtained;
    }

    public String getLevel2Grade() {
        return level2Grade;
    }

    public void setLevel2Grade(String level2Grade) {
        this.level2Grade = level2Grade;
    }

    public String getLevel1Attendance() {
        return level1Attendance;
    }

    public void setLevel1Attendance(String level1Attendance) {
        this.level1Attendance = level1Attendance;
    }

    public String getLevel1SubjectName() {
        return level1SubjectName;
    }

    public void setLevel1SubjectName(String level1SubjectName) {
        this.level1SubjectName = level1SubjectName;
    }

    public int getDefinedMaxMarks() {
        return definedMaxMarks;
    }

    public void setDefinedMaxMarks(int definedMaxMarks) {
        this.definedMaxMarks = definedMaxMarks;
    }

    public String getLevel2DefinedMaxMarks() {
        return level2DefinedMaxMarks;
    }

    public void setLevel2DefinedMaxMarks(String level2DefinedMaxMarks) {
        this.level2DefinedMaxMarks = level2DefinedMaxMarks;
    }

    public double getActualMarksObtained() {
        return actualMarksObtained;
    }

    public void setActualMarksObtained(double actualMarksObtained) {
        this.actualMarksObtained = actualMarksObtained;
    }

    public String getLevel2WeightageMarks() {
        return level2WeightageMarks;
    }

    public void setLevel2WeightageMarks(String level2WeightageMarks) {
        this.level2WeightageMarks = level2WeightageMarks;
    }

    public String getLevel2Attendance() {
        return level2Attendance;
    }

    public void setLevel2Attendance(String level2Attendance) {
        this.level2Attendance = level2Attendance;
    }

    public String getLevel1ActualMarksObtained() {
        return level1ActualMarksObtained;
    }

    public void setLevel1ActualMarksObtained(String level1ActualMarksObtained) {
        this.level1ActualMarksObtained = level1ActualMarksObtained;
    }

    public String getLevel1WeightageMarks() {
        return level1WeightageMarks;
    }

    public void setLevel1WeightageMarks(String level1WeightageMarks) {
        this.level1WeightageMarks = level1WeightageMarks;
    }

    public String getLevel1DefinedMaxMarks() {
        return level1DefinedMaxMarks;
    }

    public void setLevel1DefinedMaxMarks(String level1DefinedMaxMarks) {
        this.level1DefinedMaxMarks = level1DefinedMaxMarks;
    }

    public String getLevel1Grade() {
        return level1Grade;
    }

    public void setLevel1Grade(String level1Grade) {
        this.level1Grade = level1Grade;
    }

    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    public String getLevel3Attendance() {
        return level3Attendance;
    }

    public void setLevel3Attendance(String level3Attendance) {
        this.level3Attendance = level3Attendance;
    }

    public String getLevel3Grade() {
        return level3Grade;
    }

    public void setLevel3Grade(String level3Grade) {
        this.level3Grade = level3Grade;
    }

    public String getLevel3WeightageMarks() {
        return level3WeightageMarks;
    }

    public void setLevel3WeightageMarks(String level3WeightageMarks) {
        this.level3WeightageMarks = level3WeightageMarks;
    }

    public String getAttendanceDesc() {
        return attendanceDesc;
    }

    public void setAttendanceDesc(String attendanceDesc) {
        this.attendanceDesc = attendanceDesc;
    }

    /**
     * Prints the fields in a fixed order under the ClassPojo label; a new instance shows
     * definedMaxMarks = 0 and actualMarksObtained = 0.0 with every String as null. priority does
     * not appear in the output, so read it through getPriority when debugging.
     */
    @Override
    public String toString() {
        return "ClassPojo [level2SubjectName = " + level2SubjectName + ", level3SubjectName = " + level3SubjectName + ", " +
                "level2ActualMarksObtained = " + level2ActualMarksObtained + ", level2Grade = " + level2Grade + ", level1Attendance = " + level1Attendance + ", " +
                "level1SubjectName = " + level1SubjectName + ", definedMaxMarks = " + definedMaxMarks + ", level2DefinedMaxMarks = " + level2DefinedMaxMarks + ", " +
                "actualMarksObtained = " + actualMarksObtained + ", level2WeightageMarks = " + level2WeightageMarks + ", level2Attendance = " + level2Attendance + ", " +
                "level1ActualMarksObtained = " + level1ActualMarksObtained + ", level1WeightageMarks = " + level1WeightageMarks + ", " +
                "level1DefinedMaxMarks = " + level1DefinedMaxMarks + ", level1Grade = " + level1Grade + ", objectState = " + objectState + ", level3Attendance = " + level3Attendance + ", level3Grade = " + level3Grade + ", level3WeightageMarks = " + level3WeightageMarks + ", attendanceDesc = " + attendanceDesc + "]";
    }
}
