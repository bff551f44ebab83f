/*
 * Shows a scrollable list of people for the list kind named by the "action_type" argument. Some
 * kinds are fetched page by page from the server and others are parsed from a JSON array passed in
 * the arguments. onActivityCreated sets up the RecyclerView and picks a title. It then either
 * builds a request URL and calls loadMembers, or fills members and calls refreshList directly. The
 * loadMembers callback pulls users out of the response, prepares the next-page URL and hands off
 * to refreshList, which creates or updates the adapter or shows an empty state. The scroll
 * listener pages further when the last row is visible, and closeFragment notifies the host and
 * removes the fragment.
 */
package app.comments2;

import app.decor.NinePatchItemDecoration;

import app.util.TypefaceCache;
import app.util.UiHelper;
import app.util.ExceptionLogger;
import app.util.AppUtils;
import app.util.NetworkUtils;

import android.app.Activity;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard2.GroupsListFragment;

import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.townhall.TownhallDetailActivity;
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.LayoutRes;
import app.res.ResourceIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResourceIds2;

import adapter.UserListAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;

import callbacks.MembersListener;
import app.listeners.ResponseCallback2;

public class MembersFragment extends Fragment {
    LinearLayout contentLayout;
    CustomTextView emptyText;
    View emptyView;
    UserListAdapter adapter;
    ImageView backButton;
    RecyclerView recyclerView;
    TextView titleView;
    String actionType;
    /**
     * Set in onAttach only when the host activity is ProfileDetailActivity; it is handed to the
     * adapter only when the adapter is first created in refreshList.
     */
    MembersListener listener;
    /**
     * URL of the next request; after each successful page it is rebuilt from baseUrl with a
     * startLmt parameter.
     */
    String requestUrl = "";
    /**
     * First-page URL kept unchanged, so the startLmt parameter is appended to a clean copy each
     * time instead of piling up on requestUrl.
     */
    String baseUrl = "";
    /**
     * Tag passed to ApiClient.requestWithTag; for blogLikedMembers it is "streamLikedMembers"
     * rather than the action type itself.
     */
    String requestAction = "";
    /**
     * Created in onActivityCreated; the scroll listener reads item counts from it, so it must
     * exist before any scroll event is handled.
     */
    private CustomLinearLayoutManager layoutManager;
    ImageView headerIcon;
    /**
     * Current list data; depending on the response key it is replaced by a page or appended to.
     */
    JSONArray members;
    /**
     * The nested object of the last response that matched a known key.
     */
    JSONObject responseData = new JSONObject();
    /**
     * True while further server pages may exist; loadMembers does nothing except hide the loading
     * layout when it is false.
     */
    boolean hasMore = false;
    /**
     * Despite its name, this is true when a new page may be requested: loadMembers clears it when
     * a request starts and refreshList sets it again only after showing a non-empty list.
     */
    boolean isLoading = false;
    final ApiClient apiClient = new ApiClient();
    // Loads the next page once the last item of the list is reached.
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Nothing is done per scroll delta; paging is checked only when the scroll state changes.
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                // Every scroll state change while offline shows the no-network toast, even when no
                // page would have been requested.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // The bottom is reached when the last visible position is the final index,
                    // e.g. 20 items (positions 0 to 19) with position 19 visible.
                    if (layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition()) {
                        // Requires both flags, so a request already in flight (isLoading false) or
                        // an exhausted list (hasMore false) blocks a duplicate load.
                        if (hasMore && isLoading) {
                            // The footer row is shown while the next page loads; refreshList hides
                            // it again when that page arrives with data.
                            adapter.setShowFooter(true);
                            adapter.notifyDataSetChanged();
                            loadMembers();
                        }
                    }
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network_message));
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Failure to inflate is logged and null is returned, so the fragment then has no view.
            View contentView = inflater.inflate(LayoutRes.fragment_members, container, false);
            // View lookups are in an inner try, so a failure here still returns the inflated view
            // but leaves later fields null.
            try {
                backButton = contentView.findViewById(ResourceIds2.back_button);
                contentLayout = contentView.findViewById(ResourceIds2.loading_layout);
                titleView = contentView.findViewById(ResourceIds2.title_text);
                emptyView = contentView.findViewById(ResourceIds2.empty_view);
                emptyText = contentView.findViewById(ResourceIds2.empty_text);
                headerIcon = contentView.findViewById(ResourceIds2.header_icon);
                // The header icon is hidden for every list kind.
                headerIcon.setVisibility(View.GONE);
                recyclerView = contentView.findViewById(ResourceIds2.members_list);
                // The title font name is itself a localized string resource, resolved before the
                // typeface is loaded.
                titleView.setTypeface(TypefaceCache.loadTypeface(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.title_font_name)));
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return contentView;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    private void onBackClicked(View view) {
        // The clicked view is not used; every back click closes the fragment.
        try {
            closeFragment();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Starts from an empty array so the appending response branches and the emptiness
            // checks in refreshList have something to work on.
            members = new JSONArray();
            // Shows the loading layout until refreshList or a loadMembers exit path hides it.
            contentLayout.setVisibility(View.VISIBLE);
            recyclerView.addOnScrollListener(scrollListener);
            layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new NinePatchItemDecoration((NinePatchDrawable) ContextCompat.getDrawable(getContext(), DrawableIds.list_divider)));

            // A missing arguments bundle throws here, and the outer catch skips all remaining
            // setup, including the back button listener.
            actionType = getArguments().getString("action_type");
            // The "title" argument is only a default; most branches below overwrite it.
            if (getArguments().keySet().contains("title")) {
                titleView.setText(getArguments().getString("title"));
            } else {
                titleView.setText("");
            }
            // The branches below are checked in order and the first match wins; server-backed
            // kinds set requestUrl, baseUrl, requestAction and hasMore before calling loadMembers,
            // while local kinds parse an argument and call refreshList.
            if (actionType != null && (actionType.equals("userFollowers") || actionType.equals("userFollowings"))) {
                titleView.setText(actionType.equals("userFollowers") ? new AppUtils().localizeModuleNames(requireContext(), ResourceIds.followers_title) : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.followings_title));
                String streamId = getArguments().getString("streamId");
                Bundle apiProps = new Bundle();
                // Every server request is scoped by the current user's id as "scopeID".
                apiProps.putString("scopeID", AppController.getInstance().getCurrentUserId());
                apiProps.putString("userId", streamId);
                // Both follower kinds use the "streamId" argument as the user whose followers or
                // followings are listed.
                if (actionType.equals("userFollowers")) {
                    requestUrl = ApiUrls.instance.userFollowersUrl(apiProps);
                } else {
                    requestUrl = ApiUrls.instance.userFollowingsUrl(apiProps);
                }
                requestAction = actionType;
                baseUrl = requestUrl;
                hasMore = true;
                loadMembers();
            } else if (actionType != null && (actionType.equalsIgnoreCase("streamLikedMembers") ||
                    actionType.equalsIgnoreCase("upVotedMembers") || actionType.equalsIgnoreCase("downVotedMembers"))) {
                // Votes and likes share one URL builder; only the title differs between the vote
                // kinds and the plain like kind.
                if (actionType.equalsIgnoreCase("upVotedMembers") || actionType.equalsIgnoreCase("downVotedMembers")) {
                    titleView.setText(ResourceIds.votes_title);
                } else {
                    titleView.setText(ResourceIds.likes_title);
                }
                String streamId = getArguments().getString("streamId");
                Bundle apiProps = new Bundle();
                apiProps.putString("scopeID", AppController.getInstance().getCurrentUserId());
                apiProps.putString("streamId", streamId);
                requestUrl = ApiUrls.instance.streamLikedMembersUrl(apiProps);
                baseUrl = requestUrl;
                requestAction = actionType;
                hasMore = true;
                loadMembers();
            } else if (actionType != null && actionType.equalsIgnoreCase("commentLikedMembers")) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.likes_title));
                String streamId = getArguments().getString("streamId");
                Bundle apiProps = new Bundle();
                apiProps.putString("scopeID", AppController.getInstance().getCurrentUserId());
                // The "streamId" argument carries the comment id for this kind.
                apiProps.putString("commentId", streamId);
                requestUrl = ApiUrls.instance.commentLikedMembersUrl(apiProps);
                baseUrl = requestUrl;
                requestAction = actionType;
                hasMore = true;
                loadMembers();
            } else if (actionType != null && (actionType.equalsIgnoreCase("streamMembers") || actionType.equalsIgnoreCase("eventInvitees"))) {
                try {
                    // Unlike other branches, a non-empty "title" argument is kept and the default
                    // members title is used only when it is empty.
                    if (titleView.getText().toString().length() == 0)
                        titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.members_title));

                    String streamId = getArguments().getString("streamId");
                    Bundle apiProps = new Bundle();
                    apiProps.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    apiProps.putString("streamId", streamId);
                    if (actionType.equalsIgnoreCase("streamMembers")) {
                        // Only stream members ask for user details; event invitees are requested
                        // without that flag.
                        apiProps.putBoolean("showUserDetails", true);
                        requestUrl = ApiUrls.instance.streamMembersUrl(apiProps);
                    } else
                        requestUrl = ApiUrls.instance.eventInviteesUrl(apiProps);
                    baseUrl = requestUrl;
                    requestAction = actionType;
                    hasMore = true;
                    loadMembers();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("badgemembers")) {
                try {
                    titleView.setText(ResourceIds.badge_members_title);
                    hasMore = false;
                    // Badge members come from the "badgemembersList" argument and need no server
                    // request, so hasMore stays false.
                    String membersStr = getArguments().getString("badgemembersList", "");
                    // Only a non-empty string that starts with "[" and ends with "]" is parsed;
                    // otherwise refreshList is not called and no list appears.
                    if (!TextUtils.isEmpty(membersStr) && membersStr.startsWith("[") && membersStr.endsWith("]")) {
                        members = new JSONArray(membersStr);
                        refreshList();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("commentPrivateMembers")) {
                try {
                    titleView.setText(ResourceIds.members_title);
                    hasMore = false;
                    // Same rule as the badge list, read from the "commentPrivateMembers" argument.
                    String membersStr = getArguments().getString("commentPrivateMembers", "");
                    if (!TextUtils.isEmpty(membersStr) && membersStr.startsWith("[") && membersStr.endsWith("]")) {
                        members = new JSONArray(membersStr);
                        refreshList();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("groupMembers")) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.group_members_title));
                // The id here comes from "partitionstreamId" and is sent as "partitionId", unlike
                // the other branches that use "streamId".
                String streamId = getArguments().getString("partitionstreamId");
                Bundle apiProps = new Bundle();
                apiProps.putString("scopeID", AppController.getInstance().getCurrentUserId());
                apiProps.putString("partitionId", streamId);
                requestUrl = ApiUrls.instance.groupMembersUrl(apiProps);
                baseUrl = requestUrl;
                requestAction = "groupMembers";
                hasMore = true;
                loadMembers();
            } else if (actionType != null && actionType.equalsIgnoreCase("blogLikedMembers")) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.likes_title));
                String streamId = getArguments().getString("streamId");
                Bundle apiProps = new Bundle();
                apiProps.putString("scopeID", AppController.getInstance().getCurrentUserId());
                apiProps.putString("streamId", streamId);
                // Blog likes reuse the stream-likes URL with user details turned on.
                apiProps.putBoolean("showUserDetails", true);
                requestUrl = ApiUrls.instance.streamLikedMembersUrl(apiProps);
                baseUrl = new String(requestUrl);
                // The tag is "streamLikedMembers", not "blogLikedMembers".
                requestAction = "streamLikedMembers";
                hasMore = true;
                loadMembers();
            } else if (actionType != null && (actionType.equalsIgnoreCase("invitees") || actionType.equalsIgnoreCase("Invited Members"))) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.invitees_title));
                try {
                    // For this and the following local kinds, the JSON array is stored under the
                    // action type itself as the argument key, e.g. "attendees" maps to its own
                    // array string.
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("Administrators")) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.administrators_title));
                try {
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase(new AppUtils().localizeModuleNames(getContext(), ResourceIds.members_list_label))) {
                titleView.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.members_list_label));
                try {
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("attendees")) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.attendees_title));
                try {
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("participants")) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.participants_title));
                try {
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("follow")) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.follow_title));
                try {
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && (actionType.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.titled_list_label)) || actionType.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.titled_list_label_alt)))) {
                try {
                    // The action type itself becomes the title, since it already matches one of
                    // the localized labels.
                    titleView.setText(actionType);
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("Group Members")) {
                try {
                    titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.group_members_title));
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("groupAdminList")) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.group_admins_title));
                try {
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("votedMembers")) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.voted_members_title));
                try {
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (actionType != null && actionType.startsWith("STATUS_FOR")) {
                // The prefix test is case sensitive, while the four exact kinds are matched
                // ignoring case; any other STATUS_FOR value keeps the title chosen earlier.
                if (actionType.equalsIgnoreCase("STATUS_FOR_ADDED_MEMBER")) {
                    titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.added_members_title));
                } else if (actionType.equalsIgnoreCase("STATUS_FOR_JOINED_MEMBER")) {
                    titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.joined_members_title));
                } else if (actionType.equalsIgnoreCase("STATUS_FOR_MEMBER_REMOVED")) {
                    titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.removed_members_title));
                } else if (actionType.equalsIgnoreCase("STATUS_FOR_MEMBER_LEFT")) {
                    titleView.setText(ResourceIds.left_members_title);
                }
                try {
                    // Every STATUS_FOR kind reads its array from the argument named by the full
                    // action type.
                    members = new JSONArray(getArguments().getString(actionType));
                    refreshList();
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            // Wired last, so an exception in any earlier step leaves the back button without a
            // listener.
            backButton.setOnClickListener(v -> onBackClicked(v));

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            // Only this host is used as the follow listener; other activities leave listener null.
            if (activity instanceof ProfileDetailActivity) {
                this.listener = (ProfileDetailActivity) activity;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    // Shows the loaded members, or the empty state for follower lists.
    public void refreshList() {
        try {
            // Both the loading layout and the empty view start hidden; the branches below decide
            // what to show again.
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            // A null or empty array falls through to the empty-state handling.
            if (members != null && members.length() > 0) {
                // The first non-empty result creates the adapter and attaches it; later results
                // reuse that adapter.
                if (adapter == null) {
                    adapter = new UserListAdapter(members, getActivity(), null, false);
                    if (listener != null) {
                        adapter.setFollowListener(listener);
                    }

                    recyclerView.setAdapter(adapter);
                } else {
                    // Hides the footer row turned on by the scroll listener while the page loaded.
                    adapter.setShowFooter(false);
                    adapter.updateData(members, false);
                    adapter.notifyDataSetChanged();
                }
                // Re-enables scroll paging only after data is on screen; an empty result leaves it
                // false, so scrolling triggers no further loads.
                isLoading = true;
            } else {
                // With no action type nothing is shown at all, neither list nor empty view.
                if (actionType != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    if (actionType.equalsIgnoreCase("userFollowings")) {
                        // The "isUserProfile" argument switches to wording for the viewer's own
                        // profile; when it is missing or false the generic wording is used.
                        if (getArguments() != null && getArguments().containsKey("isUserProfile") && getArguments().getBoolean("isUserProfile")) {
                            emptyText.setText(getText(ResourceIds.no_followings_own_profile));
                        } else {
                            emptyText.setText(getText(ResourceIds.no_followings));
                        }
                    } else if (actionType.equalsIgnoreCase("userFollowers")) {
                        if (getArguments() != null && getArguments().containsKey("isUserProfile") && getArguments().getBoolean("isUserProfile")) {
                            emptyText.setText(getText(ResourceIds.no_followers_own_profile));
                        } else {
                            emptyText.setText(getText(ResourceIds.no_followers));
                        }
                    } else {
                        // Only follower and following lists have an empty message; every other
                        // kind hides the empty view again.
                        emptyView.setVisibility(View.GONE);
                    }
                }

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Requests one page from requestUrl and, on success, merges it into members and sets up the
     * next page. The follow-up URL and hasMore depend on the response's "startLmt". Before the
     * next call, the scroll listener needs hasMore true and isLoading set back by refreshList.
     */
    public void loadMembers() {
        try {
            if (hasMore) {
                // Cleared before the request so the scroll listener cannot start a second load
                // while this one is pending.
                isLoading = false;
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // The callback runs after the request completes and touches views and
                    // requireContext, so the fragment needs to be attached then.
                    ResponseCallback2 responseCallback2 = new ResponseCallback2() {
                        @Override
                        public void onError(String error) {
                            try {
                                contentLayout.setVisibility(View.GONE);
                                // Any error, not only a network failure, shows the no-network
                                // toast.
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network_message));
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }

                        @Override
                        public void onSuccess(JSONObject data) {
                            try {
                                contentLayout.setVisibility(View.GONE);
                                // The response is matched by its top-level key in this order, and
                                // only the first present key is used; an unknown key leaves
                                // members unchanged.
                                if (data.has("streamLikedMembers")) {
                                    responseData = data.getJSONObject("streamLikedMembers");
                                    // For likes, followers and followings the page replaces
                                    // members instead of appending to it.
                                    members = responseData.getJSONArray("usersDetails");
                                } else if (data.has("commentLikedMembers")) {
                                    responseData = data.getJSONObject("commentLikedMembers");
                                    members = responseData.getJSONArray("usersDetails");
                                } else if (data.has("streamMembers")) {
                                    responseData = data.getJSONObject("streamMembers");
                                    // Stream members are rebuilt from scratch on each response.
                                    members = new JSONArray();
                                    if (responseData.has("usersDetails")) {
                                        for (int i = 0; i < responseData.getJSONArray("usersDetails").length(); i++) {
                                            // Entries whose "id" equals the current user's display
                                            // name, ignoring case, are left out; each entry needs
                                            // a string "id" or getString throws and the whole
                                            // response is dropped.
                                            if (!responseData.getJSONArray("usersDetails").getJSONObject(i).getString("id").equalsIgnoreCase(AppUtils.getCurrentUserDisplayName())) {
                                                members.put(responseData.getJSONArray("usersDetails").getJSONObject(i));
                                            }
                                        }
                                    }

                                    if (responseData.has("partitions")) {
                                        for (int i = 0; i < responseData.getJSONArray("partitions").length(); i++) {
                                            // Each partition object is flagged with "isPartition"
                                            // true before being added, so the adapter can tell it
                                            // from a user; put changes the object in the response
                                            // and returns it.
                                            members.put(responseData.getJSONArray("partitions").getJSONObject(i).put("isPartition", true));
                                        }
                                    }

                                } else if (data.has("eventInvitees")) {
                                    // Unlike stream members, members is not reset here, so invitee
                                    // entries are appended to whatever the array already holds.
                                    responseData = data.getJSONObject("eventInvitees");
                                    if (responseData.has("usersDetails")) {
                                        for (int i = 0; i < responseData.getJSONArray("usersDetails").length(); i++) {
                                            if (!responseData.getJSONArray("usersDetails").getJSONObject(i).getString("id").equalsIgnoreCase(AppUtils.getCurrentUserDisplayName())) {
                                                members.put(responseData.getJSONArray("usersDetails").getJSONObject(i));
                                            }
                                        }
                                    }
                                    if (responseData.has("partitions")) {
                                        for (int i = 0; i < responseData.getJSONArray("partitions").length(); i++) {
                                            members.put(responseData.getJSONArray("partitions").getJSONObject(i).put("isPartition", true));
                                        }
                                    }
                                } else if (data.has("groupMembers")) {
                                    responseData = data.getJSONObject("groupMembers");
                                    // Later pages are appended one by one; the first page's array
                                    // is used directly as members.
                                    if (members.length() > 0) {
                                        for (int i = 0; i < responseData.getJSONArray("usersDetails").length(); i++) {
                                            members.put(responseData.getJSONArray("usersDetails").getJSONObject(i));
                                        }
                                    } else {
                                        members = responseData.getJSONArray("usersDetails");
                                    }
                                } else if (data.has("getDirectoryUserDetails")) {
                                    responseData = data.getJSONObject("getDirectoryUserDetails");
                                    if (members.length() > 0) {
                                        for (int i = 0; i < responseData.getJSONArray("usersDetails").length(); i++) {
                                            members.put(responseData.getJSONArray("usersDetails").getJSONObject(i));
                                        }
                                    } else {
                                        members = responseData.getJSONArray("usersDetails");
                                    }
                                    // The next offset is computed locally as the new member count
                                    // plus one, e.g. 20 loaded gives startLmt 21, and an empty
                                    // list gives 0, which ends paging below.
                                    data.put("startLmt", members.length() == 0 ? 0 : members.length() + 1);

                                } else if (data.has("blogLikedMembers")) {
                                    responseData = data.getJSONObject("blogLikedMembers");
                                    members = responseData.getJSONArray("usersDetails");
                                } else if (data.has("userFollowers")) {
                                    responseData = data.getJSONObject("userFollowers");
                                    members = responseData.getJSONArray("usersDetails");
                                } else if (data.has("userFollowings")) {
                                    responseData = data.getJSONObject("userFollowings");
                                    members = responseData.getJSONArray("usersDetails");
                                }

                                // A positive "startLmt" means another page may exist; a missing or
                                // zero value stops paging.
                                if (data.has("startLmt") && data.getInt("startLmt") > 0) {
                                    // This looks at "usersDetails" on the outer response, not the
                                    // nested object; an empty array there stops paging, and
                                    // anything else, including its absence, keeps hasMore true.
                                    if (data.has("usersDetails") && data.getJSONArray("usersDetails").length() == 0) {
                                        hasMore = false;
                                    } else {
                                        hasMore = true;
                                    }
                                    // Rebuilt from baseUrl so only one startLmt parameter is
                                    // present, e.g. base URL plus "&startLmt=21".
                                    requestUrl = new String(baseUrl);
                                    requestUrl += "&startLmt=" + data.getInt("startLmt");
                                } else {
                                    // No offset means this was the last page, so the scroll
                                    // listener will not request again.
                                    hasMore = false;
                                }
                                // Runs for every parsed response, even when no known key matched,
                                // so the loading layout and footer are updated either way.
                                refreshList();

                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    };
                    // requestAction serves as the request tag, and requestUrl is whichever page
                    // URL was prepared last.
                    apiClient.requestWithTag(requireContext(), requestAction, requestUrl, responseCallback2);
                } else {
                    // Offline, the loading layout is hidden without a request or toast; hasMore
                    // stays as it was, so a later scroll can retry.
                    contentLayout.setVisibility(View.GONE);
                }
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * First lets the host undo its own state for this list, then removes the fragment itself, so
     * hosts must not remove it again in a way that conflicts with the transaction below.
     */
    public void closeFragment() {
        try {
            // Only the first matching host is notified: a ForumListFragment parent, then a
            // ProfileDetailActivity, GroupsListFragment, ConversationActivity or
            // TownhallDetailActivity; any other host gets no callback.
            if (getParentFragment() != null && getParentFragment() instanceof com.zoho.zohopulse.main.ForumListFragment) {
                ((com.zoho.zohopulse.main.ForumListFragment) getParentFragment()).dismissLikedList();
            } else if (getActivity() instanceof ProfileDetailActivity) {
                ((ProfileDetailActivity) getActivity()).removeLikedFragment();
            } else if (getParentFragment() instanceof GroupsListFragment) {
                ((GroupsListFragment) getParentFragment()).navigateBack();
            } else if (getActivity() instanceof ConversationActivity) {
                ((ConversationActivity) getActivity()).removeMembersFragment();
            } else if (getActivity() instanceof TownhallDetailActivity) {
                ((TownhallDetailActivity) getActivity()).removeMembersFragment();
            }
            // The removal runs for every host, after any host callback, and needs an attached
            // activity or it throws into the catch below.
            FragmentManager fragmentMan = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTx = fragmentMan.beginTransaction();
            // The animation ids are applied before remove so the removal is animated.
            FragmentTransaction transaction = fragmentTx.setCustomAnimations(DimenIds.enter_anim, DimenIds.exit_anim);
            transaction.remove(this);
            transaction.commit();
            // Also pops the top back-stack entry, which covers hosts that added this fragment with
            // addToBackStack.
            fragmentMan.popBackStack();
        } catch (Exception e) {
            // The nested try keeps a failure while logging from escaping the back-button handler.
            try {
                ExceptionLogger.logThrowable(e);
            } catch (Exception exception2) {
                ExceptionLogger.logThrowable(exception2);
            }
        }
    }

}
