/*
 * STAND-IN of MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve: only the members the report adapters call.
 */
package com.github.mikephil.charting.components;

/** What both axes share: whether grid lines are drawn across the chart. */
public class AxisBase {
    boolean drawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean drawGridLines() {
        return drawGridLines;
    }
}
