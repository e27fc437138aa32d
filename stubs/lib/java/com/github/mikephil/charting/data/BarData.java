/*
 * STAND-IN of MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve: only the members the report adapters call.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/** What a bar chart draws: one data set, how its values are written and how wide its bars are. */
public class BarData {
    final BarDataSet set;
    IValueFormatter formatter;
    float valueTextSize = 9, barWidth = 0.85f;
    int valueTextColor = Color.BLACK;

    /**
     * Holds one data set, whereas the library's constructor takes any number of them.
     */
    public BarData(BarDataSet set) {
        this.set = set;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** The width of a bar as a share of the distance between two x positions. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public List<BarEntry> entries() {
        return set.entries;
    }

    public int color(int index) {
        return set.colors[index % set.colors.length];
    }

    public float barWidth() {
        return barWidth;
    }

    public float valueTextSize() {
        return valueTextSize;
    }

    public int valueTextColor() {
        return valueTextColor;
    }

    /** A value as the formatter writes it (a plain number without one). */
    public String format(Entry e, com.github.mikephil.charting.utils.ViewPortHandler viewPort) {
        if (formatter != null) return formatter.getFormattedValue(e.getY(), e, 0, viewPort);
        return e.getY() == Math.rint(e.getY()) ? String.valueOf((long) e.getY()) : String.valueOf(e.getY());
    }
}
