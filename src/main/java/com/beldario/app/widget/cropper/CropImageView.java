/*
 * Keeps a crop rectangle in view coordinates over a bitmap stretched with FIT_XY, so view
 * positions map to bitmap pixels by one scale per axis. On ACTION_DOWN, onTouchEvent chooses
 * between a corner drag (findCorner) and a drag of the whole frame. Later moves either reshape the
 * frame through moveCorner or shift it, limited to the view. resetFrame runs whenever the bitmap
 * or the view size changes. onDraw shades the area outside the frame and draws its outline and
 * corner arms.
 */
package com.beldario.app.widget.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import crop.CropCallback;

/**
 * Shows a bitmap stretched over the whole view with a crop frame on top. Dragging a corner
 * resizes the frame, dragging inside it moves it, and cropImage hands back the framed part of
 * the bitmap.
 */
public class CropImageView extends AppCompatImageView {
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadePaint = new Paint();
    /**
     * Reach of a corner grab in pixels; also used as the length of the drawn corner arms.
     */
    public final float touchSlop;
    /**
     * Smallest frame side in pixels, capped in moveCorner by the view's size.
     */
    public final float minSize;
    public final RectF frame = new RectF();
    /**
     * Index from findCorner of the corner being dragged, or -1 when no corner is held.
     */
    public int dragCorner = -1;
    /**
     * True when the gesture began inside the frame but away from every corner.
     */
    public boolean dragFrame;
    /**
     * Previous touch point, so a frame drag moves by the step since the last event.
     */
    public float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_XY is what allows cropImage to turn frame coordinates into bitmap pixels with
        // separate x and y scales.
        setScaleType(ScaleType.FIT_XY);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A frame left over from the old size could lie outside the new bounds, so it starts over.
        resetFrame();
    }

    /**
     * The frame starts over the whole image.
     */
    public final void resetFrame() {
        frame.set(0, 0, getWidth(), getHeight());
        invalidate();
    }

    public final Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Passes the framed part of the bitmap, always a new bitmap, to callback, or null when there
     * is no usable bitmap. With stretch the part is scaled up to the whole bitmap's size.
     */
    public void cropImage(CropCallback callback, boolean stretch) {
        Bitmap bitmap = getBitmap();
        // A zero-sized view is rejected here because the scales below divide by the view size.
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            callback.onCropped(null);
            return;
        }
        // Example: a 2000x1000 bitmap in a 1000x500 view gives scales of 2 and 2, so a frame left
        // of 100 becomes pixel 200.
        float scaleX = (float) bitmap.getWidth() / getWidth();
        float scaleY = (float) bitmap.getHeight() / getHeight();
        int left = Math.max(0, Math.round(frame.left * scaleX));
        int top = Math.max(0, Math.round(frame.top * scaleY));
        // Clamped so the cut never passes the bitmap's right edge and is at least 1 pixel; for a
        // bitmap width of 2000, left 1990 and a scaled width of 40, the result is 10.
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scaleX)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scaleY)));
        Bitmap cropped;
        if (stretch) {
            cropped = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, left, top, width, height),
                    bitmap.getWidth(), bitmap.getHeight(), true);
        } else {
            cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        }
        // createBitmap returns the source itself for a frame over the whole image.
        if (cropped == bitmap) {
            // The copy means the callback never receives the bitmap this view is showing.
            cropped = bitmap.copy(bitmap.getConfig(), false);
        }
        callback.onCropped(cropped);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A corner takes precedence over the frame body. A press on neither returns false,
                // so the rest of that gesture is not delivered here.
                dragCorner = findCorner(x, y);
                dragFrame = dragCorner < 0 && frame.contains(x, y);
                lastX = x;
                lastY = y;
                return dragCorner >= 0 || dragFrame;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    moveCorner(x, y);
                } else if (dragFrame) {
                    // The step is limited so the frame stays inside the view; with left at 10 and
                    // a pointer step of -30, dx is max(-10, -30) = -10 and the frame stops at the
                    // edge.
                    float dx = Math.max(-frame.left, Math.min(getWidth() - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(getHeight() - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                dragFrame = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 0 top left, 1 top right, 2 bottom right, 3 bottom left; -1 when (x, y) is near none.
     */
    public final int findCorner(float x, float y) {
        // Corners are checked in order, so when the frame is small enough that grab zones overlap,
        // the lowest index wins.
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= touchSlop && Math.abs(corners[i][1] - y) <= touchSlop) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The dragged corner stays inside the view and keeps the frame at least minSize each way.
     */
    public final void moveCorner(float x, float y) {
        // Capping at the view size keeps the limits below achievable in a view narrower or shorter
        // than minSize.
        float minWidth = Math.min(minSize, getWidth());
        float minHeight = Math.min(minSize, getHeight());
        // Corners 0 and 3 move the left edge, 1 and 2 the right; 0 and 1 move the top. Each edge
        // is held minSize from the opposite edge and inside the view; with right 300, minWidth 96
        // and x 250, left becomes min(250, 204) = 204.
        if (dragCorner == 0 || dragCorner == 3) {
            frame.left = Math.max(0, Math.min(x, frame.right - minWidth));
        } else {
            frame.right = Math.min(getWidth(), Math.max(x, frame.left + minWidth));
        }
        if (dragCorner == 0 || dragCorner == 1) {
            frame.top = Math.max(0, Math.min(y, frame.bottom - minHeight));
        } else {
            frame.bottom = Math.min(getHeight(), Math.max(y, frame.top + minHeight));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getBitmap() == null) {
            return;
        }
        Path shade = new Path();
        // With EVEN_ODD, the frame rectangle inside the full rectangle stays unfilled, so only the
        // area outside the frame is darkened.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(frame, framePaint);
        float arm = touchSlop;
        // The third and fourth values are direction signs that point each corner's arms inward
        // along the frame's edges.
        float[][] corners = {{frame.left, frame.top, 1, 1}, {frame.right, frame.top, -1, 1},
                {frame.right, frame.bottom, -1, -1}, {frame.left, frame.bottom, 1, -1}};
        // Doubled for the corner arms and halved after the loop, so the outline keeps its width on
        // the next draw.
        framePaint.setStrokeWidth(framePaint.getStrokeWidth() * 2);
        for (float[] c : corners) {
            canvas.drawLine(c[0], c[1], c[0] + c[2] * arm, c[1], framePaint);
            canvas.drawLine(c[0], c[1], c[0], c[1] + c[3] * arm, framePaint);
        }
        framePaint.setStrokeWidth(framePaint.getStrokeWidth() / 2);
    }
}
