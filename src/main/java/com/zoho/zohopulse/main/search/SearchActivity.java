/*
 * Shows a search screen that filters three locally loaded lists (followed people, channels and
 * boards) as the user types, and sends a submitted query on to SearchResultActivity.
 * SearchLoadTask fills memberList, channelList and recentList off the UI thread. Its onPostExecute
 * then creates the adapters, sets listsLoaded and re-applies any text passed in the intent. The
 * text watcher does nothing until listsLoaded is set, and after that it rebuilds all three
 * sections on every keystroke. Each section's "more" view opens MemberSearchFragment with that
 * section's current filtered items.
 */
package com.zoho.zohopulse.main.search;

import app.decor.MentionSuggester;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TypefaceCache;
import app.util.UiHelper;

import app.res.DimenIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.network3.PulseApi;

import app.comments2.MemberSearchFragment;

import adapter.PartitionListAdapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.ParcelItem;
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity2 implements View.OnClickListener
{
    /**
     * Views bound in findViews; the clear button is shown only while the search field holds text.
     */
    ImageView backButton, clearButton;
    MultiAutoCompleteTextView searchInput;

    /**
     * Unfiltered source lists, appended to by the load methods; the text watcher reads them and
     * only ever passes filtered copies to the adapters.
     */
    ArrayList memberList = new ArrayList(), channelList = new ArrayList(), recentList = new ArrayList();
    PartitionListAdapter memberAdapter, channelAdapter, recentAdapter;
    RecyclerView memberRecycler, channelRecycler, recentRecycler;

    /**
     * Each "more" view is shown only when its section has more than four filtered items, and a
     * click on it opens the full filtered list in a fragment.
     */
    CustomTextView memberMoreView, channelMoreView, recentMoreView;
    ScrollView scrollView;
    FrameLayout rootLayout;
    /**
     * Starts true so the scroll listener can hide the keyboard before the first layout pass has
     * measured the root view.
     */
    boolean isWideLayout = true;

    LinearLayout containerLayout;
    RelativeLayout emptyLayout;
    RelativeLayout memberSection, channelSection, recentSection;

    /**
     * Value of the "from" extra, forwarded unchanged to SearchResultActivity when it is not empty.
     */
    String fromSource;
    /**
     * Started in onCreate; the back paths cancel it if it is still running.
     */
    SearchLoadTask loadTask;
    /**
     * Set on the UI thread in onPostExecute, after all three lists are filled and the adapters
     * exist; it gates filtering in the text watcher.
     */
    boolean listsLoaded;
    /**
     * Flattened board entries that back recentList, refilled from the cache or from the server
     * response.
     */
    JSONArray recentJson = new JSONArray();

    private void setupTextWatcher()
    {
        // The field is cleared before the watcher is attached, so this reset does not trigger
        // filtering. In onCreate it also wipes any text readIntentExtras has just set, which is
        // why onPostExecute calls readIntentExtras again.
        searchInput.setText("");
        searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                try
                {
                    ArrayList filteredMembers = new ArrayList();
                    ArrayList filteredStartingMembers = new ArrayList();
                    ArrayList filteredChannels = new ArrayList();
                    ArrayList filteredStartingChannels = new ArrayList();
                    ArrayList filteredRecents = new ArrayList();
                    ArrayList filteredStartingRecents = new ArrayList();

                    // The clear button is toggled before the listsLoaded check, so it follows the
                    // text even while loading is still in progress.
                    if (s.length() > 0)
                        clearButton.setVisibility(View.VISIBLE);
                    else
                        clearButton.setVisibility(View.GONE);

                    // The source lists are filled off the UI thread until the load task completes.
                    if (!listsLoaded)
                        return;

                    // Prefix matches come first, followed by the remaining matches
                    if (memberList != null && memberList.size() > 0)
                    {
                        // Keyed by getUrl of each prefix match, so the second "contains" pass can
                        // skip items already placed in the first group. For the query "an", "Anna"
                        // matches both tests but is listed once, ahead of "Joanne". With an empty
                        // query, every name starts with "", so all items land in the prefix group
                        // in their source order.
                        HashMap mapStory = new HashMap();
                        for (int i = 0; i < memberList.size(); i++)
                        {
                            if (memberList.get(i) != null && ((ParcelItem) memberList.get(i)).getName().toLowerCase().startsWith(s.toString().toLowerCase()))
                            {
                                filteredStartingMembers.add((ParcelItem) memberList.get(i));
                                mapStory.put(((ParcelItem) memberList.get(i)).getUrl(), (ParcelItem) memberList.get(i));
                            }
                            // The second pass also matches on getType, so an item can appear even
                            // when the query occurs only in its type and not in its name.
                            if((memberList.get(i) != null && ((ParcelItem) memberList.get(i)).getName().toLowerCase().contains(s.toString().toLowerCase())) || ((ParcelItem) memberList.get(i)).getType().toLowerCase().contains(s.toString().toLowerCase()))
                            {
                                if (!mapStory.containsKey(((ParcelItem) memberList.get(i)).getUrl()))
                                    filteredMembers.add((ParcelItem) memberList.get(i));
                            }
                        }
                        // The result is prefix matches first, then the other matches, each group
                        // in source-list order.
                        filteredStartingMembers.addAll(filteredMembers);

                        // A section whose source list is empty is never entered, so its visibility
                        // and adapter keep their previous state.
                        if (filteredStartingMembers.size() == 0)
                            memberSection.setVisibility(View.GONE);
                        else
                            memberSection.setVisibility(View.VISIBLE);

                        if (memberAdapter != null)
                            memberAdapter.setItems(filteredStartingMembers);

                        // Four is the threshold for the "more" link; with five or more matches the
                        // user can open the full list.
                        if (filteredStartingMembers.size() > 4)
                            memberMoreView.setVisibility(View.VISIBLE);
                        else
                            memberMoreView.setVisibility(View.GONE);
                    }

                    if (channelList != null && channelList.size() > 0)
                    {
                        // Same two-pass ordering as members. Unlike the member loop, there is no
                        // null check on the items here.
                        HashMap mapStory = new HashMap();
                        for (int i = 0; i < channelList.size(); i++)
                        {
                            if (((ParcelItem) channelList.get(i)).getName().toLowerCase().startsWith(s.toString().toLowerCase()))
                            {
                                filteredStartingChannels.add((ParcelItem) channelList.get(i));
                                mapStory.put(((ParcelItem) channelList.get(i)).getUrl(), (ParcelItem) channelList.get(i));
                            }
                            if(((ParcelItem) channelList.get(i)).getName().toLowerCase().contains(s.toString().toLowerCase()) || ((ParcelItem) channelList.get(i)).getType().toLowerCase().contains(s.toString().toLowerCase()))
                            {
                                if (!mapStory.containsKey(((ParcelItem) channelList.get(i)).getUrl()))
                                    filteredChannels.add((ParcelItem) channelList.get(i));
                            }
                        }

                        filteredStartingChannels.addAll(filteredChannels);

                        if (filteredStartingChannels.size() == 0)
                            channelSection.setVisibility(View.GONE);
                        else
                            channelSection.setVisibility(View.VISIBLE);

                        if (channelAdapter != null)
                            channelAdapter.setItems(filteredStartingChannels);

                        if (filteredStartingChannels.size() > 4)
                            channelMoreView.setVisibility(View.VISIBLE);
                        else
                            channelMoreView.setVisibility(View.GONE);
                    }
                    // Same two-pass filtering for recent boards. Any exception here is swallowed
                    // silently, so the outer handler does not log it.
                    if (recentList != null && recentList.size() > 0)
                    {
                        try
                        {
                            HashMap mapStory = new HashMap();
                            for (int i = 0; i < recentList.size(); i++)
                            {
                                if (((ParcelItem) recentList.get(i)).getName().toLowerCase().startsWith(s.toString().toLowerCase()))
                                {
                                    filteredStartingRecents.add((ParcelItem) recentList.get(i));
                                    mapStory.put(((ParcelItem) recentList.get(i)).getUrl(), (ParcelItem) recentList.get(i));
                                }
                                if(((ParcelItem) recentList.get(i)).getName().toLowerCase().contains(s.toString().toLowerCase()) || ((ParcelItem) recentList.get(i)).getType().toLowerCase().contains(s.toString().toLowerCase()))
                                {
                                    if (!mapStory.containsKey(((ParcelItem) recentList.get(i)).getUrl()))
                                        filteredRecents.add((ParcelItem) recentList.get(i));
                                }
                            }

                            filteredStartingRecents.addAll(filteredRecents);

                            if (filteredStartingRecents.size() == 0)
                                recentSection.setVisibility(View.GONE);
                            else
                                recentSection.setVisibility(View.VISIBLE);

                            if (recentAdapter != null)
                                recentAdapter.setItems(filteredStartingRecents);

                            if (filteredStartingRecents.size() > 4)
                                recentMoreView.setVisibility(View.VISIBLE);
                            else
                                recentMoreView.setVisibility(View.GONE);
                        }
                        catch (Exception e){}
                    }

                    // The filtered lists start empty, so a section whose source list is empty
                    // counts as having no matches. If all three sources are empty, the empty
                    // layout is shown.
                    if(filteredStartingChannels.size() == 0 && filteredStartingMembers.size() == 0 && filteredStartingRecents.size() == 0)
                        emptyLayout.setVisibility(View.VISIBLE);
                    else
                        emptyLayout.setVisibility(View.GONE);
                }
                catch (Exception e)
                {
                    ExceptionLogger.logThrowable(e);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    /**
     * Puts the intent's searchedString into the field and stores the "from" extra. It is called
     * from onCreate, from onPostExecute and from onResume.
     */
    private void readIntentExtras()
    {
        try
        {
            if(getIntent().hasExtra("searchedString") && !TextUtils.isEmpty(getIntent().getStringExtra("searchedString")))
            {
                // Clearing first and then appending replaces any existing text and leaves the
                // cursor at the end of the new text. Both calls reach the text watcher.
                searchInput.setText("");
                searchInput.append(getIntent().getStringExtra("searchedString"));
            }

            if(getIntent().hasExtra("from"))
            {
                fromSource = getIntent().getStringExtra("from");
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Fills channelList from the cached merged groups, skipping entries whose type is CATEGORY in
     * any letter case. A malformed entry is logged and skipped, so the remaining entries are still
     * added.
     */
    private void loadChannels()
    {
        try
        {
            JSONArray cachedGroupsJson = AppUtils.getMergedGroupsJson(false);
            if(cachedGroupsJson != null && cachedGroupsJson.length() > 0)
            {
                for (int i = 0; i < cachedGroupsJson.length(); i++)
                {
                    if (!cachedGroupsJson.getJSONObject(i).optString("type", "").equalsIgnoreCase("CATEGORY"))
                    {
                        try
                        {
                            JSONObject myChannelObject = cachedGroupsJson.getJSONObject(i);
                            ParcelItem itemChannel = toSearchItem(myChannelObject);
                            channelList.add(itemChannel);
                        }
                        catch (Exception e)
                        {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Routes all five clickable views to onClick and handles the keyboard's search action.
     */
    private void setupListeners()
    {
        try
        {
            backButton.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            memberMoreView.setOnClickListener(this);
            channelMoreView.setOnClickListener(this);
            recentMoreView.setOnClickListener(this);

            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    // Only the IME search action is handled. The method always returns false, so
                    // the event is never consumed and default editor handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {
                        try
                        {
                            UiHelper.hideKeyboard(SearchActivity.this);
                            // The emptiness check uses the raw text, while the extra sent below is
                            // the trimmed text.
                            if (searchInput.getText().toString().length() > 0)
                            {
                                // Launched with request code 1, which onActivityResult matches to
                                // copy the returned query back into the field.
                                Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);

                                // When this screen was itself opened from the result screen,
                                // CLEAR_TOP with REORDER_TO_FRONT reuses the existing result
                                // activity instead of stacking a new one. The UPDATE extra is
                                // passed along with it.
                                if(getIntent().getStringExtra("actionType") != null && getIntent().getStringExtra("actionType").equals("searchedResultActivity"))
                                {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    intent.putExtra("UPDATE","fromSearchActivity");
                                }

                                if(!TextUtils.isEmpty(fromSource))
                                {
                                    intent.putExtra("from", fromSource);
                                }
                                intent.putExtra("searchedString", searchInput.getText().toString().trim());
                                startActivityForResult(intent, 1);
                            }
                            else
                            {
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(SearchActivity.this, ResourceIds.empty_search_message));
                            }
                        }
                        catch (Exception e)
                        {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                    return false;
                }
            });
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Binds every view and gives each list its own layout manager. A RecyclerView cannot share a
     * LayoutManager instance with another one, which is why three are created.
     */
    private void findViews()
    {
        try
        {
            backButton = (ImageView) findViewById(ResourceIds2.back_button);
            clearButton = (ImageView) findViewById(ResourceIds2.clear_search);
            memberRecycler = (RecyclerView) findViewById(ResourceIds2.member_list);
            channelRecycler = (RecyclerView) findViewById(ResourceIds2.channel_list);
            recentRecycler = (RecyclerView) findViewById(ResourceIds2.recent_list);

            memberMoreView = (CustomTextView) findViewById(ResourceIds2.member_more);
            channelMoreView = (CustomTextView) findViewById(ResourceIds2.channel_more);
            recentMoreView = (CustomTextView) findViewById(ResourceIds2.recent_more);

            memberSection = (RelativeLayout) findViewById(ResourceIds2.member_section);
            channelSection = (RelativeLayout) findViewById(ResourceIds2.channel_section);
            recentSection = (RelativeLayout) findViewById(ResourceIds2.recent_section);

            scrollView = (ScrollView) findViewById(ResourceIds2.search_scroll);
            containerLayout = (LinearLayout) findViewById(ResourceIds2.search_container);
            emptyLayout = (RelativeLayout) findViewById(ResourceIds2.empty_layout);
            rootLayout = (FrameLayout)findViewById(ResourceIds2.root_frame);
            searchInput = (MultiAutoCompleteTextView) findViewById(ResourceIds2.search_input);
            AppUtils utils = new AppUtils();
            // The hint and the typeface name both come from localized module strings.
            searchInput.setHint(utils.localizeModuleNames(this, ResourceIds.search_hint));
            searchInput.setTypeface(TypefaceCache.loadTypeface(SearchActivity.this,new AppUtils().localizeModuleNames(SearchActivity.this, ResourceIds.search_font)));

            CustomLinearLayoutManager memberLayoutManager = new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false);
            CustomLinearLayoutManager channelLayoutManager = new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false);
            CustomLinearLayoutManager recentLayoutManager = new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false);

            memberRecycler.setLayoutManager(memberLayoutManager);
            channelRecycler.setLayoutManager(channelLayoutManager);
            recentRecycler.setLayoutManager(recentLayoutManager);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Callback for requestRecents. It fills recentList from the server's boards, or falls back to
     * the cache when the response has no boards. Items added after listsLoaded is set reach the
     * adapter only on the next text change, because the text watcher is the only code that calls
     * setItems.
     */
    private void onRecentResponse(JSONObject response)
    {
        try
        {
            // recentJson is built from the response's boards (the cache is written on another
            // thread and may not hold them yet) and its entries are added to recentList.
            if (response != null && response.has("myBoards") && response.getJSONObject("myBoards").has("boards"))
                recentJson = AppUtils.flattenBoardCategories(response.getJSONObject("myBoards").getJSONArray("boards"));
            else
                refreshRecentJson();
            if (recentJson != null)
            {
                for (int i = 0; i < recentJson.length(); i++)
                {
                    // Boards are stored with an empty image URL and email, using the board id as
                    // the identifier.
                    ParcelItem storyItem = new ParcelItem(recentJson.getJSONObject(i).getString("name"), "", recentJson.getJSONObject(i).getString("id"), 0, 0, "", 1);
                    recentList.add(storyItem);
                }
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Any failure while creating the recent adapter is swallowed without logging, leaving
     * recentAdapter null. The text watcher and onClick both check for null before using it.
     */
    private void setupRecentAdapter()
    {
        try
        {
            recentAdapter = new PartitionListAdapter(this, ResIdsMain.search_list_item, null, true);
            recentRecycler.setAdapter(recentAdapter);
        }
        catch (Exception e){}
    }
    /**
     * Uses cached boards when there are any. Otherwise it asks the server, and onRecentResponse
     * fills recentList later, possibly after the load task has already finished.
     */
    private void loadRecent()
    {
        try
        {
            refreshRecentJson();
            if(recentJson == null)
            {
                requestRecents();
            }
            else if(recentJson.length() <= 0)
            {
                requestRecents();
            }
            else
            {
                try
                {
                    // Rechecks the condition already guaranteed by the else branch above.
                    if (recentJson != null && recentJson.length() > 0)
                    {
                        for (int i = 0; i < recentJson.length(); i++)
                        {
                            ParcelItem storyItem = new ParcelItem(recentJson.getJSONObject(i).getString("name"), "", recentJson.getJSONObject(i).getString("id"), 0, 0, "", 1);
                            recentList.add(storyItem);
                        }
                    }
                }
                catch (Exception e)
                {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    private void setupChannelAdapter()
    {
        try
        {
            channelAdapter = new PartitionListAdapter(this, ResIdsMain.search_list_item, null, true);
            channelRecycler.setAdapter(channelAdapter);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * The member adapter is created with the same row layout and arguments as the channel and
     * recent adapters.
     */
    private void setupMemberAdapter()
    {
        try
        {
            memberAdapter = new PartitionListAdapter(this, ResIdsMain.search_list_item, null, true);
            memberRecycler.setAdapter(memberAdapter);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Fills memberList from the followed people known to MentionSuggester. An entry missing "zuid"
     * or "name" makes getString throw, so that person is logged and skipped.
     */
    public void loadMembers()
    {
        try
        {
            JSONArray followingPeople = MentionSuggester.getFollowingPeople();
            if(followingPeople != null && followingPeople.length() > 0)
            {
                for (int i = 0; i < followingPeople.length(); i++)
                {
                    try
                    {
                        JSONObject rawMember = followingPeople.getJSONObject(i);
                        String zuid = rawMember.getString("zuid");
                        // People flagged with a custom image use a stored value looked up by zuid.
                        // Everyone else gets a thumbnail URL built from the zuid.
                        boolean isCustomImage = rawMember.optBoolean("hasCustomImg", false);
                        String resolvedImageUrl = isCustomImage
                                ? AppUtils.getStoredValue(zuid)
                                : AppUtils.getThumbnailUrl2(zuid);
                        String memberFullName = rawMember.getString("name");
                        // A missing email becomes an empty string instead of skipping the person.
                        String memberEmail = rawMember.has("emailId") ? rawMember.getString("emailId") : "";
                        ParcelItem newMember = new ParcelItem(memberFullName, resolvedImageUrl, zuid, 0, 0, memberEmail, isCustomImage);
                        memberList.add(newMember);
                    }
                    catch (Exception e)
                    {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Asks the server for the user's boards and hands the JSON result to onRecentResponse.
     */
    void requestRecents()
    {
        try
        {
            PulseApi.fetchMyBoards(this, new app.callbacks.ResponseListener() { @Override public void onResponse(JSONObject result) { onRecentResponse(result); } });
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the SearchResultActivity launch from the search action. Only RESULT_OK
        // is handled, and it puts the returned query in the field, which refilters the lists.
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            try
            {
                searchInput.setText("");
                // A missing searchedString extra leaves the field empty.
                searchInput.append(data.getStringExtra("searchedString") != null ? data.getStringExtra("searchedString") : "");
                UiHelper.toggleKeyboard(this, searchInput);
            }
            catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
    /**
     * Stops a running load before leaving. It also sends the trimmed query back when this screen
     * was opened from the result screen.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            // cancel(true) may interrupt the background loads. onPostExecute is then not called,
            // so the adapters are never created.
            if(loadTask.getStatus() == AsyncTask.Status.RUNNING)
                loadTask.cancel(true);

            if(getIntent().getStringExtra("actionType") != null && getIntent().getStringExtra("actionType").equals("searchedResultActivity"))
            {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("searchedString",searchInput.getText().toString().trim());
                // Result code 1 is RESULT_FIRST_USER, not RESULT_OK.
                setResult(1, returnIntent);
            }

            finish();
            overridePendingTransition(0, DimenIds.exit_anim);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    @Override
    public void onClick(View v)
    {
        try
        {
            int id = v.getId();
            // The back button cancels loading and closes the screen like onBackPressed, but it
            // sets no result for the caller.
            if (id == ResourceIds2.back_button)
            {
                if(loadTask.getStatus() == AsyncTask.Status.RUNNING)
                    loadTask.cancel(true);

                UiHelper.hideKeyboard(SearchActivity.this);
                overridePendingTransition(0, DimenIds.exit_anim);
                finish();
            }
            else if (id == ResourceIds2.clear_search)
            {
                // Clearing the text runs the watcher with an empty query, which lists every loaded
                // item again.
                searchInput.setText("");
            }
            else if (id == ResourceIds2.member_more)
            {
                // Passes the adapter's current filtered items, so the fragment shows the full list
                // of matches for the present query, not the whole source list.
                if (memberAdapter != null && memberAdapter.items.size() > 0)
                    showResultsFragment(memberAdapter.items, new AppUtils().localizeModuleNames(this, ResourceIds.members_title));
            }
            else if (id == ResourceIds2.channel_more)
            {
                if (channelAdapter != null && channelAdapter.items.size() > 0)
                    showResultsFragment(channelAdapter.items, new AppUtils().localizeModuleNames(this, ResourceIds.channels_title));
            }
            else if (id == ResourceIds2.recent_more)
            {
                if (recentAdapter != null && recentAdapter.items.size() > 0)
                    showResultsFragment(recentAdapter.items, new AppUtils().localizeModuleNames(this, ResourceIds.recent_title));
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Setup order matters here. The views must exist before the listeners and watcher are
        // attached. The watcher's reset clears the text that readIntentExtras set, and the load
        // task re-applies that text once the lists are ready.
        super.onCreate(savedInstanceState);
        try
        {
            // The layout is inflated into contentFrame, a container inherited from the base
            // activity, instead of being set with setContentView.
            getLayoutInflater().inflate(ResIdsMain.activity_search, contentFrame);
            AppController.getInstance().setCurrentActivity(this);
            findViews();
            readIntentExtras();
            setupListeners();
            setupTextWatcher();
            setupLayoutListeners();

            // Each onCreate starts a new task instance, because an AsyncTask can be executed only
            // once.
            loadTask = new SearchLoadTask();
            loadTask.execute();

            UiHelper.toggleKeyboard(SearchActivity.this, searchInput);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            AppController.getInstance().setCurrentActivity(this);

            // When opened from the result screen, the intent extras are read again on each resume
            // so the field shows the passed query.
            if(getIntent().getStringExtra("actionType") != null && getIntent().getStringExtra("actionType").equals("searchedResultActivity"))
            {
                readIntentExtras();
                UiHelper.toggleKeyboard(this, null);
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Opens MemberSearchFragment over the search screen with the given items and section title.
     * Because the transaction is added to the back stack under "searchList", the back key removes
     * the fragment first.
     */
    public void showResultsFragment(ArrayList itemList, String sectionName)
    {
        try
        {
            Bundle searchArgs = new Bundle();
            searchArgs.putString("action_type", sectionName);
            searchArgs.putParcelableArrayList("searchMemberList", itemList);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    .addToBackStack("searchList")
                    .setCustomAnimations(DimenIds.fragment_anim, DimenIds.fragment_anim);

            Fragment resultFragment = new MemberSearchFragment();
            fragmentTransaction.add(ResourceIds2.fragment_container, resultFragment);
            // Arguments are set before commit, while the fragment is not yet attached.
            resultFragment.setArguments(searchArgs);
            fragmentTransaction.commit();
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Loads the three source lists on a background thread, then builds the adapters and enables
     * filtering on the UI thread.
     */
    private class SearchLoadTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... input)
        {
            try
            {
                // Each load method catches its own exceptions, so a failure in one does not stop
                // the later loads.
                loadMembers();
                loadChannels();
                loadRecent();
            }
            catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);
            try
            {
                setupChannelAdapter();
                setupMemberAdapter();
                setupRecentAdapter();
                // This is set only after all three adapters exist, so the watcher never filters
                // into a missing adapter because of ordering.
                listsLoaded = true;

                // Re-applying the intent's query now triggers the watcher with listsLoaded true,
                // so a prefilled search is filtered as soon as the data is ready.
                readIntentExtras();
            }
            catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
    /**
     * Hides the keyboard when the results scroll, but only while the root view is wider than it is
     * tall.
     */
    public void setupLayoutListeners()
    {
        try
        {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener()
            {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
                {
                    try
                    {
                        // Only hide the keyboard on scroll when the layout is wider than tall
                        if (scrollY != 0 && isWideLayout)
                        {
                            UiHelper.hideKeyboard(SearchActivity.this);
                        }
                    }
                    catch (Exception e)
                    {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
            // Runs on every layout pass, so isWideLayout tracks rotation and resizing.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    try
                    {
                        int height = rootLayout.getHeight();
                        int width = rootLayout.getWidth();
                        // For example, 1920 by 1080 gives about 1.78, so the layout counts as
                        // wide, while 1080 by 1920 gives about 0.56. The floating-point division
                        // does not throw on zero height: a positive width gives Infinity, which
                        // counts as wide, and a zero width gives NaN, which does not.
                        double aspectRatio = width * 1.0 / height;
                        isWideLayout = aspectRatio > 1.0;
                    }
                    catch (Exception e)
                    {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Replaces recentJson with the flattened cached boards. The result may be null or empty, and
     * loadRecent treats both cases as a cache miss.
     */
    void refreshRecentJson()
    {
        JSONArray boards = AppUtils.getCachedBoards();
        recentJson = AppUtils.flattenBoardCategories(boards);
    }

    /**
     * Maps a group's JSON to a list item. The id comes from "zuid", falls back to "id", and then
     * to an empty string. Any other field that is absent becomes an empty string.
     */
    public ParcelItem toSearchItem(JSONObject groupObject)
    {
        String groupId = groupObject.optString("zuid", groupObject.optString("id", ""));
        String groupImgUrl = groupObject.has("logoUrl") ? groupObject.optString("logoUrl") : "";
        String groupName = groupObject.optString("name", "");
        String groupLogo = groupObject.optString("logo", "");
        String groupBgColor = groupObject.optString("bgColor", "");
        String groupEmail = groupObject.has("emailId") ? groupObject.optString("emailId") : "";
        return new ParcelItem(groupName, groupImgUrl, groupId, 1, 1, groupEmail, groupLogo, groupBgColor, false);
    }
}
