/*
 * STAND-IN of MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve: only the members the report adapters call.
 */
package com.github.mikephil.charting.components;

/** A value axis (left or right). */
public class YAxis extends AxisBase {
}
