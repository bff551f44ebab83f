/*
 * Wraps the caller's click listener with the view itself, so that one click can be swallowed after
 * suppressNextClick while every other click is forwarded.
 */
package com.zoho.zohopulse.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class FeedsTextView extends CustomTextView implements View.OnClickListener {

    /**
     * Receives the forwarded clicks and may be null.
     */
    private OnClickListener clickListener;
    private boolean suppressClick;

    public FeedsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Skips a single click after suppressNextClick(), otherwise forwards it.
    @Override
    public void onClick(View v) {
        if (suppressClick) {
            suppressClick = false;
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
        // Registers this view as the real listener, which makes it clickable even when l is null.
        super.setOnClickListener(this);
    }

    /**
     * Stays set until the next click clears it, so repeated calls still skip only one click.
     */
    public void suppressNextClick() {
        suppressClick = true;
    }
}
