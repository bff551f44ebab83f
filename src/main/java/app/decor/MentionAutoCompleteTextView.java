/*
 * Multi-token autocomplete field that tells its hosting ConversationActivity when the back key
 * dismisses the keyboard. The host is found by checking whether the context's string form contains
 * the class name and then casting it; any failure is logged and ignored.
 */
package app.decor;

import app.util.ExceptionLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.MultiAutoCompleteTextView;

import com.zoho.zohopulse.main.feedconversation.ConversationActivity;

public abstract class MentionAutoCompleteTextView extends MultiAutoCompleteTextView {
    Context context;
    ConversationActivity activity;

    public MentionAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resolveActivity();

    }

    public void resolveActivity() {
        try {
            if (context.toString().contains("ConversationActivity")) {
                activity = (ConversationActivity) context;
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The activity is looked up again on each back press. The key event still goes to
                // super, so the default back handling still runs.
                if (context.toString().contains("ConversationActivity")) {
                    activity = (ConversationActivity) context;
                    activity.setKeyboardVisible(false);
                }
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
