/*
 * Holds six String values for one exam term and its policy, returned unchanged with no checks.
 * termId and examPolicyId are Strings, so comparing two ids needs equals rather than ==. "07" and
 * "7" are different values here.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class GetExamTermModel
{
	private String termName;

	private String fk_SessionId;

	private String examPolicyDesc;

	private String fK_SectionId;

	private String examPolicyId;

	private String termId;

	public String getTermName ()
	{
		return termName;
	}

	public void setTermName (String termName)
	{
		this.termName = termName;
	}

	public String getFk_SessionId ()
	{
		return fk_SessionId;
	}

	public void setFk_SessionId (String fk_SessionId)
	{
		this.fk_SessionId = fk_SessionId;
	}

	public String getExamPolicyDesc ()
	{
		return examPolicyDesc;
	}

	public void setExamPolicyDesc (String examPolicyDesc)
	{
		this.examPolicyDesc = examPolicyDesc;
	}

	public String getFK_SectionId ()
	{
		return fK_SectionId;
	}

	public void setFK_SectionId (String fK_SectionId)
	{
		this.fK_SectionId = fK_SectionId;
	}

	public String getExamPolicyId ()
	{
		return examPolicyId;
	}

	public void setExamPolicyId (String examPolicyId)
	{
		this.examPolicyId = examPolicyId;
	}

	public String getTermId ()
	{
		return termId;
	}

	public void setTermId (String termId)
	{
		this.termId = termId;
	}

	/**
	 * Prints all six fields in declaration order after the fixed prefix ClassPojo, with unset
	 * values shown as null.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [termName = "+termName+", fk_SessionId = "+fk_SessionId+", examPolicyDesc = "+examPolicyDesc+", fK_SectionId = "+fK_SectionId+", examPolicyId = "+examPolicyId+", termId = "+termId+"]";
	}
}
