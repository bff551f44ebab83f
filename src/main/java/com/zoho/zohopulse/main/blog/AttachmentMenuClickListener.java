/*
 * Handles a tap on an attachment row. Voice-note items get a two-option dialog, download or
 * rename, and other items download at once. A rename that succeeds writes the new name into the
 * shared attachments array, copies that array into the post and the adapter item, refreshes the
 * row and shows a toast.
 */
package com.zoho.zohopulse.main.blog;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.rename.RenameCallback;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.OptionDialog;
import app.util.UiHelper;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AttachmentMenuClickListener implements View.OnClickListener {

    final BlogPostAdapter adapter;

    final JSONObject item;

    final boolean isComment;

    final JSONArray[] attachments;

    final JSONObject postObject;

    final int position;


    AttachmentMenuClickListener(BlogPostAdapter adapter, JSONObject item, boolean isComment, JSONArray[] attachments, JSONObject postObject, int position) {
        this.adapter = adapter;
        this.item = item;
        this.isComment = isComment;
        this.attachments = attachments;
        this.postObject = postObject;
        this.position = position;

    }

    public void onClick(View view) {
        try {
            // The tapped view's tag carries the attachment as a JSON string; a bad tag throws and
            // is only logged.
            JSONObject attachment = new JSONObject(view.getTag().toString());
            boolean isVoiceNote = adapter.isVoiceNote(item);
            if (isVoiceNote) {

            OptionDialog optionDialog = new OptionDialog(adapter.getContext());
            ArrayList options = new ArrayList();
            options.add(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.optionDownload));
            options.add(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.optionRename));
            // The lambda keeps the tapped view, so its index tag can be read once the rename
            // finishes.
            optionDialog.showOptions(options, choice -> handleMenuChoice(attachment, isComment, view, attachments, postObject, position, choice));
        } else {
                adapter.downloadAttachment(attachment, isComment);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    /**
     * Choices are matched against the same localized labels used to build the dialog, ignoring
     * case; a choice matching neither does nothing.
     */
    private void handleMenuChoice(JSONObject attachment, boolean isComment, View view, JSONArray[] attachments, JSONObject postObject, int position, String choice) {
        if (choice.equalsIgnoreCase(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.optionDownload))) {
            adapter.downloadAttachment(attachment, isComment);
        } else if (choice.equalsIgnoreCase(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.optionRename))) {
            // Rename runs through the adapter's shareItem, and the result comes back through the
            // callback.
            adapter.shareItem(attachment, isComment, new RenameCallback() {
                public void onError() {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.renameFailedMessage));
                }

                public void onSuccess(String newName) {
                    try {
                        // An empty new name changes nothing and shows no toast.
                        if (!TextUtils.isEmpty(newName)) {
                            // The attachment index comes from a separate keyed tag, not the
                            // default tag that holds the JSON.
                            int attachmentIndex = Integer.parseInt(view.getTag(ResourceIds2.attachmentIndexTag).toString());
                            attachments[0].getJSONObject(attachmentIndex).put("name", newName);
                            postObject.put("attachments", attachments[0]);
                            adapter.items.getJSONObject(position).put("attachments", attachments[0]);
                            // Only the row at this position is refreshed.
                            adapter.notifyCommentChanged(position);
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.renameSuccessMessage));
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
        }
    }
}
