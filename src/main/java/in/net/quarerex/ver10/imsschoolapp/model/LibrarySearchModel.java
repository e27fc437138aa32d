/*
 * Holds one library book record for searching: member and library ids, accession number, author,
 * title, book id, an issued flag with issue date, an active value, an object state and the library
 * name. Every value but issued is a string, and each is stored and returned unchanged through its
 * getter and setter.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class LibrarySearchModel {
    private String fK_MEMBERID;

    private String accessionno;

    private String authorname;

    /**
     * A Boolean object rather than a primitive, so it is null until set, and unboxing it into a
     * boolean in that state throws a NullPointerException.
     */
    private Boolean issued;

    private String booktitle;

    private String bookid;

    /**
     * Held as a string, so callers compare text here rather than test a flag.
     */
    private String isactive;

    private String fK_LIBRARYID;

    private String objectState;

    private String issuedate;

    private String libraryname;

    /**
     * The accessor spells the id in upper case, getFK_MEMBERID, while the field starts with a
     * lowercase f; getFK_LIBRARYID follows the same pattern.
     */
    public String getFK_MEMBERID() {
        return fK_MEMBERID;
    }

    public void setFK_MEMBERID(String fK_MEMBERID) {
        this.fK_MEMBERID = fK_MEMBERID;
    }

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

    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    public String getLibraryname() {
        return libraryname;
    }

    public void setLibraryname(String libraryname) {
        this.libraryname = libraryname;
    }

    @Override
    public String toString() {
        // The order differs slightly from field order: issued comes before authorname, and
        // issuedate before objectState; a null Boolean prints as "null".
        return "ClassPojo [fK_MEMBERID = " + fK_MEMBERID + ", accessionno = " + accessionno + ", issued = " + issued + ", authorname = " + authorname + ", booktitle = " + booktitle + ", bookid = " + bookid + ", isactive = " + isactive + ", fK_LIBRARYID = " + fK_LIBRARYID + ", issuedate = " + issuedate + ", objectState = " + objectState + ", libraryname = " + libraryname + "]";
    }

}
