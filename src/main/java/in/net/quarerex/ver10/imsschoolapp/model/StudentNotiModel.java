/*
 * Holds one notification-style record of thirty-one fields, each exposed through a getter and
 * setter that store and return the value unchanged. Text, dates and keys are Strings, several
 * flags and counters are ints, and isfile alone is a Boolean wrapper. No method reads one field to
 * set another, so callers may set fields in any order and must do any parsing or validation
 * themselves. toString gathers the fields into one line for logging.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class StudentNotiModel {
  private  String imagePath;
    private String pushtitle;
    private String subject;
    /**
     * isread, isassignment and isconsent are int flags that read as 0 until set. A 0 therefore
     * cannot tell a record that was never filled in from one whose source gave 0.
     */
    private int isread;
    /**
     * viewdate, consentstartdate and consentenddate are plain Strings. No date parsing or ordering
     * check happens here, so a start value later than the end value is stored as given.
     */
    private String viewdate;
    private int isassignment;
    private String consentenddate;
    /**
     * The accessors are named getFK_CLASSID and setFK_CLASSID. Tools that derive property names
     * from accessors see FK_CLASSID, while tools that read fields directly see fK_CLASSID. The
     * other fK_ fields split the same way.
     */
    private String fK_CLASSID;
    private String consentdescription;
  private  String consentviewhistoryid;
    private  int isconsent;
    private  String filetype;
    private  String optiontype;
    /**
     * This is a Boolean wrapper, so it is null until set. Unboxing it into a boolean, as in if
     * (getIsfile()), throws a NullPointerException when it is null.
     */
    private Boolean isfile;
  private  String fK_USERID;
 private  String consentstartdate;
  /**
   * studentcount and readcount are ints that default to 0. They are never checked against each
   * other or against a range, so a negative value is stored as given.
   */
  private  int studentcount;
  /**
   * These are held as Strings like the other id fields, so compare them with equals rather than
   * ==, which tests identity.
   */
  private String optiontypeid;
  private String consentid;
  private String staffcode;
  private String fK_SECTIONID;
  private  String shortmessage;
  private  String typename;
  private String filename;
  private String staffid;
  private String fK_SubjectId;
  private String consenttitle;
   private  int readcount;
   private String fK_SESSIONID;
  private String staffname;
  /**
   * This field is declared last but has the first accessor pair in the class, and it is the one
   * field that toString does not print.
   */
  private int iscircular;

    public int getIscircular() {
        return iscircular;
    }

    public void setIscircular(int iscircular) {
        this.iscircular = iscircular;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPushtitle() {
        return pushtitle;
    }

    public void setPushtitle(String pushtitle) {
        this.pushtitle = pushtitle;
    }

    public String getSubject ()
    {
        return subject;
    }

    public void setSubject (String subject)
    {
        this.subject = subject;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getViewdate ()
    {
        return viewdate;
    }

    public void setViewdate (String viewdate)
    {
        this.viewdate = viewdate;
    }

    public int getIsassignment ()
    {
        return isassignment;
    }

    public void setIsassignment (int isassignment)
    {
        this.isassignment = isassignment;
    }

    public String getConsentenddate ()
    {
        return consentenddate;
    }

    public void setConsentenddate (String consentenddate)
    {
        this.consentenddate = consentenddate;
    }

    public String getFK_CLASSID ()
    {
        return fK_CLASSID;
    }

    public void setFK_CLASSID (String fK_CLASSID)
    {
        this.fK_CLASSID = fK_CLASSID;
    }

    public String getConsentdescription ()
    {
        return consentdescription;
    }

    public void setConsentdescription (String consentdescription)
    {
        this.consentdescription = consentdescription;
    }

    public String getConsentviewhistoryid ()
    {
        return consentviewhistoryid;
    }

    public void setConsentviewhistoryid (String consentviewhistoryid)
    {
        this.consentviewhistoryid = consentviewhistoryid;
    }

    public int getIsconsent ()
    {
        return isconsent;
    }

    public void setIsconsent (int isconsent)
    {
        this.isconsent = isconsent;
    }

    public String getFiletype ()
    {
        return filetype;
    }

    public void setFiletype (String filetype)
    {
        this.filetype = filetype;
    }

    public String getOptiontype ()
    {
        return optiontype;
    }

    public void setOptiontype (String optiontype)
    {
        this.optiontype = optiontype;
    }

    /**
     * Returns the wrapper itself, so a caller can tell null apart from true or false.
     */
    public Boolean getIsfile ()
    {
        return isfile;
    }

    /**
     * Accepts null, which puts the flag back in its unset state.
     */
    public void setIsfile (Boolean isfile)
    {
        this.isfile = isfile;
    }

    public String getFK_USERID ()
    {
        return fK_USERID;
    }

    public void setFK_USERID (String fK_USERID)
    {
        this.fK_USERID = fK_USERID;
    }

    public String getConsentstartdate ()
    {
        return consentstartdate;
    }

    public void setConsentstartdate (String consentstartdate)
    {
        this.consentstartdate = consentstartdate;
    }

    public int getStudentcount ()
    {
        return studentcount;
    }

    public void setStudentcount (int studentcount)
    {
        this.studentcount = studentcount;
    }

    public String getOptiontypeid ()
    {
        return optiontypeid;
    }

    public void setOptiontypeid (String optiontypeid)
    {
        this.optiontypeid = optiontypeid;
    }

    public String getConsentid ()
    {
        return consentid;
    }

    public void setConsentid (String consentid)
    {
        this.consentid = consentid;
    }

    public String getStaffcode ()
    {
        return staffcode;
    }

    public void setStaffcode (String staffcode)
    {
        this.staffcode = staffcode;
    }

    public String getFK_SECTIONID ()
    {
        return fK_SECTIONID;
    }

    public void setFK_SECTIONID (String fK_SECTIONID)
    {
        this.fK_SECTIONID = fK_SECTIONID;
    }

    public String getShortmessage ()
    {
        return shortmessage;
    }

    public void setShortmessage (String shortmessage)
    {
        this.shortmessage = shortmessage;
    }

    public String getTypename ()
    {
        return typename;
    }

    public void setTypename (String typename)
    {
        this.typename = typename;
    }

    public String getFilename ()
    {
        return filename;
    }

    public void setFilename (String filename)
    {
        this.filename = filename;
    }

    public String getStaffid ()
    {
        return staffid;
    }

    public void setStaffid (String staffid)
    {
        this.staffid = staffid;
    }

    public String getFK_SubjectId ()
    {
        return fK_SubjectId;
    }

    public void setFK_SubjectId (String fK_SubjectId)
    {
        this.fK_SubjectId = fK_SubjectId;
    }

    public String getConsenttitle ()
    {
        return consenttitle;
    }

    public void setConsenttitle (String consenttitle)
    {
        this.consenttitle = consenttitle;
    }

    public int getReadcount ()
    {
        return readcount;
    }

    public void setReadcount (int readcount)
    {
        this.readcount = readcount;
    }

    public String getFK_SESSIONID ()
    {
        return fK_SESSIONID;
    }

    public void setFK_SESSIONID (String fK_SESSIONID)
    {
        this.fK_SESSIONID = fK_SESSIONID;
    }

    public String getStaffname ()
    {
        return staffname;
    }

    public void setStaffname (String staffname)
    {
        this.staffname = staffname;
    }

    @Override
    public String toString()
    {
        // Lists thirty fields in declaration order under the shared ClassPojo label and leaves out
        // iscircular. Null Strings print as null and the int fields print their numbers.
        return "ClassPojo [imagePath = "+imagePath+", pushtitle = "+pushtitle+", subject = "+subject+", isread = "+isread+", viewdate = "+viewdate+", isassignment = "+isassignment+", consentenddate = "+consentenddate+", fK_CLASSID = "+fK_CLASSID+", consentdescription = "+consentdescription+", consentviewhistoryid = "+consentviewhistoryid+", isconsent = "+isconsent+", filetype = "+filetype+", optiontype = "+optiontype+", isfile = "+isfile+", fK_USERID = "+fK_USERID+", consentstartdate = "+consentstartdate+", studentcount = "+studentcount+", optiontypeid = "+optiontypeid+", consentid = "+consentid+", staffcode = "+staffcode+", fK_SECTIONID = "+fK_SECTIONID+", shortmessage = "+shortmessage+", typename = "+typename+", filename = "+filename+", staffid = "+staffid+", fK_SubjectId = "+fK_SubjectId+", consenttitle = "+consenttitle+", readcount = "+readcount+", fK_SESSIONID = "+fK_SESSIONID+", staffname = "+staffname+"]";
    }
}
