package com.zoho.zohopulse.viewutils.richtexteditor;

import app.model.list.ResultListener;
import app.model.list.RichTextEditor2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.webkit.WebView;

/**
 * WebView that sends delete key presses to the editor as key events.
 */

public class WebViewEnterHandler extends WebView {
    private ResultListener editorActionCallBack;
    private RichTextEditor2 editorJavascriptInterface;
    private View editorMenu;

    public WebViewEnterHandler(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ResultListener getEditorActionCallBack() {
        return this.editorActionCallBack;
    }

    public RichTextEditor2 getEditorJavascriptInterface() {
        return this.editorJavascriptInterface;
    }

    public View getEditorMenu() {
        return this.editorMenu;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // Set before the super call so the WebView builds its connection with this input type. It
        // overwrites whatever input type the EditorInfo held.
        editorInfo.inputType = 32768;
        final InputConnection onCreateInputConnection = super.onCreateInputConnection(editorInfo);
        // With no connection from the WebView there is nothing to wrap, so the IME gets null.
        if (onCreateInputConnection == null) {
            return null;
        }
        // The wrapper wraps the connection from super. DEL key events below go straight to
        // that same connection.
        return new InputConnectionWrapper(onCreateInputConnection, false) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a one-character backward delete is rewritten; every other count passes
                // through unchanged. The up event is sent only if the down event returned true.
                if (beforeLength != 1 || afterLength != 0) {
                    return super.deleteSurroundingText(beforeLength, afterLength);
                }
                // A single backspace is sent as DEL key down and up events
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            @Override
            public boolean sendKeyEvent(KeyEvent keyEvent) {
                // DEL events, including the pair built in deleteSurroundingText, go straight to
                // the connection from super. Other keys go through the wrapper.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    return onCreateInputConnection.sendKeyEvent(keyEvent);
                }
                return super.sendKeyEvent(keyEvent);
            }
        };
    }

    public void setEditorActionCallBack(ResultListener resultListener) {
        this.editorActionCallBack = resultListener;
    }

    public void setEditorJavascriptInterface(RichTextEditor2 richTextEditor2) {
        this.editorJavascriptInterface = richTextEditor2;
    }

    public void setEditorMenu(View view) {
        this.editorMenu = view;
    }
}
