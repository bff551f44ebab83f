/*
 * Handles taps on a post's attachment. The tapped view's tag holds the attachment as JSON text. It
 * is parsed and either downloaded directly or, when the adapter marks the item as a voice note,
 * offered in a dialog with localized download and share labels. The chosen label is matched back
 * to those same labels in dispatchAction. Share passes an AttachmentNameCallback so that a name
 * returned later can be written into the shared attachments array and the adapter's item at this
 * position. Any failure, including a missing or non-JSON tag, is only logged.
 */
package adapter;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.OptionDialog;

import app.res.ResourceIds;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AttachmentClickListener implements View.OnClickListener {
    final FeedAdapter feedAdapter;
    final JSONObject item;
    final boolean flag;
    /**
     * One-element holder for the post's current attachment array, shared with other listeners so
     * that an array replaced at index 0 is seen by all of them.
     */
    final JSONArray[] attachmentsRef;
    final JSONObject post;
    final int position;

    AttachmentClickListener(FeedAdapter feedAdapter, JSONObject item, boolean flag, JSONArray[] attachmentsRef, JSONObject post, int position) {
        this.feedAdapter = feedAdapter;
        this.item = item;
        this.flag = flag;
        this.attachmentsRef = attachmentsRef;
        this.post = post;
        this.position = position;
    }

    private void dispatchAction(JSONObject item, boolean flag, View view, JSONArray[] attachmentsRef, JSONObject post, int position, String action) {
        // Labels are localized again here, giving the same strings shown in the dialog, and
        // compared ignoring case; an action matching neither label does nothing.
        if (action.equalsIgnoreCase(new AppUtils().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.downloadAction))) {
            feedAdapter.downloadAttachment(item, flag);
        } else if (action.equalsIgnoreCase(new AppUtils().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.shareAction))) {
            feedAdapter.openShareTarget(item, flag, new AttachmentNameCallback(this, view, attachmentsRef, post, position));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject att = new JSONObject(view.getTag().toString());
            if (feedAdapter.isVoiceNote(item)) {
                OptionDialog optionDialog = new OptionDialog(FeedAdapter.getContext(feedAdapter));
                List<String> options = new ArrayList<>();
                options.add(new AppUtils().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.downloadAction));
                options.add(new AppUtils().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.shareAction));
                AttachmentClickListener listener = this;
                // The lambda captures the parsed attachment, so the dialog acts on the tapped
                // attachment rather than the item given to the constructor.
                optionDialog.showOptions(options, action -> listener.dispatchAction(att, flag, view, attachmentsRef, post, position, action));
            } else {
                feedAdapter.downloadAttachment(att, flag);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
