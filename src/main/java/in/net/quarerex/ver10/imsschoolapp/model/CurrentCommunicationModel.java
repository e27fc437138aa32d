/*
 * Holds one conversation summary line as strings set and read through accessors, with a toString
 * for logs. It carries the recipient's id, code, name and profile, the sender id, an unread count,
 * the send date, the session and a staff contact. Nothing is converted or checked.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class CurrentCommunicationModel {

    private String fK_SessionID;
    private String staffCont;
    private String toCode;
    private String toId;
    private String byId;
    private String toName;
    /**
     * unread is a String, so showing or comparing it as a number needs Integer.parseInt, which
     * throws on null or non-numeric text; sendDate also stays unparsed text.
     */
    private String unread;
    private String sendDate;
    private String toProfile;

    /**
     * The accessor uses a lowercase f (getfK_SessionID), unlike the getFK_SESSIONID style in the
     * other models here, so callers must use this exact spelling.
     */
    public String getfK_SessionID() {
        return fK_SessionID;
    }

    public void setfK_SessionID(String fK_SessionID) {
        this.fK_SessionID = fK_SessionID;
    }

    public String getToProfile() {
        return toProfile;
    }

    public void setToProfile(String toProfile) {
        this.toProfile = toProfile;
    }


    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }


    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }


    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }


    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getStaffCont() {
        return staffCont;
    }

    public void setStaffCont(String staffCont) {
        this.staffCont = staffCont;
    }

    public String getById() {
        return byId;
    }

    public void setById(String byId) {
        this.byId = byId;
    }


    @Override
    public String toString() {
        return "ClassPojo [fK_SessionID = " + fK_SessionID + ", toProfile = " + toProfile + ", toId = " + toId + ",toCode = " + toCode + ",toName = " + toName + ",unread = " + unread + ",sendDate = " + sendDate + ",staffCont = " + staffCont + ", byId = " + byId + "]";
    }
}
