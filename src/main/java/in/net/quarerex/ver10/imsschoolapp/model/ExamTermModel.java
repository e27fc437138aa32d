/*
 * Holds ten String values for one exam term and returns them unchanged, with no parsing or
 * validation. The display values are Strings, not booleans, so the caller must interpret whatever
 * flag text they carry. A null means only that the value was never set.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class ExamTermModel{

	private String termName;

	private String displayResultType;

	private String displayCoscholastic;

	/**
	 * This field uses a lowercase k (fk_SessionId, accessor getFk_SessionId), while
	 * fK_Processingid and fK_SectionId use an uppercase K with getFK_ accessors. Any mapping that
	 * refers to these by name must copy each spelling exactly, including the lowercase i in
	 * fK_Processingid.
	 */
	private String fk_SessionId;

	private String fK_Processingid;

	private String objectState;

	private String caption;

	private String displayAttendance;

	private String displaySubjectLevel;

	private String fK_SectionId;

	public String getTermName ()
	{
		return termName;
	}

	public void setTermName (String termName)
	{
		this.termName = termName;
	}

	public String getDisplayResultType ()
	{
		return displayResultType;
	}

	public void setDisplayResultType (String displayResultType)
	{
		this.displayResultType = displayResultType;
	}

	public String getDisplayCoscholastic ()
	{
		return displayCoscholastic;
	}

	public void setDisplayCoscholastic (String displayCoscholastic)
	{
		this.displayCoscholastic = displayCoscholastic;
	}

	public String getFk_SessionId ()
	{
		return fk_SessionId;
	}

	public void setFk_SessionId (String fk_SessionId)
	{
		this.fk_SessionId = fk_SessionId;
	}

	public String getFK_Processingid ()
	{
		return fK_Processingid;
	}

	public void setFK_Processingid (String fK_Processingid)
	{
		this.fK_Processingid = fK_Processingid;
	}

	public String getObjectState ()
	{
		return objectState;
	}

	public void setObjectState (String objectState)
	{
		this.objectState = objectState;
	}

	public String getCaption ()
	{
		return caption;
	}

	public void setCaption (String caption)
	{
		this.caption = caption;
	}

	public String getDisplayAttendance ()
	{
		return displayAttendance;
	}

	public void setDisplayAttendance (String displayAttendance)
	{
		this.displayAttendance = displayAttendance;
	}

	public String getDisplaySubjectLevel ()
	{
		return displaySubjectLevel;
	}

	public void setDisplaySubjectLevel (String displaySubjectLevel)
	{
		this.displaySubjectLevel = displaySubjectLevel;
	}

	public String getFK_SectionId ()
	{
		return fK_SectionId;
	}

	public void setFK_SectionId (String fK_SectionId)
	{
		this.fK_SectionId = fK_SectionId;
	}

	/**
	 * Lists every field in declaration order after the fixed prefix ClassPojo, printing unset
	 * fields as null.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [termName = "+termName+", displayResultType = "+displayResultType+", displayCoscholastic = "+displayCoscholastic+", fk_SessionId = "+fk_SessionId+", fK_Processingid = "+fK_Processingid+", objectState = "+objectState+", caption = "+caption+", displayAttendance = "+displayAttendance+", displaySubjectLevel = "+displaySubjectLevel+", fK_SectionId = "+fK_SectionId+"]";
	}
}
