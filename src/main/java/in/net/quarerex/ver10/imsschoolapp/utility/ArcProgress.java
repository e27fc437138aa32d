/*
 * Draws a full background arc, then a second arc scaled by the clamped progress share, then the
 * content description text centred inside. setMax and setProgress each refresh that description
 * and request a redraw, so the text follows the last values set.
 */
package in.net.quarerex.ver10.imsschoolapp.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import in.net.quarerex.ver10.imsschoolapp.R;

/**
 * An open ring (270 degrees) filled in proportion to progress / max, with "progress/max" written
 * in its middle (e.g. 12 read of 40 students).
 */
public class ArcProgress extends View {
    /**
     * Degrees run clockwise from 3 o'clock: starting at 135 and sweeping 270 ends at 45, leaving
     * the 90-degree gap centred at the bottom.
     */
    private static final float START = 135, SWEEP = 270;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int max = 100, progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeCap(Paint.Cap.ROUND);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(ContextCompat.getColor(context, R.color.black));
        showNumbers();
    }

    public void setMax(int max) {
        this.max = max;
        showNumbers();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        showNumbers();
    }

    private void showNumbers() {
        setContentDescription(progress + "/" + max);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size / 10;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Insetting by half the stroke keeps the thick line inside the square; for example, size
        // 200 gives stroke 20 and a box 10 pixels in from each edge.
        box.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        ring.setStrokeWidth(stroke);
        ring.setColor(ContextCompat.getColor(getContext(), R.color.light_sky));
        canvas.drawArc(box, START, SWEEP, false, ring);
        // Clamped to 0..1, and 0 when max is not positive, which avoids division by zero; 12 of 40
        // fills 270 * 0.3 = 81 degrees, while the text still prints raw values such as 50/40.
        float share = max > 0 ? Math.min(1f, Math.max(0f, (float) progress / max)) : 0;
        ring.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        canvas.drawArc(box, START, SWEEP * share, false, ring);
        text.setTextSize(size / 4);
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically on the box.
        canvas.drawText(String.valueOf(getContentDescription()), box.centerX(), box.centerY() - (text.descent() + text.ascent()) / 2, text);
    }
}
