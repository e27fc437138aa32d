/*
 * Mutable bean with a getter and setter for every field, so code can build or read a message one
 * field at a time. No setter validates, trims or converts its argument, and the fields are
 * independent, so the sender's id, name, profile and code can disagree if set separately. toString
 * renders all fields on one line.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * One message entry, used by both the one-to-one chat (getchatdata) and the group chat
 * (getgroupChatData). The by* fields describe the sender and the to* fields describe the
 * recipient. All fields are Strings and stay null until set.
 */
public class Message {
    private String byId;

    private String byName;

    private String byProfile;

    private String byCode;

    private String toId;

    private String toName;

    private String comMessage;

    /**
     * Held as text; the class neither links it to another Message nor checks that the referenced
     * id exists.
     */
    private String repliedbyCommunicationId;

    /**
     * readbyToID and isFile are flags kept as text. Their values are compared by whoever reads
     * them, not here.
     */
    private String readbyToID;

    private String isFile;

    /**
     * filePath is stored as received. This class never checks it against isFile.
     */
    private String filePath;

    /**
     * sendDate is text with no date parsing. Any ordering of messages by date must parse or
     * compare it elsewhere.
     */
    private String sendDate;

    public String getSendDate() {
        return sendDate;
    }

    /**
     * Accepts any text, including null or an unparsed format, and overwrites the previous value.
     */
    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    /**
     * Sender and recipient ids are independent; nothing stops byId and toId from being equal.
     */
    public String getById ()
    {
        return byId;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setById (String byId)
    {
        this.byId = byId;
    }

    public String getByProfile ()
    {
        return byProfile;
    }

    public void setByProfile (String byProfile)
    {
        this.byProfile = byProfile;
    }

    public String getByCode ()
    {
        return byCode;
    }

    public void setByCode (String byCode)
    {
        this.byCode = byCode;
    }

    public String getByName ()
    {
        return byName;
    }

    public void setByName (String byName)
    {
        this.byName = byName;
    }

    public String getToId ()
    {
        return toId;
    }

    public void setToId (String toId)
    {
        this.toId = toId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getComMessage ()
    {
        return comMessage;
    }

    /**
     * The text may be empty or null; no length limit applies here.
     */
    public void setComMessage (String comMessage)
    {
        this.comMessage = comMessage;
    }

    public String getRepliedbyCommunicationId ()
    {
        return repliedbyCommunicationId;
    }

    public void setRepliedbyCommunicationId (String repliedbyCommunicationId)
    {
        this.repliedbyCommunicationId = repliedbyCommunicationId;
    }

    public String getReadbyToID ()
    {
        return readbyToID;
    }

    public void setReadbyToID (String readbyToID)
    {
        this.readbyToID = readbyToID;
    }

    public String getIsFile ()
    {
        return isFile;
    }

    public void setIsFile (String isFile)
    {
        this.isFile = isFile;
    }

    public String getFilePath ()
    {
        return filePath;
    }

    public void setFilePath (String filePath)
    {
        this.filePath = filePath;
    }

    /**
     * The fields are not printed in declaration order: sendDate comes after
     * repliedbyCommunicationId. Some separators have no space after the comma.
     */
    @Override
    public String toString()
    {
        // String concatenation turns a null field into the text null instead of throwing, so this
        // works on a partly filled message; the printed label is ClassPojo rather than Message.
        return "ClassPojo [byId = "+byId+", byName = "+byName+", byProfile = "+byProfile+", byCode = "+byCode+", toId = "+toId+",toName = "+toName+",comMessage = "+comMessage+",repliedbyCommunicationId = "+repliedbyCommunicationId+",sendDate = "+sendDate+",readbyToID = "+readbyToID+", isFile = "+isFile+", filePath = "+filePath+"]";
    }
}
