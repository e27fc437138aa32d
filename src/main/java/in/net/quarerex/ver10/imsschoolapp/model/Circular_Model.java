/*
 * Holds one circular, consent or assignment record as plain get/set properties, with attachment,
 * staff, class and read-tracking details and a toString that dumps every field. No method reads
 * any field other than its own or checks a value. Callers fill the object through the setters and
 * read it back, and nothing keeps the flags, dates and counts consistent with one another. Ids and
 * dates stay as the strings that were set, while counts and flags are primitive ints.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class Circular_Model {

    /**
     * No constructor sets anything, so every String field starts null and every int field starts 0
     * until its setter runs; an unset count and a real zero therefore look the same.
     */
    private String pushtitle;
    private String shortmessage;
    private String consentid;
    private String viewdate;
    private String consentdescription;
    private String staffname;
    private String imagePath;
    private String consenttitle;
    private String fK_SESSIONID;
    /**
     * iscircular, isconsent, isassignment and isread are plain ints rather than booleans: any int
     * is accepted and stored as is, so the caller decides which values mean set.
     */
    private int iscircular;
    /**
     * consentstartdate, consentenddate and viewdate are Strings kept exactly as set; nothing here
     * parses them or checks that the start precedes the end, so ordering them as text is right
     * only if their format sorts lexically.
     */
    private String consentstartdate;
    private String fK_CLASSID;
    private String fK_SubjectId;
    private String optiontype;
    private String filetype;
    /**
     * readcount and studentcount are ints, so a ratio done in int arithmetic truncates, e.g. 12 /
     * 40 gives 0; cast to double first for a fraction, and check for a studentcount of 0, which
     * makes int division throw ArithmeticException.
     */
    private int readcount;
    private int studentcount;
    private String staffid;
    private String fK_USERID;
    private String subject;
    private int isconsent;
    private String fK_SECTIONID;
    private String consentenddate;
    private String filename;
    private String consentviewhistoryid;
    private int isassignment;
    private String optiontypeid;
    private String staffcode;
    /**
     * isfile is a boxed Boolean, so it can be null as well as true or false; unboxing a null from
     * getIsfile, as in if (m.getIsfile()), throws NullPointerException.
     */
    private Boolean isfile;
    private int isread;
    private String typename;

    public Boolean getIsfile() {
        return isfile;
    }

    public void setIsfile(Boolean isfile) {
        this.isfile = isfile;
    }

    public int getReadcount() {
        return readcount;
    }

    public void setReadcount(int readcount) {
        this.readcount = readcount;
    }

    public int getStudentcount() {
        return studentcount;
    }

    public void setStudentcount(int studentcount) {
        this.studentcount = studentcount;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getOptiontype() {
        return optiontype;
    }

    public void setOptiontype(String optiontype) {
        this.optiontype = optiontype;
    }

    public String getConsentstartdate() {
        return consentstartdate;
    }

    public void setConsentstartdate(String consentstartdate) {
        this.consentstartdate = consentstartdate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getOptiontypeid() {
        return optiontypeid;
    }

    public void setOptiontypeid(String optiontypeid) {
        this.optiontypeid = optiontypeid;
    }

    /**
     * The FK accessors capitalize differently from their fields (getFK_SubjectId for fK_SubjectId,
     * getFK_SESSIONID for fK_SESSIONID), so lookups by field name and lookups by getter name see
     * different spellings.
     */
    public String getFK_SubjectId() {
        return fK_SubjectId;
    }

    public void setFK_SubjectId(String fK_SubjectId) {
        this.fK_SubjectId = fK_SubjectId;
    }

    public String getStaffname() {
        return staffname;
    }

    public void setStaffname(String staffname) {
        this.staffname = staffname;
    }

    public String getConsenttitle() {
        return consenttitle;
    }

    public void setConsenttitle(String consenttitle) {
        this.consenttitle = consenttitle;
    }

    public String getStaffcode() {
        return staffcode;
    }

    public void setStaffcode(String staffcode) {
        this.staffcode = staffcode;
    }

    public String getConsentviewhistoryid() {
        return consentviewhistoryid;
    }

    public void setConsentviewhistoryid(String consentviewhistoryid) {
        this.consentviewhistoryid = consentviewhistoryid;
    }

    public String getFK_CLASSID() {
        return fK_CLASSID;
    }

    public void setFK_CLASSID(String fK_CLASSID) {
        this.fK_CLASSID = fK_CLASSID;
    }

    public int getIscircular() {
        return iscircular;
    }

    public void setIscircular(int iscircular) {
        this.iscircular = iscircular;
    }

    public String getViewdate() {
        return viewdate;
    }

    public void setViewdate(String viewdate) {
        this.viewdate = viewdate;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public int getIsconsent() {
        return isconsent;
    }

    public void setIsconsent(int isconsent) {
        this.isconsent = isconsent;
    }

    public int getIsassignment() {
        return isassignment;
    }

    public void setIsassignment(int isassignment) {
        this.isassignment = isassignment;
    }

    public int getIsread() {
        return isread;
    }

    public String getConsentenddate() {
        return consentenddate;
    }

    public void setConsentenddate(String consentenddate) {
        this.consentenddate = consentenddate;
    }

    public String getFK_SECTIONID() {
        return fK_SECTIONID;
    }

    public void setFK_SECTIONID(String fK_SECTIONID) {
        this.fK_SECTIONID = fK_SECTIONID;
    }

    public String getFK_USERID() {
        return fK_USERID;
    }

    public void setFK_USERID(String fK_USERID) {
        this.fK_USERID = fK_USERID;
    }

    public String getFK_SESSIONID() {
        return fK_SESSIONID;
    }

    public void setFK_SESSIONID(String fK_SESSIONID) {
        this.fK_SESSIONID = fK_SESSIONID;
    }

    public String getPushtitle() {
        return pushtitle;
    }

    public void setPushtitle(String pushtitle) {
        this.pushtitle = pushtitle;
    }

    public String getShortmessage() {
        return shortmessage;
    }

    public void setShortmessage(String shortmessage) {
        this.shortmessage = shortmessage;
    }

    public String getConsentid() {
        return consentid;
    }

    public void setConsentid(String consentid) {
        this.consentid = consentid;
    }

    public String getConsentdescription() {
        return consentdescription;
    }

    public void setConsentdescription(String consentdescription) {
        this.consentdescription = consentdescription;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    /**
     * Concatenates every field in a fixed order under the label ClassPojo; unset Strings and
     * isfile print as null and unset ints as 0, so a new instance shows isfile = null, iscircular
     * = 0, readcount = 0. Changing this only alters log text, not stored data.
     */
    @Override
    public String toString() {
        return "ClassPojo [filetype = " + filetype + ", optiontype = " + optiontype + ", consentstartdate = " + consentstartdate + ", subject = " + subject + ", imagePath = " + imagePath + ", optiontypeid = " + optiontypeid + ", fK_SubjectId = " + fK_SubjectId + ", staffname = " + staffname + ", consenttitle = " + consenttitle + ", staffcode = " + staffcode + ", consentviewhistoryid = " + consentviewhistoryid + ", fK_CLASSID = " + fK_CLASSID + ", isfile = " + isfile + ", iscircular = " + iscircular + ", viewdate = " + viewdate + ", staffid = " + staffid + ", isconsent = " + isconsent + ", readcount = " + readcount + ", studentcount = " + studentcount + ", consentenddate = " + consentenddate + ", fK_SECTIONID = " + fK_SECTIONID + ", fK_USERID = " + fK_USERID + ", fK_SESSIONID = " + fK_SESSIONID + ", pushtitle = " + pushtitle + ", shortmessage = " + shortmessage + ", consentid = " + consentid + ", consentdescription = " + consentdescription + ", filename = " + filename + ", isassignment = " + isassignment + ", isread = " + isread + ", typename = " + typename + "]";
    }
}
