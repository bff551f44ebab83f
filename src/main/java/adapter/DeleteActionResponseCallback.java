/*
 * Handles the server's reply to deleting one row of the owner's stream adapter, while a progress
 * dialog is shown. On failure it shows a localized error toast and closes the dialog. On success
 * it checks the reply for a success result. It then removes the row at the owner's position,
 * redraws the rows around it, and tells the hosting screen which position went.
 */
package adapter;

import app.callbacks.ResponseCallback2;

import android.app.ProgressDialog;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.model.PostComment;
import com.zoho.zohopulse.main.townhall.TownhallDetailActivity;

import org.json.JSONObject;

import app.util.AppUtils;
import app.util.TextUtils2;
import app.util.UiHelper;
import app.res.ResourceIds;

class DeleteActionResponseCallback implements ResponseCallback2 {
    final DeleteActionHandler owner;
    final ProgressDialog dialog;

    DeleteActionResponseCallback(DeleteActionHandler owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(String string) {
        UiHelper.showShortToast(new AppUtils().localizeModuleNames(owner.streamAdapter.context, ResourceIds.errorMessage));
        UiHelper.dismissDialog(dialog);
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        String response = responseJson.toString();
        UiHelper.dismissDialog(dialog);
        // The result is found by searching the serialized JSON text, not by reading the parsed
        // field.
        if (response.contains("\"result\":\"success\"")) {

            // This is read before the removal, because afterwards this position holds the next
            // row.
            boolean isQuestion = owner.streamAdapter.getItems().get(owner.position) != null && ((PostComment) owner.streamAdapter.getItems().get(owner.position)).getTag() != null && ((PostComment) owner.streamAdapter.getItems().get(owner.position)).getTag().equals("QUESTION");
            owner.streamAdapter.getItems().remove(owner.position);
            owner.streamAdapter.removeItem(owner.position);

            // Refresh the neighbours of the removed row
            if (owner.position == owner.streamAdapter.getItemCount()) {
                // The removed row was the last one. For example, with 5 rows, deleting row 4
                // leaves 4 rows, so row 3 is redrawn as the new last row.
                owner.streamAdapter.notifyItemChanged(owner.streamAdapter.getItemCount() - 1);
            } else if (owner.position == 0) {
                owner.streamAdapter.notifyItemChanged(owner.position);

            } else if (owner.position < owner.streamAdapter.getItemCount()) {
                // For a middle row, the row that moved up into this position and the row above it
                // are both redrawn.
                owner.streamAdapter.notifyItemChanged(owner.position);
                owner.streamAdapter.notifyItemChanged(owner.position - 1);
            }
            // A townhall detail screen also learns whether the deleted post was a question.
            if (owner.streamAdapter.context instanceof TownhallDetailActivity) {
                ((TownhallDetailActivity) owner.streamAdapter.context).onPostDeleted(owner.position, isQuestion);
            } else if (owner.streamAdapter.context instanceof BaseActivity) {
                if (!TextUtils2.isBlank(owner.item.getTag()))
                    ((BaseActivity) owner.streamAdapter.context).notifyFragmentPosition(owner.position);
                else
                    ((BaseActivity) owner.streamAdapter.context).notifyFragmentPosition(owner.position);
            }
        } else {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(owner.streamAdapter.context, ResourceIds.errorMessage));
        }
    }
}
