package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Reusable class for handling NotificationModel
 *
 * data fields : shortmessage,isactive,receiveruserid,deliverystatus,datelmod,userid,
 * messagedate,objectState,pusharchiveid
 *
 * @see java.lang.Object
 */
public class NotificationModel {

    /**
     * data field with getter and setter method
     */
    private String shortmessage;

    private String isactive;

    private String receiveruserid;

    private String deliverystatus;

    private String datelmod;

    private String userid;

    private String messagedate;

    private String objectState;

    private String pusharchiveid;

    /**
     * shortmessage getter setter method
     */
    public String getShortmessage() {
        return shortmessage;
    }

    public void setShortmessage(String shortmessage) {
        this.shortmessage = shortmessage;
    }

    /**
     * isactive getter setter method
     */
    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    /**
     * receiveruserid getter setter method
     */
    public String getReceiveruserid() {
        return receiveruserid;
    }

    public void setReceiveruserid(String receiveruserid) {
        this.receiveruserid = receiveruserid;
    }

    /**
     * deliverystatus getter setter method
     */
    public String getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    /**
     * datelmod getter setter method
     */
    public String getDatelmod() {
        return datelmod;
    }

    public void setDatelmod(String datelmod) {
        this.datelmod = datelmod;
    }

    /**
     * userid getter setter method
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * messagedate getter setter method
     */
    public String getMessagedate() {
        return messagedate;
    }

    public void setMessagedate(String messagedate) {
        this.messagedate = messagedate;
    }

    /**
     * objectState getter setter method
     */
    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    /**
     * pusharchiveid getter setter method
     */
    public String getPusharchiveid() {
        return pusharchiveid;
    }

    public void setPusharchiveid(String pusharchiveid) {
        this.pusharchiveid = pusharchiveid;
    }

    /**
     * to string method
     * @return String
     */
    @Override
    public String toString() {
        // The label reads ClassPojo, the same as the other models, so the field list is what
        // identifies this object in logs.
        return "ClassPojo [shortmessage = " + shortmessage + ", isactive = " + isactive + ", receiveruserid = " + receiveruserid + ", deliverystatus = " + deliverystatus + ", datelmod = " + datelmod + ", userid = " + userid + ", messagedate = " + messagedate + ", objectState = " + objectState + ", pusharchiveid = " + pusharchiveid + "]";
    }
}
