/*
 * Loads townhall data for one screen through an action string, fixed at construction, that picks
 * the list URL, tags the request and names the key read from the response. Callers set query
 * fields such as partition, sort, filter, modifiedTime and search text and then call
 * fetchTownhalls, or they set a stream id and call fetchSingleStream. Responses are parsed into
 * state kept on this object: townhalls, streams, partition, the dashboard sections or the single
 * stream. A small JSON with "result" set to "success" or "failure", sometimes with "modifiedTime",
 * then goes to the listener. After that callback the listener reads the parsed data through the
 * getters.
 */
package com.zoho.zohopulse.main.townhall;

import callback.ResponseCallback2;
import callbacks.ResponseListener;

import app.network3.ApiClient;
import app.network3.ApiUrls;

import app.util.ExceptionLogger;
import app.util.TextUtils2;

import android.app.Activity;
import android.os.Bundle;

import com.zoho.zohopulse.main.model.BoardFilterState;
import com.zoho.zohopulse.main.model.FeedContentModel;
import com.zoho.zohopulse.main.model.PostComment;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TownhallDataFetcher
{
    /**
     * Partition details from the last success-result response. It is replaced only when that
     * response carries a "partition" object.
     */
    private FeedContentModel partition;
    /**
     * Filled by applySections. The same instance is reused, so a section missing from a later
     * response keeps its earlier list and flag.
     */
    private BoardFilterState sections;
    /**
     * Request inputs. action is fixed at construction; the others stay null until their setters
     * run, and blank values are left out of the request.
     */
    private String partitionId, partitionUrl, sortType, modifiedTime, streamId,action, searchQuery,  filterType, selectedCommentId;
    /**
     * streams holds PostComment items and townhalls holds FeedContentModel items. Both stay null
     * until they are set or parsed, so their getters can return null before the first fetch.
     */
    private ArrayList streams, townhalls;
    private Activity activity;
    private ResponseListener listener;

    /**
     * sections and partition start as empty models, so their getters return non-null objects
     * before any response arrives.
     */
    public TownhallDataFetcher(String action, ResponseListener listener, Activity activity) {
        this.action = action;
        this.activity = activity;
        sections = new BoardFilterState();
        partition = new FeedContentModel();
        this.listener = listener;
    }

    private String getSelectedCommentId() {
        return selectedCommentId;
    }
    private String getSortType() {
        return sortType;
    }
    private String getPartitionId() {
        return partitionId;
    }

    private String getPartitionUrl() {
        return partitionUrl;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    /**
     * Read only when the action is searchTownhalls.
     */
    void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    void setSortType(String sortType) {
        this.sortType = sortType;
    }

    void setPartitionId(String partitionId) {
        this.partitionId = partitionId;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach this one. Null
     * becomes an empty list, which parseStreams treats as nothing loaded.
     */
    void setStreams(ArrayList streams) {
        if(streams!=null) {
            this.streams = new ArrayList(streams);
        } else {
            this.streams = new ArrayList();
        }
    }

    void setPartitionUrl(String partitionUrl) {
        this.partitionUrl = partitionUrl;
    }

    void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * Sent as filterType. When it is "all", it also changes where parseStreams places new pinned
     * items.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * Sent as modifiedTime by the next fetchTownhalls when non-blank.
     */
    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }


    /**
     * One object reused by every fetchSingleStream call. Each successful response fills this same
     * instance through populateFromJson instead of swapping the reference.
     */
    private PostComment stream =  new PostComment();

    ArrayList getStreams() {
        return streams;
    }
    PostComment getStream() {
        return stream;
    }
    FeedContentModel getPartition() {
        return partition;
    }
    BoardFilterState getSections() {
        return sections;
    }
    ArrayList getTownhalls() {
        return townhalls;
    }

    /**
     * Requests one stream in the current user's scope, with unapproved items and all comments
     * included. It fills stream from singleStream.stream in the response and then reports the
     * outcome to the listener.
     */
    void fetchSingleStream()
    {
        try
        {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putInt("version", 2);
            bundle.putBoolean("includeUnapproved", true);
            bundle.putBoolean("needAllComments", true);
            bundle.putBoolean("isThread",true);
            // streamId must be set through setStreamId before this call.
            bundle.putString("streamId", streamId);
            String URL = ApiUrls.instance.singleStreamUrl(bundle);

            ResponseCallback2  responseCallback2 = new ResponseCallback2() {
                @Override
                public void onSuccess(JSONObject response)
                {
                    try
                    {
                        JSONObject objectResult =  new JSONObject();
                        // A null response sends nothing to the listener. The same holds for any
                        // exception caught below, which is only logged.
                        if(response!=null)
                        {
                            if(response.has("singleStream"))
                            {
                                if (response.getJSONObject("singleStream").has("stream"))
                                {
                                    // When a comment is selected, its id is written into the
                                    // stream JSON before parsing, so populateFromJson sees it
                                    // alongside the server's fields.
                                    if(!TextUtils2.isBlank(getSelectedCommentId()))
                                        response.getJSONObject("singleStream").getJSONObject("stream").put("selectedCommentId",getSelectedCommentId());
                                    stream.populateFromJson(activity,response.getJSONObject("singleStream").getJSONObject("stream"));
                                    objectResult.put("result","success");
                                } else
                                {
                                 // If "stream" is missing, the given failure object is passed on,
                                 // or else a failure result reaches the listener.
                                 if(response.getJSONObject("singleStream").has("result") && response.getJSONObject("singleStream").getString("result").equalsIgnoreCase("failure"))
                                     objectResult = response.getJSONObject("singleStream");
                                 else
                                     objectResult.put("result","failure");

                                }
                            } else
                            {
                                objectResult.put("result","failure");
                            }

                           // Reached once per non-null response, with a success object, a new
                           // failure object or the server's own failure object with all its
                           // fields.
                           listener.onResult(objectResult);
                        }
                    } catch(Exception e)
                    {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                // Network errors are reported to the listener as a failure result.
                @Override
                public void onError(String error)
                {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("result","failure");
                        listener.onResult(jsonObject);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            };

            ApiClient apiClient  =  new ApiClient();
            // Tagged "singleStream", apart from the action tag that sendRequest uses.
            apiClient.requestWithTag(activity, "singleStream", URL,responseCallback2);

        }
        catch (Exception exc)
        {
            ExceptionLogger.logThrowable(exc);
        }
    }
    /**
     * Builds query parameters from the fields that are set and requests the list for action. With
     * a blank action nothing is sent and the listener is never called.
     */
    void fetchTownhalls() {
        try
        {
            if (!TextUtils2.isBlank(action))
            {
                Bundle params = new Bundle();

                params.putString("scopeID", AppController.getInstance().getCurrentUserId());
                // partitionUrl takes precedence: when both are set, only partitionUrl is sent.
                if(!TextUtils2.isBlank(getPartitionUrl()))
                    params.putString("partitionUrl", getPartitionUrl());
                else if(!TextUtils2.isBlank(getPartitionId()))
                    params.putString("partitionId", getPartitionId());


                if(!TextUtils2.isBlank(getSortType()))
                    params.putString("sortType", getSortType());
                if(!TextUtils2.isBlank(getFilterType()))
                    params.putString("filterType", getFilterType());
                if(!TextUtils2.isBlank(getModifiedTime()))
                    params.putString("modifiedTime", getModifiedTime());
                // The search text goes out only for searchTownhalls, trimmed and URL-encoded as
                // UTF-8; for example "  all hands " becomes "all+hands".
                if(action.equals("searchTownhalls"))
                {
                    if(!TextUtils2.isBlank(searchQuery))
                        params.putString("query", URLEncoder.encode(searchQuery.trim(),"UTF-8"));
                }
                sendRequest(ApiUrls.instance.listTypeUrl(action,params));
            }
        }
        catch(Exception exc)
        {
            // Any exception while building the parameters is only logged, and then neither a
            // request nor a callback happens.
            ExceptionLogger.logThrowable(exc);
        }
    }
    /**
     * Issues the list request and dispatches on the object stored under the action key; for
     * example, action "searchTownhalls" reads response.searchTownhalls.
     */
    private void sendRequest(String url) {
        ResponseCallback2 responseCallback2 = new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Branches are tested in order and the first match wins: dashboard, upcoming,
                    // live, completed, success result, bare streams array, then townhalls. A
                    // response with both upcoming and live arrays fills townhalls from upcoming
                    // only.
                    if (response.has(action))
                    {
                        if (action.equals("dashboardTownhalls")) {
                            applySections(response.getJSONObject("dashboardTownhalls"));
                        }
                        else if (response.getJSONObject(action).has("upcoming") && response.getJSONObject(action).get("upcoming") instanceof JSONArray)
                        {
                            townhalls = parseTownhalls(response.getJSONObject(action).getJSONArray("upcoming"));
                            JSONObject jsonObject =new JSONObject();
                            // modifiedTime is copied into the listener's result only when
                            // non-blank. Every successful list branch below does the same.
                            if(!TextUtils2.isBlank(response.getJSONObject(action).optString("modifiedTime","")))
                                jsonObject.put("modifiedTime",response.getJSONObject(action).getString("modifiedTime"));
                            jsonObject.put("result","success");
                            listener.onResult(jsonObject);
                        }

                        else if (response.getJSONObject(action).has("live") && response.getJSONObject(action).get("live") instanceof JSONArray)
                        {
                            townhalls = parseTownhalls(response.getJSONObject(action).getJSONArray("live"));
                            JSONObject jsonObject =new JSONObject();
                            if(!TextUtils2.isBlank(response.getJSONObject(action).optString("modifiedTime","")))
                                jsonObject.put("modifiedTime",response.getJSONObject(action).getString("modifiedTime"));
                            jsonObject.put("result","success");
                            listener.onResult(jsonObject);
                        }

                        else if (response.getJSONObject(action).has("completed") && response.getJSONObject(action).get("completed") instanceof JSONArray)
                        {
                            townhalls = parseTownhalls(response.getJSONObject(action).getJSONArray("completed"));
                            JSONObject jsonObject =new JSONObject();
                            if(!TextUtils2.isBlank(response.getJSONObject(action).optString("modifiedTime","")))
                                jsonObject.put("modifiedTime",response.getJSONObject(action).getString("modifiedTime"));
                            jsonObject.put("result","success");
                            listener.onResult(jsonObject);
                        }

                        else if (response.getJSONObject(action).optString("result", "failure").equals("success"))
                        {
                            if (response.getJSONObject(action).has("partition"))
                                partition = parsePartition(response.getJSONObject(action).getJSONObject("partition"));
                            if (partition == null)
                                partition = new FeedContentModel();
                            // These two flags are applied even when no new partition arrived, so
                            // they overwrite the values on the partition kept from earlier.
                            partition.setVisible(response.getJSONObject(action).optBoolean("canMarkAsMustRead", false));
                            partition.setEnabled(response.getJSONObject(action).optBoolean("canSchedule", false));

                            // streams is replaced by the merged list from parseStreams. An empty
                            // array yields an empty list, which drops the streams loaded before.
                            if (response.getJSONObject(action).has("streams") && response.getJSONObject(action).get("streams") instanceof JSONArray)
                                streams=parseStreams(response.getJSONObject(action).getJSONArray("streams"));
                            JSONObject jsonObject =  new JSONObject();
                            jsonObject.put("result","success");
                            if(!TextUtils2.isBlank(response.getJSONObject(action).optString("modifiedTime","")))
                            jsonObject.put("modifiedTime",response.getJSONObject(action).getString("modifiedTime"));
                            listener.onResult(jsonObject);
                        }

                        else if(response.getJSONObject(action).has("streams") && response.getJSONObject(action).get("streams") instanceof JSONArray)
                        {
                            streams=parseStreams(response.getJSONObject(action).getJSONArray("streams"));
                            JSONObject jsonObject =  new JSONObject();
                            if(!TextUtils2.isBlank(response.getJSONObject(action).optString("modifiedTime","")))
                                jsonObject.put("modifiedTime",response.getJSONObject(action).getString("modifiedTime"));
                            jsonObject.put("result","success");
                            listener.onResult(jsonObject);
                        }
                        else  if (response.getJSONObject(action).has("townhalls"))
                        {
                            townhalls = parseTownhalls(response.getJSONObject(action).getJSONArray("townhalls"));
                            JSONObject jsonObject =new JSONObject();
                            if(!TextUtils2.isBlank(response.getJSONObject(action).optString("modifiedTime","")))
                                jsonObject.put("modifiedTime",response.getJSONObject(action).getString("modifiedTime"));
                            jsonObject.put("result","success");
                            listener.onResult(jsonObject);
                        }
                        else
                        {
                            // Reached when the action object matches none of the known shapes.
                            JSONObject jsonObject =new JSONObject();
                            jsonObject.put("result","failure");
                            listener.onResult(jsonObject);
                        }
                    }
                    else
                    {
                        // Reached when the response has no object under the action key.
                        JSONObject jsonObject =new JSONObject();
                        jsonObject.put("result","failure");
                        listener.onResult(jsonObject);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            @Override
            public void onError(String error) {
                // As in fetchSingleStream, a network error yields only a plain failure result.
                try {
                    JSONObject jsonObject =new JSONObject();
                    jsonObject.put("result","failure");
                    listener.onResult(jsonObject);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
        ApiClient apiClient = new ApiClient();
        // The action string doubles as the request tag, and the body is an empty JSON object.
        apiClient.requestWithBody(activity, action, new JSONObject(), 0, url, responseCallback2);
    }
    /**
     * Fills the dashboard sections and then reports success once. A section is updated only when
     * both its wrapper and its inner array key exist. Its flag is true only for a non-blank
     * modifiedTime, so {"live":[...],"modifiedTime":""} sets expanded to false. A null object
     * sends no callback.
     */
    private void applySections(JSONObject object) {
        try {
            if (object != null)
            {
                if (object.has("liveTownhalls"))
                {
                    if(object.getJSONObject("liveTownhalls").has("live"))
                    {
                        if(object.getJSONObject("liveTownhalls").has("modifiedTime") && !TextUtils2.isBlank(object.getJSONObject("liveTownhalls").getString("modifiedTime")))
                            sections.setExpanded(true);
                        else
                            sections.setExpanded(false);
                        // Live townhalls go to the app list with the expanded flag. Upcoming ones
                        // go to the group list with the loaded flag, and completed ones to the
                        // member list with the enabled flag.
                        ArrayList streams = parseTownhalls(object.getJSONObject("liveTownhalls").getJSONArray("live"));
                        sections.setAppList(streams);
                    }
                }
                if (object.has("upcomingTownhalls"))
                {
                    if(object.getJSONObject("upcomingTownhalls").has("upcoming"))
                    {
                        if(object.getJSONObject("upcomingTownhalls").has("modifiedTime") && !TextUtils2.isBlank(object.getJSONObject("upcomingTownhalls").getString("modifiedTime")))
                            sections.setLoaded(true);
                        else
                            sections.setLoaded(false);
                        ArrayList scheduledStreams = parseTownhalls(object.getJSONObject("upcomingTownhalls").getJSONArray("upcoming"));
                        sections.setGroupList(scheduledStreams);
                    }
                }

                if (object.has("completedTownhalls"))
                {
                    if(object.getJSONObject("completedTownhalls").has("completed"))
                    {
                        if(object.getJSONObject("completedTownhalls").has("modifiedTime") && !TextUtils2.isBlank(object.getJSONObject("completedTownhalls").getString("modifiedTime")))
                            sections.setEnabled(true);
                        else
                            sections.setEnabled(false);
                        ArrayList scheduledStreams = parseTownhalls(object.getJSONObject("completedTownhalls").getJSONArray("completed"));
                        sections.setMemberList(scheduledStreams);
                    }
                }
                // Success is reported even when none of the three sections was present.
                JSONObject obj =  new JSONObject();
                obj.put("result","success");
                listener.onResult(obj);

            }
        } catch (Exception e) {
            // An exception is only logged and skips the success callback, which leaves the
            // sections partly updated.
            ExceptionLogger.logThrowable(e);
        }
    }



    /**
     * Turns each array element into a FeedContentModel through parsePartition, and null gives an
     * empty list. Parsing stops at an element that is not an object and returns the items read so
     * far; for example, a 3-element array with a bad entry at index 1 returns one item.
     */
    private ArrayList parseTownhalls(JSONArray townhalls)
    {
        ArrayList townhallList = new ArrayList<>();
        if(townhalls != null)
        {
            try
            {
                for(int i=0;i<townhalls.length();i++)
                {
                    JSONObject temp = townhalls.getJSONObject(i);
                    FeedContentModel appData = parsePartition(temp);
                    townhallList.add(appData);
                }
            }catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
        }
        return townhallList;
    }

    /**
     * Parses a page of streams and merges it with the streams already loaded. New items are split
     * into pinned ones and the rest (archivedStreams), and a non-empty page always ends with its
     * unpinned items. An exception while reading the page skips the merge and returns an empty
     * list.
     */
    private ArrayList parseStreams(JSONArray streams) {
        ArrayList normalStreams = new ArrayList<>();
        ArrayList pinnedStreams = new ArrayList<>();
        ArrayList archivedStreams = new ArrayList<>();
        if (streams != null) {
            try {
                if (streams.length() > 0) {
                    for (int i = 0; i < streams.length(); i++) {

                        JSONObject jsonObject = streams.getJSONObject(i);
                        PostComment curStream = new PostComment();
                        curStream.populateFromJson(activity, jsonObject);
                        if (Boolean.TRUE.equals(curStream.getPinned()))
                            pinnedStreams.add(curStream);

                        else
                            archivedStreams.add(curStream);
                    }
                    // Merge with the streams already loaded: leading pinned ones, then the new pinned ones, then the rest
                    if (this.streams != null && this.streams.size() > 0) {
                        // index marks the first unpinned item in the loaded list and is searched
                        // for only when filterType is "all"; otherwise it stays -1. With loaded
                        // [P1, P2, N1] and new [P3, N2], "all" gives index 2 and [P1, P2, P3, N1,
                        // N2]; any other filter gives [P1, P2, N1, P3, N2].
                        int index = -1;
                        if(filterType != null && filterType.equals("all")){
                            for (int i = 0; i < this.streams.size(); i++) {
                                if (!Boolean.TRUE.equals(((PostComment) this.streams.get(i)).getPinned())) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        // An index of 0 (the loaded list starts unpinned) or -1 (no unpinned item,
                        // or no search) puts every loaded item first, with the new pinned items
                        // after them. Both inner branches add the same prefix, the items before
                        // index.
                        if (index > 0) {
                            if (index > 1)
                                normalStreams.addAll(this.streams.subList(0, index));
                            else
                                normalStreams.add(this.streams.get(0));
                        }
                        else
                            normalStreams.addAll(this.streams);
                        if (pinnedStreams.size() > 0)
                            normalStreams.addAll(pinnedStreams);
                        if (index > 0)
                        {
                            normalStreams.addAll(this.streams.subList(index, this.streams.size()));
                        }
                    } else {
                        // With nothing loaded, the result is the new pinned items followed by the
                        // rest.
                        if (pinnedStreams.size() > 0) {
                            normalStreams.addAll(pinnedStreams);
                        }
                    }
                    if (archivedStreams.size() > 0) {
                        normalStreams.addAll(archivedStreams);
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        return normalStreams;
    }


    /**
     * Maps one townhall or partition JSON object onto a FeedContentModel whose setter names differ
     * from the JSON keys; for example, id goes to appName, status to configId and startTime to
     * timestamp. Keys checked with has keep the model's default when absent, and the optBoolean
     * flags fall back to false. A value of the wrong type stops mapping at that key, and the
     * partly filled, non-null model is returned.
     */
    private FeedContentModel parsePartition(JSONObject streamtypes) {
        FeedContentModel streamtype = new FeedContentModel();
        try {
            if (streamtypes.has("id")) {
                streamtype.setAppName(streamtypes.getString("id"));
            }
            if (streamtypes.has("name")) {
                // the townhall's name is kept in type; name holds its host's id (userDetails below)
                streamtype.setType(streamtypes.getString("name"));
            }
            if (streamtypes.has("partitionUrl")) {
                streamtype.setConfigurationId(streamtypes.getString("partitionUrl"));
            }
            if (streamtypes.has("status")) {
                streamtype.setConfigId(streamtypes.getString("status"));
            }
            if (streamtypes.has("typeOrd")) {
                streamtype.setLikeCount(streamtypes.getInt("typeOrd"));
            }

            streamtype.setPrivateOnly(streamtypes.optBoolean("isUserFollow", false));
            streamtype.setBookmarked(streamtypes.optBoolean("canFollow", false));
            streamtype.setFeatured(streamtypes.optBoolean("isFollowing", false));
            streamtype.setStarred(streamtypes.optBoolean("isPrivate", false));
            streamtype.setReported(streamtypes.optBoolean("canArchive", false));
            streamtype.setSponsored(streamtypes.optBoolean("canStop", false));
            streamtype.setEmbedded(streamtypes.optBoolean("canStart", false));
            // canStart feeds two model fields, embedded and startable.
            streamtype.setStartable(streamtypes.optBoolean("canStart", false));
            streamtype.setTrending(streamtypes.optBoolean("canRestart", false));
            streamtype.setApproved(streamtypes.optBoolean("isModerationEnabled", false));
            streamtype.setTitle(streamtypes.optString("sessionStatus", ""));
            streamtype.setCommentsEnabled(streamtypes.optBoolean("isAdmin", false));
            streamtype.setLocked(streamtypes.optBoolean("isAnonymousEnabled", false));
            streamtype.setFlagged(streamtypes.optBoolean("canPost", false));
            streamtype.setMuted(streamtypes.optBoolean("isArchived", false));
            streamtype.setArchived(streamtypes.optBoolean("canAnswer", false));
            streamtype.setScheduled(streamtypes.optBoolean("canManage", false));
            streamtype.setShareable(streamtypes.optBoolean("canEnableModeration", false));
            streamtype.setReplyAllowed(streamtypes.optBoolean("canDelete", false));
            streamtype.setExported(streamtypes.optBoolean("canShowNotifPref", false));
            streamtype.setShared(streamtypes.optBoolean("canPostSpecialType", false));
            // Members are stored only when members.users is a non-empty array.
            if (streamtypes.has("members") && streamtypes.getJSONObject("members").has("users") && streamtypes.getJSONObject("members").getJSONArray("users").length() > 0) {
                streamtype.setAttachments(streamtypes.getJSONObject("members").getJSONArray("users"));
            }
            if (streamtypes.has("desc")) {
                streamtype.setIframeUrl(streamtypes.getString("desc"));
            }
            if (streamtypes.has("startTime")) {
                streamtype.setTimestamp(streamtypes.getLong("startTime"));
            }
            if (streamtypes.has("formattedStartTime")) {
                streamtype.setCreatorUrl(streamtypes.getString("formattedStartTime"));
            }
            if (streamtypes.has("logoType")) {
                streamtype.setCommentCount(streamtypes.getInt("logoType"));
            }
            if (streamtypes.has("logo")) {
                streamtype.setContent(streamtypes.getString("logo"));
            }
            if (streamtypes.has("bgColor")) {
                streamtype.setLink(streamtypes.getString("bgColor"));
            }
            if (streamtypes.has("logoId")) {
                streamtype.setShareCount(streamtypes.getInt("logoId"));
            }
            if (streamtypes.has("panelMembers")) {
                streamtype.setPolls(streamtypes.getJSONArray("panelMembers"));
            }
            if (streamtypes.has("streamsCount")) {
                streamtype.setViewCount(streamtypes.getInt("streamsCount"));
            }
            // The host's display name is stored as desc and its id as name. pinned comes from
            // hasCustomImg and is set only when userDetails is present.
            if (streamtypes.has("userDetails"))
            {
                if (streamtypes.getJSONObject("userDetails").has("name")) {
                    streamtype.setDesc(streamtypes.getJSONObject("userDetails").getString("name"));
                }
                if (streamtypes.getJSONObject("userDetails").has("id")) {
                    streamtype.setName(streamtypes.getJSONObject("userDetails").getString("id"));
                }
                streamtype.setPinned(streamtypes.getJSONObject("userDetails").optBoolean("hasCustomImg", false));
            }
        }catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return streamtype;
    }
}
