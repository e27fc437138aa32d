package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * STAND-IN of Edmodo's CropImageView (android-image-cropper), which the Maven registry does not
 * serve: only the members the app calls. It loads the image from its Uri, shows it with the crop
 * frame drawn over it, and crops the bitmap to that frame: with a fixed aspect ratio the largest
 * centred rectangle of that ratio (1:1, the library's default), else the whole image. The frame
 * cannot be dragged. Both "async" calls deliver their result later on the main thread.
 */
public class CropImageView extends ImageView {
    /**
     * The ratio is fixed at 1:1 with no setter, unlike the library, whose setAspectRatio changes
     * it.
     */
    private static final int ASPECT_RATIO_X = 1, ASPECT_RATIO_Y = 1;

    /**
     * Only RECTANGLE, whereas the library also offers OVAL.
     */
    public enum CropShape { RECTANGLE }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnGetCroppedImageCompleteListener {
        void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error);
    }

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private CropShape cropShape = CropShape.RECTANGLE;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnGetCroppedImageCompleteListener onGetCroppedImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        invalidate();
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnGetCroppedImageCompleteListener(OnGetCroppedImageCompleteListener listener) {
        onGetCroppedImageCompleteListener = listener;
    }

    /** Loads the image the Uri names (through the ContentResolver), then tells the listener. */
    public void setImageUriAsync(Uri uri) {
        Exception error = null;
        // Decodes on the calling thread and at full size, and posts only the listener call. The
        // library loads the image in a background task and samples large images down.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Not an image: " + uri);
            setImageBitmap(bitmap);
        } catch (Exception e) {
            error = e;
        }
        Exception failure = error;
        post(() -> {
            if (onSetImageUriCompleteListener != null) onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
        });
    }

    /** Crops the image to the frame (scaled to reqWidth x reqHeight when both are set), then tells the listener. */
    public void getCroppedImageAsync(CropShape shape, int reqWidth, int reqHeight) {
        Bitmap cropped = null;
        Exception error = null;
        if (bitmap == null) {
            error = new IllegalStateException("No image loaded");
        } else {
            Rect frame = frame();
            // Crops on the calling thread as well, whereas the library crops in a background task.
            cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
            if (reqWidth > 0 && reqHeight > 0) cropped = Bitmap.createScaledBitmap(cropped, reqWidth, reqHeight, true);
        }
        Bitmap result = cropped;
        Exception failure = error;
        post(() -> {
            if (onGetCroppedImageCompleteListener != null) onGetCroppedImageCompleteListener.onGetCroppedImageComplete(this, result, failure);
        });
    }

    /** The crop frame, in the image's pixels. */
    private Rect frame() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (!fixedAspectRatio) return new Rect(0, 0, w, h);
        int fw = Math.min(w, h * ASPECT_RATIO_X / ASPECT_RATIO_Y);
        int fh = fw * ASPECT_RATIO_Y / ASPECT_RATIO_X;
        int left = (w - fw) / 2, top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF r = new RectF(frame());
            getImageMatrix().mapRect(r);
            r.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(r, framePaint);
        }
    }
}
