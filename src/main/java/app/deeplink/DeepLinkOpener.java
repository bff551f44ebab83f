package app.deeplink;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.itemdelete.ItemDeleteDialog;
import app.util.ExceptionLogger;

/**
 * Opens the report flow for one item (a post, comment or user): the report sheet
 * (ItemDeleteDialog, which sends reportEntity) with the item's id and type ("POST", "COMMENT",
 * ItemTypeKind.USERS ...). Callers may be on a background thread; the sheet is shown on the main
 * thread. Needs a FragmentActivity to host the sheet; any other context does nothing.
 */
public class DeepLinkOpener {

    public void open(String itemId, String type, Context context) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity activity = (FragmentActivity) context;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (activity.isFinishing()) {
                    return;
                }
                ItemDeleteDialog dialog = ItemDeleteDialog.Companion.create();
                Bundle args = new Bundle();
                args.putString("itemId", itemId);
                args.putString("type", type);
                dialog.setArguments(args);
                dialog.show(activity.getSupportFragmentManager(), "reportItem");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        });
    }
}
