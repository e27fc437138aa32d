/*
 * Staff row with four read-only text fields plus three writable ones: a boxed per-row flag, a
 * message text and an int message type. Only those three have setters, and none of the setters
 * checks its argument.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * One staff member from "api/staff". The whole list is posted back as the JSON body of
 * submitstaffsms, so every field here is also a key of that request; the typed message and its
 * type are written onto the first entry only.
 */
public class StaffDetailModel {

    private String staffcode;

    private String firstname;

    private String lastname;

    private String designation;

    /**
     * Boxed Boolean: the send flag toggled per row. The adapter unboxes it, so a missing value
     * throws there.
     */
    private Boolean isPresent;

    /**
     * Message text, set only on the first entry before posting.
     */
    private String mess;

    /**
     * Primitive int: 1 for SMS, 2 for notification; 0 on every entry but the first.
     */
    private int messType;

    public String getStaffcode() {
        return staffcode;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getDesignation() {
        return designation;
    }

    public Boolean getIsPresent() {
        return isPresent;
    }

    /**
     * Takes a boxed Boolean, so null is accepted and stored.
     */
    public void setIsPresent(Boolean isPresent) {
        this.isPresent = isPresent;
    }

    /**
     * Stores the text as given, null or empty included.
     */
    public void setMess(String mess) {
        this.mess = mess;
    }

    /**
     * Stores any int unchecked, so a value other than 1 or 2 is kept as given.
     */
    public void setMessType(int messType) {
        this.messType = messType;
    }
}
