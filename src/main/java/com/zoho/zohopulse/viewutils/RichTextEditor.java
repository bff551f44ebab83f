/*
 * Mention-aware autocomplete text field that registers itself as its own TextWatcher only while it
 * is attached to a window. Its watcher callbacks are empty, and its other overrides only call the
 * superclass, so it adds no editing behaviour of its own.
 */
package com.zoho.zohopulse.viewutils;

import app.decor.MentionAutoCompleteTextView;

import app.util.ExceptionLogger;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AdapterView;

public class RichTextEditor extends MentionAutoCompleteTextView implements TextWatcher {

    Activity activity2;

    /**
     * Only the attribute constructor exists, so the view is created by layout inflation.
     */
    public RichTextEditor(Context context, AttributeSet attrs) {

        super(context,attrs);
    }



    @Override
    public AdapterView.OnItemSelectedListener getItemSelectedListener() {
        return super.getItemSelectedListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Added on attach and removed on detach, so reattaching the view does not leave a
            // second copy of the watcher registered.
            addTextChangedListener(this);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            removeTextChangedListener(this);
        }catch(Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Empty watcher callbacks: text changes trigger nothing in this class.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return super.onKeyPreIme(keyCode, event);
    }

    public void setActivity(Activity activity){
        this.activity2 = activity;
    }
}
