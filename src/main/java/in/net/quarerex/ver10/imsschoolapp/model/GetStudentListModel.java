/*
 * Carries one student row as twenty fields with plain accessors that store and return values
 * without validation. Four fields are int and start at 0, while the other sixteen are String and
 * start as null. For the int fields, a caller therefore cannot tell an unset value from a real 0.
 * toString joins all twenty fields into one line for logging.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class GetStudentListModel {

    private String studentSubjectId;

    /**
     * A primitive int, so it reads 0 until set and can never be null, unlike the String id fields
     * beside it.
     */
    private int fK_AttendanceId;

    private String fK_StudentId;

    private String classname;

    private String admissionNumber;

    private String sectionname;

    private String fK_TermSubjectId;

    private String classRollNumber;

    private String fK_SessionId;

    private String fK_StudentStatusId;

    /**
     * gradeObtained and marksObtained are both free text. Nothing here keeps them consistent with
     * each other or with the int fK_GradeId.
     */
    private String gradeObtained;

    private int marksStoreId;

    /**
     * Held as a String rather than a boolean, so any text is accepted. Callers must compare the
     * string value itself.
     */
    private String isSelected;

    private String marksObtained;

    private String studentName;

    private int fK_GradeId;

    private String fK_SectionId;

    private String fK_SubjectId;

    private String fK_ClassId;

    /**
     * An int rather than a boolean, so any integer, including negatives, is stored exactly as
     * given.
     */
    private int isCompleted;

    public String getStudentSubjectId ()
    {
        return studentSubjectId;
    }

    public void setStudentSubjectId (String studentSubjectId)
    {
        this.studentSubjectId = studentSubjectId;
    }

    public int getFK_AttendanceId ()
    {
        return fK_AttendanceId;
    }

    public void setFK_AttendanceId (int fK_AttendanceId)
    {
        this.fK_AttendanceId = fK_AttendanceId;
    }

    public String getFK_StudentId ()
    {
        return fK_StudentId;
    }

    public void setFK_StudentId (String fK_StudentId)
    {
        this.fK_StudentId = fK_StudentId;
    }

    public String getClassname ()
    {
        return classname;
    }

    public void setClassname (String classname)
    {
        this.classname = classname;
    }

    public String getAdmissionNumber ()
    {
        return admissionNumber;
    }

    public void setAdmissionNumber (String admissionNumber)
    {
        this.admissionNumber = admissionNumber;
    }

    public String getSectionname ()
    {
        return sectionname;
    }

    public void setSectionname (String sectionname)
    {
        this.sectionname = sectionname;
    }

    public String getFK_TermSubjectId ()
    {
        return fK_TermSubjectId;
    }

    public void setFK_TermSubjectId (String fK_TermSubjectId)
    {
        this.fK_TermSubjectId = fK_TermSubjectId;
    }

    public String getClassRollNumber ()
    {
        return classRollNumber;
    }

    public void setClassRollNumber (String classRollNumber)
    {
        this.classRollNumber = classRollNumber;
    }

    public String getFK_SessionId ()
    {
        return fK_SessionId;
    }

    public void setFK_SessionId (String fK_SessionId)
    {
        this.fK_SessionId = fK_SessionId;
    }

    public String getFK_StudentStatusId ()
    {
        return fK_StudentStatusId;
    }

    public void setFK_StudentStatusId (String fK_StudentStatusId)
    {
        this.fK_StudentStatusId = fK_StudentStatusId;
    }

    public String getGradeObtained ()
    {
        return gradeObtained;
    }

    public void setGradeObtained (String gradeObtained)
    {
        this.gradeObtained = gradeObtained;
    }

    public int getMarksStoreId ()
    {
        return marksStoreId;
    }

    public void setMarksStoreId (int marksStoreId)
    {
        this.marksStoreId = marksStoreId;
    }

    public String getIsSelected ()
    {
        return isSelected;
    }

    public void setIsSelected (String isSelected)
    {
        this.isSelected = isSelected;
    }

    public String getMarksObtained ()
    {
        return marksObtained;
    }

    public void setMarksObtained (String marksObtained)
    {
        this.marksObtained = marksObtained;
    }

    public String getStudentName ()
    {
        return studentName;
    }

    public void setStudentName (String studentName)
    {
        this.studentName = studentName;
    }

    public int getFK_GradeId ()
    {
        return fK_GradeId;
    }

    public void setFK_GradeId (int fK_GradeId)
    {
        this.fK_GradeId = fK_GradeId;
    }

    public String getFK_SectionId ()
    {
        return fK_SectionId;
    }

    public void setFK_SectionId (String fK_SectionId)
    {
        this.fK_SectionId = fK_SectionId;
    }

    public String getFK_SubjectId ()
    {
        return fK_SubjectId;
    }

    public void setFK_SubjectId (String fK_SubjectId)
    {
        this.fK_SubjectId = fK_SubjectId;
    }

    /**
     * These two accessors spell the prefix as fK with a lowercase f, unlike getFK_SubjectId and
     * the other FK accessors. Code that derives property names from accessor names therefore sees
     * a differently spelled property for this field than for its neighbours.
     */
    public String getfK_ClassId() {
        return fK_ClassId;
    }

    public void setfK_ClassId(String fK_ClassId) {
        this.fK_ClassId = fK_ClassId;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    /**
     * The three joined literals leave no space after the comma before fK_ClassId and before
     * isCompleted. For example, a row with fK_SubjectId 7, fK_ClassId 3 and isCompleted 1 ends
     * with fK_SubjectId = 7,fK_ClassId = 3,isCompleted = 1].
     */
    @Override
    public String toString()
    {
        return "ClassPojo [studentSubjectId = "+studentSubjectId+", fK_AttendanceId = "+fK_AttendanceId+", fK_StudentId = "+fK_StudentId+", classname = "+classname+", admissionNumber = "+admissionNumber+", " +
                                   "sectionname = "+sectionname+", fK_TermSubjectId = "+fK_TermSubjectId+", classRollNumber = "+classRollNumber+", fK_SessionId = "+fK_SessionId+", fK_StudentStatusId = "+fK_StudentStatusId+", gradeObtained = "+gradeObtained+", marksStoreId = "+marksStoreId+", isSelected = "+isSelected+", marksObtained = "+marksObtained+", studentName = "+studentName+", fK_GradeId = "+fK_GradeId+", fK_SectionId = "+fK_SectionId+", fK_SubjectId = "+fK_SubjectId+"," +
                "fK_ClassId = "+fK_ClassId+",isCompleted = "+isCompleted+"]";
    }
}
