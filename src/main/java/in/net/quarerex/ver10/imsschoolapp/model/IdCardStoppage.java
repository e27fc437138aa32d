/*
 * Holds one transport stop entry as flat fields: route id and name, the route-stoppage link id,
 * stoppage id, name and value, pickup and drop times split into hour and minute, a priority, an
 * object state code and three active flags. Values go in through setters and come out through
 * getters unchanged, and no field is checked against or derived from another.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class IdCardStoppage {
    private int routeID;

    private String routeName;

    /**
     * The field keeps this spelling, and its accessors isRouteActiive and setRouteActiive follow
     * it, so renaming one means renaming all three.
     */
    private boolean isRouteActiive;

    private int routeStoppageID;

    /**
     * The route, the route-stop link and the stop each have their own flag; each defaults to
     * false, so an object never set reads as inactive at all three levels.
     */
    private boolean isRouteStopActive;

    private int stoppageID;

    private String stoppageName;

    private int stoppageValue;

    private boolean isStopActive;

    /**
     * Times are split into separate hour and minute ints with no range check; a 7:05 pickup is
     * pickupHour 7 and pickupMin 5, and an unset time reads as 0 and 0, which cannot be told apart
     * from midnight.
     */
    private int pickupHour;

    private int pickupMin;

    private int dropHour;

    private int dropMin;

    private int priority;

    private int objectState;

    public int getRouteID() {
        return routeID;
    }

    public void setRouteID(int routeID) {
        this.routeID = routeID;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public boolean isRouteActiive() {
        return isRouteActiive;
    }

    public void setRouteActiive(boolean routeActiive) {
        // The parameter name differs from the field name, so the assignment needs no this prefix.
        isRouteActiive = routeActiive;
    }

    public int getRouteStoppageID() {
        return routeStoppageID;
    }

    public void setRouteStoppageID(int routeStoppageID) {
        this.routeStoppageID = routeStoppageID;
    }

    public boolean isRouteStopActive() {
        return isRouteStopActive;
    }

    public void setRouteStopActive(boolean routeStopActive) {
        isRouteStopActive = routeStopActive;
    }

    public int getStoppageID() {
        return stoppageID;
    }

    public void setStoppageID(int stoppageID) {
        this.stoppageID = stoppageID;
    }

    public String getStoppageName() {
        return stoppageName;
    }

    public void setStoppageName(String stoppageName) {
        this.stoppageName = stoppageName;
    }

    public int getStoppageValue() {
        return stoppageValue;
    }

    public void setStoppageValue(int stoppageValue) {
        this.stoppageValue = stoppageValue;
    }

    public boolean isStopActive() {
        return isStopActive;
    }

    public void setStopActive(boolean stopActive) {
        isStopActive = stopActive;
    }

    public int getPickupHour() {
        return pickupHour;
    }

    public void setPickupHour(int pickupHour) {
        this.pickupHour = pickupHour;
    }

    public int getPickupMin() {
        return pickupMin;
    }

    public void setPickupMin(int pickupMin) {
        this.pickupMin = pickupMin;
    }

    public int getDropHour() {
        return dropHour;
    }

    public void setDropHour(int dropHour) {
        this.dropHour = dropHour;
    }

    public int getDropMin() {
        return dropMin;
    }

    public void setDropMin(int dropMin) {
        this.dropMin = dropMin;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getObjectState() {
        return objectState;
    }

    public void setObjectState(int objectState) {
        this.objectState = objectState;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order under the fixed ClassPojo label; unset
        // ints show as 0, unset flags as false and null names as "null".
        return "ClassPojo [routeID = " + routeID + ", routeName = " + routeName + ", isRouteActiive = " + isRouteActiive + ", routeStoppageID = " + routeStoppageID + ", isRouteStopActive = " + isRouteStopActive + ", stoppageID = " + stoppageID + ", stoppageName = " + stoppageName + ", stoppageValue = " + stoppageValue + ", isStopActive = " + isStopActive + ", pickupHour = " + pickupHour + ", pickupMin = " + pickupMin + ", dropHour = " + dropHour + ", dropMin = " + dropMin + ", priority = " + priority + ", objectState = " + objectState + "]";
    }
}
