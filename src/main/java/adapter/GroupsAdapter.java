/*
 * Binds a JSONArray of group records to RecyclerView cards for one group category, and sends join
 * and leave requests from those cards. The category fixed at construction picks the item layout,
 * which root view and join control the holder binds, the card width and spacing, the divider
 * colour and whether posts or members are counted. onBindViewHolder writes the text, layout and
 * view tags, and the click handlers later read those tags back to find the row. A successful join
 * or leave updates the shared array and the cached partition. After a successful join, the row is
 * removed from the array 300 ms later and handed to the action listener.
 */
package adapter;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.StringUtils;
import app.util.UiHelper;

import app.config.ContentPatterns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.model.PartitionModel;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ArrayIds;
import app.res.ColorIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.dashboard2.GroupsListFragment;

import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.groups.PartitionListAdapter;
import app.callbacks.ResponseListener;

public class GroupsAdapter extends RecyclerView.Adapter {

    /**
     * Palette read once in the constructor; it stays null if loading fails, and getColorForIndex
     * then falls back to a fixed colour.
     */
    private int[] groupColors;
    /**
     * Shared with the caller and changed in place: binding writes "groupUrl" into each record,
     * responses set "isJoined", and a successful join removes the record.
     */
    private JSONArray groups;
    /**
     * Scratch value reset on every bind and then copied into the bound record; it holds either the
     * logo URL or a small JSON string of text logo and colour.
     */
    private String groupUrl = "";
    /**
     * Set once per adapter; every layout and listener branch below tests it, so all rows of one
     * adapter share one shape.
     */
    ContentPatterns.GroupCategory groupType;
    /**
     * May be null; each call site checks it before passing a removed or left group on.
     */
    private PartitionListAdapter.PartitionActionListener groupActionListener;
    Context context;

    /**
     * Loads the colour palette at once, so getColorForIndex can be used from the first bind.
     */
    public GroupsAdapter(Context context, ContentPatterns.GroupCategory groupType, JSONArray groups, PartitionListAdapter.PartitionActionListener groupActionListener) {
        this.context = context;
        this.groups = groups;
        this.groupType = groupType;
        this.groupActionListener = groupActionListener;
        loadGroupColors();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated before the try so that a view still exists if choosing the layout throws.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.groups_item1, parent, false);
        try {
            // RECENT, MOST_POPULATED and POPULAR categories use groups_item1; all others,
            // ACTIVE_GROUPS included, use groups_item, whose views the holder looks up by the same
            // ids.
            if (groupType.equals(ContentPatterns.GroupCategory.RECENT_GROUPS)
                    || groupType.equals(ContentPatterns.GroupCategory.MOST_POPULATED_GROUPS)
                    || groupType.equals(ContentPatterns.GroupCategory.POPULAR_GROUPS)
            ) {
                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.groups_item1, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.groups_item, parent, false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The holder gets the adapter's category, so its root view and its divider or join layout
        // match the layout inflated here.
        return new GroupViewHolder(view, groupType);
    }

    /**
     * Used by the root click listener to read the current array, which may have shrunk since the
     * row was bound.
     */
    private JSONArray getGroups(){
        return this.groups;
    }

    /**
     * Work runs in two try blocks; a failure before the inner block (sizing or divider colour)
     * skips all text and listener setup for the row, while the inner catch only covers the later
     * steps.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // Safe cast because onCreateViewHolder only creates GroupViewHolder instances.
            GroupViewHolder vh = (GroupViewHolder) viewHolder;
            android.view.ViewGroup.MarginLayoutParams marginLayoutParams;
            // With more than one group each card gets a fixed width from resources, one size for
            // ACTIVE_GROUPS and another for the rest; a lone group instead spans the screen width
            // minus 32 dp.
            if (groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)) {
                if (groups.length() > 1) {
                    marginLayoutParams = new  FrameLayout.LayoutParams((int) context.getResources().getDimension(DimenIds.groupCardWidthActive),
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    // The 32 dp equals the 16 dp start and end margins set below for a single
                    // group, so on a 360 dp screen the card is 328 dp wide and ends 16 dp from
                    // each edge.
                    marginLayoutParams = new FrameLayout.LayoutParams(AppUtils.getScreenWidth(context) - SnackbarHelper.dpToPx(context, 32),
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
            } else {
                if (groups.length() > 1) {
                    marginLayoutParams = new  FrameLayout.LayoutParams((int) context.getResources().getDimension(DimenIds.groupCardWidth),
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    marginLayoutParams = new FrameLayout.LayoutParams(AppUtils.getScreenWidth(context) - SnackbarHelper.dpToPx(context, 32),
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                }
            }

            // Spacing gives 16 dp outer edges and 12 dp gaps; with three groups the sequence is
            // 16, card, 12, card, 12, card, 16. Top margin is always 12 dp and bottom 0.
            if (groups.length() == 1){
                marginLayoutParams.setMargins(SnackbarHelper.dpToPx(context, 16),
                        SnackbarHelper.dpToPx(context, 12),
                        SnackbarHelper.dpToPx(context, 16),
                        0);
                // Start and end are set as well as left and right so the spacing follows the
                // layout direction.
                marginLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 16));
                marginLayoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));
            } else if (position == 0) {
                // First of several cards: 16 dp leading edge, no trailing margin, since the next
                // card supplies the 12 dp gap.
                marginLayoutParams.setMargins(SnackbarHelper.dpToPx(context, 16),
                        SnackbarHelper.dpToPx(context, 12),
                        0, 0);
                marginLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 16));
                marginLayoutParams.setMarginEnd(0);
            } else if (position == groups.length() - 1) {
                // Last card: 12 dp gap before it and the 16 dp outer edge after it.
                marginLayoutParams.setMargins(SnackbarHelper.dpToPx(context, 12),
                        SnackbarHelper.dpToPx(context, 12),
                        SnackbarHelper.dpToPx(context, 16),
                        0);
                marginLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 12));
                marginLayoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));
            } else {
                // Middle cards only carry the 12 dp gap before them.
                marginLayoutParams.setMargins(SnackbarHelper.dpToPx(context, 12),
                        SnackbarHelper.dpToPx(context, 12),
                        0, 0);
                marginLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 12));
                marginLayoutParams.setMarginEnd(0);
            }

            // ACTIVE_GROUPS holders bind cardView as root and all others bind relativeLayout, so
            // the params go to whichever one is not null.
            if(groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)){
                vh.cardView.setLayoutParams(marginLayoutParams);
            } else {
                vh.relativeLayout.setLayoutParams(marginLayoutParams);
            }

            // Only ACTIVE_GROUPS layouts have the divider; the record's bgColor is a hex value
            // without the "#", which is added before parsing.
            if (groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)) {
                int color;
                if(groups.getJSONObject(position).has("bgColor")){
                    color = Color.parseColor("#"+groups.getJSONObject(position).getString("bgColor"));
                }else{
                    // Without bgColor the colour comes from the palette by position, so the
                    // colours repeat once the palette is used up.
                    color = getColorForIndex(context, position);
                }
                vh.dividerView.setBackgroundColor(color);
            }

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.placeholderImage);
            RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            round.setCircular(true);
            try {
                // Reset so a row without any logo stores an empty "groupUrl" and not the previous
                // row's value.
                groupUrl = "";
                // An image logo wins over a text logo; the two views swap visibility so only one
                // is shown.
                if (groups.getJSONObject(position).has("logoUrl") && !StringUtils.isBlank(groups.getJSONObject(position).getString("logoUrl"))) {
                    vh.logoImage.setVisibility(View.VISIBLE);
                    vh.logoText.setVisibility(View.GONE);
                    groupUrl = groups.getJSONObject(position).getString("logoUrl");
                    // Tags go on the root view that carries joinClickListener: position under
                    // groupIdTag, logo view under positionTag, category under viewTag and the
                    // record's JSON under dataTag. The JSON is captured before "groupUrl" is
                    // written below, so it holds any value from an earlier bind.
                    vh.bindTags(groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS) ? vh.cardView : vh.relativeLayout, position, vh.logoImage, groupType, groups.getJSONObject(position).toString());
                    String defaultImage = groups.getJSONObject(position).getString("logoUrl");

                    // Shows the placeholder drawable while loading and if loading fails.
                    PulseApi.loadImageOrResourceNoRetry(defaultImage, vh.logoImage, DrawableIds.placeholderImage, DrawableIds.placeholderImage, true, null);

                } else {
                    // Same tag layout as the image branch, with the text logo as the view passed
                    // on to group detail.
                    vh.bindTags(groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS) ? vh.cardView : vh.relativeLayout, position, vh.logoText, groupType, groups.getJSONObject(position).toString());
                    vh.logoImage.setVisibility(View.GONE);
                    vh.logoText.setVisibility(View.VISIBLE);

                    // With no usable "logo" text the text view is shown empty and groupUrl stays
                    // empty.
                    if (groups.getJSONObject(position).has("logo") && !StringUtils.isBlank(groups.getJSONObject(position).getString("logo"))) {
                        vh.logoText.setText(groups.getJSONObject(position).getString("logo"));
                        // Uses the record's colour when present; otherwise UiHelper.getColorHex
                        // supplies one, and that value is also what gets stored.
                        String bgColor = groups.getJSONObject(position).has("bgColor")? "#"+groups.getJSONObject(position).getString("bgColor"):UiHelper.getColorHex();
                        vh.logoText.setBgColor(Color.parseColor(bgColor));

                        // Packs text and colour as JSON, for example
                        // {"logo":"AB","bgColor":"#1E88E5"}, so the same logo can be rebuilt from
                        // the record's "groupUrl".
                        JSONObject j = new JSONObject();
                        j.put("logo", groups.getJSONObject(position).getString("logo"));
                        j.put("bgColor", bgColor);
                        groupUrl = j.toString();
                    }
                }

                // Writes into the shared array, so the value persists across rebinds and is seen
                // by anything holding the same JSONArray.
                groups.getJSONObject(position).put("groupUrl",groupUrl);
                // Names may contain HTML markup; the view is hidden when the field is absent.
                if (groups.getJSONObject(position).has("name")) {
                    vh.nameText.setVisibility(View.VISIBLE);
                    // The flag-taking Html.fromHtml exists from API 24; older devices use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        vh.nameText.setText(Html.fromHtml(groups.getJSONObject(position).getString("name"), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        vh.nameText.setText(Html.fromHtml(groups.getJSONObject(position).getString("name")));
                    }
                } else {
                    vh.nameText.setVisibility(View.GONE);
                }

                // ACTIVE and POPULAR show posts, MOST_POPULATED and RECENT show members; with
                // postsCount 42 the text is "42 Posts". Other categories or missing counts leave
                // it blank and the view is hidden.
                String countText = "";
                if (groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)
                        || groupType.equals(ContentPatterns.GroupCategory.POPULAR_GROUPS)) {
                    if (groups.getJSONObject(position).has("postsCount")) {
                        countText = groups.getJSONObject(position).getString("postsCount") + " Posts";
                    }
                } else if (groupType.equals(ContentPatterns.GroupCategory.MOST_POPULATED_GROUPS)
                        || groupType.equals(ContentPatterns.GroupCategory.RECENT_GROUPS)
                ) {
                    if (groups.getJSONObject(position).has("membersCount")) {
                        countText = groups.getJSONObject(position).getString("membersCount") + " Members";
                    }
                }

                if (!StringUtils.isBlank(countText)) {
                    vh.countText.setVisibility(View.VISIBLE);
                    vh.countText.setText(countText);
                } else {
                    vh.countText.setVisibility(View.GONE);
                }

                // The tappable target differs by category: the join layout outside ACTIVE_GROUPS,
                // the button itself inside it.
                if (groups.getJSONObject(position).has("canJoin")
                        && groups.getJSONObject(position).getBoolean("canJoin")) {
                    vh.joinButton.setVisibility(View.VISIBLE);
                    if (!groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)) {
                        vh.joinLayout.setClickable(true);
                    } else {
                        vh.joinButton.setClickable(true);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the button's space so card heights stay
                    // equal; the target is made unclickable as well.
                    vh.joinButton.setVisibility(View.INVISIBLE);
                    if (!groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)) {
                        vh.joinLayout.setClickable(false);
                    } else {
                        vh.joinButton.setClickable(false);
                    }
                }

                // optBoolean gives false when "isJoined" is missing, so such groups show the join
                // label.
                if(groups.getJSONObject(position).optBoolean("isJoined")){
                    vh.joinButton.setText(new AppUtils().localizeModuleNames(context, StringIds.leaveLabel));
                }else{
                    vh.joinButton.setText(new AppUtils().localizeModuleNames(context, StringIds.joinLabel));
                }

                // The join layout gets the position as its plain tag and the category under
                // groupIdTag; onJoinLeaveClicked reads the first and the response handlers read
                // the second.
                if (!groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)) {
                    vh.joinLayout.setTag(ResourceIds2.groupIdTag, groupType);
                    vh.joinLayout.setTag(position);
                    // The join layout handles both joining and leaving, choosing by the label of
                    // its first child.
                    vh.joinLayout.setOnClickListener(view -> onJoinLeaveClicked(view));
                } else {
                    // ACTIVE_GROUPS buttons get the same two tags, but their handler only acts on
                    // join.
                    vh.joinButton.setTag(position);
                    vh.joinButton.setTag(ResourceIds2.groupIdTag, groupType);
                    vh.joinButton .setOnClickListener(v -> onJoinClicked(v));
                }


                // A tap anywhere else on the card opens the group detail through the tags set by
                // bindTags.
                if (groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)) {
                    vh.cardView.setOnClickListener(joinClickListener);
                } else {
                    vh.relativeLayout.setOnClickListener(joinClickListener);
                }
            } catch (Exception e) {
                // Logs the failure and leaves the row partly bound; the row is not removed.
                ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }




    /**
     * Opens the group detail only when the context is a BaseActivity whose fragment container
     * shows GroupsListFragment; otherwise the tap does nothing.
     */
    View.OnClickListener joinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Tags are set on the root view by GroupViewHolder.bindTags
                int position = Integer.parseInt(v.getTag(ResourceIds2.groupIdTag).toString());
                // Holds the logo view that bindTags stored, passed to openGroupDetail as the view
                // for the opening transition or position.
                View groupViewContainer = (View)v.getTag(ResourceIds2.positionTag);
                // The category is read from the view tag rather than the field.
                ContentPatterns.GroupCategory groupCategory = (ContentPatterns.GroupCategory) v.getTag(ResourceIds2.viewTag);
                // The record's JSON was stored as a string at bind time, so this model reflects
                // the record as it was then.
                PartitionModel partitionModel = AppUtils.groupFromJson(new JSONObject(v.getTag(ResourceIds2.dataTag).toString()));
                if (context instanceof BaseActivity) {
                    Fragment currentFragment = ((BaseActivity)context).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer);
                    if (currentFragment instanceof GroupsListFragment){
                        // Guards the lookup below; an index past the end makes getJSONObject
                        // throw, which the catch logs.
                        if(getGroups().length()>=position){
                            ((GroupsListFragment) currentFragment).openGroupDetail(groupViewContainer, getGroups().getJSONObject(position).getString("id"), getGroups().getJSONObject(position).getString("name"), groupCategory, position, false,partitionModel);
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };



    /**
     * Decides join or leave from the label of the layout's first child, flips that label at once,
     * then posts the request; the response handler restores the label if the server reports
     * failure.
     */
    private void onJoinLeaveClicked(View v){
        try {
            Bundle bundle = new Bundle();
            // scopeID is the current user's id and partitionId the group's id; both go into the
            // URL builders.
            bundle.putString("scopeID",AppController.getInstance().getCurrentUserId());
            // A case-insensitive match on "JOIN" means join; any other text means leave.
            if(((CustomTextView)((LinearLayout) v).getChildAt(0)).getText().toString().equalsIgnoreCase("JOIN")){
                // The position comes from the plain tag set in onBindViewHolder and is captured by
                // the callback, so the response updates that index.
                int position = Integer.parseInt(v.getTag().toString());
                bundle.putString("partitionId",groups.getJSONObject(position).getString("id"));
                String joinGroupUrl = ApiUrls.Companion.joinGroupUrl(bundle);
                ((CustomTextView)((LinearLayout) v).getChildAt(0)).setText(new AppUtils().localizeModuleNames(context, StringIds.leaveLabel));
                // The cache key "joinGroup" is also the key under which onJoinResponse looks up
                // the result in the response.
                PulseApi.postWithCallback(context, "joinGroup", joinGroupUrl,  new ResponseListener() { @Override public void onResponse(JSONObject response) { onJoinResponse("joinGroup",position,v,response); } });
            } else{
                int position = Integer.parseInt(v.getTag().toString());
                bundle.putString("partitionId",groups.getJSONObject(position).getString("id"));
                String leaveGroupUrl = ApiUrls.Companion.leaveGroupUrl(bundle);
                ((CustomTextView)((LinearLayout) v).getChildAt(0)).setText(new AppUtils().localizeModuleNames(context, StringIds.joinLabel));
                // Same pattern for leaving, with "leaveGroup" as both request name and response
                // key.
                PulseApi.postWithCallback(context, "leaveGroup", leaveGroupUrl,  new ResponseListener() { @Override public void onResponse(JSONObject response) { onLeaveResponse("leaveGroup",position,v,response); } });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Runs after the delay set in onJoinResponse; it takes the group out of the array and hands it
     * to the listener as a PartitionMainModel.
     */
    private void removeGroupAfterJoin(int position, View v) {
        try {
            // Positions after this index shift down by one, so later tags holding positions point
            // one row further on until rebound.
            JSONObject removedGroup = (JSONObject) groups.remove(position);
            ContentPatterns.GroupCategory groupCategory = null;
            // The category is read from the join layout's groupIdTag; without it the listener is
            // not called.
            if(v.getTag(ResourceIds2.groupIdTag)!=null) {
                groupCategory = (ContentPatterns.GroupCategory) v.getTag(ResourceIds2.groupIdTag);
            }
            if (groupActionListener != null && groupCategory != null) {
                groupActionListener.onItemLongClick(new Gson().fromJson(removedGroup.toString(), PartitionMainModel.class), position, groupCategory,null);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The response carries its outcome under the cache key, for example
     * {"joinGroup":{"result":"success"}}; any other result keeps the join label and shows the
     * server's reason or a default message.
     */
    private void onJoinResponse(String cacheKey,int position, View v, JSONObject response) {
        try {
            if (response.getJSONObject(cacheKey).has("result") && response.getJSONObject(cacheKey).getString("result").equalsIgnoreCase("success")) {
                // Marked joined before the delayed removal so a rebind within the 300 ms shows the
                // leave label.
                groups.getJSONObject(position).put("isJoined", true);
                groups.getJSONObject(position).getString("id");

                // Removal waits 300 ms; the partition update and notifyItemChanged below run
                // first, against the record still at this index.
                new Handler().postDelayed(() -> removeGroupAfterJoin(position, v), 300);
                // The shared partition record is looked up by id and gets string flags "true",
                // unlike the boolean stored in the array.
                JSONObject j = AppUtils.findPartitionById2(groups.getJSONObject(position).getString("id"));
                if(j!=null){
                    j.put("isJoined","true");
                    j.put("isUserGroup","true");
                    AppUtils.updatePartition(j);
                }
            } else {
                ((CustomTextView)((LinearLayout) v).getChildAt(0)).setText(new AppUtils().localizeModuleNames(context, StringIds.joinLabel));
                // Reverts the optimistic label change made before the request.
                UiHelper.showShortToast(response.getJSONObject(cacheKey).optString("reason", new AppUtils().localizeModuleNames(context, StringIds.defaultErrorMessage)));
            }
            // Rebinds the row from the array so the label matches the stored state.
            notifyItemChanged(position);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * On success the group is marked not joined and passed to the listener, but, unlike a join, it
     * stays in the array.
     */
    private void onLeaveResponse(String cacheKey, int position, View v, JSONObject response) {
        try {
            if (response.getJSONObject(cacheKey).has("result") && response.getJSONObject(cacheKey).getString("result").equalsIgnoreCase("success")) {
                groups.getJSONObject(position).put("isJoined", false);

                // The category comes from the join layout's groupIdTag, as in
                // removeGroupAfterJoin.
                ContentPatterns.GroupCategory groupCategory = null;
                if(v.getTag(ResourceIds2.groupIdTag)!=null) {
                    groupCategory = (ContentPatterns.GroupCategory) v.getTag(ResourceIds2.groupIdTag);
                }

                if (groupActionListener != null && groupCategory != null) {
                    groupActionListener.onItemLongClick(new Gson().fromJson(groups.getJSONObject(position).toString(), PartitionMainModel.class), position, groupCategory,null);
                }

                // Mirrors the join path with string flags "false".
                JSONObject j = AppUtils.findPartitionById2(groups.getJSONObject(position).getString("id"));
                if(j!=null){
                    j.put("isJoined","false");
                    j.put("isUserGroup","false");
                    AppUtils.updatePartition(j);
                }
            } else {
                ((CustomTextView)((LinearLayout) v).getChildAt(0)).setText(new AppUtils().localizeModuleNames(context, StringIds.leaveLabel));
                // Failure restores the leave label set before the request.
                UiHelper.showShortToast(response.getJSONObject(cacheKey).optString("reason", new AppUtils().localizeModuleNames(context, StringIds.defaultErrorMessage)));
            }
            // Rebinds the row so its label follows "isJoined".
            notifyItemChanged(position);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }



    /**
     * Used by ACTIVE_GROUPS buttons; only a button labelled "JOIN" (any case) sends a request, and
     * other labels leave the tap with no effect.
     */
    private void onJoinClicked(View v){
        try {
            // The label is flipped to leave before the request; onJoinResponseFromList reverts it
            // on failure.
            if(((CustomTextView)v).getText().toString().equalsIgnoreCase("JOIN")){
                int position = Integer.parseInt(v.getTag().toString());
                Bundle bundle = new Bundle();
                bundle.putString("scopeID",AppController.getInstance().getCurrentUserId());
                bundle.putString("partitionId",groups.getJSONObject(position).getString("id"));
                String joinGroupUrl = ApiUrls.Companion.joinGroupUrl(bundle);
                ((CustomTextView)v).setText(new AppUtils().localizeModuleNames(context, StringIds.leaveLabel));
                // Captures position and view so the response updates the row that was tapped.
                PulseApi.postWithCallback(context, "joinGroup", joinGroupUrl, new ResponseListener() { @Override public void onResponse(JSONObject response) { onJoinResponseFromList("joinGroup",position,v,response); } });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Removes the group first, then calls the listener only if the activity's fragment container
     * currently shows GroupsListFragment.
     */
    private void removeGroupAfterJoinDelayed(int position, View v){
        try{
            // The removal happens even if the check below fails, since a failing cast is caught
            // after this line.
            JSONObject   removedGroup = (JSONObject) groups.remove(position);

            // Casts the context to BaseActivity; any other context throws here and is logged.
            if (((BaseActivity)context).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer) instanceof GroupsListFragment) {

                ContentPatterns.GroupCategory groupCategory = null;
                if(v.getTag(ResourceIds2.groupIdTag)!=null) {
                    groupCategory = (ContentPatterns.GroupCategory) v.getTag(ResourceIds2.groupIdTag);
                }

                // The category comes from the button's groupIdTag, set in onBindViewHolder.
                if (groupActionListener != null && groupCategory != null) {
                    groupActionListener.onItemLongClick(new Gson().fromJson(removedGroup.toString(), PartitionMainModel.class), position, groupCategory,null);
                }
            }
        }   catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Same outcome handling as onJoinResponse, but the label is on the button itself and removal
     * goes through removeGroupAfterJoinDelayed.
     */
    private void onJoinResponseFromList(String cacheKey, int position, View v, JSONObject response) {
        try {
            if (response.getJSONObject(cacheKey).has("result") && response.getJSONObject(cacheKey).getString("result").equalsIgnoreCase("success")) {
                groups.getJSONObject(position).put("isJoined", true);
                groups.getJSONObject(position).getString("id");

                // The 300 ms delay lets the changed label show before the row is removed from the
                // array.
                new Handler().postDelayed(() -> removeGroupAfterJoinDelayed(position, v), 300);

                JSONObject j = AppUtils.findPartitionById2(groups.getJSONObject(position).getString("id"));
                if(j!=null){
                    j.put("isJoined","true");
                    j.put("isUserGroup","true");
                    AppUtils.updatePartition(j);
                }
            } else {
                ((CustomTextView)v).setText(new AppUtils().localizeModuleNames(context, StringIds.joinLabel));
                // Shows the server's "reason" if present, else the localized default error
                // message.
                UiHelper.showShortToast(response.getJSONObject(cacheKey).optString("reason", new AppUtils().localizeModuleNames(context, StringIds.defaultErrorMessage)));
            }
            // Runs immediately, before the delayed removal, so the row is rebound with isJoined
            // set to true.
            notifyItemChanged(position);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Holds the views of one card; cardView and dividerView are only set for ACTIVE_GROUPS,
     * relativeLayout and joinLayout only for other categories, so the rest stay null.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        RelativeLayout relativeLayout;
        CircularImageView logoImage;
        CustomTextView logoText, nameText, countText, joinButton;
        View dividerView;
        LinearLayout joinLayout;

        /**
         * The root view is chosen by the outer adapter's category and the divider or join layout
         * by the argument; onCreateViewHolder passes the same value to both.
         */
        public GroupViewHolder(View itemView, ContentPatterns.GroupCategory groupCategory) {
            super(itemView);
            try {
                if (groupType.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)) {
                    cardView = itemView.findViewById(ResourceIds2.groupRootView);
                } else {
                    relativeLayout = itemView.findViewById(ResourceIds2.groupRootView);
                }

                // These ids are looked up in every layout; if one is absent the field is null.
                logoImage = itemView.findViewById(ResourceIds2.groupLogoImage);
                logoText = itemView.findViewById(ResourceIds2.groupLogoText);
                nameText = itemView.findViewById(ResourceIds2.groupNameText);
                countText = itemView.findViewById(ResourceIds2.groupCountText);
                joinButton = itemView.findViewById(ResourceIds2.groupJoinButton);


                // ACTIVE_GROUPS cards have a divider and tap the button directly; the others wrap
                // the button in a clickable layout.
                if (groupCategory.equals(ContentPatterns.GroupCategory.ACTIVE_GROUPS)) {
                    dividerView = itemView.findViewById(ResourceIds2.groupDivider);
                } else {
                    joinLayout = itemView.findViewById(ResourceIds2.groupJoinLayout);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        /**
         * Each setter stores a value under its own resource key, so several values can share one
         * view without overwriting the plain tag.
         */
        public void setGroupIdTag(View view, Object groupId) {
            try {
                view.setTag(ResourceIds2.groupIdTag,groupId);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        /**
         * Stores whatever object is passed; onBindViewHolder passes the logo view here.
         */
        public void setPositionTag(View view, Object position) {
            try {
                view.setTag(ResourceIds2.positionTag,position);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        /**
         * onBindViewHolder passes the group category here, and joinClickListener reads it back as
         * one.
         */
        public void setViewTag(View view, Object itemView) {
            try {
                view.setTag(ResourceIds2.viewTag,itemView);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        /**
         * Stores the group's JSON string, later parsed by joinClickListener.
         */
        public void setDataTag(View view, Object data) {
            try {
                view.setTag(ResourceIds2.dataTag,data);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        /**
         * The parameters fill the tag keys in order: the second argument goes under groupIdTag,
         * the third under positionTag, the fourth under viewTag and the fifth under dataTag.
         * onBindViewHolder passes position, logo view, category and JSON in that order.
         */
        public void bindTags(View view, Object groupId, Object position, Object itemView, Object data) {
            try {
                 setGroupIdTag(view, groupId);
                 setPositionTag(view, position);
                 setViewTag(view, itemView);
                 setDataTag(view, data);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }



    /**
     * Returns the array read by loadGroupColors, or null if that failed.
     */
    public int[] getGroupColors() {
        return groupColors;
    }

    /**
     * Wraps the position into the palette; with 10 colours, position 13 picks index 3. A negative
     * position, a null palette or an empty one falls back to the elephant colour.
     */
    public int getColorForIndex(Context context, int position) {
        try {
            if (position > -1) {
                return getGroupColors()[position % getGroupColors().length];
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Also reached when the modulo or array access throws, since the catch only logs.
        return context.getResources().getColor(ColorIds.elephant);
    }


    /**
     * Reads the palette through the application instance, not the context passed to the
     * constructor.
     */
    public void loadGroupColors() {
        try {
            groupColors = AppController.getInstance().getResources().getIntArray(ArrayIds.groupColorsArray);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Only swaps the reference; no change is announced, so the list shows the new data only after
     * a notify call or a rebind.
     */
    public void setGroups(JSONArray groupList) {
        this.groups = groupList;
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return groups != null ? groups.length() : 0;
    }
}
