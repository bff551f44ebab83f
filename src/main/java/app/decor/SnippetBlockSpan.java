/*
 * Paints a rounded, filled box behind each line the span covers, with an optional border stroked
 * over it. drawBackground borrows the Paint that the text layout passes in and restores its color,
 * style and stroke width afterwards, so text drawn later keeps its look.
 */
package app.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

/**
 * Background of a code snippet block: a filled rounded rectangle with a border behind every line
 * the span covers.
 */
public class SnippetBlockSpan implements LineBackgroundSpan {

    private final int backgroundColor;
    private final int borderColor;
    private final float borderWidth;
    private final float cornerRadius;
    /**
     * One rectangle is reused across calls, so drawing a line allocates nothing.
     */
    private final RectF rect = new RectF();

    public SnippetBlockSpan(Context context, int backgroundColor, int borderColor, float borderWidth, float cornerRadius) {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        float oldWidth = paint.getStrokeWidth();
        // Each call covers one line from left to right and top to bottom, so a block of several
        // lines shows as stacked rounded boxes, one per line.
        rect.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // A border width of zero or less skips the stroke pass and leaves only the fill.
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldWidth);
    }
}
