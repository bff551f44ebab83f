/*
 * Shows the current user's must-read posts as a paged feed that the user can pull to refresh.
 * onActivityCreated creates the streams array and calls fetchStreams, which sends one request per
 * page. On success, parseMustRead runs on a worker thread: it updates the paging cursor through
 * applyPaging and converts the rows into parsedStreams. showResult then adds those rows to streams
 * and updates the list or the empty view on the UI thread. showStreams builds the adapter the
 * first time rows exist and hands it the streams array. The loaded and hasMore flags decide when
 * the scroll listener asks for another page.
 */
package app.stream2;

import callback.ResponseCallback2;
import callback.StreamActionListener;

import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ErrorLogger2;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.FeedAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.StreamJsonParser;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.NewPollActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    /**
     * Set by showStreams when it first builds the adapter. After that, new pages only rebind and
     * redraw the existing adapter.
     */
    private boolean adapterReady;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    CustomTextView emptyText;
    ImageView emptyImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

        try {

            // If inflation fails, the error is logged and null is returned, so the fragment has no
            // view and onViewCreated does not run.
            return layoutInflater.inflate(ResIdsMain.streamFragment, viewGroup, false);
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
            return null;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        try {

            // The adapter stays null until showStreams finds the first rows, so before that this
            // flag is never set.
            if (adapter != null) {

                adapter.isClickable = true;
            }
        }
        catch (Exception e) {

            ErrorLogger2.logThrowable(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        try {

            recyclerView = view.findViewById(ResourceIds2.streamList);
            swipeRefresh = view.findViewById(ResourceIds2.swipeRefresh);
            progressBar = view.findViewById(ResourceIds2.progressBar);
            // bindViews must run here, before onActivityCreated, because the first fetchStreams
            // call reads emptyView and emptyText.
            bindViews(view);
            // Empty in this class. A subclass can override it to act once every view field has
            // been found.
            onViewsBound();
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    int pageSize = 6;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Every row loaded so far, in order. onActivityCreated creates it and reloadStreams replaces
     * it. Only the UI-thread part of showResult appends to it.
     */
    protected JSONArray streams;
    // The rows of the page being parsed on the worker thread. showResult adds them to streams on
    // the UI thread.
    private JSONArray parsedStreams = new JSONArray();
    RelativeLayout emptyView;
    /**
     * Sent as the filterType parameter. showResult and showStreams call equalsIgnoreCase on it
     * when a page comes back empty, so it must be set before that happens.
     */
    String filterType;
    /**
     * Time cursor from the last response. While it is null, the request carries no
     * lastModifiedTime parameter.
     */
    private String modifiedTime = null;
    /**
     * applyPaging clears this when the server marks the last page; reloadStreams sets it again.
     */
    public boolean hasMore = true;
    /**
     * False while a page request is outstanding. showResult, onFailure, or the paths that send no
     * request set it back to true.
     */
    public boolean loaded = false;
    /**
     * Page cursor for responses that page by index. A value of -1 from the server marks the last
     * page.
     */
    private int pageIndex = 0;

    /**
     * Scans streams in order and compares ids without regard to case. Returns the first match, or
     * -1 when streams is null, empty or has no such id. A row that cannot be read as an object is
     * logged and skipped.
     */
    public int indexOfStream(String id ) {

        if( streams != null && streams.length() > 0 ) {

            for( int i = 0; i < streams.length(); i++) {

                try {

                    JSONObject stream = streams.getJSONObject(i);
                    if( stream.has("id") && stream.getString("id").equalsIgnoreCase(id)) {

                        return i;
                    }
                }
                catch( JSONException e ) {

                    ErrorLogger2.logThrowable(e);
                }
            }
        }

        return -1;
    }

    /**
     * Requests the next page of must-read posts for the current user and filterType, starting
     * after modifiedTime, or at pageIndex when the server pages by index. When hasMore is false no
     * request is sent and loaded is set back to true.
     */
    public void fetchStreams() {

        try {

            // When offline, the no-network message shows as a toast and in the empty view, and
            // both spinners stop. loaded keeps its previous value, so if it was true a later
            // scroll can try again.
            if( !NetworkUtils.isNetworkAvailable(getContext())) {

                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork));
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork));
                return;
            }

            emptyView.setVisibility(View.GONE);
            // Marks a request as in flight, so the scroll listener does not start a second one
            // until showResult or onFailure runs.
            loaded = false;

            Bundle params = new Bundle();
            params.putString("scopeID", AppController.getInstance().getCurrentUserId());
            params.putString("filterType", filterType);

            // Reads the field once. After refresh it is null, and only pageIndex and the other
            // fixed parameters are sent.
            String modifiedTime = this.modifiedTime;
            if( modifiedTime != null ) {

                params.putString("lastModifiedTime", modifiedTime);
            }
            params.putInt("pageIndex", pageIndex);

            String url = ApiUrls.INSTANCE.mustReadPostsUrl(params);
            ApiClient apiClient = new ApiClient();

            // Network state is checked again just before sending. If it is now offline, loaded
            // goes back to true so a later scroll can retry.
            if( !NetworkUtils.isNetworkAvailable(getContext())) {

                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                loaded = true;

                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork));
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork));
            }
            else {

                emptyView.setVisibility(View.GONE);
                if( hasMore ) {

                    // When rows are already shown, the adapter is marked editable while the
                    // request runs. onFailure, stopAdapterLoading and the empty-page paths of
                    // showResult set it back to false.
                    if( adapter != null) {

                        if( streams.length() > 0) {

                            adapter.setEditable(true);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // The body is an empty JSON object. The user, filter and paging values are the
                    // ones given to mustReadPostsUrl.
                    JSONObject params2 = new JSONObject();
                    apiClient.requestWithBody(requireContext(), "", params2, 0, url, new ResponseCallback2() {

                        @Override
                        public void onFailure( String reason) {

                            // On failure, requestFailed shows in the empty view even if earlier
                            // pages are on screen. loaded becomes true so a later scroll can
                            // retry.
                            loaded = true;
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);

                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.requestFailed));
                            if( adapter != null) {

                                adapter.setEditable(false);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onSuccess( JSONObject response) {

                            try {

                                // Parse off the UI thread into parsed; showResult posts back to it
                                // and adds the rows to streams there.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {

                                        // A new array goes into the field and into parsed before
                                        // parseMustRead runs. parseStreams therefore fills the
                                        // same array that showResult later copies into streams.
                                        JSONArray parsed = parsedStreams = new JSONArray();
                                        // parseMustRead, applyPaging and parseStreams all run on
                                        // this worker thread. showResult moves the result back to
                                        // the UI thread.
                                        showResult(parseMustRead(response), parsed);
                                    }
                                }).start();
                            }
                            catch( Exception e ) {

                                try {

                                    ErrorLogger2.logThrowable(e);
                                }
                                catch( Exception e2 ) {

                                    ErrorLogger2.logThrowable(e2);
                                }
                            }
                        }
                    });
                }
                else {

                    loaded = true;
                }
            }
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * Pull-to-refresh reloads from the first page and keeps the swipe spinner showing.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {

            refresh(true);
        }
    };

    /**
     * Sets the default noData text and image. fetchStreams, onFailure, showResult and showStreams
     * replace the text in their own cases.
     */
    public void bindViews(View view ) {

        emptyView = view.findViewById(ResourceIds2.emptyView);
        emptyText = view.findViewById(ResourceIds2.emptyText);
        emptyImage = view.findViewById(ResourceIds2.emptyImage);

        emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noData));
        emptyImage.setImageResource(DrawableIds.emptyStream);
    }

    public void onViewsBound() {

    }

    /**
     * Collects each converted entry in parsedStreams, which showResult adds to streams on the UI
     * thread; entries for which convertStream returns null are dropped. Returns "done" on success,
     * which showResult treats as a signal to render the list, or null after an exception, which
     * makes showResult only stop the spinners.
     */
    private String parseStreams(JSONArray  streamsResponse) {

        try {

            // If any row throws, the loop stops and null is returned. Rows already added to
            // parsedStreams stay there, and showResult still appends them to streams.
            for( int i = 0, length = streamsResponse.length();  i < length; i++) {

                JSONObject streamJson = streamsResponse.getJSONObject(i);
                // A SHOWTIME_EVENT or MEETING_EVENT row with no mentionedType gets allowFooter set
                // to true before conversion. Other rows are passed on unchanged.
                if( !streamJson.has("mentionedType") && streamJson.has("type") && (streamJson.getString("type").equalsIgnoreCase("SHOWTIME_EVENT") || streamJson.getString("type").equalsIgnoreCase("MEETING_EVENT"))) {

                    streamJson.put("allowFooter", true);
                }

                StreamJsonParser jsonParser = new StreamJsonParser();
                JSONObject stream = jsonParser.convertStream("stream", streamJson, null, 1);
                if( stream != null) {

                    parsedStreams.put(stream);
                }
            }

            return "done";
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
            return null;
        }
    }

    /**
     * Applies the outcome of parseMustRead on the UI thread, after adding the parsed rows to
     * streams. The result is matched against localized strings: requestFailed shows the error,
     * emptyResponse or noData shows the empty state unless earlier pages are on screen, null only
     * stops the spinners, and any other string, including "done" or a server reason, renders the
     * list.
     */
    private void showResult( String result, JSONArray parsed ) {

        try {

            // getActivity() is null once the fragment is detached. The exception is then caught
            // and logged, and neither streams nor loaded is updated.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    try {

                        // The new rows are appended first, so every branch below, including the
                        // empty-page check, sees the combined list.
                        for( int i = 0; i < parsed.length(); i++) {

                            streams.put(parsed.opt(i));
                        }

                        loaded = true;
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);

                        if( result != null && result.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.requestFailed))) {

                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.requestFailed));
                        }
                        else if( result != null && (result.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyResponse)) || result.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noData)))) {

                            // Earlier pages are present, so they stay visible and only the
                            // adapter's editable state is cleared. For example, an empty third
                            // page after 12 rows hides the empty view. An empty first page goes to
                            // the else branch instead.
                            if( streams != null && (streams == null || streams.length() != 0)) {

                                if( adapter != null) {

                                    adapter.setEditable(false);
                                    adapter.notifyDataSetChanged();
                                }

                                emptyView.setVisibility(View.GONE);
                            }
                            else {

                                emptyView.setVisibility(View.VISIBLE);
                                // The message depends on the filter: "unread" gets the
                                // no-unread-posts text, and any other value gets the no-posts
                                // text.
                                if( filterType.equalsIgnoreCase("unread")){

                                    emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.noUnreadPosts));
                                }
                                else{

                                    emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.noPosts));
                                }

                                if( adapter != null) {

                                    adapter.setEditable(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        else if( result != null) {

                            // showStreams builds the adapter the first time and rebinds it after
                            // that, or shows the empty view if streams is still empty.
                            showStreams();
                        }
                    }
                    catch( Exception e ) {

                        ErrorLogger2.logThrowable(e);
                    }
                }
            });
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * Reads the next-page cursor from the mustReadPosts object, and runs on the worker thread.
     * modifiedTime takes precedence over pageIndex. The last page is marked by a modifiedTime of
     * "0", a pageIndex of -1, or neither key; in each case hasMore is cleared and
     * stopAdapterLoading is called. For example, {"pageIndex":2} makes the next request send
     * pageIndex 2 and leaves hasMore true.
     */
    void applyPaging( JSONObject data ) {

        try {

            if( data.has("modifiedTime")) {

                modifiedTime = data.getString("modifiedTime");
                if( this.modifiedTime != null && modifiedTime.equals("0")) {

                    stopAdapterLoading();
                    hasMore = false;
                }
            }
            else if( data.has("pageIndex")) {

                pageIndex = data.getInt("pageIndex");
                if( pageIndex == -1) {

                    hasMore = false;
                    stopAdapterLoading();
                }
            }
            else{

                stopAdapterLoading();
                hasMore = false;
            }
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * Turns the response into a status string for showResult. It returns the parseStreams result
     * when mustReadPosts has a non-empty streams array, and the server's reason when there is a
     * result key that AuthErrorHandler does not handle. It returns the localized noData string in
     * every other case: an empty or missing streams array, a handled error, a missing
     * mustReadPosts, or an exception. Paging is applied first, so hasMore is already up to date
     * when showResult runs.
     */
    private String parseMustRead( JSONObject feed) {

        try {

            if( feed != null && feed.has("mustReadPosts")) {

                JSONObject mustReadPosts = feed.getJSONObject("mustReadPosts");
                applyPaging(mustReadPosts);

                if( mustReadPosts.has("streams")) {

                    JSONArray streamsResponse = mustReadPosts.getJSONArray("streams");
                    if( streamsResponse.length() > 0) {

                        return parseStreams(streamsResponse);
                    }

                    return new AppUtils().localizeModuleNames(getContext(), ResourceIds.noData);
                }

                if( mustReadPosts.has("result") && !new AuthErrorHandler(getActivity()).handleErrorResponse(mustReadPosts)) {

                    return mustReadPosts.getString("reason");
                }
            }
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }

        return new AppUtils().localizeModuleNames(getContext(), ResourceIds.noData);
    }

    /**
     * Posts setEditable(false) and a full redraw to the UI thread, because applyPaging calls this
     * from the worker thread. Does nothing before the adapter exists.
     */
    private void stopAdapterLoading() {

        try {

            if( adapter != null) {

                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {

                            adapter.setEditable(false);
                            adapter.notifyDataSetChanged();
                        }
                        catch( Exception e ) {

                            ErrorLogger2.logThrowable(e);
                        }
                    }
                });
            }
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * A POLL row opens NewPollActivity with request code 10. Any other row opens StatusActivity
     * with code 24, which onActivityResult uses to replace the edited row. Both get the row JSON
     * and UPDATE set to true.
     */
    public void openForEdit( JSONObject selectedObj, int position) {

        try {

            if( selectedObj.has("type") && selectedObj.getString("type").equalsIgnoreCase("POLL")) {

                Intent intent = new Intent(getActivity(), NewPollActivity.class);
                intent.putExtra("selectedObj", selectedObj.toString());
                intent.putExtra("UPDATE", true);
                startActivityForResult(intent, 10);
            }
            else {

                Intent intent = new Intent(getActivity(), StatusActivity.class);
                intent.putExtra("selectedObj", selectedObj.toString());
                intent.putExtra("UPDATE", true);
                intent.putExtra("position", position);

                // Partition extras are added only when the row is not private, and a missing
                // isPrivate counts as not private. A missing id or partition key becomes an empty
                // string.
                if( !selectedObj.has("isPrivate") || !selectedObj.getBoolean("isPrivate")) {

                    intent.putExtra("partitionId", selectedObj.has("partitionstreamId") ? selectedObj.getString("partitionstreamId") : "");
                    intent.putExtra("partitionName", selectedObj.has("partitionstream") ? selectedObj.getString("partitionstream") : "");
                }

                intent.putExtra("streamId", selectedObj.has("id") ? selectedObj.getString("id") : "");
                // activity_type is chosen by viewType first, then by type. getString throws if
                // either key is missing; the exception is caught and logged, and no activity
                // starts.
                if( selectedObj.getString("viewType").equalsIgnoreCase("16")) {

                    intent.putExtra("activity_type", "updateComment");
                }
                else if( selectedObj.getString("viewType").equalsIgnoreCase("17")) {

                    intent.putExtra("activity_type", "Update_reply");
                }
                else if( selectedObj.getString("type").equalsIgnoreCase("ANNOUNCEMENT")) {

                    intent.putExtra("activity_type", "updateAnnouncement");
                }
                else if( selectedObj.getString("type").equalsIgnoreCase("QUESTION")) {

                    intent.putExtra("activity_type", "updateQuestion");
                }
                else {

                    intent.putExtra("activity_type", "Update_Status");
                }

                startActivityForResult(intent, 24);
            }
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * position is used as an index into streams, so it must come from the same list the adapter
     * shows. A row whose PROF_TYPE is NEW_COMMENT opens by its streamId field; any other row opens
     * by its own id.
     */
    public void openConversation( String viewType, int position) {

        try {

            Intent intent = new Intent(getActivity(), ConversationActivity.class);
            intent.putExtra("viewType", viewType);
            intent.putExtra("position", position);

            intent.putExtra("singleStreamType", streams.getJSONObject(position).has("type") ? streams.getJSONObject(position).getString("type") : "");
            if( streams.getJSONObject(position).has("PROF_TYPE") && streams.getJSONObject(position).getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT")) {

                intent.putExtra("streamId", streams.getJSONObject(position).getString("streamId"));
            }
            else {

                intent.putExtra("streamId", streams.getJSONObject(position).getString("id"));
            }

            startActivity(intent);
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * Clears the cursor and the page index so the reload starts from the first page. showRefreshing
     * controls only the swipe spinner; the progress bar is always hidden.
     */
    public void refresh( boolean showRefreshing ) {

        try {

            progressBar.setVisibility(View.GONE);
            modifiedTime = null;
            pageIndex = 0;
            swipeRefresh.setRefreshing(showRefreshing);
            // reloadStreams empties the list and sets hasMore again, so a feed that reached its
            // last page can load from the start.
            reloadStreams();
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    public void setFilterType( String filterType ) {

        this.filterType = filterType;
    }

    /**
     * Gives the adapter a new empty streams array and sets hasMore before fetching. refresh clears
     * modifiedTime and pageIndex, but this method does not, so a direct call fetches with whatever
     * cursor is current.
     */
    public void reloadStreams() {

        try {

            this.streams = new JSONArray();
            if( adapter != null) {

                adapter.setPosts(this.streams);
                adapter.setEditable(false);
                adapter.notifyDataSetChanged();
            }

            emptyView.setVisibility(View.GONE);
            // Must be true before fetchStreams, which otherwise sends no request and only sets
            // loaded.
            hasMore = true;
            fetchStreams();
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * streams must exist before the first fetchStreams, because the fetch reads it and showResult
     * appends the parsed rows to it. The scroll listener drives every later page.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        try {

            streams = new JSONArray();
            UiHelper.setupSwipeRefresh(getContext(), swipeRefresh, refreshListener);
            fetchStreams();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    super.onScrollStateChanged(recyclerView, newState);
                    try {

                        // Scroll paging starts only once the adapter exists, because setupAdapter
                        // creates layoutManager at the same moment.
                        if( adapter != null) {

                            if( !NetworkUtils.isNetworkAvailable(getContext())) {

                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork));
                            }
                            else {

                                // Load the next page once the last item is visible.
                                int totalItemCount = layoutManager.getItemCount();
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                // Runs on every scroll-state change while the last row is visible.
                                // For example, with 12 rows, last visible position 11, hasMore
                                // true and loaded true, the next page is fetched.
                                if( totalItemCount - 1 == lastVisibleItem && hasMore && loaded) {

                                    fetchStreams();
                                }
                            }
                        }
                    }
                    catch( Exception e ) {

                        ErrorLogger2.logThrowable(e);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            });
        }
        catch (Exception e) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * Creates the layout manager and the adapter together and attaches both. showStreams calls
     * this once. Of the action callbacks, only onItemAction does anything: it compares the action
     * with the localized edit label and opens the editor for that row.
     */
    public void setupAdapter(JSONArray streams) {
        try {

            layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, null);
            adapter = new FeedAdapter(streams, getActivity(), layoutManager);
            adapter.setEditable(false);
            adapter.setActionListener(new StreamActionListener() {
                @Override
                public void onItemClicked(JSONObject node, int position) {

                }

                @Override
                public void onItemLongClicked(JSONObject node, int position) {

                }

                @Override
                public void onItemDeleted(int position) {

                }

                @Override
                public void onItemAction(JSONObject node, int position, String action) {
                    if (action.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.edit))) {

                        openForEdit(node, position);
                    }
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * The first call that finds rows builds the adapter, and later calls rebind it to streams and
     * redraw. With no rows, it shows the empty view with the message for the current filterType
     * and clears the adapter's editable state.
     */
    public void showStreams() {

        try {

            if( streams != null && streams.length() > 0) {

                emptyView.setVisibility(View.GONE);
                if( !adapterReady) {

                    adapterReady = true;
                    setupAdapter(streams);
                }
                else {

                    loaded = true;
                    adapter.setPosts(streams);
                    adapter.notifyDataSetChanged();
                }
            }
            else {

                emptyView.setVisibility(View.VISIBLE);
                if( adapter != null) {

                    adapter.setEditable(false);
                    adapter.notifyDataSetChanged();
                }

                if( filterType.equalsIgnoreCase("unread")){

                    emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.noUnreadPosts));
                }
                else{

                    emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.noPosts));
                }
            }
        }
        catch( Exception e ) {

            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * Handles only the StatusActivity edit result, request code 24. The result extra is parsed as
     * JSON, and the converted stream replaces the row that has the same id, which is then redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if( requestCode == 24 && data != null) {

            try {

                String result = data.getStringExtra("result");
                JSONObject object = new JSONObject(result);

                if( object.has("updateStream")) {

                    JSONObject updateStream = object.getJSONObject("updateStream");
                    // A missing result counts as success. Only a result equal to the string
                    // "failure" skips the update.
                    if( !updateStream.has("result") || !updateStream.get("result").equals("failure")) {

                        JSONObject streamJson = null;
                        if( updateStream.has("stream")) {

                            streamJson = updateStream.getJSONObject("stream");
                        }

                        if(streamJson != null){

                            StreamJsonParser jsonParser = new StreamJsonParser();
                            JSONObject stream = jsonParser.convertStreamWithFlag(true, "stream", streamJson, null, 1);

                            // indexOfStream returns -1 when the edited row is no longer in
                            // streams. The put with -1 then throws, the exception is caught and
                            // logged, and nothing on screen changes.
                            int position = indexOfStream(streamJson.optString("id"));
                            if( object.has("updateStream")) {

                                this.streams.put(position, stream);
                                adapter.notifyItemChanged(position);
                            }
                            else {

                                layoutManager.smoothScrollToPosition(recyclerView, null, position);
                            }
                        }
                    }
                }
            }
            catch( Exception e ) {

                ErrorLogger2.logThrowable(e);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
