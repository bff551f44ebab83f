/*
 * Shows comments in a RecyclerView and lets the user delete one through a menu on each row. Each
 * row shows an ItemState's label, owner id, tag and an attachment image. Tapping a row's menu
 * button rebuilds the popup, stores the row index in selectedPosition and offers one localized
 * delete entry. Choosing that entry posts a delete request built from the current user, fileId and
 * the comment's parent id. On success the comment is found again in the list, removed, and the
 * whole list is refreshed. The comments list is shared by binding, the click handlers and the
 * network callback.
 */
package app.comments;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.UiHelper;
import app.model2.ItemState;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.network3.ApiClient;
import app.network3.PulseApi;
import app.network3.ApiUrls;
import callback.ResponseCallback2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    String fileId;
    View popupView;
    /**
     * Row index of the last menu tap, set before the popup opens and read when its delete entry is
     * chosen.
     */
    int selectedPosition;
    /**
     * Raw list whose elements are cast to ItemState when binding and deleting; when it is null,
     * getItemCount reports zero rows.
     */
    private ArrayList comments;
    private Context context;

    /**
     * Replaced on every menu tap by createPopupWindow, so it only refers to the most recent popup.
     */
    PopupWindow popupWindow;

    // Consumes the long press when copying is not allowed
    private static boolean isLongClickBlocked(View v) {
        // Returning true consumes the long press, so the text view's default long-press handling
        // such as text selection does not start; when copying is allowed it returns false and the
        // default runs.
        return !AppController.allowCopy;
    }

    public CommentsAdapter(ArrayList commentsList, Context context, String fileId) {
        this.comments = commentsList;
        this.context = context;
        this.fileId = fileId;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.commentItem, parent, false);
            return new CommentViewHolder(view, viewType);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            try {
                // The position indexes the comments list directly, so the list must not change
                // without a refresh; setComments and the delete callback both call
                // notifyDataSetChanged.
                ItemState item = (ItemState) comments.get(position);
                ((CommentViewHolder) holder).authorText.setText(item.getLabel());
                ((CommentViewHolder) holder).dateText.setText(item.getOwnerId());
                ((CommentViewHolder) holder).contentText.setOnLongClickListener(view -> CommentsAdapter.isLongClickBlocked(view));
                ((CommentViewHolder) holder).contentText.setText(item.getTag());
                ((CommentViewHolder) holder).menuButton.setTag(position);
                ((CommentViewHolder) holder).menuButton.setOnClickListener(this);
                // Summary holds the attachment reference, and -1 means there is no attachment. A
                // non-numeric value throws NumberFormatException, which the catch below logs; the
                // text fields are already bound, but the image is left as it was.
                if (Integer.parseInt(item.getSummary()) != -1) {
                    // A locked item loads its image from the stored value for the summary, other
                    // items from a thumbnail URL; both calls pass the same placeholder drawable
                    // for both fallback images.
                    if (item.getLocked() == true) {
                        PulseApi.loadImageOrResourceNoRetry(AppUtils.getStoredValue(item.getSummary()), ((CommentViewHolder) holder).attachmentImage, DrawableIds.placeholder, DrawableIds.placeholder, false, null);
                    } else
                        PulseApi.loadImageOrResourceNoRetry(AppUtils.getThumbnailUrl2(item.getSummary()), ((CommentViewHolder) holder).attachmentImage, DrawableIds.placeholder, DrawableIds.placeholder, false, null);
                } else {
                    ((CommentViewHolder) holder).attachmentImage.setImageResource(DrawableIds.placeholder);

                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    public void createPopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent and kept in popupView so onClick can hand it to
            // showListPopup together with the window.
            View popupView = inflater.inflate(ResIdsMain.popupList, null, false);
            this.popupView = popupView;
            this.popupWindow = UiHelper.createPopupWindow(context, popupView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setComments(ArrayList comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag is the row position set in onBindViewHolder; the cast assumes this listener is
        // only attached to tagged menu buttons.
        int viewTagValue = (Integer) view.getTag();

        if (view.getId() == ResourceIds2.menuButton) {
            createPopupWindow();
            setSelectedPosition(viewTagValue);
            List<String> itemName = new ArrayList<>();
            // This localized delete label is matched again by its text in itemClickListener, so
            // both places must produce the same string.
            itemName.add(new AppUtils().localizeModuleNames(context, ResourceIds.deleteOption));
            UiHelper.showListPopup((Activity) context, view, getPopupWindow(), popupView, itemName, null, itemClickListener, true);

        }


    }


    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Dismissed first so the popup closes whichever entry was picked.
                if (getPopupWindow() != null && getPopupWindow().isShowing()) {
                    getPopupWindow().dismiss();
                }

                // The chosen entry is recognised by its visible text, trimmed and compared
                // ignoring case with the localized delete label, not by its position in the list.
                if (((TextView) view.findViewById(ResourceIds2.popupItemText)).getText().toString().trim().
                        equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.deleteOption))) {
                    // The item is captured now so the callback can find it again with indexOf,
                    // which compares by equals, even if rows move before the response arrives.
                    ItemState item = (ItemState) comments.get(getSelectedPosition());
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    bundle.putString("fileId", fileId);
                    bundle.putString("commentId", item.getParentId());
                    String deleteurl = ApiUrls.instance.deleteFileCommentUrl(bundle);

                    // The selected position travels as the request tag and comes back in the response
                    ApiClient.postRaw(context, "" + getSelectedPosition(), deleteurl, new ResponseCallback2() {
                        @Override
                        public void onError(String errorcode) {

                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                // Only a deleteFileComment object whose response field equals
                                // success, ignoring case, counts as success; any other response
                                // leaves the list unchanged.
                                if (response != null && response.has("deleteFileComment") && response.getJSONObject("deleteFileComment").has("response") &&
                                        (response.getJSONObject("deleteFileComment").getString("response").equalsIgnoreCase("success"))) {
                                    // Without a requestTag nothing is removed. The row is found
                                    // again by its comment, as positions may have shifted.
                                    if (response.has("requestTag")) {
                                        // If the comment is already gone, indexOf returns -1 and
                                        // nothing is removed, but the list is still refreshed.
                                        int selectedPosition = comments.indexOf(item);
                                        if (selectedPosition >= 0) {
                                            comments.remove(selectedPosition);
                                        }
                                        CommentsAdapter.this.notifyDataSetChanged();
                                    }
                                }

                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }

                        }
                    });
                }

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView hiddenIcon, menuButton, attachmentImage;
        CustomTextView authorText, dateText, contentText;

        public CommentViewHolder(View v, int viewType) {
            super(v);
            try {
                attachmentImage = (ImageView) v.findViewById(ResourceIds2.attachmentImage);
                menuButton = (ImageView) v.findViewById(ResourceIds2.menuButton);
                hiddenIcon = (ImageView) v.findViewById(ResourceIds2.hiddenIcon);
                // Hidden on every row; binding never makes it visible again.
                hiddenIcon.setVisibility(View.GONE);
                dateText = (CustomTextView) v.findViewById(ResourceIds2.dateText);
                contentText = (CustomTextView) v.findViewById(ResourceIds2.contentText);
                authorText = (CustomTextView) v.findViewById(ResourceIds2.authorText);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
}
