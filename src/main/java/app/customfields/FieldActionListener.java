package app.customfields;

import android.view.View;

/**
 * Events of a custom field's attachment list (AttachmentAdapter calls them): an upload finished,
 * a file was removed, the uploaded file got its id, or the field's file limit was reached. Screens
 * override the ones they need; the task screen hears uploads and ids under its own names
 * (onAttachmentUploaded, onFieldUpdated), to which the first and third forward.
 */
public interface FieldActionListener {
    default void onUploadCompleted(String value, CustomFieldsModel field, View view) {
        onAttachmentUploaded(value, field, view);
    }

    default void onFileRemoved(String value, CustomFieldsModel field, View view) {
        onAttachmentRemoved(value, field, view);
    }

    default void onAttachmentRemoved(String uploadName, CustomFieldsModel field, View taggedView) {
    }

    default void onUploadCancelled() {
    }

    default void onFileIdAssigned(String value, CustomFieldsModel field) {
        onFieldUpdated(value, field);
    }

    default void onLimitReached() {
        onCancelled();
    }

    default void onAttachmentUploaded(String uploadFileName, CustomFieldsModel field, View taggedView) {
        onFileAdded(uploadFileName, field, taggedView);
    }

    default void onFieldUpdated(String value, CustomFieldsModel field) {
        onItemChanged(value, field);
    }

    // The profile screen (EditProfile) hears the same events as onFileAdded, onItemChanged and
    // onCancelled.
    default void onFileAdded(String value, CustomFieldsModel field, View view) {
    }

    default void onItemChanged(String value, CustomFieldsModel field) {
    }

    default void onCancelled() {
    }
}
