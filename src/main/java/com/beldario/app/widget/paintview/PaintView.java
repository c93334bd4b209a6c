/*
 * Finished strokes are kept both in the strokes list and painted into the cached canvasBitmap,
 * while the stroke in progress is drawn straight in onDraw on top of that cache. init must run
 * first to create the surface, and touches are refused until it has. undo and clear rebuild the
 * cache through redraw, from the base image and the remaining strokes, and then call notifyStep.
 * exportBitmap puts the cache over backgroundColor and can crop it to the strokes' combined
 * bounds, and release recycles both bitmaps.
 */
package com.beldario.app.widget.paintview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Signature pad: each finger stroke is drawn as a smoothed path onto a canvas bitmap, kept in a
 * stroke list for undo, and the result can be exported as a bitmap on the background colour.
 */
public class PaintView extends View {

    /**
     * Told whenever the strokes change, so undo, clear and save buttons can follow.
     */
    public interface StepCallback {
        void updateButtonStates();
    }

    /**
     * One paint serves the live stroke and the cached strokes, so both look the same.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * Finished strokes in drawing order; redraw and exportBitmap's trimming both use this list.
     */
    public final List<Path> strokes = new ArrayList<>();
    public Path currentStroke;
    public float lastX, lastY;
    /**
     * Holds the base image plus finished strokes, so onDraw need not replay every path on each
     * frame.
     */
    public Bitmap canvasBitmap;
    public Canvas bitmapCanvas;
    public Bitmap baseImage;
    /**
     * The view background is not part of canvasBitmap, so the colour is kept here for export to
     * paint underneath.
     */
    public int backgroundColor = Color.TRANSPARENT;
    public StepCallback stepCallback;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Sets up a drawing surface of width x height pixels; imagePath, when not null, is an image
     * drawn under the strokes, scaled to the surface.
     */
    public void init(int width, int height, String imagePath) {
        release();
        // Each side is at least 1, since Bitmap.createBitmap rejects zero sizes.
        canvasBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(canvasBitmap);
        if (imagePath != null) {
            Bitmap image = BitmapFactory.decodeFile(imagePath);
            if (image != null) {
                // Scaled to exactly the surface size, ignoring the image's aspect ratio.
                baseImage = Bitmap.createScaledBitmap(image, canvasBitmap.getWidth(), canvasBitmap.getHeight(), true);
            }
        }
        redraw();
    }

    public void setStepCallback(StepCallback callback) {
        stepCallback = callback;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Also stored for exportBitmap, which fills its result with this colour.
        backgroundColor = color;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean isEmpty() {
        return strokes.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            redraw();
            notifyStep();
        }
    }

    public void clear() {
        strokes.clear();
        currentStroke = null;
        redraw();
        notifyStep();
    }

    /**
     * The strokes on the background colour, or null when nothing has been drawn. With trim the
     * bitmap is cut down to the strokes' bounds.
     */
    public Bitmap exportBitmap(boolean trim) {
        // Returns null when no stroke exists, even if a base image is shown.
        if (canvasBitmap == null || strokes.isEmpty()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(canvasBitmap.getWidth(), canvasBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(backgroundColor);
        // canvasBitmap also carries the base image, so the export includes it.
        canvas.drawBitmap(canvasBitmap, 0, 0, null);
        if (!trim) {
            return result;
        }
        RectF bounds = new RectF();
        RectF strokeBounds = new RectF();
        for (Path stroke : strokes) {
            stroke.computeBounds(strokeBounds, true);
            bounds.union(strokeBounds);
        }
        // Path bounds follow the centre line while the stroke spreads to each side, so the box is
        // widened by a full stroke width; bounds of 50 to 150 with width 8 become 42 to 158.
        float pad = strokePaint.getStrokeWidth();
        Rect area = new Rect((int) (bounds.left - pad), (int) (bounds.top - pad),
                (int) (bounds.right + pad), (int) (bounds.bottom + pad));
        // intersect clips the box to the bitmap; when nothing overlaps, the untrimmed result is
        // returned.
        if (!area.intersect(0, 0, result.getWidth(), result.getHeight())) {
            return result;
        }
        Bitmap trimmed = Bitmap.createBitmap(result, area.left, area.top, area.width(), area.height());
        // createBitmap can return its source when the box covers the whole bitmap, so the full
        // result is recycled only when a separate bitmap came back.
        if (trimmed != result) {
            result.recycle();
        }
        return trimmed;
    }

    /**
     * Frees the bitmaps; init must run again before drawing.
     */
    public void release() {
        strokes.clear();
        currentStroke = null;
        if (canvasBitmap != null) {
            canvasBitmap.recycle();
            canvasBitmap = null;
            bitmapCanvas = null;
        }
        if (baseImage != null) {
            baseImage.recycle();
            baseImage = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before init or after release there is no surface, so the gesture is refused.
        if (bitmapCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Path();
                currentStroke.moveTo(x, y);
                // A lone tap leaves a dot.
                currentStroke.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    return false;
                }
                // Curves through the midpoints of successive touch points smooth the line.
                currentStroke.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke == null) {
                    return false;
                }
                // The quads stop at midpoints, so the stroke is finished at the point where the
                // finger lifts.
                currentStroke.lineTo(x, y);
                strokes.add(currentStroke);
                // Painted into the cache once here; after this, only redraw repaints it.
                bitmapCanvas.drawPath(currentStroke, strokePaint);
                currentStroke = null;
                invalidate();
                notifyStep();
                return true;
            // Other actions, such as a second finger, are consumed without changing the stroke.
            default:
                return true;
        }
        // Stored after down and after each move, so it becomes the control point of the next
        // curve.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public final void redraw() {
        if (bitmapCanvas == null) {
            return;
        }
        // Erasing and replaying the list lets undo remove a stroke just by leaving it out.
        canvasBitmap.eraseColor(Color.TRANSPARENT);
        if (baseImage != null) {
            bitmapCanvas.drawBitmap(baseImage, 0, 0, null);
        }
        for (Path stroke : strokes) {
            bitmapCanvas.drawPath(stroke, strokePaint);
        }
        invalidate();
    }

    public final void notifyStep() {
        if (stepCallback != null) {
            stepCallback.updateButtonStates();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, null);
        }
        // The unfinished stroke is drawn over the cache until the finger lifts.
        if (currentStroke != null) {
            canvas.drawPath(currentStroke, strokePaint);
        }
    }
}
