/*
 * STAND-IN of MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve: only the members the report adapters call.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/** The bars of one series and their colours, used in turn from the first bar on. */
public class BarDataSet {
    final List<BarEntry> entries;
    final String label;
    int[] colors = {Color.rgb(140, 234, 255)};
    boolean drawIcons = true;
    MPPointF iconsOffset = new MPPointF(0, 0);

    public BarDataSet(List<BarEntry> entries, String label) {
        // Copies the list, so the caller's later changes are not seen, whereas the library keeps
        // the list it is given.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public void setColors(int... colors) {
        this.colors = colors.clone();
    }

    /** The stand-in's entries carry no icons, so this and the offset change nothing drawn. */
    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }
}
