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

/**
 * Handles a tap on an attachment. The view's tag must hold the attachment's JSON text.
 */
class AttachmentMenuClickListener implements View.OnClickListener {

    final BlogPostAdapter adapter;

    final JSONObject item;

    final boolean isComment;

    final JSONArray[] attachments;

    final JSONObject postObject;

    final int position;


    AttachmentMenuClickListener(BlogPostAdapter blogPostAdapter, JSONObject jSONObject, boolean z, JSONArray[] jSONArrayArr, JSONObject jSONObject2, int i) {
        this.adapter = blogPostAdapter;
        this.item = jSONObject;
        this.isComment = z;
        this.attachments = jSONArrayArr;
        this.postObject = jSONObject2;
        this.position = i;

    }

    public void onClick(View view) {
        try {
            JSONObject jSONObject = new JSONObject(view.getTag().toString());
            boolean isVoiceNote = adapter.isVoiceNote(item);
            boolean z = isComment;
            // Voice notes get a download or rename menu; any other attachment downloads at once.
            if (isVoiceNote) {

            OptionDialog optionDialog = new OptionDialog(adapter.getContext());
            ArrayList arrayList = new ArrayList();
            arrayList.add(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.optionDownload));
            arrayList.add(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.optionRename));
            optionDialog.showOptions(arrayList, str -> handleMenuChoice(jSONObject, z, view, attachments, postObject, position, str));
        } else {
                adapter.downloadAttachment(jSONObject, z);
            }
        } catch (Exception e2) {
            ExceptionLogger.logThrowable(e2);

        }
    }

    /**
     * Matches the choice by its localized label, ignoring case, so the two labels must differ.
     */
    private void handleMenuChoice(JSONObject jSONObject, boolean z, View view, JSONArray[] jSONArrayArr, JSONObject jSONObject2, int i, String str) {
        if (str.equalsIgnoreCase(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.optionDownload))) {
            adapter.downloadAttachment(jSONObject, z);
        } else if (str.equalsIgnoreCase(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.optionRename))) {
            adapter.shareItem(jSONObject, z, new RenameCallback() {
                public void onError() {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.renameFailedMessage));
                }

                public void onSuccess(String str) {
                    try {
                        // An empty or null name leaves the data unchanged and shows no toast.
                        if (!TextUtils.isEmpty(str)) {
                            // The attachment's index comes from a second tag on the same view.
                            int parseInt = Integer.parseInt(view.getTag(ResourceIds2.attachmentIndexTag).toString());
                            // The array sits in a one-element holder, so every listener built with
                            // that holder sees the same current array.
                            jSONArrayArr[0].getJSONObject(parseInt).put("name", str);
                            // Writes the array into both the post object and the adapter's item so
                            // the two stay in step.
                            jSONObject2.put("attachments", jSONArrayArr[0]);
                            adapter.items.getJSONObject(i).put("attachments", jSONArrayArr[0]);
                            adapter.notifyCommentChanged(i);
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
