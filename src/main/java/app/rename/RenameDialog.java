/*
 * Shows a rename prompt: an alert dialog with a single-line edit field prefilled with the current
 * name. Confirming with non-empty text passes that text to the RenameListener and dismisses the
 * dialog. Confirming with empty text only shows a toast, and cancelling just cancels the dialog.
 */
package app.rename;

import app.util.AppUtils;
import app.util.UiHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zoho.zohopulse.viewutils.CustomEditText;

import kotlin.jvm.internal.Intrinsics;

import app.res.ColorIds;
import app.res.ResIdsExtra;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ViewIds;

public abstract class RenameDialog {
    public static final void showRenameDialog(Context context, String currentName, final RenameListener renameListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currentName, "currentName");
        Intrinsics.checkNotNullParameter(renameListener, "renameListener");
        // Inflated without a parent because setView attaches it to the dialog.
        View viewInflate = LayoutInflater.from(context).inflate(ResIdsMain.renameDialogLayout, null);
        View viewFindViewById = viewInflate.findViewById(ViewIds.renameTextId);
        final CustomEditText customEditText = (CustomEditText) viewFindViewById;
        customEditText.setText(currentName);
        customEditText.setSingleLine();
        // The title and the positive button both use the rename label.
        AlertDialog alertDialogCreate = new AlertDialog.Builder(context, ResIdsExtra.dialogTheme).setTitle(context.getText(ResourceIds.renameLabel)).setView(viewInflate).setPositiveButton(context.getText(ResourceIds.renameLabel), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                RenameDialog.onPositiveClick(customEditText, context, renameListener, dialogInterface, i);
            }
        }).setNegativeButton(ResourceIds.cancelLabel, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                RenameDialog.onNegativeClick(dialogInterface, i);
            }
        }).create();
        Intrinsics.checkNotNullExpressionValue(alertDialogCreate, "create(...)");
        // -1 is DialogInterface.BUTTON_POSITIVE. The button is looked up after show, once the
        // dialog's buttons have been built, and the null check covers a missing one.
        alertDialogCreate.show();
        customEditText.requestFocus();
        // The cast requires callers to pass an Activity as the context; any other Context throws
        // ClassCastException here.
        UiHelper.toggleKeyboard((Activity) context, customEditText);
        TextView button = alertDialogCreate.getButton(-1);
        if (button != null) {
            button.setTextColor(ContextCompat.getColor(context, ColorIds.accentColor));
        }
    }

    private static final void onPositiveClick(CustomEditText editText, Context context, RenameListener renameListener, DialogInterface dialog, int i) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(renameListener, "$renameListener");
        String string = String.valueOf(editText.getText());
        // Only a zero-length name is refused; a name of just spaces is passed to the listener
        // unchanged.
        if (string.length() == 0) {
            Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.emptyNameError), Toast.LENGTH_SHORT).show();
        } else {
            renameListener.onNameConfirmed(string);
            dialog.dismiss();
        }
    }

    private static final void onNegativeClick(DialogInterface dialog, int i) {
        // Cancels the dialog and does nothing else; the listener is not called.
        dialog.cancel();
    }
}
