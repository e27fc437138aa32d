/*
 * Holds one text-message record as seven String fields: the message, two user ids (userid and
 * receiveruserid), a mobile number, the message date, an object state and an archive id. Each
 * field has an unchecked getter and setter, so a number is stored exactly as given, with any
 * spaces or country prefix.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class SmsModel
{
    private String shortmessage;

    private String receiveruserid;

    private String mobilenumber;

    private String userid;

    private String messagedate;

    private String objectState;

    private String smsarchiveid;

    public String getShortmessage ()
    {
        return shortmessage;
    }

    public void setShortmessage (String shortmessage)
    {
        this.shortmessage = shortmessage;
    }

    public String getReceiveruserid ()
    {
        return receiveruserid;
    }

    public void setReceiveruserid (String receiveruserid)
    {
        this.receiveruserid = receiveruserid;
    }

    public String getMobilenumber ()
    {
        return mobilenumber;
    }

    public void setMobilenumber (String mobilenumber)
    {
        this.mobilenumber = mobilenumber;
    }

    public String getUserid ()
    {
        return userid;
    }

    public void setUserid (String userid)
    {
        this.userid = userid;
    }

    public String getMessagedate ()
    {
        return messagedate;
    }

    public void setMessagedate (String messagedate)
    {
        this.messagedate = messagedate;
    }

    public String getObjectState ()
    {
        return objectState;
    }

    public void setObjectState (String objectState)
    {
        this.objectState = objectState;
    }

    public String getSmsarchiveid()
    {
        return smsarchiveid;
    }

    public void setSmsarchiveid (String smsarchiveid)
    {
        this.smsarchiveid = smsarchiveid;
    }


    @Override
    public String toString()
    {
        // Lists all seven fields after the fixed label ClassPojo, including the full mobile number
        // and message text, so a logged instance carries both.
        return "ClassPojo [shortmessage = "+shortmessage+", receiveruserid = "+receiveruserid+", mobilenumber = "+mobilenumber+", userid = "+userid+", messagedate = "+messagedate+", objectState = "+objectState+", smsarchiveid = "+smsarchiveid+"]";
    }
}
