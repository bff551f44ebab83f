/*
 * A dialog callback that closes the given sheet on the negative choice and ignores the positive
 * one; RecordingResultCallback passes it to its "recording not available" prompt.
 */
package audioRecord;

import app.dialog.DialogCallback;

public final class DismissCallback implements DialogCallback {
    final AudioRecordBottomSheet sheet;

    DismissCallback(AudioRecordBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
        this.sheet.dismiss();
    }
}
