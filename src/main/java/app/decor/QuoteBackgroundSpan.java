/*
 * Text span that draws a quote block: a rounded background behind each line, then a solid bar at
 * the line start with a 1dp divider beside it. getLeadingMargin indents the text by margin plus
 * padding. The background, bar and divider are all painted in drawBackground, and
 * drawLeadingMargin draws nothing. Colors are read from color resources on every draw.
 */
package app.decor;

import app.res.ColorIds;
import app.util.AppUtils;
import app.util.DisplayUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

import com.zoho.zohopulse.volley.AppController;

class QuoteBackgroundSpan implements LeadingMarginSpan, LineBackgroundSpan {
    private Context context;
    private final int barWidth;
    private final int barSpacing;
    private final float margin;
    private final float padding;

    public QuoteBackgroundSpan(Context context, int barWidth, int barSpacing, float margin, float padding) {
        this.context = context;
        this.barWidth = barWidth;
        this.barSpacing = barSpacing;
        this.margin = margin;
        this.padding = padding;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Every line gets the same indent, first or not; the float sum is truncated, so 12.5 + 8.7
        // gives 21.
        return (int) (margin + padding);
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        // The caller's paint color is saved and restored around the background fill, so later
        // drawing with this paint keeps its own color.
        int color = p.getColor();
        p.setColor(Color.parseColor(AppUtils.getColorHex(context, ColorIds.quoteBackground)));
        RectF rect = new RectF(left, top , right, bottom);
        // Corners use a fixed 10-pixel radius that is not scaled by density.
        c.drawRoundRect(rect,10 , 10, p);
        p.setColor(color);

        // Bar at the line start (right side in RTL) followed by a 1dp divider
        RectF rect1;
        RectF rect2;
        // In RTL the 38dp bar sits against the right edge with the 1dp divider just left of it.
        // Otherwise the left edges use left, while the right edges are fixed x positions of 38dp
        // and 39dp.
        if (AppUtils.isRtlLocale()) {
            rect1 = new RectF(right-DisplayUtils.dpToPx(AppController.getInstance(),38) , top , right , bottom);
            rect2 = new RectF(right-DisplayUtils.dpToPx(AppController.getInstance(),39) , top , right - DisplayUtils.dpToPx(AppController.getInstance(),38) , bottom);
        } else {
            rect1 = new RectF(left, top , DisplayUtils.dpToPx(AppController.getInstance(),38) , bottom);
            rect2 = new RectF(left+DisplayUtils.dpToPx(AppController.getInstance(),38) , top ,  DisplayUtils.dpToPx(AppController.getInstance(),38)+DisplayUtils.dpToPx(AppController.getInstance(),1) , bottom);

        }
        // Separate Paint objects fill the bar and divider, so the paint passed in is not changed.
        Paint documentPaint = new Paint();
        documentPaint.setStyle(Paint.Style.FILL);
        documentPaint.setColor(Color.parseColor(AppUtils.getColorHex(context, ColorIds.quoteBar)));
        c.drawRect(rect1, documentPaint);
        Paint bannerPaint = new Paint();
        bannerPaint.setStyle(Paint.Style.FILL);
        bannerPaint.setColor(Color.parseColor(AppUtils.getColorHex(context, ColorIds.quoteDivider)));
        c.drawRect(rect2, bannerPaint);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
    }
}
