/*
 * Paints a tappable label cell into a rectangle on a Canvas: a solid background, an optional
 * centred text and an optional icon from a drawable resource. It then remembers that rectangle and
 * the position it was drawn for. handleTouch and dispatchClick use whatever the last draw call
 * stored, so draw must run before either can report a hit. Until then handleTouch returns false
 * and the position is 0.
 */
package app.ui;

import app.util.AppUtils;
import app.util.TextUtils2;
import app.util.TypefaceCache;

import app.res.ResIdsGroupD;
import app.res.ResourceIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class ColorLabelDrawer {
    private Context context;
    private Listener listener;
    /**
     * Null until draw runs. It then holds the caller's RectF itself, so a caller that reuses and
     * changes that rectangle also moves the hit area.
     */
    private RectF bounds;
    private String label;
    /**
     * -1 means no icon. Any other value is decoded as a drawable resource id on each draw.
     */
    private int iconRes;
    private int backgroundColor;
    private int gap;
    private int position;
    private int textSize;

    public ColorLabelDrawer(Context context, String label, int iconRes, int gap, int backgroundColor, int textsize, Listener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.label = label;
        this.iconRes =  iconRes;
        this.gap =  gap;
        this.backgroundColor = backgroundColor;
        this.textSize = textsize;
        this.listener = listener;
    }

    /**
     * Returns true for any point inside the last drawn rectangle, even when no listener is set, so
     * the touch counts as handled.
     */
    public final boolean handleTouch(float tx, float ty) {
        if (this.bounds != null) {
            RectF rectF = bounds;
            Intrinsics.checkNotNull(rectF);
            if (rectF.contains(tx, ty)) {
                Listener listener = this.listener;
                if (listener != null) {
                    listener.onTapped(this.position);
                }
                return true;
            }
        }
        return false;
    }


    public interface Listener {
        void onTapped(int position);

        void onSelected(int position);
    }

    public final void draw(Canvas canvas, RectF rectF, int position) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(rectF, "rect");
        Paint paint = new Paint();
        paint.setColor(this.backgroundColor);
        canvas.drawRect(rectF, paint);

        Rect rect = new Rect();
        float height = rectF.height();
        float width = rectF.width();

        if (!TextUtils2.isBlank(this.label)) {
            paint.setColor(Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.labelTextColor)));
            String fontNameCapitals = new AppUtils().localizeModuleNames(context, ResourceIds.labelFont);
            paint.setTypeface(TypefaceCache.loadTypeface(context, fontNameCapitals));
            // A textSize of zero or less falls back to 34 pixels.
            if (this.textSize > 0) {
                paint.setTextSize(this.textSize);
            } else {
                paint.setTextSize(34.0f);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            String text = this.label;
            Intrinsics.checkNotNull(text);
            paint.getTextBounds(text, 0, text.length(), rect);
            // Centres the text bounds in the cell. For example, a 200 by 100 cell with text bounds
            // 80 wide, 24 high, left 2 and bottom 6 gives x = 100 - 40 - 2 = 58 and baseline y =
            // 50 + 12 - 6 = 56. Both are then offset by the cell's left and top.
            float textX = ((width / 2.0f) - (rect.width() / 2.0f)) - rect.left;
            float textY = ((height / 2.0f) + (rect.height() / 2.0f)) - rect.bottom;
            // When an icon is present, the text is pushed down by gap, below the icon placed above
            // the centre line.
            if (this.iconRes != -1) {
                String labelText = this.label;
                Intrinsics.checkNotNull(labelText);
                canvas.drawText(labelText, textX + rectF.left, textY + rectF.top + this.gap, paint);
            } else {
                String labelText = this.label;
                Intrinsics.checkNotNull(labelText);
                canvas.drawText(labelText, textX + rectF.left, textY + rectF.top, paint);
            }
        }

        if (this.iconRes != -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), this.iconRes);
            float iconLeft = (width / 2.0f) - (bitmap.getWidth() / 2.0f);
            float iconTop;
            int offset;
            if (!TextUtils2.isBlank(this.label)) {
                // With a label, the icon's bottom sits gap/2 above the centre line; without one,
                // the icon is centred vertically. In a 100-high cell with a 40-high icon and gap
                // 20, the top is 50 - 40 - 10 = 0 with a label and 50 - 20 = 30 without.
                iconTop = (height / 2.0f) - bitmap.getHeight();
                offset = this.gap / 2;
            } else {
                iconTop = height / 2.0f;
                offset = bitmap.getHeight() / 2;
            }
            iconTop -= offset;
            canvas.drawBitmap(bitmap, iconLeft + rectF.left, iconTop + rectF.top, paint);
        }

        this.bounds = rectF;
        this.position = position;
    }

    /**
     * Reports the last drawn position to onSelected without any bounds check.
     */
    public final void dispatchClick() {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onSelected(this.position);
        }
    }
}
