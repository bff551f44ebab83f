/*
 * Moves a ConnectSingleStreamModel in and out of editing: two functions wrap the model in an
 * EditableContent or a TranslateContent, and applyEditedContent copies an edited EditableContent
 * back onto the model.
 */
package com.zoho.zohopulse.main.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectSingleStreamEditorKt {
    public static final ConnectSingleStreamModel.EditableContent toEditableContent(final ConnectSingleStreamModel model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        return new ConnectSingleStreamModel.EditableContent(model);
    }

    public static final ConnectSingleStreamModel.TranslateContent toEditableCampaignDetails(final ConnectSingleStreamModel model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        return new ConnectSingleStreamModel.TranslateContent(model);
    }

    /**
     * Writes nine fields from editedContent over the model's values, each copied as its getter
     * returns it; both arguments must be non-null, or checkNotNullParameter throws before anything
     * changes.
     */
    public static final void applyEditedContent(ConnectSingleStreamModel model, ConnectSingleStreamModel.EditableContent editedContent) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        Intrinsics.checkNotNullParameter(editedContent, "editedContent");
        model.setTitle(editedContent.getTitle());
        model.setContent(editedContent.getContent());
        model.setLink(editedContent.getLink());
        model.setImages(editedContent.getImages());
        model.setAttachments(editedContent.getAttachments());
        model.setPolls(editedContent.getPolls());
        model.setPartition(editedContent.getPartition());
        model.setPrivate(editedContent.isPrivate());
        model.setCampaignDetails(editedContent.getCampaignDetails());
    }
}
