/*
 * Holds the badge-reward screen's state as LiveData and sends the reward request. The sheet fills
 * the name and id states from its arguments, calls checkGroups and observes the remaining states.
 * The parameterless show and hide methods only publish TRUE to a state whose observer does the
 * work. A tapped group flows from the list adapter through publishResult into groupsResponse, and
 * the sheet writes the chosen id back with setSelectedId. submitReward sends the user, badge,
 * extra and selected ids and reports through loadingState together with dismissState or
 * errorState.
 */
package app.search;

import app.badge.BadgeUtils;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.content.Context;
import android.view.View;
import android.widget.Filter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SearchListAdapter;

import api.result.ApiClient;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BadgeViewModel extends ViewModel {
    /**
     * Built once per view model from ApiClient's Retrofit instance.
     */
    private ApiInterface apiService			 = ApiClient.companion.getRetrofit().create(ApiInterface.class);

    /**
     * Untyped holders: readers cast the values, the ids to String in submitReward and the flags to
     * Boolean in the sheet's handlers. MutableLiveData.setValue notifies observers even when TRUE
     * is set again, which the event-style states rely on.
     */
    private final MutableLiveData errorState 				= new MutableLiveData();
    private final MutableLiveData nameState 					= new MutableLiveData();

    private final MutableLiveData userIdState 				= new MutableLiveData();
    private final MutableLiveData badgeNameState 			= new MutableLiveData();
    private final MutableLiveData badgeIdState 				= new MutableLiveData();
    private final MutableLiveData extraState 				= new MutableLiveData();

    private final MutableLiveData dismissState 				= new MutableLiveData();

    private final MutableLiveData hintState 					= new MutableLiveData();
    private final MutableLiveData dialogState 				= new MutableLiveData();
    private final MutableLiveData showGroupState 			= new MutableLiveData();
    private final MutableLiveData loadingState 				= new MutableLiveData();
    private final MutableLiveData hideState 					= new MutableLiveData();
    private final MutableLiveData hasGroupsState 			= new MutableLiveData();
    private final MutableLiveData groupsResponse 			= new MutableLiveData();

    /**
     * Group id sent with the reward; null means no group, and BadgeResetHandler sets it back to
     * null.
     */
    private String selectedId;
    /**
     * Adapter that filterGroups works on; cleared while its RecyclerView is detached.
     */
    private SearchListAdapter groupAdapter;

    /**
     * Click callback for the adapter: posting the tapped group lets the sheet update its label and
     * the selected id.
     */
    private static final void publishResult(BadgeViewModel this$0, JSONObject group) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.groupsResponse.setValue(group);
    }

    /**
     * For example, null or [] gives false and an array holding one group gives true. bindGroupList
     * fetches the array again rather than reusing this one.
     */
    public final void checkGroups() {
        JSONArray groups = AppUtils.getUserGroupsJson(false);
        this.hasGroupsState.setValue(groups != null && groups.length() > 0);
    }

    public final MutableLiveData getBadgeIdState() {
        return this.badgeIdState;
    }

    public final MutableLiveData getBadgeNameState() {
        return this.badgeNameState;
    }

    public final MutableLiveData getExtraState() {
        return this.extraState;
    }

    public final MutableLiveData getHasGroupsState() {
        return this.hasGroupsState;
    }

    /**
     * Must run on the main thread, since every branch can reach setValue directly.
     */
    public final void submitReward() {
        if (NetworkUtils.isNetworkAvailable(AppController.getInstance().getApplicationContext())) {
            ApiInterface apiService = this.apiService;
            String currentScopeId = AppController.getInstance().getCurrentScopeId();
            Intrinsics.checkNotNullExpressionValue(currentScopeId, "getCurrentScopeId(...)");
            // The ids are cast straight from their states; selectedId is null when no group has
            // been chosen.
            apiService.rewardBadge(currentScopeId, (String) userIdState.getValue(), (String) badgeIdState.getValue(), (String) extraState.getValue(), selectedId).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    MutableLiveData  errorState = BadgeViewModel.this.getErrorState();
                    Boolean trueValue = Boolean.TRUE;
                    // Both flags are set: errorState triggers the sheet's error toast and
                    // dismissal, and loadingState closes the progress dialog. UiHelper shows a
                    // further toast.
                    errorState.setValue(trueValue);
                    BadgeViewModel.this.getLoadingState().setValue(trueValue);
                    UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.errorMessage));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        MutableLiveData mli = BadgeViewModel.this.getLoadingState();
                        Boolean trueValue = Boolean.TRUE;
                        // loadingState is set before the outcome is known, so the progress dialog
                        // closes whichever branch follows.
                        mli.setValue(trueValue);
                        if (response.isSuccessful()) {
                            Object obj = response.body();
                            // A successful response with a null body makes this check throw, and
                            // the catch block reports it as an error.
                            Intrinsics.checkNotNull(obj);
                            // dismissState makes the sheet show the rewarded message and close
                            BadgeViewModel.this.getDismissState().setValue(trueValue);
                        } else {
                            BadgeViewModel.this.getErrorState().setValue(trueValue);
                        }
                    } catch (Exception exception) {
                        // Any exception, including the body check above, is reported through
                        // errorState and logged; loadingState is set again.
                        MutableLiveData mli = BadgeViewModel.this.getErrorState();
                        Boolean trueValue = Boolean.TRUE;
                        mli.setValue(trueValue);
                        BadgeViewModel.this.getLoadingState().setValue(trueValue);
                        ExceptionLogger.logThrowable(exception);
                    }

                }
            });
        } else {
            // Offline, only loadingState is set, which closes the progress dialog; the sheet stays
            // open.
            this.loadingState.setValue(Boolean.TRUE);
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.noNetworkMessage));
        }
    }

    public final MutableLiveData getShowGroupState() {
        return this.showGroupState;
    }

    public final MutableLiveData getHintState() {
        return this.hintState;
    }

    public final MutableLiveData getLoadingState() {
        return this.loadingState;
    }

    public final MutableLiveData getDialogState() {
        return this.dialogState;
    }

    public final MutableLiveData getGroupsResponse() {
        return this.groupsResponse;
    }

    public final MutableLiveData getHideState() {
        return this.hideState;
    }

    public final MutableLiveData getDismissState() {
        return this.dismissState;
    }

    public final MutableLiveData getErrorState() {
        return this.errorState;
    }

    public final MutableLiveData getUserIdState() {
        return this.userIdState;
    }

    public final MutableLiveData getNameState() {
        return this.nameState;
    }

    /**
     * Reads the user's groups again and dereferences the array, so it relies on the hasGroupsState
     * check that made the list visible.
     */
    public final void bindGroupList(Context context, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        JSONArray groups = AppUtils.getUserGroupsJson(false);
        ArrayList list = new ArrayList();
        int length = groups.length();
        for (int i = 0; i < length; i++) {
            // optJSONObject returns null for an entry that is not an object, so the list can
            // contain nulls.
            list.add(groups.optJSONObject(i));
        }
        final BadgeViewModel self = this;
        // Each call replaces the stored adapter with a new one over a fresh list.
        this.groupAdapter = new SearchListAdapter(context, list, group -> publishResult(self, group));
        SearchListAdapter searchListAdapter = this.groupAdapter;
        Intrinsics.checkNotNull(searchListAdapter);
        BadgeUtils.setupRecyclerView(recyclerView, searchListAdapter);
        // Ties groupAdapter to the list being on screen: detaching clears it only if it is still
        // this adapter, and reattaching restores it only if no other adapter was stored in the
        // meantime.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (self.groupAdapter == null) {
                    self.groupAdapter = searchListAdapter;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (self.groupAdapter == searchListAdapter) {
                    self.groupAdapter = null;
                }
            }
        });
    }

    /**
     * Each of these setters publishes TRUE to one event state: showGroupState starts a submit,
     * hintState the close-or-confirm check, dialogState the card toggle and hideState the
     * selection reset.
     */
    public final void showGroupList() {
        this.showGroupState.setValue(Boolean.TRUE);
    }

    public final void showHint() {
        this.hintState.setValue(Boolean.TRUE);
    }

    public final void showDialog() {
        this.dialogState.setValue(Boolean.TRUE);
    }

    public final void hideLoading() {
        this.hideState.setValue(Boolean.TRUE);
    }

    /**
     * The text goes to the stored adapter's filter only when an adapter and its filter exist;
     * before bindGroupList, or while the list is detached, filtering is skipped.
     */
    public final void filterGroups(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        SearchListAdapter searchListAdapter = this.groupAdapter;
        if (searchListAdapter != null) {
            Filter filter = searchListAdapter.getFilter();
            if (filter != null) {
                filter.filter(s);
            }
        }
        // The rebind request runs after filter is called, and only when an adapter is stored.
        RecyclerView.Adapter adapter = this.groupAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
}
