/*
 * Paints a filled, bordered rounded rectangle behind each line of text the span covers. Both
 * colors are read once at construction from the app's color resources and parsed as hex. The text
 * layout calls drawBackground for each such line, and it fills and then outlines the same
 * rectangle.
 */
package spans;

import app.res.ResIdsGroupD;
import app.util.AppUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

public class RoundedBackgroundSpan implements LineBackgroundSpan {
    private final float cornerRadius,padding;
    private final int fillColor, borderColor;
    private Context context ;
    public RoundedBackgroundSpan(Context context){
        // Color.parseColor throws IllegalArgumentException when the resolved string is not a valid
        // color, so construction fails in that case.
        this.fillColor = Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.spanFillColor));
        this.borderColor =  Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.spanBorderColor));
        this.cornerRadius=1;
        this.padding=20;
        this.context=context;
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        // The box spans the full width given for the line and reaches 25 px below the line's
        // bottom, into the space of the next line.
        RectF rect = new RectF(left, top, right, bottom+25);

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(this.fillColor);
        // The fill is drawn first so the 2 px border drawn next stays visible on top; both use a 6
        // px corner radius.
        c.drawRoundRect(rect, 6, 6, fillPaint);

        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(this.borderColor);
        borderPaint.setStrokeWidth(2);

        c.drawRoundRect(rect, 6, 6, borderPaint);
    }
}
