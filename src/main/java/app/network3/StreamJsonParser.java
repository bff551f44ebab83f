/*
 * Flattens one feed item, given as a server JSONObject, into a JSONObject of display-ready keys
 * such as author name and image, counts, permission flags, link preview, content array and a
 * resolved reason sentence. Every public entry point funnels into convertStreamFull. It reads the
 * input in one long pass, normalises nested event fields in place on the input, and recurses
 * through convertStream for a best comment and for a shared stream. Placeholder tokens in reason,
 * bot and qualifying messages are replaced by names from their items objects, and each name is
 * recorded in a map keyed by the name plus a kind suffix. The maps and reason text live in
 * instance fields that each call rewrites at its start and partly clears at its end, so all calls
 * on one instance share that state. Any failure in the main pass is logged and yields null, and so
 * does an item with a non-empty replies array.
 */
package app.network3;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.StringUtils;

import android.os.Bundle;
import android.text.TextUtils;

import com.zoho.zohopulse.volley.AppController;

import app.callback.PinnedReplyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ResourceIds;


/**
 * Keeps per-call scratch state in fields, so one instance converts one item at a time. Nested
 * conversions of a best comment or a shared stream run on the same instance and clear the mention
 * fields when they finish.
 */
public class StreamJsonParser {

    /**
     * Maps a name plus a suffix ("$username", "$badge", "$botname", "$group", "$manual", "$count")
     * to an id or to the name itself; idea status text maps to itself with no suffix. It is
     * replaced by a new map in each call and published as postReasonMap.
     */
    HashMap reasonMap = null;
    /**
     * profileReason is the reason sentence being built and is emptied at the start of each reason
     * pass. botReason receives the resolved bot message.
     */
    String profileReason = "", botReason = "";
    HashMap botLinkUrlMap = null;
    /**
     * Created fresh only when the item carries a bot message; otherwise it stays null and is
     * published as null. It is cleared after every call that reaches the end.
     */
    java.util.HashMap<String, String> mentionedUsersMap = null;
    /**
     * The two share maps are created lazily while a shared stream is summarised, and are published
     * only when non-empty.
     */
    HashMap mentionedGroupsMap = null, mentionedTagsMap = null, mentionedLinkMap = null, mentionedOrgUserMap = null, shareMentionedUserMap = null, shareMentionedGroupsMap = null;
    JSONArray embedImgList = null;

    /**
     * Converts with the blog link off and a fresh result object. The method also recurses through
     * here for best comments and shared streams, without a callback.
     */
    public JSONObject convertStream(String source, JSONObject stream, PinnedReplyCallback pinnedReplyCallback, int viewType) {
        return convertStreamWithFlag(false, source, stream, pinnedReplyCallback, viewType);
    }

    /**
     * Same conversion, but when useBlogLink is true a BLOG item's linkurl can take over copy_url.
     */
    public JSONObject convertStreamWithFlag(boolean useBlogLink, String source, JSONObject stream, PinnedReplyCallback pinnedReplyCallback, int viewType) {
        return convertStreamFull(useBlogLink, source, stream, pinnedReplyCallback, viewType, false, null);
    }

    /** Same as convertStream (callers that name it so). */
    public JSONObject parse(String source, JSONObject stream, PinnedReplyCallback pinnedReplyCallback, int viewType) {
        return convertStream(source, stream, pinnedReplyCallback, viewType);
    }

    /** Same as convertStreamWithFlag (callers that name it so). */
    public JSONObject parseJson(boolean useBlogLink, String source, JSONObject stream, PinnedReplyCallback pinnedReplyCallback, int viewType) {
        return convertStreamWithFlag(useBlogLink, source, stream, pinnedReplyCallback, viewType);
    }

    /** Same as convertStreamFull (callers that name it so). */
    public JSONObject loadData(boolean useBlogLink, String source, JSONObject stream, PinnedReplyCallback pinnedReplyCallback, int viewType, boolean reuseTarget, JSONObject target) {
        return convertStreamFull(useBlogLink, source, stream, pinnedReplyCallback, viewType, reuseTarget, target);
    }

    /**
     * Returns the flattened item, or null when an exception reaches the outer catch or when the
     * item has a non-empty replies array. With reuseTarget and a non-null target, keys are written
     * into target itself. source selects the search, blog, page and event handling, and viewType
     * is stored as given unless a comment notification changes it.
     */
    public JSONObject convertStreamFull(boolean useBlogLink, String source, JSONObject stream, PinnedReplyCallback pinnedReplyCallback, int viewType, boolean reuseTarget, JSONObject target) {
        // An item with an event replaces this object further down, so a reused target keeps its
        // identity only for non-event items.
        JSONObject result = reuseTarget && target != null ? target : new JSONObject();
        boolean liked;
        int answersCount;
        int commentCount;
        // Holds localised labels for the actions the item allows, in task-then-share order. The
        // list is stored as an ArrayList in result only when it is not empty.
        ArrayList bottomOptions = new ArrayList();

        try {
            //BOTTOM SHEET OPTIONS
            if (AppController.hasTasksApp && stream.has("canAddTask") && stream.getBoolean("canAddTask")) {
                bottomOptions.add(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.add_task));
            }

            if (stream.has("canShare") && stream.getBoolean("canShare")) {
                bottomOptions.add(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.share));
            }

            if (bottomOptions.size() > 0)
                result.put("feedBottomOptions", bottomOptions);


            // For these sources the stream object is itself the event; a copy of it is stored as
            // the event, so the normalisation below rewrites that copy's location and desc.
            if (source.equalsIgnoreCase("addEvent") || source.equalsIgnoreCase("updateEvent") || source.equalsIgnoreCase("EVENTS")) {
                // Skipped when the item already nests an event, so an explicit event object always
                // wins over the copy.
                if (!stream.has("event"))
                    stream.put("event", new JSONObject(stream.toString()));
            }

            // Normalises the nested event's location and desc into arrays of {text} objects and
            // writes them back into the input stream, so every later read of the event sees the
            // normalised form.
            if (stream.has("event")) {
                if (stream.getJSONObject("event").has("location")) {
                    // getString coerces an array value to its JSON text, so both an array and an
                    // array-shaped string start with '['. An array is kept and a string is parsed.
                    // Any other text, e.g. "Room 4", becomes [{"text":"Room 4"}].
                    if (stream.getJSONObject("event").getString("location").startsWith("[")) {
                        if (stream.getJSONObject("event").get("location") instanceof JSONArray)
                            stream.getJSONObject("event").put("location", stream.getJSONObject("event").getJSONArray("location"));
                        else
                            stream.getJSONObject("event").put("location", new JSONArray(stream.getJSONObject("event").getString("location")));
                    } else {
                        JSONArray locationArray = new JSONArray();
                        JSONObject locationText = new JSONObject();
                        locationText.put("text", stream.getJSONObject("event").getString("location"));
                        locationArray.put(locationText);
                        stream.getJSONObject("event").put("location", locationArray);
                    }
                }

                if (stream.getJSONObject("event").has("desc")) {
                    // desc follows the same three cases as location: an array stays, a
                    // '['-prefixed string is parsed, and plain text is wrapped as a single {text}
                    // entry.
                    if (stream.getJSONObject("event").has("desc") && stream.getJSONObject("event").getString("desc").startsWith("[")) {
                        if (stream.getJSONObject("event").get("desc") instanceof JSONArray)
                            stream.getJSONObject("event").put("desc", stream.getJSONObject("event").getJSONArray("desc"));
                        else
                            stream.getJSONObject("event").put("desc", new JSONArray(stream.getJSONObject("event").getString("desc")));
                    } else {
                        JSONArray descArray = new JSONArray();
                        JSONObject descText = new JSONObject();
                        descText.put("text", stream.getJSONObject("event").getString("desc"));
                        descArray.put(descText);
                        stream.getJSONObject("event").put("desc", descArray);
                    }
                }
                JSONObject event = stream.getJSONObject("event");
                // From here the result is a copy of every event field plus the event itself. Keys
                // put earlier, such as feedBottomOptions, and a reused target are left behind. The
                // keys below are added to this copy.
                result = new JSONObject(event.toString());
                result.put("event", event);

                boolean canRSVP = event.optBoolean("canRSVP", false);

                int status;
                if (event.has("status"))
                    status = event.getInt("status");
                else
                    status = -1;

                result.put("canRSVP", canRSVP);
                // The status falls back so that an event without RSVP and without a status reads
                // 1. canRSVP false with no status gives 1; canRSVP true with no status gives -1; a
                // stated status is kept, e.g. 2 stays 2.
                result.put("status", (!canRSVP && status == -1) ? 1 : status);
                // Missing expiry and start flags default to false.
                result.put("isExpired", (event.has("isExpired") ? event.getBoolean("isExpired") : false));
                result.put("isStarted", (event.has("isStarted") ? event.getBoolean("isStarted") : false));
            }

            if (stream.has("broadcast"))
                result.put("broadcast", stream.getJSONObject("broadcast"));

            if (stream.has("id"))
                result.put("id", stream.getString("id"));

            if (stream.has("manualUrl"))
                result.put("manualUrl", stream.getString("manualUrl"));

            if (stream.has("manualId"))
                result.put("manualId", stream.getString("manualId"));

            if (stream.has("streamType"))
                result.put("streamType", stream.getString("streamType"));

            if (stream.has("isGuest"))
                result.put("isGuest", stream.getBoolean("isGuest"));


            if (stream.has("isPollDisabled"))
                result.put("isPollDisabled", stream.getBoolean("isPollDisabled"));

            if (stream.has("isMustRead"))
                result.put("isMustRead", stream.getBoolean("isMustRead"));

            if (stream.has("canChangeScheduledTime"))
                result.put("canChangeScheduledTime", stream.getBoolean("canChangeScheduledTime"));

            // A top-level status replaces the event status computed above and is stored as a
            // string, e.g. int 2 becomes "2". For addEvent-style sources the stream is the event,
            // so the event status is replaced whenever the stream has one.
            if (stream.has("status"))
                result.put("status", stream.getString("status"));

            if (stream.has("formatedTime"))
                result.put("formatedTime", stream.getString("formatedTime"));

            if (stream.has("canMarkAsReadLater"))
                result.put("canMarkAsReadLater", stream.getBoolean("canMarkAsReadLater"));

            if (stream.has("mustReadPostViewCount"))
                result.put("mustReadPostViewCount", stream.getString("mustReadPostViewCount"));

            if (stream.has("isReadLater"))
                result.put("isReadLater", stream.getBoolean("isReadLater"));

            if (stream.has("canShowMustReadSuccess"))
                result.put("canShowMustReadSuccess", stream.getBoolean("canShowMustReadSuccess"));

            if (stream.has("canShowMustRead"))
                result.put("canShowMustRead", stream.getBoolean("canShowMustRead"));

            if (stream.has("readLaterReminderTime"))
                result.put("readLaterReminderTime", stream.getString("readLaterReminderTime"));

            if (stream.has("canMarkAsMustRead"))
                result.put("canMarkAsMustRead", stream.getBoolean("canMarkAsMustRead"));

            if (stream.has("mustRead"))
                result.put("mustRead", stream.getJSONObject("mustRead"));

            if (stream.has("canPinPost"))
                result.put("canPinPost", stream.getBoolean("canPinPost"));

            if (stream.has("isPinnedPost"))
                result.put("isPinnedPost", stream.getBoolean("isPinnedPost"));

            if (stream.has("canPinComment"))
                result.put("canPinComment", stream.getBoolean("canPinComment"));

            if (stream.has("isPinnedComment"))
                result.put("isPinnedComment", stream.getBoolean("isPinnedComment"));

            if (stream.has("canEditVote"))
                result.put("canEditVote", stream.getBoolean("canEditVote"));

            // copy_url starts from the item's url, and a BLOG item can replace it with linkurl
            // below.
            if (stream.has("url"))
                result.put("copy_url", stream.getString("url"));

            if (useBlogLink) {
                // The type is matched case-insensitively. Without linkurl, the url copy stays.
                if (stream.has("type") && stream.getString("type").equalsIgnoreCase("BLOG")) {
                    if (stream.has("linkurl"))
                        result.put("copy_url", stream.getString("linkurl"));
                }
            }

            if (stream.has("nativeUrl"))
                result.put("nativeUrl", stream.getString("nativeUrl"));

            // Stored before the PROF_TYPE branch, which can change it to 16 for comment
            // notifications.
            result.put("viewType", viewType);

            // A mention item hides the footer, but a later allowFooter on the stream still
            // overrides this false.
            if (stream.has("mentionedType")) {
                result.put("mentionedType", stream.getInt("mentionedType"));
                result.put("allowFooter", false);
            }

            // PROF_TYPE items reshape the result. FOLLOW_PARTITION keeps the following list.
            // NEW_COMMENT and COMMENT_OWN_POST point the result at the parent post, with id from
            // streamId and type from streamType, and keep the comment's own id as commentId.
            if (stream.has("PROF_TYPE")) {
                String profType = stream.getString("PROF_TYPE");
                if (profType.equalsIgnoreCase("FOLLOW_PARTITION")) {
                    if (stream.has("following"))
                        result.put("following", stream.getJSONArray("following"));
                } else if (profType.equalsIgnoreCase("NEW_COMMENT") || profType.equalsIgnoreCase("COMMENT_OWN_POST")) {
                    if (stream.has("streamType"))
                        result.put("type", stream.getString("streamType"));
                    if (stream.has("streamId")) {
                        result.put("id", stream.getString("streamId"));
                        // viewType 16 is set only when the parent id is known; it is the same
                        // value passed for best comments.
                        result.put("viewType", 16);
                    }
                    // Reads id from the input, not from the result, so the parent id just written
                    // does not end up in commentId.
                    if (stream.has("id"))
                        result.put("commentId", stream.getString("id"));
                    if (stream.has("commentType"))
                        result.put("commentType", stream.getString("commentType"));
                }
                result.put("PROF_TYPE", profType);
            }

            // optBoolean turns a non-boolean value into false instead of throwing.
            if (stream.has("isPrivate"))
                result.put("isPrivate", stream.optBoolean("isPrivate", false));

            // An event's isPrivateEvent takes precedence over the top-level isPrivate.
            if (stream.has("event") && stream.getJSONObject("event").has("isPrivateEvent"))
                result.put("isPrivate", stream.getJSONObject("event").getBoolean("isPrivateEvent"));

            if (stream.has("event") && stream.getJSONObject("event").has("canEdit"))
                result.put("canEdit", stream.getJSONObject("event").getBoolean("canEdit"));

            // canLike defaults to true. The exception is a mention item without canLike, which
            // gets false and no footer.
            if (stream.has("canLike"))
                result.put("canLike", stream.getBoolean("canLike"));
            else if (stream.has("mentionedType")) {
                result.put("canLike", false);
                result.put("allowFooter", false);
            } else
                result.put("canLike", true);

            // canComment falls back to allowFooter, then to false; e.g. {allowFooter:true} alone
            // yields canComment true.
            if (stream.has("canComment"))
                result.put("canComment", stream.getBoolean("canComment"));
            else if (stream.has("allowFooter"))
                result.put("canComment", stream.getBoolean("allowFooter"));
            else
                result.put("canComment", false);

            // Applied after the mention defaults, so an explicit allowFooter wins over their
            // false.
            if (stream.has("allowFooter"))
                result.put("allowFooter", stream.getBoolean("allowFooter"));

            if (stream.has("privateCommentCount"))
                result.put("privateCommentCount", stream.getInt("privateCommentCount"));

            // optInt turns a non-numeric value into 0.
            if (stream.has("downvoteCount"))
                result.put("downvoteCount", stream.optInt("downvoteCount"));

            if (stream.has("upvoteCount"))
                result.put("upvoteCount", stream.optInt("upvoteCount"));

            if (stream.has("ideaStatus"))
                result.put("ideaStatus", stream.optJSONObject("ideaStatus"));

            if (stream.has("likeType"))
                result.put("likeType", stream.optString("likeType"));

            if (stream.has("ideaStatusesList"))
                result.put("ideaStatusesList", stream.optJSONArray("ideaStatusesList"));

            if (stream.has("canVoteReact"))
                result.put("canVoteReact", stream.optBoolean("canVoteReact"));

            if (stream.has("canUpdateIdeaStatus"))
                result.put("canUpdateIdeaStatus", stream.optBoolean("canUpdateIdeaStatus"));

            if (stream.has("canUpdateIdeaStatus"))
                result.put("canUpdateIdeaStatus", stream.optBoolean("canUpdateIdeaStatus"));

            if (stream.has("canReportSpam"))
                result.put("canReportSpam", stream.optBoolean("canReportSpam"));

            // A campaign item without a link preview gets campaignUrl as both link title and url,
            // or empty strings when campaignUrl is absent.
            if (stream.has("campaignDetails")) {
                result.put("campaignDetails", stream.optJSONObject("campaignDetails"));
                if (!stream.has("link")) {
                    JSONObject campaign = stream.optJSONObject("campaignDetails");
                    result.put("link_title", campaign.optString("campaignUrl"));
                    result.put("link_url", campaign.optString("campaignUrl"));
                }
            }

            if (stream.has("isApproved"))
                result.put("isApproved", stream.getBoolean("isApproved"));

            if (stream.has("canVote"))
                result.put("canVote", stream.getBoolean("canVote"));

            if (stream.has("canModerate"))
                result.put("canModerate", stream.getBoolean("canModerate"));

            // Search sources set their own type. fromSearchObj is a JSON-text snapshot of result
            // at that moment: for manuals it lacks type, name and partitionUrl, while for articles
            // it already includes type and link_title.
            if (source.equalsIgnoreCase("fromSearchManual")) {
                result.put("fromSearchObj", result.toString());
                result.put("type", "fromSearchManual");
                // name and partitionUrl are required here; if either is absent the call throws and
                // returns null.
                result.put("name", stream.getString("name"));
                result.put("partitionUrl", stream.getString("partitionUrl"));
            } else if (source.equalsIgnoreCase("fromSearchArticle")) {
                result.put("type", "PAGE");
                result.put("link_title", stream.getString("name"));
                result.put("fromSearchObj", result.toString());
                result.put("nativeUrl", stream.has("nativeUrl") ? stream.getString("nativeUrl") : "");
                // desc reads "in " plus the manual name, or is empty when manualName is absent.
                result.put("desc", stream.has("manualName") ? "in " + stream.getString("manualName") : "");
                result.put("datestream", stream.has("formattedTime") ? stream.getString("formattedTime") : "");
                // An empty userDetails object unless an event copy already supplied one; an author
                // block further down replaces it.
                result.put("userDetails", result.has("userDetails") ? result.getJSONObject("userDetails") : new JSONObject("{}"));

            } else {
                // For other sources a stated type wins. Without one, the BLOG and PAGE sources use
                // the source itself as type, and BLOG also gets time and draft fields. Any other
                // source without a type leaves type unset.
                if (stream.has("type"))
                    result.put("type", stream.getString("type"));
                else if (source.equalsIgnoreCase("BLOG")) {
                    result.put("formatedTime", stream.optString("formatedTime"));
                    result.put("createdTime", stream.optString("createdTime"));
                    result.put("isDraft", stream.optBoolean("isDraft"));
                    result.put("type", source);
                } else if (source.equalsIgnoreCase("PAGE")) {
                    result.put("type", source);
                }
            }


            if (stream.has("isNew"))
                result.put("isNew", stream.getBoolean("isNew"));

            if (stream.has("isDraft"))
                result.put("isDraft", stream.getBoolean("isDraft"));

            if (stream.has("nativeUrl"))
                result.put("nativeUrl", stream.getString("nativeUrl"));

            if (stream.has("seemorehide"))
                result.put("seemorehide", stream.getBoolean("seemorehide"));

            // getString coerces an object to its JSON text, so only the literal markers "0" and
            // "-1" are skipped. The nested conversion runs with viewType 16 and no callback, and
            // it finishes before the reason fields below are reset, so it does not disturb this
            // item's reason.
            if (stream.has("bestComment") && !stream.getString("bestComment").equalsIgnoreCase("0") && !stream.getString("bestComment").equalsIgnoreCase("-1"))
                result.put("bestComment", convertStream("", stream.getJSONObject("bestComment"), null, 16));

            // Only a true value is copied; false leaves the key absent.
            if (stream.has("canDoBestComment") && stream.getBoolean("canDoBestComment"))
                result.put("canDoBestComment", stream.getBoolean("canDoBestComment"));

            if (stream.has("canMakeAsBestComment"))
                result.put("canMakeAsBestComment", stream.getBoolean("canMakeAsBestComment"));

            if (stream.has("bestCommentId"))
                result.put("bestCommentId", stream.getString("bestCommentId"));

            if (stream.has("categories"))
                result.put("categories", stream.getJSONArray("categories"));

            if (stream.has("streamId"))
                result.put("streamId", stream.getString("streamId"));

            // Copied only when non-empty. It is used later to skip duplicates among invited users.
            if (stream.has("event") && stream.getJSONObject("event").has("sharedUserList") && stream.getJSONObject("event").getJSONArray("sharedUserList").length() > 0)
                result.put("sharedUserList", stream.getJSONObject("event").getJSONArray("sharedUserList"));

            JSONObject replyReason;
            // Reset on every call, after any nested best-comment conversion, so each item starts
            // with an empty map and an empty reason.
            reasonMap = new HashMap();
            profileReason = "";
            // Reason sources in priority order: a top-level reason; then the event's reason, which
            // is copied up onto the input; then replyReason, which supplies the text but is not
            // stored in result.
            if (stream.has("reason") || stream.has("replyReason") || (stream.has("event") && stream.getJSONObject("event").has("reason"))) {
                if (stream.has("reason")) {
                    result.put("reason", stream.getJSONObject("reason"));
                } else if (stream.has("event") && stream.getJSONObject("event").has("reason")) {
                    // Copying onto stream lets the next check pick up the event reason through the
                    // same code path.
                    stream.put("reason", stream.getJSONObject("event").getJSONObject("reason"));
                    result.put("reason", stream.getJSONObject("event").getJSONObject("reason"));
                }
                if (stream.has("reason")) {
                    replyReason = stream.getJSONObject("reason");
                } else {
                    replyReason = stream.getJSONObject("replyReason");
                }

                // Placeholders in the reason message are replaced by the names found in "items"
                JSONObject items = replyReason.optJSONObject("items");
                // Without msg, profileReason stays empty and none of the placeholder passes finds
                // anything.
                if (replyReason.has("msg"))
                    profileReason = replyReason.getString("msg");

                // Numbered user tokens such as *^$@_USERNAME_*^$@_3 become the user's name, and
                // name$username is recorded with the id. The matcher scans the text as it was when
                // created, because replace builds a new string, so every original token is still
                // visited. Tokens absent from items stay in the text. When a token matches but
                // items is null, the call throws and returns null.
                Matcher usernameMatcher = Pattern.compile("(\\*\\^\\$\\@\\_USERNAME\\_\\*\\^\\$\\@\\_)[0-9]+").matcher(profileReason);
                while (usernameMatcher.find()) {
                    if (items.has(usernameMatcher.group())) {
                        profileReason = profileReason.replace(usernameMatcher.group(), items.getJSONObject(usernameMatcher.group()).getString("name"));
                        reasonMap.put(items.getJSONObject(usernameMatcher.group()).getString("name") + "$username", items.getJSONObject(usernameMatcher.group()).getString("id"));
                    }
                }

                // Handles tokens of the form …_-1_ followed by digits. The previous pattern cannot
                // match these, because a '-' rather than a digit follows the underscore.
                Matcher indexedUsernameMatcher = Pattern.compile("(\\*\\^\\$\\@\\_USERNAME\\_\\*\\^\\$\\@\\_-1_)[0-9]+").matcher(profileReason);
                while (indexedUsernameMatcher.find()) {
                    if (items.has(indexedUsernameMatcher.group())) {
                        profileReason = profileReason.replace(indexedUsernameMatcher.group(), items.getJSONObject(indexedUsernameMatcher.group()).getString("name"));
                        reasonMap.put(items.getJSONObject(indexedUsernameMatcher.group()).getString("name") + "$username", items.getJSONObject(indexedUsernameMatcher.group()).getString("id"));
                    }
                }

                // Badge tokens resolve the same way but record name$badge.
                Matcher badgeMatcher = Pattern.compile("(\\*\\^\\$\\@\\_BADGENAME\\_\\*\\^\\$\\@\\_)[0-9]+").matcher(profileReason);
                while (badgeMatcher.find()) {
                    if (items.has(badgeMatcher.group())) {
                        profileReason = profileReason.replace(badgeMatcher.group(), items.getJSONObject(badgeMatcher.group()).getString("name"));
                        reasonMap.put(items.getJSONObject(badgeMatcher.group()).getString("name") + "$badge", items.getJSONObject(badgeMatcher.group()).getString("id"));
                    }
                }

                // The bare …_-1 token prefers a non-blank name from items and otherwise falls back
                // to the item author's name; the author id falls back to zuid and then to empty.
                // In either case an isBot item gets " [BOT]" appended to the whole sentence, once
                // per match.
                Matcher selfUsernameMatcher = Pattern.compile("(\\*\\^\\$\\@\\_USERNAME\\_\\*\\^\\$\\@\\_-1)").matcher(profileReason);
                while (selfUsernameMatcher.find()) {
                    if (items.has(selfUsernameMatcher.group()) && !StringUtils.isBlank(items.getJSONObject(selfUsernameMatcher.group()).getString("name"))) {
                        profileReason = profileReason.replace(selfUsernameMatcher.group(), items.getJSONObject(selfUsernameMatcher.group()).getString("name"));
                        reasonMap.put(items.getJSONObject(selfUsernameMatcher.group()).getString("name") + "$username", items.getJSONObject(selfUsernameMatcher.group()).getString("id"));
                        if (stream.optBoolean("isBot", false))
                            profileReason += " [BOT]";
                    } else if (stream.has("userDetails") && stream.getJSONObject("userDetails").has("name") && !StringUtils.isBlank(stream.getJSONObject("userDetails").getString("name"))) {
                        profileReason = profileReason.replace(selfUsernameMatcher.group(), stream.getJSONObject("userDetails").getString("name"));
                        reasonMap.put(stream.getJSONObject("userDetails").getString("name") + "$username", stream.getJSONObject("userDetails").optString("id", stream.getJSONObject("userDetails").optString("zuid", "")));
                        if (stream.optBoolean("isBot", false))
                            profileReason += " [BOT]";
                    }
                }

                // Same fallback as the previous pass, for the _Bot_-1 token. The bare -1 pattern
                // does not match this token because "Bot" follows the underscore.
                Matcher botUsernameMatcher = Pattern.compile("(\\*\\^\\$\\@\\_USERNAME\\_\\*\\^\\$\\@\\_Bot_-1)").matcher(profileReason);
                while (botUsernameMatcher.find()) {
                    if (items.has(botUsernameMatcher.group()) && !StringUtils.isBlank(items.getJSONObject(botUsernameMatcher.group()).getString("name"))) {
                        profileReason = profileReason.replace(botUsernameMatcher.group(), items.getJSONObject(botUsernameMatcher.group()).getString("name"));
                        reasonMap.put(items.getJSONObject(botUsernameMatcher.group()).getString("name") + "$username", items.getJSONObject(botUsernameMatcher.group()).getString("id"));
                        if (stream.optBoolean("isBot", false))
                            profileReason += " [BOT]";
                    } else if (stream.has("userDetails") && stream.getJSONObject("userDetails").has("name") && !StringUtils.isBlank(stream.getJSONObject("userDetails").getString("name"))) {
                        profileReason = profileReason.replace(botUsernameMatcher.group(), stream.getJSONObject("userDetails").getString("name"));
                        reasonMap.put(stream.getJSONObject("userDetails").getString("name") + "$username", stream.getJSONObject("userDetails").optString("id", stream.getJSONObject("userDetails").optString("zuid", "")));
                        if (stream.optBoolean("isBot", false))
                            profileReason += " [BOT]";
                    }
                }

                // Configuration-name tokens get a [BOT] marker after the name, or after its
                // possessive, and then the token itself is replaced. For "*^$@_TPCONFNAME_*^$@_0's
                // note" and the name Helper, the text becomes "Helper's [BOT] note". Unlike the
                // user passes, items must hold the token, otherwise getJSONObject throws and the
                // call returns null.
                Matcher confNameMatcher = Pattern.compile("(\\*\\^\\$\\@\\_TPCONFNAME\\_\\*\\^\\$\\@\\_)[0-9]+").matcher(profileReason);
                while (confNameMatcher.find()) {
                    // Looks for the token followed by "'s" in the current text.
                    if (profileReason.contains(confNameMatcher.group() + "'s")) {
                        profileReason = profileReason.replace(confNameMatcher.group() + "'s", confNameMatcher.group() + "'s [BOT]");
                    } else {
                        profileReason = profileReason.replace(confNameMatcher.group(), confNameMatcher.group() + " [BOT]");
                    }
                    profileReason = profileReason.replace(confNameMatcher.group(), items.getJSONObject(confNameMatcher.group()).getString("name"));
                    reasonMap.put(items.getJSONObject(confNameMatcher.group()).getString("name") + "$botname", items.getJSONObject(confNameMatcher.group()).getString("id"));
                }

                // Configuration-details tokens follow the same marker-then-name steps and also
                // record name$botname.
                Matcher confDetailsMatcher = Pattern.compile("(\\*\\^\\$\\@\\_TPCONFDETAILS\\_\\*\\^\\$\\@\\_)[0-9]+").matcher(profileReason);
                while (confDetailsMatcher.find()) {
                    if (profileReason.contains(confDetailsMatcher.group() + "'s")) {
                        profileReason = profileReason.replace(confDetailsMatcher.group() + "'s", confDetailsMatcher.group() + "'s [BOT]");
                    } else {
                        profileReason = profileReason.replace(confDetailsMatcher.group(), confDetailsMatcher.group() + " [BOT]");
                    }
                    profileReason = profileReason.replace(confDetailsMatcher.group(), items.getJSONObject(confDetailsMatcher.group()).getString("name"));
                    reasonMap.put(items.getJSONObject(confDetailsMatcher.group()).getString("name") + "$botname", items.getJSONObject(confDetailsMatcher.group()).getString("id"));
                }

                // For follow notifications the sentence is cut right after the last " following",
                // which is 10 characters long. For example, "A and 3 others following Design"
                // becomes "A and 3 others following".
                if (stream.has("PROF_TYPE") && stream.getString("PROF_TYPE").equalsIgnoreCase("FOLLOW_PARTITION") && profileReason.contains(" following")) {
                    profileReason = profileReason.substring(0, profileReason.lastIndexOf(" following") + 10);
                }

                if (items != null) {

                    // The fixed tokens are handled by direct lookup. When the numbered pass has
                    // already replaced _0 or _1, replace finds nothing and only the same map entry
                    // is written again.
                    if (items.has("*^$@_USERNAME_*^$@_0")) {
                        reasonMap.put(items.getJSONObject("*^$@_USERNAME_*^$@_0").getString("name") + "$username", items.getJSONObject("*^$@_USERNAME_*^$@_0").getString("id"));
                        profileReason = profileReason.replace("*^$@_USERNAME_*^$@_0", items.getJSONObject("*^$@_USERNAME_*^$@_0").getString("name"));
                    }

                    if (items.has("*^$@_USERNAME_*^$@_1")) {
                        reasonMap.put(items.getJSONObject("*^$@_USERNAME_*^$@_1").getString("name") + "$username", items.getJSONObject("*^$@_USERNAME_*^$@_1").getString("id"));
                        profileReason = profileReason.replace("*^$@_USERNAME_*^$@_1", items.getJSONObject("*^$@_USERNAME_*^$@_1").getString("name"));
                    }

                    // The bare token runs after the suffixed ones, so it cannot replace the prefix
                    // of an _0 or _1 token that is still in the text.
                    if (items.has("*^$@_USERNAME_*^$@")) {
                        reasonMap.put(items.getJSONObject("*^$@_USERNAME_*^$@").getString("name") + "$username", items.getJSONObject("*^$@_USERNAME_*^$@").getString("id"));
                        profileReason = profileReason.replace("*^$@_USERNAME_*^$@", items.getJSONObject("*^$@_USERNAME_*^$@").getString("name"));
                    }

                    // The count text replaces its token and is recorded under count$count, mapped
                    // to the same string; e.g. "5" gives both key and value "5$count".
                    // countHashValue takes the result's id, then its streamId, or empty when
                    // neither exists.
                    if (items.has("*^$@_USERCOUNT_*^$@")) {

                        profileReason = profileReason.replace("*^$@_USERCOUNT_*^$@", items.getString("*^$@_USERCOUNT_*^$@"));

                        reasonMap.put(items.getString("*^$@_USERCOUNT_*^$@") + "$count", items.getString("*^$@_USERCOUNT_*^$@") + "$count");

                        result.put("countHashValue", result.optString("id", result.optString("streamId", "")));
                    }


                    if (items.has("*^$@_IDEASTATUS_*^$@")) {

                        profileReason = profileReason.replace("*^$@_IDEASTATUS_*^$@", items.getString("*^$@_IDEASTATUS_*^$@"));
                        reasonMap.put(items.getString("*^$@_IDEASTATUS_*^$@"), items.getString("*^$@_IDEASTATUS_*^$@"));

                    }

                    // For private items whose reason carries items, sharedPeople collects everyone
                    // the item is shared with, each entry flagged isGroup. result has
                    // isPrivateEvent only when the event fields were copied into it.
                    if ((result.has("isPrivate") && result.getBoolean("isPrivate"))
                            || (result.has("isPrivateEvent") && result.getBoolean("isPrivateEvent"))) {
                        JSONArray sharedUserList = new JSONArray();


                        // Event items contribute invited users and invited groups. The stream must
                        // then carry an event object, or getJSONObject throws and the call returns
                        // null.
                        if (stream.has("type") && stream.getString("type").equalsIgnoreCase("EVENT")) {

                            if (stream.getJSONObject("event").has("invitedUserList") && stream.getJSONObject("event").getJSONArray("invitedUserList").length() > 0) {


                                // Each invited user is compared with the sharedUserList entries by
                                // id, falling back to zuid, and a match is skipped. The isGroup
                                // flag is written on the input's own objects, which are then
                                // added.
                                for (int i3 = 0; i3 < stream.getJSONObject("event").getJSONArray("invitedUserList").length(); i3++) {
                                    boolean uniqId = false;

                                    // invited users already in the shared user list are skipped
                                    if (result.has("sharedUserList")) {
                                        for (int j = 0; j < result.getJSONArray("sharedUserList").length(); j++) {
                                            if (stream.getJSONObject("event").getJSONArray("invitedUserList").getJSONObject(i3).getJSONObject("invitedUser").optString("id", stream.getJSONObject("event").getJSONArray("invitedUserList").getJSONObject(i3).getJSONObject("invitedUser").optString("zuid", ""))
                                                    .equals(result.getJSONArray("sharedUserList").getJSONObject(j).optString("id", result.getJSONArray("sharedUserList").getJSONObject(j).optString("zuid", "")))) {
                                                uniqId = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (uniqId) continue;
                                    stream.getJSONObject("event").getJSONArray("invitedUserList").getJSONObject(i3).getJSONObject("invitedUser").put("isGroup", false);
                                    sharedUserList.put(stream.getJSONObject("event").getJSONArray("invitedUserList").getJSONObject(i3).getJSONObject("invitedUser"));
                                }
                            }

                            // participants is used only when it is an object with a non-empty
                            // invitedGroups array.
                            if (stream.getJSONObject("event").has("participants") && stream.getJSONObject("event").get("participants") instanceof JSONObject && stream.getJSONObject("event").getJSONObject("participants").has("invitedGroups") && stream.getJSONObject("event").getJSONObject("participants").getJSONArray("invitedGroups").length() > 0) {
                                for (int i3 = 0; i3 < stream.getJSONObject("event").getJSONObject("participants").getJSONArray("invitedGroups").length(); i3++) {
                                    stream.getJSONObject("event").getJSONObject("participants").getJSONArray("invitedGroups").getJSONObject(i3).put("isGroup", true);
                                    sharedUserList.put(stream.getJSONObject("event").getJSONObject("participants").getJSONArray("invitedGroups").getJSONObject(i3));
                                }
                            }
                        }

                        // sharedMembers and sharedGroups are added for any private item, not only
                        // for events. Groups get id and name filled from partitionId and
                        // partitionName, which must exist.
                        if (stream.has("sharedMembers")) {
                            for (int i3 = 0; i3 < stream.getJSONArray("sharedMembers").length(); i3++) {
                                stream.getJSONArray("sharedMembers").getJSONObject(i3).put("isGroup", false);
                                sharedUserList.put(stream.getJSONArray("sharedMembers").getJSONObject(i3));
                            }
                        }

                        if (stream.has("sharedGroups")) {
                            for (int i3 = 0; i3 < stream.getJSONArray("sharedGroups").length(); i3++) {
                                stream.getJSONArray("sharedGroups").getJSONObject(i3).put("isGroup", true);
                                stream.getJSONArray("sharedGroups").getJSONObject(i3).put("id", stream.getJSONArray("sharedGroups").getJSONObject(i3).getString("partitionId"));
                                stream.getJSONArray("sharedGroups").getJSONObject(i3).put("name", stream.getJSONArray("sharedGroups").getJSONObject(i3).getString("partitionName"));
                                sharedUserList.put(stream.getJSONArray("sharedGroups").getJSONObject(i3));
                            }
                        }
                        result.put("sharedPeople", sharedUserList);
                    }
                }

                // Partition failures are logged inside this try, so a malformed partition entry
                // leaves its token in the text while the conversion goes on.
                if (items != null && items.has("*^$@_PARTITION_*^$@")) {

                    try {
                        if (items.getJSONObject("*^$@_PARTITION_*^$@").has("name") && items.getJSONObject("*^$@_PARTITION_*^$@").has("id")) {

                            // With both name and id present: PAGE records name$manual mapped to
                            // the name and stores the whole entry as text in manualHashValue;
                            // DEFAULT or GROUP records name$group mapped to the id; any other or
                            // missing type records nothing, yet the token is still replaced.
                            if (items.getJSONObject("*^$@_PARTITION_*^$@").has("type")) {
                                if (items.getJSONObject("*^$@_PARTITION_*^$@").getString("type").equalsIgnoreCase("PAGE")) {
                                    reasonMap.put(items.getJSONObject("*^$@_PARTITION_*^$@").getString("name") + "$manual", items.getJSONObject("*^$@_PARTITION_*^$@").getString("name"));
                                    result.put("manualHashValue", items.getJSONObject("*^$@_PARTITION_*^$@").toString());
                                } else if (items.getJSONObject("*^$@_PARTITION_*^$@").getString("type").equalsIgnoreCase("DEFAULT") || items.getJSONObject("*^$@_PARTITION_*^$@").getString("type").equalsIgnoreCase("GROUP")) {
                                    reasonMap.put(items.getJSONObject("*^$@_PARTITION_*^$@").getString("name") + "$group", items.getJSONObject("*^$@_PARTITION_*^$@").getString("id"));
                                }
                            }

                            profileReason = profileReason.replace("*^$@_PARTITION_*^$@", items.getJSONObject("*^$@_PARTITION_*^$@").getString("name"));
                        } else if (items.getJSONObject("*^$@_PARTITION_*^$@").has("partitionName") && items.getJSONObject("*^$@_PARTITION_*^$@").has("partitionId")) {
                            reasonMap.put(items.getJSONObject("*^$@_PARTITION_*^$@").getString("partitionName") + "$group", items.getJSONObject("*^$@_PARTITION_*^$@").getString("partitionId"));
                            profileReason = profileReason.replace("*^$@_PARTITION_*^$@", items.getJSONObject("*^$@_PARTITION_*^$@").getString("partitionName"));
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }


                }

            } else {
                // Without any reason, the sentence is just the author's name, e.g. "Helper [BOT]"
                // for a bot author, and the map gets name$username mapped to the id. A missing
                // name or id throws, and the call returns null.
                if (stream.has("userDetails")) {
                    profileReason = stream.getJSONObject("userDetails").getString("name");
                    if (stream.getJSONObject("userDetails").has("isBot") && stream.getJSONObject("userDetails").getBoolean("isBot"))
                        profileReason = profileReason + " [BOT]";
                    reasonMap.put(stream.getJSONObject("userDetails").getString("name") + "$username", stream.getJSONObject("userDetails").getString("id"));
                }
            }

            // A bot message further down replaces both of these keys.
            result.put("postProfileReason", profileReason);
            result.put("postReasonMap", reasonMap);


            // canHide, canMove and canDelete are stored as strings when present, since getString
            // coerces true to "true", but as boolean false when absent, so readers must accept
            // both types.
            if (stream.has("canHide"))
                result.put("canHide", stream.getString("canHide"));
            else
                result.put("canHide", false);

            // get keeps canEdit's original type. This overwrites any canEdit taken from the event,
            // so an item without a top-level canEdit ends with false.
            if (stream.has("canEdit")) {
                result.put("canEdit", stream.get("canEdit"));
            } else
                result.put("canEdit", false);

            if (stream.has("canDisablePoll"))
                result.put("canDisablePoll", stream.getBoolean("canDisablePoll"));

            if (stream.has("isPollDisabled"))
                result.put("isPollDisabled", stream.getBoolean("isPollDisabled"));

            if (stream.has("canFollow"))
                result.put("canFollow", stream.getBoolean("canFollow"));

            if (stream.has("isBookmarked"))
                result.put("isBookmarked", stream.getBoolean("isBookmarked"));
            else
                result.put("isBookmarked", false);

            if (stream.has("canMove"))
                result.put("canMove", stream.getString("canMove"));
            else
                result.put("canMove", false);

            if (stream.has("canLock"))
                result.put("canLock", stream.getBoolean("canLock"));
            else
                result.put("canLock", false);


            if (stream.has("isDiableComments"))
                result.put("isDiableComments", stream.optBoolean("isDiableComments", false));

            if (stream.has("canDelete"))
                result.put("canDelete", stream.getString("canDelete"));
            else
                result.put("canDelete", false);

            if (stream.has("isFollowingFeed"))
                result.put("isFollowingFeed", stream.getBoolean("isFollowingFeed"));

            if (stream.has("isFollowing"))
                result.put("isFollowing", stream.getBoolean("isFollowing"));

            if (stream.has("cobot"))
                result.put("cobot", stream.getString("cobot"));

            if (stream.has("isLocked"))
                result.put("isLocked", stream.getBoolean("isLocked"));
            else
                result.put("isLocked", false);

            if (stream.has("title"))
                result.put("title", stream.getString("title"));

            if (stream.has("commentId"))
                result.put("commentId", stream.getString("commentId"));

            // The partition is reparsed from its text form, so the result receives plain values.
            // groupType stays empty without a type, while partitionstreamType defaults to GROUP.
            // isAdmin is set only when the partition says so, and then only to true.
            if (stream.has("partition")) {
                JSONObject partition = new JSONObject(stream.getString("partition"));
                String partitionName = partition.optString("name", "");
                String partitionId = partition.optString("id", "");
                String groupType = partition.has("type") ? partition.getString("type") : "";
                String partitionType = partition.optString("type", "GROUP");
                if (partition.has("zuid"))
                    result.put("partition_user_id", partition.getString("zuid"));

                result.put("groupType", groupType);
                result.put("partitionstream", partitionName);
                result.put("partitionstreamId", partitionId);
                result.put("partitionstreamType", partitionType);
                if (partition.has("isAdmin") && partition.optBoolean("isAdmin", false))
                    result.put("isAdmin", true);
            }


            // Only an array value counts. A non-empty array takes the first comment's id and
            // author. An empty array still sets comments to true, while a first comment without
            // userDetails sets it to false.
            if (stream.has("comments") && stream.opt("comments") instanceof JSONArray) {
                JSONArray comments = new JSONArray(stream.getString("comments"));
                if (comments.length() > 0) {
                    result.put("comments", true);
                    result.put("singleStreamId", comments.getJSONObject(0).getString("id"));
                    if (comments.getJSONObject(0).has("userDetails")) {

                        if (result.has("userDetails"))
                            result.put("userDetails", result.getJSONObject("userDetails"));

                        // zuid is required; if it is absent the call throws and returns null.
                        JSONObject commentUser = new JSONObject(comments.getJSONObject(0).getJSONObject("userDetails").toString());
                        String commentUserId = commentUser.getString("zuid");
                        result.put("singleCommentID", commentUserId);
                        result.put("singleCommentName", commentUser.getString("name"));
                        // A custom image comes from AppUtils.getStoredValue and any other from
                        // AppUtils.getThumbnailUrl2, both keyed by the commenter's zuid.
                        String commentImage = commentUser.optBoolean("hasCustomImg", false) ? AppUtils.getStoredValue(commentUserId) : AppUtils.getThumbnailUrl2(commentUserId);
                        result.put("singleCommentImage", commentImage);
                    } else {
                        if (result.has("userDetails"))
                            result.put("userDetails", result.getJSONObject("userDetails"));
                        result.put("comments", false);
                    }
                } else {
                    if (result.has("userDetails"))
                        result.put("userDetails", result.getJSONObject("userDetails"));
                    result.put("comments", true);
                }
            } else
                result.put("comments", false);

            // Always present in result, false by default.
            result.put("isNotifDisabled", stream.optBoolean("isNotifDisabled", false));

            // Reparsing the text form gives result its own arrays, separate from the input. The
            // isGroup flags written earlier are part of the copied text.
            if (stream.has("sharedMembers"))
                result.put("sharedMembers", new JSONArray(stream.getString("sharedMembers")));

            if (stream.has("sharedGroups"))
                result.put("sharedGroups", new JSONArray(stream.getString("sharedGroups")));

            if (stream.has("badgeDetails"))
                result.put("badgeDetails", stream.optJSONObject("badgeDetails"));

            if (stream.has("userDetails")) {
                // A copy of the author block replaces any userDetails put earlier; zuid and name
                // are required.
                JSONObject userDetails = new JSONObject(stream.getString("userDetails"));
                result.put("userDetails", userDetails);

                String authorId = userDetails.getString("zuid");
                result.put("authorId", authorId);
                result.put("namestream", userDetails.getString("name"));

                if (userDetails.has("role"))
                    result.put("authorRole", userDetails.getString("role"));

                if (userDetails.has("bgColor"))
                    result.put("guest_bgcolor", userDetails.getString("bgColor"));

                // Image source order: a bot author gets a URL built by ApiUrls from the current
                // user id, imageId and the required botService; an author whose name matches the
                // literal below and that has a bot block uses the bot image or a fixed default; a
                // cobot object with img uses that image. Every other author gets a stored or
                // thumbnail URL, or empty for a blank or -1 id.
                if (userDetails.optBoolean("isBot", false)) {
                    String imageId = userDetails.has("imageId") ? userDetails.getString("imageId") : "";
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    bundle.putString("imageId", imageId);
                    bundle.putInt("botService", userDetails.getInt("botService"));
                    String viewTpImageUrl = ApiUrls.instance.viewTpImageUrl(bundle);
                    result.put("isBot", userDetails.getBoolean("isBot"));
                    result.put("imgstream", viewTpImageUrl);
                } else if (userDetails.has("name") && userDetails.getString("name").equalsIgnoreCase("Connect Bot") && stream.has("bot")) {
                    String botImage = stream.getJSONObject("bot").has("img") ? stream.getJSONObject("bot").getString("img") : "https://cdn.example/images/BotDefault.png";
                    result.put("isBot", false);
                    result.put("imgstream", botImage);
                } else if (stream.has("cobot") && stream.getJSONObject("cobot").has("img")) {
                    String cobotImage = stream.getJSONObject("cobot").getString("img");
                    result.put("isBot", false);
                    result.put("imgstream", cobotImage);
                } else {
                    String authorImage = (StringUtils.isBlank(authorId) || authorId.equals("-1")) ? "" : userDetails.optBoolean("hasCustomImg", false) ? AppUtils.getStoredValue(authorId) : AppUtils.getThumbnailUrl2(authorId);
                    result.put("isBot", false);
                    result.put("imgstream", authorImage);
                }
            }


            if (stream.has("canShare"))
                result.put("canShare", stream.getBoolean("canShare"));

            if (AppController.hasTasksApp && stream.has("canAddTask")) {
                result.put("canAddTask", stream.getBoolean("canAddTask"));
            }

            // images is stored as found, whatever its JSON type.
            if (stream.has("images"))
                result.put("streamImages", stream.get("images"));


            if (stream.has("attachments"))
                result.put("attachments", stream.getJSONArray("attachments"));


            // isReply is kept as a string, even when the input holds a boolean.
            if (stream.has("isReply"))
                result.put("isReply", stream.getString("isReply"));

            // The pcUserDetails block must carry zuid and name.
            if (stream.has("pcUserDetails")) {
                JSONObject pcUserDetails = new JSONObject(stream.getString("pcUserDetails"));
                result.put("pcUserId", pcUserDetails.getString("zuid"));
                result.put("pcUserName", pcUserDetails.getString("name"));
            }


            if (stream.has("parentCommentId"))
                result.put("parentCommentId", stream.getString("parentCommentId"));

            // buildTaskJson flattens the task into string fields.
            if (stream.has("task"))
                result.put("task", buildTaskJson(stream));

            // A survey's title replaces any title copied earlier; a survey that is not an object
            // is ignored.
            if (stream.has("survey")) {
                JSONObject surveyObject = stream.optJSONObject("survey");
                if (surveyObject != null) {
                    result.put("title", surveyObject.optString("title"));
                    result.put("isSurveyEnded", surveyObject.optBoolean("isSurveyEnded"));
                    result.put("cutOffDate", surveyObject.optString("cutOffDate"));
                }
            }


            String formattedTime, likeCount;
            // Event items ignore any link. Without a usable link, only the Blog source fills
            // link_title, desc and link_url, from its own title, desc and linkurl, with empty
            // defaults.
            if (!stream.has("link") || stream.optString("type", "").equalsIgnoreCase("event")) {
                if (source.equalsIgnoreCase("Blog")) {
                    String blogTitle = stream.has("title") ? stream.getString("title") : "";
                    String blogLinkUrl = stream.has("linkurl") ? stream.getString("linkurl") : "";
                    String blogDesc = stream.has("desc") ? stream.getString("desc") : "";
                    result.put("link_title", blogTitle);
                    result.put("desc", blogDesc);
                    result.put("link_url", blogLinkUrl);
                }
            } else {
                // The link is reparsed from text, and each missing field defaults to empty.
                JSONObject link = new JSONObject(stream.getString("link"));
                String linkTitle = link.has("title") ? link.getString("title") : "";
                String linkUrl = link.has("linkurl") ? link.getString("linkurl") : "";
                String linkDesc = link.has("desc") ? link.getString("desc") : "";
                result.put("link_title", linkTitle);
                result.put("desc", linkDesc);
                result.put("link_url", linkUrl);

                // A link file gets a preview image URL built by ApiUrls from the current user id
                // and the fileId.
                if (link.has("fileId")) {
                    String fileId = link.getString("fileId");
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    bundle.putString("fileId", fileId);
                    String linkImageUrl = ApiUrls.instance.linkImageUrl(bundle);
                    result.put("linkImages", linkImageUrl);
                }


                if (link.has("imgWidth"))
                    result.put("imgWidth", link.getString("imgWidth"));

                if (link.has("imgHeight"))
                    result.put("imgHeight", link.getString("imgHeight"));

                if (link.has("embedUrl"))
                    result.put("embedUrl", link.getString("embedUrl"));

                if (link.has("videoId"))
                    result.put("videoId", link.getString("videoId"));

                if (link.has("videoType"))
                    result.put("videoType", link.getString("videoType"));
            }

            // datestream is written only for a non-empty time, so a search article's value set
            // earlier survives when formatedTime is missing or empty.
            if (stream.has("formatedTime"))
                formattedTime = stream.getString("formatedTime");
            else
                formattedTime = "";


            if (!TextUtils.isEmpty(formattedTime))
                result.put("datestream", formattedTime);

            // likeCount keeps the server's string form and defaults to "0".
            if (stream.has("likeCount"))
                likeCount = stream.getString("likeCount");
            else
                likeCount = "0";


            if (stream.has("viewCount"))
                result.put("viewCount", stream.getString("viewCount"));

            if (stream.has("uniqueViewCount"))
                result.put("uniqueViewCount", stream.getString("uniqueViewCount"));

            if (stream.has("reactions"))
                result.put("reactions", new JSONArray(stream.optString("reactions", "[]")));

            if (stream.has("reactionType"))
                result.put("reactionType", stream.getString("reactionType"));


            // Questions count answers and direct comments; every other type has zero answers and
            // uses commentCount. For example, a QUESTION with answersCount 3 and commentCount 9
            // but no directCommentsCount yields 3 and 0.
            if (stream.optString("type", "").equalsIgnoreCase("QUESTION")) {
                if (stream.has("answersCount"))
                    answersCount = stream.getInt("answersCount");
                else
                    answersCount = 0;

                if (stream.has("directCommentsCount"))
                    commentCount = stream.getInt("directCommentsCount");
                else
                    commentCount = 0;

            } else {
                answersCount = 0;
                if (stream.has("commentCount"))
                    commentCount = stream.getInt("commentCount");
                else
                    commentCount = 0;
            }

            // isAuthorLiked takes precedence over isLiked; when neither is present, the item
            // counts as not liked.
            if (stream.has("isAuthorLiked"))
                liked = stream.getBoolean("isAuthorLiked");
            else if (stream.has("isLiked"))
                liked = stream.getBoolean("isLiked");
            else
                liked = false;

            // likes is stored as JSON text, not as an array.
            if (stream.has("likes"))
                result.put("likes", stream.getJSONArray("likes").toString());

            result.put("thumbtvNo", likeCount);
            result.put("commenttvNo", commentCount);
            result.put("answersCount", answersCount);
            result.put("liketv", liked);

            if (stream.has("filefeed"))
                result.put("filefeed", stream.getJSONObject("filefeed"));

            // Content resolution: neither key gives an empty array; htmlContent wins over content,
            // and optJSONArray yields null for a non-array; content that starts with '[' is
            // parsed; any other text is wrapped as one {text} entry. For example, content "Hi"
            // becomes [{"text":"Hi"}] for both BLOG and other sources.
            JSONArray content;
            if (!stream.has("content") && !stream.has("htmlContent")) {
                content = new JSONArray();
            } else if (stream.has("htmlContent")) {
                content = stream.optJSONArray("htmlContent");
            } else if (stream.getString("content").startsWith("[") || !source.equalsIgnoreCase("BLOG")) {
                if (!stream.getString("content").startsWith("[")) {
                    content = new JSONArray();
                    content.put(new JSONObject().put("text", stream.getString("content")));
                } else {
                    content = new JSONArray(stream.getString("content"));
                }
            } else {
                String blogContent = stream.getString("content");
                JSONObject textObject = new JSONObject();
                textObject.put("text", blogContent);
                content = new JSONArray();
                content.put(textObject);
            }

            // Failures in this block are logged and the conversion continues, so poll, content and
            // map keys may be missing while the rest of the result is still returned.
            try {

                // The bot message has its own try. If a lookup fails, the reason resolved earlier
                // stays in result and the bot keys are not written.
                if (stream.has("bot") && stream.getJSONObject("bot").has("msg")) {
                    try {
                        // A new map for each bot message. It replaces postReasonMap below and is
                        // also published as mentionedUsersMap.
                        mentionedUsersMap = new java.util.HashMap<>();
                        String botMessage = "" + stream.getJSONObject("bot").getString("msg");
                        // Dates and idea status are plain strings in items and are not recorded in
                        // the map.
                        if (botMessage.contains("*^$@_STARTDATE_*^$@") && stream.getJSONObject("bot").getJSONObject("items").has("*^$@_STARTDATE_*^$@")) {
                            botMessage = botMessage.replace("*^$@_STARTDATE_*^$@", stream.getJSONObject("bot").getJSONObject("items").getString("*^$@_STARTDATE_*^$@"));
                        }
                        if (botMessage.contains("*^$@_ENDDATE_*^$@") && stream.getJSONObject("bot").getJSONObject("items").has("*^$@_ENDDATE_*^$@")) {
                            botMessage = botMessage.replace("*^$@_ENDDATE_*^$@", stream.getJSONObject("bot").getJSONObject("items").getString("*^$@_ENDDATE_*^$@"));
                        }

                        // Numbered user tokens must be present in items, otherwise getJSONObject
                        // throws into the bot catch. Ids default to "-1".
                        Matcher botUserMatcher = Pattern.compile("(\\*\\^\\$\\@\\_USERNAME\\_\\*\\^\\$\\@\\_)[0-9]+").matcher(botMessage);
                        while (botUserMatcher.find()) {
                            botMessage = botMessage.replace(botUserMatcher.group(), stream.getJSONObject("bot").getJSONObject("items").getJSONObject(botUserMatcher.group()).getString("name"));
                            mentionedUsersMap.put(stream.getJSONObject("bot").getJSONObject("items").getJSONObject(botUserMatcher.group()).getString("name") + "$username", stream.getJSONObject("bot").getJSONObject("items").getJSONObject(botUserMatcher.group()).optString("id", "-1"));
                        }

                        // The bare token runs after the numbered ones, so their longer forms are
                        // replaced first.
                        if (botMessage.contains("*^$@_USERNAME_*^$@") && stream.getJSONObject("bot").getJSONObject("items").has("*^$@_USERNAME_*^$@")) {
                            botMessage = botMessage.replace("*^$@_USERNAME_*^$@", stream.getJSONObject("bot").getJSONObject("items").getJSONObject("*^$@_USERNAME_*^$@").getString("name"));
                            mentionedUsersMap.put(stream.getJSONObject("bot").getJSONObject("items").getJSONObject("*^$@_USERNAME_*^$@").getString("name") + "$username", stream.getJSONObject("bot").getJSONObject("items").getJSONObject("*^$@_USERNAME_*^$@").optString("id", "-1"));
                        }

                        if (botMessage.contains("*^$@_TPCONFNAME_*^$@_0") && stream.getJSONObject("bot").getJSONObject("items").has("*^$@_TPCONFNAME_*^$@_0")) {
                            botMessage = botMessage.replace("*^$@_TPCONFNAME_*^$@_0", stream.getJSONObject("bot").getJSONObject("items").getJSONObject("*^$@_TPCONFNAME_*^$@_0").getString("name"));
                            mentionedUsersMap.put(stream.getJSONObject("bot").getJSONObject("items").getJSONObject("*^$@_TPCONFNAME_*^$@_0").getString("name") + "$botname", stream.getJSONObject("bot").getJSONObject("items").getJSONObject("*^$@_TPCONFNAME_*^$@_0").optString("id", "-1"));
                        }

                        if (botMessage.contains("*^$@_IDEASTATUS_*^$@") && stream.getJSONObject("bot").getJSONObject("items").has("*^$@_IDEASTATUS_*^$@")) {
                            botMessage = botMessage.replace("*^$@_IDEASTATUS_*^$@", stream.getJSONObject("bot").getJSONObject("items").getString("*^$@_IDEASTATUS_*^$@"));
                        }

                        if (botMessage.contains("*^$@_TPCONFNAME_*^$@_1") && stream.getJSONObject("bot").getJSONObject("items").has("*^$@_TPCONFNAME_*^$@_1")) {
                            botMessage = botMessage.replace("*^$@_TPCONFNAME_*^$@_1", stream.getJSONObject("bot").getJSONObject("items").getJSONObject("*^$@_TPCONFNAME_*^$@_1").getString("name"));
                            mentionedUsersMap.put(stream.getJSONObject("bot").getJSONObject("items").getJSONObject("*^$@_TPCONFNAME_*^$@_1").getString("name") + "$botname", stream.getJSONObject("bot").getJSONObject("items").getJSONObject("*^$@_TPCONFNAME_*^$@_1").optString("id", "-1"));
                        }

                        // A count records count$count. countHashValue then takes the user-details
                        // array text, or else the configuration-details array text, replacing any
                        // id set by the reason pass.
                        if (botMessage.contains("*^$@_USERCOUNT_*^$@") && stream.getJSONObject("bot").getJSONObject("items").has("*^$@_USERCOUNT_*^$@")) {
                            botMessage = botMessage.replace("*^$@_USERCOUNT_*^$@", stream.getJSONObject("bot").getJSONObject("items").getString("*^$@_USERCOUNT_*^$@"));
                            mentionedUsersMap.put(stream.getJSONObject("bot").getJSONObject("items").getString("*^$@_USERCOUNT_*^$@") + "$count", stream.getJSONObject("bot").getJSONObject("items").getString("*^$@_USERCOUNT_*^$@") + "$count");
                            if (stream.getJSONObject("bot").getJSONObject("items").has("*^$@_USERDETAILS_*^$@")) {
                                result.put("countHashValue", stream.getJSONObject("bot").getJSONObject("items").getJSONArray("*^$@_USERDETAILS_*^$@").toString());
                                result.put("countHashValue", stream.getJSONObject("bot").getJSONObject("items").getJSONArray("*^$@_USERDETAILS_*^$@").toString());
                            } else if (stream.getJSONObject("bot").getJSONObject("items").has("*^$@_TPCONFDETAILS_*^$@")) {
                                result.put("countHashValue", stream.getJSONObject("bot").getJSONObject("items").getJSONArray("*^$@_TPCONFDETAILS_*^$@").toString());
                                result.put("countHashValue", stream.getJSONObject("bot").getJSONObject("items").getJSONArray("*^$@_TPCONFDETAILS_*^$@").toString());
                            }
                        }

                        // Items with confCount get " [BOT]." at the end while keeping a single
                        // final period: "X joined." becomes "X joined [BOT].", and "X joined"
                        // becomes the same. An empty message makes charAt throw into the bot
                        // catch.
                        if (stream.getJSONObject("bot").has("confCount")) {
                            if (botMessage.charAt(botMessage.length() - 1) == '.')
                                botMessage = botMessage.substring(0, botMessage.length() - 1) + " [BOT].";
                            else
                                botMessage += " [BOT].";
                        }

                        botReason = botMessage;
                        // These overwrite the reason keys from the general reason pass.
                        result.put("postProfileReason", botMessage);
                        result.put("postReasonMap", mentionedUsersMap);
                        result.put("bot", stream.getJSONObject("bot"));
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }


                // Poll items reuse the resolved content as the question. options is required,
                // counts default to 0 and flags default to false.
                if (stream.has("polls")) {
                    JSONObject polls = new JSONObject(stream.getString("polls"));
                    result.put("pollQuestion", content);

                    result.put("canShowResult", (polls.has("canShowResult") && polls.getBoolean("canShowResult")));
                    result.put("voteDisplayType", (polls.has("voteDisplayType") ? polls.getInt("voteDisplayType") : 0));
                    result.put("pollOptions", polls.getJSONArray("options"));
                    result.put("totalVote", (polls.has("totalVote") ? polls.getInt("totalVote") : 0));
                    result.put("pollOptionsMultiple", (polls.has("allowmultiple") && polls.getBoolean("allowmultiple")));
                }


                // customContent suppresses htmlContent entirely.
                if (stream.has("customContent")) {
                    result.put("customMessageContent", stream.optJSONObject("customContent"));
                } else {
                    result.put("htmlContent", content);
                }

                // Only exact-case "BLOG" matches here, unlike the case-insensitive checks
                // elsewhere. View types 16 and 17 get no stylesheet; other view types fall back to
                // the bundled style.css asset.
                if (source.equals("BLOG") && viewType != 16 && viewType != 17) {
                    if (stream.has("cssURL"))
                        result.put("cssURL", stream.getString("cssURL"));
                    else
                        result.put("cssURL", "file:///android_asset/style.css");
                }
                // null when no bot message was present, because the field is cleared after every
                // call that reaches the end.
                result.put("mentionedUsersMap", mentionedUsersMap);
                result.put("botLinkUrl", botLinkUrlMap);
                result.put("mentionedGroupsMap", mentionedGroupsMap);
                result.put("mentionedTagsMap", mentionedTagsMap);
                result.put("mentionedLinkMap", mentionedLinkMap);
                result.put("mentionedOrgUserMap", mentionedOrgUserMap);
                result.put("embedImgList", embedImgList);

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

            // qualifyReason receives only a marker string; the resolved text goes to
            // qualifyingText and the name map to qualifyingMap. The value is reparsed from its
            // text form before it is read.
            if (stream.has("qualifyReason")) {
                HashMap qualifyingMap = new HashMap();
                result.put("qualifyReason", "qualifyReason");
                JSONObject qualifyReason = new JSONObject(stream.get("qualifyReason").toString());
                String qualifyingText = qualifyReason.has("msg") ? qualifyReason.getString("msg") : "";


                // The group token needs id and name. The name replaces every occurrence of the
                // token, and name$group maps to the id.
                if (qualifyReason.has("*^$@_GROUPNAME_*^$@")) {
                    JSONObject group = new JSONObject(qualifyReason.get("*^$@_GROUPNAME_*^$@").toString());
                    String groupId = group.getString("id");
                    String groupName = group.getString("name");
                    qualifyingText = qualifyingText.replace("*^$@_GROUPNAME_*^$@", groupName);
                    qualifyingMap.put(groupName + "$group", groupId);
                }

                // For a bot user the token first gains a " [BOT]" suffix and then the name
                // replaces the token. For example, "*^$@_USERNAME_*^$@_0 replied" with the bot
                // Helper becomes "Helper [BOT] replied". zuid and name are required.
                if (qualifyReason.has("*^$@_USERNAME_*^$@_0")) {
                    JSONObject firstUser = new JSONObject(qualifyReason.get("*^$@_USERNAME_*^$@_0").toString());
                    if (firstUser.has("isBot") && firstUser.getBoolean("isBot"))
                        qualifyingText = qualifyingText.replace("*^$@_USERNAME_*^$@_0", "*^$@_USERNAME_*^$@_0 [BOT]");
                    String firstUserId = firstUser.getString("zuid");
                    String firstUserName = firstUser.getString("name");
                    if (qualifyingText.contains("*^$@_USERNAME_*^$@_0")) {
                        qualifyingText = qualifyingText.replace("*^$@_USERNAME_*^$@_0", firstUserName);
                    }
                    qualifyingMap.put(firstUserName + "$username", firstUserId);
                }

                // Runs after the _0 token, so the bare token cannot consume the prefix of _0.
                if (qualifyReason.has("*^$@_USERNAME_*^$@")) {
                    JSONObject user = new JSONObject(qualifyReason.get("*^$@_USERNAME_*^$@").toString());
                    if (user.has("isBot") && user.getBoolean("isBot"))
                        qualifyingText = qualifyingText.replace("*^$@_USERNAME_*^$@", "*^$@_USERNAME_*^$@ [BOT]");
                    String userId = user.getString("zuid");
                    String userName = user.getString("name");
                    if (qualifyingText.contains("*^$@_USERNAME_*^$@")) {
                        qualifyingText = qualifyingText.replace("*^$@_USERNAME_*^$@", userName);
                    }
                    qualifyingMap.put(userName + "$username", userId);
                }

                // The tag is a plain string that maps to itself with no suffix.
                if (qualifyReason.has("*^$@_TAGNAME_*^$@")) {
                    String tagName = qualifyReason.getString("*^$@_TAGNAME_*^$@");
                    qualifyingText = qualifyingText.replace("*^$@_TAGNAME_*^$@", tagName);
                    qualifyingMap.put(tagName, tagName);
                }

                result.put("qualifyingText", qualifyingText);
                result.put("qualifyingMap", qualifyingMap);
            }

            // Works on the nested shared object directly, so changes made to it here are visible
            // to the recursive conversion at the end of this block.
            if (stream.has("sharedStream")) {
                JSONObject sharedJson = new JSONObject();
                JSONObject sharedContentObject = stream.getJSONObject("sharedStream");
                sharedJson.put("EditSharecontent", stream.has("EditSharecontent") ? stream.getString("EditSharecontent") : "");

                if (sharedContentObject.has("url"))
                    sharedJson.put("copy_url", sharedContentObject.getString("url"));

                if (sharedContentObject.has("type"))
                    sharedJson.put("type", sharedContentObject.getString("type"));

                if (sharedContentObject.has("task"))
                    sharedJson.put("task", buildTaskJson(sharedContentObject));

                if (sharedContentObject.has("images"))
                    sharedJson.put("streamImages", sharedContentObject.get("images"));


                // The shared event's location is rewritten in place on the input. A '['-prefixed
                // value, whether an array or a string, is parsed; other text is wrapped as one
                // {text} entry.
                if (sharedContentObject.has("event")) {
                    if (sharedContentObject.getJSONObject("event").has("location") && sharedContentObject.getJSONObject("event").getString("location").startsWith("[")) {
                        sharedContentObject.getJSONObject("event").put("location", new JSONArray(sharedContentObject.getJSONObject("event").getString("location")));
                    } else if (sharedContentObject.getJSONObject("event").has("location")) {
                        JSONArray locationArray = new JSONArray();
                        JSONObject locationText = new JSONObject();
                        locationText.put("text", sharedContentObject.getJSONObject("event").getString("location"));
                        locationArray.put(locationText);
                        sharedContentObject.getJSONObject("event").put("location", locationArray);
                    }

                    JSONObject sharedEvent = sharedContentObject.getJSONObject("event");
                    sharedJson.put("event", sharedEvent);

                    boolean canRsvp = sharedEvent.has("canRSVP") && sharedEvent.getBoolean("canRSVP");
                    int status;
                    if (sharedEvent.has("status"))
                        status = sharedEvent.getInt("status");
                    else
                        status = -1;

                    sharedJson.put("canRSVP", canRsvp);
                    sharedJson.put("status", (!canRsvp && status == -1) ? 1 : status);

                    boolean isEventExpired = sharedEvent.has("isExpired") && sharedEvent.getBoolean("isExpired");
                    boolean isEventStarted = sharedEvent.has("isStarted") && sharedEvent.getBoolean("isStarted");

                    sharedJson.put("isExpired", isEventExpired);
                    sharedJson.put("isStarted", isEventStarted);
                }

                if (sharedContentObject.has("link") && !sharedContentObject.optString("type", "").equalsIgnoreCase("event")) {
                    JSONObject sharedLink = new JSONObject(sharedContentObject.getString("link"));
                    String linkTitle = sharedLink.has("title") ? sharedLink.getString("title") : "";
                    String linkUrl = sharedLink.has("linkurl") ? sharedLink.getString("linkurl") : "";
                    String linkDesc = sharedLink.has("desc") ? sharedLink.getString("desc") : "";

                    sharedJson.put("link_title", linkTitle);
                    sharedJson.put("desc", linkDesc);
                    sharedJson.put("link_url", linkUrl);
                    if (sharedLink.has("fileId")) {
                        String fileId = sharedLink.getString("fileId");
                        Bundle bundle = new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("fileId", fileId);
                        String linkImages = ApiUrls.instance.linkImageUrl(bundle);
                        sharedJson.put("linkImages", linkImages);
                    }
                    if (sharedLink.has("imgWidth"))
                        sharedJson.put("imgWidth", sharedLink.getString("imgWidth"));

                    if (sharedLink.has("imgHeight"))
                        sharedJson.put("imgHeight", sharedLink.getString("imgHeight"));

                    if (sharedLink.has("embedUrl"))
                        sharedJson.put("embedUrl", sharedLink.getString("embedUrl"));

                    if (sharedLink.has("videoId"))
                        sharedJson.put("videoId", sharedLink.getString("videoId"));

                    if (sharedLink.has("videoType"))
                        sharedJson.put("videoType", sharedLink.getString("videoType"));

                }

                // The shared post is summarised as a sentence. For example, sharer X, the shared
                // item's author Y and the partition Z give "X shared Y's in Z", where the middle
                // word is the localised share label. Missing pieces are left out, so without a
                // sharer the text starts with the author's name.
                String shareText = "";

                if (stream.has("userDetails")) {
                    // Created only when null. Its keys are plain names with no suffix.
                    if (shareMentionedUserMap == null)
                        shareMentionedUserMap = new HashMap();

                    JSONObject sharer = new JSONObject(stream.getString("userDetails"));
                    String sharerName = sharer.getString("name");
                    shareText = "" + sharerName;
                    String sharerId = sharer.getString("zuid");
                    shareMentionedUserMap.put(sharerName, sharerId);
                    // Places the localised label between the sharer's name and the author's name,
                    // with a space on each side.
                    shareText = shareText + " " + new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.shared) + " ";
                }


                if (sharedContentObject.has("userDetails")) {
                    if (shareMentionedUserMap == null)
                        shareMentionedUserMap = new HashMap();

                    JSONObject sharedAuthor = new JSONObject(sharedContentObject.getString("userDetails"));
                    String authorName = sharedAuthor.getString("name");
                    shareText = shareText + authorName;
                    String authorId = sharedAuthor.getString("zuid");
                    shareMentionedUserMap.put(authorName, authorId);
                }

                // Partition name and id are required here, unlike the optional reads earlier; a
                // missing one throws and the call returns null.
                if (stream.has("partition")) {
                    if (shareMentionedGroupsMap == null)
                        shareMentionedGroupsMap = new HashMap();

                    JSONObject partition = new JSONObject(stream.getString("partition"));
                    String partitionName = partition.getString("name");
                    String partitionId = partition.getString("id");
                    shareMentionedGroupsMap.put(partitionName, partitionId);
                    shareText = shareText + "'s in " + partitionName;
                }
                try {
                    result.put("shareText", shareText);
                    // Empty or absent maps are published as null.
                    result.put("shareMentionedUserMap", (shareMentionedUserMap == null || shareMentionedUserMap.size() <= 0) ? null : shareMentionedUserMap);
                    result.put("shareMentionedGroupsMap", (shareMentionedGroupsMap == null || shareMentionedGroupsMap.size() <= 0) ? null : shareMentionedGroupsMap);
                } catch (Exception e2) {
                    ExceptionLogger.logThrowable(e2);
                }

                if (sharedContentObject.has("content")) {
                    String sharedContentText = sharedContentObject.getString("content");
                    JSONArray sharedContent = sharedContentText.startsWith("[") ? new JSONArray(sharedContentText) : new JSONArray().put(new JSONObject().put("text", sharedContentText));
                    try {
                        sharedJson.put("htmlContent", sharedContent);
                    } catch (Exception e2) {
                        ExceptionLogger.logThrowable(e2);
                    }
                }

                // The shared item is converted recursively, without a callback and with viewType
                // 0. That call clears the mention fields when it ends, after this call has already
                // published its share maps. If it returns null, for example for a shared item with
                // replies, org.json's put removes the key.
                result.put("sharedStream", convertStream("", stream.getJSONObject("sharedStream"), null, 0));


            }

            // Blog sources take title and desc from the stream, replacing survey or link values
            // set earlier; the source check ignores case.
            if (source.equalsIgnoreCase("blog")) {

                if (stream.has("title"))
                    result.put("title", stream.getString("title"));

                if (stream.has("desc"))
                    result.put("desc", stream.getString("desc"));
            }

            if (stream.has("canAnonymousComment"))
                result.put("canAnonymousComment", stream.optBoolean("canAnonymousComment", false));

            if (stream.has("isAnonymousEnabled"))
                result.put("isAnonymousEnabled", stream.optBoolean("isAnonymousEnabled", false));

            if (stream.has("showDisableGuestComments"))
                result.put("showDisableGuestComments", stream.optBoolean("showDisableGuestComments", false));

            if (stream.has("hideDisableGuestComments"))
                result.put("hideDisableGuestComments", stream.optBoolean("hideDisableGuestComments", false));

            if (stream.has("guestIndex"))
                result.put("guestIndex", stream.getInt("guestIndex"));

            if (stream.has("isLastReply"))
                result.put("isLastReply", stream.getBoolean("isLastReply"));

            if (stream.has("isThread"))
                result.put("isThread", stream.getBoolean("isThread"));


            if (stream.has("replies")) {

                // Replies are reparsed from their text form, and repliesCount is stored before
                // they are handed out.
                JSONArray replies = new JSONArray(stream.getString("replies"));
                result.put("repliesCount", replies.length());

                // replies are handed to the callback one by one; the caller builds the thread
                if (replies.length() > 0) {
                    for (int i3 = 0; i3 < replies.length(); i3++) {
                        // Every reply gets isThread, but isLastReply and the callbacks happen only
                        // when a callback is given. With three replies, the first goes out with
                        // this result, which is marked isThread; the second and third go out with
                        // null, and the third carries isLastReply.
                        replies.getJSONObject(i3).put("isThread", true);
                        if (pinnedReplyCallback != null) {
                            if (i3 == replies.length() - 1)
                                replies.getJSONObject(i3).put("isLastReply", true);

                            if (i3 == 0) {
                                result.put("isThread", true);
                                pinnedReplyCallback.onReplyParsed(replies.getJSONObject(i3), result);
                            } else {
                                pinnedReplyCallback.onReplyParsed(replies.getJSONObject(i3), null);
                            }
                        }
                    }
                    // Any non-empty reply list makes the call return null, even without a
                    // callback, and this return skips the field resets at the end.
                    return null;
                }

            }


        } catch (Exception e3) {
            // Any uncaught failure is logged and turns into a null result.
            ExceptionLogger.logThrowable(e3);
            return null;
        }

        // Clears the per-call mention maps so the next conversion, nested ones included, starts
        // without them. reasonMap and profileReason are instead reset at the start of the reason
        // pass.
        botLinkUrlMap = null;
        mentionedUsersMap = null;
        mentionedGroupsMap = null;
        mentionedTagsMap = null;
        mentionedLinkMap = null;
        mentionedOrgUserMap = null;
        shareMentionedUserMap = null;
        embedImgList = null;
        shareMentionedGroupsMap = null;

        return result;
    }

    /**
     * Flattens a stream's task into string fields. The task value is reparsed from its text form;
     * missing fields become empty strings, isCompleted and canEdit default to "false", and the
     * nested partition, section and creator default to empty objects. Only id is read without a
     * presence check. If reading it or parsing fails, the error is logged and an empty object is
     * returned, since taskId is the first key written.
     */
    public JSONObject buildTaskJson(JSONObject stream) {
        JSONObject taskObject = new JSONObject();
        try {
            JSONObject task = new JSONObject(stream.getString("task"));
            String title = task.has("title") ? task.getString("title") : "";
            String priority = task.has("priority") ? task.getString("priority") : "";
            String percentage = task.has("percentage") ? task.getString("percentage") : "";
            String endDateLong = task.has("endDateLong") ? task.getString("endDateLong") : "";
            String endDate = task.has("endDate") ? task.getString("endDate") : "";
            String startDate = task.has("startDate") ? task.getString("startDate") : "";
            String streamId = task.has("streamId") ? task.getString("streamId") : "";
            JSONObject userDetails = task.has("userDetails") ? task.getJSONObject("userDetails") : new JSONObject("{}");
            String taskCreatorName = userDetails.has("name") ? userDetails.getString("name") : "";
            // The creator id comes from id alone, with no zuid fallback.
            String taskCreatorId = userDetails.has("id") ? userDetails.getString("id") : "";
            String assigneesCount = task.has("assigneesCount") ? task.getString("assigneesCount") : "";
            // getString coerces boolean values to "true" or "false" strings.
            String isCompleted = task.has("isCompleted") ? task.getString("isCompleted") : "false";
            String canEdit = task.has("canEdit") ? task.getString("canEdit") : "false";


            JSONObject jsonObjectPartition = task.has("partition") ? task.getJSONObject("partition") : new JSONObject("{}");
            JSONObject jsonObjectSection = task.has("section") ? task.getJSONObject("section") : new JSONObject("{}");
            String sectionName = jsonObjectSection.has("name") ? jsonObjectSection.getString("name") : "";
            String sectionId = jsonObjectSection.has("id") ? jsonObjectSection.getString("id") : "";
            String partitionName = jsonObjectPartition.has("name") ? jsonObjectPartition.getString("name") : "";
            String partitionId = jsonObjectPartition.has("id") ? jsonObjectPartition.getString("id") : "";

            taskObject.put("taskId", task.getString("id"));
            taskObject.put("partitionName", partitionName);
            taskObject.put("partitionId", partitionId);
            taskObject.put("sectionName", sectionName);
            taskObject.put("sectionId", sectionId);
            taskObject.put("title", title);
            taskObject.put("priority", priority);
            taskObject.put("percentage", percentage);
            taskObject.put("endDateLong", endDateLong);
            taskObject.put("startDate", startDate);
            taskObject.put("endDate", endDate);
            taskObject.put("streamId", streamId);
            taskObject.put("taskCreatorName", taskCreatorName);
            taskObject.put("taskCreatorId", taskCreatorId);
            taskObject.put("assigneesCount", assigneesCount);
            taskObject.put("isCompleted", isCompleted);
            taskObject.put("canEdit", canEdit);

            // taskAssignees is kept as text even when it is an array.
            String taskAssignees = task.has("taskAssignees") ? task.getString("taskAssignees") : "";
            taskObject.put("taskAssignees", taskAssignees);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return taskObject;
    }


}
