/*
 * Backs a RecyclerView list of survey FileItems and, while showLoading is set, adds one loading
 * footer row after the last survey. Binding a row fills its title, subtitle, status label, options
 * button and divider. Tapping the row opens a detail or compact popup, and tapping the options
 * button opens a publish/delete menu built from the item's flags. The menu handler sends requests
 * through sendUpdateRequest and, on a success JSON result, removes the item from the surveys list
 * and notifies the fragment or listener. onClick sets selectedPosition, popupWindow and popupView,
 * and the menu handler reads them, so each menu must be opened through onClick before its choice
 * is handled.
 */
package app.survey.ui;

import app.util.StringUtils;
import app.util.DimenUtils;
import app.util.StringResolver;
import app.util.NetworkUtils;
import app.util.UiHelper;

import app.config.ContentPatterns;

import app.callbacks.DialogCallback;
import app.callbacks.ResponseCallback;
import app.callbacks.ResponseCallback2;

import app.files.model.FileItem;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.res.DrawableIds;
import app.res.ResIdsExtra;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.survey.TakeSurveyWebView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyListAdapter extends RecyclerView.Adapter implements View.OnClickListener, ContentPatterns {

    /**
     * When true, getItemCount adds one row and getItemViewType gives that last index type 0, the
     * loading footer; callers set it through setShowLoading before showLoadingFooter.
     */
    public boolean showLoading = false;
    /**
     * Index of the row whose options menu was opened last; onClick writes it from the button's tag
     * and the menu handler reads it.
     */
    private int selectedPosition;
    /**
     * The adapter keeps the caller's list reference, so removals made here by publish, delete,
     * addSurvey or removeSurvey also change the caller's list.
     */
    private ArrayList surveys;
    private Context context;
    private String partitionName;
    private String filterKey;
    private View popupView;
    private PopupWindow popupWindow;
    /**
     * Filled by casting the context in setData, so the context passed in must be an Activity.
     */
    private Activity activity;
    // Handles the publish and delete options chosen from a survey's menu popup
    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // Every failure in this handler, including a bad index or a missing view, is caught below
        // and ignored, so the menu just closes with no message.
        try {
            if (getPopupWindow() != null && getPopupWindow().isShowing()) {
                getPopupWindow().dismiss();
            }
            // The chosen option is found by comparing the row's displayed text with the localized
            // publish and delete labels, so buildMenuItems must use the same strings.
            String selectedoptionStr = ((TextView) view.findViewById(ResourceIds2.popupItemText)).getText().toString().trim();
            // Copied now because the network callbacks run later. They must remove the item
            // chosen when this menu opened, even if another row's menu has changed
            // selectedPosition meanwhile.
            int filePosition = selectedPosition;
            final FileItem fileItem = (FileItem) surveys.get(filePosition);
            // The publish branch shows a progress dialog, sends the item's getDate() value as
            // surveyId, and on success rewrites the item's flags so it reads as published.
            if (selectedoptionStr.equalsIgnoreCase(new StringResolver().localizeModuleNames(context, ResourceIds.publish))) {
                ProgressDialog progressDialog = new ProgressDialog(context, ResIdsExtra.progressDialogStyle);
                progressDialog.setTitle("");
                progressDialog.setMessage(new StringResolver().localizeModuleNames(context, ResourceIds.publishingMessage));
                progressDialog.show();

                Bundle bundle = new Bundle();
                bundle.putString("scopeID", AppController.getInstance().cachedUserId);
                bundle.putString("surveyId", fileItem.getDate());
                String url = ApiUrls.instance.publishSurveyUrl(bundle);
                sendUpdateRequest(url, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before the response is checked, so it also
                        // closes when sendUpdateRequest reports an empty response for offline or
                        // failed requests.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Any response not wrapped in braces, including the empty string sent on
                        // errors, ends here with no change to the list.
                        if (!response.startsWith("{") || !response.endsWith("}")) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a publishSurvey object whose result equals "success", ignoring
                            // case, counts as success; any other result leaves the item and list
                            // unchanged.
                            if (jsonObject.has("publishSurvey") && jsonObject.optJSONObject("publishSurvey").has("result") && jsonObject.optJSONObject("publishSurvey").getString("result").equalsIgnoreCase("success")) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("publishSurvey");
                                // After these sets canEdit is true and canFavorite false, so
                                // getStatusText shows the published label, and the row tap opens
                                // showActionPopup, whose view-details link uses the uniqueUrl
                                // stored as the message.
                                fileItem.setCanEdit(true);
                                fileItem.setCanComment(false);
                                fileItem.setMessage(jsonObject1.optString("uniqueUrl"));
                                fileItem.setFormattedTime(jsonObject1.optString("surveyEndDate"));
                                fileItem.setCanFavorite(false);
                                surveys.remove(fileItem);
                                Toast.makeText(context, new StringResolver().localizeModuleNames(context, ResourceIds.publishSuccess), Toast.LENGTH_SHORT).show();
                                // For list type 3 the item is only removed, and the listener's
                                // empty state is shown once the list is empty; other list types
                                // hand the item to the SurveyListFragment instead.
                                if (listType == 3) {
                                    if (surveys.size() == 0 && listener != null) {
                                        listener.showEmpty(null);
                                    }
                                } else {
                                    if (fragment != null && fragment instanceof SurveyListFragment) {
                                        ((SurveyListFragment) fragment).applyFilterToLists(fileItem);
                                        ((SurveyListFragment) fragment).applyFilterToPage(fileItem);
                                    }
                                }
                                // A full refresh is used because the item's index may have shifted
                                // since the menu opened, and the divider of the new last row must
                                // be rebound.
                                notifyDataSetChanged();
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                });
            } else if (selectedoptionStr.equalsIgnoreCase(new StringResolver().localizeModuleNames(context, ResourceIds.delete))) {

                // The delete branch first asks for confirmation, with the app type label
                // substituted for the placeholder token in both title and message; the request is
                // sent only from onConfirm.
                StringResolver.showAlertDialog(context, new StringResolver().localizeModuleNames(context, ResourceIds.deleteConfirmTitle)
                                .replace("*^$@_APPTYPE_*^$@",
                                        new StringResolver().localizeModuleNames(context, ResourceIds.appType)),
                        new StringResolver().localizeModuleNames(context, ResourceIds.deleteConfirmMessage)
                                .replace("*^$@_APPTYPE_*^$@",
                                        new StringResolver().localizeModuleNames(context, ResourceIds.appType)),
                        new StringResolver().localizeModuleNames(context, ResourceIds.delete), new StringResolver().localizeModuleNames(context, ResourceIds.cancel), false, new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Bundle bundle = new Bundle();
                                bundle.putString("scopeID", AppController.getInstance().cachedUserId);
                                bundle.putString("surveyId", fileItem.getDate());
                                String url = ApiUrls.instance.deleteSurveyUrl(bundle);
                                // Unlike publish, delete shows no progress dialog, so nothing on
                                // screen changes until a success response arrives.
                                sendUpdateRequest(url, new ResponseCallback() {
                                    @Override
                                    public void onResponse(String response) {
                                        if (!response.startsWith("{") || !response.endsWith("}")) {
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // On a deleteSurvey result of "success" the item is
                                            // removed by identity, not by index, so the right item
                                            // goes even if the list order changed meanwhile.
                                            if (jsonObject.has("deleteSurvey") && jsonObject.optJSONObject("deleteSurvey").has("result") && jsonObject.optJSONObject("deleteSurvey").getString("result").equalsIgnoreCase("success")) {
                                                surveys.remove(fileItem);
                                                if (fragment != null && fragment instanceof SurveyListFragment) {
                                                    ((SurveyListFragment) fragment).applyFilterToAllPages(fileItem);
                                                }
                                                notifyDataSetChanged();
                                            }
                                        } catch (JSONException ignored) {
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        } catch (Exception ignored) {
        }
    };
    private SurveyListFragment2 listener;
    private Fragment fragment;
    private int listType;
    Drawable placeholderDrawable;


    /**
     * listener and fragment are stored here; setData fills the rest, receiving the filterKey
     * argument in its partitionName slot and the current filterKey field as its filterKey.
     */
    public SurveyListAdapter(ArrayList surveyList, Context context, Fragment fragment, int listType, String filterKey, SurveyListFragment2 listener) {
        this.listener = listener;
        this.fragment = fragment;
        setData(surveyList, context, listType, filterKey, this.filterKey);
    }

    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Does nothing for an empty or null list; otherwise binds the item at position and wires both
     * the row tap and the options button.
     */
    private void bindSurveyItem(SurveyViewHolder viewHolder, int position) {
        if (surveys != null && surveys.size() > 0) {
            final FileItem item = (FileItem) surveys.get(position);

            viewHolder.title.setText(item.getCommentId());
            viewHolder.subtitle.setText(item.getFileId() + ", " + item.getType());

            // This makes the options button visible first, and the check just below may then hide
            // it, so the order of these two steps sets its final visibility.
            bindPopupButton(viewHolder, position);

            // The options button stays visible only when the menu would have an entry: canComment
            // adds Publish and getSelected adds Delete in buildMenuItems.
            if (item.getCanComment() || item.getSelected()) {
                viewHolder.avatar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.avatar.setVisibility(View.INVISIBLE);
            }

            // The row tap reads the index from this tag at click time instead of capturing
            // position, since the holder is reused for other positions.
            viewHolder.itemView.setTag(position);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();

                    // Published items (canEdit true, canFavorite false) open the detail popup and
                    // items with canFavorite true open the compact one; drafts with both false get
                    // no popup.
                    if (((FileItem) surveys.get(position)).getCanFavorite() == false && ((FileItem) surveys.get(position)).getCanEdit()) {
                        showActionPopup(((FileItem) surveys.get(position)), viewHolder.itemView);
                    } else if (((FileItem) surveys.get(position)).getCanFavorite()) {
                        showCompactPopup(((FileItem) surveys.get(position)), viewHolder.itemView);
                    }
                }
            });

            // Only list type 0 shows a status label; getStatusText also sets the label's colour as
            // a side effect.
            if (listType == 0) {
                String status = getStatusText(item, viewHolder);

                if (!TextUtils.isEmpty(status)) {
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.statusText.setText(status);
                } else {
                    viewHolder.statusText.setVisibility(View.GONE);
                }
            } else {
                viewHolder.statusText.setVisibility(View.GONE);
            }

            updateDividerVisibility(viewHolder, position);
        }
    }

    private void updateDividerVisibility(SurveyViewHolder holder, int position) {
        try {
            if (holder.divider == null) return;
            // Hides the divider under the last survey only; for example with 4 surveys, position 3
            // hides it and positions 0 to 2 show it, whether or not the loading footer follows.
            if (position == surveys.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates a new list layout and popup on each call, replacing popupView and popupWindow, so
     * getPopupWindow always returns the one opened most recently.
     */
    public void createPopupWindow() {
        try {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(ResIdsMain.popupListLayout, null, false);

            popupWindow = UiHelper.createPopupWindow(context, popupView);
        } catch (Exception ignored) {
        }
    }

    public void setPartitionName(String partitionName) {
        this.partitionName = partitionName;
    }

    public void setData(ArrayList surveyList, Context context, int listType, String partitionName, String filterKey) {
        this.surveys = surveyList;
        this.context = context;
        this.listType = listType;
        this.partitionName = partitionName;
        this.filterKey = filterKey;
        // The cast throws ClassCastException when the context is not an Activity; nothing here
        // catches it.
        this.activity = (Activity) context;
    }

    /**
     * The filterKey argument is stored in partitionName; the filterKey field is left unchanged.
     */
    public void updateSurveys(ArrayList surveyList, String filterKey) {
        this.partitionName = filterKey;
        this.surveys = surveyList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Type 1 rows get full survey binding; the type 0 footer only has its progress bar set
            // to indeterminate.
            if (getItemViewType(position) == 1) {
                bindSurveyItem(((SurveyViewHolder) holder), position);
            }
            if (getItemViewType(position) == 0) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.surveyListItem, parent, false);
            return new SurveyViewHolder(itemView, viewType);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.loadingListItem, parent, false);
            return new LoadingViewHolder(view);
        } else {
            // getItemViewType returns only 0 or 1, so this branch is not reached from it.
            return null;
        }
    }

    /**
     * Drops every existing entry whose getDate() matches the new item's, ignoring case, then puts
     * the item first; for example [A, B, a] with item A becomes [A, B] with the new A at index 0.
     */
    public void addSurvey(FileItem item) {
        for (int i = 0; i < surveys.size(); i++) {
            if (item.getDate().equalsIgnoreCase(((FileItem) surveys.get(i)).getDate())) {
                // The decrement keeps i on the same index after removal, so the element that
                // shifted into it is checked too.
                surveys.remove(i--);
            }
        }

        surveys.add(0, item);
        notifyDataSetChanged();
    }

    public void removeSurvey(String surveyId) {
        for (int i = 0; i < surveys.size(); i++) {
            if (surveyId.equalsIgnoreCase(((FileItem) surveys.get(i)).getDate())) {
                surveys.remove(i--);
                // Notifies after each removal, then shows the listener's empty state once nothing
                // is left.
                notifyDataSetChanged();
            }
        }

        if (surveys.size() == 0 && listener != null) {
            listener.showEmpty(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the options button is handled; its tag is the adapter position stored in
        // bindPopupButton when the row was last bound.
        if (v.getId() == ResourceIds2.optionsButton) {
            createPopupWindow();
            setSelectedPosition((int) v.getTag());

            // The menu entries come from the same position now stored as selectedPosition, so the
            // handler acts on the item whose flags built the menu.
            UiHelper.showListPopup((Activity) context, v, getPopupWindow(), popupView,
                    buildMenuItems((int) v.getTag()), null, itemClickListener, true);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Sends the request only when connected. Offline, or when the request fails, the callback
     * gets an empty response, so callers get no result and no message.
     */
    private void sendUpdateRequest(String url, ResponseCallback callback) {
        try {
            // Every request here uses the same tag "updateCustomFieldRecord", whatever the url.
            ApiClient apiClient = new ApiClient();
            if (NetworkUtils.isConnected(context)) {
                ResponseCallback2 callback2 = new ResponseCallback2() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (callback != null) {
                            // The JSON object is turned back into a string, and callers reparse it
                            // after the brace check.
                            callback.onResponse(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onResponse("");
                        }
                    }
                };
                apiClient.requestWithTag(context, "updateCustomFieldRecord", url, callback2);
            } else if (callback != null) {
                callback.onResponse("");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        // With showLoading set the count is one more than the surveys, e.g. 5 surveys give 6 rows
        // with the footer at index 5.
        if (showLoading) {
            return surveys.size() + 1;
        } else {
            return surveys != null ? surveys.size() : 0;
        }
    }

    /**
     * Builds the option labels in order Publish then Delete from the item's canComment and
     * getSelected flags; an item with neither gives an empty list.
     */
    private List buildMenuItems(int position) {
        List items = new ArrayList();
        FileItem item = (FileItem) surveys.get(position);

        if (item.getCanComment()) {
            items.add(new StringResolver().localizeModuleNames(context, ResourceIds.publish));
        }

        if (item.getSelected()) {
            items.add(new StringResolver().localizeModuleNames(context, ResourceIds.delete));
        }

        return items;
    }

    /**
     * Checks canEdit before canFavorite, so an item with both set is labelled published; when
     * neither is set it gets the draft label and default colour.
     */
    public String getStatusText(FileItem item, SurveyViewHolder holder) {
        String status = "";
        if (item.getCanEdit()) {
            status = new StringResolver().localizeModuleNames(context, ResourceIds.statusPublished);
            holder.statusText.setTextColor(StringResolver.getColorSafe(context, ResIdsGroupD.statusPublishedColor));
        } else if (item.getCanFavorite()) {
            status = new StringResolver().localizeModuleNames(context, ResourceIds.statusClosed);
            holder.statusText.setTextColor(StringResolver.getColorSafe(context, ResIdsGroupD.statusClosedColor));
        } else if (item.getCanEdit() == false && item.getCanFavorite() == false) {
            status = new StringResolver().localizeModuleNames(context, ResourceIds.statusDraft);
            holder.statusText.setTextColor(StringResolver.getColorSafe(context, ResIdsGroupD.statusDefaultColor));
        } else {
            holder.statusText.setTextColor(StringResolver.getColorSafe(context, ResIdsGroupD.statusDefaultColor));
        }
        return status;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the survey count is the footer while showLoading is set; e.g.
        // with 3 surveys, position 3 is type 0 and positions 0 to 2 are type 1.
        return showLoading && position >= surveys.size() ? 0 : 1;
    }

    /**
     * Returns without starting an activity when the first argument is "-1"; otherwise it goes to
     * the profile screen as the user_id extra and the second as selectedPartitionName.
     */
    public void openProfile(String profileImgUrl, String username, View view) {
        try {
            if (profileImgUrl.equals("-1")) return;

            Intent profileIntent = new Intent(context, ProfileDetailActivity.class);
            profileIntent.putExtra("user_id", profileImgUrl);
            profileIntent.putExtra("selectedPartitionName", username);

            if (view == null) {
                context.startActivity(profileIntent);
            } else {
                context.startActivity(profileIntent);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills a detail popup from the item's extension, file id, comment id and formatted time, and
     * shows it centred in the anchor's window.
     */
    public void showActionPopup(FileItem item, View anchorView) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(ResIdsMain.surveyDetailPopup, null, false);

            RelativeLayout rl_popupView = popupView.findViewById(ResourceIds2.popupRoot);
            RelativeLayout titleLayout = popupView.findViewById(ResourceIds2.popupTitleLayout);

            CustomTextView chatTitle = popupView.findViewById(ResourceIds2.popupName);
            CustomTextView subtitle = popupView.findViewById(ResourceIds2.popupClose);
            CustomTextView view_details = popupView.findViewById(ResourceIds2.viewDetails);

            CustomTextView title = popupView.findViewById(ResourceIds2.popupTitle);
            CustomTextView commentId = popupView.findViewById(ResourceIds2.popupSubtitle);

            ImageView userImage = popupView.findViewById(ResourceIds2.userImage);

            LinearLayout profile_header_outline = popupView.findViewById(ResourceIds2.profileHeader);
            CustomTextView createdTime = popupView.findViewById(ResourceIds2.popupTime);

            chatTitle.setText(item.getExtension());
            commentId.setText(item.getFileId());
            title.setText(item.getCommentId());
            createdTime.setText(item.getFormattedTime());

            titleLayout.setOnClickListener(null);
            PopupWindow popup = UiHelper.createPopupWindow(context, popupView);

            int[] location = new int[2];

            if (anchorView != null) {
                anchorView.getLocationInWindow(location);
                popup.setAnimationStyle(ResIdsExtra.popupAnimationStyle);
                popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            } else {
                popup.setAnimationStyle(ResIdsExtra.popupAnimationStyle);
                popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            }

            // A tap on the popup root or on the close text dismisses it.
            rl_popupView.setOnClickListener(v -> {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            });

            subtitle.setOnClickListener(v -> {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            });

            // View details acts only when the item has a non-blank message, the uniqueUrl set on
            // publish, and then opens it in the survey web view after dismissing the popup.
            view_details.setOnClickListener(v -> {
                if (!StringUtils.isBlank(item.getMessage())) {
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }

                    context.startActivity(new Intent(context, TakeSurveyWebView.class)
                            .putExtra("link_url", item.getMessage()));
                }
            });

            // A non-blank preview url picks getStoredValue when the item is marked favourite and
            // getThumbnailUrl2 otherwise, with the default user image as fallback.
            if (!StringUtils.isBlank(item.getPreviewUrl())) {
                String url = item.getFavorite() ? StringResolver.getStoredValue(item.getPreviewUrl()) : StringResolver.getThumbnailUrl2(item.getPreviewUrl());

                PulseApi.loadImageWithFallback(
                        url,
                        userImage,
                        DrawableIds.defaultUserImage,
                        DrawableIds.defaultUserImage,
                        false, null, false
                );
            } else {
                userImage.setImageResource(DrawableIds.defaultUserImage);
            }

            // The header tap passes the preview url as the profile id, so openProfile's "-1" check
            // applies to that value.
            profile_header_outline.setOnClickListener(v -> {
                openProfile(item.getPreviewUrl(), item.getExtension(), v);
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * Same header content and image handling as showActionPopup, without the close and
     * view-details controls; only a root tap dismisses it.
     */
    public void showCompactPopup(FileItem item, View anchorView) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(ResIdsMain.surveyCompactPopup, null, false);

            RelativeLayout rl_popupView = popupView.findViewById(ResourceIds2.popupRoot);

            CustomTextView chatTitle = popupView.findViewById(ResourceIds2.popupName);

            CustomTextView title = popupView.findViewById(ResourceIds2.popupTitle);
            CustomTextView commentId = popupView.findViewById(ResourceIds2.popupSubtitle);

            ImageView userImage = popupView.findViewById(ResourceIds2.userImage);

            LinearLayout profile_header_outline = popupView.findViewById(ResourceIds2.profileHeader);
            CustomTextView createdTime = popupView.findViewById(ResourceIds2.popupTime);

            chatTitle.setText(item.getExtension());
            commentId.setText(item.getFileId());
            title.setText(item.getCommentId());
            createdTime.setText(item.getFormattedTime());

            PopupWindow popup = UiHelper.createPopupWindow(context, popupView);

            int[] location = new int[2];

            if (anchorView != null) {
                anchorView.getLocationInWindow(location);
                popup.setAnimationStyle(ResIdsExtra.popupAnimationStyle);
                popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            } else {
                popup.setAnimationStyle(ResIdsExtra.popupAnimationStyle);
                popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            }

            rl_popupView.setOnClickListener(v -> dismissWindow(popup, v));

            if (!StringUtils.isBlank(item.getPreviewUrl())) {
                String url = item.getFavorite() ? StringResolver.getStoredValue(item.getPreviewUrl()) : StringResolver.getThumbnailUrl2(item.getPreviewUrl());

                PulseApi.loadImageWithFallback(
                        url,
                        userImage,
                        DrawableIds.defaultUserImage,
                        DrawableIds.defaultUserImage,
                        false, null, false
                );
            } else {
                userImage.setImageResource(DrawableIds.defaultUserImage);
            }

            profile_header_outline.setOnClickListener(v -> openProfileFromView(item, v));

        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the 22dp square options icon once and caches it in placeholderDrawable, so all rows
     * share one drawable; the drawable must be a BitmapDrawable for the cast.
     */
    public void loadPlaceholder() {
        if (placeholderDrawable == null) {
            Bitmap bmap =
                    ((BitmapDrawable) StringResolver.getDrawable(context, DrawableIds.moreOptionsIcon)).getBitmap();

            Bitmap scaledBitmap =
                    Bitmap.createScaledBitmap(
                            bmap,
                            DimenUtils.dpToPx(context, 22),
                            DimenUtils.dpToPx(context, 22),
                            true
                    );

            placeholderDrawable =
                    new BitmapDrawable(context.getResources(), scaledBitmap);
        }
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Shows the loading footer row below the last survey (setShowLoading(true) must come first).
     */
    public void showLoadingFooter() {
        // Inserts at index surveys.size(), the position getItemViewType treats as the footer once
        // showLoading is true.
        notifyItemInserted(surveys.size());
    }

    public class SurveyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView title;
        ImageView avatar;
        CustomTextView statusText;
        CustomTextView subtitle;
        View divider;

        /**
         * Views are bound only for type 1, and any exception is swallowed, which leaves some
         * fields null; updateDividerVisibility checks its divider field for null before use.
         */
        public SurveyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                try {
                    bindViews(this, itemView);
                } catch (Exception ignored) {
                }
            }

        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(ResourceIds2.progressBar);

        }
    }

    private void bindViews(SurveyViewHolder holder, View itemview) {
        // The field named avatar holds the options button, the view whose id onClick checks.
        holder.avatar = itemview.findViewById(ResourceIds2.optionsButton);
        loadPlaceholder();
        holder.avatar.setImageDrawable(placeholderDrawable);
        holder.title = itemview.findViewById(ResourceIds2.surveyTitle);
        holder.statusText = itemview.findViewById(ResourceIds2.surveyStatus);
        holder.subtitle = itemview.findViewById(ResourceIds2.surveySubtitle);
        holder.divider = itemview.findViewById(ResourceIds2.divider);
    }

    /**
     * Tags the options button with the bind position and routes its clicks to this adapter's
     * onClick, which opens the menu for that position.
     */
    public void bindPopupButton(SurveyViewHolder viewHolder, int position) {
        viewHolder.avatar.setVisibility(View.VISIBLE);
        viewHolder.avatar.setTag(position);
        viewHolder.avatar.setOnClickListener(this);
    }

    private static void dismissWindow(PopupWindow popup, View v) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private void openProfileFromView(FileItem item, View v) {
        openProfile(item.getPreviewUrl(), item.getExtension(), v);
    }
}
