/*
 * Clips the image to an oval through an outline provider and outline clipping, leaving the image
 * view's own drawing untouched.
 */
package com.zoho.zohopulse.viewutils;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to a circle (profile pictures of the people list and contact details).
 */
public class CircleImageViewCustom extends AppCompatImageView {

    public CircleImageViewCustom(Context context) {
        this(context, null);
    }

    public CircleImageViewCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's full bounds at the moment the outline is asked for, so a view
                // that isn't square is clipped to an ellipse, not a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
