/*
 * Shows the More screen: a header with the user's avatar and email, and one RecyclerView that
 * switches between a list of menu apps and a list of portal entries. refreshData drives each load.
 * It reads the menu apps from preferences, turns the stored portals JSON into PartitionModel items
 * through parseItems, buildItems and addNavigationItems, hands both lists to their adapters and
 * then loads the avatar. The expanded flag picks which adapter is shown, and tapping the header
 * flips it. Every view access goes through binding, so these methods need onCreateView to have run
 * first; onViewCreated starts the first load.
 */
package app.dashboard2;

import app.portal.PortalScopeStore;

import app.config.EditionChecks;

import app.moremenu.MoreMenuAdapter;

import app.databinding.MemberListBinding;

import app.res.ColorIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.SizeIds;
import app.res.ViewIds;

import app.network3.PulseApi;

import app.util.AppPrefsStore;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.FeatureFlags;
import app.util.JsonUtils;

import adapter.PortalDrawerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.WidgetsActivity;
import com.zoho.zohopulse.main.login.AccountListingScreen;
import com.zoho.zohopulse.main.login.AccountStore;
import com.zoho.zohopulse.main.model.PartitionModel;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings({"CallToPrintStackTrace", "NullableProblems"})
public final class MoreFragment extends Fragment {

    public static final Companion Companion = new Companion(null);
    // Stability flags emitted for the Compose compiler
    public static final int $stable = 8;

    // Menu apps from AppPrefsStore, replaced on each refreshData and handed to MoreMenuAdapter by
    // setupRecycler.
    private ArrayList defaultItems = new ArrayList();
    // Portal entries shown while expanded. parseItems replaces this with a fresh copy on each
    // load, and it becomes null if that copy fails, so readers check for null.
    private ArrayList notificationItems = new ArrayList();
    private MoreMenuAdapter defaultAdapter;
    private PortalDrawerAdapter notificationAdapter;
    // expanded chooses the portal list over the menu apps and survives refreshes; defaultAdded
    // lets addNavigationItems add its section header only once per loadCachedItems pass.
    private boolean expanded, defaultAdded;
    private MemberListBinding binding;

    // Passed to setVisibility, where it equals View.GONE; 0 in parseItems means visible.
    private static final int GONE_VISIBILITY = 8;

    @SuppressWarnings("unused")
    public MoreFragment() {
    }

    // Bound to leftLayout in bindListeners; a failure to open the profile is logged rather than
    // thrown.
    private View.OnClickListener itemClickListener = (View view) -> onProfileClick(MoreFragment.this, view);

    private static final void onProfileClick(MoreFragment it, View view) {
        Intrinsics.checkNotNullParameter(it, "this$0");
        try {
            it.openProfile();
        } catch (Exception e3) {
            ExceptionLogger.logThrowable(e3);
        }

    }

    // Shows one portal in the header: the filled home icon for the default portal, otherwise the
    // outline icon tinted with the icon colour, and the portal name parsed as HTML as the
    // subtitle. A null portal leaves the header untouched. A missing name throws JSONException,
    // which is logged after the icon has already changed.
    private void bindHeader(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                if (jsonObject.optBoolean("isDefault")) {
                    this.binding.closeButton.setImageResource(DrawableIds.iconHomeFilled);
                } else {
                    MemberListBinding memberListBinding = this.binding;

                    memberListBinding.closeButton.setImageResource(DrawableIds.iconHomeOutline);
                    AppUtils.setViewTint(memberListBinding.closeButton, AppUtils.getColorHex(requireContext(), ColorIds.colorIcon), null);
                }
                // The flags overload of Html.fromHtml exists only from API 24, so older releases
                // use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.binding.subtitleView.setText(Html.fromHtml(jsonObject.getString("name"), 63));

                } else {
                    this.binding.subtitleView.setText(Html.fromHtml(jsonObject.getString("name")));
                }
            }
        } catch (Exception e4) {
            ExceptionLogger.logThrowable(e4);
        }

    }

    // Footer tap handler; it uses the activity's fragment manager, so the account screen belongs
    // to the host activity rather than to this fragment.
    private static final void showAccountsDialog(MoreFragment it, View view) {
        Intrinsics.checkNotNullParameter(it, "this$0");
        new AccountListingScreen().show(it.requireActivity().getSupportFragmentManager(), "accounts");
    }

    // Header tap handler. It flips between the two lists only when there is at least one portal
    // entry, so with a null or empty list the tap does nothing, matching parseItems, which hides
    // the badge in that case.
    private static final void toggleNotifications(MoreFragment it, View view) {
        Intrinsics.checkNotNullParameter(it, "this$0");
        ArrayList arrayList = it.notificationItems;
        if (arrayList != null) {
            Intrinsics.checkNotNull(arrayList);
            if (arrayList.size() >= 1) {
                it.expanded = !it.expanded;
                it.switchAdapter();
            }
        }
    }

    // Returns a new list holding items plus the entries for one portal. items is deep-copied
    // through a Gson to JSON and back round trip, so the caller's list is never changed. The
    // portal whose id equals AppController's cachedUserId only fills the header; any other portal
    // is appended by addNavigationItems. With null items or a failed copy, the portal only goes to
    // bindHeader and null is returned. Because parseItems feeds each result back in, every later
    // call in that loop also returns null.
    private ArrayList buildItems(ArrayList items, JSONObject portal) {
        JsonUtils jsonUtils = JsonUtils.INSTANCE;
        Type type;
        ArrayList copy = null;
        if (items == null) {
            type = null;
        } else {
            try {
                JSONArray jSONArray = new JSONArray(new Gson().toJson(items));
                String string = jSONArray.toString();
                ItemListToken itemListToken = new ItemListToken();
                type = itemListToken.getType();
                copy = (ArrayList) new Gson().fromJson(string, type);
            } catch (Exception e2) {
                ExceptionLogger.logThrowable(e2);
            }
        }
        ArrayList result = copy;
        try {
            if (portal != null && copy != null) {
                // Example: with portals P1 and P2 where only P2's id equals cachedUserId, P1
                // becomes list entries and P2 only sets the header icon and subtitle.
                if (Intrinsics.areEqual(portal.getString("id"), AppController.getInstance().cachedUserId)) {
                    bindHeader(portal);
                } else {
                    result = addNavigationItems(copy, portal);
                }
            } else {
                bindHeader(portal);
            }
        } catch (Exception e2) {
            ExceptionLogger.logThrowable(e2);
            result = copy;
        }
        return result;
    }

    // Builds one list entry; title fills both title and name. If a setter throws, the error is
    // logged and the partly filled model is still returned.
    private final PartitionModel createItem(String title, String itemId, String notificationCount, int textColor, int textSize, boolean isPrivate) {
        PartitionModel partitionModel = new PartitionModel();
        try {
            partitionModel.setTitle(title);
            partitionModel.setName(title);
            partitionModel.setItemId(itemId);
            partitionModel.setTextColor(textColor);
            partitionModel.setTextSize(textSize);
            partitionModel.setNotificationCount(notificationCount);
            partitionModel.setPrivate(isPrivate);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return partitionModel;
    }

    // Chooses the stored custom image value or a thumbnail URL, both looked up by the user's
    // display name, and keeps it in AppController.currentLogoutAvatar. It then posts refreshHeader
    // to the UI thread because that method touches views. requireActivity throws when the fragment
    // is detached; that is logged and the header is not refreshed.
    private void loadAvatar() {
        try {
            if (AppUtils.hasCustomImage()) {
                AppController.currentLogoutAvatar = AppUtils.getStoredValue(AppUtils.getCurrentUserDisplayName());
            } else {
                AppController.currentLogoutAvatar = AppUtils.getThumbnailUrl2(AppUtils.getCurrentUserDisplayName());
            }
            requireActivity().runOnUiThread(() -> MoreFragment.refreshHeader(MoreFragment.this));
        } catch (Exception e3) {
            ExceptionLogger.logThrowable(e3);
        }
    }

    // Reads the shared avatar field rather than a parameter, so it shows whatever loadAvatar last
    // stored. The same placeholder drawable is passed for both fallback slots. The email becomes
    // the title only when it is not null.
    private static final void refreshHeader(MoreFragment it) {
        Intrinsics.checkNotNullParameter(it, "this$0");
        String str = AppController.currentLogoutAvatar;

        PulseApi.loadImageWithFallback(str, it.binding.profileImage, DrawableIds.placeholderAvatar, DrawableIds.placeholderAvatar, false, null, true);
        if (AppUtils.getCurrentUserEmail() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.binding.titleView.setText(Html.fromHtml(AppUtils.getCurrentUserEmail(), 63));
            } else {
                it.binding.titleView.setText(Html.fromHtml(AppUtils.getCurrentUserEmail()));
            }
        }
    }

    // Analytics hook used by parseItems when it receives no portal array; a tracking failure is
    // only logged.
    private void logScopeEmpty() {
        try {
            AnalyticsTracker.logScreenView("ScopeEmpty", "MoreScreen");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // Appends the entries for one portal to arrayList in place and returns that same list. The
    // first non-default portal in a pass, outside the IM and team editions, is preceded by a
    // header entry with the localized ResourceIds.stringOthers text, empty id and count, and small
    // text. defaultAdded then blocks further headers. Each portal entry takes its name, id and
    // notificationCount, with "0" when the key is absent. Example: portals A (default), B and C in
    // a standard edition give A, header, B, C. A missing name or id is logged, and anything
    // already appended stays.
    private ArrayList addNavigationItems(ArrayList arrayList, JSONObject jSONObject) {
        if (jSONObject != null) {
            try {
                if (!this.defaultAdded && !jSONObject.optBoolean("isDefault", false) && !EditionChecks.isImEdition() && !EditionChecks.isAnyTeamEdition()) {
                    this.defaultAdded = true;

                    String localizedStr = new AppUtils().localizeModuleNames(requireContext(), ResourceIds.stringOthers);
                    Intrinsics.checkNotNullExpressionValue(localizedStr, "getString(...)");
                    PartitionModel notificationModel = createItem(localizedStr, "", "", ColorIds.colorTextDefault, SizeIds.textSizeSmall, false);
                    arrayList.add(notificationModel);
                    String localizedStr2 = jSONObject.getString("name");
                    Intrinsics.checkNotNullExpressionValue(localizedStr2, "getString(...)");
                    String portalId = jSONObject.getString("id");
                    Intrinsics.checkNotNullExpressionValue(portalId, "getString(...)");
                    String notificationCount = jSONObject.has("notificationCount") ? jSONObject.getString("notificationCount") : "0";
                    Intrinsics.checkNotNull(notificationCount);
                    PartitionModel partitionModel = createItem(localizedStr2, portalId, notificationCount, ColorIds.colorTextNormal, SizeIds.textSizeLarge, false);
                    arrayList.add(partitionModel);


                } else {
                    String localizedStr = jSONObject.getString("name");
                    Intrinsics.checkNotNullExpressionValue(localizedStr, "getString(...)");
                    String portalId = jSONObject.getString("id");
                    Intrinsics.checkNotNullExpressionValue(portalId, "getString(...)");
                    String notificationCount = jSONObject.has("notificationCount") ? jSONObject.getString("notificationCount") : "0";
                    Intrinsics.checkNotNull(notificationCount);
                    // Only this branch passes isDefault to setPrivate; the entry added with the
                    // header is always created with false.
                    arrayList.add(createItem(localizedStr, portalId, notificationCount, ColorIds.colorTextNormal, SizeIds.textSizeLarge, jSONObject.optBoolean("isDefault", false)));
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        return arrayList;
    }

    // Resets defaultAdded so that each load can add the section header once. Reads the portal
    // array for the current user id. An empty array skips parseItems, so notificationItems and the
    // badge keep the state of the previous load.
    private void loadCachedItems() {
        try {
            this.defaultAdded = false;
            // Calls the store with its default scope argument
            JSONArray portalsJson = PortalScopeStore.INSTANCE.getPortalJsonForScope(AccountStore.SHARED.getCurrentUserId());
            if (portalsJson.length() > 0) {
                parseItems(portalsJson);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // Shows the portal entries with the collapse icon while expanded, otherwise the menu apps with
    // the expand icon. notifyDataSetChanged runs after the adapter is attached so the list redraws
    // from the adapter's current data.
    private void switchAdapter() {
        if (this.expanded) {
            this.binding.badgeView.setImageResource(DrawableIds.iconCollapse);
            this.binding.recyclerView.setAdapter(this.notificationAdapter);
            RecyclerView.Adapter adapter = this.notificationAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        this.binding.badgeView.setImageResource(DrawableIds.iconExpand);
        this.binding.recyclerView.setAdapter(this.defaultAdapter);
        RecyclerView.Adapter adapter2 = this.defaultAdapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    // Creates each adapter on the first call and afterwards pushes the fresh lists into the same
    // adapter objects. It must run after loadCachedItems, because parseItems replaces
    // notificationItems with a new list that reaches PortalDrawerAdapter only here. The final
    // block attaches the adapter that matches expanded, and only when the recycler is not already
    // showing an adapter of that type.
    private void setupRecycler() {
        Context context = requireContext();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        this.binding.recyclerView.setLayoutManager(linearLayoutManager);

        PortalDrawerAdapter portalDrawerAdapter = this.notificationAdapter;
        if (portalDrawerAdapter == null) {
            this.notificationAdapter = new PortalDrawerAdapter(this.notificationItems, getActivity());
        } else {
            portalDrawerAdapter.setPortals(this.notificationItems);
            RecyclerView.Adapter adapter = this.notificationAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        MoreMenuAdapter moreMenuAdapter = this.defaultAdapter;
        if (moreMenuAdapter == null) {

            Context adapterContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(adapterContext, "requireContext(...)");
            this.defaultAdapter = new MoreMenuAdapter(adapterContext, this.defaultItems);
        } else {
            moreMenuAdapter.setItems(this.defaultItems);
            RecyclerView.Adapter adapter2 = this.defaultAdapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
        }
        if (this.expanded) {
            RecyclerView.Adapter adapter3 = this.binding.recyclerView.getAdapter();
            if (!(adapter3 instanceof PortalDrawerAdapter)) {
                this.binding.recyclerView.setAdapter(this.notificationAdapter);
                return;
            }
            return;
        }
        RecyclerView.Adapter adapter4 = this.binding.recyclerView.getAdapter();
        if (!(adapter4 instanceof MoreMenuAdapter)) {
            this.binding.recyclerView.setAdapter(this.defaultAdapter);
        }
    }

    // Passes each portal object through buildItems, feeding the growing list back in. Example: for
    // three portals, i runs 0 to 2 and each call returns a new list that is zero to two entries
    // longer. A second Gson copy becomes notificationItems, while ItemCache gets the uncopied
    // list, so later edits to one do not reach the other. A null array only logs the analytics
    // event and leaves every field unchanged.
    private void parseItems(JSONArray portalsJson) {
        try {
            ArrayList items = new ArrayList();
            int itemCount = 0;
            if (portalsJson != null) {
                int length = portalsJson.length();
                for (int i = 0; i < length; i++) {
                    items = this.buildItems(items, portalsJson.getJSONObject(i));
                }
                JsonUtils jsonUtils = JsonUtils.INSTANCE;
                Type type;
                ArrayList copy = null;
                if (items == null) {
                    type = null;
                } else {
                    try {
                        JSONArray jSONArray = new JSONArray(new Gson().toJson(items));
                        String string = jSONArray.toString();
                        SavedItemListToken itemListToken = new SavedItemListToken();
                        type = itemListToken.getType();
                        copy = (ArrayList) new Gson().fromJson(string, type);
                    } catch (Exception e2) {
                        ExceptionLogger.logThrowable(e2);
                    }
                }
                this.notificationItems = copy;

                ItemCache.setItems(items);
                ImageView imageView = this.binding.badgeView;
                ArrayList arrayList = this.notificationItems;
                if (arrayList != null) {
                    Intrinsics.checkNotNull(arrayList);
                    if (arrayList.size() < 1) {
                        // With 0 the badge stays visible; it is hidden when there is nothing to
                        // expand, which is also when toggleNotifications ignores taps.
                        itemCount = GONE_VISIBILITY;
                    }
                } else {
                    itemCount = GONE_VISIBILITY;
                }
                imageView.setVisibility(itemCount);
            } else {
                logScopeEmpty();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // Opens ProfileDetailActivity for the current account's user id, passing the email under
    // "selectedPartitionName"; any failure, such as a detached fragment, is logged.
    private void openProfile() {
        try {
            Intent intent = new Intent(requireContext(),
                    ProfileDetailActivity.class);
            intent.putExtra("user_id", AccountStore.SHARED.getCurrentAccount().getUserId());
            intent.putExtra("selectedPartitionName", AppUtils.getCurrentUserEmail());
            startActivity(intent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // Public, but it needs binding, so it is called from onViewCreated after onCreateView has set
    // it: footer opens accounts, header toggles lists, left area opens the profile.
    public final void bindListeners() {

        this.binding.footerLayout.setOnClickListener(view -> showAccountsDialog(MoreFragment.this, view));

        this.binding.headerLayout.setOnClickListener(view -> toggleNotifications(MoreFragment.this, view));
        this.binding.leftLayout.setOnClickListener(this.itemClickListener);
    }

    // Inflates the moreFragment layout into MemberListBinding without attaching it, because the
    // fragment manager adds the returned root. The binding kept here is used by every other
    // method.
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, ResIdsMain.moreFragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = (MemberListBinding) inflate;

        View root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    // Home finishes the host with the close-exit animation and no enter animation. Widgets opens
    // WidgetsActivity for "feed", and search opens SearchActivity with openEnter for both
    // directions. Other ids do nothing. The result is always Fragment's default, so these cases
    // are not reported as consumed here. The casts require the fragment's context to be the host
    // activity; a failed cast is logged.
    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        try {
            int itemId = item.getItemId();
            if (itemId != android.R.id.home) {
                if (itemId != ViewIds.menuWidgets) {
                    if (itemId == ViewIds.menuSearch) {
                        Intent intent = new Intent(requireContext(), SearchActivity.class);
                        startActivity(intent);
                        Activity activity = (Activity) requireContext();
                        Intrinsics.checkNotNull(activity);
                        int enterAnim = DimenIds.openEnter;
                        activity.overridePendingTransition(enterAnim, enterAnim);
                    }
                } else {
                    Intent intent = new Intent(requireContext(), WidgetsActivity.class);
                    intent.putExtra("widgetType", "feed");
                    Activity activity = (Activity) requireContext();
                    Intrinsics.checkNotNull(activity);
                    int enterAnim = DimenIds.openEnter;
                    int exitAnim = DimenIds.openExit;
                    startActivity(intent);
                    activity.overridePendingTransition(enterAnim, exitAnim);
                }
            } else {
                Activity activity = (Activity) requireContext();
                Intrinsics.checkNotNull(activity);
                activity.finish();
                Activity hostActivity = (Activity) requireContext();
                Intrinsics.checkNotNull(hostActivity);
                int exitAnim = DimenIds.closeExit;
                hostActivity.overridePendingTransition(0, exitAnim);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    // Runs only when hosted in a BaseActivity: it records MORE_NAVIGATION as both the pending
    // action and the current page, and lets the host set up its toolbar from this fragment's
    // arguments.
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (requireContext() instanceof BaseActivity) {
            AppController.getInstance().pendingAction = "MORE_NAVIGATION";
            AppController.getInstance().currentPage = AppController.NavigationPage.MORE_NAVIGATION;
            BaseActivity activity = (BaseActivity) requireContext();
            Intrinsics.checkNotNull(activity);
            activity.configureToolbarForFragment(getArguments());
        }
    }

    // Records the current page for any host type, unlike onResume, which needs a BaseActivity.
    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        AppController.getInstance().currentPage = AppController.NavigationPage.MORE_NAVIGATION;
    }

    // The footer is shown only when the new-layout feature flag is on. Listeners are bound before
    // reload so taps work as soon as the lists are filled.
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        this.binding.footerLayout.setVisibility(FeatureFlags.instance.getUseNewLayout() ? View.VISIBLE : View.GONE);

        bindListeners();

        reload();
    }

    // The order matters: defaultItems is set first, loadCachedItems then rebuilds
    // notificationItems, setupRecycler hands both lists to the adapters, and loadAvatar refreshes
    // the header last. A null preference list becomes an empty list, so MoreMenuAdapter never
    // receives null.
    public final void refreshData() {
        try {
            ArrayList moreMenuItemsList = AppPrefsStore.INSTANCE.getMoreMenuApps();
            this.defaultItems = moreMenuItemsList == null ? new ArrayList() : moreMenuItemsList;
            loadCachedItems();
            setupRecycler();
            loadAvatar();
        } catch (Exception e3) {
            ExceptionLogger.logThrowable(e3);
        }
    }

    // With a BaseActivity host, the options menu is invalidated so it is rebuilt and the app bar
    // is expanded before the data refresh; other hosts go straight to refreshData.
    public final void reload() {
        try {
            if (requireContext() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) requireContext();
                Intrinsics.checkNotNull(activity);
                activity.invalidateOptionsMenu();
                BaseActivity hostActivity = (BaseActivity) requireContext();
                Intrinsics.checkNotNull(hostActivity);
                hostActivity.expandAppBar();
            }
            refreshData();
        } catch (Exception e3) {
            ExceptionLogger.logThrowable(e3);
        }
    }

    // Asks a BaseActivity host to go back or finish; with any other host it does nothing.
    public final void updateActivityState() {
        if (requireContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) requireContext();
            Intrinsics.checkNotNull(activity);
            activity.navigateBackOrFinish();
        }
    }

    // Holds no members; its only instance sits in the static Companion field.
    @SuppressWarnings("UnnecessaryModifier")
    public static final class Companion {
        private Companion() {
        }

        @SuppressWarnings("unused")
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
