/*
 * Holds one staff designation record as ten String fields, each behind a getter and setter that
 * store and return the value unchanged with no checks, parsing or derived values. Callers may set
 * the fields in any order, and toString joins them into one line for logging.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class StaffDesignationModel {
  /**
   * Every field here, this one and maxclassperday included, is a String, and nothing in this class
   * parses or checks it. Any conversion to a number happens in the caller, and a null or malformed
   * value passes through unchanged.
   */
  private  String maxclassperweek;
  /**
   * isactive and isteaching are Strings too, so a flag check has to compare text rather than test
   * a boolean.
   */
  private  String isactive;
  private  String designationname;
  private  String designationid;
  private  String datelmod;
  private  String isteaching;
  private  String userid;
  private  String maxclassperday;
  private  String objectState;
  private  String designationshort;

    public String getMaxclassperweek ()
    {
        return maxclassperweek;
    }

    public void setMaxclassperweek (String maxclassperweek)
    {
        this.maxclassperweek = maxclassperweek;
    }

    public String getIsactive ()
    {
        return isactive;
    }

    public void setIsactive (String isactive)
    {
        this.isactive = isactive;
    }

    public String getDesignationname ()
    {
        return designationname;
    }

    public void setDesignationname (String designationname)
    {
        this.designationname = designationname;
    }

    public String getDesignationid ()
    {
        return designationid;
    }

    public void setDesignationid (String designationid)
    {
        this.designationid = designationid;
    }

    public String getDatelmod ()
    {
        return datelmod;
    }

    public void setDatelmod (String datelmod)
    {
        this.datelmod = datelmod;
    }

    public String getIsteaching ()
    {
        return isteaching;
    }

    public void setIsteaching (String isteaching)
    {
        this.isteaching = isteaching;
    }

    public String getUserid ()
    {
        return userid;
    }

    public void setUserid (String userid)
    {
        this.userid = userid;
    }

    public String getMaxclassperday ()
    {
        return maxclassperday;
    }

    public void setMaxclassperday (String maxclassperday)
    {
        this.maxclassperday = maxclassperday;
    }

    public String getObjectState ()
    {
        return objectState;
    }

    public void setObjectState (String objectState)
    {
        this.objectState = objectState;
    }
    public String getDesignationshort ()
    {
        return designationshort;
    }

    public void setDesignationshort (String designationshort)
    {
        this.designationshort = designationshort;
    }

    @Override
    public String toString()
    {
        // The text starts with the label ClassPojo rather than the class name, the same label the
        // other model classes use. Fields are listed in declaration order, and any field never set
        // prints as null.
        return "ClassPojo [maxclassperweek = "+maxclassperweek+", isactive = "+isactive+", designationname = "+designationname+", designationid = "+designationid+", datelmod = "+datelmod+", isteaching = "+isteaching+", userid = "+userid+", maxclassperday = "+maxclassperday+", objectState = "+objectState+", designationshort = "+designationshort+"]";
    }
}
