/*
 * Carries one fee entry's thirteen values as Strings and returns them unchanged through accessor
 * pairs. Amounts, fine, total and date are never parsed or combined, so totalAmount is not
 * computed from amount and fineAmount here. For example, amount "500" and fineAmount "50" become
 * 550 only if the caller parses and adds them. isLastBill is also a String, so the caller decides
 * which text counts as true.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class FeeLedgerModel {

	private String amount;

	/**
	 * Held as plain text; nothing in this class evaluates it.
	 */
	private String expression;

	private String fK_SessionID;

	private String transType;

	private String fK_StudentID;

	private String totalAmount;

	private String feeBillAmountID;

	private String fineAmount;

	private String feeId;

	private String fK_FeeDateID;

	/**
	 * Stored as text, so sorting entries by it compares characters, which matches date order only
	 * when the stored text is in a fixed-width, year-first form.
	 */
	private String feeDate;

	private String periodName;

	/**
	 * Declared last, but its accessors come first in the class; toString still prints it last.
	 */
	private String isLastBill;

	public String getIsLastBill() {
		return isLastBill;
	}

	public void setIsLastBill(String isLastBill) {
		this.isLastBill = isLastBill;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getFK_SessionID() {
		return fK_SessionID;
	}

	public void setFK_SessionID(String fK_SessionID) {
		this.fK_SessionID = fK_SessionID;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getFK_StudentID() {
		return fK_StudentID;
	}

	public void setFK_StudentID(String fK_StudentID) {
		this.fK_StudentID = fK_StudentID;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getFeeBillAmountID() {
		return feeBillAmountID;
	}

	public void setFeeBillAmountID(String feeBillAmountID) {
		this.feeBillAmountID = feeBillAmountID;
	}

	public String getFK_FeeDateID() {
		return fK_FeeDateID;
	}

	public void setFK_FeeDateID(String fK_FeeDateID) {
		this.fK_FeeDateID = fK_FeeDateID;
	}

	public String getFeeDate() {
		return feeDate;
	}

	public void setFeeDate(String feeDate) {
		this.feeDate = feeDate;
	}

	public String getPeriodName() {
		return periodName;
	}

	public void setPeriodName(String periodName) {
		this.periodName = periodName;
	}

	public String getFineAmount() {
		return fineAmount;
	}

	public void setFineAmount(String fineAmount) {
		this.fineAmount = fineAmount;
	}

	public String getFeeId() {
		return feeId;
	}

	public void setFeeId(String feeId) {
		this.feeId = feeId;
	}

	/**
	 * Covers all thirteen fields in declaration order; feeDate appears exactly as stored, with no
	 * date formatting applied.
	 */
	@Override
	public String toString() {
		return "ClassPojo [amount = " + amount + ", expression = " + expression + ", fK_SessionID = " + fK_SessionID
				+ ", transType = " + transType + ", fK_StudentID = " + fK_StudentID + ", totalAmount = " + totalAmount
				+ ", feeBillAmountID = " + feeBillAmountID + ", fineAmount = " + fineAmount + ", feeId = " + feeId
				+ ", fK_FeeDateID = " + fK_FeeDateID + ", feeDate = " + feeDate + ", periodName = " + periodName + ", isLastBill = " + isLastBill + "]";
	}
}
