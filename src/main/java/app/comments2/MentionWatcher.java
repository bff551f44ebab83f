/*
 * Watches the message field and records each edit's start, new length and net inserted and removed
 * lengths on itself and the fragment. It also colours the submit button by whether the text is
 * empty. After each edit it passes the Editable to MentionUpdateTask, which reads those recorded
 * values.
 */
package app.comments2;

import app.util.ExceptionLogger;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import app.res.ResIdsGroupD;
import app.util.AppUtils;

class MentionWatcher implements TextWatcher {

    final ShareStreamFragment fragment;
    int insertedLength;
    int removedLength;
    Editable currentText;

    MentionWatcher(ShareStreamFragment fragment) {
        this.fragment = fragment;
        insertedLength= 0;
        removedLength = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // mentionStart and mentionCount are also read by the fragment's suggestion click
            // listener to place a newly picked mention.
            fragment.mentionStart = start;
            // removedLength and insertedLength are negatives of each other: replacing 2 characters
            // with 5 gives insertedLength 3 and removedLength -3.
            removedLength = before - count;
            fragment.mentionCount = count;
            insertedLength = count - before;
            if (s.length() != 0) {
                fragment.submitButton.setTextColor(AppUtils.getColorSafe(fragment.getContext(), ResIdsGroupD.submit_enabled));
            } else {
                fragment.submitButton.setTextColor(AppUtils.getColorSafe(fragment.getContext(), ResIdsGroupD.submit_disabled));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            currentText = s;
            final SpannableStringBuilder builder = new SpannableStringBuilder(s.toString());
            // When already on the UI thread, runOnUiThread runs the task at once rather than
            // queueing it, so the mention pass completes inside this callback.
            fragment.getActivity().runOnUiThread(new MentionUpdateTask(this, s));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
