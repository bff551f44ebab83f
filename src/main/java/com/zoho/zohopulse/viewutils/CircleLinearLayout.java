/*
 * Clips a LinearLayout's drawing to a circle. Children are drawn into an offscreen bitmap, a
 * cached alpha mask is drawn over it with a CLEAR paint, and the result is copied onto the real
 * canvas. The mask is rebuilt only when the canvas size changes.
 */
package com.zoho.zohopulse.viewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.res.ResIdsGroupE;
import app.res.StyleableIds;

public class CircleLinearLayout extends LinearLayout {
    private Paint bitmapPaint;
    private Paint maskPaint;
    /**
     * Half the diameter attribute: a diameter of 96px gives 48. The circle is centred at (radius,
     * radius), so it fills the top-left square of side 2 × radius, not necessarily the middle of
     * the view.
     */
    private float radius;
    private Bitmap cachedMask; // Cached mask bitmap

    public CircleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    // Opaque everywhere except the circle, so drawing it with CLEAR erases the corners
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas maskCanvas = new Canvas(mask);
        // A local paint, separate from the field, that first fills the whole mask and then
        // switches to CLEAR to cut out the circle.
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);
        maskCanvas.drawRect(0, 0, width, height, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskCanvas.drawCircle(radius, radius, radius, maskPaint);
        return mask;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, StyleableIds.circleLinearLayout, defStyle, 0);
            try {
                // Falls back to the default diameter resource when the attribute is absent. With
                // null attrs this block is skipped and radius stays 0.
                this.radius = a.getDimension(StyleableIds.circleLinearLayoutDiameter, getResources().getDimension(ResIdsGroupE.defaultCircleDiameter)) / 2;
            } finally {
                a.recycle();
            }
        }
        // ViewGroups skip their own draw pass by default. Clearing this flag lets the draw
        // override below run.
        setWillNotDraw(false);
    }


    @Override
    public void draw(Canvas canvas) {
        // Children are rendered into a new full-size ARGB bitmap on each draw, so clearing the
        // area outside the circle changes only that bitmap and never the destination canvas.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);

        // Use cached mask or create a new one
        if (cachedMask == null || cachedMask.getWidth() != canvas.getWidth() || cachedMask.getHeight() != canvas.getHeight()) {
            cachedMask = createMask(canvas.getWidth(), canvas.getHeight());
        }

        offscreenCanvas.drawBitmap(cachedMask, 0, 0, maskPaint);
        canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
    }

}
