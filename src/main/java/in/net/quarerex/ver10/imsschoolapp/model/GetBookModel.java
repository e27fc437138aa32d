/*
 * Holds fourteen values for one book record, thirteen Strings and one Boolean, and returns them
 * unchanged through accessor pairs with no logic. Field declarations are scattered between the
 * methods. Java resolves fields anywhere in the class body, so a getter placed above its field
 * still reads and writes it.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class GetBookModel {
    private String accessionno;
    private String authorname;
    private String booktitle;
    private String membername;
    private String bookid;
    /**
     * isactive is a String, unlike issued, so any true or false test on it is a text comparison
     * left to the caller.
     */
    private String isactive;
    private String libraryname;
    /**
     * A Boolean object rather than a primitive, so it starts as null. Using getIssued() directly
     * in an if or with ! unboxes it and throws NullPointerException when it was never set;
     * Boolean.TRUE.equals(getIssued()) treats null as false.
     */
    private Boolean issued;

    public String getFK_MEMBERID() {
        return fK_MEMBERID;
    }

    public void setFK_MEMBERID(String fK_MEMBERID) {
        this.fK_MEMBERID = fK_MEMBERID;
    }

    /**
     * Declared after its accessors, which is legal because methods may refer to fields declared
     * later in the class.
     */
    private String fK_MEMBERID;
    public String getAccessionno() {
        return accessionno;
    }

    public void setAccessionno(String accessionno) {
        this.accessionno = accessionno;
    }

    public Boolean getIssued() {
        return issued;
    }

    public void setIssued(Boolean issued) {
        this.issued = issued;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }
    private String fK_LIBRARYID;

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getFK_LIBRARYID() {
        return fK_LIBRARYID;
    }

    public void setFK_LIBRARYID(String fK_LIBRARYID) {
        this.fK_LIBRARYID = fK_LIBRARYID;
    }

    public String getIssuedate() {
        return issuedate;
    }

    public void setIssuedate(String issuedate) {
        this.issuedate = issuedate;
    }

    private String issuedate;

    public String getMembertype() {
        return membertype;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    private String membertype;


    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    private String objectState;

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getLibraryname() {
        return libraryname;
    }

    public void setLibraryname(String libraryname) {
        this.libraryname = libraryname;
    }

    public String getMembercode() {
        return membercode;
    }

    public void setMembercode(String membercode) {
        this.membercode = membercode;
    }

    private String membercode;

    /**
     * Follows the order of the accessor pairs rather than the field declarations, starting with
     * fK_MEMBERID. An unset issued prints as null, not false.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [fK_MEMBERID = "+fK_MEMBERID+", accessionno = "+accessionno+", issued = "+issued+", authorname = "+authorname+", booktitle = "+booktitle+", bookid = "+bookid+", isactive = "+isactive+", fK_LIBRARYID = "+fK_LIBRARYID+", issuedate = "+issuedate+", membertype = "+membertype+", objectState = "+objectState+", membername = "+membername+", libraryname = "+libraryname+", membercode = "+membercode+"]";
    }
}
