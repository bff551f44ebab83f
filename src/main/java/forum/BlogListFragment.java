/*
 * Shows a paged list of blogs for one list type taken from the fragment arguments, with
 * pull-to-refresh and a load-more fetch when the list is scrolled to its end. Requests go through
 * a BlogLoader, which accumulates pages and calls back onBlogsLoaded; on success the fragment
 * takes the loader's array reference into blogs and hands it to the adapter. A saved pagination
 * cursor, a loading flag and a hasMore flag carry state between calls and decide whether another
 * fetch may start. Views are bound in onViewCreated before setupLoader runs, and setupLoader
 * creates the adapter, layout manager and loader that the scroll and refresh listeners use.
 */
package forum;

import callbacks.ResponseListener;

import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.decor.DividerDecoration;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.BlogListAdapter;

public class BlogListFragment extends Fragment implements ResponseListener {
    /**
     * Assigned in setupLoader from getContext() before the adapter and layout manager are built;
     * null until then.
     */
    Context context;

    SwipeRefreshLayout swipeRefresh;
    CustomLinearLayoutManager layoutManager;

    RecyclerView recyclerView;
    FrameLayout emptyContainer;
    LinearLayout emptyLayout;
    ImageView emptyImage;
    CustomTextView emptyText;
    BlogListAdapter adapter;

    LinearLayout loadingLayout;
    BlogLoader loader;

    /**
     * Cursor of the last page the fragment accepted; null means the next fetch starts at the first
     * page.
     */
    private String paginationTime;
    /**
     * True while a request is in flight, set by load-more and refresh and cleared only in
     * onBlogsLoaded; it stops load-more from asking for the same page twice.
     */
    boolean loading = false;
    /**
     * Starts empty so the first adapter has an array to bind; after each successful load it is the
     * very same object as the loader's accumulated array.
     */
    JSONArray blogs = new JSONArray();
    /**
     * Turns false once the server stops giving a new cursor; checked before every load-more fetch.
     */
    boolean hasMore = true;

    public String listType;
    private String categoryId;

    /**
     * Runs from onCreate so listType and categoryId are known before the views and loader exist; a
     * missing key or no arguments at all leaves them null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            listType = getArguments().containsKey("listType") ? getArguments().getString("listType") : null;
            categoryId = getArguments().containsKey("categoryId") ? getArguments().getString("categoryId") : null;
        }
    }

    /**
     * A blank or null listType falls back to the recent-blogs message; any other unrecognised type
     * gets the generic empty text.
     */
    private void setEmptyText() {
        if (!TextUtils2.isBlank(listType)) {
            if (listType.equals("recentBlogs")) {
                emptyText.setText(ResourceIds.empty_recent_blogs);
            } else if (listType.equals("userActiveBlogs")) {
                emptyText.setText(ResourceIds.empty_user_active_blogs);
            } else if (listType.equals("myDraftBlogs")) {
                emptyText.setText(ResourceIds.empty_draft_blogs);
            } else {
                emptyText.setText(ResourceIds.empty_blogs);
            }

        } else {
            emptyText.setText(ResourceIds.empty_recent_blogs);
        }
    }

    private void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Holds the adapter's total item count, so the check below fires when the last
                    // item is on screen: with 20 items and last visible position 19, 19 + 1 >= 20
                    // starts a fetch.
                    int visibleItemCount = layoutManager.getItemCount();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Pull-to-refresh is allowed only while the first item is at the top (position
                    // 0, or -1 for an empty list), so a downward swipe mid-list scrolls instead of
                    // refreshing.
                    if (firstVisibleItemPosition > 0) {
                        swipeRefresh.setEnabled(false);
                    } else {
                        swipeRefresh.setEnabled(true);
                    }
                    if ((lastVisibleItemPosition + 1) >= visibleItemCount) {
                        // The footer spinner is shown and loading is set before fetch, so scroll
                        // events during the request do not start a second one.
                        if (hasMore && !loading) {
                            adapter.setLoadingMore(true);
                            adapter.notifyDataSetChanged();
                            // Hands the loader the cursor from the last accepted page so it asks
                            // for the page after it.
                            loader.setPaginationTime(getPaginationTime());
                            loading = true;
                            loader.fetch();
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            // Direction tracking for this listener: accumulatedDy sums movement only in the
            // tracked direction, and collectingDown flips after more than 120 px down or more than
            // 20 px up.
            int totalDy;
            final int upThreshold = 120, downThreshold = 20;
            int accumulatedDy = 0;
            boolean scrolledDown, collectingDown = true;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                scrolledDown = dy > 0;
                // Flip the tracked direction once enough distance has been scrolled the current way
                if (accumulatedDy > upThreshold && collectingDown) {
                    collectingDown = false;
                    accumulatedDy = 0;
                } else if (accumulatedDy < -downThreshold && !collectingDown) {
                    collectingDown = true;
                    accumulatedDy = 0;
                }
                // Movement is added only after the threshold checks, so a flip shows up one call
                // late: three downward moves of 50 make 150, and the fourth call flips to upward
                // tracking, resets to 0 and ignores its own downward dy.
                if ((collectingDown && dy > 0) || (!collectingDown && dy < 0))
                    accumulatedDy += dy;
            }

        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Clearing the cursor on fragment and loader and giving the loader a null array
                // makes the fetch start from the first page and build a fresh list that replaces
                // blogs on success.
                setPaginationTime(null);
                loading = true;
                loader.setPaginationTime(getPaginationTime());
                adapter.setLoadingMore(false);
                loader.setBlogs(null);
                loader.fetch();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.list_blogs, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = view.findViewById(ResourceIds2.loading_layout);
        emptyContainer = view.findViewById(ResourceIds2.empty_container);
        swipeRefresh = view.findViewById(ResourceIds2.swipe_refresh);
        recyclerView = view.findViewById(ResourceIds2.recycler_view);
        emptyLayout = view.findViewById(ResourceIds2.empty_layout);
        emptyImage = view.findViewById(ResourceIds2.empty_image);
        emptyImage.setImageResource(DrawableIds.empty_state_image);
        emptyText = view.findViewById(ResourceIds2.empty_text);
        // The loading view shows first and is hidden in onBlogsLoaded when the first response
        // arrives.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // emptyText must be bound before setEmptyText, and setupListeners and setupLoader need
        // recyclerView and swipeRefresh already found.
        setEmptyText();
        setupListeners();
        setupLoader();
    }

    public void setupLoader() {
        // context must be set before setupAdapter, which uses it for the layout manager and the
        // divider size.
        context = getContext();
        setupAdapter();
        // The loader reports back to this fragment and uses listType for both the URL and the
        // response key; category and cursor are passed on only when present.
        loader = new BlogLoader(this, listType, getActivity());
        if (getCategoryId() != null)
            loader.setCategoryId(getCategoryId());
        if (getPaginationTime() != null)
            loader.setPaginationTime(getPaginationTime());
        // Initial request; its outcome arrives in onBlogsLoaded.
        loader.fetch();
    }

    @Override
    public void onBlogsLoaded(JSONObject response) {
        try {
            // Runs for success and failure alike: stops both spinners and clears loading so
            // load-more can fire again.
            swipeRefresh.setRefreshing(false);
            loading = false;
            loadingLayout.setVisibility(View.GONE);
            adapter.setLoadingMore(false);
            if (response != null) {
                // The loader's cursor is either the new one from the response or, after a
                // transport error, the one it was sent with; matching the saved cursor means no
                // further page. E.g. saved A, response B gives hasMore true and saves B; a later
                // response B again gives hasMore false and resets the cursor to null. A blank
                // cursor also ends paging.
                if (!TextUtils2.isBlank(loader.getPaginationTime())) {
                    if (getPaginationTime() != null && getPaginationTime().equals(loader.getPaginationTime())) {
                        hasMore = false;
                        setPaginationTime(null);
                    } else {
                        hasMore = true;
                        setPaginationTime(loader.getPaginationTime());
                    }
                } else {
                    hasMore = false;
                }
                // Only a success result takes the loader's array; a failure or a response without
                // a result keeps the current list, yet the empty state is still re-evaluated.
                if (response.has("result") && response.getString("result").equals("success")) {
                    blogs = loader.getBlogs();
                }
                updateEmptyState();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPaginationTime() {
        return paginationTime;
    }

    /**
     * The adapter is updated only on the non-empty path, so an empty result shows the empty view
     * over whatever the adapter last held.
     */
    void updateEmptyState() {
        loadingLayout.setVisibility(View.GONE);
        if (blogs != null && blogs.length() > 0) {
            emptyLayout.setVisibility(View.GONE);
            adapter.setBlogs(blogs);
            adapter.notifyDataSetChanged();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    void setupAdapter() {
        // The adapter starts with the fragment's current blogs array and later receives new arrays
        // through setBlogs in updateEmptyState.
        adapter = new BlogListAdapter(getParentFragment(), listType, blogs);
        layoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // 16 dp is converted to pixels for the divider, with insets set to zero on all four sides.
        DividerDecoration divider = new DividerDecoration(getResources(), SnackbarHelper.dpToPx(context, 16));
        divider.setInsets(0, 0, 0, 0);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }

    public void setPaginationTime(String time) {
        paginationTime = time;
    }

    /**
     * Applies a pin change passed back in an Intent holding blogId and isPinnedPost: the first
     * blog whose id matches ignoring case gets the new flag and only that row is redrawn. A
     * missing extra leaves the list untouched, and a null blogId matches nothing. After a
     * successful load blogs is the loader's array, so the edit lands there too.
     */
    public void updatePinnedState(Intent data) {
        try {
            if (data != null && data.hasExtra("blogId") && data.hasExtra("isPinnedPost")) {
                String blogId = data.getStringExtra("blogId");
                for (int i = 0; i < blogs.length(); i++) {
                    if (blogs.getJSONObject(i).optString("id", "").equalsIgnoreCase(blogId)) {
                        blogs.getJSONObject(i).put("isPinnedPost", data.getBooleanExtra("isPinnedPost", false));
                        adapter.setBlogs(blogs);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            try {
                ExceptionLogger.logThrowable(e);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    }
}
