/*
 * Holds one leave record as four int fields and one String, which can be read only through
 * getters.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class StaffLeave {

    /**
     * No setters or constructors are declared, so outside reflection each int field stays 0 and
     * REASON stays null.
     */
    private int MASTERID;
    private int STAFFID;
    private int LEAVEID;
    private String REASON;
    private int DAYS;

    public int getMASTERID() {
        return MASTERID;
    }

    public int getSTAFFID() {
        return STAFFID;
    }

    public int getLEAVEID() {
        return LEAVEID;
    }

    public String getREASON() {
        return REASON;
    }

    public int getDAYS() {
        return DAYS;
    }
}
