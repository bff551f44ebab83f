/*
 * Shows a searchable list of either favourites or groups, chosen by the apiName string, on a
 * data-bound screen with toolbar, search view and pull-to-refresh. onViewCreated builds the
 * adapter from the shared LeftMenuViewModel's current model, then subscribes to its empty, loading
 * and left-menu LiveData and re-posts the model so list and empty state refresh. Tapping an item
 * opens the detail activity through a result launcher, and the returned Intent removes a deleted
 * favourite or renames an edited one. Search text goes to the active adapter's Filter; the
 * navigation icon publishes the items as a fragment result.
 */
package app.manuals;

import app.callbacks.ActionListener;
import app.dashboard.listeners.BoardListCallbacks;
import app.dashboard.listeners.ListChangeListener;
import app.config.AppModule;
import app.config.ContentPatterns;
import app.databinding.SearchToolbarBinding;
import app.decor.DividerDecoration;
import app.leftmenu.LeftMenuViewModel;
import app.partition.FavoritesAdapter;
import app.partition.PartitionAdapter;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResIdsSecondary;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zoho.zohopulse.main.ManualDetailActivity;
import com.zoho.zohopulse.main.model.SecondaryTabsModel;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.volley.AppLeftMenuModel;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Acts as the listener for its own adapters, which receive this fragment as two of their
 * constructor arguments.
 */
public final class ManualsListingFragment extends Fragment implements ListChangeListener, BoardListCallbacks, ActionListener {
    /**
     * Shared factory instance; callers build fragments through Companion.create so mode, module
     * and view model are set before the view exists.
     */
    public static final Factory Companion = new Factory();
    /**
     * Selects the mode: "myFavourites" or "appEnabledGroups"; any other value leaves the recycler
     * without an adapter, and openMoreItems treats it like groups.
     */
    private String apiName;
    /**
     * Only read in setupToolbar, where MANUALS gives the groups screen its title.
     */
    private AppModule appType;
    /**
     * Set in onCreateView and read through getBinding, which throws if it is accessed earlier.
     */
    public SearchToolbarBinding binding;

    private ListChangeListener listener;
    /**
     * Only the adapter matching apiName is created in setupAdapter; the other stays null, and each
     * use null-checks it.
     */
    private FavoritesAdapter favoritesAdapter;
    private PartitionAdapter groupsAdapter;
    /**
     * Registered in setupListeners; item taps made before that are dropped by the null check in
     * onPartitionClicked.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Normally injected by Factory.create so the fragment shares its owner's data;
     * observeViewModel falls back to a fragment-scoped instance when it is null.
     */
    private LeftMenuViewModel viewModel;
    private final View.OnClickListener onBackClickListener = view -> onBackClicked(ManualsListingFragment.this, view);

    /**
     * Hides the host activity's soft keyboard; the fragment is passed in explicitly rather than
     * captured.
     */
    private static final void onBackClicked(ManualsListingFragment this$0, View it) {
        UiHelper.hideKeyboard(this$0.getActivity());
    }

    /**
     * Seeds the adapter for the current mode with whatever model the view model holds at this
     * moment, passing a null list when the view model or its value is missing; later data arrives
     * through the observer in observeViewModel, which only updates an adapter that already exists,
     * so this must run first.
     */
    private final void setupAdapter() {
        if (Intrinsics.areEqual(this.apiName, "myFavourites")) {
            LeftMenuViewModel leftMenuViewModel = this.viewModel;
            LiveData leftMenuModel = leftMenuViewModel != null ? leftMenuViewModel.getLeftMenuModel() : null;
            AppLeftMenuModel leftMenuModel2 = leftMenuModel != null ? (AppLeftMenuModel) leftMenuModel.getValue() : null;
            this.favoritesAdapter = new FavoritesAdapter(leftMenuModel2 != null ? leftMenuModel2.getFavorites() : null, ContentPatterns.ListType.MANUAL_FAVORITES, this, this, -1);
            getBinding().setAdapter(this.favoritesAdapter);
        } else if (Intrinsics.areEqual(this.apiName, "appEnabledGroups")) {
            LeftMenuViewModel leftMenuViewModel2 = this.viewModel;
            LiveData leftMenuModel3 = leftMenuViewModel2 != null ? leftMenuViewModel2.getLeftMenuModel() : null;
            AppLeftMenuModel leftMenuModel4 = leftMenuModel3 != null ? (AppLeftMenuModel) leftMenuModel3.getValue() : null;
            this.groupsAdapter = new PartitionAdapter(leftMenuModel4 != null ? leftMenuModel4.getGroups() : null, AppModule.MANUALS, this, this, -1);
            getBinding().setAdapter(this.groupsAdapter);
        }
        // The divider is added in every mode, even when no adapter was set.
        getBinding().recyclerView.addItemDecoration(new DividerDecoration(getResources()));
    }

    // Removes a deleted manual from the favourites list or renames an edited one.
    private static final void handleActivityResult(ManualsListingFragment this$0, ActivityResult activityResult) {
        // A JSONException from parsing manualObject is caught below and rethrown unchecked through
        // sneakyThrow, so a malformed payload still propagates out of the result callback.
        try {
            int resultCode = activityResult.getResultCode();
            int position = -1;
            // Both OK and cancelled results are handled as long as an Intent came back, so changes
            // are picked up even when the detail screen is left with back.
            if ((resultCode == Activity.RESULT_OK || activityResult.getResultCode() == Activity.RESULT_CANCELED) && activityResult.getData() != null) {
                Intent data = activityResult.getData();
                PartitionMainModel partitionMainModel = null;
                int itemCount = 0;
                // A true isDeleted flag takes the delete path, which returns in every case; a
                // missing or false flag falls through to the edit path below.
                if (data != null && data.hasExtra("isDeleted")) {
                    Intent data2 = activityResult.getData();
                    if (data2 != null && data2.getBooleanExtra("isDeleted", false)) {
                        Intent data3 = activityResult.getData();
                        if (data3 != null && data3.hasExtra("position")) {
                            Intent data4 = activityResult.getData();
                            // A missing position reads as -1 and ends handling here.
                            if ((data4 != null ? data4.getIntExtra("position", -1) : 0) >= 0) {
                                Intent data5 = activityResult.getData();
                                Integer deletedPosition = data5 != null ? Integer.valueOf(data5.getIntExtra("position", -1)) : null;
                                // Deletions only touch the favourites list; in groups mode the
                                // method returns without changes.
                                if (Intrinsics.areEqual(this$0.apiName, "myFavourites")
                                        && (deletedPosition != null ? Intrinsics.compare(deletedPosition.intValue(), 0) : 0) >= 0) {
                                    if (deletedPosition != null) {
                                        int intValue = deletedPosition;
                                        FavoritesAdapter favoritesAdapter2 = this$0.favoritesAdapter;
                                        if (favoritesAdapter2 != null) {
                                            ArrayList items = favoritesAdapter2.getItems();
                                            if (items != null) {
                                                itemCount = items.size();
                                            }
                                        }
                                        // negative when the position lies inside the list
                                        itemCount = Intrinsics.compare(intValue, itemCount);
                                    }
                                    // Example: position 2 with 5 favourites gives compare(2, 5) =
                                    // -1, so item 2 is removed; position 5 gives 1 and nothing
                                    // happens. With no adapter the count stays 0, so any position
                                    // is skipped.
                                    if (itemCount < 0) {
                                        FavoritesAdapter favoritesAdapter3 = this$0.favoritesAdapter;
                                        if (favoritesAdapter3 != null) {
                                            int removeIndex = deletedPosition != null ? deletedPosition.intValue() : -1;
                                            FavoritesAdapter favoritesAdapter4 = this$0.favoritesAdapter;
                                            if (favoritesAdapter4 != null) {
                                                ArrayList items2 = favoritesAdapter4.getItems();
                                                if (items2 != null) {
                                                    // removeItem receives both the index and the model
                                                    // currently stored there.
                                                    partitionMainModel = (PartitionMainModel) items2.get(deletedPosition != null
                                                            ? deletedPosition.intValue() : position);
                                                }
                                            }
                                            Intrinsics.checkNotNull(partitionMainModel);
                                            favoritesAdapter3.removeItem(removeIndex, partitionMainModel);
                                        }
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                        return;
                    }
                }
                Intent data6 = activityResult.getData();
                // Edit path: manualObject carries the updated manual as a JSON string; a blank or
                // absent string ends handling.
                if (data6 != null && data6.hasExtra("manualObject")) {
                    Intent data7 = activityResult.getData();
                    if (!TextUtils2.isBlank(data7 != null ? data7.getStringExtra("manualObject") : null)) {
                        Intent data8 = activityResult.getData();
                        // Parsing can throw JSONException, which reaches the catch at the end of
                        // the method.
                        JSONObject manualObject = new JSONObject(data8 != null ? data8.getStringExtra("manualObject") : null);
                        Intent data9 = activityResult.getData();
                        if (data9 != null && data9.hasExtra("position")) {
                            Intent data10 = activityResult.getData();
                            if ((data10 != null ? data10.getIntExtra("position", -1) : 0) >= 0) {
                                Intent data11 = activityResult.getData();
                                if (data11 != null) {
                                    // Reads the same non-negative position that was just checked.
                                    position = data11.getIntExtra("position", -1);
                                }
                                // Edits are only applied in favourites mode; groups mode ignores
                                // them.
                                if (Intrinsics.areEqual(this$0.apiName, "myFavourites") && position >= 0) {
                                    FavoritesAdapter favoritesAdapter5 = this$0.favoritesAdapter;
                                    if (favoritesAdapter5 != null) {
                                        ArrayList items3 = favoritesAdapter5.getItems();
                                        if (items3 != null) {
                                            itemCount = items3.size();
                                        }
                                    }
                                    // Bounds check against the favourites count, e.g. position 3
                                    // with 3 items is skipped, while position 2 is updated.
                                    if (position < itemCount) {
                                        FavoritesAdapter favoritesAdapter6 = this$0.favoritesAdapter;
                                        ArrayList items4;
                                        PartitionMainModel editedModel;
                                        if (favoritesAdapter6 != null && (items4 = favoritesAdapter6.getItems()) != null) {
                                            editedModel = (PartitionMainModel) items4.get(position);
                                        } else {
                                            editedModel = null;
                                        }
                                        if (editedModel != null) {
                                            // Only the name is copied from the returned JSON;
                                            // optString yields an empty string when the name key
                                            // is absent.
                                            editedModel.setName(manualObject.optString("name"));
                                        }
                                        FavoritesAdapter favoritesAdapter7 = this$0.favoritesAdapter;
                                        if (favoritesAdapter7 != null) {
                                            ArrayList items5 = favoritesAdapter7.getItems();
                                            if (items5 != null) {
                                                partitionMainModel = (PartitionMainModel) items5.get(position);
                                            }
                                            Intrinsics.checkNotNull(partitionMainModel);
                                            // The renamed instance is fetched again and handed
                                            // back to the adapter with its index.
                                            favoritesAdapter7.updateItem(position, partitionMainModel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Taking focus from the search view also hides the keyboard, through onSearchFocusChanged.
     */
    private static final void clearSearchFocus(ManualsListingFragment this$0, View it) {
        this$0.getBinding().searchView.clearFocus();
    }

    /**
     * Hides the keyboard whenever the search view loses focus, whatever took the focus away.
     */
    private static final void onSearchFocusChanged(ManualsListingFragment this$0, View view, boolean hasFocus) {
        if (!hasFocus) {
            UiHelper.hideKeyboard(this$0.requireActivity());
        }
    }

    /**
     * Reloads through the view model, passing the coordinator layout; the spinner is stopped by
     * the loading observer once loading reports false.
     */
    private static final void refreshManuals(ManualsListingFragment this$0) {
        LeftMenuViewModel leftMenuViewModel = this$0.viewModel;
        if (leftMenuViewModel != null) {
            leftMenuViewModel.loadData(this$0.getBinding().coordinator);
        }
    }

    /**
     * Inflates the menu, routes menu clicks to onOptionsItemSelected and the navigation icon to
     * openMoreItems, then titles the toolbar by mode. In groups mode the title is set only for the
     * MANUALS module; otherwise it is left unchanged.
     */
    private final void setupToolbar() {
        getBinding().toolbar.inflateMenu(ResIdsSecondary.manualsListingMenu);
        getBinding().toolbar.setOnMenuItemClickListener(item -> onToolbarMenuItemClick(this, item));
        getBinding().toolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(), DrawableIds.navigationIcon));
        getBinding().toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
        String str = this.apiName;
        if (Intrinsics.areEqual(str, "myFavourites")) {
            getBinding().toolbar.setTitle((CharSequence) new AppUtils().localizeModuleNames(requireContext(), ResourceIds.favoritesTitle));
        } else if (Intrinsics.areEqual(str, "appEnabledGroups")) {
            if (this.appType != null && this.appType.equals(AppModule.MANUALS)) {
                getBinding().toolbar.setTitle((CharSequence) new AppUtils().localizeModuleNames(requireContext(), ResourceIds.manualsTitle));
            }
        }
        // The add item of the shared menu is always hidden on this screen.
        Menu menu = getBinding().toolbar.getMenu();
        hideAddMenuItem(menu);
    }

    /**
     * Sends toolbar menu clicks through the fragment's options handler, so both share one code
     * path.
     */
    private static final boolean onToolbarMenuItemClick(ManualsListingFragment this$0, MenuItem it) {
        return this$0.onOptionsItemSelected(it);
    }

    private static final void onNavigationClick(ManualsListingFragment this$0, View it) {
        this$0.openMoreItems();
    }

    /**
     * Tolerates a null menu or a menu without the add item.
     */
    private final void hideAddMenuItem(Menu menu) {
        MenuItem findItem;
        if (!(menu == null || (findItem = menu.findItem(ResourceIds2.addMenuItem)) == null)) {
            findItem.setVisible(false);
        }
    }

    /**
     * Registers three observers tied to the view lifecycle, so they stop with the view and are
     * added again when it is recreated. Afterwards it writes the current left-menu model back into
     * its LiveData (or a new AppLeftMenuModel when there is none), which makes the left-menu
     * observer run with that model once the view is started, and it sets the empty flag directly
     * from the same data.
     */
    private final void observeViewModel() {
        if (this.viewModel == null) {
            // A provider on this fragment scopes the fallback view model to this fragment alone,
            // so it does not share data with the caller.
            this.viewModel = new ViewModelProvider(this).get(LeftMenuViewModel.class);
        }
        LeftMenuViewModel leftMenuViewModel = this.viewModel;
        LiveData emptyStateLiveData = leftMenuViewModel != null ? leftMenuViewModel.getSecondaryTabsEmpty() : null;
        if (emptyStateLiveData != null) {
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            // Copies the view model's empty flag into the binding.
            Function1<Boolean, Unit> onEmptyStateChanged = isEmpty -> {
                getBinding().setEmpty(isEmpty);
                return Unit.INSTANCE;
            };
            emptyStateLiveData.observe(lifecycleOwner, new FunctionObserver(onEmptyStateChanged));
        }
        LeftMenuViewModel leftMenuViewModel2 = this.viewModel;
        LiveData loadingLiveData = leftMenuViewModel2 != null ? leftMenuViewModel2.getFavoritesLoading() : null;
        if (loadingLiveData != null) {
            LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
            Function1<Boolean, Unit> onLoadingChanged = isLoading -> {
                getBinding().setShowProgress(isLoading);
                // The refresh spinner is only stopped here, never started, so a pull gesture's
                // spinner stays until loading reports false.
                if (!isLoading) {
                    SwipeRefreshLayout refreshLayout = getBinding().refreshLayout;
                    refreshLayout.setRefreshing(isLoading);
                }
                return Unit.INSTANCE;
            };
            loadingLiveData.observe(lifecycleOwner2, new FunctionObserver(onLoadingChanged));
        }
        LeftMenuViewModel leftMenuViewModel3 = this.viewModel;
        LiveData leftMenuLiveData = leftMenuViewModel3 != null ? leftMenuViewModel3.getLeftMenuModel() : null;
        if (leftMenuLiveData != null) {
            LifecycleOwner lifecycleOwner3 = getViewLifecycleOwner();
            // Feeds new data to the mode's adapter and sets the empty flag: false when the mode's
            // list has items, true when the model or list is null or empty. The flag is set even
            // when the adapter is null; other modes change nothing.
            Function1<AppLeftMenuModel, Unit> onLeftMenuModelChanged = leftMenuModel -> {
                MutableLiveData emptyState = null;
                if (Intrinsics.areEqual(getApiName(), "appEnabledGroups")) {
                    if (leftMenuModel != null) {
                        Collection groups = leftMenuModel.getGroups();
                        if (groups != null && !groups.isEmpty()) {
                            PartitionAdapter groupsAdapter = getGroupsAdapter();
                            if (groupsAdapter != null) {
                                groupsAdapter.updateList(leftMenuModel != null ? leftMenuModel.getGroups() : null, false);
                            }
                            LeftMenuViewModel groupsViewModel = this.viewModel;
                            if (groupsViewModel != null) {
                                emptyState = groupsViewModel.getSecondaryTabsEmpty();
                            }
                            if (emptyState == null) {
                                return Unit.INSTANCE;
                            }
                            // Writing the empty flag triggers the empty-state observer above,
                            // which updates the binding.
                            emptyState.setValue(Boolean.FALSE);
                            return Unit.INSTANCE;
                        }
                    }
                    LeftMenuViewModel noGroupsViewModel = this.viewModel;
                    if (noGroupsViewModel != null) {
                        emptyState = noGroupsViewModel.getSecondaryTabsEmpty();
                    }
                    if (emptyState != null) {
                        emptyState.setValue(Boolean.TRUE);
                    }
                } else if (Intrinsics.areEqual(getApiName(), "myFavourites")) {
                    if (leftMenuModel != null) {
                        Collection favorites = leftMenuModel.getFavorites();
                        if (favorites != null && !favorites.isEmpty()) {
                            FavoritesAdapter favoritesAdapter2 = getFavoritesAdapter();
                            if (favoritesAdapter2 != null) {
                                favoritesAdapter2.updateList(leftMenuModel != null ? leftMenuModel.getFavorites() : null);
                            }
                            LeftMenuViewModel favoritesViewModel = this.viewModel;
                            if (favoritesViewModel != null) {
                                emptyState = favoritesViewModel.getSecondaryTabsEmpty();
                            }
                            if (emptyState == null) {
                                return Unit.INSTANCE;
                            }
                            emptyState.setValue(Boolean.FALSE);
                            return Unit.INSTANCE;
                        }
                    }
                    LeftMenuViewModel noFavoritesViewModel = this.viewModel;
                    if (noFavoritesViewModel != null) {
                        emptyState = noFavoritesViewModel.getSecondaryTabsEmpty();
                    }
                    if (emptyState != null) {
                        emptyState.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            };
            leftMenuLiveData.observe(lifecycleOwner3, new FunctionObserver(onLeftMenuModelChanged));
        }
        LeftMenuViewModel leftMenuViewModel4 = this.viewModel;
        MutableLiveData stateLiveData = null;
        LiveData currentLeftMenu;
        AppLeftMenuModel appLeftMenuModel;
        // Reads the current model so it can be posted again; a null value is replaced by a new
        // AppLeftMenuModel, so this post never delivers null.
        if (leftMenuViewModel4 != null && (currentLeftMenu = leftMenuViewModel4.getLeftMenuModel()) != null) {
            appLeftMenuModel = (AppLeftMenuModel) currentLeftMenu.getValue();
        } else {
            appLeftMenuModel = null;
        }
        if (appLeftMenuModel == null) {
            appLeftMenuModel = new AppLeftMenuModel();
        }
        LeftMenuViewModel leftMenuViewModel5 = this.viewModel;
        MutableLiveData leftMenuModelState = leftMenuViewModel5 != null ? leftMenuViewModel5.getLeftMenuModel() : null;
        if (leftMenuModelState != null) {
            // Posting the same instance again still notifies observers, so the left-menu observer
            // runs even when the data has not changed.
            leftMenuModelState.setValue(appLeftMenuModel);
        }
        boolean hasItems = false;
        // Computes the empty flag at once from the posted model, e.g. three groups in groups mode
        // give setValue(false), while a null or empty group list gives true.
        if (Intrinsics.areEqual(this.apiName, "appEnabledGroups")) {
            LeftMenuViewModel leftMenuViewModel6 = this.viewModel;
            if (leftMenuViewModel6 != null) {
                stateLiveData = leftMenuViewModel6.getSecondaryTabsEmpty();
            }
            if (stateLiveData != null) {
                LeftMenuViewModel leftMenuViewModel7 = this.viewModel;
                if (leftMenuViewModel7 != null) {
                    LiveData groupsLiveData = leftMenuViewModel7.getLeftMenuModel();
                    if (groupsLiveData != null) {
                        AppLeftMenuModel groupsModel = (AppLeftMenuModel) groupsLiveData.getValue();
                        if (groupsModel != null) {
                            ArrayList<PartitionMainModel> groups = groupsModel.getGroups();
                            if (groups != null && !groups.isEmpty()) {
                                hasItems = true;
                            }
                        }
                    }
                }
                stateLiveData.setValue(!hasItems);
            }
        } else if (Intrinsics.areEqual(this.apiName, "myFavourites")) {
            LeftMenuViewModel leftMenuViewModel8 = this.viewModel;
            if (leftMenuViewModel8 != null) {
                stateLiveData = leftMenuViewModel8.getSecondaryTabsEmpty();
            }
            if (stateLiveData != null) {
                LeftMenuViewModel leftMenuViewModel9 = this.viewModel;
                if (leftMenuViewModel9 != null) {
                    LiveData favoritesLiveData = leftMenuViewModel9.getLeftMenuModel();
                    if (favoritesLiveData != null) {
                        AppLeftMenuModel favoritesModel = (AppLeftMenuModel) favoritesLiveData.getValue();
                        if (favoritesModel != null) {
                            ArrayList<PartitionMainModel> favorites = favoritesModel.getFavorites();
                            if (favorites != null && !favorites.isEmpty()) {
                                hasItems = true;
                            }
                        }
                    }
                }
                stateLiveData.setValue(!hasItems);
            }
        }
    }

    /**
     * Set before the view is created; setupAdapter, setupToolbar and the observers read it.
     */
    public final void setApiName(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Set by Factory.create before the view exists; setupToolbar reads it.
     */
    public final void setAppType(AppModule appType2) {
        this.appType = appType2;
    }

    /**
     * Adds the given fragment to the activity's container and puts the transaction on the back
     * stack, so back removes it and shows this list again.
     */
    @Override
    public void onFragmentAttached(Fragment fragment) {
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction().add(ResourceIds2.fragmentContainer, fragment).addToBackStack(null);
        transaction.commit();
    }

    /**
     * Must run no later than onViewCreated, since registerForActivityResult has to be called
     * before the fragment is started.
     */
    public final void setupListeners() {
        this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(this, result));
        getBinding().getRoot().setOnClickListener(view -> clearSearchFocus(this, view));
        getBinding().searchView.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(this, view, hasFocus));
        getBinding().searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Progress shows for any non-empty query and hides for an empty one; the query
                // goes to the active adapter's Filter, which filters asynchronously.
                ManualsListingFragment.this.getBinding().setShowProgress(Boolean.valueOf(query != null && query.length() > 0));
                String apiName = ManualsListingFragment.this.getApiName();
                if (Intrinsics.areEqual(apiName, "appEnabledGroups")) {
                    PartitionAdapter groupsAdapter = ManualsListingFragment.this.getGroupsAdapter();
                    if (groupsAdapter != null) {
                        Filter filter = groupsAdapter.getFilter();
                        if (filter != null) {
                            filter.filter(query);
                        }
                    }
                } else if (Intrinsics.areEqual(apiName, "myFavourites")) {
                    FavoritesAdapter favoritesAdapter2 = ManualsListingFragment.this.getFavoritesAdapter();
                    if (favoritesAdapter2 != null) {
                        Filter filter = favoritesAdapter2.getFilter();
                        if (filter != null) {
                            filter.filter(query);
                        }
                    }
                }
                // Returning false keeps SearchView's default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Same handling as submit, so the list filters as the user types, and empty text
                // also reaches the filter.
                ManualsListingFragment.this.getBinding().setShowProgress(Boolean.valueOf(newText != null && newText.length() > 0));
                String apiName = ManualsListingFragment.this.getApiName();
                if (Intrinsics.areEqual(apiName, "appEnabledGroups")) {
                    PartitionAdapter groupsAdapter = ManualsListingFragment.this.getGroupsAdapter();
                    if (groupsAdapter != null) {
                        Filter filter = groupsAdapter.getFilter();
                        if (filter != null) {
                            filter.filter(newText);
                        }
                    }
                } else if (Intrinsics.areEqual(apiName, "myFavourites")) {
                    FavoritesAdapter favoritesAdapter2 = ManualsListingFragment.this.getFavoritesAdapter();
                    if (favoritesAdapter2 != null) {
                        Filter filter = favoritesAdapter2.getFilter();
                        if (filter != null) {
                            filter.filter(newText);
                        }
                    }
                }
                // Returning false leaves SearchView's default handling in place.
                return false;
            }
        });
        getBinding().refreshLayout.setOnRefreshListener(() -> refreshManuals(this));
    }

    /**
     * Opens the manual detail activity with the tapped item's position and its model serialized by
     * Gson; handleActivityResult later reads position and manualObject from the result Intent.
     * listType and pagePosition are not used.
     */
    @Override
    public void onPartitionClicked(PartitionMainModel partitionMainModel, Integer position, ContentPatterns.ListType listType, Integer pagePosition) {
        Intent intent = new Intent(requireContext(), ManualDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("manualObject", new Gson().toJson(partitionMainModel));
        ActivityResultLauncher<Intent> activityResultLauncher2 = this.activityResultLauncher;
        if (activityResultLauncher2 != null) {
            activityResultLauncher2.launch(intent);
        }
    }

    public final void setBinding(SearchToolbarBinding searchToolbarBinding) {
        this.binding = searchToolbarBinding;
    }

    public final void setListener(ListChangeListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void onSecondaryTabSelected(SecondaryTabsModel secondaryTabsModel) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the binding has to be stored here before
        // onViewCreated calls getBinding.
        SearchToolbarBinding inflate = DataBindingUtil.inflate(inflater, ResIdsMain.manualsListingScreen, container, false);
        setBinding(inflate);
        View root = getBinding().getRoot();
        return root;
    }

    /**
     * Home publishes the current items through openMoreItems. Search expands and focuses the
     * search view, toggles the keyboard and hides the search menu item. The superclass result is
     * returned in each case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            openMoreItems();
        } else if (itemId == ResourceIds2.searchMenuItem) {
            getBinding().setOpen(Boolean.TRUE);
            getBinding().searchView.setIconifiedByDefault(false);
            getBinding().searchView.requestFocus();
            UiHelper.toggleKeyboard(requireActivity(), null);
            item.setVisible(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Resets the binding flags to an idle screen with the search view closed, then wires
        // things in a fixed order: adapter first so the observers find it, then observers, toolbar
        // and listeners.
        super.onViewCreated(view, savedInstanceState);
        getBinding().setShowFooter(Boolean.FALSE);
        getBinding().setEnabled(Boolean.TRUE);
        getBinding().setRefreshing(Boolean.FALSE);
        getBinding().setOpen(Boolean.FALSE);
        getBinding().setSearchVisible(Boolean.TRUE);
        getBinding().setShowProgress(Boolean.FALSE);
        getBinding().noItemsLayout.emptyIcon.setImageResource(DrawableIds.emptyIcon);
        setupAdapter();
        observeViewModel();
        setupToolbar();
        setupListeners();
    }

    @Override
    public void loadGroups(ArrayList arrayList, ContentPatterns.ListType listType) {
        getBinding().setEmpty(arrayList == null || arrayList.size() == 0);
    }

    public final String getApiName() {
        return this.apiName;
    }

    public final FavoritesAdapter getFavoritesAdapter() {
        return this.favoritesAdapter;
    }

    public final PartitionAdapter getGroupsAdapter() {
        return this.groupsAdapter;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView; the trailing
     * return is never reached.
     */
    public final SearchToolbarBinding getBinding() {
        SearchToolbarBinding searchToolbarBinding = this.binding;
        if (searchToolbarBinding != null) {
            return searchToolbarBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("manualsListingScreenBinding");
        return null;
    }

    /**
     * Publishes the items under the fragment-result key MoreItemsFragment with keys listItems and
     * apiName; favourites send the adapter's getItems, and every other mode sends the groups
     * adapter's getAllItems. The list is null when the matching adapter was never created.
     */
    public final void openMoreItems() {
        ArrayList arrayList = null;
        if (Intrinsics.areEqual(this.apiName, "myFavourites")) {
            FavoritesAdapter favoritesAdapter2 = this.favoritesAdapter;
            if (favoritesAdapter2 != null) {
                arrayList = favoritesAdapter2.getItems();
            }
        } else {
            PartitionAdapter partitionAdapter = this.groupsAdapter;
            if (partitionAdapter != null) {
                arrayList = partitionAdapter.getAllItems();
            }
        }
        FragmentKt.setFragmentResult(this, "MoreItemsFragment", BundleKt.bundleOf(TuplesKt.to("listItems", arrayList), TuplesKt.to("apiName", this.apiName)));
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The private constructor keeps Companion as the only instance.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Sets mode, module, listener and view model in one step; viewModel may be null, in which
         * case observeViewModel creates one scoped to the fragment.
         */
        public final ManualsListingFragment create(String apiName, ListChangeListener listener, AppModule appType, LeftMenuViewModel viewModel) {
            ManualsListingFragment manualsListingFragment = new ManualsListingFragment();
            manualsListingFragment.setApiName(apiName);
            manualsListingFragment.setAppType(appType);
            manualsListingFragment.setListener(listener);
            manualsListingFragment.viewModel = viewModel;
            return manualsListingFragment;
        }
    }
}
