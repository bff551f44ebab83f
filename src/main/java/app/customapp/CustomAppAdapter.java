/*
 * Shows CustomAppItem objects as rows in a RecyclerView and handles what the user does with them.
 * Tapping a row opens the custom app, and the row's more button opens a full-screen popup that
 * offers to add or remove a favourite and, for two specific package names, an open action.
 * bindItem turns each item into a JSONObject and sets it as the tag of both the row and the more
 * button. The click handlers later read that tag with toString and parse it again, so the tag is
 * how binding passes data to them. Most methods catch and log their own exceptions instead of
 * throwing.
 */
package app.customapp;

import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.ShortcutHelper;
import app.util.StringResolver;
import app.util.UiHelper;

import app.res.DrawableRes;

import app.dashboard2.AnalyticsTracker;

import adapter.MixedItemAdapter;

import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.config.PortalUrls;

import app.auth.ConfigRefresher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.main.customApps.CustomAppStartActivity;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomAppAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of CustomAppItem objects, cast on each read. It is null until setItems or
     * updateItems gives it a value, and getItemCount treats null as empty.
     */
    ArrayList items;
    /**
     * Holds the popup most recently built by showPopupMenu, which replaces it on each call;
     * onPopupItemClick and dismissPopup close whichever one is stored here.
     */
    PopupWindow popupWindow;
    RecyclerView recyclerView;


    CustomAppsFragment fragment;

    /**
     * Copies sourceItems into a new ArrayList, so later adds or removes on the caller's list don't
     * change this adapter. A null source leaves items null, giving zero rows.
     */
    public CustomAppAdapter(CustomAppsFragment fragment, ArrayList sourceItems) {
        try {
            this.fragment = fragment;
            if (sourceItems != null) {
                setItems(new ArrayList(sourceItems));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Attached once to each row container in ItemViewHolder, so it reads the row's current item
     * from the tag at click time, not when the holder is created.
     */
    View.OnClickListener rowClickListener = this::onRowClick;

    /**
     * The tag is the item JSON that bindItem set. The method builds a view intent for
     * CustomAppStartActivity and passes it to ShortcutHelper.addHomeShortcut but does not start
     * the activity itself. The shortcut falls back to id "1" and the localized custom-app label
     * when the JSON has no id or name.
     */
    private void openCustomAppActivity(View view) {
        try {
            if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                JSONObject itemJson = new JSONObject(view.getTag().toString());
                Intent intent = new Intent(view.getContext(), CustomAppStartActivity.class);
                intent.putExtra("customAppObj", itemJson.toString());
                intent.setAction(Intent.ACTION_VIEW);
                ShortcutHelper.addHomeShortcut(
                        view.getContext(),
                        intent,
                        DrawableRes.appIcon,
                        itemJson.optString("id", "1"),
                        itemJson.optString("name", new StringResolver().localizeModuleNames(view.getContext(), R.string.customApp)));
            } else {
                UiHelper.showShortToast(new StringResolver().localizeModuleNames(AppController.getInstance(), R.string.noNetwork));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shared by every more button; the button's own JSON tag decides the favourite label in the
     * popup.
     */
    View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                showPopupMenu(view, view.getContext());
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Wraps the option list so that onPopupItemClick can match the clicked position back to its
     * label.
     */
    private AdapterView.OnItemClickListener createPopupItemClickListener(List strings, View view) {
        return (parent, innerView, position, id) -> onPopupItemClick(strings, parent, innerView, position, id);
    }

    /**
     * The popup is dismissed before the action runs. The option is identified by comparing its
     * label with freshly localized strings, so the labels in the list must come from the same
     * StringResolver calls.
     */
    private void onPopupItemClick(List strings, AdapterView parent, View view, int position, long id) {
        try {
            popupWindow.dismiss();
            // The clicked popup view's tag must itself be a View whose own tag holds the item
            // JSON; clicks on views without such a tag only close the popup.
            if (view != null && view.getTag() instanceof View) {
                if (strings.get(position).equals(new StringResolver().localizeModuleNames(view.getContext(), R.string.removeFromFavourites)) ||
                        strings.get(position).equals(new StringResolver().localizeModuleNames(view.getContext(), R.string.addToFavourites))) {
                    toggleFavourite((View) view.getTag());
                } else if (strings.get(position).equals(new StringResolver().localizeModuleNames(view.getContext(), R.string.open))) {
                    openCustomAppActivity((View) view.getTag());
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A row with no tag throws here, and the exception is only logged, so nothing opens.
     */
    private void onRowClick(View view) {
        try {
            openCustomAppByJson(view.getTag().toString());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * position was captured when the request was sent, so the item updated is the one at that
     * index now. The response key matches the apiMethod chosen in toggleFavourite. For example,
     * {"favouriteCustomApp":{"result":"Success"}} marks the item as a favourite, because the check
     * ignores case.
     */
    private void handleFavouriteResponse(int position, JSONObject response) {
        try {
            if (response.has("favouriteCustomApp")) {
                if (response.getJSONObject("favouriteCustomApp").has("result") &&
                        response.getJSONObject("favouriteCustomApp").getString("result").equalsIgnoreCase("success"))
                    ((CustomAppItem) items.get(position)).setFavourite(true);
            } else if (response.has("unFavouriteCustomApp")) {
                if (response.getJSONObject("unFavouriteCustomApp").has("result") &&
                        response.getJSONObject("unFavouriteCustomApp").getString("result").equalsIgnoreCase("success"))
                    ((CustomAppItem) items.get(position)).setFavourite(false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Runs after the catch too, so the list redraws even when the response was not a success
        // or could not be parsed.
        notifyDataSetChanged();
    }

    /**
     * Set as the click handler of the popup's backdrop frame, so a tap outside the options closes
     * the popup.
     */
    private void dismissPopup(View view) {
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * view is the more button, whose tag holds the JSON with "pos", "customAppId" and "isFav". A
     * missing "pos" or "customAppId" throws, and the exception is logged without any request being
     * sent.
     */
    private void toggleFavourite(View view) {
        try {
            if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                JSONObject itemJson = new JSONObject(view.getTag().toString());
                int position = itemJson.getInt("pos");
                Bundle params = new Bundle();
                params.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                params.putString("tabId", itemJson.getString("customAppId"));
                String apiEndpoint;
                String apiMethod;
                // isFav decides the direction: true sends an unfavourite request, and false or
                // missing sends a favourite request.
                if (itemJson.has("isFav") && itemJson.getBoolean("isFav")) {
                    apiEndpoint = ApiUrls.INSTANCE.unFavouriteCustomAppUrl(params);
                    apiMethod = "unFavouriteCustomApp";
                } else {
                    apiEndpoint = ApiUrls.INSTANCE.favouriteCustomAppUrl(params);
                    apiMethod = "favouriteCustomApp";
                }
                // The request runs asynchronously; the star only changes when
                // handleFavouriteResponse sees a success result.
                PulseApi.postWithCallback(view.getContext(), apiMethod, apiEndpoint,
                        new app.callbacks.ResponseListener() { @Override public void onResponse(JSONObject response) { handleFavouriteResponse(position, response); } });
            } else {
                UiHelper.showShortToast(new StringResolver().localizeModuleNames(AppController.getInstance(), R.string.noNetwork));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ItemViewHolder) {
                // Binding is skipped while the list is empty or null.
                if (items != null && items.size() > 0) {
                    bindItem((ItemViewHolder) holder, position);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_app_list_item, parent, false);
            return new ItemViewHolder(view);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Reached only when inflation throws.
        return null;
    }


    /**
     * Captures a snapshot of the item plus its adapter position. Handlers that read "pos" later
     * use this value, not the current index.
     */
    public JSONObject buildItemJson(CustomAppItem item, int position) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", item.getTitle());
            json.put("id", item.getId());
            json.put("customAppId", item.getCustomAppId());
            json.put("creatorlinkurl", item.getCreatorLinkUrl());
            json.put("isFav", item.isFavourite());
            json.put("pos", position);
            json.put("createdBy", item.getOwnerName());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return json;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Builds the labels shown in the popup. Returns null only if an exception was caught, and
     * showPopupMenu then does nothing.
     */
    public List buildPopupOptions(Context context, JSONObject itemJson) {
        try {
            List options = new ArrayList();
            // "Add to favourites" is offered unless isFav is present and true; null JSON also gets
            // the add label.
            if (itemJson == null || !itemJson.has("isFav") || !itemJson.getBoolean("isFav")) {
                options.add(new StringResolver().localizeModuleNames(context, R.string.addToFavourites));
            } else {
                options.add(new StringResolver().localizeModuleNames(context, R.string.removeFromFavourites));
            }
            // The open option is added only when the app's package name equals one of the two
            // package-name strings; any other package gets only the favourite option.
            if (!context.getPackageName().equals(new StringResolver().localizeModuleNames(context, R.string.primaryPackageName)) && !context.getPackageName().equals(new StringResolver().localizeModuleNames(context, R.string.secondaryPackageName))) {

            } else {
                options.add(new StringResolver().localizeModuleNames(context, R.string.open));
            }
            return options;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Called from onBindViewHolder only after items has been checked as non-empty. Reads the item
     * through getItems, so it shows whatever list setItems or updateItems last stored.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        try {
            CustomAppItem appItem = (CustomAppItem) getItems().get(position);

            JSONObject itemJson = buildItemJson(appItem, position);
            itemJson.put("name", appItem.getTitle());
            itemJson.put("id", appItem.getId());
            itemJson.put("customAppId", appItem.getCustomAppId());
            itemJson.put("creatorlinkurl", appItem.getCreatorLinkUrl());
            itemJson.put("isFav", appItem.isFavourite());
            itemJson.put("pos", position);
            itemJson.put("createdBy", appItem.getOwnerName());

            holder.nameText.setText(appItem.getTitle());

            // A null owner hides the "By …" line. The else branch also resets a recycled holder
            // that earlier showed a subtitle.
            if (appItem.getOwnerName() != null) {
                holder.subtitleText.setText(new StringResolver().localizeModuleNames(fragment.getContext(), R.string.byCapital) + " " + appItem.getOwnerName());
                holder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
            // The star at the end of the title shows the favourite state, filled or outlined.
            if (appItem.isFavourite()) {
                holder.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        AppController.getInstance().getResources().getDrawable(DrawableRes.filledStarIcon, null), null);
            } else {
                holder.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        AppController.getInstance().getResources().getDrawable(DrawableRes.outlineStarIcon, null), null);
            }
            // Both tags point to the same JSONObject. The row click, the popup and the favourite
            // toggle all depend on these tags being set.
            holder.container.setTag(itemJson);
            holder.moreButton.setTag(itemJson);
            // Hides the divider under the last row; with 3 items, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE.
            holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * anchorView is the tapped more button and supplies both the item JSON and the popup header.
     * Each call inflates a new popup layout and replaces popupWindow and recyclerView.
     */
    public void showPopupMenu(View anchorView, Context context) {
        try {
            JSONObject itemJson = new JSONObject(anchorView.getTag().toString());
            List options = buildPopupOptions(anchorView.getContext(), itemJson);
            if (options != null) {
                LayoutInflater inflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupLayout = inflater.inflate(R.layout.custom_app_layout, null, false);

                // -1 is MATCH_PARENT in both directions, and true makes the window focusable, so
                // the popup covers the whole window.
                popupWindow = new PopupWindow(popupLayout, -1, -1, true);
                recyclerView = popupLayout.findViewById(R.id.recyc);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                RelativeLayout formFrame = popupLayout.findViewById(R.id.form_frame);

                // With an empty option list, the window is built but never shown.
                if (options.size() > 0) {
                    MixedItemAdapter popupAdapter = new MixedItemAdapter(context, options, true);
                    popupAdapter.setHeaderView(anchorView);
                    popupAdapter.setItemClickListener(createPopupItemClickListener(options, anchorView));
                    recyclerView.setAdapter(popupAdapter);

                    int[] location = new int[2];
                    anchorView.getLocationInWindow(location);
                    Point anchorPoint = new Point();
                    anchorPoint.x = location[0];
                    anchorPoint.y = location[1];

                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    // Gravity 0 with offsets 0, 0 places the full-screen popup at the window's
                    // origin, not next to the anchor.
                    popupWindow.showAtLocation(anchorView, 0, 0, 0);

                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
                    animation.setDuration(200);
                    formFrame.setAnimation(animation);
                }

                // The backdrop frame is made visible and set to dismiss on tap whenever options is
                // non-null.
                formFrame.setVisibility(View.VISIBLE);
                formFrame.setOnClickListener(this::dismissPopup);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * customAppJson is the row's tag text. AppController.allowScreenshot selects the launch path:
     * with it set, ConfigRefresher launches from the parsed link; otherwise CustomAppStartActivity
     * receives the raw JSON.
     */
    public void openCustomAppByJson(String customAppJson) {
        try {
            JSONObject appJson = new JSONObject();
            appJson.put("openInApp", AppController.allowScreenshot);

            AnalyticsTracker.logScreenView("isCreatorSDKEnabled", "CustomApp");
            if (AppController.allowScreenshot) {
                JSONObject appJsonObj = new JSONObject(customAppJson);
                String creatorLinkUrl = "";
                String appId = "";
                // The creator link, without its base URL, holds two path segments.
                if (appJsonObj.has("creatorlinkurl") && !appJsonObj.getString("creatorlinkurl").isEmpty()) {
                    // For example, the link creatorUrl + "owner/app/extra" becomes
                    // "owner/app/extra" and gives creatorLinkUrl "owner" and appId "app". A link
                    // with one segment leaves both empty, and a leading "/" makes the first part
                    // empty.
                    String cleanUrl = appJsonObj.getString("creatorlinkurl").replace(PortalUrls.creatorUrl, "");
                    String[] urlParts = cleanUrl.split("/");
                    if (urlParts != null && urlParts.length > 1) {
                        creatorLinkUrl = urlParts[0];
                        appId = urlParts[1];
                    }
                }

                String appName = appJsonObj.optString("name", "").trim();

                // A fragment that is detached has no activity, so the launch is skipped silently.
                if (fragment.getActivity() != null) {
                    ConfigRefresher.INSTANCE.launchCustomApp(
                            fragment.getActivity(),
                            creatorLinkUrl,
                            appName,
                            appId,
                            false,
                            null);
                }
            } else {
                Intent intent = new Intent(fragment.getContext(), CustomAppStartActivity.class);
                intent.putExtra("customAppObj", customAppJson);
                // Request code 1 sends the result back to the owning fragment's onActivityResult.
                fragment.startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Stores the given list directly, without copying as the constructor does, and redraws every
     * row.
     */
    public void updateItems(ArrayList items) {
        try {
            this.items = items;
            notifyDataSetChanged();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Holds one row's views. Click listeners are attached once here, and bindItem fills the
     * content for each position.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        CircularImageView avatarView;
        CustomTextView nameText;
        CustomTextView subtitleText;
        ImageView moreButton;
        View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                container = itemView.findViewById(R.id.tile_view);
                container.setOnClickListener(rowClickListener);
                avatarView = itemView.findViewById(R.id.emoji);
                nameText = itemView.findViewById(R.id.title);
                subtitleText = itemView.findViewById(R.id.end_text);
                moreButton = itemView.findViewById(R.id.innermore);
                divider = itemView.findViewById(R.id.view5);

                moreButton.setOnClickListener(moreClickListener);
                // Starts hidden, so rows don't show an empty subtitle before bindItem decides.
                subtitleText.setVisibility(View.GONE);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
}
