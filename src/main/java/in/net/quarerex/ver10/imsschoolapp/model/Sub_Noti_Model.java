/*
 * Holds one title record as five String fields behind plain getters and setters; toString joins
 * the fields for logging, and no value is parsed or checked.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class Sub_Noti_Model {
    private String titleName;
    private String dateLmod;
    private String titleId;
    /**
     * isactive is text, not a boolean, so any active check has to compare strings in the caller.
     */
    private String isactive;
    private String userid;

    public String getTitleName ()
    {
        return titleName;
    }

    public void setTitleName (String titleName)
    {
        this.titleName = titleName;
    }

    public String getDateLmod ()
    {
        return dateLmod;
    }

    public void setDateLmod (String dateLmod)
    {
        this.dateLmod = dateLmod;
    }

    public String getTitleId ()
    {
        return titleId;
    }

    public void setTitleId (String titleId)
    {
        this.titleId = titleId;
    }

    public String getIsactive ()
    {
        return isactive;
    }

    public void setIsactive (String isactive)
    {
        this.isactive = isactive;
    }

    public String getUserid ()
    {
        return userid;
    }

    public void setUserid (String userid)
    {
        this.userid = userid;
    }

    @Override
    public String toString()
    {
        // Prints null for unset fields and labels the text ClassPojo, as the other models do.
        return "ClassPojo [titleName = "+titleName+", dateLmod = "+dateLmod+", titleId = "+titleId+", isactive = "+isactive+", userid = "+userid+"]";
    }

}
