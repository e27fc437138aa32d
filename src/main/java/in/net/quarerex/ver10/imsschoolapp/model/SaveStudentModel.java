/*
 * Carries one student's marks entry for a term subject as thirteen String fields. These hold links
 * to class, section, attendance, grade, session and student, the marks and grade obtained, and
 * bookkeeping for the row. Every field is set and read through an unchecked getter and setter
 * pair, and the object does no parsing, so a mark such as 45.5 stays the text "45.5" until a
 * caller converts it. toString is the only method that does more than store or return a value.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Reusable class for handling SaveStudentModel
 *
 * data fields : isActive,fK_ClassId,fK_Sectionid,fK_AttendanceId,gradeObtained,
 * marksStoreId,fK_StudentId,userId,marksObtained,fK_TermSubjectId,dateLMod,
 * fK_GradeId,fK_SessionId
 *
  */
public class SaveStudentModel
{
    /**
     * Active flag kept as text; nothing here compares it, so its accepted values depend on whoever
     * fills the object.
     */
    private String isActive;

    private String fK_ClassId;

    private String fK_Sectionid;

    private String fK_AttendanceId;

    /**
     * gradeObtained and fK_GradeId are separate fields, and nothing here keeps them consistent
     * with each other or with marksObtained.
     */
    private String gradeObtained;

    /**
     * Identifier of the stored marks row; it stays null until a caller sets it, since the object
     * never assigns it itself.
     */
    private String marksStoreId;

    private String fK_StudentId;

    private String userId;

    /**
     * Marks are kept as a String, so a blank or non-numeric value is stored as is and only fails
     * later, when a caller parses it.
     */
    private String marksObtained;

    private String fK_TermSubjectId;

    /**
     * Modification date kept as unformatted text; no date type or format is enforced here.
     */
    private String dateLMod;

    private String fK_GradeId;

    private String fK_SessionId;

    /**
     * isActive getter setter method
     */
    public String getIsActive ()
    {
        return isActive;
    }

    public void setIsActive (String isActive)
    {
        this.isActive = isActive;
    }

    /**
     * fK_ClassId getter setter method
     */
    public String getFK_ClassId ()
    {
        return fK_ClassId;
    }

    public void setFK_ClassId (String fK_ClassId)
    {
        this.fK_ClassId = fK_ClassId;
    }

    /**
     * fK_Sectionid getter setter method
     */
    public String getFK_Sectionid ()
    {
        return fK_Sectionid;
    }

    public void setFK_Sectionid (String fK_Sectionid)
    {
        this.fK_Sectionid = fK_Sectionid;
    }

    /**
     * fK_AttendanceId getter setter method
     */
    public String getFK_AttendanceId ()
    {
        return fK_AttendanceId;
    }

    public void setFK_AttendanceId (String fK_AttendanceId)
    {
        this.fK_AttendanceId = fK_AttendanceId;
    }

    /**
     * gradeObtained getter setter method
     */
    public String getGradeObtained ()
    {
        return gradeObtained;
    }

    public void setGradeObtained (String gradeObtained)
    {
        this.gradeObtained = gradeObtained;
    }

    /**
     * marksStoreId getter setter method
     */
    public String getMarksStoreId ()
    {
        return marksStoreId;
    }

    public void setMarksStoreId (String marksStoreId)
    {
        this.marksStoreId = marksStoreId;
    }

    /**
     * fK_StudentId getter setter method
     */
    public String getFK_StudentId ()
    {
        return fK_StudentId;
    }

    public void setFK_StudentId (String fK_StudentId)
    {
        this.fK_StudentId = fK_StudentId;
    }

    /**
     * userId getter setter method
     */
    public String getUserId ()
    {
        return userId;
    }

    public void setUserId (String userId)
    {
        this.userId = userId;
    }

    /**
     * marksObtained getter setter method
     */
    public String getMarksObtained ()
    {
        return marksObtained;
    }

    public void setMarksObtained (String marksObtained)
    {
        this.marksObtained = marksObtained;
    }

    /**
     * fK_TermSubjectId getter setter method
     */
    public String getFK_TermSubjectId ()
    {
        return fK_TermSubjectId;
    }

    public void setFK_TermSubjectId (String fK_TermSubjectId)
    {
        this.fK_TermSubjectId = fK_TermSubjectId;
    }

    /**
     * dateLMod getter setter method
     */
    public String getDateLMod ()
    {
        return dateLMod;
    }

    public void setDateLMod (String dateLMod)
    {
        this.dateLMod = dateLMod;
    }

    /**
     * fK_GradeId getter setter method
     */
    public String getFK_GradeId ()
    {
        return fK_GradeId;
    }

    public void setFK_GradeId (String fK_GradeId)
    {
        this.fK_GradeId = fK_GradeId;
    }

    /**
     * fK_SessionId getter setter method
     */
    public String getFK_SessionId ()
    {
        return fK_SessionId;
    }

    public void setFK_SessionId (String fK_SessionId)
    {
        this.fK_SessionId = fK_SessionId;
    }

    /**
     * to string method
     * @return String
     */
    @Override
    public String toString()
    {
        // Prints all thirteen fields in a fixed order after the label ClassPojo, and unset fields
        // appear as null, which tells a missing value apart from an empty string in a log line.
        return "ClassPojo [isActive = "+isActive+", fK_ClassId = "+fK_ClassId+", fK_Sectionid = "+fK_Sectionid+", fK_AttendanceId = "+fK_AttendanceId+", gradeObtained = "+gradeObtained+", marksStoreId = "+marksStoreId+", fK_StudentId = "+fK_StudentId+", userId = "+userId+", marksObtained = "+marksObtained+", fK_TermSubjectId = "+fK_TermSubjectId+", dateLMod = "+dateLMod+", fK_GradeId = "+fK_GradeId+", fK_SessionId = "+fK_SessionId+"]";
    }
}
