/*
 * Shows a list of strings in a themed AlertDialog and reports the tapped one through
 * OptionCallback.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.res.ResIdsExtra;

public final class OptionDialog {
   private final Context context;

   public OptionDialog(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   /**
    * which is the tapped row's index in the adapter. It matches the index in options because the
    * adapter is built from the same list. Each element must be a String, or the cast throws.
    */
   private static final void dispatchSelection(List options, OptionCallback callback, DialogInterface dialogInterface, int which) {
      Intrinsics.checkNotNullParameter(options, "$options");
      Intrinsics.checkNotNullParameter(callback, "$callback");
      callback.onOptionSelected((String)options.get(which));
   }

   /**
    * Builds and shows the dialog at once. Each row shows the option's toString, and tapping a row
    * closes the dialog and calls back with that option.
    */
   public final void showOptions(List options, OptionCallback callback) {
      Intrinsics.checkNotNullParameter(options, "options");
      Intrinsics.checkNotNullParameter(callback, "callback");
      ArrayAdapter adapter = new ArrayAdapter(this.context, android.R.layout.simple_list_item_1, options);
      AlertDialog.Builder builder = new AlertDialog.Builder(this.context, ResIdsExtra.optionDialogTheme);
      builder.setAdapter(adapter, (dialogInterface, which) -> dispatchSelection(options, callback, dialogInterface, which));
      Dialog dialog = builder.create();
      Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
      dialog.show();
   }

   public interface OptionCallback {
      void onOptionSelected(String option);
   }
}
