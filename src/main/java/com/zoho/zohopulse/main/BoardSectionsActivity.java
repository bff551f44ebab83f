/*
 * Shows a board's sections as swipeable tabbed pages and keeps them in step with BoardLoader.
 * refreshSections asks the loader for the sections and their task counts. The loader then calls
 * onDataLoaded back, which fills the pager adapter and shows or hides the add-task button. The
 * public methods let other code read board state and report renamed sections, new sections and
 * pending deletions. Pull to refresh and a successful task creation both reload, and finish sends
 * the board name back only after a section rename.
 */
package com.zoho.zohopulse.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.zoho.zohopulse.main.model.PageDataModel;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import adapter.BoardSectionsPagerAdapter;
import app.tasks2.BoardLoader;
import app.util.ExceptionLogger;
import listeners.EventsListener;

/**
 * One board: its sections as pages (BoardSectionFragment each, through BoardSectionsPagerAdapter)
 * with their task counts, pull to refresh, a button that adds a task to the board and section
 * shown, and a dialog that adds a section. Started with the extras "id" (board id), "name", and
 * optionally "url", "listType", "position", "parentPosition".
 */
public class BoardSectionsActivity extends AppCompatActivity implements EventsListener {

    private String boardId;
    private String boardName;
    private String boardUrl;
    /**
     * A raw list handed to the loader on every refresh; other code reaches it through
     * getSelectedFilters, and refreshSections passes on whatever it holds at that moment.
     */
    private final ArrayList selectedFilters = new ArrayList();
    private BoardLoader loader;
    private BoardSectionsPagerAdapter pagerAdapter;
    private ViewPager pager;
    private TabLayout tabs;
    private SwipeRefreshLayout refreshLayout;
    private FloatingActionButton addTaskButton;
    private TextView messageView;
    private ProgressDialog progressDialog;
    /**
     * True only while the user is dragging the pager; it is read through isPagerDragging.
     */
    private boolean pagerDragging;
    /**
     * Taken from the last successful load, and false until one arrives.
     */
    private boolean canCreateSection;
    /**
     * Set by onSectionRenamed; it decides whether finish sends a result.
     */
    private boolean renamed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boardId = intent.getStringExtra("id");
        boardName = intent.getStringExtra("name");
        boardUrl = intent.getStringExtra("url");
        if (boardName != null) setTitle(boardName);

        FrameLayout root = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        tabs = new TabLayout(this);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        column.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshLayout = new SwipeRefreshLayout(this);
        pager = new ViewPager(this);
        // A pager that hosts fragments needs a view id; generateViewId gives one that won't clash
        // with ids from the layout resources.
        pager.setId(View.generateViewId());
        refreshLayout.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        column.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        column.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addTaskButton = new FloatingActionButton(this);
        addTaskButton.setImageResource(android.R.drawable.ic_input_add);
        addTaskButton.setContentDescription("addTask");
        FrameLayout.LayoutParams fabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        fabParams.setMargins(margin, margin, margin, margin);
        root.addView(addTaskButton, fabParams);
        setContentView(root);

        // Starts with no sections; onDataLoaded fills it once the loader answers.
        pagerAdapter = new BoardSectionsPagerAdapter(this, getSupportFragmentManager(), new JSONArray());
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull to refresh stays off unless the pager is idle, so a sideways swipe that
                // drifts downward doesn't start a reload.
                pagerDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
                refreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        refreshLayout.setOnRefreshListener(this::refreshSections);
        addTaskButton.setOnClickListener(this::openAddTask);

        // The activity is passed in as the listener, and that is how the loader calls
        // onDataLoaded.
        loader = new BoardLoader(this, boardId, this, boardUrl);
        refreshSections();
    }

    /** Loads the sections and their task counts again; onDataLoaded shows them. */
    public void refreshSections() {
        try {
            // The spinner stays on until onDataLoaded turns it off.
            setRefreshing(true);
            loader.setFilters(selectedFilters);
            loader.setPending(false);
            loader.loadSections();
            loader.loadTasksCount();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onDataLoaded() {
        try {
            setRefreshing(false);
            PageDataModel board = loader.getBoard();
            // A failed load comes back as a board titled "failure", with its message in the
            // subtitle; the pages already shown stay as they were.
            if (board == null || "failure".equals(board.getTitle())) {
                showMessage(board != null ? board.getSubtitle() : null);
                return;
            }
            messageView.setVisibility(View.GONE);
            // The loader carries the board in general model slots: isReady holds the
            // section-creation permission, the profile holds the board JSON, comments holds the
            // sections and groups holds the custom fields.
            canCreateSection = board.isReady();
            JSONObject boardJson = board.getProfile();
            // The title changes only when the loaded board has a non-empty name; otherwise the
            // name from the extras stays.
            if (boardJson != null && !TextUtils.isEmpty(boardJson.optString("name", ""))) {
                boardName = boardJson.optString("name");
                setTitle(boardName);
            }
            // A missing section list becomes an empty one, and updateAddTaskButton then hides the
            // button.
            JSONArray sections = board.getComments() != null ? board.getComments() : new JSONArray();
            pagerAdapter.setSections(sections);
            pagerAdapter.setSectionCounts(board.getTaskCounts());
            pagerAdapter.setCustomFields(board.getGroups());
            pagerAdapter.notifyDataSetChanged();
            updateAddTaskButton();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void openAddTask(View view) {
        Intent intent = new Intent(this, ConnectSingleTaskActivity.class);
        intent.putExtra("createMode", true);
        intent.putExtra("boardId", boardId);
        intent.putExtra("boardName", boardName);
        JSONObject section = currentSection();
        if (section != null) {
            intent.putExtra("sectionId", section.optString("id"));
        }
        // Request code 101 is matched in onActivityResult, which reloads the board so the new task
        // shows in the counts.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled task creation leaves the pages as they are.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            refreshSections();
        }
    }

    private JSONObject currentSection() {
        try {
            JSONArray sections = pagerAdapter.getSections();
            int index = pager.getCurrentItem();
            // Guards against an empty board or a page index from a longer list; a null section
            // makes the new task open without a sectionId.
            if (sections != null && index >= 0 && index < sections.length()) {
                return sections.getJSONObject(index);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    public View getAddTaskButton() {
        return addTaskButton;
    }

    /** The button shows only while the board has at least one section to add to. */
    public void updateAddTaskButton() {
        JSONArray sections = pagerAdapter.getSections();
        addTaskButton.setVisibility(sections != null && sections.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public String getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    /** The board's permissionInfo.canCreateSection: its section pages offer rename, archive and delete. */
    public boolean canCreateSection() {
        return canCreateSection;
    }

    public ArrayList getSelectedFilters() {
        return selectedFilters;
    }

    public boolean isPagerDragging() {
        return pagerDragging;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void showMessage(String message) {
        // Null or empty messages are dropped, so a failed load without a subtitle only stops the
        // spinner.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showNoNetworkView() {
        messageView.setText("No network connection");
        messageView.setVisibility(View.VISIBLE);
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog was made or it is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** A section was renamed on a page: its tab title follows, and the caller hears of it on finish. */
    public void onSectionRenamed(String name, JSONObject section) {
        renamed = true;
        // Asks the adapter to redraw, so the tab titles pick up the change.
        pagerAdapter.notifyDataSetChanged();
    }

    /** A section picked or created elsewhere: it is added as the last page and shown. */
    public void onSectionCreated(JSONObject section) {
        try {
            JSONArray sections = pagerAdapter.getSections();
            if (sections == null) sections = new JSONArray();
            // The new section goes at the end of the adapter's array, or of a new one when there
            // was none, and the array is handed back; with three sections it becomes index 3,
            // which setCurrentItem then shows.
            sections.put(section);
            pagerAdapter.setSections(sections);
            pagerAdapter.notifyDataSetChanged();
            pager.setCurrentItem(sections.length() - 1);
            updateAddTaskButton();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Shown while a section's deletion is on its way (BoardSectionFragment.deleteSection); hideProgressDialog ends it. */
    public void showSectionInput() {
        // Each call makes a new dialog and keeps only the latest one, which is the one
        // hideProgressDialog dismisses.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
    }

    @Override
    public void finish() {
        if (renamed) {
            // listType, position and parentPosition echo the launch extras, with -1 for absent
            // positions, so the caller can find the board in its list; the name sent is the latest
            // one loaded.
            Intent result = new Intent();
            result.putExtra("listType", getIntent().getStringExtra("listType"));
            result.putExtra("position", getIntent().getIntExtra("position", -1));
            result.putExtra("parentPosition", getIntent().getIntExtra("parentPosition", -1));
            result.putExtra("name", boardName);
            setResult(RESULT_OK, result);
        }
        super.finish();
    }
}
