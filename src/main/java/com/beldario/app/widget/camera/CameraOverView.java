package com.beldario.app.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;

import java.util.Collections;

/**
 * Layer over the camera preview that focuses the camera on a touched point and draws the focus
 * frame there: white while focusing, green once focusing has ended.
 */
public class CameraOverView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float frameSize;
    public RectF focusFrame;
    public boolean focusing;

    public CameraOverView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        frameSize = 72 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
    }

    public void setFoucuing(boolean focusing) {
        this.focusing = focusing;
        invalidate();
    }

    /**
     * Removes the focus frame.
     */
    public void resetFocus() {
        focusFrame = null;
        invalidate();
    }

    /**
     * Puts the frame around (x, y), points the camera's focus and metering areas there when the
     * camera supports them, and starts autofocus. A camera that refuses reports an unsuccessful
     * focus to the callback at once.
     */
    public void focusOnPoint(Camera camera, Camera.AutoFocusCallback callback, float x, float y) {
        float half = frameSize / 2;
        focusFrame = new RectF(x - half, y - half, x + half, y + half);
        setFoucuing(true);
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Area area = new Camera.Area(toCameraArea(x, y), 1000);
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(area));
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(Collections.singletonList(area));
            }
            camera.setParameters(parameters);
            camera.cancelAutoFocus();
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            callback.onAutoFocus(false, camera);
        }
    }

    /**
     * Camera areas run from -1000 to 1000 on the sensor. A portrait preview shows the sensor turned
     * by 90 degrees, so there the view's y runs along the sensor's x.
     */
    public final Rect toCameraArea(float x, float y) {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        float sensorX = x / width;
        float sensorY = y / height;
        if (height > width) {
            sensorX = y / height;
            sensorY = 1 - x / width;
        }
        int half = (int) (frameSize / 2 * 2000 / Math.max(width, height));
        int cx = clamp((int) (sensorX * 2000 - 1000), half);
        int cy = clamp((int) (sensorY * 2000 - 1000), half);
        return new Rect(cx - half, cy - half, cx + half, cy + half);
    }

    public final int clamp(int value, int half) {
        return Math.max(-1000 + half, Math.min(1000 - half, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (focusFrame == null) {
            return;
        }
        paint.setColor(focusing ? Color.WHITE : Color.GREEN);
        canvas.drawRect(focusFrame, paint);
    }
}
