/*
 * STAND-IN of MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve: only the members the report adapters call.
 */
package com.github.mikephil.charting.utils;

/** The chart's drawing area, handed to value formatters. */
public class ViewPortHandler {
}
