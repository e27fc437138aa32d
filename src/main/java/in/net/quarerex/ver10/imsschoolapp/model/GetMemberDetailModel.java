/*
 * Read-only record of one member, six text fields and one int, filled only from outside and
 * exposed through getters.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * One library member found by membership code. userid is a primitive int that the issue screen
 * compares with 2; the other fields are text.
 */
public class GetMemberDetailModel {

    /**
     * memberid and membercode are distinct text fields; neither is parsed, so a numeric id stays a
     * string.
     */
    private String memberid;

    private String membercode;

    private String membername;

    private String membertype;

    private String classname;

    private String sectionname;

    /**
     * An unfilled userid reads 0 rather than null.
     */
    private int userid;

    public String getMemberid() {
        return memberid;
    }

    public String getMembercode() {
        return membercode;
    }

    public String getMembername() {
        return membername;
    }

    public String getMembertype() {
        return membertype;
    }

    public String getClassname() {
        return classname;
    }

    public String getSectionname() {
        return sectionname;
    }

    public int getUserid() {
        return userid;
    }
}
