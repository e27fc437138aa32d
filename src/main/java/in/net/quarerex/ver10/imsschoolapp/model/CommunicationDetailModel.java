/*
 * Read-only holder of five text fields for one staff contact, exposed through getters only;
 * nothing in the class sets, trims or checks them.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * One staff contact in the chat lists. All fields are Strings; the adapter treats an empty value
 * and the text "null" alike as missing.
 */
public class CommunicationDetailModel {

    /**
     * The accessor keeps the lower-case f of the field name: getfK_StaffId.
     */
    private String fK_StaffId;

    private String staffName;

    private String staffcode;

    private String profile;

    /**
     * imageUrl and profile are separate fields; this class neither combines them nor prefers one
     * over the other.
     */
    private String imageUrl;

    public String getfK_StaffId() {
        return fK_StaffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffcode() {
        return staffcode;
    }

    public String getProfile() {
        return profile;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
