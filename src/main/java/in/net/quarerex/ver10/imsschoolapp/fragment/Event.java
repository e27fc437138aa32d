/*
 * Holds one date, given at construction and read back through getDate.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import java.util.Date;

public class Event {
    private String events;
    private Date date, date2;
    public Event(Date date) {

        this.date = date;


    }

    public Date getDate() {
        return date;
    }
}
