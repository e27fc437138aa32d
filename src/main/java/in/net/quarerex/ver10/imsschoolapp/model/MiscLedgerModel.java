/*
 * Extends a parent row with eleven text fields for bill and payment details and adds a boolean
 * view of the parent's text paid flag. Most extra fields have only setters, and miscbillstartdate
 * and the payment fields have no getter here, so they are written but not read back through this
 * class.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * One sundry bill of the student's ledger (MiscLedgerFragment): a bill collection row as
 * MiscStudentListDetailsModel holds it, with the bill's dates, title and description and the online
 * payment's details. The paid flag is read and set as a boolean here.
 */
public class MiscLedgerModel extends MiscStudentListDetailsModel {
    private String miscbillstartdate, miscbillenddate, miscbilltitle, miscbilldescription;
    private String cardholdername, email, mobileno, payableamount, transid, paymentid, ordernumber;

    public boolean isIspaid() {
        // Boolean.parseBoolean gives true only for "true" in any case; null, empty, "1" or "yes"
        // all give false.
        return Boolean.parseBoolean(getIspaid());
    }

    public void setIspaid(boolean ispaid) {
        // String.valueOf makes the argument a String, so overload resolution calls the parent's
        // String setter instead of recursing into this one; a later isIspaid reads the same value
        // back.
        setIspaid(String.valueOf(ispaid));
    }

    public String getMiscbillenddate() {
        return miscbillenddate;
    }

    public String getMiscbilltitle() {
        return miscbilltitle;
    }

    public String getMiscbilldescription() {
        return miscbilldescription;
    }

    public void setMiscbillstartdate(String miscbillstartdate) {
        this.miscbillstartdate = miscbillstartdate;
    }

    public void setMiscbillenddate(String miscbillenddate) {
        this.miscbillenddate = miscbillenddate;
    }

    public void setMiscbilltitle(String miscbilltitle) {
        this.miscbilltitle = miscbilltitle;
    }

    public void setMiscbilldescription(String miscbilldescription) {
        this.miscbilldescription = miscbilldescription;
    }

    public void setCardholdername(String cardholdername) {
        this.cardholdername = cardholdername;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setPayableamount(String payableamount) {
        this.payableamount = payableamount;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public void setPaymentid(String paymentid) {
        this.paymentid = paymentid;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }
}
