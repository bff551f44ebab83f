/*
 * RecyclerView adapter that shows users and groups held as JSON objects, with an optional loading
 * row after the last entry. Rows are bound from users, and the filter searches allUsers;
 * updateData keeps the two apart, so filtering narrows what is shown without losing the full set.
 * Binding stores each row's id, name and JSON as view tags, and the click handlers read those tags
 * to open a profile or group screen. With no filterType, rows offer a follow toggle that changes
 * the list at once and is undone if the request fails. With filterType "unreadusers", rows offer a
 * remind button whose reply ReminderCallback handles.
 */
package adapter;

import app.decor.ReactionPopup;

import callbacks.MembersListener;
import app.listeners.ResponseCallback2;
import callbacks.ResponseListener;

import app.config.EditionChecks;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.DownloadCallback;
import app.network3.PulseApi;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.DimenUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Rows are bound from this array. updateData replaces it with a copy, while toggleFollow,
     * ReminderCallback and markAllNotified change its objects in place.
     */
    public JSONArray users;
    /**
     * The filter searches this array. Both constructors set it to the same instance as users, so
     * until updateData runs, changes to one show in the other.
     */
    public JSONArray allUsers;
    /**
     * Shared client for follow requests; sendRemindRequest builds its own client for each
     * reminder.
     */
    final ApiClient api = new ApiClient();
    /**
     * Package-private so ReminderCallback can read it. openProfile and openGroup cast it to
     * Activity after starting the new screen, and any exception from that cast is logged.
     */
    Context context;
    public MembersListener followListener;
    public boolean hideFollow;
    /**
     * An empty or null filterType puts rows in follow mode, and "unreadusers" shows the remind
     * button; streamId is sent with each remind request.
     */
    public String filterType, streamId;
    /**
     * Told after each filter pass whether the result is empty; only the first constructor sets it.
     */
    public ResponseListener resultListener;
    /**
     * Type of a normal row; the loading row uses type 1.
     */
    private static int VIEW_TYPE_USER = 0;
    
    /**
     * When true, the list gets one extra row past the end of users for the loading indicator.
     */
    private boolean showFooter = false;

    public UserListAdapter(JSONArray users, Context context, ResponseListener listener, boolean hideFollow) {
        this.resultListener = listener;
        this.users = users;
        this.allUsers = users;
        this.context = context;
        this.hideFollow = hideFollow;
        // getItemId returns the position, so the stable ids follow positions, not users.
        setHasStableIds(true);
    }

    public UserListAdapter(JSONArray users, Context context, String filterType, String streamId) {
        this.filterType = filterType;
        this.streamId = streamId;
        this.users = users;
        this.allUsers = users;
        this.context = context;
        setHasStableIds(true);
    }

    /**
     * Holder for the footer row, which only shows a progress bar.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(ResourceIds2.progressBarId);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // With 10 users and the footer on, getItemCount is 11, and position 10 is the only one of
        // the loading type.
        if (showFooter && position >= users.length()) {
            return 1; // VIEW_TYPE_LOADING
        }
        return VIEW_TYPE_USER;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than 0 inflates the loading layout.
        if (viewType == VIEW_TYPE_USER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.userListItemLayout, parent, false);
            return new UserViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.loadingItemLayout, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, @SuppressLint("RecyclerView") int position) {

        try {
            int viewType = getItemViewType(position);
            // The instanceof check stops a loading holder from being bound as a user row.
            // Otherwise the else branch casts it to a loading holder.
            if (viewType == VIEW_TYPE_USER && rawHolder instanceof UserViewHolder) {
                UserViewHolder holder = (UserViewHolder) rawHolder;
                JSONObject userObj = this.users.getJSONObject(position);
                // The id falls back to "zuid". If neither key exists, getString throws, and the
                // rest of the bind is skipped and logged.
                String id = userObj.has("id") ? userObj.getString("id") : userObj.getString("zuid");
                // Captured at bind time and passed to toggleFollow, where it picks the follow or
                // unfollow request and the sign of the count change.
                boolean isFollowing = userObj.has("isFollowing") && userObj.getBoolean("isFollowing");
                String name = userObj.has("name") ? userObj.getString("name") : "";
                String reactionType = userObj.has("reactionType") ? userObj.getString("reactionType") : "";

                // Store all data with each view component
                holder.nameView.setTag(ResourceIds2.tagUserIdKey,id);
                holder.nameView.setTag(ResourceIds2.tagUserNameKey,name);
                // The JSON object goes in as a tag, and the click handlers rebuild a copy from its
                // text, so they see the row's fields as they are at click time.
                holder.nameView.setTag(ResourceIds2.tagUserJsonKey,userObj);
                holder.avatarView.setTag(ResourceIds2.tagUserIdKey,id);
                holder.avatarView.setTag(ResourceIds2.tagUserNameKey,name);
                holder.avatarView.setTag(ResourceIds2.tagUserJsonKey,userObj);
                holder.container.setTag(ResourceIds2.tagUserIdKey,id);
                holder.container.setTag(ResourceIds2.tagUserNameKey,name);
                holder.container.setTag(ResourceIds2.tagUserJsonKey,userObj);
                // The organiser badge shows on rows whose own entry has `isOrganiser`.
                if(userObj.optBoolean("isOrganiser")){
                    holder.organiserBadge.setVisibility(View.VISIBLE);
                }else {
                    holder.organiserBadge.setVisibility(View.GONE);
                }

                // When either edition check passes, the type badge is hidden. Otherwise only types
                // "CL" and "RC" get a badge, each with its own icon.
                if (EditionChecks.isMmOrNmEdition() || EditionChecks.isClientSession(null)) {
                    holder.typeBadge.setVisibility(View.GONE);
                } else {
                    if (userObj.optString("type", "").equals("CL")) {
                        holder.typeBadge.setImageResource(DrawableIds.clBadgeIcon);
                        holder.typeBadge.setVisibility(View.VISIBLE);
                    } else if (userObj.optString("type", "").equals("RC")) {
                        holder.typeBadge.setImageResource(DrawableIds.rcBadgeIcon);
                        holder.typeBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.typeBadge.setVisibility(View.GONE);
                    }
                }
                // The handler reads the tags instead of local variables, so a recycled view acts
                // for whichever row last bound it. Partitions open a group screen with their type,
                // "GROUP" by default, and other rows open a profile.
                holder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String userId = v.getTag(ResourceIds2.tagUserIdKey).toString();
                            String userName = v.getTag(ResourceIds2.tagUserNameKey).toString();
                            JSONObject userObj = new JSONObject(v.getTag(ResourceIds2.tagUserJsonKey).toString());

                            if (userObj.optBoolean("isPartition")) {
                                openGroup(userObj.optString("type", "GROUP"),
                                        userId,
                                        userName);
                            } else {
                                openProfile(userId,userName);
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });

                // The avatar shares the name and container logic through onTagClick.
                holder.avatarView.setOnClickListener(v -> onTagClick(v));

                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String userId = v.getTag(ResourceIds2.tagUserIdKey).toString();
                            String userName = v.getTag(ResourceIds2.tagUserNameKey).toString();
                            JSONObject userObj = new JSONObject(v.getTag(ResourceIds2.tagUserJsonKey).toString());

                            if (userObj.optBoolean("isPartition")) {
                                openGroup(userObj.optString("type", "GROUP"),
                                        userId,
                                        userName);
                            } else {
                                openProfile(userId,userName);
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });

                // The reaction icon shows only when the data policy is accepted and the reaction
                // type is set and is neither "UPVOTE" nor "DOWNVOTE".
                if (AppController.isDataPolicyAccepted && !TextUtils.isEmpty(reactionType) &&
                        !reactionType.equals("UPVOTE")&&
                        !reactionType.equals("DOWNVOTE"))
                {
                    holder.reactionIcon.setVisibility(View.VISIBLE);
                    ReactionPopup.setReactionIcon(holder.reactionIcon, reactionType,  context, 0);
                }else{
                    holder.reactionIcon.setVisibility(View.GONE);
                }

                int placeholderImg = DrawableIds.defaultAvatar;
                String url;

                // Resetting to the default avatar before the async load keeps a recycled view from
                // showing the previous row's picture.
                holder.avatarView.setImageResource(DrawableIds.defaultAvatar);
                holder.nameView.setText(name);
                // setTag without a key uses the view's plain tag slot, so the keyed tags the click
                // handlers read are left intact.
                holder.nameView.setTag(position);
                // If it's a group/stream
                if (this.users.getJSONObject(position).optBoolean("isPartition")) {
                    url = AppUtils.getPartitionInfo(id);
                    placeholderImg = DrawableIds.defaultGroupIcon;
                } else {
                    if (this.users.getJSONObject(position).optBoolean("hasCustomImg", false)) {
                        url = AppUtils.getStoredValue(this.users.getJSONObject(position).optString("zuid"));
                    } else {
                        url = AppUtils.getThumbnailUrl2(this.users.getJSONObject(position).optString("zuid"));
                    }

                }
                int finalPlaceholderImg = placeholderImg;
                try {
                    // Visibility is reset each bind because a failed load for an earlier row may
                    // have hidden the avatar and shown initials.
                    holder.avatarView.setVisibility(View.VISIBLE);
                    holder.initialsView.setVisibility(View.GONE);
                    PulseApi.loadImageOrResourceNoRetry(url, holder.avatarView,
                            finalPlaceholderImg, finalPlaceholderImg, false,
                            new DownloadCallback() {
                                @Override
                                public void onSuccess() {
                                    // no-op
                                }

                                @Override
                                public void onFailure() {
                                    try {
                                        // Only partitions fall back to initials, and the row is
                                        // looked up by the holder's position when the load fails.
                                        // Any exception from that lookup is logged.
                                        if (users.getJSONObject(holder.getAdapterPosition()).optBoolean("isPartition")) {
                                            holder.avatarView.setVisibility(View.GONE);
                                            holder.initialsView.setVisibility(View.VISIBLE);
                                            holder.initialsView.setText(AppUtils.getInitials(name));
                                        }
                                    } catch (JSONException e) {
                                        ExceptionLogger.logThrowable(e);
                                    }
                                }
                            });
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }


            // Follow mode applies when filterType is empty; any other filterType hides the follow
            // button.
            if (TextUtils.isEmpty(filterType)) {
                    holder.remindButton.setVisibility(View.GONE);
                    if (this.users.getJSONObject(position).optBoolean("canFollow", false)) {
                        // The follow button is hidden when the id equals the current user's
                        // display-name value (case ignored), for partitions, and whenever
                        // hideFollow is set, even if "canFollow" is true.
                        if (AppUtils.getCurrentUserDisplayName().equalsIgnoreCase(id) ||
                                this.users.getJSONObject(position).optBoolean("isPartition", false)) {
                            holder.followButton.setVisibility(View.GONE);
                        } else {
                            if (hideFollow) {
                                holder.followButton.setVisibility(View.GONE);
                            } else
                                holder.followButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.followButton.setVisibility(View.GONE);
                    }
                    // A missing "isFollowing" shows the same icon as false.
                    if (this.users.getJSONObject(position).has("isFollowing")) {
                        if (this.users.getJSONObject(position).getBoolean("isFollowing")) {
                            holder.followButton.setImageResource(DrawableIds.followingIcon);
                        } else {
                            holder.followButton.setImageResource(DrawableIds.followIcon);
                        }
                    } else {
                        holder.followButton.setImageResource(DrawableIds.followIcon);
                    }

                    // The bind-time follow state goes to toggleFollow along with the holder, whose
                    // current position toggleFollow uses to find the row.
                    holder.followButton.setOnClickListener(v -> toggleFollow(holder,id,isFollowing,v));

                } else {
                    holder.followButton.setVisibility(View.GONE);
                    // Only "unreadusers" (case ignored) shows the remind button; other filter
                    // types hide both buttons.
                    if (filterType.equalsIgnoreCase("unreadusers")) {
                        holder.remindButton.setVisibility(View.VISIBLE);
                        if (this.users.getJSONObject(position).has("notified")) {
                            if (this.users.getJSONObject(position).optBoolean("notified", false)) {
                                // Clearing the listener stops an already reminded row from sending
                                // another reminder.
                                holder.remindButton.setOnClickListener(null);
                                holder.remindButton.setText(new AppUtils().localizeModuleNames(context, ResourceIds.remindedLabel));
                            } else {
                                holder.remindButton.setText(new AppUtils().localizeModuleNames(context, ResourceIds.remindLabel));
                                // The lambda captures the bind-time position, which
                                // sendRemindRequest uses to read the row's zuid.
                                holder.remindButton.setOnClickListener(v -> sendRemindRequest(position, holder, v));
                            }

                        } else {
                            holder.remindButton.setText(new AppUtils().localizeModuleNames(context, ResourceIds.remindLabel));
                            holder.remindButton.setOnClickListener(v -> sendRemindRequest(position, holder, v));
                        }

                    } else {
                        holder.remindButton.setVisibility(View.GONE);
                    }
                }

                // The read time shows only when the entry has "formattedReadTime".
                if (this.users.getJSONObject(position).has("formattedReadTime")) {
                    holder.readTimeView.setVisibility(View.VISIBLE);
                    holder.readTimeView.setText(this.users.getJSONObject(position).getString("formattedReadTime"));
                } else {
                    holder.readTimeView.setVisibility(View.GONE);
                }

            }else{
                // Reached for the footer position; the progress bar spins with no fixed value.
                LoadingViewHolder loadingHolder = (LoadingViewHolder) rawHolder;
                loadingHolder.progressBar.setIndeterminate(true);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Reads the same three tags as the name and container handlers: partitions open a group, other
     * rows open a profile, and a missing tag or bad JSON is logged.
     */
    private void onTagClick(View v) {
        try {
            String userId =  v.getTag(ResourceIds2.tagUserIdKey).toString();
            String userName = v.getTag(ResourceIds2.tagUserNameKey).toString();
            JSONObject userObj = new JSONObject(v.getTag(ResourceIds2.tagUserJsonKey).toString());

            if (userObj.optBoolean("isPartition")) {
                openGroup(userObj.optString("type", "GROUP"),
                        userId,
                        userName);
            } else {
                openProfile(userId, userName);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Flips `isFollowing` in the list first and redraws the row before any request is sent. The
     * follow count moves by 1 or -1 at the same time, and both are reverted if the request
     * reports an error. When offline, only a toast is shown.
     */
    private void toggleFollow(RecyclerView.ViewHolder holder, String id, boolean followStatus, View v){
        try {
            // When offline, the method returns before any state changes, so nothing needs undoing.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.noNetworkMessage));
                return;
            }

            // status becomes the new follow state: a stored true turns to false, and a stored
            // false or a missing key turns to true.
            boolean status = false;
            if (this.users.getJSONObject(holder.getAdapterPosition()).has("isFollowing")) {
                if (this.users.getJSONObject(holder.getAdapterPosition()).getBoolean("isFollowing")) {
                    status = false;
                    this.users.getJSONObject(holder.getAdapterPosition()).put("isFollowing", status);
                } else {
                    status = true;
                    this.users.getJSONObject(holder.getAdapterPosition()).put("isFollowing", true);
                }

            } else {
                status = true;
                this.users.getJSONObject(holder.getAdapterPosition()).put("isFollowing", true);
            }
            notifyItemChanged(holder.getAdapterPosition());
            String finalId = id;
            boolean finalStatus = status;

            // The object returned by findUserById is updated too, under the lowercase key
            // "isfollowing".
            AppUtils.findUserById(id).put("isfollowing", finalStatus);
            String sendUrl = "followUser";
            Bundle data = new Bundle();
            data.putString("scopeID", AppController.getInstance().cachedUserId);
            data.putString("userId", finalId);
            String url;
            // The request and the count change come from the bind-time followStatus. For example,
            // a row bound as not following sends the follow URL and reports +1.
            if (followStatus) {
                sendUrl = "unfollowUser";
                if (followListener != null) {
                    followListener.onFollowingCountChanged(-1);
                }
                url = ApiUrls.instance.unfollowUserUrl(data);

            } else {
                if (followListener != null) {
                    followListener.onFollowingCountChanged(1);
                }
                url = ApiUrls.instance.followUserUrl(data);
            }
            // On failure, every row whose "id" (or "zuid" if it has none) matches gets the
            // opposite of the new state, is redrawn, and the shared user object is restored. The
            // count change is undone too: an unfollow that reported -1 now reports +1.
            Runnable revert = () -> {
                try {
                    for (int m = 0; m < users.length(); m++) {
                        JSONObject u = users.getJSONObject(m);
                        if (finalId.equals(u.optString("id", u.optString("zuid")))) {
                            u.put("isFollowing", !finalStatus);
                            notifyItemChanged(m);
                        }
                    }
                    AppUtils.findUserById(finalId).put("isfollowing", !finalStatus);
                    if (followListener != null) {
                        followListener.onFollowingCountChanged(followStatus ? 1 : -1);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            };
            // The tag name ("followUser" or "unfollowUser") goes along with the URL, because the
            // reply is keyed by that name.
            sendFollowRequest(sendUrl, url, revert);


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * url is the request tag and requestUrl the endpoint. A successful reply shows a toast, and
     * onError runs onFailure; if the network is unavailable here, nothing is sent and onFailure is
     * not run.
     */
    private void sendFollowRequest(String url, String requestUrl, Runnable onFailure) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                ResponseCallback2 callback = new ResponseCallback2() {
                    @Override
                    public void onResponse(JSONObject r) {
                        try {
                            // A reply with neither key, or without "success", shows no toast and
                            // changes nothing.
                            if (r.has("followUser")
                                    && r.getJSONObject("followUser").optString("result", "").equals("success")) {
                                Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.followedMessage), Toast.LENGTH_SHORT).show();
                            } else if (r.has("unfollowUser")
                                    && r.getJSONObject("unfollowUser").optString("result", "").equals("success")) {
                                Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.unfollowedMessage), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        onFailure.run();
                    }
                };

                api.requestWithTag(context,url, requestUrl,callback);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the remind URL from the current user id, streamId and the row's zuid, then sends an
     * empty JSON body. ReminderCallback receives the reply for this holder; offline, only a toast
     * is shown.
     */
    private void sendRemindRequest(int position, RecyclerView.ViewHolder holder, View v) {
        try {

            final Bundle data = new Bundle();
            data.putString("scopeID", AppController.getInstance().getCurrentUserId());
            data.putString("streamId", streamId);
            data.putString("userId", this.users.getJSONObject(position).optString("zuid"));
            String actionUrl = ApiUrls.instance.remindMustReadUsersUrl(data);
            ApiClient api = new ApiClient();
            if (NetworkUtils.isNetworkAvailable(context)) {
                ReminderCallback callback = new ReminderCallback(this,holder);
                api.requestWithBody(context, "remindMustReadUsers", new JSONObject(), 1, actionUrl, callback);
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.noNetworkMessage));
            }
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * An id of "-1" opens nothing; otherwise the profile screen gets the id and name as extras.
     */
    private void openProfile(String id, String name) {
        try {
            if (id.equals("-1"))
                return;

            Intent profile = new Intent(context, ProfileDetailActivity.class);
            profile.putExtra("user_id", id);
            profile.putExtra("selectedPartitionName", name);
            context.startActivity(profile);
            ((Activity) context).overridePendingTransition(DimenIds.transitionAnim, DimenIds.transitionAnim);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // The footer adds one row, so a null users array gives 1 with the footer and 0 without
            // it.
            if (showFooter) {
                return (this.users != null ? this.users.length() : 0) + 1;
            }
            return this.users != null ? this.users.length() : 0;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes when filtering moves it.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                JSONArray filterList = new JSONArray();

                try {
                    if (charSequence != null && !charSequence.toString().isEmpty()) {
                        for (int m = 0; m < UserListAdapter.this.allUsers.length(); m++) {
                            if (charSequence.toString().equalsIgnoreCase(UserListAdapter.this.allUsers.getJSONObject(m).optString("name", ""))
                                    || UserListAdapter.this.allUsers.getJSONObject(m).optString("name", "").toLowerCase().contains(charSequence.toString().toLowerCase())
                                    || charSequence.toString().equalsIgnoreCase(UserListAdapter.this.allUsers.getJSONObject(m).optString("emailId", ""))
                                    || UserListAdapter.this.allUsers.getJSONObject(m).optString("emailId", "").toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.put(UserListAdapter.this.allUsers.getJSONObject(m));
                            }
                        }
                    } else {
                        filterList = new JSONArray(allUsers.toString());
                    }

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                FilterResults results = new FilterResults();

                results.count = filterList.length();
                results.values = filterList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // A JSONArray result is copied into users with isFiltered true, which leaves
                // allUsers intact. The list is then redrawn, and resultListener is told whether
                // the count is zero; any other result restores allUsers.
                if (filterResults != null && filterResults.values instanceof JSONArray) {

                    try {
                        UserListAdapter.this.updateData(new JSONArray(((JSONArray) filterResults.values).toString()), true);
                        UserListAdapter.this.notifyDataSetChanged();
                        JSONObject data = new JSONObject();
                        data.put("isEmpty", filterResults.count == 0);
                        resultListener.onResult(data);
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }

                } else {
                    updateData(allUsers, true);
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Starts the group screen with the id, name and activity type as extras. It then calls the
     * same transition animation on the context cast to Activity as openProfile does.
     */
    public void openGroup(String activityType, String partitionstreamId, String partitionName) {
        try {
            Intent intent = new Intent(context, GroupDetailTabActivity.class);
            intent.putExtra("partitionstreamId", partitionstreamId);
            intent.putExtra("partitionstream", partitionName);
            intent.putExtra("activity_type", activityType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(DimenIds.transitionAnim, DimenIds.transitionAnim);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }



    /**
     * Finds the row's views once per holder. The organiser badge gets a circular background with
     * fill and stroke colors and a 1dp stroke, and it starts hidden. Being an inner class, it uses
     * the adapter's context, and an exception is logged and leaves the later fields null.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView,nameView,readTimeView;
        ImageView avatarView, typeBadge, organiserBadge,reactionIcon,followButton;
        CustomTextView remindButton, initialsView;
        RelativeLayout container;
         UserViewHolder(View view) {
            super(view);
             try{
                 container=view.findViewById(ResourceIds2.containerId);
                 headerView=view.findViewById(ResourceIds2.headerViewId);
                 readTimeView=view.findViewById(ResourceIds2.readTimeViewId);
                 nameView=view.findViewById(ResourceIds2.nameViewId);
                 avatarView=view.findViewById(ResourceIds2.avatarViewId);
                 typeBadge=view.findViewById(ResourceIds2.typeBadgeId);
                 initialsView=view.findViewById(ResourceIds2.initialsViewId);
                 organiserBadge=view.findViewById(ResourceIds2.organiserBadgeId);
                 organiserBadge.setBackground(AppUtils.createShapeDrawable(
                         "circle",
                         0,
                         AppUtils.getColorHex(context, ResIdsGroupD.fillColorRes),
                         AppUtils.getColorHex(context, ResIdsGroupD.strokeColorRes),
                         DimenUtils.dpToPx(context,1)
                 ));
                 organiserBadge.setVisibility(View.GONE);
                 reactionIcon=view.findViewById(ResourceIds2.reactionIconId);
                 followButton=view.findViewById(ResourceIds2.followButtonId);
                 remindButton=view.findViewById(ResourceIds2.remindButtonId);
             }catch (Exception e){
                 ExceptionLogger.logThrowable(e);
             }

        }
    }


    /**
     * The listener gets +1 or -1 whenever a follow toggles, and the reverse when the request
     * fails.
     */
    public void setFollowListener(final MembersListener listener) {
        this.followListener = listener;
    }

    /**
     * users always becomes a fresh copy of newData, and allUsers changes only when isFiltered is
     * false, so filter results never replace the full set. It does not notify; callers redraw
     * themselves, as publishResults does.
     */
    public void updateData(JSONArray newData, boolean isFiltered) {
        try {
            this.users = new JSONArray(newData.toString());
            if (!isFiltered) {
                this.allUsers = new JSONArray(newData.toString());
            }
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Only sets the flag; the caller must notify the adapter for the extra row to appear or go.
     */
    public void setShowFooter(boolean show) {
        this.showFooter = show;
    }

    /**
     * Sets "notified" on every shown row, so each remind button switches to its reminded label
     * without a listener. A null or empty list causes no change and no redraw.
     */
    public void markAllNotified() {
        if (this.users != null && this.users.length() > 0) {
            for (int m = 0; m < this.users.length(); m++) {
                try {
                    this.users.getJSONObject(m).put("notified", true);
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            notifyDataSetChanged();
        }
    }
}
