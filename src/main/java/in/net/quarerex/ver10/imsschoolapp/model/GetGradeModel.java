/*
 * Holds eight values for one grade entry, seven Strings and one int, with accessors that store and
 * return them unchanged. isScholastic is text, so the caller decides which values count as true;
 * nothing here parses ids or checks that gradeName and reportName agree with the policy fields.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class GetGradeModel {

	private String policyDesc;

	/**
	 * A primitive int, so it can never be null; an unset id reads as 0, and toString then prints
	 * gradeId = 0, which looks the same as a real id of 0.
	 */
	private int gradeId;

	private String fK_SectionId;

	private String reportName;

	private String fK_SessionId;

	private String gradePolicyId;

	private String gradeName;

	private String isScholastic;

	public String getIsScholastic ()
	{
		return isScholastic;
	}

	public void setIsScholastic (String isScholastic)
	{
		this.isScholastic = isScholastic;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getPolicyDesc() {
		return policyDesc;
	}

	public void setPolicyDesc(String policyDesc) {
		this.policyDesc = policyDesc;
	}

	public int getGradeId() {
		return gradeId;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public String getFK_SectionId() {
		return fK_SectionId;
	}

	public void setFK_SectionId(String fK_SectionId) {
		this.fK_SectionId = fK_SectionId;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getFK_SessionId() {
		return fK_SessionId;
	}

	public void setFK_SessionId(String fK_SessionId) {
		this.fK_SessionId = fK_SessionId;
	}

	public String getGradePolicyId() {
		return gradePolicyId;
	}

	public void setGradePolicyId(String gradePolicyId) {
		this.gradePolicyId = gradePolicyId;
	}

	/**
	 * Starts with isScholastic and gradeName, which are declared last, then follows declaration
	 * order for the other six fields.
	 */
	@Override
	public String toString() {
		return "ClassPojo [isScholastic = " + isScholastic + ", gradeName = " + gradeName + ", policyDesc = " + policyDesc + ", gradeId = " + gradeId + ", fK_SectionId = " + fK_SectionId + ", reportName = " + reportName + ", fK_SessionId = " + fK_SessionId + ", gradePolicyId = " + gradePolicyId + "]";
	}
}
