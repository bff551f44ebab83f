/*
 * Shows one column of a task board: a coloured header with the section's name, task count and an
 * optional assignee avatar, a paged task list, and a menu panel for renaming, recolouring,
 * archiving completed tasks, copying the section link and deleting. Setup follows the fragment
 * lifecycle: onCreate loads the colour code map, onCreateView binds views and listeners,
 * onViewCreated reads the arguments and builds the list, and the first onStart binds the header
 * and starts a SectionTaskLoader. The loader gets this fragment as its EventsListener, and
 * onRetryClicked merges the loader's page into the shared tasks list, where a trailing null marks
 * a page still loading. Section edits are sent through ApiClient requests whose callbacks update
 * the section JSON, the header views and the host activity. Call setViewType before the view is
 * created, because view binding and loading both branch on it.
 */
package board.section;

import callbacks.DialogCallback;
import app.listeners.EventsListener;
import callbacks.ResponseCallback2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.BoardSectionsActivity;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.TaskBoardAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.DownloadCallback;
import app.network3.PulseApi;

import app.tasks2.SectionTaskLoader;

import app.dashboard2.AnalyticsTracker;

public class BoardSectionFragment extends Fragment implements EventsListener {
    private String name = null;
    private String sectionId = null;
    private String url = null;
    /**
     * Board grouping mode, set only through setViewType. "assigneeView" shows the avatar,
     * "dueDateView" changes how the section id is derived, and a blank value or "sectionView"
     * shows the menu button.
     */
    private String viewType = null;
    private boolean sortEnabled = false;
    private boolean canCreateSection = false;
    private int taskCount = 0;
    /**
     * Swatch edge lengths in pixels, converted from 24dp and 40dp in readArguments. Unselected
     * colour swatches use the small size and the selected one uses the large size.
     */
    private int smallSwatchSize = 0;
    private int largeSwatchSize = 0;
    /**
     * Section data parsed from the "sectionObj" argument. Its id, name, colour, privacy and image
     * flags drive the header, and successful rename and colour updates are written back into it.
     */
    private JSONObject sectionJson;
    private BoardSectionsActivity host;
    private Context appContext;
    private LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TaskBoardAdapter adapter;
    private RelativeLayout overlayLayout;
    private ArrayList selectedFilters;
    private RelativeLayout rootLayout;
    private ConstraintLayout containerLayout;
    private RelativeLayout headerLayout;
    private CustomTextView nameView;
    private CustomTextView countView;
    private CustomEditText nameEdit;
    private CustomTextView linkView;
    private CustomTextView deleteView;
    private CustomTextView archiveView;
    private CustomTextView editNameView;
    private CircularImageView avatarView;
    private ImageView clearButton;
    private JSONArray customFields;
    private LinearLayout progressLayout;
    private ImageView backButton;
    /**
     * Map from colour-type number (as a string key) to a hex code without '#', loaded in onCreate.
     * applyColour uses it for a darker header when a key matches.
     */
    private JSONObject colourTypes;
    public LinearLayout emptyLayout; 
    private CustomTextView emptyText;
    private ImageView emptyIcon;
    private FrameLayout editPanel;

    /**
     * Guards onStart so the header binding and first load run once per created view. readArguments
     * resets it to false, so a recreated view loads again.
     */
    private boolean loadStarted;
    /**
     * Pager for this section's tasks, created in initLoader with this fragment as its listener.
     * The scroll listener and refreshTasks read its hasMore flag, page index and last page.
     */
    public SectionTaskLoader taskLoader;

    public BoardSectionFragment() {
    }

    /**
     * Looks up every view in the inflated layout and attaches the click, key and editor listeners.
     * It runs from onCreateView, before readArguments has set host and appContext, so it uses
     * requireContext for the empty-state text. Avatar visibility depends on viewType already being
     * set. Any missing view or cast failure is logged, and the views after it stay unbound.
     */
    private void bindViews(View root) {
        try {
            rootLayout = (RelativeLayout) root.findViewById(ResourceIds2.sectionRoot);
            containerLayout = (ConstraintLayout) root.findViewById(ResourceIds2.sectionContainer);
            overlayLayout = (RelativeLayout) root.findViewById(ResourceIds2.editNameOverlay);
            nameEdit = (CustomEditText) root.findViewById(ResourceIds2.sectionNameEdit);
            avatarView = (CircularImageView) root.findViewById(ResourceIds2.assigneeAvatar);
            nameEdit.setOnEditorActionListener(editorActionListener);
            if (viewType != null && viewType.equalsIgnoreCase("assigneeView")) {
                avatarView.setVisibility(View.VISIBLE);
            } else {
                avatarView.setVisibility(View.GONE);
            }
            headerLayout = (RelativeLayout) root.findViewById(ResourceIds2.sectionHeader);
            nameView = (CustomTextView) root.findViewById(ResourceIds2.sectionName);
            countView = (CustomTextView) root.findViewById(ResourceIds2.taskCount);
            backButton = (ImageView) root.findViewById(ResourceIds2.sectionMenu);
            editPanel = (FrameLayout) root.findViewById(ResourceIds2.sectionMenuPanel);
            backButton.setOnClickListener(editButtonListener);
            editPanel.setOnClickListener(closeListener);
            overlayLayout.setOnClickListener(overlayListener);
            archiveView = (CustomTextView) root.findViewById(ResourceIds2.archiveCompleted);
            archiveView.setOnClickListener(archiveListener);
            linkView = (CustomTextView) root.findViewById(ResourceIds2.copyLink);
            linkView.setOnClickListener(infoListener);
            deleteView = (CustomTextView) root.findViewById(ResourceIds2.deleteSection);
            deleteView.setOnClickListener(deleteListener);
            editNameView = (CustomTextView) root.findViewById(ResourceIds2.renameSection);
            editNameView.setOnClickListener(renameListener);
            editNameView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editNameView.setOnKeyListener(UiHelper.keyListener);
            clearButton = (ImageView) root.findViewById(ResourceIds2.clearName);
            clearButton.setOnClickListener(clearListener);
            progressLayout = (LinearLayout) root.findViewById(ResourceIds2.progressLayout);
            emptyLayout = (LinearLayout) root.findViewById(ResourceIds2.emptyLayout);
            emptyLayout.setVisibility(View.GONE);
            emptyText = (CustomTextView) root.findViewById(ResourceIds2.emptyText);
            emptyIcon = (ImageView) root.findViewById(ResourceIds2.emptyIcon);
            AppUtils appUtils = new AppUtils();
            Context context = requireContext();
            int stringId = ResourceIds.noTasks;
            emptyText.setText(appUtils.localizeModuleNames(context, stringId));
            emptyIcon.setImageResource(DrawableIds.emptyTasksIcon);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The click listeners below pass the tapped view to a private handler. Each level catches and
     * logs its own exceptions, so a failure in one action never reaches the click dispatcher.
     */
    View.OnClickListener closeListener = (v) -> {
        try {
            onCloseClick(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    };

    private void onCloseClick(View v) {
        try {
            closeEditPanel();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    View.OnClickListener editButtonListener = (v) -> {
        try {
            onEditButtonClick(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    };

    private void onEditButtonClick(View v) {
        try {
            toggleEditPanel();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Handles a tap on a colour swatch's parent view. The parent's tag holds the palette index set
     * in setupColourPickers, and updateColour parses that tag back into the colour type.
     */
    View.OnClickListener colourListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                View appContainer = getView().findViewById(UiHelper.getResourceId(getAppContext(BoardSectionFragment.this), "color_type_" + Integer.parseInt(view.getTag().toString()), "id"));
                updateColour(view);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    View.OnClickListener renameListener = (v) -> {
        try {
            onRenameClick(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    };

    private void onRenameClick(View v) {
        try {
            showNameEditor();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    View.OnClickListener deleteListener = (v) -> {
        try {
            onDeleteClick(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    };

    private void onDeleteClick(View v) {
        try {
            confirmDelete();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    View.OnClickListener archiveListener = (v) -> {
        try {
            onArchiveClick(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    };

    private void onArchiveClick(View v) {
        try {
            archiveSection();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Empties the rename field and keeps focus in it, so the user can type a new name at once. The
     * caret goes to position 0, which is the length of the now-empty text.
     */
    View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                getNameEdit(BoardSectionFragment.this).setText("");
                getNameEdit(BoardSectionFragment.this).setSelection(getNameEdit(BoardSectionFragment.this).getText().length());
                getNameEdit(BoardSectionFragment.this).requestFocus();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * A tap on the dim overlay behind the rename field dismisses both the menu panel and the
     * overlay without sending the typed name.
     */
    View.OnClickListener overlayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                closeEditPanel();
                hideOverlay();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    View.OnClickListener infoListener = (v) -> {
        try {
            onInfoClick(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    };

    /**
     * Copies the section's "url" to the clipboard along with the localized confirmation text, then
     * closes the menu panel. The copy-link item is shown only when readArguments found a non-blank
     * url.
     */
    private void onInfoClick(View v) {
        try {
            AppUtils appUtils = new AppUtils();
            Context context = appContext;
            int stringId = ResourceIds.linkCopied;
            AppUtils.copyToClipboard(appContext, url, appUtils.localizeModuleNames(context, stringId));
            closeEditPanel();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Drives paging and the host's add-task button as the list scrolls. It is attached in
     * refreshTasks after each page, and clearOnScrollListeners runs first so that only one copy is
     * ever attached.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private int scrollOffset = 0;
        private int pendingDy = 0;
        // Distances in pixels of one-way scrolling needed before the add-task button is hidden
        // (down, 120) or shown again (up, 20).
        private final int hideThreshold = 120;
        private final int showThreshold = 20;
        private boolean headerShown = true;
        private boolean scrolledDown = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            try {
                // Near the end: append a loading placeholder and fetch the next page
                if (taskLoader.isHasMore() && getFirstVisiblePosition() >= tasks.size() - 21) {
                    tasks.add(null);
                    // The insert notification is posted to run after the current scroll callback
                    // instead of changing the adapter while RecyclerView is dispatching
                    // onScrolled.
                    recyclerView.post(() -> {
                        notifyLastChanged();
                    });
                    taskLoader.loadTasks();
                }
                handleScroll(dy);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        // Accumulates scroll only in the direction that would flip the button's state, and checks
        // that total before adding the current dy. Example: with the button shown and dy=50 on
        // each call, pendingDy goes 50, 100, 150. On the fourth call 150 exceeds 120, so the
        // button animates up, headerShown becomes false and the total resets to 0. Scrolling up
        // then has to build more than 20 before it shows again. The animations run only while the
        // host reports the button as VISIBLE.
        public void handleScroll(int dy) {
            try {
                scrollOffset += dy;
                scrolledDown = dy > 0 ? true : false;
                if (getHost(BoardSectionFragment.this).getAddTaskButton().getVisibility() == View.VISIBLE) {
                    if (pendingDy > hideThreshold && headerShown) {
                        UiHelper.animateViewUp(getHost(BoardSectionFragment.this).getAddTaskButton());
                        headerShown = false;
                        pendingDy = 0;
                    } else if (pendingDy < -showThreshold && !headerShown) {
                        UiHelper.animateViewDown(getHost(BoardSectionFragment.this).getAddTaskButton());
                        headerShown = true;
                        pendingDy = 0;
                    }
                }
                if ((headerShown && dy > 0) || (!headerShown && dy < 0)) {
                    pendingDy += dy;
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView r, int scrollState) {
            super.onScrollStateChanged(r, scrollState);
            try {
                // If the user starts dragging this list while the host's pager is already being
                // dragged, the list's scroll is stopped, so a swipe between sections doesn't also
                // scroll the tasks.
                if (r.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING && getHost(BoardSectionFragment.this).isPagerDragging()) {
                    r.stopScroll();
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        private void notifyLastChanged() {
            adapter.notifyItemInserted(tasks.size() - 1);
        }
    };

    /**
     * Submits the rename field when the keyboard's Done action fires. A non-empty name goes to
     * renameSection, which rejects names shorter than two characters. Empty text hides the
     * keyboard and shows a toast. It returns true to consume Done, and false for other actions or
     * when handling throws.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    String name = ((EditText) v).getText().toString();
                    if (name != null && name.length() > 0) {
                        renameSection(name);
                    } else {
                        UiHelper.hideKeyboard(getHost(BoardSectionFragment.this));
                        AppUtils appUtils = new AppUtils();
                        Context context = requireContext();
                        int stringId = ResourceIds.sectionNameEmpty;
                        UiHelper.showShortToast(appUtils.localizeModuleNames(context, stringId));
                    }
                    return true;
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            return false;
        }
    };

    /**
     * Static accessors that the anonymous listener and callback classes use to reach this
     * fragment's fields.
     */
    static BoardSectionsActivity getHost(BoardSectionFragment boardSectionFragment) {
        return boardSectionFragment.host;
    }

    static Context getAppContext(BoardSectionFragment boardSectionFragment) {
        return boardSectionFragment.appContext;
    }

    static CustomEditText getNameEdit(BoardSectionFragment boardSectionFragment) {
        return boardSectionFragment.nameEdit;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setCanCreateSection(boolean canCreateSection) {
        this.canCreateSection = canCreateSection;
    }

    /**
     * Creates the adapter with the host activity and this fragment, and passes it the custom-field
     * definitions from the arguments. If any step throws, the empty state is shown instead of a
     * blank list.
     */
    private void setupAdapter() {
        try {
            adapter = new TaskBoardAdapter(host, this);
            adapter.setCustomFields(customFields);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            showEmptyState();
        }
    }

    /**
     * Writes taskCount into the header badge and hides the badge at zero. It is a no-op before
     * bindViews has found the view, which is why setTaskCount can be called safely at any time.
     */
    private void updateTaskCount() {
        if (countView != null) {
            countView.setText(String.valueOf(taskCount));
            if (taskCount > 0) {
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header from the section JSON: colour swatches and background, then the avatar, the
     * private-section icon and the name. In assigneeView a blank id or "Unassigned" gets the
     * default avatar. Otherwise the URL comes from a stored value keyed by the id when
     * "hasCustomImg" is true, or from a thumbnail URL built from the id. A missing "name" shows an
     * empty title.
     */
    private void bindSection() {
        try {
            setupColourPickers();
            applyColour(getColourType());
            if (getSectionJsonId() != null) {
                if (viewType != null && viewType.equalsIgnoreCase("assigneeView")) {
                    if (getSectionJsonId() != null && !TextUtils2.isBlank(getSectionJsonId()) && !getSectionJsonId().equals("Unassigned")) {
                        String avtarURL = "";
                        if (getSection() != null && getSection().optBoolean("hasCustomImg", false)) {
                            avtarURL = AppUtils.getStoredValue(getSectionJsonId());
                        } else {
                            avtarURL = AppUtils.getThumbnailUrl2(getSectionJsonId());
                        }
                        // The download callback ignores both outcomes, and the default avatar
                        // drawable is passed as both the placeholder and the error image.
                        PulseApi.loadImageOrResourceNoRetry(avtarURL, this.avatarView, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, true, new DownloadCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    } else {
                        avatarView.setImageResource(DrawableIds.defaultAvatar);
                    }
                }
            }
            if (getSection() != null && getSection().optBoolean("isPrivate", false)) {
                nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(appContext, DrawableIds.privateIcon), null);
            } else {
                nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            nameView.setText(getSection() != null && getSection().has("name") ? getSection().getString("name") : "");
            updateTaskCount();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Merges the loader's latest page into tasks and refreshes the adapter. For a later page it
     * first removes the trailing null loading row. Example: 41 entries with the placeholder at
     * index 40 become 40, and notifyItemRemoved(40) matches the removed position. Page 0 replaces
     * the list instead of appending. The scroll listener is re-attached afterwards, and an empty
     * adapter list switches to the empty state.
     */
    private void refreshTasks() {
        try {
            adapter.postRefresh();
            // Drop the trailing loading placeholder before appending the next page
            if (taskLoader.getPageIndex() > 0 && tasks.size() > 0 && tasks.get(tasks.size() - 1) == null) {
                tasks.remove(tasks.size() - 1);
                adapter.setTasks(tasks);
                adapter.notifyItemRemoved(tasks.size());
            }
            if (taskLoader.getPageIndex() == 0) {
                tasks.clear();
                adapter.setTasks(tasks);
            }
            appendTasks(taskLoader.getTasks());
            adapter.setTasks(tasks);
            adapter.notifyDataSetChanged();
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(scrollListener);
            if (adapter.getTaskList() == null || adapter.getTaskList().size() == 0) {
                showEmptyState();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Makes the colour change visible and then records it in the section JSON under "colourType",
     * which getColourType reads before the older "colorType" key.
     */
    void changeColour(int colourType) {
        try {
            selectColour(colourType);
            if (getSection() != null) {
                getSection().put("colourType", colourType);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Paints the header and the list container with the palette colour for this type. When the
     * colour code map has an entry for the type, for example key "3", the header uses "#" plus
     * that code while the container keeps the palette colour. It then enlarges and selects the
     * matching swatch.
     */
    private void applyColour(int colourType) {
        try {
            int normalColor = UiHelper.getPaletteColor(appContext, colourType);
            if (colourTypes != null && colourTypes.has(String.valueOf(colourType))) {
                headerLayout.setBackgroundColor(Color.parseColor("#" + colourTypes.getString(String.valueOf(colourType))));
                containerLayout.setBackgroundColor(normalColor);
            } else {
                headerLayout.setBackgroundColor(normalColor);
                containerLayout.setBackgroundColor(normalColor);
            }
            highlightColour(colourType);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    /**
     * Only users allowed to create sections see the rename, archive and delete menu items. The
     * other items are untouched here.
     */
    void updateAddButtons() {
        try {
            if (editNameView != null) {
                editNameView.setVisibility(canCreateSection ? View.VISIBLE : View.GONE);
            }
            if (archiveView != null) {
                archiveView.setVisibility(canCreateSection ? View.VISIBLE : View.GONE);
            }
            if (deleteView != null) {
                deleteView.setVisibility(canCreateSection ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Asks the server to archive the completed tasks of this section, scoped to the current user.
     * On success the host reloads all sections. A failed request has no handler, and offline use
     * only shows the no-network message.
     */
    public void archiveSection() {
        try {
            UiHelper.hideKeyboard(host);
            if (NetworkUtils.isConnected(appContext)) {
                Bundle params = new Bundle();
                params.putString("scopeID", AppController.getInstance().getCurrentUserId());
                params.putString("sectionId", getSectionJsonId());
                String url = ApiUrls.instance.archiveCompletedSectionTasksUrl(params);
                ApiClient apiClient = new ApiClient();
                ResponseCallback2 cb = new ResponseCallback2() {
                    @Override
                    public void onFailure(String errorCode) {
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            getHost(BoardSectionFragment.this).refreshSections();
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };
                apiClient.sendRequest(requireContext(), "archiveCompletedSectionTasks", url, cb);
            } else {
                AppUtils appUtils = new AppUtils();
                Context context = requireContext();
                int stringId = ResourceIds.noNetwork;
                host.showMessage(appUtils.localizeModuleNames(context, stringId));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shrinks and deselects the swatch for the colour stored in the section JSON, then applies and
     * highlights the new one. The JSON is not changed here, so a caller can revert by re-applying
     * getColourType.
     */
    void selectColour(int colourType) {
        try {
            clearColourSelection(getColourType());
            applyColour(colourType);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sends the delete request after the confirmation dialog. host.showSectionInput is called
     * before the request, and hideProgressDialog runs in every callback path that completes.
     */
    public void deleteSection() {
        try {
            UiHelper.hideKeyboard(host);
            if (NetworkUtils.isConnected(appContext)) {
                host.showSectionInput();
                Bundle params = new Bundle();
                params.putString("scopeID", AppController.getInstance().getCurrentUserId());
                params.putString("sectionId", getSectionJsonId());
                String url = ApiUrls.instance.deleteBoardSectionUrl(params);
                ApiClient apiClient = new ApiClient();
                ResponseCallback2 cb = new ResponseCallback2() {
                    @Override
                    public void onFailure(String errorCode) {
                        getHost(BoardSectionFragment.this).hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // A response whose "deleteBoardSection.result" is "failure" is tracked
                            // with the first present value among devReason, result (which is
                            // "failure" at this point), errorCode or the localized generic error,
                            // and then stops with a toast. Any other response, including one
                            // without that object, counts as success.
                            if (result != null && result.has("deleteBoardSection") && result.getJSONObject("deleteBoardSection").has("result")) {
                                if (result.getJSONObject("deleteBoardSection").getString("result").equalsIgnoreCase("failure")) {
                                    trackDeleteSection("deleteBoardSection", result.getJSONObject("deleteBoardSection").optString("devReason", result.getJSONObject("deleteBoardSection").optString("result", result.getJSONObject("deleteBoardSection").optString("errorCode", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.somethingWentWrong)))));
                                    getHost(BoardSectionFragment.this).hideProgressDialog();
                                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.somethingWentWrong));
                                    return;
                                } else {
                                    trackDeleteSection("deleteBoardSection", "");
                                }
                            } else {
                                trackDeleteSection("deleteBoardSection", "");
                            }
                            getHost(BoardSectionFragment.this).hideProgressDialog();
                            // The localized deleted message holds a placeholder token that is
                            // replaced with "section" before it is shown, and then the host
                            // reloads the section list.
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.deletedMessage).replace("*^$@_APPTYPE_*^$@", "section"));
                            getHost(BoardSectionFragment.this).refreshSections();
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };
                apiClient.sendRequest(requireContext(), "deleteBoardSection", url, cb);
            } else {
                AppUtils appUtils = new AppUtils();
                Context context = requireContext();
                int stringId = ResourceIds.noNetwork;
                host.showMessage(appUtils.localizeModuleNames(context, stringId));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Starts loading from page 0 with the current view type, sort flag and filters. Filters are
     * passed only when at least one is selected. tasks is cleared before the request so the first
     * page isn't appended to old entries. Offline, it stops the host's refresh indicator and shows
     * its no-network view.
     */
    public void initLoader() {
        try {
            if (NetworkUtils.isConnected(appContext)) {
                taskLoader = new SectionTaskLoader(appContext, getSectionId(), getSectionJsonId(), this, 0);
                taskLoader.setViewType(viewType);
                taskLoader.setSortEnabled(sortEnabled);
                if (selectedFilters != null && selectedFilters.size() > 0) {
                    taskLoader.setFilters(selectedFilters);
                }
                tasks.clear();
                taskLoader.loadTasks();
            } else {
                host.setRefreshing(false);
                host.showNoNetworkView();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public String getSectionId() {
        return sectionId;
    }

    /**
     * Reads the section's colour type, preferring "colourType" over "colorType". It falls back to
     * 0 when there is no section, neither key exists, or the value isn't an integer.
     */
    public int getColourType() {
        try {
            if (getSection() != null) {
                return getSection().has("colourType") ? getSection().getInt("colourType") : getSection().has("colorType") ? getSection().getInt("colorType") : 0;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    /**
     * Returns -1 when the list view hasn't been created or the lookup throws. The paging check in
     * the scroll listener compares against this value.
     */
    public int getFirstVisiblePosition() {
        try {
            if (recyclerView != null) {
                return layoutManager.findFirstVisibleItemPosition();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return -1;
    }

    /**
     * In dueDateView the id is normalized by removing spaces and lowercasing, so "Due Today"
     * becomes "duetoday", and a missing id gives "". Other views return the raw id, or null when
     * absent. This value, not sectionId, is sent as "sectionId" in every request.
     */
    public String getSectionJsonId() {
        try {
            if (getSection() != null) {
                if (!TextUtils2.isBlank(viewType) && viewType.equalsIgnoreCase("dueDateView")) {
                    return getSection().optString("id", "").replace(" ", "").toLowerCase();
                } else {
                    return getSection().optString("id", null);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    public void hideOverlay() {
        try {
            overlayLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Hides the keyboard and lets the host decide whether the add-task button reappears, undoing
     * what showEditPanel hid. The host step is skipped while host is still null, but the panel is
     * hidden in either case.
     */
    public void closeEditPanel() {
        try {
            if (host != null) {
                UiHelper.hideKeyboard(host);
                host.updateAddTaskButton();
            }
            editPanel.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sets up a vertical list. The layout manager is kept in a field because
     * getFirstVisiblePosition needs it for paging, and the adapter is created last.
     */
    public void initRecyclerView(View rootView) {
        try {
            recyclerView = (RecyclerView) rootView.findViewById(ResourceIds2.taskList);
            layoutManager = new LinearLayoutManager(appContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            setupAdapter();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            showEmptyState();
        }
    }

    /**
     * Runs from setupViews, after bindViews, so linkView already exists when the copy-link item's
     * visibility is set from the section's "url". Host and context both come from the attached
     * activity, which must be a BoardSectionsActivity or the cast fails and the rest is skipped.
     * Missing arguments leave the defaults in place, and canCreateSection defaults to false.
     */
    void readArguments() {
        try {
            loadStarted = false;
            appContext = getActivity();
            host = (BoardSectionsActivity) getActivity();
            smallSwatchSize = SnackbarHelper.dpToPx(appContext, 24);
            largeSwatchSize = SnackbarHelper.dpToPx(appContext, 40);
            if (getArguments() != null) {
                setName(getArguments().getString("name"));
                setCanCreateSection(getArguments().getBoolean("canCreateSection", false));
                setSectionId(getArguments().getString("id"));
                setSectionJsonFromString(getArguments().getString("sectionObj"));
                if (sectionJson != null) {
                    url = sectionJson.optString("url");
                    if (linkView != null) {
                        if (!TextUtils2.isBlank(url)) {
                            linkView.setVisibility(View.VISIBLE);
                        } else {
                            linkView.setVisibility(View.GONE);
                        }
                    }
                }
                if (getArguments().containsKey("selectedFilters")) {
                    setSelectedFilters((ArrayList) getArguments().getSerializable("selectedFilters"));
                }
                if (getArguments().containsKey("customFields")) {
                    customFields = new JSONArray(getArguments().getString("customFields"));
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called from onViewCreated. It reads the arguments first because the steps after it need
     * appContext. Only the blank or "sectionView" type shows the menu button; other types hide it
     * and give the count badge 8dp of end padding instead.
     */
    public void setupViews() {
        readArguments();
        if (TextUtils2.isBlank(viewType) || viewType.equalsIgnoreCase("sectionView")) {
            backButton.setVisibility(View.VISIBLE);
            countView.setPaddingRelative(0, 0, 0, 0);
        } else {
            backButton.setVisibility(View.GONE);
            countView.setPaddingRelative(0, 0, SnackbarHelper.dpToPx(appContext, 8), 0);
        }
        initRecyclerView(getView());
        updateAddButtons();
    }

    /**
     * Sends a new name to the server. Names must have at least two characters, so a one-character
     * name gets the invalid-name message. The name is trimmed and URL-encoded for the request, but
     * the untrimmed text is what gets stored on success.
     */
    public void renameSection(String name) {
        try {
            UiHelper.hideKeyboard(host);
            if (NetworkUtils.isConnected(appContext)) {
                if (name != null && name.length() > 1) {
                    Bundle params = new Bundle();
                    params.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    params.putString("sectionId", getSectionJsonId());
                    params.putString("name", URLEncoder.encode(name.trim(), "UTF-8"));
                    String url = ApiUrls.instance.updateBoardSectionUrl(params);
                    ApiClient apiClient = new ApiClient();
                    ResponseCallback2 cb = new ResponseCallback2() {
                        @Override
                        public void onFailure(String errorCode) {
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                // A "failure" result is tracked with devReason, reason, errorCode
                                // or the generic error text, whichever is found first. The local
                                // name stays unchanged.
                                if (result != null && result.has("updateBoardSection") && result.getJSONObject("updateBoardSection").has("result") && result.getJSONObject("updateBoardSection").getString("result").equalsIgnoreCase("failure")) {
                                    trackUpdateSection("updateBoardSection", result.getJSONObject("updateBoardSection").optString("devReason", result.getJSONObject("updateBoardSection").optString("reason", result.getJSONObject("updateBoardSection").optString("errorCode", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.somethingWentWrong)))));
                                    getHost(BoardSectionFragment.this).showMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.somethingWentWrong));
                                    return;
                                }
                                // On success the new name goes into the section JSON, the rename
                                // field and the header. The panel and overlay close, and the host
                                // is told so it can update its own copy of the section.
                                if (getSectionJson(BoardSectionFragment.this) != null) {
                                    getSectionJson(BoardSectionFragment.this).put("name", name);
                                }
                                getNameEdit(BoardSectionFragment.this).setText(name);
                                getNameView(BoardSectionFragment.this).setText(name);
                                closeEditPanel();
                                hideOverlay();
                                getHost(BoardSectionFragment.this).onSectionRenamed(name, getSectionJson(BoardSectionFragment.this));
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    };
                    apiClient.sendRequest(requireContext(), "updateBoardSection", url, cb);
                } else {
                    AppUtils appUtils = new AppUtils();
                    Context context = requireContext();
                    int stringId = ResourceIds.invalidSectionName;
                    host.showMessage(appUtils.localizeModuleNames(context, stringId));
                }
            } else {
                if (NetworkUtils.isConnected(appContext)) {
                    AppUtils appUtils = new AppUtils();
                    Context context = requireContext();
                    int stringId = ResourceIds.invalidSectionName;
                    host.showMessage(appUtils.localizeModuleNames(context, stringId));
                } else {
                    AppUtils appUtils = new AppUtils();
                    Context context = requireContext();
                    int stringId = ResourceIds.noNetwork;
                    host.showMessage(appUtils.localizeModuleNames(context, stringId));
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    static CustomTextView getNameView(BoardSectionFragment boardSectionFragment) {
        return boardSectionFragment.nameView;
    }

    /**
     * Changes colour optimistically: the new swatch and background are applied before the
     * connectivity check and the request, and the tapped view is unclickable until a reply
     * arrives. Example: going from type 2 to 5, a failure deselects swatch 5 and re-applies 2,
     * which is still stored in the JSON. A success runs changeColour(5) and stores 5.
     */
    public void updateColour(View view) {
        try {
            UiHelper.hideKeyboard(host);
            int colourType = Integer.parseInt(view.getTag().toString());
            selectColour(colourType);
            if (NetworkUtils.isConnected(appContext)) {
                view.setClickable(false);
                Bundle params = new Bundle();
                params.putString("scopeID", AppController.getInstance().getCurrentUserId());
                params.putString("sectionId", getSectionJsonId());
                params.putInt("colourType", colourType);
                String url = ApiUrls.instance.updateBoardSectionUrl(params);
                ApiClient apiClient = new ApiClient();
                ResponseCallback2 cb = new ResponseCallback2() {
                    @Override
                    public void onFailure(String errorCode) {
                        view.setClickable(true);
                        try {
                            clearColourSelection(colourType);
                            changeColour(getColourType());
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            view.setClickable(true);
                            changeColour(colourType);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                            view.setClickable(true);
                        }
                    }
                };
                apiClient.sendRequest(requireContext(), "updateBoardSection", url, cb);
            } else {
                AppUtils appUtils = new AppUtils();
                Context context = requireContext();
                int stringId = ResourceIds.noNetwork;
                host.showMessage(appUtils.localizeModuleNames(context, stringId));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Runs after the loader reports back, since the loader was given this fragment as its
     * listener. It always clears the progress view and the host's refresh state. A successful load
     * is merged through refreshTasks; otherwise the generic error message is shown.
     */
    @Override
    public void onRetryClicked() {
        try {
            progressLayout.setVisibility(View.GONE);
            host.setRefreshing(false);
            if (taskLoader != null && taskLoader.isLoadSuccessful()) {
                refreshTasks();
            } else {
                AppUtils appUtils = new AppUtils();
                Context context = requireContext();
                int stringId = ResourceIds.somethingWentWrong;
                host.showMessage(appUtils.localizeModuleNames(context, stringId));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Recolours a swatch whose background must be a layer list containing a shape with the
     * swatchShape layer id. Any other background fails the cast, and the failure is logged.
     */
    void setGradientColor(View view, int color) {
        try {
            LayerDrawable background = (LayerDrawable) view.getBackground();
            GradientDrawable shape = (GradientDrawable) background.findDrawableByLayerId(ResourceIds2.swatchShape);
            shape.setColor(color);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Prepares one picker per palette colour. It finds views named "color_type_parent_" and
     * "color_type_" plus the index, tags each parent with its index, paints the inner swatch, and
     * resets it to the small unselected size. applyColour later enlarges the current one.
     */
    void setupColourPickers() {
        try {
            for (int i = 0; i < UiHelper.getPaletteColors().length; i++) {
                View pp = getView().findViewById(UiHelper.getResourceId(appContext, "color_type_parent_" + i, "id"));
                ImageView px = (ImageView) getView().findViewById(UiHelper.getResourceId(appContext, "color_type_" + i, "id"));
                pp.setSelected(false);
                pp.setClickable(true);
                setGradientColor(px, UiHelper.getPaletteColors()[i]);
                pp.setTag(i);
                pp.setOnClickListener(colourListener);
                px.setLayoutParams(new LinearLayout.LayoutParams(smallSwatchSize, smallSwatchSize));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * A string that fails to parse is logged, and the previous section JSON is kept.
     */
    public void setSectionJsonFromString(String jsonString) {
        try {
            setSectionJson(new JSONObject(jsonString));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setSectionJson(JSONObject json) {
        this.sectionJson = json;
    }

    public JSONObject getSection() {
        return sectionJson;
    }

    static JSONObject getSectionJson(BoardSectionFragment boardSectionFragment) {
        return boardSectionFragment.sectionJson;
    }

    /**
     * Marks the swatch view "color_type_" plus the type as selected and enlarges it to the large
     * size. clearColourSelection reverses both steps.
     */
    void highlightColour(int colourType) {
        try {
            View px = getView().findViewById(UiHelper.getResourceId(appContext, "color_type_" + colourType, "id"));
            px.setSelected(true);
            px.setLayoutParams(new LinearLayout.LayoutParams(largeSwatchSize, largeSwatchSize));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int count) {
        this.taskCount = count;
        updateTaskCount();
    }

    void clearColourSelection(int colourType) {
        try {
            View px = getView().findViewById(UiHelper.getResourceId(appContext, "color_type_" + colourType, "id"));
            px.setSelected(false);
            px.setLayoutParams(new LinearLayout.LayoutParams(smallSwatchSize, smallSwatchSize));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Stores a copy, so later changes to the caller's list don't change the filters this fragment
     * sends to the loader.
     */
    public void setSelectedFilters(ArrayList selectedFilters) {
        this.selectedFilters = new ArrayList(selectedFilters);
    }

    /**
     * Logs a "Delete"/"Section" analytics event. Blank API names or errors are left out, so
     * successful deletes carry only the API name.
     */
    void trackDeleteSection(String apiName, String error) {
        try {
            JSONObject params = new JSONObject();
            if (!TextUtils2.isBlank(apiName)) {
                params.put("ApiName", apiName);
            }
            if (!TextUtils2.isBlank(error)) {
                params.put("Error", error);
            }
            AnalyticsTracker.logEventWithDetails("Delete", "Section", params);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same as trackDeleteSection, but logs an "Update"/"Section" event for rename failures.
     */
    void trackUpdateSection(String apiName, String error) {
        try {
            JSONObject params = new JSONObject();
            if (!TextUtils2.isBlank(apiName)) {
                params.put("ApiName", apiName);
            }
            if (!TextUtils2.isBlank(error)) {
                params.put("Error", error);
            }
            AnalyticsTracker.logEventWithDetails("Update", "Section", params);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            colourTypes = AppUtils.getColorCodes();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Inflates the section layout and binds its views. If inflation throws, the failure is logged
     * and null is returned, so the fragment has no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View rootView = inflater.inflate(ResIdsMain.fragmentBoardSection, container, false);
            bindViews(rootView);
            return rootView;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Disposes every subscription the adapter collected, skipping null entries, so none keeps
     * running after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null && adapter.disposables != null) {
            for (int i = 0; i < adapter.disposables.size(); i++) {
                if (adapter.disposables.get(i) != null) {
                    ((Disposable) adapter.disposables.get(i)).dispose();
                }
            }
        }
    }

    /**
     * The first start after a view is created shows the progress view, fills the header and starts
     * the first page load. Later starts skip all of this until readArguments resets the flag.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!loadStarted) {
                loadStarted = true;
                progressLayout.setVisibility(View.VISIBLE);
                bindSection();
                initLoader();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Builds the confirmation dialog. The title's placeholder is replaced with the lowercased
     * localized word for section, and the message's placeholder with the same word as localized.
     * Only the positive button acts: it closes the menu panel and then calls deleteSection.
     */
    void confirmDelete() {
        try {
            AppUtils appUtils = new AppUtils();
            Context context = requireContext();
            int stringId = ResourceIds.deleteTitle;
            String sectionString = new AppUtils().localizeModuleNames(requireContext(), ResourceIds.section);
            String message = appUtils.localizeModuleNames(context, stringId).replace("*^$@_APPTYPE_*^$@", sectionString.toLowerCase());
            AppUtils.showAlertDialog(host, message, new AppUtils().localizeModuleNames(requireContext(), ResourceIds.deleteConfirmMessage).replace("*^$@_APPTYPE_*^$@", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.section)), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.delete), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.cancel), false, new DialogCallback() {
                @Override
                public void onPositive() {
                    try {
                        closeEditPanel();
                        deleteSection();
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                @Override
                public void onNegative() {
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Swaps the list for the empty-state view and also hides the menu panel.
     */
    public void showEmptyState() {
        try {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            editPanel.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the rename overlay pre-filled with the current header name, with the caret at the end
     * and the keyboard toggled for the field. The Done handler then submits the text.
     */
    void showNameEditor() {
        try {
            nameEdit.setText(nameView.getText());
            overlayLayout.setVisibility(View.VISIBLE);
            nameEdit.setSelection(nameEdit.getText().length());
            nameEdit.requestFocus();
            UiHelper.toggleKeyboard(host, nameEdit);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void showEditPanel() {
        try {
            if (host != null) {
                host.getAddTaskButton().setVisibility(View.GONE);
            }
            editPanel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The panel is shown only from GONE; any other visibility closes it. Opening it also hides the
     * host's add-task button.
     */
    void toggleEditPanel() {
        try {
            if (editPanel.getVisibility() == View.GONE) {
                showEditPanel();
            } else {
                closeEditPanel();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Adds a loaded page to the shared tasks list. That list is also used by the adapter and by
     * the scroll listener's loading placeholder. Null or empty pages add nothing. The list's top
     * padding is kept and its side and bottom padding are cleared only when the list is still
     * empty after appending.
     */
    public void appendTasks(ArrayList additional) {
        try {
            if (additional != null && additional.size() > 0) {
                tasks.addAll(additional);
            }
            if ((taskLoader.isHasMore() || tasks.size() == 0) && tasks.size() == 0) {
                recyclerView.setPaddingRelative(0, recyclerView.getPaddingTop(), 0, 0);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // Public list of tasks
    public ArrayList tasks = new ArrayList<>();
}
