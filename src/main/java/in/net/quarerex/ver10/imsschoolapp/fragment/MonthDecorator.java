/*
 * Chooses a background for each day cell of the calendar from its day of month in the default time
 * zone.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import in.net.quarerex.ver10.imsschoolapp.R;

import java.util.Date;

/** Gives the first four days of each month a red background. */
class MonthDecorator implements CalendarCellDecorator {
    @Override public void decorate(CalendarCellView cellView, final Date date) {
        if(date.getDate() < 5){
            cellView.setBackgroundResource(R.drawable.red);
        } else {
            // Days 5 and later get the selector drawable, so every call sets a background on the
            // cell.
            cellView.setBackgroundResource(R.drawable.background_color_circle_selector);
        }
    }
}
