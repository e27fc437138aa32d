/*
 * STAND-IN of MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve: only the members the report adapters call.
 */
package com.github.mikephil.charting.animation;

/** The easing curves of a chart's animation (the stand-in draws without animating). */
public class Easing {

    /**
     * Only one option, unlike the library's many curves.
     */
    public enum EasingOption {
        EaseInOutQuad
    }
}
