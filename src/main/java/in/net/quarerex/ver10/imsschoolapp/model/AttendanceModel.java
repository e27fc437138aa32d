/*
 * Read-only pair of an int id and a text label, exposed through getters only; nothing in the class
 * sets either field.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * One attendance code offered during marks entry: a numeric id and the text shown for it.
 */
public class AttendanceModel {

    /**
     * Primitive int, so a missing id reads as 0.
     */
    private int attendanceId;

    private String attendanceDesc;

    public int getAttendanceId() {
        return attendanceId;
    }

    public String getAttendanceDesc() {
        return attendanceDesc;
    }
}
