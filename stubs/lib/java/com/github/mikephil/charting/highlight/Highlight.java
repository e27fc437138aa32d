/*
 * STAND-IN of MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve: only the members the report adapters call.
 */
package com.github.mikephil.charting.highlight;

/** A highlighted value of a chart; the stand-in highlights none. */
public class Highlight {
}
