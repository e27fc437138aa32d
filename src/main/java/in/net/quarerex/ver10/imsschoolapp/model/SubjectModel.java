/*
 * Holds one subject record as nineteen String fields, each behind a getter and setter that store
 * and return the value unchanged. Ids, flags, dates and levels are all kept as text, so any
 * numeric, boolean or date conversion happens in the caller. No method ties fields together:
 * parentSubjectId is stored but never resolved to another SubjectModel. toString joins every field
 * into one line for logging.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class SubjectModel {
    /**
     * Like isActive, this is a String rather than a boolean, so deciding whether it is true means
     * comparing text.
     */
    private String failonSingleSubjectFailure;
   /**
    * blankStr, blankInt, blankDate and blankBit share the String type, so whatever they hold
    * reaches the caller as unparsed text.
    */
   private String blankStr;
   private String subject;
   /**
    * parentSubjectId is only stored; no method compares it with subjectId or looks up another
    * record from it.
    */
   private String parentSubjectId;
   private String dateLMod;
   /**
    * The accessors are spelled getFK_SubjectTypeId and setFK_SubjectTypeId, so a property name
    * derived from them is FK_SubjectTypeId while the field is fK_SubjectTypeId. fK_ExamPolicyId
    * and fK_SectionId follow the same pattern, but the accessors for fk_SessionId keep the
    * lower-case k.
    */
   private String fK_SubjectTypeId;
   private String medium;
   private String blankInt;
   private String fK_ExamPolicyId;
   private String isActive;
   private  String cbseCode;
   private String fk_SessionId;
   private String subjectId;
   private  String userId;
   private String blankDate;
   private String fK_SectionId;
   /**
    * subjectLevel is text, so sorting or comparing levels orders them as strings, where "10" comes
    * before "9".
    */
   private String subjectLevel;
   private String reportName;
   private String blankBit;

    public String getFailonSingleSubjectFailure ()
    {
        return failonSingleSubjectFailure;
    }

    public void setFailonSingleSubjectFailure (String failonSingleSubjectFailure)
    {
        this.failonSingleSubjectFailure = failonSingleSubjectFailure;
    }

    public String getBlankStr ()
    {
        return blankStr;
    }

    public void setBlankStr (String blankStr)
    {
        this.blankStr = blankStr;
    }

    public String getSubject ()
    {
        return subject;
    }

    public void setSubject (String subject)
    {
        this.subject = subject;
    }

    public String getParentSubjectId ()
    {
        return parentSubjectId;
    }

    public void setParentSubjectId (String parentSubjectId)
    {
        this.parentSubjectId = parentSubjectId;
    }

    public String getDateLMod ()
    {
        return dateLMod;
    }

    public void setDateLMod (String dateLMod)
    {
        this.dateLMod = dateLMod;
    }

    public String getFK_SubjectTypeId ()
    {
        return fK_SubjectTypeId;
    }

    public void setFK_SubjectTypeId (String fK_SubjectTypeId)
    {
        this.fK_SubjectTypeId = fK_SubjectTypeId;
    }

    public String getMedium ()
    {
        return medium;
    }

    public void setMedium (String medium)
    {
        this.medium = medium;
    }

    public String getBlankInt ()
    {
        return blankInt;
    }

    public void setBlankInt (String blankInt)
    {
        this.blankInt = blankInt;
    }

    public String getFK_ExamPolicyId ()
    {
        return fK_ExamPolicyId;
    }

    public void setFK_ExamPolicyId (String fK_ExamPolicyId)
    {
        this.fK_ExamPolicyId = fK_ExamPolicyId;
    }

    public String getIsActive ()
    {
        return isActive;
    }

    public void setIsActive (String isActive)
    {
        this.isActive = isActive;
    }

    public String getCbseCode ()
    {
        return cbseCode;
    }

    public void setCbseCode (String cbseCode)
    {
        this.cbseCode = cbseCode;
    }

    public String getFk_SessionId ()
    {
        return fk_SessionId;
    }

    public void setFk_SessionId (String fk_SessionId)
    {
        this.fk_SessionId = fk_SessionId;
    }

    public String getSubjectId ()
    {
        return subjectId;
    }

    public void setSubjectId (String subjectId)
    {
        this.subjectId = subjectId;
    }

    public String getUserId ()
    {
        return userId;
    }

    public void setUserId (String userId)
    {
        this.userId = userId;
    }

    public String getBlankDate ()
    {
        return blankDate;
    }

    public void setBlankDate (String blankDate)
    {
        this.blankDate = blankDate;
    }

    public String getFK_SectionId ()
    {
        return fK_SectionId;
    }

    public void setFK_SectionId (String fK_SectionId)
    {
        this.fK_SectionId = fK_SectionId;
    }

    public String getSubjectLevel ()
    {
        return subjectLevel;
    }

    public void setSubjectLevel (String subjectLevel)
    {
        this.subjectLevel = subjectLevel;
    }

    public String getReportName ()
    {
        return reportName;
    }

    public void setReportName (String reportName)
    {
        this.reportName = reportName;
    }

    public String getBlankBit ()
    {
        return blankBit;
    }

    public void setBlankBit (String blankBit)
    {
        this.blankBit = blankBit;
    }

    @Override
    public String toString()
    {
        // Lists all nineteen fields in declaration order under the ClassPojo label and prints null
        // for any field not set.
        return "ClassPojo [failonSingleSubjectFailure = "+failonSingleSubjectFailure+", blankStr = "+blankStr+", subject = "+subject+", parentSubjectId = "+parentSubjectId+", dateLMod = "+dateLMod+", fK_SubjectTypeId = "+fK_SubjectTypeId+", medium = "+medium+", blankInt = "+blankInt+", fK_ExamPolicyId = "+fK_ExamPolicyId+", isActive = "+isActive+", cbseCode = "+cbseCode+", fk_SessionId = "+fk_SessionId+", subjectId = "+subjectId+", userId = "+userId+", blankDate = "+blankDate+", fK_SectionId = "+fK_SectionId+", subjectLevel = "+subjectLevel+", reportName = "+reportName+", blankBit = "+blankBit+"]";
    }
}
