/*
 * Fetches one stream item by id from the server and turns its JSON into one of three models,
 * chosen by the type string: a FeedItem2 for EVENT, an ExtendedDetailsModel for MEETING_EVENT or
 * an AttachmentModel for SHOWTIME_EVENT. loadSingleStream sends the request. Its callback picks a
 * parser by type, stores the parsed model in the matching field and then reports a small result
 * object to the listener given at construction. Callers read the parsed model back through the
 * getters once the listener fires. Each parser copies known JSON keys into its model one at a
 * time, logs any exception and returns whatever it filled before the failure.
 */
package com.zoho.zohopulse.main.event;

import app.callback.ResponseCallback2;
import callbacks.ResponseListener;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zoho.zohopulse.main.model.AttachmentModel;
import com.zoho.zohopulse.main.model.CommentsModel;
import com.zoho.zohopulse.main.model.ExtendedDetailsModel;
import com.zoho.zohopulse.main.model.FeedItem2;
import com.zoho.zohopulse.volley.AppController;

import app.tasks2.CommentOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ResourceIds;

import app.network3.ApiClient;
import app.network3.ApiUrls;

/**
 * Holds the request inputs (context, stream id, type and listener) and the last parsed model of
 * each kind. One instance can be reused. A reply only overwrites the field for its own type, so
 * the other two fields keep values from earlier replies.
 */
public class SingleStreamLoader {

    /**
     * Used for the network check, the request itself, localizing the failure reason and building
     * CommentOptions while parsing showtime comments.
     */
    Context context;
    /**
     * Read when the reply arrives, not when the request is sent, so it decides the parser. A value
     * other than the three handled strings still yields a success result with no model stored. A
     * null value makes the switch throw, which is logged and leaves the listener uncalled.
     */
    private String type;
    private String streamId;
    /**
     * Receives every result object built in the response callback, and also the responses
     * forwarded from CommentOptions during showtime parsing.
     */
    private ResponseListener listener;

    /**
     * Each of these three fields is null until a reply of the matching type is parsed, and none is
     * cleared by replies of another type.
     */
    private FeedItem2 event;
    private ExtendedDetailsModel meetingEvent;
    private AttachmentModel showtimeEvent;

    /**
     * Only stores its arguments; no request is made until loadSingleStream is called.
     */
    SingleStreamLoader(Context context, String streamId, String type, ResponseListener listener) {
        this.context = context;
        this.streamId = streamId;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Builds the query, checks connectivity and sends the request; the outcome is delivered later
     * through listener.onResult. When streamId is blank or no network is available, the method
     * returns without a request and the listener is not called, so callers get no result in those
     * cases.
     */
    void loadSingleStream() {
        if (!TextUtils2.isBlank(streamId)) {
            Bundle params = new Bundle();
            // scopeID is the current user's id, taken from the AppController singleton at call
            // time.
            params.putString("scopeID", AppController.getInstance().getCurrentUserId());
            params.putInt("version", 2);
            params.putBoolean("includeUnapproved", true);
            params.putBoolean("needAllComments", true);
            // isThread and isRecent are copied from AppController static fields, so each request
            // carries their values as of this call.
            params.putBoolean("isThread", AppController.showBadges);
            params.putBoolean("isRecent", AppController.showBanner);
            params.putString("streamId", streamId);

            // ApiUrls turns the whole bundle into the request URL, so the stream id travels inside
            // the query rather than as a separate argument.
            String url = ApiUrls.instance.singleStreamUrl(params);
            if (NetworkUtils.isNetworkAvailable(context)) {
                ApiClient apiClient = new ApiClient();
                // Sends the request under the tag "singleStream". The response arrives in the
                // anonymous callback below, which reaches this loader's fields through
                // SingleStreamLoader.this.
                apiClient.requestWithTag(context, "singleStream", url, new ResponseCallback2() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // There are three outcomes. A stream body is parsed and success is
                            // reported. A singleStream without a stream is forwarded only when its
                            // result reads failure. A null reply, or one without singleStream,
                            // becomes a locally built failure with a localized reason.
                            if (response != null && response.has("singleStream")) {
                                if (response.getJSONObject("singleStream").has("stream")) {
                                    // Only one of the three model fields is written per reply.
                                    // Example: with type "EVENT", only event is replaced, and
                                    // meetingEvent and showtimeEvent keep whatever earlier replies
                                    // left there.
                                    switch (type) {
                                        case "MEETING_EVENT":
                                            setMeetingEventOf(SingleStreamLoader.this, parseMeetingOf(SingleStreamLoader.this, response.getJSONObject("singleStream").getJSONObject("stream")));
                                            break;
                                        case "EVENT":
                                            setEventOf(SingleStreamLoader.this, parseEvent(response.getJSONObject("singleStream").getJSONObject("stream")));
                                            break;
                                        case "SHOWTIME_EVENT":
                                            setShowtimeEventOf(SingleStreamLoader.this, parseShowtimeOf(SingleStreamLoader.this, response.getJSONObject("singleStream").getJSONObject("stream")));
                                            break;
                                    }
                                    // Success is sent as a fresh {"result":"success"} object
                                    // rather than the reply, so listeners read the parsed model
                                    // through the getters. A parser that hits a JSON error still
                                    // returns a partial model, so success is reported in that case
                                    // too.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("result", "success");
                                    getListener(SingleStreamLoader.this).onResult(jsonObject);
                                } else if (response.getJSONObject("singleStream").optString("result", "failure").toLowerCase().equals("failure")) {
                                    getListener(SingleStreamLoader.this).onResult(response.getJSONObject("singleStream"));
                                }
                            } else {
                                // Built when the reply is null or has no singleStream key; the
                                // reason text comes from a localized resource.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("result", "failure");
                                jsonObject.put("reason", new AppUtils().localizeModuleNames(context, ResourceIds.requestFailedMessage));
                                getListener(SingleStreamLoader.this).onResult(jsonObject);
                            }
                        } catch (Exception e) {
                            // Any exception here is only logged, including a singleStream value
                            // that is not an object or an exception thrown by the listener itself.
                            // In that case the listener receives nothing more for this request.
                            ExceptionLogger.logThrowable(e);
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        }
    }

    /** The parsed event of the last reply (same as getEvent). */
    FeedItem2 getEventItem() {
        return event;
    }

    /**
     * Returns the FeedItem2 from the latest EVENT reply or from setEvent, whichever happened last.
     */
    FeedItem2 getEvent() {
        return event;
    }

    /**
     * Latest MEETING_EVENT result; replies of other types do not touch it.
     */
    ExtendedDetailsModel getMeetingEvent() {
        return meetingEvent;
    }

    AttachmentModel getShowtimeEvent() {
        return showtimeEvent;
    }

    /**
     * The static setters and getListener act on the loader passed in. The callback passes
     * SingleStreamLoader.this, which is the loader that sent the request.
     */
    private static void setEventOf(SingleStreamLoader singleStreamLoader, FeedItem2 event) {
        singleStreamLoader.event = event;
    }

    private static void setMeetingEventOf(SingleStreamLoader singleStreamLoader, ExtendedDetailsModel meetingEvent) {
        singleStreamLoader.meetingEvent = meetingEvent;
    }

    private static void setShowtimeEventOf(SingleStreamLoader singleStreamLoader, AttachmentModel showtimeEvent) {
        singleStreamLoader.showtimeEvent = showtimeEvent;
    }

    private static ResponseListener getListener(SingleStreamLoader singleStreamLoader) {
        return singleStreamLoader.listener;
    }

    /**
     * Lets a caller replace the event model directly; a later EVENT reply overwrites it again.
     */
    void setEvent(FeedItem2 event) {
        this.event = event;
    }

    /**
     * Maps a stream JSON object onto a new FeedItem2 and returns it; it returns null only for a
     * null body. Keys are copied one at a time, and any exception stops the copying and is logged,
     * but the partly filled item is still returned. Example: if viewCount is "abc", getInt throws,
     * so likeCount, the permission flags and the event block are never read, and hasDetails is not
     * set.
     */
    FeedItem2 parseEvent(JSONObject body) {
        if (body == null)
            return null;
        FeedItem2 feedItem = new FeedItem2();
        try {
            //Top level mapping
            if (body.has("id"))
                feedItem.setId(body.getString("id"));
            // the event screen addresses the stream (like, reminder, reload) by the model's location
            feedItem.setLocation(body.optString("id", null));
            // The type falls back to EVENT when the key is missing.
            feedItem.setType(body.optString("type", "EVENT"));
            if (body.has("formatedTime"))
                feedItem.setFormattedTime(body.getString("formatedTime"));
            if (body.has("time"))
                feedItem.setTime(body.getLong("time"));
            //User Details
            if (body.has("userDetails")) {
                // userDetails is fetched again for each key. If it is present but is not an
                // object, getJSONObject throws and parsing stops here.
                if (body.getJSONObject("userDetails").has("zuid"))
                    feedItem.setZuid(body.getJSONObject("userDetails").getString("zuid"));
                if (body.getJSONObject("userDetails").has("name"))
                    feedItem.setName(body.getJSONObject("userDetails").getString("name"));
                if (body.getJSONObject("userDetails").has("type"))
                    feedItem.setUserType(body.getJSONObject("userDetails").getString("type"));
                feedItem.setHasCustomImg(body.getJSONObject("userDetails").optBoolean("hasCustomImg", false));
            }
            //Partition details
            if (body.has("partition")) {
                if (body.getJSONObject("partition").has("id"))
                    feedItem.setPartitionId(body.getJSONObject("partition").getString("id"));
                if (body.getJSONObject("partition").has("name"))
                    feedItem.setPartitionName(body.getJSONObject("partition").getString("name"));
                if (body.getJSONObject("partition").has("type"))
                    feedItem.setHint2(body.getJSONObject("partition").getString("type"));
            }
            //Reason object
            if (body.has("reason")) {
                if (body.getJSONObject("reason").has("msg"))
                    feedItem.setReasonMsg(body.getJSONObject("reason").getString("msg"));
                if (body.getJSONObject("reason").has("items"))
                    feedItem.setReasonItems(body.getJSONObject("reason").getJSONObject("items"));
            }
            if (body.has("privateCommentCount"))
                feedItem.setPrivateCommentCount(body.optInt("privateCommentCount", 0));
            // Images and attachments are taken only when the value is an array; any other value
            // type is skipped instead of throwing.
            if (body.has("images") && body.get("images") instanceof JSONArray) {
                feedItem.setImageList(body.getJSONArray("images"));
            }
            if (body.has("attachments") && body.get("attachments") instanceof JSONArray) {
                feedItem.setAttachments(body.getJSONArray("attachments"));
            }
            if (body.has("uniqueViewCount"))
                feedItem.setUniqueViewCount(body.getInt("uniqueViewCount"));
            if (body.has("viewCount"))
                feedItem.setViewCount(body.getInt("viewCount"));
            if (body.has("likeCount"))
                feedItem.setLikeCount(body.getInt("likeCount"));
            // This getInt read replaces the optInt value set earlier, so a non-numeric
            // privateCommentCount still throws and ends parsing here.
            if (body.has("privateCommentCount"))
                feedItem.setPrivateCommentCount(body.getInt("privateCommentCount"));
            if (body.has("commentCount"))
                feedItem.setCommentCount(body.getInt("commentCount"));
            if (body.has("likes"))
                feedItem.setLikes(body.getJSONArray("likes"));
            if (body.has("reactions")) feedItem.setReactions(body.getJSONArray("reactions"));
            if (body.has("reactionType"))
                feedItem.setReactionType(body.getString("reactionType"));
            if (body.has("url"))
                feedItem.setLinkUrl(body.getString("url"));
            // Comment and like permissions default to true when absent; the other flags in this
            // group default to false.
            feedItem.setCanComment(body.optBoolean("canComment", true));
            feedItem.setCanLike(body.optBoolean("canLike", true));
            feedItem.setAllowFooter(body.optBoolean("allowFooter", false));
            feedItem.setIsApproved(body.optBoolean("isApproved", false));
            feedItem.setAuthorLiked(body.optBoolean("isAuthorLiked", false));
            feedItem.setCanShare(body.optBoolean("canShare", false));
            feedItem.setCanAddTask(body.optBoolean("canAddTask", false));
            feedItem.setAnonymousEnabled(body.optBoolean("isAnonymousEnabled", false));
            feedItem.setCanAnonymousComment(body.optBoolean("canAnonymousComment", false));
            feedItem.setShowDisableGuestComments(body.optBoolean("showDisableGuestComments", false));
            //Event Items
            if (body.has("event")) {
                // A reason inside the event object is applied after the top-level reason, so when
                // both exist the event's msg and items are the ones kept.
                JSONObject eventObject = body.getJSONObject("event");
                if (eventObject.has("reason")) {
                    if (eventObject.getJSONObject("reason").has("msg"))
                        feedItem.setReasonMsg(eventObject.getJSONObject("reason").getString("msg"));
                    if (eventObject.getJSONObject("reason").has("items"))
                        feedItem.setReasonItems(eventObject.getJSONObject("reason").getJSONObject("items"));
                }
                if (eventObject.has("title"))
                    feedItem.setTitle2(eventObject.getString("title"));
                // Each start and end date or time part is read with getInt, so a non-numeric value
                // throws and ends parsing.
                if (eventObject.has("startDate"))
                    feedItem.setLevel2(eventObject.getInt("startDate"));
                if (eventObject.has("endDate"))
                    feedItem.setIndex2(eventObject.getInt("endDate"));
                if (eventObject.has("startDay"))
                    feedItem.setOffset2(eventObject.getInt("startDay"));
                if (eventObject.has("endDay"))
                    feedItem.setAlignment(eventObject.getInt("endDay"));
                if (eventObject.has("startMonth"))
                    feedItem.setWidth(eventObject.getInt("startMonth"));
                if (eventObject.has("endMonth"))
                    feedItem.setLimit(eventObject.getInt("endMonth"));
                if (eventObject.has("startYear"))
                    feedItem.setFontSize(eventObject.getInt("startYear"));
                if (eventObject.has("endYear"))
                    feedItem.setViewType(eventObject.getInt("endYear"));
                if (eventObject.has("startMin"))
                    feedItem.setRowCount(eventObject.getInt("startMin"));
                if (eventObject.has("endMin"))
                    feedItem.setSpacing(eventObject.getInt("endMin"));
                if (eventObject.has("startHour"))
                    feedItem.setColumnCount(eventObject.getInt("startHour"));
                if (eventObject.has("endHour"))
                    feedItem.setDepth(eventObject.getInt("endHour"));
                // The event's location text is stored through setRichText, separately from the
                // location that was set from id earlier.
                if (eventObject.has("location"))
                    feedItem.setRichText(eventObject.getString("location"));
                if (eventObject.has("desc"))
                    feedItem.setText2(eventObject.getString("desc"));
                // An array-valued desc is also stored through setChildren.
                if(eventObject.has("desc") && eventObject.get("desc") instanceof JSONArray) feedItem.setChildren(eventObject.getJSONArray("desc"));
                // startTime and endTime use optLong, so a non-numeric value becomes 0 instead of
                // throwing.
                if (eventObject.has("startTime"))
                    feedItem.setStartTime(eventObject.optLong("startTime", 0L));
                if (eventObject.has("endTime"))
                    feedItem.setEndTime(eventObject.optLong("endTime", 0L));
                // When intervalDay is absent the count is set to -1, which keeps a missing value
                // apart from a present value of 0.
                if (eventObject.has("intervalDay"))
                    feedItem.setCount2(eventObject.getInt("intervalDay"));
                else feedItem.setCount2(-1);
                if (eventObject.has("intervalHour"))
                    feedItem.setPosition2(eventObject.getInt("intervalHour"));
                if (eventObject.has("intervalMinute"))
                    feedItem.setTotal2(eventObject.getInt("intervalMinute"));
                // These event flags default to false when their keys are absent.
                feedItem.setExpanded(eventObject.optBoolean("isRSVPAllowed", false));
                feedItem.setSelectable(eventObject.optBoolean("isStarted", false));
                feedItem.setPinned2(eventObject.optBoolean("isExpired", false));
                feedItem.setDirty(eventObject.optBoolean("canRSVP", false));
                feedItem.setSelected(eventObject.optBoolean("hasReminder", false));
                feedItem.setLocked2(eventObject.optBoolean("canAddReminder", false));
                feedItem.setDraggable(eventObject.optBoolean("canAddRepetition", false));
                feedItem.setChecked(eventObject.optBoolean("canUpdateRepetition", false));
                feedItem.setCanDelete(eventObject.optBoolean("canDelete", false));
                feedItem.setHidden2(eventObject.optBoolean("isPrivateEvent", false));
                feedItem.setCanEdit(eventObject.optBoolean("canEdit", false));
                feedItem.setBookmarked2(eventObject.optBoolean("isAllDay", false));
                // These string fields default to an empty string when their keys are absent.
                feedItem.setSourceUrl(eventObject.optString("eventInviteType", ""));
                feedItem.setCaption(eventObject.optString("googleCalendarUrl", ""));
                feedItem.setSummary2(eventObject.optString("formattedStartTime", ""));
                feedItem.setDescription(eventObject.optString("formattedEndTime", ""));
                feedItem.setSubtitle2(eventObject.optString("eventStartTime", ""));
                feedItem.setFooter2(eventObject.optString("eventEndTime", ""));
                // Field permissions are read only when fieldPermission exists; otherwise those
                // flags keep the model's initial values.
                if (eventObject.has("fieldPermission")) {
                    feedItem.setClickable(eventObject.getJSONObject("fieldPermission").optBoolean("canAddDesc", false));
                    feedItem.setRemovable(eventObject.getJSONObject("fieldPermission").optBoolean("canAddLocation", false));
                    feedItem.setExpandable(eventObject.getJSONObject("fieldPermission").optBoolean("canAddEndTime", false));
                    feedItem.setVisible2(eventObject.getJSONObject("fieldPermission").optBoolean("canAddAssistant", false));
                    feedItem.setArchived(eventObject.getJSONObject("fieldPermission").optBoolean("canAddInvitees", false));
                    feedItem.setFocusable(eventObject.getJSONObject("fieldPermission").optBoolean("canAttachment", false));
                    feedItem.setSearchable(eventObject.getJSONObject("fieldPermission").optBoolean("canAddRepetition", false));
                }
                // eventType is stored as a whole JSON object, so a non-object value throws.
                if (eventObject.has("eventType"))
                    feedItem.setExtras2(eventObject.getJSONObject("eventType"));

                // optString without a default yields an empty string for a missing key, so an
                // absent invite type takes neither branch. The comparison is case-sensitive.
                if (eventObject.optString("eventInviteType").equals("GROUP")) {
                    if (eventObject.has("participants") && eventObject.getJSONObject("participants").has("invitedGroups")) {
                        // Groups are stored only when the array is non-empty, so an empty list
                        // leaves images unset.
                        if (eventObject.getJSONObject("participants").getJSONArray("invitedGroups").length() > 0) {
                            feedItem.setImages(eventObject.getJSONObject("participants").getJSONArray("invitedGroups"));
                        }
                    }
                } else if (eventObject.optString("eventInviteType").equals("CUSTOM")) {
                    // Only entries whose invitedUser is a JSON object are collected. Example:
                    // [{invitedUser:{A}}, {x:1}, {invitedUser:{B}}] gives [A, B]. A non-empty list
                    // with no such entries stores an empty array, while an empty list stores
                    // nothing.
                    if (eventObject.has("invitedUserList")) {
                        if (eventObject.getJSONArray("invitedUserList").length() > 0) {
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < eventObject.getJSONArray("invitedUserList").length(); i++) {
                                if (eventObject.getJSONArray("invitedUserList").getJSONObject(i).optJSONObject("invitedUser") != null) {
                                    array.put(eventObject.getJSONArray("invitedUserList").getJSONObject(i).optJSONObject("invitedUser"));
                                }
                            }
                            feedItem.setLinks2(array);
                        }
                    }
                    if (eventObject.has("participants") && eventObject.getJSONObject("participants").has("invitedGroups")) {
                        if (eventObject.getJSONObject("participants").getJSONArray("invitedGroups").length() > 0) {
                            JSONArray invitedUsers = new JSONArray();
                            // Groups are copied element by element; getJSONObject throws if an
                            // element is not an object, which ends parsing.
                            for (int i = 0; i < eventObject.getJSONObject("participants").getJSONArray("invitedGroups").length(); i++) {
                                invitedUsers.put(eventObject.getJSONObject("participants").getJSONArray("invitedGroups").getJSONObject(i));
                            }
                            feedItem.setImages(invitedUsers);
                        }
                    }
                }
                // The four response groups go to separate lists and are read for every invite
                // type, not only for GROUP or CUSTOM.
                if (eventObject.has("participants")) {
                    if (eventObject.getJSONObject("participants").has("yesUsers"))
                        feedItem.setAttachments2(eventObject.getJSONObject("participants").getJSONArray("yesUsers"));
                    if (eventObject.getJSONObject("participants").has("maybeUsers"))
                        feedItem.setTags2(eventObject.getJSONObject("participants").getJSONArray("maybeUsers"));
                    if (eventObject.getJSONObject("participants").has("noUsers"))
                        feedItem.setComments(eventObject.getJSONObject("participants").getJSONArray("noUsers"));
                    if (eventObject.getJSONObject("participants").has("pendingUsers"))
                        feedItem.setMedia(eventObject.getJSONObject("participants").getJSONArray("pendingUsers"));
                }
                // sharedUserList is stored only when it is non-empty.
                if (eventObject.has("sharedUserList") && eventObject.getJSONArray("sharedUserList").length() > 0)
                    feedItem.setOptions2(eventObject.getJSONArray("sharedUserList"));
                if (eventObject.has("repetition"))
                    feedItem.setMetadata(eventObject.getJSONObject("repetition"));
                // status must be an integer, otherwise getInt throws.
                if (eventObject.has("status")) {
                    feedItem.setMaxLines(eventObject.getInt("status"));
                }
            }
            // Runs only when nothing above threw. An earlier failure skips this step and leaves
            // hasDetails at the model's initial value.
            if (feedItem.hasEvent() || feedItem.hasMeeting())
                feedItem.setHasDetails(true);
            else feedItem.setHasDetails(false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return feedItem;
    }

    /**
     * Builds an AttachmentModel the same way parseEvent builds a FeedItem2, with the same null and
     * partial-result behavior. It also parses comments and reads showtime keys such as canJoin,
     * deliveryMode and joinURL. It does not read privateCommentCount, hasCustomImg or the
     * partition type. It uses this loader's context, streamId, type and listener to build
     * CommentOptions.
     */
    private AttachmentModel parseShowtimeEvent(JSONObject body) {
        if (body == null)
            return null;
        AttachmentModel feedItem = new AttachmentModel();
        try {
            //Top level mapping
            if (body.has("id"))
                feedItem.setId(body.getString("id"));
            // The type falls back to SHOWTIME_EVENT when the key is missing.
            feedItem.setType(body.optString("type", "SHOWTIME_EVENT"));
            if (body.has("formatedTime"))
                feedItem.setFormattedTime(body.getString("formatedTime"));
            if (body.has("time"))
                feedItem.setTime(body.getLong("time"));
            //User Details
            if (body.has("userDetails")) {
                if (body.getJSONObject("userDetails").has("zuid"))
                    feedItem.setZuid(body.getJSONObject("userDetails").getString("zuid"));
                if (body.getJSONObject("userDetails").has("name"))
                    feedItem.setName(body.getJSONObject("userDetails").getString("name"));
                if (body.getJSONObject("userDetails").has("type"))
                    feedItem.setUserType(body.getJSONObject("userDetails").getString("type"));
            }
            //Partition details
            if (body.has("partition")) {
                if (body.getJSONObject("partition").has("id"))
                    feedItem.setPartitionId(body.getJSONObject("partition").getString("id"));
                if (body.getJSONObject("partition").has("name"))
                    feedItem.setPartitionName(body.getJSONObject("partition").getString("name"));
            }
            //Reason object
            if (body.has("reason")) {
                if (body.getJSONObject("reason").has("msg"))
                    feedItem.setReasonMsg(body.getJSONObject("reason").getString("msg"));
                if (body.getJSONObject("reason").has("items"))
                    feedItem.setReasonItems(body.getJSONObject("reason").getJSONObject("items"));
            }
            if (body.has("images") && body.get("images") instanceof JSONArray) {
                // The first image is kept separately when the array has at least one entry. If
                // that entry is not an object, getJSONObject(0) throws, and the image list itself
                // is then not stored.
                if (body.getJSONArray("images").length() >= 1)
                    feedItem.setExtras3(body.getJSONArray("images").getJSONObject(0));
                feedItem.setImages(body.getJSONArray("images"));
            }
            if (body.has("attachments") && body.get("attachments") instanceof JSONArray) feedItem.setAttachments(body.getJSONArray("attachments"));
            if (body.has("uniqueViewCount"))
                feedItem.setUniqueViewCount(body.getInt("uniqueViewCount"));
            if (body.has("viewCount")) feedItem.setViewCount(body.getInt("viewCount"));
            if (body.has("likeCount")) feedItem.setLikeCount(body.getInt("likeCount"));
            if (body.has("commentCount"))
                feedItem.setCommentCount(body.getInt("commentCount"));
            if (body.has("likes")) feedItem.setLikes(body.getJSONArray("likes"));
            if (body.has("reactions")) feedItem.setReactions(body.getJSONArray("reactions"));
            // Each comment is first mapped by Gson into a CommentsModel. It is then passed, with
            // its raw JSON, through one shared CommentOptions, and the returned model is what goes
            // into the list.
            if (body.has("comments")) {
                ArrayList<CommentsModel> commentsModels = new ArrayList<>();
                // CommentOptions takes its own listener type; its responses are forwarded
                // unchanged to this loader's listener through onResponse.
                CommentOptions commentOptions = new CommentOptions(context, streamId, type, new listeners.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onResponse(response);
                    }
                });
                // A comments value that is not an array, or an element that is not an object,
                // throws and stops parsing, so no comment list is stored.
                for (int i = 0; i < body.getJSONArray("comments").length(); i++) {
                    CommentsModel comment = new Gson().fromJson(body.getJSONArray("comments").getJSONObject(i).toString(), CommentsModel.class);
                    comment = commentOptions.applyOptions(body.getJSONArray("comments").getJSONObject(i), comment);
                    commentsModels.add(comment);
                }
                feedItem.setCommentsList(commentsModels);
            }
            if (body.has("reactionType"))
                feedItem.setReactionType(body.getString("reactionType"));
            if (body.has("url"))
                feedItem.setLinkUrl(body.getString("url"));
            feedItem.setAnonymousEnabled(body.optBoolean("isAnonymousEnabled", false));
            feedItem.setCanAnonymousComment(body.optBoolean("canAnonymousComment", false));
            feedItem.setShowDisableGuestComments(body.optBoolean("showDisableGuestComments", false));
            feedItem.setCanComment(body.optBoolean("canComment", true));
            feedItem.setCanLike(body.optBoolean("canLike", true));
            feedItem.setAllowFooter(body.optBoolean("allowFooter", false));
            feedItem.setApproved(body.optBoolean("isApproved", false));
            feedItem.setAuthorLiked(body.optBoolean("isAuthorLiked", false));
            feedItem.setCanShare(body.optBoolean("canShare", false));
            feedItem.setCanAddTask(body.optBoolean("canAddTask", false));
            //Event Items
            if (body.has("event")) {
                JSONObject eventObject = body.getJSONObject("event");
                // As in parseEvent, the event-level reason overrides the top-level one.
                if (eventObject.has("reason")) {
                    if (eventObject.getJSONObject("reason").has("msg"))
                        feedItem.setReasonMsg(eventObject.getJSONObject("reason").getString("msg"));
                    if (eventObject.getJSONObject("reason").has("items"))
                        feedItem.setReasonItems(eventObject.getJSONObject("reason").getJSONObject("items"));
                }
                if (eventObject.has("title")) feedItem.setTitle(eventObject.getString("title"));
                if (eventObject.has("startDate")) feedItem.setStartDate(eventObject.getInt("startDate"));
                if (eventObject.has("endDate")) feedItem.setEndDate(eventObject.getInt("endDate"));
                if (eventObject.has("startDay")) feedItem.setStartDay(eventObject.getInt("startDay"));
                if (eventObject.has("endDay")) feedItem.setEndDay(eventObject.getInt("endDay"));
                if (eventObject.has("startMonth")) feedItem.setStartMonth(eventObject.getInt("startMonth"));
                if (eventObject.has("endMonth")) feedItem.setEndMonth(eventObject.getInt("endMonth"));
                if (eventObject.has("startYear")) feedItem.setStartYear(eventObject.getInt("startYear"));
                if (eventObject.has("endYear")) feedItem.setEndYear(eventObject.getInt("endYear"));
                if (eventObject.has("startMin")) feedItem.setStartMin(eventObject.getInt("startMin"));
                if (eventObject.has("endMin")) feedItem.setEndMin(eventObject.getInt("endMin"));
                if (eventObject.has("startHour")) feedItem.setStartHour(eventObject.getInt("startHour"));
                if (eventObject.has("endHour")) feedItem.setEndHour(eventObject.getInt("endHour"));
                if (eventObject.has("location")) feedItem.setLocation(eventObject.getString("location"));
                if (eventObject.has("desc")) feedItem.setDesc(eventObject.getString("desc"));
                if (eventObject.has("intervalDay")) feedItem.setIntervalDay(eventObject.getInt("intervalDay"));
                if (eventObject.has("intervalHour")) feedItem.setIntervalHour(eventObject.getInt("intervalHour"));
                if (eventObject.has("intervalMinute"))
                    feedItem.setIntervalMinute(eventObject.getInt("intervalMinute"));
                // canJoin, canLaunch and canResume default to false, while deliveryMode,
                // presenterUrl and joinURL default to an empty string.
                feedItem.setEnabled2(eventObject.optBoolean("canJoin", false));
                feedItem.setVisible3(eventObject.optBoolean("canLaunch", false));
                feedItem.setSelected2(eventObject.optBoolean("canResume", false));
                feedItem.setCanDelete(eventObject.optBoolean("canDelete", false));
                feedItem.setPrivateEvent(eventObject.optBoolean("isPrivateEvent", false));
                feedItem.setCanEdit(eventObject.optBoolean("canEdit", false));
                feedItem.setEventInviteType(eventObject.optString("eventInviteType", ""));
                feedItem.setGoogleCalendarUrl(eventObject.optString("googleCalendarUrl", ""));
                // These keys are spelled fullformatted with a lower-case f, unlike the
                // formattedStartTime keys read by parseEvent.
                feedItem.setFullFormattedStartTime(eventObject.optString("fullformattedStartTime", ""));
                feedItem.setFullFormattedEndTime(eventObject.optString("fullformattedEndTime", ""));
                feedItem.setLabel3(eventObject.optString("deliveryMode", ""));
                feedItem.setImageUrl(eventObject.optString("presenterUrl", ""));
                feedItem.setText3(eventObject.optString("joinURL", ""));
                // Uses the same invitee extraction as the CUSTOM branch of parseEvent, but applies
                // it whatever the invite type is.
                if (eventObject.has("invitedUserList")) {
                    if (eventObject.getJSONArray("invitedUserList").length() > 0) {
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < eventObject.getJSONArray("invitedUserList").length(); i++) {
                            if (eventObject.getJSONArray("invitedUserList").getJSONObject(i).optJSONObject("invitedUser") != null) {
                                array.put(eventObject.getJSONArray("invitedUserList").getJSONObject(i).optJSONObject("invitedUser"));
                            }
                        }
                        feedItem.setInvitedUsers(array);
                    }
                }
            }
            // Skipped when an exception occurred above, just as in parseEvent.
            if (feedItem.hasEvent() || feedItem.hasMeeting()) feedItem.setHasDetails(true);
            else feedItem.setHasDetails(false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return feedItem;
    }

    /**
     * Builds an ExtendedDetailsModel with the same top-level and event mapping as
     * parseShowtimeEvent, but without comments or the showtime flags. It adds reminder flags and a
     * meeting block. It returns null only for a null body; otherwise it returns the model filled
     * up to the first exception, which is logged.
     */
    private ExtendedDetailsModel parseMeetingEvent(JSONObject body) {
        if (body == null)
            return null;
        ExtendedDetailsModel feedItem = new ExtendedDetailsModel();
        try {
            //Top level mapping
            if (body.has("id"))
                feedItem.setId(body.getString("id"));
            // The type falls back to MEETING_EVENT when the key is missing.
            feedItem.setType(body.optString("type", "MEETING_EVENT"));
            if (body.has("formatedTime"))
                feedItem.setFormattedTime(body.getString("formatedTime"));
            if (body.has("time"))
                feedItem.setTime(body.getLong("time"));
            //User Details
            if (body.has("userDetails")) {
                if (body.getJSONObject("userDetails").has("zuid"))
                    feedItem.setZuid(body.getJSONObject("userDetails").getString("zuid"));
                if (body.getJSONObject("userDetails").has("name"))
                    feedItem.setName(body.getJSONObject("userDetails").getString("name"));
                if (body.getJSONObject("userDetails").has("type"))
                    feedItem.setUserType(body.getJSONObject("userDetails").getString("type"));
            }
            //Partition details
            if (body.has("partition")) {
                if (body.getJSONObject("partition").has("id"))
                    feedItem.setPartitionId(body.getJSONObject("partition").getString("id"));
                if (body.getJSONObject("partition").has("name"))
                    feedItem.setPartitionName(body.getJSONObject("partition").getString("name"));
            }
            //Reason object
            if (body.has("reason")) {
                if (body.getJSONObject("reason").has("msg"))
                    feedItem.setReasonMsg(body.getJSONObject("reason").getString("msg"));
                if (body.getJSONObject("reason").has("items"))
                    feedItem.setReasonItems(body.getJSONObject("reason").getJSONObject("items"));
            }
            if (body.has("images") && body.get("images") instanceof JSONArray) feedItem.setImages(body.getJSONArray("images"));
            if (body.has("attachments") && body.get("attachments") instanceof JSONArray) feedItem.setAttachments(body.getJSONArray("attachments"));
            if (body.has("uniqueViewCount"))
                feedItem.setUniqueViewCount(body.getInt("uniqueViewCount"));
            if (body.has("viewCount")) feedItem.setViewCount(body.getInt("viewCount"));
            if (body.has("likeCount")) feedItem.setLikeCount(body.getInt("likeCount"));
            if (body.has("commentCount"))
                feedItem.setCommentCount(body.getInt("commentCount"));
            if (body.has("likes")) feedItem.setLikes(body.getJSONArray("likes"));
            if (body.has("reactions")) feedItem.setReactions(body.getJSONArray("reactions"));
            if (body.has("reactionType"))
                feedItem.setReactionType(body.getString("reactionType"));
            if (body.has("url"))
                feedItem.setLinkUrl(body.getString("url"));
            feedItem.setAnonymousEnabled(body.optBoolean("isAnonymousEnabled", false));
            feedItem.setCanAnonymousComment(body.optBoolean("canAnonymousComment", false));
            feedItem.setShowDisableGuestComments(body.optBoolean("showDisableGuestComments", false));
            feedItem.setCanComment(body.optBoolean("canComment", true));
            feedItem.setCanLike(body.optBoolean("canLike", true));
            feedItem.setAllowFooter(body.optBoolean("allowFooter", false));
            feedItem.setApproved(body.optBoolean("isApproved", false));
            feedItem.setAuthorLiked(body.optBoolean("isAuthorLiked", false));
            feedItem.setCanShare(body.optBoolean("canShare", false));
            feedItem.setCanAddTask(body.optBoolean("canAddTask", false));
            //Event Items
            if (body.has("event")) {
                JSONObject eventObject = body.getJSONObject("event");
                if (eventObject.has("reason")) {
                    if (eventObject.getJSONObject("reason").has("msg"))
                        feedItem.setReasonMsg(eventObject.getJSONObject("reason").getString("msg"));
                    if (eventObject.getJSONObject("reason").has("items"))
                        feedItem.setReasonItems(eventObject.getJSONObject("reason").getJSONObject("items"));
                }
                if (eventObject.has("title")) feedItem.setTitle(eventObject.getString("title"));
                if (eventObject.has("startDate")) feedItem.setStartDate(eventObject.getInt("startDate"));
                if (eventObject.has("endDate")) feedItem.setEndDate(eventObject.getInt("endDate"));
                if (eventObject.has("startDay")) feedItem.setStartDay(eventObject.getInt("startDay"));
                if (eventObject.has("endDay")) feedItem.setEndDay(eventObject.getInt("endDay"));
                if (eventObject.has("startMonth")) feedItem.setStartMonth(eventObject.getInt("startMonth"));
                if (eventObject.has("endMonth")) feedItem.setEndMonth(eventObject.getInt("endMonth"));
                if (eventObject.has("startYear")) feedItem.setStartYear(eventObject.getInt("startYear"));
                if (eventObject.has("endYear")) feedItem.setEndYear(eventObject.getInt("endYear"));
                if (eventObject.has("startMin")) feedItem.setStartMin(eventObject.getInt("startMin"));
                if (eventObject.has("endMin")) feedItem.setEndMin(eventObject.getInt("endMin"));
                if (eventObject.has("startHour")) feedItem.setStartHour(eventObject.getInt("startHour"));
                if (eventObject.has("endHour")) feedItem.setEndHour(eventObject.getInt("endHour"));
                if (eventObject.has("location")) feedItem.setLocation(eventObject.getString("location"));
                if (eventObject.has("desc")) feedItem.setDesc(eventObject.getString("desc"));
                if (eventObject.has("intervalDay")) feedItem.setIntervalDay(eventObject.getInt("intervalDay"));
                if (eventObject.has("intervalHour")) feedItem.setIntervalHour(eventObject.getInt("intervalHour"));
                if (eventObject.has("intervalMinute"))
                    feedItem.setIntervalMinute(eventObject.getInt("intervalMinute"));
                // Reminder flags are read here, where parseShowtimeEvent reads join flags instead.
                feedItem.setHasReminder(eventObject.optBoolean("hasReminder", false));
                feedItem.setCanAddReminder(eventObject.optBoolean("canAddReminder", false));
                feedItem.setCanDelete(eventObject.optBoolean("canDelete", false));
                feedItem.setPrivateEvent(eventObject.optBoolean("isPrivateEvent", false));
                feedItem.setCanEdit(eventObject.optBoolean("canEdit", false));
                feedItem.setEventInviteType(eventObject.optString("eventInviteType", ""));
                feedItem.setGoogleCalendarUrl(eventObject.optString("googleCalendarUrl", ""));
                feedItem.setFullFormattedStartTime(eventObject.optString("fullformattedStartTime", ""));
                feedItem.setFullFormattedEndTime(eventObject.optString("fullformattedEndTime", ""));
                // Invitees are collected whatever the invite type is; entries without an object
                // invitedUser are skipped.
                if (eventObject.has("invitedUserList")) {
                    if (eventObject.getJSONArray("invitedUserList").length() > 0) {
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < eventObject.getJSONArray("invitedUserList").length(); i++) {
                            if (eventObject.getJSONArray("invitedUserList").getJSONObject(i).optJSONObject("invitedUser")
                                    != null) {
                                array.put(eventObject.getJSONArray("invitedUserList").getJSONObject(i)
                                        .optJSONObject("invitedUser"));
                            }
                        }
                        feedItem.setInvitedUsers(array);
                    }
                }
            }
            // The meeting block is read from the stream body next to event, not inside it. Without
            // it, these fields keep their initial values.
            if (body.has("meeting")) {
                JSONObject meetingObject = body.getJSONObject("meeting");
                feedItem.setEnabled3(meetingObject.optBoolean("canJoin", false));
                feedItem.setVisible4(meetingObject.optBoolean("canStart", false));
                feedItem.setCode(meetingObject.optString("joinUrl", ""));
                feedItem.setNote2(meetingObject.optString("startUrl", ""));
                // audioType defaults to -1 when absent, so a missing value differs from 0.
                feedItem.setCount3(meetingObject.optInt("audioType", -1));
                feedItem.setUrl(meetingObject.optString("audioDetails", ""));
                feedItem.setSubject(meetingObject.optString("audioTypeVal", ""));
                feedItem.setLabel4(meetingObject.optString("duration", ""));
                if (meetingObject.has("recordings")) {
                    // Each recording is exposed as a video content item
                    JSONArray items = new JSONArray();
                    // Both recordings and each embedUrl are read with throwing getters, so a
                    // recording without embedUrl stops parsing and neither items nor hasDetails is
                    // set. Example: [{embedUrl:u1},{embedUrl:u2}] gives two items, each with
                    // contentType video and with both src and embedVideoUrl set to its own url.
                    for (int i = 0; i < meetingObject.getJSONArray("recordings").length(); i++) {
                        JSONObject item = new JSONObject();
                        item.put("contentType", "video");
                        item.put("src", meetingObject.getJSONArray("recordings").getJSONObject(i).getString("embedUrl"));
                        item.put("embedVideoUrl", meetingObject.getJSONArray("recordings").getJSONObject(i).getString("embedUrl"));
                        items.put(item);
                    }
                    feedItem.setItems(items);
                }
            }
            // Skipped when an exception occurred above, like the other parsers.
            if (feedItem.hasEvent() || feedItem.hasMeeting()) feedItem.setHasDetails(true);
            else feedItem.setHasDetails(false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return feedItem;
    }

    /**
     * Runs parseShowtimeEvent on the given loader, so that loader's context, streamId, type and
     * listener feed CommentOptions. The callback passes SingleStreamLoader.this here.
     */
    private AttachmentModel parseShowtimeOf(SingleStreamLoader singleStreamLoader, JSONObject object) {
        return singleStreamLoader.parseShowtimeEvent(object);
    }

    /**
     * Runs parseMeetingEvent on the given loader; the callback calls parseEvent directly instead.
     */
    private ExtendedDetailsModel parseMeetingOf(SingleStreamLoader singleStreamLoader, JSONObject object) {
        return singleStreamLoader.parseMeetingEvent(object);
    }

    public String getStreamId() {
        return streamId;
    }

    public String getType() {
        return type;
    }

    /**
     * A new id takes effect at the next loadSingleStream. Showtime comments parsed from a reply
     * that arrives after this call are built with the new id.
     */
    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * Changing the type before a pending reply arrives changes which parser handles that reply,
     * because the switch reads this field at response time.
     */
    public void setType(String type) {
        this.type = type;
    }
}
