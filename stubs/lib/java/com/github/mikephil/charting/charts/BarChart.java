/*
 * STAND-IN of MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not
 * serve: only the members the report adapters call.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart drawn from the data it is given: one bar per entry, as high as its value against the
 * highest, in its data set's colour, its value written over it and its x label under it. The bars
 * and values are also its content description (e.g. "Total 30, Yes 12, No 5, Not Viewed 13").
 * It neither animates nor highlights.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final ViewPortHandler viewPort = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Draws the bars at their full height at once. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        // Redraws at once, ignoring the duration and easing, whereas the library grows the bars
        // over durationMillis.
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        // Ignores the given values and only redraws, unlike the library, which marks them as
        // highlighted.
        invalidate();
    }

    public void notifyDataSetChanged() {
        List<String> bars = new ArrayList<>();
        if (data != null) {
            for (BarEntry e : data.entries()) bars.add(xAxis.label(e.getX()) + " " + data.format(e, viewPort));
        }
        setContentDescription(String.join(", ", bars));
        invalidate();
    }

    /**
     * Draws no legend, no description text and no y-axis labels, all of which the library's chart
     * draws by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        if (data == null || data.entries().isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(text);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<BarEntry> entries = data.entries();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (BarEntry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            maxY = Math.max(maxY, e.getY());
        }
        if (maxY <= 0) maxY = 1;
        float valueText = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.valueTextSize(), getResources().getDisplayMetrics());
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + valueText * 1.5f, bottom = getHeight() - getPaddingBottom() - text * 1.8f;
        float unit = (right - left) / (maxX - minX + 1);
        paint.setStrokeWidth(2);
        if (axisLeft.drawGridLines() || axisRight.drawGridLines()) {
            paint.setColor(Color.LTGRAY);
            for (int i = 1; i <= 4; i++) {
                float y = bottom - (bottom - top) * i / 4;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float centre = left + (e.getX() - minX + 0.5f) * unit;
            if (xAxis.drawGridLines()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(centre, top, centre, bottom, paint);
            }
            float half = data.barWidth() * unit / 2, height = (bottom - top) * Math.max(0, e.getY()) / maxY;
            paint.setColor(data.color(i));
            canvas.drawRect(centre - half, bottom - height, centre + half, bottom, paint);
            paint.setColor(data.valueTextColor());
            paint.setTextSize(valueText);
            canvas.drawText(data.format(e, viewPort), centre, bottom - height - valueText * 0.3f, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(text);
            canvas.drawText(xAxis.label(e.getX()), centre, bottom + text * 1.3f, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }
}
