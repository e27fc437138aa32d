/*
 * Describes one bus route as a bean. It holds an id and name, an active flag, a user id, a
 * last-modified date and an object state. It also holds three String arrays for attendant
 * allotments, stoppages and student attendances. Every value is stored and returned as given, and
 * nothing is derived.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class BusRouteListModel
{
    /**
     * isActive is a String, so a test must compare text, with the literal first to stay null-safe.
     */
    private String isActive;

    private String userID;

    /**
     * Each array setter keeps the caller's reference without copying it, so later edits to that
     * array show through the getter. All three arrays stay null until set.
     */
    private String[] busAttendantAllotments;

    private String objectState;

    private String dateLMod;

    private String routeID;

    private String[] routeStoppages;

    private String[] studentBusAttendances;

    private String routeName;

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String[] getBusAttendantAllotments() {
        return busAttendantAllotments;
    }

    public void setBusAttendantAllotments(String[] busAttendantAllotments) {
        this.busAttendantAllotments = busAttendantAllotments;
    }

    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    public String getDateLMod() {
        return dateLMod;
    }

    public void setDateLMod(String dateLMod) {
        this.dateLMod = dateLMod;
    }

    public String[] getRouteStoppages() {
        return routeStoppages;
    }

    public void setRouteStoppages(String[] routeStoppages) {
        this.routeStoppages = routeStoppages;
    }

    public String[] getStudentBusAttendances() {
        return studentBusAttendances;
    }

    public void setStudentBusAttendances(String[] studentBusAttendances) {
        this.studentBusAttendances = studentBusAttendances;
    }

    /**
     * routeID is text, so sorting by it is lexical: "12" comes before "2".
     */
    public String getRouteID() {
        return routeID;
    }

    public void setRouteID(String routeID) {
        this.routeID = routeID;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    @Override
    public String toString() {
        return "ClassPojo [isActive = " + isActive + ", userID = " + userID + ", busAttendantAllotments = " + busAttendantAllotments + ", objectState = " + objectState + ", dateLMod = " + dateLMod + ", routeStoppages = " + routeStoppages + ", studentBusAttendances = " + studentBusAttendances + ", routeID = " + routeID + ", routeName = " + routeName + "]";
    }
}
