/*
 * Shows a paged list of files or folders in a swipe-to-refresh RecyclerView, with filter and sort
 * popups. In move or picker mode it also lets the user send one file to the current folder. The
 * listType string (from the "from" argument or setListType) selects one of five loaders reached
 * through getInstance(). fetchFiles and requestFiles build a request bundle and URL for that
 * loader, the loader reports back through onLoaded or onError, and handleFileResult appends its
 * data to fileList and creates or refreshes the adapter. Paging state is split between the
 * hasMorePages/isLoadingMore flags here and each loader's page index, which clearCurrentList
 * resets to -1 before a full reload. Views are bound in onViewCreated, so the loading and UI
 * methods must not run before it.
 */
package app.filebrowser;

import app.callbacks.AuthCallback;
import app.callbacks.DialogCallback;
import app.callbacks.ResponseCallback2;
import app.callbacks.RetryClickListener;

import app.files.GroupFilesFragment;

import app.listeners.CommentCallback;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.EditionChecks;

import app.files.loader.FavoriteFilesLoader;
import app.files.loader.FileCommentsLoader;
import app.files.loader.FolderFilesLoader;
import app.files.loader.FolderListLoader;
import app.files.loader.SearchFilesLoader;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.files.FileListAdapter;
import com.zoho.zohopulse.files.FolderListActivity;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.network3.ApiUrls;
import app.network3.PulseApi;

public class FileBrowserFragment extends Fragment implements View.OnClickListener, CommentCallback {

    FrameLayout containerLayout;
    /**
     * Anchor for the filter and sort popups and for the no-network snackbar shown by
     * loadFilesOrShowError.
     */
    RelativeLayout anchorLayout;

    LinearLayout bottomBar;
    RecyclerView recyclerView;
    FileListAdapter fileAdapter;
    WrapContentLinearLayoutManager layoutManager;

    /**
     * Set to false by updateHasMorePages when the active loader's page index is -1. The scroll
     * listener asks for another page only while this is true and isLoadingMore is false.
     */
    boolean hasMorePages = true;
    /**
     * Blocks duplicate page requests. It is set true just before a fetch and reset in
     * handleFileResult and onError.
     */
    boolean isLoadingMore = false;
    /**
     * Raw list that collects every page loaded for the current list type. reloadFiles swaps in a
     * new empty list, handleFileResult appends to it, and the adapter is handed this same
     * reference.
     */
    ArrayList fileList = new ArrayList<>();
    /**
     * Localized filter label. When it equals the all-files label, requestFiles sends no filterType
     * parameter; any other value is sent upper-cased.
     */
    String filterType;
    /**
     * One of "recentFiles", "favoriteFiles", "folders", "folderFiles" or "searchFiles", compared
     * case-insensitively. Several methods call equalsIgnoreCase on it without a null check, so it
     * must be set before any load starts.
     */
    String listType;
    /**
     * The parent fragment's activity when this fragment is nested, otherwise its own activity. It
     * is finished after a successful move/copy or a cancel, and receives the toolbar menu updates.
     */
    Activity hostActivity;
    Fragment parentFragment;

    String folderId;
    CustomTextView titleView;
    CustomTextView actionButton;
    CustomTextView filterLabel;
    boolean showActionButton;
    CustomTextView moveCopyButton;
    CustomTextView cancelButton;
    /**
     * Target of the move/copy request. Both this and folderId must be non-empty for the bottom bar
     * to show and for the request to be sent.
     */
    String fileId;
    boolean isPicker;
    ProgressBar progressBar;



    /**
     * Recreated by inflatePopup each time a menu opens, so the dismiss checks in the menu
     * listeners act on the most recent popup.
     */
    PopupWindow popupWindow;
    View popupView;
    RelativeLayout toolbarLayout;

    /**
     * On pull-to-refresh the central progress bar is hidden, because the swipe indicator already
     * shows progress. The list is then reloaded from the first page.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Passing false here keeps the central spinner hidden while the swipe indicator runs.
            showProgress(false);
            reloadFiles();
        }
    };


    ImageView layoutToggleButton;
    ImageView sortButton;
    CustomTextView retryButton;
    RelativeLayout emptyLayout;
    SwipeRefreshLayout refreshLayout;
    LinearLayout emptyContainer;
    ImageView emptyStateIcon;
    CustomTextView emptyMessage;
    String partitionId;
    String searchText;
    /**
     * Chooses "move" over "copy" in the file action request. Together with isPicker it enables the
     * bottom bar and its buttons.
     */
    boolean isMove;

    /**
     * Endless scrolling: when scrolling stops with the last item visible, the next page is
     * requested.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // The cast also covers the two-column grid set by the layout toggle, because
                    // GridLayoutManager extends LinearLayoutManager.
                    LinearLayoutManager currentManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = currentManager.getItemCount();
                    int lastVisibleItem = currentManager.findLastVisibleItemPosition();
                    // Example: with 20 items and the last visible position at 19, 19 + 1 >= 20
                    // holds, so a further page is requested.
                    if (lastVisibleItem + 1 >= visibleItemCount) {
                        if (hasMorePages && !isLoadingMore) {
                            // The footer is shown and isLoadingMore is set before fetchFiles, so a
                            // second scroll-state change cannot start another request while this
                            // one is pending.
                            fileAdapter.setShowFooter(true);
                            isLoadingMore = true;
                            fileAdapter.notifyDataSetChanged();
                            fetchFiles();
                        }

                    }
                } else {
                    // When offline, the loading footer is hidden and the snackbar's retry action
                    // calls fetchFiles for the next page.
                    fileAdapter.setShowFooter(false);
                    SnackbarHelper.showSnackbarWithAction(new AppUtils().localizeModuleNames(requireContext(), app.res.ResourceIds.no_network_message), "", retryClickListener, recyclerView);

                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };

    /**
     * Shows the swipe indicator and requests the next page for the current loader. The accumulated
     * list is not reset.
     */
    RetryClickListener retryClickListener = new RetryClickListener() {
        @Override
        public void onClick(View v) {
            try {
                refreshLayout.setRefreshing(true);
                fetchFiles();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    AdapterView.OnItemClickListener dismissListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                if (getPopupWindow() != null && getPopupWindow().isShowing()) {
                    getPopupWindow().dismiss();
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Positions 0 to 7 follow the order of the labels built in showFilterMenu. Position 0 maps to
     * the all-files filter value, while the menu displays it with a separate menu label.
     */
    AdapterView.OnItemClickListener actionMenuListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                // The popup is dismissed before switching, because switchFilter goes on to reload
                // the list.
                if (getPopupWindow() != null && getPopupWindow().isShowing()) {
                    getPopupWindow().dismiss();
                }
                switch (i) {
                    case 0:
                        switchFilter(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.all_files_filter));
                        break;
                    case 1:
                        switchFilter(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.second_file_filter));
                        break;
                    case 2:
                        switchFilter(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.third_file_filter));
                        break;
                    case 3:
                        switchFilter(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.fourth_file_filter));
                        break;
                    case 4:
                        switchFilter(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.fifth_file_filter));
                        break;
                    case 5:
                        switchFilter(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.sixth_file_filter));
                        break;
                    case 6:
                        switchFilter(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.seventh_file_filter));
                        break;
                    case 7:
                        switchFilter(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.eighth_file_filter));
                        break;
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }


        }
    };

    /**
     * Positions follow showSortMenu: 0 is recent, 1 is favorite, 2 is folder. The case order in
     * the switch has no effect.
     */
    AdapterView.OnItemClickListener sortMenuListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                if (getPopupWindow() != null && getPopupWindow().isShowing()) {
                    getPopupWindow().dismiss();
                }
                switch (i) {
                    case 2:
                        filterLabel.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.folder_files_label));
                        // listType is changed before reloadFiles because clearCurrentList and
                        // fetchFiles both branch on it. The page index is therefore reset for the
                        // newly chosen loader.
                        setListType("folderFiles");
                        reloadFiles();
                        break;
                    case 1:
                        filterLabel.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.favorite_files_label).toUpperCase());
                        setListType("favoriteFiles");
                        reloadFiles();
                        break;
                    case 0:
                        filterLabel.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.recent_files_label).toUpperCase());
                        setListType("recentFiles");
                        reloadFiles();
                        break;
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }


        }
    };

    /**
     * The toolbar is hidden for folders, searchFiles and actionType lists, or inside
     * FolderListActivity. When listType is empty it stays visible even in that activity.
     */
    private void updateToolbarVisibility() {
        boolean hideToolbar = !TextUtils.isEmpty(listType) && (
                listType.equalsIgnoreCase("folders") ||
                        getActivity() instanceof FolderListActivity ||
                        listType.equalsIgnoreCase("searchFiles") ||
                        listType.equalsIgnoreCase("actionType")
        );
        toolbarLayout.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);
    }

    /**
     * Read once from onViewCreated. When visible, clicks on the button go to onClick.
     */
    private void updateActionButton() {
        if (showActionButton) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(this);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void hideFilterLabel() {
        filterLabel.setVisibility(View.GONE);
    }

    /**
     * Picker mode uses the picker label. Both move and copy use the move label, and only the
     * request's action parameter differs.
     */
    private void updateMoveCopyText() {
        if(isPicker){
            moveCopyButton.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.picker_action_label));

        }else {
            moveCopyButton.setText( new AppUtils().localizeModuleNames(requireContext(), ResourceIds.move_action_label));

        }
    }

    /**
     * Shown only in move or picker mode with both ids present. This matches the early returns in
     * the move_copy_button branch of onClick.
     */
    private void updateBottomBar() {
        boolean shouldShow = (isMove || isPicker)
                && !TextUtils.isEmpty(folderId)
                && !TextUtils.isEmpty(fileId);

        bottomBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Initial load. When offline, the progress bar is hidden so it does not spin with no request
     * pending. The snackbar's retry goes through retryClickListener.
     */
    private void loadFilesOrShowError() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            fetchFiles();
        } else {
            SnackbarHelper.showSnackbarWithAction(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network_message), "", retryClickListener, anchorLayout);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * View type handed to FileListAdapter. recentFiles and searchFiles share 0, and any
     * unrecognised type yields -1. Example: "FAVORITEFILES" matches case-insensitively and returns
     * 1.
     */
    private int getTypeIndex(String listType) {
        if (listType.equalsIgnoreCase("recentFiles") || listType.equalsIgnoreCase("searchFiles")) {
            return 0;
        } else if (listType.equalsIgnoreCase("favoriteFiles")) {
            return 1;
        } else if (listType.equalsIgnoreCase("folders")) {
            return 2;
        } else if (listType.equalsIgnoreCase("folderFiles")) {
            return 3;
        }
        return -1;
    }

    // A page index of -1 means the loader has no further pages.
    private void updateHasMorePages(String listType) {
        if (listType.equalsIgnoreCase("recentFiles")) {
            if (SearchFilesLoader.getInstance() != null) {
                hasMorePages = SearchFilesLoader.getInstance().getPageIndex() != -1;
            } else {
                hasMorePages = true;
            }
        } else if (listType.equalsIgnoreCase("favoriteFiles")) {
            if (FavoriteFilesLoader.getInstance() != null) {
                hasMorePages = FavoriteFilesLoader.getInstance().getPageIndex() != -1;
            } else {
                hasMorePages = true;
            }
        } else if (listType.equalsIgnoreCase("folders")) {
            if (FolderFilesLoader.getInstance() != null) {
                hasMorePages = FolderFilesLoader.getInstance().getPageIndex() != -1;
            } else {
                hasMorePages = true;
            }
        } else if (listType.equalsIgnoreCase("folderFiles")) {
            if (FolderListLoader.getInstance() != null) {
                hasMorePages = FolderListLoader.getInstance().getPageIndex() != -1;
            } else {
                hasMorePages = true;
            }
        } else if (listType.equalsIgnoreCase("searchFiles")) {
            if (FileCommentsLoader.getInstance() != null) {
                hasMorePages = FileCommentsLoader.getInstance().getPageIndex() != -1;
            } else {
                hasMorePages = true;
            }
        }
    }

    /**
     * The bottom buttons are wired only in move or picker mode. filterLabel is not wired here,
     * though onClick also handles its id.
     */
    private void bindClickListeners() {
        titleView.setOnClickListener(this);
        layoutToggleButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);

        if (isMove || isPicker) {
            moveCopyButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
    }
    /**
     * Full reset: the list is emptied on screen at once, the loader's page index is cleared, and
     * the first page is fetched.
     */
    public void reloadFiles() {
        try {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // A new list object is created instead of clearing the old one, and the adapter is
                // pointed at it. The partition falls back to the current user id when none was
                // set.
                fileList = new ArrayList<>();
                emptyContainer.setVisibility(View.GONE);
                if (fileAdapter != null) {
                    fileAdapter.updateData(fileList, !TextUtils.isEmpty(getPartitionId()) ? getPartitionId() : AppUtils.getCurrentUserId());
                }

                // The page index is set to -1 so requestFiles leaves out pageIndex. isLoadingMore
                // is set true so the scroll listener cannot start a parallel page request during
                // the reload.
                clearCurrentList();
                hasMorePages = true;
                isLoadingMore = true;
                fetchFiles();
            } else {
                // Stops the swipe indicator, since no request will finish to stop it.
                refreshLayout.setRefreshing(false);
                SnackbarHelper.showSnackbarWithAction(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network_message), "", retryClickListener, refreshLayout);

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }


    /**
     * A "from" argument read in onViewCreated overwrites whatever value is set here beforehand.
     */
    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setPickerMode(boolean val) {
        this.isPicker = val;
    }
    public void setMoveMode(boolean move){
        this.isMove = move;
    }

    /**
     * Needs bound views, and calls toUpperCase on filterType, so a null value throws. The central
     * progress bar is shown until handleFileResult hides it.
     */
    public void applyFilter(String filterType) {
        setFilterType(filterType);
        titleView.setText(filterType.toUpperCase());
        showProgress(true);
        reloadFiles();
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    /**
     * Forwards the change to an existing adapter. If the adapter is created later, setupAdapter
     * picks up the stored value.
     */
    public void setPartitionId(String partitionId) {
        this.partitionId = partitionId;
        if(fileAdapter!=null){
            fileAdapter.setPartitionId(partitionId);
        }
    }

    /**
     * Inflates a new popup view and window on each call. If the fragment has no context, the
     * exception is logged and the previous popup fields stay as they were.
     */
    public void inflatePopup() {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(ResIdsMain.popup_list_layout, null, false);
            popupWindow = UiHelper.createPopupWindow(getActivity(), popupView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void showProgress(boolean isShow) {
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Loader callback. The data is read from the loader that matches the current listType; the
     * from argument is not used. Nothing happens once the fragment is being removed.
     */
    @Override
    public void onLoaded(String from) {
        if (isRemoving()) return;
        if (listType.equalsIgnoreCase("recentFiles")) {
            if (hostActivity instanceof BaseActivity) {
                // For recent files, the host toolbar menu items are shown or hidden according to
                // the loader's getCanCreate flag.
                if (SearchFilesLoader.getInstance().getCanCreate()) {
                    ((BaseActivity) hostActivity).updateToolbarMenuItems();
                } else {
                    ((BaseActivity) hostActivity).hideMenuItems();
                }
            }
            handleFileResult(SearchFilesLoader.getInstance().getData(), listType);

        } else if (listType.equalsIgnoreCase("favoriteFiles")) {
            handleFileResult(FavoriteFilesLoader.getInstance().getData(), listType);

        } else if (listType.equalsIgnoreCase("folders")) {
            handleFileResult(FolderFilesLoader.getInstance().getData(), listType);

        } else if (listType.equalsIgnoreCase("folderFiles")) {
            // The context is checked, but the cast is made on getActivity(). The action buttons
            // follow SearchFilesLoader's getCanCreate flag, not that of the folder loader.
            if (getContext() instanceof FolderListActivity) {
                if (SearchFilesLoader.getInstance().getCanCreate()) {
                    ((FolderListActivity) getActivity()).showActionButtons();
                } else {
                    ((FolderListActivity) getActivity()).hideActionButtons();
                }
            }
            handleFileResult(FolderListLoader.getInstance().getData(), listType);

        } else if (listType.equalsIgnoreCase("searchFiles")) {
            handleFileResult(FileCommentsLoader.getInstance().getData(), listType);

        }
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Passes the current filter and a visibility flag to FolderListActivity's done button. In
     * other hosts it does nothing.
     */
    public void notifyFolderList(String filterType, boolean showActionButton) {
        try {
            if (getActivity() instanceof FolderListActivity) {
                ((FolderListActivity) getActivity()).setDoneButtonText(filterType, showActionButton);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * The order of this list must match the position switch in actionMenuListener. A new popup is
     * inflated before it is shown.
     */
    public void showFilterMenu() {
        List<String> filterList = new ArrayList<>();
        filterList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.all_files_menu_label));
        filterList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.second_file_filter));
        filterList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.third_file_filter));
        filterList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.fourth_file_filter));
        filterList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.fifth_file_filter));
        filterList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.sixth_file_filter));
        filterList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.seventh_file_filter));
        filterList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.eighth_file_filter));
        inflatePopup();
        UiHelper.showListPopup(getActivity(), anchorLayout, getPopupWindow(), popupView, filterList, null, actionMenuListener,false);


    }

    /**
     * The order must match sortMenuListener's positions 0, 1 and 2.
     */
    public void showSortMenu() {
        List<String> sortList = new ArrayList<>();
        sortList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.recent_files_label).toUpperCase());
        sortList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.favorite_files_label).toUpperCase());
        sortList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.folder_files_label).toUpperCase());
        inflatePopup();
        UiHelper.showListPopup(getActivity(), anchorLayout, getPopupWindow(), popupView, sortList, null, sortMenuListener,false);

    }

    /**
     * The decision rests on the fragment's accumulated fileList; the argument is not consulted.
     * When that list is empty, the empty layout and retry button appear along with an error toast.
     */
    public void updateEmptyState(ArrayList fileList) {
        if (this.fileList != null && this.fileList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(this);
            Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.error_message), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Applies one loader result. It first updates the paging flags and stops both progress
     * indicators. Then it either appends the data and refreshes the adapter, or picks the
     * empty-state message.
     */
    public void handleFileResult(Object filesData, String listType) {
        try {
            // Loader callbacks can arrive after the fragment is detached. requireContext below
            // would then throw, so the method stops here.
            if (getContext() == null) return; // Prevent crash if fragment detached

            // Paging state is refreshed before the UI, so the next scroll event sees the loader's
            // new page index.
            updateHasMorePages(listType);
            isLoadingMore = false;

            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);

            // Only a non-empty ArrayList counts as data. An empty list, a JSONObject or null all
            // fall through to the else branch.
            if (filesData instanceof ArrayList && ((ArrayList<?>) filesData).size() > 0) {
                titleView.setVisibility(View.VISIBLE);
                notifyFolderList(getFilterType(), true);
                fileList.addAll((ArrayList<?>) filesData);
                emptyContainer.setVisibility(View.GONE);

                // The adapter is created on the first page that arrives. Later pages hide the
                // footer and hand the adapter the grown list.
                if (fileAdapter == null) {
                    setupAdapter(fileList, getTypeIndex(listType));
                } else {
                    fileAdapter.setShowFooter(false);
                    fileAdapter.updateData(fileList, !TextUtils.isEmpty(getPartitionId()) ? getPartitionId() : AppUtils.getCurrentUserId());
                }

            } else {
                if (fileAdapter != null) fileAdapter.setShowFooter(false);

                // The empty state is shown only if nothing has loaded at all. When earlier pages
                // exist, an empty result just marks the end of paging.
                if (fileList.size() == 0) {
                    emptyMessage.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.empty_files_message));

                    // The title, which opens the filter menu, is hidden only when the all-files
                    // filter returns nothing. Under a narrower filter it stays, so the user can
                    // switch back.
                    if (getFilterType().equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.all_files_filter))) {
                        titleView.setVisibility(View.GONE);
                        notifyFolderList(getFilterType(), false);
                    } else {
                        titleView.setVisibility(View.VISIBLE);
                        notifyFolderList(getFilterType(), true);
                    }

                    if (filesData instanceof JSONObject) {
                        JSONObject object = (JSONObject) filesData;
                        // A JSONObject whose response is FILES_NOT_ENABLED replaces the empty
                        // message and hides the host's menu items.
                        if (object.has("response") &&
                                object.getString("response").equalsIgnoreCase("FILES_NOT_ENABLED")) {

                            emptyMessage.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.files_not_enabled_message));
                            if (hostActivity instanceof BaseActivity) {
                                ((BaseActivity) hostActivity).hideMenuItems();
                            }
                        }
                    }

                    emptyContainer.setVisibility(View.VISIBLE);

                } else {
                    titleView.setVisibility(View.VISIBLE);
                    notifyFolderList(getFilterType(), true);
                }
            }

            // This runs after every branch, so it is the last call the host receives. In move or
            // picker mode it passes false.
            notifyFolderList(getFilterType(), !(isMove || isPicker));

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Loader failure: clears the loading flag and the swipe indicator, then shows the empty layout
     * if nothing has accumulated.
     */
    @Override
    public void onError(String data, String type) {
        if (isRemoving()) return;
        isLoadingMore = false;
        refreshLayout.setRefreshing(false);
        if (listType.equalsIgnoreCase("recentFiles")) {
            updateEmptyState((ArrayList) SearchFilesLoader.getInstance().getData());
        } else if (listType.equalsIgnoreCase("favoriteFiles")) {
            updateEmptyState((ArrayList) FavoriteFilesLoader.getInstance().getData());
        } else if (listType.equalsIgnoreCase("folders")) {
            updateEmptyState((ArrayList) FolderFilesLoader.getInstance().getData());
        } else if (listType.equalsIgnoreCase("folderFiles")) {
            updateEmptyState((ArrayList) FolderListLoader.getInstance().getData());
        } else if (listType.equalsIgnoreCase("searchFiles")) {
            updateEmptyState((ArrayList) FileCommentsLoader.getInstance().getData());
        }
    }
    
    /**
     * Builds the request parameters for the current listType and starts the matching loader, with
     * this fragment as its callback. Exceptions, including a null listType or missing arguments,
     * are logged.
     */
    void requestFiles() {
        try {

            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().cachedUserId);
            // Search uses a fixed limit of 10, version 1 and date sorting. The query comes from
            // the "searchedString" argument, trimmed and URL-encoded: "my doc" becomes "my+doc".
            if (!TextUtils2.isBlank(listType) && listType.equalsIgnoreCase("searchFiles")) {
                bundle.putString("limit", "10");
                bundle.putInt("version", 1);
                bundle.putString("sortBy", "date");
                String query = getArguments().containsKey("searchedString") ? URLEncoder.encode(getArguments().getString("searchedString").trim()) : "";
                bundle.putString("query", query);
                // pageIndex is sent only when it is not -1. After clearCurrentList the first
                // request therefore carries no page index.
                if(FileCommentsLoader.getInstance() !=null && FileCommentsLoader.getInstance().getPageIndex() !=-1){
                    bundle.putInt("pageIndex",FileCommentsLoader.getInstance().getPageIndex());
                }
                String searchFilesUrl = ApiUrls.instance.searchFilesUrl(bundle);
                FileCommentsLoader.getInstance().load(getContext(), searchFilesUrl, listType, this);

            } else {
                // The local variable shadows the field, hence this.partitionId below. An
                // explicitly set partition wins, and the current user id is the fallback.
                String partitionId = AppUtils.getCurrentUserId();

                if (!TextUtils2.isBlank(this.partitionId)) {
                    bundle.putString("partitionId", this.partitionId);
                } else if (!TextUtils.isEmpty(partitionId)) {
                    bundle.putString("partitionId", partitionId);
                }

                // Example: with filter "Images", FILTERTYPE=IMAGES is sent; with the all-files
                // label, no filter is sent.
                if (!TextUtils.isEmpty(filterType) && !filterType.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.all_files_filter))) {
                    bundle.putString("filterType", filterType.toUpperCase());
                }
                if (listType.equalsIgnoreCase("recentFiles")) {
                    if (SearchFilesLoader.getInstance() !=null && SearchFilesLoader.getInstance().getPageIndex() !=-1) {
                        bundle.putInt("pageIndex", SearchFilesLoader.getInstance().getPageIndex());
                    }
                    String recentFilesUrl = ApiUrls.instance.recentFilesUrl(bundle);
                    SearchFilesLoader.getInstance().load(getContext(), recentFilesUrl, listType, this);

                } else if (listType.equalsIgnoreCase("favoriteFiles")) {
                    if (FavoriteFilesLoader.getInstance() !=null && FavoriteFilesLoader.getInstance().getPageIndex() !=-1) {
                        bundle.putInt("pageIndex", FavoriteFilesLoader.getInstance().getPageIndex());
                    }
                    String favoriteFilesUrl = ApiUrls.instance.favoriteFilesUrl(bundle);
                    FavoriteFilesLoader.getInstance().load(getContext(), favoriteFilesUrl, listType, this);

                } else if (listType.equalsIgnoreCase("folders")) {
                    if (FolderFilesLoader.getInstance() !=null && FolderFilesLoader.getInstance().getPageIndex() !=-1) {
                        bundle.putInt("pageIndex", FolderFilesLoader.getInstance().getPageIndex());
                    }
                    String foldersUrl = ApiUrls.instance.foldersUrl(bundle);
                    FolderFilesLoader.getInstance().load(getContext(), foldersUrl, listType, this);

                } else if (listType.equalsIgnoreCase("folderFiles")) {
                    if (FolderListLoader.getInstance() !=null && FolderListLoader.getInstance().getPageIndex() !=-1) {
                        bundle.putInt("pageIndex", FolderListLoader.getInstance().getPageIndex());
                    }
                    // Folder contents are scoped by folderId when one is set. Without it, the
                    // request goes out without a folder.
                    if(!TextUtils.isEmpty(folderId)){
                        bundle.putString("folderId",folderId);
                    }
                    String folderListUrl = ApiUrls.instance.folderFilesUrl(bundle);
                    FolderListLoader.getInstance().load(getContext(), folderListUrl, listType, this);

                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Does nothing when the same filter is chosen again (case-insensitive). Otherwise it updates
     * FolderListActivity's done button, then applies the filter and reloads.
     */
    public void switchFilter(String type) {
        if (!TextUtils.isEmpty(filterType) && filterType.equalsIgnoreCase(type))
            return;
        if (getActivity() instanceof FolderListActivity) {
            ((FolderListActivity) getActivity()).setDoneButtonText(type, true);
        }
        applyFilter(type);
    }

    /**
     * Resets only the loader for the current listType. An empty or unknown type resets nothing.
     */
    public void clearCurrentList() {
        if (!TextUtils.isEmpty(listType)) {
            if (listType.equalsIgnoreCase("recentFiles")) {
                SearchFilesLoader.getInstance().setPageIndex(-1);
            } else if (listType.equalsIgnoreCase("favoriteFiles")) {
                FavoriteFilesLoader.getInstance().setPageIndex(-1);
            } else if (listType.equalsIgnoreCase("folders")) {
                FolderFilesLoader.getInstance().setPageIndex(-1);
            } else if (listType.equalsIgnoreCase("folderFiles")) {
                FolderListLoader.getInstance().setPageIndex(-1);
            } else if (listType.equalsIgnoreCase("searchFiles")) {
                FileCommentsLoader.getInstance().setPageIndex(-1);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * Dispatches by view id. filterLabel and sort_button both open the sort menu, and the title
     * opens the filter menu.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds2.title_view) {
            showFilterMenu();
        } else if (view.getId() == ResourceIds2.filter_label || view.getId() == ResourceIds2.sort_button) {
            showSortMenu();
        } else if (view.getId() == ResourceIds2.retry_button) {
            // Retry continues from the loader's current page rather than reloading from scratch.
            emptyLayout.setVisibility(View.GONE);
            fetchFiles();
        } else if (view.getId() == ResourceIds2.layout_toggle_button) {
            if (fileAdapter != null) {
                // The adapter flips its own layout flag and returns it. When it returns true, a
                // linear manager and the list icon are set; when false, a two-column grid and the
                // grid icon. The adapter is then notified so rows are rebound in the new style.
                boolean isGrid = fileAdapter.toggleListLayout();
                recyclerView.setLayoutManager(isGrid ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), 2));
                if (!isGrid) {
                    layoutToggleButton.setImageResource(DrawableIds.ic_layout_toggle_grid);
                } else {
                    layoutToggleButton.setImageResource(DrawableIds.ic_layout_toggle_list);

                }
                fileAdapter.notifyDataSetChanged();

            }
        } else if (view.getId() == ResourceIds2.move_copy_button) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // Returns without any message when the folder or file id is missing. The bottom
                // bar is hidden in that case anyway.
                if (TextUtils.isEmpty(folderId)) {
                    return;
                }
                if (TextUtils.isEmpty(fileId)) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("scopeID", AppController.getInstance().cachedUserId);
                bundle.putString("partitionId", partitionId);
                bundle.putString("fileId", fileId);
                bundle.putString("folderId", folderId);
                // The same endpoint handles both operations, and isMove chooses the action.
                bundle.putString("action", isMove ? "move" : "copy");
                String sharedFolderUrl = ApiUrls.instance.fileActionUrl(bundle);
                PulseApi.postRaw(getContext(), "fileAction", sharedFolderUrl, new ResponseCallback2() {
                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.error_message), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            if (jsonObject.has("fileAction")) {
                                JSONObject responseObject = jsonObject.getJSONObject("fileAction");
                                // Success requires fileAction.response to equal "success". The
                                // host activity is finished, then the move or copy toast is shown.
                                // If fileAction is absent, nothing is shown.
                                if (responseObject.has("response") && responseObject.getString("response").equalsIgnoreCase("success")) {
                                    hostActivity.finish();

                                    if (isMove) {
                                        Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.move_success_message), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.copy_success_message), Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.error_message), Toast.LENGTH_SHORT).show();

                                }
                            }

                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });

            } else {
                Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network_message), Toast.LENGTH_SHORT).show();
            }


        } else if (view.getId() == ResourceIds2.cancel_button) {
            // Cancel closes the host activity without sending a request.
            hostActivity.finish();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(app.res.ResIdsMain.fragment_file_browser, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 101 is handled here. On Android 13 or later it counts as granted whatever
        // grantResults holds; otherwise the first result must be granted. After that, the
        // adapter's selected item is loaded.
        if (requestCode == 101) {
            boolean hasPermission = EditionChecks.isAndroid13OrLater() || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (hasPermission) {
                if (fileAdapter != null && fileAdapter.getSelectedItem() != null) {
                    new AppUtils().loadImage(fileAdapter.getSelectedItem(), getActivity(), null);
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.permission_denied_message));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // hostActivity must be set before any load, because onLoaded and handleFileResult use it
        // for menu updates.
        parentFragment = getParentFragment();
        hostActivity = (parentFragment != null) ? parentFragment.getActivity() : getActivity();

        containerLayout = view.findViewById(ResourceIds2.container_layout);
        anchorLayout = view.findViewById(ResourceIds2.anchor_layout);
        emptyLayout = view.findViewById(ResourceIds2.empty_layout);
        titleView = view.findViewById(ResourceIds2.title_view);
        actionButton = view.findViewById(ResourceIds2.action_button);
        filterLabel = view.findViewById(ResourceIds2.filter_label);
        retryButton = view.findViewById(ResourceIds2.retry_button);
        layoutToggleButton = view.findViewById(ResourceIds2.layout_toggle_button);
        sortButton = view.findViewById(ResourceIds2.sort_button);
        recyclerView = view.findViewById(ResourceIds2.recycler_view);
        progressBar = view.findViewById(ResourceIds2.progress_bar);
        toolbarLayout = view.findViewById(ResourceIds2.toolbar_layout);

        moveCopyButton = view.findViewById(ResourceIds2.move_copy_button);
        cancelButton = view.findViewById(ResourceIds2.cancel_button);
        bottomBar = view.findViewById(ResourceIds2.bottom_bar);

        // The "from" argument takes priority over any earlier setListType call. It must be read
        // before updateToolbarVisibility, which depends on it.
        if (getArguments() != null && getArguments().containsKey("from")) {
            listType = getArguments().getString("from");
        }

        updateToolbarVisibility();

        emptyContainer = view.findViewById(ResourceIds2.empty_container);
        emptyStateIcon = view.findViewById(ResourceIds2.empty_state_icon);
        emptyStateIcon.setImageResource(DrawableIds.ic_empty_files);
        emptyMessage = view.findViewById(ResourceIds2.empty_message);
        refreshLayout = view.findViewById(ResourceIds2.refresh_layout);

        recyclerView.addOnScrollListener(scrollListener);
        // filterType starts as the all-files label, so the first request sends no filter. Any
        // value set earlier through setFilterType is replaced here.
        filterType = new AppUtils().localizeModuleNames(getContext(), ResourceIds.all_files_filter);

        // Listeners and the bottom bar depend on isMove/isPicker and the ids, so those setters
        // must be called before the view is created.
        bindClickListeners();
        updateBottomBar();
        // The first fetch starts before the remaining UI setup below. That setup is synchronous,
        // so it finishes before any loader callback can run on the main thread.
        loadFilesOrShowError();
        updateMoveCopyText();
        updateActionButton();

        hideFilterLabel();

        // Connects pull-to-refresh to refreshListener.
        UiHelper.setupSwipeRefresh(getActivity(), refreshLayout, refreshListener);
        containerLayout = view.findViewById(ResourceIds2.container_layout);

        super.onViewCreated(view, savedInstanceState);
    }

    public String getFilterType() {
        return filterType;
    }

    public String getPartitionId() {
        return partitionId;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * Always installs a vertical WrapContentLinearLayoutManager. The adapter receives the mode
     * flags, the fileId and this fragment, and uses the partition with the current user id as
     * fallback.
     */
    public void setupAdapter(ArrayList fileList, int viewType) {
        layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false,null);
        recyclerView.setLayoutManager(layoutManager);
        fileAdapter = new FileListAdapter(fileList, hostActivity, viewType, !TextUtils.isEmpty(getPartitionId()) ? getPartitionId() : AppUtils.getCurrentUserId(),
                isMove, isPicker, fileId, FileBrowserFragment.this);
        recyclerView.setAdapter(fileAdapter);
    }

    /**
     * Recent files first pass a scope login check for "files", and the request is made only when
     * it succeeds. A dialog error shows a toast and, inside GroupFilesFragment, triggers its back
     * handling. Every other list type requests at once.
     */
    public void fetchFiles() {
        try {
            if (listType.equalsIgnoreCase("recentFiles")) {
                new AppUtils().checkScopeLogin(getActivity(),"files", new AuthCallback() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onError(Exception e, String type, String reason) {
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        requestFiles();
                    }
                }, new DialogCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError() {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.scope_access_error_message));
                        if (parentFragment instanceof GroupFilesFragment) {
                            ((GroupFilesFragment) parentFragment).handleBackPress();
                        }
                    }
                });

            } else {
                requestFiles();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


}
