// Stand-in for android-image-cropper's CropImageView (the library is not served): the members the crop tool calls.
// It shows a bitmap fitted in the view with a crop window over it; a drag from inside the window moves it, a drag
// from near an edge or corner moves those edges. The window stays inside the picture and, while the aspect ratio is
// fixed, keeps it. getCropRect gives the window in the bitmap's pixels.
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum CropShape { RECTANGLE }

    public enum Guidelines { ON }

    public interface OnSetCropWindowChangeListener {
        void onCropWindowChanged();
    }

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop = 24 * getResources().getDisplayMetrics().density;
    /** The window in the bitmap's pixels. */
    private final RectF window = new RectF();
    private final RectF drawn = new RectF();
    private Bitmap bitmap;
    private OnSetCropWindowChangeListener listener;
    private boolean showOverlay = true;
    private boolean guidelines;
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private float lastX;
    private float lastY;
    private boolean dragLeft, dragTop, dragRight, dragBottom, dragMove;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCropWindowChangedListener(OnSetCropWindowChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The window starts as the whole picture, or as the largest centred window of the ratio when
     * it is fixed. The library's default instead leaves a tenth of the picture as padding on each
     * side.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (fixedAspectRatio) fitAspectRatio();
        changed();
    }

    public void setShowCropOverlay(boolean show) {
        showOverlay = show;
        invalidate();
    }

    public void setCropShape(CropShape shape) {
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines == Guidelines.ON;
        invalidate();
    }

    /** The window is never zoomed into; the whole picture stays in sight. */
    public void setAutoZoomEnabled(boolean enabled) {
    }

    /**
     * This only stores the ratio, and it takes effect only once setFixedAspectRatio(true) is
     * called, before or after. The library's setAspectRatio also turns the fixed ratio on.
     */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        if (fixedAspectRatio) fitAspectRatio();
        changed();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (fixed) fitAspectRatio();
        changed();
    }

    /** The window in the bitmap's pixels, or null before a bitmap is set. */
    public Rect getCropRect() {
        if (bitmap == null) return null;
        Rect rect = new Rect();
        window.round(rect);
        return rect;
    }

    /** The largest window of the ratio, centred in the picture. */
    private void fitAspectRatio() {
        if (bitmap == null) return;
        float ratio = (float) aspectX / aspectY;
        float width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratio);
        float height = width / ratio;
        window.set((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                (bitmap.getWidth() + width) / 2, (bitmap.getHeight() + height) / 2);
    }

    private void changed() {
        invalidate();
        if (listener != null && bitmap != null) listener.onCropWindowChanged();
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showOverlay) return false;
        float scale = scale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapWindow(scale);
                dragLeft = Math.abs(event.getX() - drawn.left) < touchSlop;
                dragRight = !dragLeft && Math.abs(event.getX() - drawn.right) < touchSlop;
                dragTop = Math.abs(event.getY() - drawn.top) < touchSlop;
                dragBottom = !dragTop && Math.abs(event.getY() - drawn.bottom) < touchSlop;
                dragMove = !(dragLeft || dragRight || dragTop || dragBottom) && drawn.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                drag((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                changed();
                return true;
            // A cancelled gesture falls through to here. The window keeps whatever drag() already
            // moved, but changed() is not called, so the listener is not told. The library ends a
            // drag on cancel the same way as on up.
            default:
                return false;
        }
    }

    /** Moves the window or the dragged edges by dx, dy bitmap pixels, within the picture. */
    private void drag(float dx, float dy) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (dragMove) {
            window.offset(Math.max(-window.left, Math.min(width - window.right, dx)),
                    Math.max(-window.top, Math.min(height - window.bottom, dy)));
            return;
        }
        float min = 2 * touchSlop / scale();
        if (dragLeft) window.left = Math.max(0, Math.min(window.right - min, window.left + dx));
        if (dragRight) window.right = Math.min(width, Math.max(window.left + min, window.right + dx));
        if (dragTop) window.top = Math.max(0, Math.min(window.bottom - min, window.top + dy));
        if (dragBottom) window.bottom = Math.min(height, Math.max(window.top + min, window.bottom + dy));
        if (fixedAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            // The dragged side leads; the other side follows, and both shrink where the picture ends.
            float w = (dragLeft || dragRight) ? window.width() : window.height() * ratio;
            float h = w / ratio;
            float maxH = dragTop ? window.bottom : dragBottom ? height - window.top : height;
            float maxW = dragLeft ? window.right : dragRight ? width - window.left : width;
            float fit = Math.min(1f, Math.min(maxW / w, maxH / h));
            w *= fit;
            h *= fit;
            if (dragLeft) window.left = window.right - w; else window.right = window.left + w;
            if (dragTop) window.top = window.bottom - h; else window.bottom = window.top + h;
            if (window.bottom > height) window.offset(0, height - window.bottom);
            if (window.right > width) window.offset(width - window.right, 0);
        }
    }

    private void mapWindow(float scale) {
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        drawn.set(left + window.left * scale, top + window.top * scale, left + window.right * scale, top + window.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float scale = scale();
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        RectF image = new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);
        if (!showOverlay) return;
        mapWindow(scale);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, drawn.top, paint);
        canvas.drawRect(image.left, drawn.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, drawn.top, drawn.left, drawn.bottom, paint);
        canvas.drawRect(drawn.right, drawn.top, image.right, drawn.bottom, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(drawn, paint);
        if (guidelines) {
            paint.setStrokeWidth(getResources().getDisplayMetrics().density / 2);
            for (int i = 1; i < 3; i++) {
                float x = drawn.left + drawn.width() * i / 3;
                float y = drawn.top + drawn.height() * i / 3;
                canvas.drawLine(x, drawn.top, x, drawn.bottom, paint);
                canvas.drawLine(drawn.left, y, drawn.right, y, paint);
            }
        }
    }
}
