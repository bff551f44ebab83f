package com.zoho.zohopulse.main.model

// Kotlin extension forms of the helpers in ConnectSingleStreamEditorKt (a Java class, so Kotlin
// callers cannot use them as extensions): the editable part of a stream and writing it back.

fun ConnectSingleStreamModel.toEditableContent(): ConnectSingleStreamModel.EditableContent =
    ConnectSingleStreamEditorKt.toEditableContent(this)

fun ConnectSingleStreamModel.applyEditedContent(editedContent: ConnectSingleStreamModel.EditableContent) =
    ConnectSingleStreamEditorKt.applyEditedContent(this, editedContent)
