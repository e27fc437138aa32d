/*
 * Holds one library record as fifteen String fields, each with a plain getter and setter that
 * store or return the value as given, with no checking or conversion. Any field not yet set reads
 * back as null, and nothing in the class ties one field to another. toString joins every field, in
 * declaration order, into one bracketed line for logging or debugging.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class GetLibraryModel {
    /**
     * Every field is a String, so values that look like numbers, ids or dates are kept unparsed. A
     * caller that needs a number or a date must convert the text itself and handle null.
     */
    private String datelmod;

    private String userid;

    private String libraryid;

    private String loginid;

    /**
     * The three accession-number fields are independent of one another. Setting one leaves the
     * other two untouched, and nothing links any of them to libraryid or libraryname.
     */
    private String bookaccessionno;

    private String mediaaccessionno;

    private String periodicalsaccessionno;

    private String enterdate;

    private String isactive;

    private String description;

    private String bookacctransfer;

    private String bookaccsup;

    /**
     * Stored and returned exactly as given. No method in this class reads objectState or changes
     * it on its own.
     */
    private String objectState;

    private String bookaccdonation;

    private String libraryname;

    public String getDatelmod ()
    {
        return datelmod;
    }

    public void setDatelmod (String datelmod)
    {
        this.datelmod = datelmod;
    }

    public String getUserid ()
    {
        return userid;
    }

    public void setUserid (String userid)
    {
        this.userid = userid;
    }

    public String getLibraryid ()
    {
        return libraryid;
    }

    public void setLibraryid (String libraryid)
    {
        this.libraryid = libraryid;
    }

    public String getLoginid ()
    {
        return loginid;
    }

    public void setLoginid (String loginid)
    {
        this.loginid = loginid;
    }

    public String getBookaccessionno ()
    {
        return bookaccessionno;
    }

    public void setBookaccessionno (String bookaccessionno)
    {
        this.bookaccessionno = bookaccessionno;
    }

    public String getMediaaccessionno ()
    {
        return mediaaccessionno;
    }

    public void setMediaaccessionno (String mediaaccessionno)
    {
        this.mediaaccessionno = mediaaccessionno;
    }

    public String getPeriodicalsaccessionno ()
    {
        return periodicalsaccessionno;
    }

    public void setPeriodicalsaccessionno (String periodicalsaccessionno)
    {
        this.periodicalsaccessionno = periodicalsaccessionno;
    }

    public String getEnterdate ()
    {
        return enterdate;
    }

    public void setEnterdate (String enterdate)
    {
        this.enterdate = enterdate;
    }

    public String getIsactive ()
    {
        return isactive;
    }

    public void setIsactive (String isactive)
    {
        this.isactive = isactive;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getBookacctransfer ()
    {
        return bookacctransfer;
    }

    public void setBookacctransfer (String bookacctransfer)
    {
        this.bookacctransfer = bookacctransfer;
    }

    public String getBookaccsup ()
    {
        return bookaccsup;
    }

    public void setBookaccsup (String bookaccsup)
    {
        this.bookaccsup = bookaccsup;
    }

    public String getObjectState ()
    {
        return objectState;
    }

    public void setObjectState (String objectState)
    {
        this.objectState = objectState;
    }

    public String getBookaccdonation ()
    {
        return bookaccdonation;
    }

    public void setBookaccdonation (String bookaccdonation)
    {
        this.bookaccdonation = bookaccdonation;
    }

    public String getLibraryname ()
    {
        return libraryname;
    }

    public void setLibraryname (String libraryname)
    {
        this.libraryname = libraryname;
    }

    /**
     * Built by plain string concatenation in declaration order, so an unset field prints as the
     * word null. For example, a fresh instance begins with ClassPojo [datelmod = null, userid =
     * null. The fixed ClassPojo prefix does not name this class.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [datelmod = "+datelmod+", userid = "+userid+", libraryid = "+libraryid+", loginid = "+loginid+", bookaccessionno = "+bookaccessionno+", mediaaccessionno = "+mediaaccessionno+", periodicalsaccessionno = "+periodicalsaccessionno+", enterdate = "+enterdate+", isactive = "+isactive+", description = "+description+", bookacctransfer = "+bookacctransfer+", bookaccsup = "+bookaccsup+", objectState = "+objectState+", bookaccdonation = "+bookaccdonation+", libraryname = "+libraryname+"]";
    }
}
