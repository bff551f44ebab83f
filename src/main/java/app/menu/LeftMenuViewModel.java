/*
 * Holds the state behind the left menu and loads its parts through Retrofit calls scoped to the
 * current scope id: the menu itself, favorite boards, the user's boards, shared boards and task
 * counts. Each reply lands in LiveData here, through the separate callback classes or an inline
 * callback for boards. Most replies then run applySecondaryTabCounts and mergeTaskCounts, which
 * stamp counts onto tabs, boards and favorites. The working menu in leftMenu reaches observers
 * only through refreshMenuState. That method stays closed until the boards request has finished in
 * some way and set the data-loaded flag. Because requests finish in any order, each path re-merges
 * whatever has arrived so far.
 */
package app.menu;

import app.stream.BindingAdapters;

import app.util.TextUtils2;
import app.util.JsonUtils;
import app.util.SnackbarHelper;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.AppPrefsStore;
import app.util.ExceptionLogger;

import api.response.MyBoardsParser;

import app.res.ResourceIds;

import app.network3.AuthErrorHandler;

import app.config.AppModule;

import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.zoho.zohopulse.main.model.BoardModel;
import com.zoho.zohopulse.main.model.SecondaryTabsModel;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.AppLeftMenuModel;
import com.zoho.zohopulse.volley.MyTasksCountModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import api.result.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LeftMenuViewModel extends BindingAdapters {

    /**
     * One Retrofit service is created per view model and shared by every load method.
     */
    private final ApiInterface api = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);

    private androidx.lifecycle.MutableLiveData<MyTasksCountModel> myTasksCountLive = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Starts false and is set true only by loadMyBoards, on a reply, a failure or no network.
     * refreshMenuState publishes nothing while it is false.
     */
    private androidx.lifecycle.MutableLiveData<Boolean> dataLoadedLive = new androidx.lifecycle.MutableLiveData<>(false);
    /**
     * Working copy of the menu that the callbacks edit. Observers see it only after
     * refreshMenuState puts it into leftMenuLive, and mergeTaskCounts adopts the published object
     * back into this field.
     */
    private AppLeftMenuModel leftMenu;
    /**
     * Filled by the boards reply, and replaced by SharedBoardsCallback with the shared-boards
     * list.
     */
    private androidx.lifecycle.MutableLiveData<ArrayList<BoardModel>> boardsLive = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Filled either by FavoritesCallback or by loadFavoritesFromCache.
     */
    private androidx.lifecycle.MutableLiveData<ArrayList<PartitionMainModel>> favoritesLive = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData sharedBoardsList = new androidx.lifecycle.MutableLiveData<>();

    // Published left menu; updated when counts, favorites or boards change
    private androidx.lifecycle.MutableLiveData<AppLeftMenuModel> leftMenuLive = new androidx.lifecycle.MutableLiveData<>();

    private androidx.lifecycle.MutableLiveData pendingNavigationLive = new androidx.lifecycle.MutableLiveData<>();

    private androidx.lifecycle.MutableLiveData partitionsLive = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData sharedBoardsLive = new androidx.lifecycle.MutableLiveData<>();

    private androidx.lifecycle.MutableLiveData refreshingLive = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<Boolean> getDataLoaded() {
        return dataLoadedLive;
    }

    public androidx.lifecycle.MutableLiveData getRefreshing() {
        return refreshingLive;
    }

    public androidx.lifecycle.MutableLiveData getPartitionsLive() {
        return partitionsLive;
    }

    public AppLeftMenuModel getLeftMenu() {
        return leftMenu;
    }

    /**
     * Stores the menu without publishing it. LeftMenuCallback calls refreshMenuState right after.
     */
    public void setLeftMenu(AppLeftMenuModel leftMenu) {
        this.leftMenu = leftMenu;
    }

    // Shows the message as a snackbar when a view is available
    public void showMessage(String message, View parentView) {
        // A null view shows nothing, so messages from calls made without a view are dropped.
        if (parentView != null) {
            SnackbarHelper.showSnackbar(message, parentView);
        }
    }

    public void loadLeftMenu(View parentView) {
        try {
            // An offline device gets the no-network snackbar instead of a request. Any exception
            // while building or enqueuing the call, such as one from a null view, is logged and
            // swallowed.
            if (NetworkUtils.isNetworkAvailable(parentView.getContext())) {
                String currentScopeId = AppController.getInstance().currentScopeId;
                api.appLeftMenu(currentScopeId, AppModule.TASK.value)
                        .enqueue(new LeftMenuCallback(parentView, LeftMenuViewModel.this));
            } else {
                String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.noNetwork);
                showMessage(message, parentView);
            }
        } catch (Exception e) { ExceptionLogger.logThrowable(e); }
    }

    public void loadMyFavorites(View parentView) {
        try {
            // There is no connectivity check here, so an offline attempt ends in
            // FavoritesCallback.onFailure and its request-failed message. The "BOARDS" argument
            // asks only for board favorites.
            String currentScopeId = AppController.getInstance().currentScopeId;
            api.getMyFavorites(currentScopeId, "BOARDS")
                    .enqueue(new FavoritesCallback(parentView, LeftMenuViewModel.this));
        } catch (Exception e) { ExceptionLogger.logThrowable(e); }
    }

    public void loadMyBoards(View parentView) {
        // Every outcome of this request, including no network, sets the data-loaded flag and
        // reapplies counts, so a menu can be published even when boards never load.
        if (NetworkUtils.isNetworkAvailable(parentView.getContext())) {
            try {
                String currentScopeId = AppController.getInstance().currentScopeId;
                api.myBoardsApi(currentScopeId)
                        .enqueue(new Callback<MyBoardsParser>() {
                            @Override
                            public void onFailure(Call<MyBoardsParser> call, Throwable t) {
                                String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
                                showMessage(message, parentView);
                                ExceptionLogger.logThrowable(t);
                                dataLoadedLive.setValue(true);
                                applySecondaryTabCounts(parentView.getContext());
                                mergeTaskCounts();
                            }

                            @Override
                            public void onResponse(Call<MyBoardsParser> call, Response<MyBoardsParser> response) {
                                // Set before the body is examined, so a "failure" or non-2xx reply
                                // also opens the gate for refreshMenuState.
                                dataLoadedLive.setValue(true);
                                if (response.isSuccessful() && response.body() != null) {
                                    boolean isFailed = Objects.equals(
                                            response.body() != null && response.body().getMyBoards() != null ? response.body().getMyBoards().getResult() : null,
                                            "failure"
                                    );
                                    if (isFailed) {
                                        new AuthErrorHandler(parentView.getContext())
                                                .handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body() != null ? response.body().getMyBoards() : null));
                                        String reason = response.body() != null && response.body().getMyBoards() != null
                                                ? response.body().getMyBoards().getReason()
                                                : null;
                                        if (reason == null) {
                                            reason = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
                                        }
                                        showMessage(reason, parentView);
                                    } else {
                                        boardsLive.setValue(response.body() != null && response.body().getMyBoards() != null ? response.body().getMyBoards().getBoards() : null);
                                        if (leftMenu != null) {
                                            leftMenu.setBoards(getBoards().getValue());
                                        }
                                        refreshMenuState();
                                    }
                                } else {
                                    String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.requestFailed);
                                    showMessage(message, parentView);
                                }
                                // Runs after every reply, so counts fetched earlier are stamped
                                // onto the new boards and favorites.
                                applySecondaryTabCounts(parentView.getContext());
                                mergeTaskCounts();
                            }
                        });
            } catch (Exception e) { ExceptionLogger.logThrowable(e); }
        } else {
            // Offline, the flag is still set, so a menu that has already arrived can be published
            // without boards.
            dataLoadedLive.setValue(true);
            applySecondaryTabCounts(parentView.getContext());
            mergeTaskCounts();
            String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.noNetwork);
            showMessage(message, parentView);
        }
    }

    public void loadSharedBoards(Integer flag, View parentView) {
        if (NetworkUtils.isNetworkAvailable(parentView.getContext())) {
            try {
                String currentScopeId = AppController.getInstance().currentScopeId;
                // The flag is passed to the API unchanged. The reply replaces the boards LiveData,
                // not a separate shared-boards holder.
                api.getSharedBoards(currentScopeId, flag)
                        .enqueue(new SharedBoardsCallback(parentView, LeftMenuViewModel.this));
            } catch (Exception e) { ExceptionLogger.logThrowable(e); }
        } else {
            String message = new AppUtils().localizeModuleNames(parentView.getContext(), ResourceIds.noNetwork);
            showMessage(message, parentView);
        }
    }

    public void loadMyTasksCount(View parentView) {
        try {
            String currentScopeId = AppController.getInstance().currentScopeId;
            // No connectivity check. MyTasksCountCallback only logs failures, so without counts,
            // tab and board counts stay as they were.
            api.myTasksCount(currentScopeId)
                    .enqueue(new MyTasksCountCallback(parentView, LeftMenuViewModel.this));
        } catch (Exception e) { ExceptionLogger.logThrowable(e); }
    }

    public androidx.lifecycle.MutableLiveData<ArrayList<BoardModel>> getBoards() { return boardsLive; }
    public androidx.lifecycle.MutableLiveData<ArrayList<PartitionMainModel>> getFavorites() { return favoritesLive; }
    public androidx.lifecycle.MutableLiveData getSharedBoardsLive() { return sharedBoardsLive; }
    public androidx.lifecycle.MutableLiveData getSharedBoards() { return sharedBoardsList; }
    public androidx.lifecycle.MutableLiveData<MyTasksCountModel> getMyTasksCountLive() { return myTasksCountLive; }
    public androidx.lifecycle.MutableLiveData<AppLeftMenuModel> getLeftMenuLive() { return leftMenuLive; }

    public void loadFavoritesFromCache(View parentView) {
        try {
            JSONArray favouritesJson = AppPrefsStore.INSTANCE.getFavouritesJson();
            // Cached favorites are used only when the stored array has entries. A null or empty
            // cache falls back to loadMyFavorites over the network.
            if (favouritesJson != null && favouritesJson.length() > 0) {
                Type listType = new TypeToken<ArrayList<PartitionMainModel>>() {}.getType();
                List<PartitionMainModel> cachedFavorites = new Gson().fromJson(favouritesJson.toString(), listType);

                ArrayList<PartitionMainModel> filteredFavorites = new ArrayList<>();
                // Keeps only BOARDS, BOARD and PROJECTS entries. For cached types BOARDS, BOARD
                // and PROJECT, the first two survive and the PROJECT entry is dropped, since the
                // singular form is not listed.
                for (PartitionMainModel partition : cachedFavorites) {
                    if (Objects.equals(partition.getType(), "BOARDS")
                            || Objects.equals(partition.getType(), "BOARD")
                            || Objects.equals(partition.getType(), "PROJECTS")) {
                        filteredFavorites.add(partition);
                    }
                }

                // A menu that is already published gets the filtered list and is set again, so
                // observers learn of the in-place change.
                if (leftMenuLive != null && leftMenuLive.getValue() != null) {
                    AppLeftMenuModel appLeftMenuModel = leftMenuLive.getValue();
                    appLeftMenuModel.setFavorites(filteredFavorites);
                    leftMenuLive.setValue(appLeftMenuModel);
                }

                // mergeTaskCounts later adds counts only to BOARDS and PROJECT entries, so kept
                // BOARD or PROJECTS entries retain their cached counts.
                favoritesLive.setValue(filteredFavorites);
            } else {
                loadMyFavorites(parentView);
            }
        } catch (Exception e) {
            // Parse and filter errors are logged and swallowed. The favorites LiveData is not
            // updated in that case.
            ExceptionLogger.logThrowable(e);
        }
    }

    // Copies the assigned task count of each board onto the boards and favorites
    void mergeTaskCounts() {
        ArrayList<BoardModel> tempBoardsFromMenu = boardsLive.getValue();
        ArrayList<PartitionMainModel> tempFavouritesFromMenu = favoritesLive.getValue();

        // Without a counts map nothing changes, not even the published menu. When counts arrive,
        // MyTasksCountCallback calls this method again.
        if (myTasksCountLive == null || myTasksCountLive.getValue() == null || myTasksCountLive.getValue().getAssignedTaskCountInBoard() == null) {
            return;
        }

        // Only PROJECT boards and the sub-partitions of CATEGORY boards are counted, matched by id
        // in the assigned-count map. Ids missing from the map keep their old count. For example,
        // with the map {p1=4}, a PROJECT board p1 gets 4. A CATEGORY whose sub-partitions are p1
        // and p2 sets p1 to 4 and leaves p2 alone.
        if (tempBoardsFromMenu != null && !tempBoardsFromMenu.isEmpty()) {
            for (int i = 0; i < tempBoardsFromMenu.size(); i++) {
                if (Objects.equals(tempBoardsFromMenu.get(i).getType(), "PROJECT")) {
                    if (!TextUtils2.isBlank(tempBoardsFromMenu.get(i).getId())) {
                        if (myTasksCountLive.getValue().getAssignedTaskCountInBoard().containsKey(tempBoardsFromMenu.get(i).getId())) {
                            tempBoardsFromMenu.get(i).setCount(myTasksCountLive.getValue().getAssignedTaskCountInBoard().get(tempBoardsFromMenu.get(i).getId()));
                        }
                    }
                } else if (Objects.equals(tempBoardsFromMenu.get(i).getType(), "CATEGORY")) {
                    if (tempBoardsFromMenu.get(i).getSubPartition() != null && !tempBoardsFromMenu.get(i).getSubPartition().isEmpty()) {
                        for (int j = 0; j < tempBoardsFromMenu.get(i).getSubPartition().size(); j++) {
                            if (!TextUtils2.isBlank(tempBoardsFromMenu.get(i).getSubPartition().get(j).getId())) {
                                if (myTasksCountLive.getValue().getAssignedTaskCountInBoard().containsKey(tempBoardsFromMenu.get(i).getSubPartition().get(j).getId())) {
                                    tempBoardsFromMenu.get(i).getSubPartition().get(j).setCount(myTasksCountLive.getValue().getAssignedTaskCountInBoard().get(tempBoardsFromMenu.get(i).getSubPartition().get(j).getId()));
                                }
                            }
                        }
                    }
                }
            }
            // Counts were written into the existing list objects, so setting the list again is
            // what notifies observers.
            boardsLive.setValue(tempBoardsFromMenu);
        }

        if (tempFavouritesFromMenu != null && !tempFavouritesFromMenu.isEmpty()) {
            for (int j = 0; j < tempFavouritesFromMenu.size(); j++) {
                // Favorites match on type BOARDS or PROJECT with a non-blank id, against the same
                // map.
                if ((Objects.equals(tempFavouritesFromMenu.get(j).getType(), "BOARDS")
                        || Objects.equals(tempFavouritesFromMenu.get(j).getType(), "PROJECT"))
                        && !TextUtils2.isBlank(tempFavouritesFromMenu.get(j).getId())) {
                    if (myTasksCountLive.getValue().getAssignedTaskCountInBoard().containsKey(tempFavouritesFromMenu.get(j).getId())) {
                        tempFavouritesFromMenu.get(j).setCount(myTasksCountLive.getValue().getAssignedTaskCountInBoard().get(tempFavouritesFromMenu.get(j).getId()));
                    }
                }
            }
            favoritesLive.setValue(tempFavouritesFromMenu);
        }

        // The published menu takes both lists even when one is null or empty. It then becomes the
        // working menu and is republished by refreshMenuState, which re-copies the lists from
        // LiveData once the data-loaded flag is set.
        AppLeftMenuModel leftMenuObject = leftMenuLive != null ? leftMenuLive.getValue() : null;
        if (leftMenuObject != null) {
            leftMenuObject.setFavorites(tempFavouritesFromMenu);
            leftMenuObject.setBoards(tempBoardsFromMenu);
        }

        if (leftMenuObject != null) {
            this.leftMenu = leftMenuObject;
            refreshMenuState();
        }
    }

    /**
     * Fills counts on the working menu's secondary tabs from the latest task counts. The context
     * argument is not read.
     */
    void applySecondaryTabCounts(Context context) {
        ArrayList<SecondaryTabsModel> tempSecondaryTabList =
                (leftMenuLive != null && leftMenuLive.getValue() != null)
                        ? leftMenuLive.getValue().getSecondaryTabs()
                        : null;

        // Runs only when a published menu has secondary tabs and the working menu has a non-empty
        // tab list. The edits go to the working menu's list, which refreshMenuState then
        // publishes.
        if (tempSecondaryTabList != null &&
                (leftMenu != null &&
                        leftMenu.getSecondaryTabs() != null &&
                        !leftMenu.getSecondaryTabs().isEmpty())) {

            tempSecondaryTabList = leftMenu.getSecondaryTabs();

            // Without counts it returns before any refresh, leaving tab counts as they are.
            if (myTasksCountLive == null || myTasksCountLive.getValue() == null) {
                return;
            }

            for (int i = 0; i < tempSecondaryTabList.size(); i++) {
                String tabType = tempSecondaryTabList.get(i).getType();
                // Skipped because switching on a null String throws NullPointerException. Tabs of
                // types not listed below keep their counts.
                if (tabType == null) continue;
                switch (tabType) {
                    case "MY_TASKS":
                        tempSecondaryTabList.get(i).setCount(myTasksCountLive.getValue().getMyTaskCount());
                        break;
                    case "ALL_TASKS":
                        tempSecondaryTabList.get(i).setCount(myTasksCountLive.getValue().getAllTaskCount());
                        break;
                    case "MY_CHECKLISTS":
                        tempSecondaryTabList.get(i).setCount(myTasksCountLive.getValue().getChecklistAssignedToMeCount());
                        break;
                    case "PRIVATE_TASKS":
                        // PRIVATE_TASKS ends up with the all-private count when the server sends
                        // one. Otherwise it gets assigned-to-me plus assigned-by-me, with a
                        // missing part taken as 0. For example, with no all-private count, 3
                        // assigned to me and none by me, the tab shows 3.
                        tempSecondaryTabList.get(i).setCount(
                                (myTasksCountLive.getValue().getAssignedToMeTaskCount() != null ? myTasksCountLive.getValue().getAssignedToMeTaskCount() : 0) +
                                        (myTasksCountLive.getValue().getAssignedByMeTaskCount() != null ? myTasksCountLive.getValue().getAssignedByMeTaskCount() : 0)
                        );
                        if (myTasksCountLive.getValue().getAllPvtTasksCount() != null) {
                            tempSecondaryTabList.get(i).setCount(myTasksCountLive.getValue().getAllPvtTasksCount() != null ? myTasksCountLive.getValue().getAllPvtTasksCount() : 0);
                        } else {
                            tempSecondaryTabList.get(i).setCount(
                                    (myTasksCountLive.getValue().getAssignedToMeTaskCount() != null ? myTasksCountLive.getValue().getAssignedToMeTaskCount() : 0) +
                                            (myTasksCountLive.getValue().getAssignedByMeTaskCount() != null ? myTasksCountLive.getValue().getAssignedByMeTaskCount() : 0)
                            );
                        }
                        break;
                }
            }

            if (leftMenu != null) {
                leftMenu.setSecondaryTabs(tempSecondaryTabList);
            }
            refreshMenuState();
        }
    }

    // Publishes the menu with the current favorites and boards once boards have loaded
    void refreshMenuState() {
        // Objects.equals treats a null flag the same as false, so nothing is published until
        // loadMyBoards sets it true.
        if (Objects.equals(dataLoadedLive.getValue(), true)) {
            if (leftMenu != null) {
                // The working menu takes the current LiveData lists, so a list stored before the
                // menu arrived is not lost. setValue notifies observers even when the same menu
                // object is set again.
                leftMenu.setFavorites(favoritesLive.getValue());
                leftMenu.setBoards(boardsLive.getValue());
                if (leftMenuLive != null) {
                    leftMenuLive.setValue(leftMenu);
                }
            }
        }
    }
}
