/*
 * Read-only holder of three text fields with getters but no setters or constructor, so the fields
 * are filled only by reflection, and any left unfilled read as null.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * One row from "api/Assignment". gettitle fills only title, while getsubjecttitle fills subject
 * and subjectid, so a row read for one purpose leaves the other fields null.
 */
public class AssignmentTitleModel {

    private String title;

    private String subject;

    /**
     * Kept as text; callers hold it in a String array parallel to the subject names.
     */
    private String subjectid;

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectid() {
        return subjectid;
    }
}
