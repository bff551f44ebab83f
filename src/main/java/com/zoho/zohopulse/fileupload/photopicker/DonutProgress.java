/*
 * Draws a grey ring with a white arc over it and a centred percentage; the arc covers progress/max
 * of a full turn. setProgress and setMax keep progress within 0..max and max positive, which the
 * divisions in onDraw rely on.
 */
package com.zoho.zohopulse.fileupload.photopicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with an upload's progress (0 to max, 100 by default) and shows the
 * percentage in its middle.
 */
public class DonutProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int max = 100;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths and text size are in dp, scaled by density so the ring has the same
        // physical size on any screen.
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
    }

    public int getProgress() {
        return progress;
    }

    /** A null progress counts as 0; values are kept within 0..max. */
    public void setProgress(Integer progress) {
        int value = progress != null ? progress : 0;
        this.progress = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Non-positive values are ignored, so onDraw never divides by zero; lowering max also
        // lowers progress, e.g. progress 80 becomes 50 when max is set to 50.
        if (max > 0) {
            this.max = max;
            this.progress = Math.min(progress, max);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is drawn centred on the oval's edge, so insetting by its width keeps the
        // whole ring inside the view.
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ringPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise; with progress 37 and max 200 the
        // sweep is 360 * 37 / 200 = 66.6 degrees.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, progressPaint);
        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down far enough to centre the text vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Integer division: progress 37 of max 200 shows 18%.
        canvas.drawText(progress * 100 / max + "%", getWidth() / 2f, y, textPaint);
    }
}
