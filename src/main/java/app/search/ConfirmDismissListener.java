/*
 * Dismisses the given sheet on onConfirm and does nothing on onCancel, so a declined prompt keeps
 * it open.
 */
package app.search;

import app.dialog.DialogCallback;

public final class ConfirmDismissListener implements DialogCallback {
    final BadgeRewardSheet sheet;

    ConfirmDismissListener(BadgeRewardSheet sheet) { this.sheet = sheet; }

    @Override
    public void onConfirm() {
        sheet.dismiss();
    }

    @Override
    public void onCancel() {
    }
}
