/*
 * Read-only record of seven text fields for one student's login and class, exposed through getters
 * with nothing computed here.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * A student's login details. The generic blank fields carry the user name (blank1), the password
 * (blank2) and the site address (blank3), whose first host label the screen replaces with "www.".
 */
public class StudentCredentialModel {

    private String blank1;

    private String blank2;

    private String blank3;

    /**
     * Name, class and section are separate fields; nothing here joins them for display.
     */
    private String firstName;

    private String lastName;

    private String classname;

    private String sectionname;

    public String getBlank1() {
        return blank1;
    }

    public String getBlank2() {
        return blank2;
    }

    /**
     * Returned as stored; this getter does no rewriting of the address.
     */
    public String getBlank3() {
        return blank3;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getClassname() {
        return classname;
    }

    public String getSectionname() {
        return sectionname;
    }
}
