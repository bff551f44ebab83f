/*
 * Builds the suggestion list for an @-mention or recipient text box and attaches it as the box's
 * drop-down adapter. updateSuggestions is the entry point: it rebuilds the shared suggestions list
 * from a caller's JSON people, then adds groups, background-loaded people or constructor-supplied
 * people depending on the mode string, and picks a tokenizer. The userIds, groupIds and
 * excludedIds lists are shared state that deduplicates everything added later, through
 * isAlreadyAdded. The adapter shows and filters that same list, and the two AsyncTasks append to
 * it on the main thread once their background work ends.
 */
package app.decor;

import app.util.AppUtils;
import app.util.TextUtils2;

import app.network3.PulseApi;

import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds2;

import android.content.Context;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.MainFragment;
import com.zoho.zohopulse.main.NewPollActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.streamquestion.StreamQuestionActivity;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static app.util.ExceptionLogger.logThrowable;

public class MentionSuggester {
    /**
     * Holds the thread object most recently created by loadRunnable; it is reassigned on every
     * retry.
     */
    private Thread workerThread;
    private MultiAutoCompleteTextView inputView;
    /**
     * Stays null until updateSuggestions builds it; LoadPeopleTask and the filter both call into
     * it afterwards.
     */
    private SuggestionAdapter adapter = null;
    Context context;
    /**
     * Master list of Suggestion objects: updateSuggestions clears and refills it, background tasks
     * append to it, and the filter always searches it rather than the list currently on screen.
     */
    private ArrayList suggestions = new ArrayList<Suggestion>();
    /**
     * userIds and groupIds collect every id already offered so later sources skip them;
     * excludedIds is caller-supplied and blocks ids from all sources.
     */
    private ArrayList userIds = null, excludedIds = null, groupIds = null;
    /**
     * Selects which sources updateSuggestions adds after the caller's people; an empty mode passed
     * to some constructors keeps this default.
     */
    private String listType = "people_and_groups";
    /**
     * limitResults caps the adapter's count at 10 rows; skipCurrentUser makes isAlreadyAdded
     * reject the id equal to AppController.userEmail.
     */
    private boolean limitResults = false, skipCurrentUser = false;
    /**
     * Only read by the "partition_members" mode; the seven-argument constructor replaces it with
     * the caller's array.
     */
    private JSONArray cachedPeople = new JSONArray();

    /** After a short delay runs the refresh runnable, or this runnable again when the feed flags are not both set. */
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Both feed flags must be true before the refresh step runs; until then each pass
                // waits 200 ms and tries again.
                boolean alreadyPopulated = AppController.hasLocalFeed && AppController.hasAltFeed;

                if (alreadyPopulated) {
                    workerThread = new Thread(refreshRunnable);
                    Thread.sleep(200);
                    workerThread.run();
                } else {
                    workerThread = new Thread(loadRunnable);
                    Thread.sleep(200);
                    workerThread.run();
                }

            } catch (Exception e) {
                logThrowable(e);
            }
        }
    };

    /** Adds the followed people to the suggestion list. */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                addCachedPeople();
            } catch (Exception e) {
                logThrowable(e);
            }
        }
    };

    /**
     * Sets only the context, so inputView stays null and updateSuggestions cannot attach an
     * adapter through this instance.
     */
    public MentionSuggester(Context context) {
        try {
            this.context = context;
        } catch (Exception e) {
            logThrowable(e);
        }
    }

    public MentionSuggester(Context context, MultiAutoCompleteTextView inputView, String mode,
                            boolean limitResults) {
        try {
            this.inputView = inputView;
            this.context = context;
            // An empty mode leaves listType as "people_and_groups"; a null mode throws here, so
            // limitResults keeps its default.
            if (mode.length() > 0)
                listType = mode;
            this.limitResults = limitResults;
        } catch (Exception e) {
            logThrowable(e);
        }
    }

    public MentionSuggester(Context context, MultiAutoCompleteTextView inputView, String mode, boolean limitResults, ArrayList userIds, boolean excluded) {
        try {
            this.inputView = inputView;
            this.context = context;
            // The caller's list is stored by reference, not copied, and addUserId may later append
            // ids to it when it becomes userIds.
            if (excluded)
                this.excludedIds = userIds;
            else
                this.userIds = userIds;
            // Unlike the other constructors, an empty mode is stored as is, and then no case of
            // the mode switch in updateSuggestions matches it.
            this.listType = mode;
            this.limitResults = limitResults;
        } catch (Exception e) {
            logThrowable(e);
        }
    }

    public MentionSuggester(Context context, MultiAutoCompleteTextView inputView, String mode, boolean limitResults, JSONArray cachedPeople, ArrayList userIds, boolean excluded) {
        try {
            this.inputView = inputView;
            this.context = context;
            if (mode.length() > 0)
                listType = mode;
            this.limitResults = limitResults;
            if (excluded)
                this.excludedIds = userIds;
            else
                this.userIds = userIds;
            // The array is kept by reference and read only when listType is "partition_members".
            setCachedPeople(cachedPeople);
        } catch (Exception e) {
            logThrowable(e);
        }
    }

    /**
     * Records a person id as already offered: blank ids and excluded ids are ignored, duplicates
     * are dropped, and the list is created on first use.
     */
    private void addUserId(String id) {
        try {
            if (!TextUtils2.isBlank(id)) {
                if (excludedIds != null && excludedIds.contains(id))
                    return;
                if (userIds != null) {
                    if (!userIds.contains(id))
                        userIds.add(id);
                } else {
                    userIds = new ArrayList();
                    userIds.add(id);
                }
            }
        } catch (Exception e) {
            logThrowable(e);
        }
    }

    /**
     * Same rules as addUserId but for group ids, so a later source that finds the id here will
     * skip that group.
     */
    private void addGroupId(String id) {
        try {
            if (!TextUtils2.isBlank(id)) {
                if (excludedIds != null && excludedIds.contains(id))
                    return;
                if (groupIds != null) {
                    if (!groupIds.contains(id))
                        groupIds.add(id);
                } else {
                    groupIds = new ArrayList();
                    groupIds.add(id);
                }
            }
        } catch (Exception e) {
            logThrowable(e);
        }
    }

    private JSONArray getCachedPeople() {
        return this.cachedPeople;
    }

    /**
     * Returns the cached scope array after turning every "isFollowing" value of the string "1"
     * into boolean true on the same objects; an empty or null cache comes back unchanged, and any
     * exception returns null.
     */
    public static JSONArray getFollowingPeople() {

        JSONArray people = null;

        try {

            people = AppUtils.getCachedScopes();

            if (people != null && people.length() > 0) {
                for (int i = 0; i < people.length(); i++) {
                    JSONObject currentPerson = people.getJSONObject(i);
                    if (currentPerson.optString("isFollowing", "").equals("1")) {
                        currentPerson.put("isFollowing", true);
                        people.put(i, currentPerson);
                    }
                }
            }

            return people;
        } catch (Exception e) {
            logThrowable(e);
            return null;
        }
    }

    /**
     * Builds one Suggestion from JSON. For people the id is "zuid" or else "id", and the image is
     * the stored value when hasCustomImg is true, otherwise the thumbnail URL. For groups the
     * "logo" field becomes the badge text. A null entity, or a person without "name", returns
     * null.
     */
    private Suggestion createSuggestion(JSONObject entity, boolean isGroup) {
        Suggestion suggestion = null;
        if (entity != null) {
            try {
                if (!isGroup) {
                    String zuid = entity.optString("zuid", entity.optString("id", ""));
                    String imageUrl = entity.optBoolean("hasCustomImg", false) ? AppUtils.getStoredValue(zuid) : AppUtils.getThumbnailUrl2(zuid);
                    String name = entity.getString("name");
                    String email = entity.has("emailId") ? entity.getString("emailId") : "";
                    suggestion = new Suggestion(name, imageUrl, zuid, isGroup, false, email, false);
                } else {
                    String imageUrl = entity.has("imageUrl") ? entity.getString("imageUrl") : "";
                    String logo = entity.has("logo") ? entity.getString("logo") : "";
                    String bgColor = entity.has("bgColor") ? entity.getString("bgColor") : "";
                    String email = entity.has("emailId") ? entity.getString("emailId") : "";
                    suggestion = new Suggestion(entity.optString("name", ""), imageUrl, entity.optString("zuid", entity.optString("id", "")), isGroup, false, email, logo, bgColor, entity.optBoolean("hasCustomImg", false));
                }
            } catch (Exception e) {
                logThrowable(e);
            }
        }
        return suggestion;
    }

    private void setCachedPeople(JSONArray cachedPeople) {
        this.cachedPeople = cachedPeople;
    }

    public SuggestionAdapter getAdapter() {
        return adapter;
    }

    /**
     * Clears the list and fills it with the caller's people, then adds extra sources by mode,
     * rebuilds the adapter and sets the tokenizer. Each given id is first recorded in userIds or
     * groupIds, so every later source skips it through isAlreadyAdded.
     */
    public void updateSuggestions(JSONArray people) {
        try {

            if (suggestions == null)
                suggestions = new ArrayList<Suggestion>();
            else
                suggestions.clear();

            if (people != null) {
                for (int i = 0; i < people.length(); i++) {
                    try {
                        JSONObject currentPerson = people.getJSONObject(i);

                        // Falls back to "id" when "zuid" is missing; if both are missing getString
                        // throws and only this entry is skipped.
                        String zuid = currentPerson.has("zuid") ? currentPerson.getString("zuid") : currentPerson.getString("id");
                        String email = currentPerson.has("emailId") ? currentPerson.getString("emailId") : "";

                        String imageUrl, name;

                        if (currentPerson.optBoolean("hasCustomImg", false)) {
                            imageUrl = AppUtils.getStoredValue(zuid);
                        } else {
                            imageUrl = AppUtils.getThumbnailUrl2(zuid);
                        }

                        name = currentPerson.has("name") ? currentPerson.getString("name") : "";

                        // Group entries go to groupIds and all others to userIds; the id is
                        // recorded even when the entry is then left out of the list below.
                        if (currentPerson.has("isGroup") && currentPerson.getBoolean("isGroup")) {
                            addGroupId(zuid);
                        } else {
                            addUserId(zuid);
                        }

                        // Entries are kept for listed ids on the My Pulse screen, or on the composer screens.
                        boolean listed = (userIds != null && userIds.contains(zuid)) || (groupIds != null && groupIds.contains(zuid));
                        boolean onMyPulse = listed && context != null && AppController.getInstance().pendingAction != null && AppController.getInstance().pendingAction.equals("MY_PULSE");
                        // Entries that are neither listed on that action nor on one of the four
                        // composer activities are only registered as ids, not shown.
                        if (!onMyPulse && !(context instanceof NewPollActivity || context instanceof ConversationActivity || context instanceof StreamQuestionActivity || context instanceof StatusActivity))
                            continue;

                        Suggestion currentSuggestion = new Suggestion(name, imageUrl, zuid, false, false, email, currentPerson.optBoolean("hasCustomImg", false));
                        this.suggestions.add(currentSuggestion);

                    } catch (Exception e) {
                        logThrowable(e);
                    }
                }
            }

            // Five modes share one branch: the two people modes start a background load, and all
            // but "only_people" then append groups; "partition_members" uses the constructor's
            // array, and any other mode adds nothing here.
            switch (listType) {
                case "all_groups":
                case "public_groups":
                case "my_private_groups":
                case "people_and_groups":
                case "only_people":

                    // People are loaded in the background only for the people modes.
                    if (listType.equals("people_and_groups") || listType.equals("only_people")) {
                        JSONArray cachedScopes = AppUtils.getCachedScopes();

                        // With scopes already cached the load runs directly; otherwise
                        // SyncContactsTask syncs first and starts the same load when it finishes.
                        if (cachedScopes != null && cachedScopes.length() > 0) {
                            LoadPeopleTask loadPeopleTask = new LoadPeopleTask();
                            loadPeopleTask.execute();
                        } else {
                            SyncContactsTask syncContactsTask = new SyncContactsTask();
                            syncContactsTask.execute();
                        }
                    }

                    if (listType.equalsIgnoreCase("only_people"))
                        break;
                    else {
                        // This local array shadows the field of the same name inside this block;
                        // additions still go to the field through this.suggestions.
                        JSONArray suggestions = getGroupSuggestions(listType);
                        if (suggestions != null && suggestions.length() > 0) {
                            for (int i = 0; i < suggestions.length(); i++) {
                                try {

                                    // Entries typed "CATEGORY" in any letter case are skipped, not
                                    // shown as groups.
                                    if (suggestions.getJSONObject(i).optString("type", "").equalsIgnoreCase("CATEGORY"))
                                        continue;

                                    JSONObject currentPerson = suggestions.getJSONObject(i);
                                    String zuid = currentPerson.getString("id");
                                    // The logo URL is used only when it contains "ID="; otherwise
                                    // imageUrl stays empty and getView falls back to the badge
                                    // text or the default avatar.
                                    String imageUrl = currentPerson.has("logoUrl") && currentPerson.getString("logoUrl").contains("ID=") ? currentPerson.getString("logoUrl") : "";
                                    String logo = currentPerson.has("logo") ? currentPerson.getString("logo") : "";
                                    String bgColor = currentPerson.has("bgColor") ? currentPerson.getString("bgColor") : "";

                                    String name = currentPerson.getString("name");
                                    if (!isAlreadyAdded(zuid)) {
                                        Suggestion currentSuggestion = new Suggestion(name, imageUrl, zuid, true, false, "", logo, bgColor, currentPerson.optBoolean("hasCustomImg", false));
                                        this.suggestions.add(currentSuggestion);
                                    }

                                } catch (Exception e) {
                                    logThrowable(e);
                                }
                            }
                        }
                    }
                    break;

                case "partition_members":

                    // Uses the array given to the constructor, so this mode shows only that set of
                    // people, minus ids already recorded or excluded.
                    JSONArray cachedPeople = getCachedPeople();
                    if (cachedPeople != null && cachedPeople.length() > 0) {
                        for (int i = 0; i < cachedPeople.length(); i++) {
                            try {
                                JSONObject currentPerson = cachedPeople.getJSONObject(i);
                                String zuid = currentPerson.getString("zuid");
                                String imageUrl;

                                if (currentPerson.optBoolean("hasCustomImg", false)) {
                                    imageUrl = AppUtils.getStoredValue(zuid);
                                } else {
                                    imageUrl = AppUtils.getThumbnailUrl2(zuid);
                                }

                                String name = currentPerson.getString("name");
                                String email = currentPerson.has("emailId") ? currentPerson.getString("emailId") : "";
                                if (!isAlreadyAdded(zuid)) {
                                    // The image URL is passed as empty here; getView derives
                                    // person avatars from the id, so the row still gets a picture.
                                    Suggestion currentSuggestion = new Suggestion(name, "", zuid, false, false, email, currentPerson.optBoolean("hasCustomImg", false));
                                    this.suggestions.add(currentSuggestion);
                                }
                            } catch (Exception e) {
                                logThrowable(e);
                            }
                        }
                    }
                    break;
            }

            // The adapter wraps the same list object as the suggestions field, so tasks that
            // append to that list and then call setItems update what the box shows.
            adapter = new SuggestionAdapter(context, ResIdsMain.suggestionItem, suggestions);
            adapter.setNotifyOnChange(true);
            this.inputView.setAdapter(adapter);

            // Screens that show the main fragment, plus the listed activities, get @-mention
            // tokens; every other context falls back to the separator-based SpaceTokenizer.
            if ((context instanceof BaseActivity && ((BaseActivity) context).getSupportFragmentManager() != null && ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ResourceIds2.mainContainer) != null && ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ResourceIds2.mainContainer) instanceof MainFragment) || context instanceof ConversationActivity || context instanceof StreamQuestionActivity || context instanceof NewPollActivity || context instanceof StatusActivity || context instanceof ConnectEventSingleViewActivity || context instanceof ConnectShowtimeEventActivity || context instanceof ConnectSingleTaskActivity || context instanceof ProfileDetailActivity) {
                inputView.setTokenizer(new MultiAutoCompleteTextView.Tokenizer() {
                    // Walks back from the cursor to the nearest '@' and returns the index just
                    // after it. For "hi @jo" with cursor 6, k stops at 4 because index 3 holds
                    // '@', so the token is "jo"; with no '@' the cursor is returned and the token
                    // is empty.
                    public int findTokenStart(CharSequence text, int cursor) {
                        int k = cursor;

                        while (k > 0 && text.charAt(k - 1) != '@') {
                            k--;
                        }
                        if (k >= 1) {
                            if (text.charAt(k - 1) == '@') {
                                return k;
                            }
                        }

                        return cursor;
                    }

                    // A token ends at the next '@' after the cursor, or at the end of the text
                    // when there is none.
                    public int findTokenEnd(CharSequence text, int cursor) {
                        int i = cursor;
                        int len = text.length();

                        while (i < len) {
                            if (text.charAt(i) == '@') {
                                return i;
                            } else {
                                i++;
                            }
                        }

                        return len;
                    }

                    // Skips trailing spaces to look at the last real character; text ending in '@'
                    // is returned unchanged, and any other text is returned without an added
                    // separator, as a span-preserving copy when it is Spanned.
                    public CharSequence terminateToken(CharSequence text) {
                        int i = text.length();

                        while (i > 0 && text.charAt(i - 1) == ' ') {
                            i--;
                        }

                        if (i > 0 && text.charAt(i - 1) == '@') {
                            return text;
                        } else {
                            if (text instanceof Spanned) {
                                SpannableString sp = new SpannableString(text);
                                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class,
                                        sp, 0);
                                return sp;
                            } else {
                                return text;
                            }
                        }

                    }
                });
            } else {
                inputView.setTokenizer(new SpaceTokenizer());
            }
        } catch (Exception e) {
            logThrowable(e);
        }
    }

    public void setSkipCurrentUser(boolean skipCurrentUser) {
        this.skipCurrentUser = skipCurrentUser;
    }

    /**
     * "my_private_groups" returns all user groups and "public_groups" returns all public groups.
     * Any other mode returns user groups followed by public groups that are neither user groups
     * nor joined; when there are no user groups only those filtered public groups are returned.
     */
    public static JSONArray getGroupSuggestions(String groupMode) {
        JSONArray reqGroups = new JSONArray();
        try {
            if (groupMode.equals("my_private_groups")) {
                reqGroups = filterGroups(groupMode, AppUtils.getUserGroupsJson(false), true);
            } else if (groupMode.equalsIgnoreCase("public_groups")) {
                reqGroups = filterGroups(groupMode, AppUtils.getPublicGroupsArray(), false);
            } else {
                reqGroups = filterGroups("my_private_groups", AppUtils.getUserGroupsJson(false), true);
                JSONArray reqPublicGroups = filterGroups("public_groups", AppUtils.getPublicGroupsArray(), true);

                if (reqGroups.length() > 0) {
                    for (int i = 0; i < reqPublicGroups.length(); i++) {
                        reqGroups.put(reqPublicGroups.getJSONObject(i));
                    }
                } else {
                    reqGroups = reqPublicGroups;
                }
            }
        } catch (Exception e) {
            logThrowable(e);
        }
        // Exceptions are logged and whatever was gathered so far is returned, so callers get an
        // array rather than null.
        return reqGroups;
    }

    /**
     * Copies every group unless mode is "public_groups" and control is true; then only groups
     * whose isUserGroup and isJoined are both false are kept. An exception ends the loop, leaving
     * the groups copied so far.
     */
    private static JSONArray filterGroups(String mode, JSONArray groups, boolean control) {
        JSONArray reqGroups = new JSONArray();
        if (groups != null) {
            try {
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    if (!mode.equalsIgnoreCase("public_groups"))
                        reqGroups.put(group);
                    else {
                        if (control) {
                            if (mode.equalsIgnoreCase("public_groups")) {
                                if (!group.optBoolean("isUserGroup", false) && !group.optBoolean("isJoined", false))
                                    reqGroups.put(group);
                            }
                        } else {
                            reqGroups.put(group);
                        }
                    }
                }
            } catch (Exception e) {

                logThrowable(e);
            }
        }
        return reqGroups;
    }

    /**
     * Appends followed people from getFollowingPeople, skipping ids that isAlreadyAdded rejects;
     * it mutates the suggestions field directly, so it runs on whatever thread invokes
     * refreshRunnable.
     */
    private void addCachedPeople() {

        JSONArray cachedPeople = getFollowingPeople();
        if (cachedPeople != null && cachedPeople.length() > 0) {
            for (int i = 0; i < cachedPeople.length(); i++) {
                try {
                    JSONObject currentPerson = cachedPeople.getJSONObject(i);
                    String zuid = currentPerson.getString("zuid");
                    String imageUrl;

                    if (currentPerson.optBoolean("hasCustomImg", false)) {
                        imageUrl = AppUtils.getStoredValue(zuid);
                    } else {
                        imageUrl = AppUtils.getThumbnailUrl2(zuid);
                    }

                    String name = currentPerson.getString("name");
                    String email = currentPerson.has("emailId") ? currentPerson.getString("emailId") : "";
                    if (!isAlreadyAdded(zuid)) {
                        Suggestion currentSuggestion = new Suggestion(name, imageUrl, zuid, false, false, email, currentPerson.optBoolean("hasCustomImg", false));
                        suggestions.add(currentSuggestion);
                    }
                } catch (Exception e) {
                    logThrowable(e);
                }
            }
        }
    }

    /**
     * Returns true for excluded ids, for the id equal to AppController.userEmail when
     * skipCurrentUser is set, and for ids already in userIds or groupIds; otherwise, and after any
     * exception, it returns false.
     */
    private boolean isAlreadyAdded(String zuid) {
        boolean alreadyAded = false;

        try {
            if (excludedIds != null && excludedIds.contains(zuid))
                return true;
            if (zuid.equals(AppController.userEmail) && skipCurrentUser)
                return true;
            if ((userIds != null && userIds.contains(zuid)) || (groupIds != null && groupIds.contains(zuid)))
                return true;
        } catch (Exception e) {
            logThrowable(e);
        }

        return alreadyAded;
    }

    /**
     * Reads cached scopes off the main thread into a private list, then merges that list into the
     * shared suggestions on the main thread, so the background step never touches the adapter's
     * list.
     */
    class LoadPeopleTask extends AsyncTask<Void, Void, Void> {

        private final ArrayList<Suggestion> loaded = new ArrayList<Suggestion>();

        @Override
        protected Void doInBackground(Void... params) {

            JSONArray cachedPeople = AppUtils.getCachedScopes();
            if (cachedPeople != null && cachedPeople.length() > 0) {
                for (int i = 0; i < cachedPeople.length(); i++) {
                    try {
                        JSONObject currentPerson = cachedPeople.getJSONObject(i);

                        // Blocked users are never offered; entries with a missing "zuid" or "name"
                        // are silently dropped by the empty catch.
                        if (currentPerson.optBoolean("isUserBlocked", false))
                            continue;

                        String zuid = currentPerson.getString("zuid");
                        String imageUrl;

                        if (currentPerson.optBoolean("hasCustomImg", false)) {
                            imageUrl = AppUtils.getStoredValue(zuid);
                        } else {
                            imageUrl = AppUtils.getThumbnailUrl2(zuid);
                        }

                        String name = currentPerson.getString("name");
                        String email = currentPerson.has("emailId") ? currentPerson.getString("emailId") : "";
                        if (!isAlreadyAdded(zuid)) {
                            Suggestion currentSuggestion = new Suggestion(name, "", zuid, false, false, email, currentPerson.optBoolean("hasCustomImg", false));
                            loaded.add(currentSuggestion);
                        }
                    } catch (Exception e) {

                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the main thread after doInBackground; setItems points the adapter back at
            // the full list, which replaces any filtered view currently shown.
            suggestions.addAll(loaded);
            adapter.setItems(suggestions);

        }

    }

    /**
     * Fetches mention users from the server first, then starts LoadPeopleTask so that the freshly
     * synced scope cache is read.
     */
    class SyncContactsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            PulseApi pulseApi = new PulseApi();
            pulseApi.syncMentionUsers(context);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            LoadPeopleTask loadPeopleTask = new LoadPeopleTask();
            loadPeopleTask.execute();

        }
    }

    /**
     * Adapter over a list that starts as the shared suggestions list and is swapped for filter
     * matches; removing rows works by object on the shared list, so the shown position maps back
     * to the master list.
     */
    public class SuggestionAdapter extends ArrayAdapter<Suggestion> implements Filterable {
        ArrayList items;
        int itemLayoutId;
        Context context;

        SuggestionAdapter(Context context, int itemLayoutId, ArrayList items) {
            super(context, itemLayoutId, items);
            try {
                this.itemLayoutId = itemLayoutId;
                this.context = context;
                this.items = items;
            } catch (Exception e) {
                logThrowable(e);
            }
        }

        @Override
        public int getCount() {
            try {
                if (items != null) {
                    // With limitResults the drop-down shows at most 10 rows: 25 items count as 10,
                    // and 4 items count as 4.
                    if (limitResults)
                        return Math.min(items.size(), 10);
                    else return items.size();
                }
            } catch (Exception e) {
                logThrowable(e);
            }
            return 0;
        }

        @Override
        public Suggestion getItem(int position) {
            try {
                return (Suggestion) items.get(position);
            } catch (Exception e) {
                logThrowable(e);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows are not told apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                ViewHolder holder;
                View itemView;

                // A fresh row is inflated only when there is no view to reuse; otherwise the
                // holder stored in the recycled view's tag is reused.
                if (inflater != null && convertView == null) {
                    holder = new ViewHolder();
                    itemView = inflater.inflate(itemLayoutId, parent, false);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                    itemView = convertView;
                }

                // Child views are looked up again on every call, so the holder always points at
                // the views of the row being bound.
                holder.nameText = itemView.findViewById(ResourceIds2.nameText);
                holder.avatarImage = itemView.findViewById(ResourceIds2.avatarImage);
                holder.detailText = itemView.findViewById(ResourceIds2.badgeText);
                holder.statusImage = itemView.findViewById(ResourceIds2.statusImage);
                holder.container = itemView.findViewById(ResourceIds2.itemContainer);
                holder.actionButton = itemView.findViewById(ResourceIds2.actionButton);

                itemView.setTag(holder);

                // Each visibility is reset before binding because recycled rows may carry the
                // state of a different kind of suggestion.
                holder.statusImage.setVisibility(View.GONE);
                holder.container.setBackgroundColor(MentionSuggester.this.context.getResources().getColor(ResIdsGroupD.suggestionBackground, null));

                Suggestion currentSuggestion = (Suggestion) items.get(position);

                holder.nameText.setText(currentSuggestion.getName());
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);
                holder.detailText.setVisibility(View.GONE);

                // Groups show their image when a URL is present, otherwise a badge tinted by
                // bgColor when badge text exists, otherwise the default avatar.
                if (currentSuggestion.isGroup()) {
                    if (!TextUtils2.isBlank(currentSuggestion.getImageUrl())) {
                        holder.avatarImage.setVisibility(View.VISIBLE);
                        holder.detailText.setVisibility(View.GONE);
                        holder.actionButton.setVisibility(View.GONE);
                        holder.avatarImage.setImageResource(DrawableIds.defaultAvatar);
                        PulseApi.loadImageOrResourceNoRetry(currentSuggestion.getImageUrl(), holder.avatarImage, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, null);
                    } else if (!TextUtils2.isBlank(currentSuggestion.getBadgeText())) {
                        holder.avatarImage.setVisibility(View.GONE);
                        holder.detailText.setVisibility(View.VISIBLE);
                        holder.actionButton.setVisibility(View.GONE);
                        holder.detailText.setText(currentSuggestion.getBadgeText());
                        if (!TextUtils2.isBlank(currentSuggestion.getBgColor()))
                            holder.detailText.setBackground(AppUtils.tintGradientDrawable(MentionSuggester.this.context, holder.detailText.getBackground().mutate(), currentSuggestion.getBgColor()));
                    } else {
                        holder.avatarImage.setImageResource(DrawableIds.defaultAvatar);
                        holder.avatarImage.setVisibility(View.VISIBLE);
                        holder.detailText.setVisibility(View.GONE);
                        holder.actionButton.setVisibility(View.GONE);
                        PulseApi.loadImageOrResourceNoRetry(null, holder.avatarImage, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, null);
                    }
                } else {

                    holder.avatarImage.setImageResource(DrawableIds.defaultAvatar);
                    holder.avatarImage.setVisibility(View.VISIBLE);
                    holder.detailText.setVisibility(View.GONE);
                    holder.actionButton.setVisibility(View.GONE);
                    // Person avatars are always derived from the id, using the stored value for
                    // custom images and the thumbnail URL otherwise, whatever imageUrl holds.
                    if (Suggestion.hasCustomImage(currentSuggestion)) {
                        String thumbnailUrl = AppUtils.getStoredValue(currentSuggestion.getZuid());
                        PulseApi.loadImageOrResourceNoRetry(thumbnailUrl, holder.avatarImage, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, null);
                    } else {
                        String thumbnailUrl = AppUtils.getThumbnailUrl2(currentSuggestion.getZuid());
                        PulseApi.loadImageOrResourceNoRetry(thumbnailUrl, holder.avatarImage, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, null);
                    }
                }

                return itemView;
            } catch (Exception e) {
                logThrowable(e);
                // On failure the recycled view is handed back, which is null when there was none.
                return convertView;
            }
        }

        void setItems(ArrayList items) {
            try {
                this.items = items;
                notifyDataSetChanged();
            } catch (Exception e) {
                logThrowable(e);
            }
        }

        /**
         * Builds the suggestion from JSON and inserts it into the shared list: a position of -1 or
         * less appends, anything else inserts at that index and throws, logged, when out of range.
         */
        public void addSuggestion(JSONObject entity, Boolean isGroup, int position) {
            try {
                Suggestion currentSuggestion = createSuggestion(entity, isGroup);
                if (position <= -1)
                    suggestions.add(currentSuggestion);
                else
                    suggestions.add(position, currentSuggestion);
                notifyDataSetChanged();
            } catch (Exception e) {
                logThrowable(e);
            }
        }

        /**
         * The position refers to the rows currently shown; the matching object is removed from the
         * shared list, and an out-of-range position changes nothing.
         */
        public void removeSuggestion(int position) {
            try {
                if (items.size() > position)
                    suggestions.remove(items.get(position));
                notifyDataSetChanged();
            } catch (Exception e) {
                logThrowable(e);
            }
        }

        @Override
        public Filter getFilter() {
            try {
                Filter filter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence charSequence) {
                        // Searches the full shared list, not the shown items, so every query
                        // starts from all suggestions. Matching is case-insensitive on name or
                        // email containing the query, so "an" matches "Joanna"; a null or empty
                        // query matches nothing.
                        List<Suggestion> matches = new ArrayList<Suggestion>();
                        for (int i = 0; i < suggestions.size(); i++) {
                            if (charSequence != null && charSequence.length() > 0) {
                                if (((Suggestion) suggestions.get(i)).getName().toLowerCase().startsWith(charSequence.toString().toLowerCase()) || ((Suggestion) suggestions.get(i)).getName().toLowerCase().contains(charSequence.toString().toLowerCase()) || ((Suggestion) suggestions.get(i)).getEmail().toLowerCase().contains(charSequence.toString().toLowerCase()))
                                    matches.add((Suggestion) suggestions.get(i));
                            }
                        }

                        FilterResults result = new FilterResults();
                        result.values = matches;
                        result.count = matches.size();

                        return result;
                    }

                    @Override
                    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                        // With no matches the current items are kept and the list is invalidated,
                        // so an empty or unmatched query leaves the previous rows in the adapter.
                        if (filterResults != null && filterResults.count > 0) {
                            // Swaps the shown list for the matches; later calls to setItems with
                            // the shared list restore the full set.
                            items = (ArrayList) filterResults.values;
                            if (adapter != null) {
                                adapter.setItems(items);
                            }
                            notifyDataSetChanged();
                        } else {
                            notifyDataSetInvalidated();
                        }

                    }
                };

                return filter;
            } catch (Exception e) {
                logThrowable(e);
            }
            return null;
        }

        class ViewHolder {
            CustomTextView nameText, detailText;
            ImageView avatarImage, statusImage;
            RelativeLayout container;
            ImageButton actionButton;
        }
    }

    /**
     * Splits entries on a two-character separator and remembers where the last token started
     * across calls, so its result depends on earlier calls on the same instance.
     */
    public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {

        int tokenStart = 0;
        private String separators = "  ";

        public int findTokenStart(CharSequence text, int cursor) {
            try {
                // For "Ann  Bo" the last separator is at 3, which is past the stored start 0, so
                // the start becomes 5, just after the separator; a cursor before the stored start
                // pulls it back to the cursor.
                int temp = text.toString().lastIndexOf(separators);
                if (temp > tokenStart) {
                    temp = temp + 2;
                    tokenStart = temp;
                }
                if (cursor < tokenStart)
                    tokenStart = cursor;
            } catch (Exception e) {
                logThrowable(e);
            }
            return tokenStart;
        }

        public int findTokenEnd(CharSequence text, int cursor) {
            // A token always runs to the end of the text.
            return text.length();
        }

        public CharSequence terminateToken(CharSequence text) {
            // Appends the separator so the next findTokenStart call starts after the chosen entry.
            return text + separators;
        }
    }

    /**
     * Value object for one row, holding display name, image URL, id, email, badge text and badge
     * colour, plus flags for group, hidden and custom image.
     */
    public class Suggestion {

        private String name, imageUrl, zuid, email, badgeText, bgColor;
        private boolean group, hidden, customImage;

        Suggestion(String name, String imageUrl, String zuid, boolean group, boolean hidden, String email, boolean customImage) {
            // Person suggestions use this shorter form, which leaves badge text and colour empty.
            this(name, imageUrl, zuid, group, hidden, email, "", "", customImage);
        }

        Suggestion(String name, String imageUrl, String zuid, boolean group, boolean hidden, String email, String badgeText, String bgColor, boolean customImage) {
            try {
                this.name = name;
                this.imageUrl = imageUrl;
                this.zuid = zuid;
                this.group = group;
                this.hidden = hidden;
                this.email = email;
                this.badgeText = badgeText;
                this.bgColor = bgColor;
                this.customImage = customImage;
            } catch (Exception e) {
                logThrowable(e);
            }
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public String getName() {
            return this.name;
        }

        public String getZuid() {
            return this.zuid;
        }

        String getEmail() {
            return email;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public boolean isGroup() {
            return this.group;
        }

        public boolean isHidden() {
            return this.hidden;
        }

        // ShareStreamFragment sends this with a picked mention; no suggestion source marks
        // organisation-wide groups, so it stays false.
        private boolean orgGroup;

        public boolean isOrgGroup() {
            return this.orgGroup;
        }

        /**
         * The drop-down inserts this text when a row is picked, so a chosen suggestion becomes its
         * display name.
         */
        public String toString() {
            return this.name;
        }

        /**
         * Used by getView to choose between the stored avatar value and the generated thumbnail
         * URL for people.
         */
        static boolean hasCustomImage(Suggestion suggestion) {
            return suggestion.customImage;
        }
    }
}
