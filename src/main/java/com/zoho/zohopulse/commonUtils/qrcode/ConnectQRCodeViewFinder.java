/*
 * Draws rounded corner brackets around the scanner's framing rectangle, on top of whatever the
 * base ViewfinderView draws. The constructor fixes all sizes and colors once. Each onDraw
 * refreshes the framing rectangle, pushes it outward by framePadding, and strokes the four-corner
 * path from buildCornerPath. The frame color switches to laserColor while a result bitmap is set.
 */
package com.zoho.zohopulse.commonUtils.qrcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

import kotlin.jvm.internal.Intrinsics;

import app.res.ResIdsGroupD;
import app.res.ResIdsGroupE;
import app.res.StyleableIds;

/**
 * View finder that draws rounded corner brackets around the framing rectangle.
 *
 * The frame color, corner size and stroke width come from the view's styled attributes,
 * falling back to the app's color and dimension resources.
 */
public final class ConnectQRCodeViewFinder extends ViewfinderView {
    private final int frameColor;
    private final int cornerLength;
    private final int strokeWidth;
    private final int laserColor;
    /**
     * Pixels added on every side of framingRect before drawing, so the brackets sit that far
     * outside it; it has no attribute override.
     */
    private final int framePadding;

    public ConnectQRCodeViewFinder(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Every typedArray read must come before recycle below; framePadding and laserColor skip
        // it and come from resources alone.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.viewFinder);
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        this.framePadding = getResources().getDimensionPixelSize(ResIdsGroupE.dimenFramePadding);
        this.frameColor = typedArray.getColor(StyleableIds.viewFinderFrameColor, getResources().getColor(ResIdsGroupD.colorFrame));
        this.laserColor = getResources().getColor(ResIdsGroupD.colorLaser);
        this.strokeWidth = typedArray.getDimensionPixelSize(StyleableIds.viewFinderStrokeWidth, getResources().getDimensionPixelSize(ResIdsGroupE.dimenStrokeWidth));
        this.cornerLength = typedArray.getDimensionPixelSize(StyleableIds.viewFinderCornerLength, getResources().getDimensionPixelSize(ResIdsGroupE.dimenCornerLength));
        typedArray.recycle();
    }

    /**
     * Builds four separate contours, one per corner. Each arcTo with forceMoveTo true starts a
     * quarter circle of radius cornerLength/2, inscribed in a cornerLength square at that corner,
     * and two stubs then extend the arc's ends along the edges by strokeWidth. Example: left 100,
     * top 100, cornerLength 40, strokeWidth 6 give an arc centred at (120,120) from (100,120) to
     * (120,100), with stubs to (126,100) and (100,126).
     */
    private final Path buildCornerPath(float left, float top, float right, float bottom, int cornerLength, int strokeWidth) {
        Path path = new Path();
        float length = (float) cornerLength;
        float halfLength = length / 2.0f;

        // Top-left corner
        path.moveTo(left, top + length);
        path.arcTo(left, top, left + length, top + length, 180.0f, 90.0f, true);
        path.moveTo(left + halfLength, top);
        path.lineTo(left + halfLength + strokeWidth, top);
        path.moveTo(left, top + halfLength);
        path.lineTo(left, top + halfLength + strokeWidth);

        // Top-right corner
        path.moveTo(right - length, top);
        path.arcTo(right - length, top, right, top + length, 270.0f, 90.0f, true);
        path.moveTo(right - halfLength, top);
        path.lineTo(right - halfLength - strokeWidth, top);
        path.moveTo(right, top + halfLength);
        path.lineTo(right, top + halfLength + strokeWidth);

        // Bottom-left corner
        float b1 = bottom - length;
        path.moveTo(left, b1);
        path.arcTo(left, b1, left + length, bottom, 90.0f, 90.0f, true);
        path.moveTo(left + halfLength, bottom);
        path.lineTo(left + halfLength + strokeWidth, bottom);
        path.moveTo(left, bottom - halfLength);
        path.lineTo(left, bottom - halfLength - strokeWidth);

        // Bottom-right corner
        path.moveTo(left, b1);
        path.arcTo(right - length, b1, right, bottom, 0.0f, 90.0f, true);
        path.moveTo(right - halfLength, bottom);
        path.lineTo(right - halfLength - strokeWidth, bottom);
        path.moveTo(right, bottom - halfLength);
        path.lineTo(right, bottom - halfLength - strokeWidth);
        return path;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // refreshSizes updates framingRect and previewSize; either can still be null before the
        // preview is ready, and then only the base drawing shows.
        refreshSizes();
        Rect rect = this.framingRect;
        if (rect == null || previewSize == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(resultBitmap == null ? frameColor : this.laserColor);
        // strokeWidth sets the line thickness here and also the stub length inside
        // buildCornerPath.
        paint.setStrokeWidth((float) strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Example: framingRect left 100 with framePadding 8 gives a left edge of 92; top, right
        // and bottom move outward by the same 8.
        float left   = rect.left   - (float) framePadding;
        float top    = rect.top    - (float) framePadding;
        float right  = rect.right  + (float) framePadding;
        float bottom = rect.bottom + (float) framePadding;
        canvas.drawPath(buildCornerPath(left, top, right, bottom, cornerLength, strokeWidth), paint);
    }
}
