/*
 * STAND-IN of MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve: only the members the report adapters call.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** The x axis: its labels and the smallest step between two of them. */
public class XAxis extends AxisBase {
    IndexAxisValueFormatter formatter;
    float granularity = 1;
    boolean granularityEnabled;

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setGranularity(float granularity) {
        // Stored only: a label is drawn under every bar whatever the granularity, unlike the
        // library, which uses it as the smallest step between labels.
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** The label at an x position: the formatter's, else the position itself. */
    public String label(float x) {
        return formatter != null ? formatter.getFormattedValue(x) : String.valueOf(Math.round(x));
    }
}
