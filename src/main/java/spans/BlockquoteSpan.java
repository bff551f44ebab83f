package spans;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

import app.res.ResIdsGroupD;

/**
 * Draws a rounded background and a vertical bar on each line the span covers; the text indent
 * comes only from getLeadingMargin.
 */
public class BlockquoteSpan implements LeadingMarginSpan, LineBackgroundSpan {

    private final int quoteColor;
    private final int barColor;
    private final float barWidth;
    private final float margin;
    private boolean enabled = AppUtils.isRtlLocale();

    private Context context;

    public BlockquoteSpan(Context context) {
        this.context = context;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // resource colors must come back in a form it accepts.
        quoteColor = Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.quoteBackgroundColor));
        barColor = Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.quoteBarColor));
        // Sizes are in canvas pixels; getLeadingMargin adds barWidth and margin.
        barWidth = 6; // Width of the vertical bar
        margin = 30;  // Margin space
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                  int top, int baseline, int bottom,
                                  CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        // Nothing here, as the background is drawn in drawBackground()
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right,
                               int top, int baseline, int bottom,
                               CharSequence text, int start, int end,
                               int lineNumber) {
        int oldColor = p.getColor();
        p.setColor(quoteColor);

        // Draw a rounded rectangle for the entire blockquote background
        RectF rect = new RectF(left, top - 30, right, bottom + 20);
        // Called once per line. The rectangle reaches 30 px above and 20 px below the line, so
        // backgrounds of adjacent lines overlap and read as one block.
        c.drawRoundRect(rect, 10, 10, p);  // rounded corners (10,10)

        // The paint is shared with the text drawing, so its color has to be put back.
        p.setColor(oldColor); // Restore original color

        // Save paint state before changing it
        Paint.Style originalStyle = p.getStyle();
        int originalColor = p.getColor();

        // Draw the vertical bar over the full height of the background
        p.setStyle(Paint.Style.FILL);
        p.setColor(barColor);

        // The bar side follows the app locale, read on every draw.
        if (AppUtils.isRtlLocale()) {
            c.drawRect(right - barWidth, rect.top, right, rect.bottom, p); // bar on the right side
        } else {
            // On the left the bar spans left - 5 to left + 6, so it is 11 px wide; on the right it
            // is 6 px.
            c.drawRect(left - 5, rect.top, left + barWidth, rect.bottom, p); // bar on the left side
        }

        // Restore the paint state
        p.setStyle(originalStyle);
        p.setColor(originalColor);
    }
    @Override
    public int getLeadingMargin(boolean first) {
        // 6 + 30 = 36 px on every line, first or not.
        return (int) (barWidth + margin);
    }
}
