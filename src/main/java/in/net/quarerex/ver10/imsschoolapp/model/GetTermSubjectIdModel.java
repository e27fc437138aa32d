/*
 * Holds one term-subject row as eight fields with plain accessors. Seven are String, and maxMarks
 * is an int that reads 0 until set. toString lists every field in declaration order.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class GetTermSubjectIdModel {
    /**
     * weightage and passMarks are Strings, while maxMarks is an int. Comparing pass marks with max
     * marks therefore needs a parse first, and nothing here parses them or checks that one is
     * below the other.
     */
    private String weightage;

    private int maxMarks;

    private String subject;

    private String subjectId;

    private String fK_SubjectTypeId;

    private String fK_TermId;

    private String passMarks;

    private String termSubjectId;

    public String getWeightage ()
    {
        return weightage;
    }

    public void setWeightage (String weightage)
    {
        this.weightage = weightage;
    }

    public int getMaxMarks ()
    {
        return maxMarks;
    }

    public void setMaxMarks (int maxMarks)
    {
        this.maxMarks = maxMarks;
    }

    public String getSubject ()
    {
        return subject;
    }

    public void setSubject (String subject)
    {
        this.subject = subject;
    }

    public String getSubjectId ()
    {
        return subjectId;
    }

    public void setSubjectId (String subjectId)
    {
        this.subjectId = subjectId;
    }

    public String getFK_SubjectTypeId ()
    {
        return fK_SubjectTypeId;
    }

    public void setFK_SubjectTypeId (String fK_SubjectTypeId)
    {
        this.fK_SubjectTypeId = fK_SubjectTypeId;
    }

    public String getFK_TermId ()
    {
        return fK_TermId;
    }

    public void setFK_TermId (String fK_TermId)
    {
        this.fK_TermId = fK_TermId;
    }

    public String getPassMarks ()
    {
        return passMarks;
    }

    public void setPassMarks (String passMarks)
    {
        this.passMarks = passMarks;
    }

    public String getTermSubjectId ()
    {
        return termSubjectId;
    }

    public void setTermSubjectId (String termSubjectId)
    {
        this.termSubjectId = termSubjectId;
    }

    /**
     * Unset String fields print as null, and maxMarks prints as 0 when it has never been set.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [weightage = "+weightage+", maxMarks = "+maxMarks+", subject = "+subject+", subjectId = "+subjectId+", fK_SubjectTypeId = "+fK_SubjectTypeId+", fK_TermId = "+fK_TermId+", passMarks = "+passMarks+", termSubjectId = "+termSubjectId+"]";
    }
}
