/*
 * Localizes the text and hint through StringResolver, picks a typeface from a font name, and can
 * paint a filled or outlined background shape or a tag shape behind the text. The two-argument
 * constructor reads XML attributes into the drawing fields, and the setters change them later.
 * onDraw reads those fields on every frame and then lets TextView draw the text on top. Long-click
 * follows only canLongClick, because setLongClickable is overridden. Scrolling is turned off.
 */
package com.zoho.zohopulse.viewutils;

import app.res.FontIds;
import app.res.ResourceIds;
import app.res.StyleableIds;
import app.util.DimenUtils;
import app.util.ExceptionLogger;
import app.util.StringResolver;
import app.util.StringUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

public class CustomTextView extends AppCompatTextView {

    /**
     * setLongClickable forwards this flag instead of its argument. It is true by default and the
     * canLongClick attribute overrides it.
     */
    private boolean canLongClick = true;

    private Typeface face;

    /**
     * Has effect only while tagMode is false. onDraw then paints bgColor in the bgShape before the
     * text.
     */
    private boolean drawBackground;

    /**
     * Read only inside the drawBackground branch of onDraw, so an outline needs drawBackground as
     * well.
     */
    private boolean drawStroke;

    @ColorInt
    private int strokeColor;

    /**
     * Used as pixels. Every shape is inset by this amount on each side: with 2 on a 100-pixel-wide
     * view, a rectangle spans 2 to 98.
     */
    private int strokeThickness;

    /**
     * Holds a BgShape value (0, 1 or 2). Any other int falls through to a plain rectangle in
     * onDraw.
     */
    private int bgShape;

    /**
     * tagColor has no XML attribute and is set only through setTagColor for tag mode.
     */
    @ColorInt
    private int bgColor, tagColor;

    /**
     * Used as the x radius of the rounded rectangle. The y radius drawn is one less.
     */
    private int cornerRadius;

    /**
     * Shared by the fill and stroke passes, so each pass sets style and color before drawing.
     */
    private Paint rectanglePaint = new Paint();
    private Path path = new Path();
    /**
     * Built before layout, when the size is still zero, so onDraw resets it to the current bounds
     * before use.
     */
    private RectF rect = new RectF(0, 0, getWidth(), getHeight());
    /**
     * Rounds the corners of the tag outline with a 6-pixel radius.
     */
    private CornerPathEffect cornerPathEffect = new CornerPathEffect(6);

    /**
     * When true, onDraw draws the tag shape and skips the background and stroke branch entirely.
     */
    private boolean tagMode;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Makes sure onDraw is called so the custom shapes get painted.
            this.setWillNotDraw(false);
            // Any exception in this block is logged and not rethrown, so the steps after the
            // failing one are not applied.
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CustomTextView);
            String font = ta.getString(StyleableIds.CustomTextView_font);

            drawBackground = ta.getBoolean(StyleableIds.CustomTextView_drawBackground, false);
            canLongClick = ta.getBoolean(StyleableIds.CustomTextView_canLongClick, true);
            // TextView's constructor asked for long-click (selectable or editable text) while
            // canLongClick was still unset; apply it now. Plain text stays not long-clickable.
            if (getMovementMethod() != null || getKeyListener() != null) setLongClickable(canLongClick);
            drawStroke = ta.getBoolean(StyleableIds.CustomTextView_drawStroke, false);

            // Stroke values are read only when drawStroke is set; otherwise they stay 0, which
            // also means no inset.
            if (drawStroke) {
                strokeColor = ta.getInt(StyleableIds.CustomTextView_strokeColor, 0);
                strokeThickness = ta.getInt(StyleableIds.CustomTextView_strokeThickness, 0);
            }
            // bgShape stays 0 (rectangle) unless drawBackground is set, so the corner radius below
            // is read only for a rounded background.
            if (drawBackground) {
                bgShape = ta.getInt(StyleableIds.CustomTextView_bgShape, 0);
                bgColor = ta.getInt(StyleableIds.CustomTextView_bgColor, 0);
            }

            if (bgShape == BgShape.ROUNDED_RECTANGLE.getValue()) {
                cornerRadius = ta.getInt(StyleableIds.CustomTextView_cornerRadius, 0);
            }

            // With no font attribute, the localized default font name is used.
            if (font == null) {
                font = new StringResolver().localizeModuleNames(context, ResourceIds.default_font_name);
            }
            if (font == null) {
                font = new StringResolver().localizeModuleNames(context, ResourceIds.default_font_name);
            }

            setFontByName(context, font);
            // Passes the XML hint back through setCustomHint so that it is localized.
            setCustomHint(getHint());

            ta.recycle();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A view created in code gets the regular font directly, with no attributes, localization or
     * background.
     */
    public CustomTextView(Context context) {
        super(context);
        try {
            this.setWillNotDraw(false);
            face = ResourcesCompat.getFont(context, FontIds.product_sans_regular);
            this.setTypeface(face);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // Scrolling is disabled for this view.
    @Override
    public void scrollTo(int x, int y) {

    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The shape is drawn before super.onDraw, so the text always sits on top of it.
        rectanglePaint.setAntiAlias(true);


        if (tagMode) {

            rectanglePaint.setColor(tagColor);
            rectanglePaint.setStyle(Paint.Style.FILL);
            rectanglePaint.setPathEffect(cornerPathEffect);

            // Tag shape: a rectangle with a pointed left edge
            path.reset();
            // Traces the outline for a 100x40 view where 5dp is 10px: (0,20), (10,0), (100,0),
            // (100,40), (10,40), back to (0,20), giving a pointed left edge.
            path.moveTo(0, getHeight() / 2);
            int change = 5;
            path.lineTo(DimenUtils.dpToPx(getContext(), change), 0);

            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(DimenUtils.dpToPx(getContext(), change), getHeight());
            path.lineTo(0, getHeight() / 2);


            canvas.drawPath(path, rectanglePaint);
            canvas.drawPath(path, rectanglePaint);

        } else if (drawBackground) {

            canvas.drawColor(Color.TRANSPARENT);
            // Resetting to the current size on each frame picks up size changes that happen after
            // layout.
            rect.set(0, 0, getWidth(), getHeight());

            rectanglePaint.setStyle(Paint.Style.FILL);
            rectanglePaint.setColor(bgColor);

            if (bgShape == BgShape.ROUNDED_RECTANGLE.getValue()) {

                canvas.drawRoundRect(rect.left + strokeThickness, rect.top + strokeThickness, rect.right - strokeThickness, rect.bottom - strokeThickness, cornerRadius, cornerRadius - 1, rectanglePaint);

            } else if (bgShape == BgShape.CIRCLE.getValue()) {


                rect.set(0, 0, getWidth(), getHeight());

                rectanglePaint.setStyle(Paint.Style.FILL);
                rectanglePaint.setColor(bgColor);

                // Because rect.left and rect.top are 0, the center works out to about half the
                // width and half the height. The radius depends on the width only. Example: 100x60
                // with thickness 2 gives center (2+48, 2+28) = (50, 30) and radius 48. Integer
                // division drops half a pixel for odd sizes.
                canvas.drawCircle(rect.left + strokeThickness + (rect.left + getWidth() - strokeThickness * 2) / 2, rect.top + strokeThickness + (rect.top + getHeight() - strokeThickness * 2) / 2, (getWidth() - strokeThickness * 2) / 2, rectanglePaint);

            } else {
                canvas.drawRect(rect.left + strokeThickness, rect.top + strokeThickness, rect.right - strokeThickness, rect.bottom - strokeThickness, rectanglePaint);

            }

            // The outline reuses the fill's inset geometry after the fill. A Paint stroke is
            // centered on the path, so half its width overlaps the fill edge.
            if (drawStroke) {
                rectanglePaint.setColor(strokeColor);
                rectanglePaint.setStyle(Paint.Style.STROKE);
                rectanglePaint.setStrokeWidth(strokeThickness);
                if (bgShape == BgShape.ROUNDED_RECTANGLE.getValue()) {

                    canvas.drawRoundRect(rect.left + strokeThickness, rect.top + strokeThickness, rect.right - strokeThickness, rect.bottom - strokeThickness, cornerRadius, cornerRadius - 1, rectanglePaint);

                } else if (bgShape == BgShape.CIRCLE.getValue()) {
                    canvas.drawCircle(rect.left + strokeThickness + (rect.left + getWidth() - strokeThickness * 2) / 2, rect.top + strokeThickness + (rect.top + getHeight() - strokeThickness * 2) / 2, (getWidth() - strokeThickness * 2) / 2, rectanglePaint);
                } else {
                    canvas.drawRect(rect.left + strokeThickness, rect.top + strokeThickness, rect.right - strokeThickness, rect.bottom - strokeThickness, rectanglePaint);
                }
            }


        }
        super.onDraw(canvas);


    }

    /**
     * Does nothing in the layout editor preview or when given -1.
     */
    public final void setFontResource(@NonNull Context context, int resId) {
        if (!isInEditMode() && resId != -1)
            setTypeface(ResourcesCompat.getFont(context, resId));
    }

    /**
     * bgShape is read with getInt and compared with these values, so XML must use the same
     * numbers: 0, 1 and 2.
     */
    public enum BgShape {
        RECTANGLE(0), ROUNDED_RECTANGLE(1), CIRCLE(2);

        private int value;

        BgShape(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public final int getBgColor() {
        return bgColor;
    }

    public final int getBgShape() {
        return bgShape;
    }

    public final CornerPathEffect getCornerPathEffect() {
        return cornerPathEffect;
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    public final Typeface getFace() {
        return face;
    }

    public final Path getPath() {
        return path;
    }

    public final RectF getRect() {
        return rect;
    }

    public final Paint getRectanglePaint() {
        return rectanglePaint;
    }

    public final int getStrokeColor() {
        return strokeColor;
    }

    public final int getStrokeThickness() {
        return strokeThickness;
    }

    public final boolean getTagMode() {
        return tagMode;
    }

    /**
     * Like most setters here, this does not invalidate, so the change shows on the next redraw.
     */
    public final void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public final void setBgShape(BgShape bgShape) {
        this.bgShape = bgShape.getValue();
    }

    public final void setBgShape(int bgShape) {
        this.bgShape = bgShape;
    }

    /**
     * The field is stored first because the overridden setLongClickable reads it instead of its
     * argument.
     */
    public final void setCanLongClick(boolean canLongClick) {
        this.canLongClick = canLongClick;
        setLongClickable(canLongClick);
    }

    public final void setCornerPathEffect(CornerPathEffect cornerPathEffect) {
        this.cornerPathEffect = cornerPathEffect;
    }

    public final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * A null hint leaves the current hint as it is.
     */
    public final void setCustomHint(CharSequence hint) {
        if (hint != null) {
            super.setHint(new StringResolver().localizeString(getContext(), hint.toString()));
        }
    }

    /**
     * The only setter in this class that forces a redraw.
     */
    public final void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
        invalidate();
    }

    public final void setDrawStroke(boolean drawStroke) {
        this.drawStroke = drawStroke;
    }

    public final void setFace(Typeface face) {
        this.face = face;
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // Every caller's value, including calls TextView makes itself, is replaced by
        // canLongClick.
        super.setLongClickable(canLongClick);
    }

    public final void setPath(Path path) {
        this.path = path;
    }

    public final void setRect(RectF rect) {
        this.rect = rect;
    }

    public final void setRectanglePaint(Paint rectanglePaint) {
        this.rectanglePaint = rectanglePaint;
    }

    public final void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public final void setStrokeThickness(int strokeThickness) {
        this.strokeThickness = strokeThickness;
    }

    public final void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    /**
     * Tag mode takes precedence over drawBackground in onDraw. No redraw is requested here.
     */
    public final void setTagMode(boolean tagMode) {
        this.tagMode = tagMode;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spannable text is passed through unchanged so its spans survive. Other text is localized
        // first, and a null result becomes an empty string.
        if (!(text instanceof SpannableStringBuilder || text instanceof SpannableString)) {
            String localizedString = new StringResolver().localizeString(getContext(), String.valueOf(text));
            if (localizedString == null) {
                localizedString = "";
            }
            super.setText(localizedString, type);
        } else {
            super.setText(text, type);
        }

    }

    public final void setFontByName(@NonNull Context context, @NonNull String font) {
        // Skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        try {
            // A blank name falls back to the localized default font name.
            if (StringUtils.isBlank(font)) {
                font = new StringResolver().localizeModuleNames(context, ResourceIds.default_font_name);
            }
            // The regular face is the fallback. A name that matches none of the localized names
            // below keeps it.
            Typeface typeface = ResourcesCompat.getFont(context, FontIds.product_sans_regular);
            if (font.equals(new StringResolver().localizeModuleNames(context, ResourceIds.product_sans_bold_font_name))) {
                typeface = ResourcesCompat.getFont(context, FontIds.product_sans_bold);
            } else if (font.equals(new StringResolver().localizeModuleNames(context, ResourceIds.product_sans_medium_font_name))) {
                typeface = ResourcesCompat.getFont(context, FontIds.product_sans_medium);
            } else if (font.equals(new StringResolver().localizeModuleNames(context, ResourceIds.proxima_nova_regular_font_name))) {
                typeface = ResourcesCompat.getFont(context, FontIds.proxima_nova_regular);
            } else if (font.equals(new StringResolver().localizeModuleNames(context, ResourceIds.proxima_nova_bold_font_name))) {
                typeface = ResourcesCompat.getFont(context, FontIds.proxima_nova_bold);
            } else if (font.equals(new StringResolver().localizeModuleNames(context, ResourceIds.proxima_nova_semi_bold_font_name))) {
                typeface = ResourcesCompat.getFont(context, FontIds.proxima_nova_semi_bold);
            } else if (font.equals(new StringResolver().localizeModuleNames(context, ResourceIds.open_sans_font_name))) {
                typeface = ResourcesCompat.getFont(context, FontIds.open_sans);
            }
            this.setTypeface(typeface);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
