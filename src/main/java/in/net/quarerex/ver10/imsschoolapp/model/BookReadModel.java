/*
 * Carries one book loan record as a plain bean. It holds member, session and book keys, an
 * accession number, title and author, issue, due and return dates, a returned flag and an object
 * state. Values pass through the setters and getters unchanged, with no checks or conversions.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class BookReadModel {

    private String fK_MEMBERID;

    /**
     * Primitive int, so it reads 0 when never set, and a missing value cannot be told apart from a
     * real 0.
     */
    private int accessionno;

    /**
     * Dates are kept as raw Strings. Text order matches date order only for formats such as
     * yyyy-MM-dd, so parse the value before any ordering or due-date comparison.
     */
    private String duereturndate;

    private String issuedate;

    private String objectState;

    private String returndate;

    private String booktitle;

    private String authorname;

    /**
     * Boxed Boolean that is null when unset. Writing if (getReturned()) then throws
     * NullPointerException, while Boolean.TRUE.equals(getReturned()) yields false.
     */
    private Boolean returned;

    private String fK_SESSIONID;

    /**
     * Unlike fK_MEMBERID and fK_SESSIONID, this key is an int. It defaults to 0, and matching it
     * against String ids needs a conversion.
     */
    private int fK_BOOKID;

    public String getFK_MEMBERID() {
        return fK_MEMBERID;
    }

    public void setFK_MEMBERID(String fK_MEMBERID) {
        this.fK_MEMBERID = fK_MEMBERID;
    }

    public int getAccessionno() {
        return accessionno;
    }

    public void setAccessionno(int accessionno) {
        this.accessionno = accessionno;
    }

    public String getDuereturndate() {
        return duereturndate;
    }

    public void setDuereturndate(String duereturndate) {
        this.duereturndate = duereturndate;
    }

    public String getIssuedate() {
        return issuedate;
    }

    public void setIssuedate(String issuedate) {
        this.issuedate = issuedate;
    }

    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    public String getReturndate() {
        return returndate;
    }

    public void setReturndate(String returndate) {
        this.returndate = returndate;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public Boolean getReturned() {
        return returned;
    }

    public void setReturned(Boolean returned) {
        this.returned = returned;
    }

    public String getFK_SESSIONID() {
        return fK_SESSIONID;
    }

    public void setFK_SESSIONID(String fK_SESSIONID) {
        this.fK_SESSIONID = fK_SESSIONID;
    }

    public int getFK_BOOKID() {
        return fK_BOOKID;
    }

    public void setFK_BOOKID(int fK_BOOKID) {
        this.fK_BOOKID = fK_BOOKID;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [fK_MEMBERID = "+fK_MEMBERID+", accessionno = "+accessionno+", duereturndate = "+duereturndate+", issuedate = "+issuedate+", objectState = "+objectState+", returndate = "+returndate+", booktitle = "+booktitle+", authorname = "+authorname+", returned = "+returned+", fK_SESSIONID = "+fK_SESSIONID+", fK_BOOKID = "+fK_BOOKID+"]";
    }
}
