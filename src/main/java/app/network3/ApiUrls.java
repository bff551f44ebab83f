/*
 * Builds the request URLs for a server API as plain strings, with one method per endpoint on a
 * single shared object. Except for userThumbnailUrl and notificationUrl, each builder starts from
 * PortalUrls.nativeApiUrl, appends an endpoint path and, in all but allScopesUrl, a '?'. The query
 * is then filled in one of two ways: either the whole Bundle goes through toQueryString, or chosen
 * keys are read one by one and each key that is absent or blank by StringUtils.isBlank is dropped.
 * Values are joined as raw text with no URL encoding, so any value that needs escaping must be
 * escaped before it goes into the Bundle. The only fields are the final references to that one
 * object, so each result depends only on the arguments and on the PortalUrls and AppController
 * values read during the call.
 */
package app.network3;

import app.util.StringUtils;

import android.os.Bundle;

import com.zoho.zohopulse.volley.AppController;

import app.config.PortalUrls;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.text.StringsKt;

/**
 * Declared final and holding no per-call state, so the one shared object can be used from any
 * caller. Each method is a pure string builder that does no I/O and sends no request.
 */
public final class ApiUrls {

    /**
     * The single object created when the class initialises. The private constructor below makes it
     * the only one, and INSTANCE and Companion point at it as well.
     */
    public static final ApiUrls instance = new ApiUrls();
    /** The same object under the names Kotlin-style callers use (ApiUrls.INSTANCE / ApiUrls.Companion). */
    public static final ApiUrls INSTANCE = instance;
    public static final ApiUrls Companion = instance;

    /**
     * Private, so no code outside the class can make a second object. All access goes through
     * instance, INSTANCE or Companion.
     */
    private ApiUrls() {
    }

    /**
     * Reads only scopeID and fileId and ignores every other key. With scopeID "s1" and fileId "f9"
     * the result is nativeApiUrl + "deleteCommentFile?scopeID=s1&fileId=f9". A blank fileId drops
     * the whole "&fileId=" pair rather than sending an empty value.
     */
    public final String deleteCommentFileUrl(Bundle deleteComment) {
        Intrinsics.checkNotNullParameter(deleteComment, "deleteComment");
        // scopeID is written with no leading '&' and fileId with one, so the output assumes
        // scopeID comes first. If scopeID is blank and fileId is set, the query starts
        // "?&fileId=".
        return PortalUrls.nativeApiUrl + "deleteCommentFile?" + (deleteComment.containsKey("scopeID") && !StringUtils.isBlank(deleteComment.getString("scopeID")) ? "scopeID=" + deleteComment.getString("scopeID") : "") + (deleteComment.containsKey("fileId") && !StringUtils.isBlank(deleteComment.getString("fileId")) ? "&fileId=" + deleteComment.getString("fileId") : "");
    }

    /**
     * Passes every Bundle entry through toQueryString, so the caller decides the full parameter
     * set. An empty Bundle leaves the URL ending in "boardTasksCount?".
     */
    public final String boardTasksCountUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "boardTasksCount?";
        return str + toQueryString(params);
    }

    /**
     * Builds the recent-streams feed URL. Three fixed pairs come first (showUserDetails=true,
     * commentLimit=1, streamLimit=20), so each optional filter after them is its own "&name=value"
     * fragment. The order is scopeID, streamType, sortingType, version, partitionId, modifiedTime,
     * then at most one paging pair.
     */
    public final String recentStreamsUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        String baseUrl = PortalUrls.nativeApiUrl;
        // Here scopeID carries a leading '&' because it follows the fixed pairs. In the
        // single-action builders it comes first and has none.
        String scopeIdParam = streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "&scopeID=" + streamBundle.getString("scopeID") : "";
        String streamTypeParam = streamBundle.containsKey("streamType") && !StringUtils.isBlank(streamBundle.getString("streamType")) ? "&streamType=" + streamBundle.getString("streamType") : "";
        String sortingTypeParam = streamBundle.containsKey("sortingType") && !StringUtils.isBlank(streamBundle.getString("sortingType")) ? "&sortingType=" + streamBundle.getString("sortingType") : "";
        // version has no blankness test: whenever the key exists, "&version=" is appended with the
        // value that getString returns.
        String versionParam = streamBundle.containsKey("version") ? "&version=" + streamBundle.getString("version") : "";
        String partitionIdParam = streamBundle.containsKey("partitionId") && !StringUtils.isBlank(streamBundle.getString("partitionId")) ? "&partitionId=" + streamBundle.getString("partitionId") : "";
        String modifiedTimeParam = streamBundle.containsKey("modifiedTime") && !StringUtils.isBlank(streamBundle.getString("modifiedTime")) ? "&modifiedTime=" + streamBundle.getString("modifiedTime") : "";
        // At most one paging pair is sent. A pageIndex other than 0 or -1 wins, so pageIndex=3
        // gives "&pageIndex=3" even if startIndex is also set. startIndex is looked at only when
        // pageIndex is missing, 0 or -1, and it is sent unless it is missing or 0, so
        // startIndex=40 gives "&startIndex=40". Bundle.getInt returns 0 for a missing key, so a
        // missing key and an explicit 0 end the same way.
        return baseUrl + "v1/recentStreams?showUserDetails=true&commentLimit=1&streamLimit=20" + scopeIdParam + streamTypeParam + sortingTypeParam + versionParam + partitionIdParam + modifiedTimeParam + ((!streamBundle.containsKey("pageIndex") || streamBundle.getInt("pageIndex") == 0 || streamBundle.getInt("pageIndex") == -1) ? (!streamBundle.containsKey("startIndex") || streamBundle.getInt("startIndex") == 0) ? "" : "&startIndex=" + streamBundle.getInt("startIndex") : "&pageIndex=" + streamBundle.getInt("pageIndex"));
    }

    /**
     * Appends scopeId as given. Only a null value is rejected, at entry by checkNotNullParameter,
     * so an empty string still yields "orgMembers?scopeID=" with nothing after it.
     */
    public final String orgMembersUrl(String scopeId) {
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        return PortalUrls.nativeApiUrl + "orgMembers?scopeID=" + scopeId;
    }

    /**
     * Reads scopeID, streamId and optionId, in that order. For example "s1", "42" and "7" give
     * "votedMembers?scopeID=s1&streamId=42&optionId=7". Any other key in the Bundle is not sent.
     */
    public final String votedMembersUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "votedMembers?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "") + (streamBundle.containsKey("optionId") && !StringUtils.isBlank(streamBundle.getString("optionId")) ? "&optionId=" + streamBundle.getString("optionId") : "");
    }

    /**
     * The query is exactly toQueryString(params), so the Bundle keys must already be the parameter
     * names the endpoint expects. Nothing is added or renamed.
     */
    public final String deleteCommentMemberUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteCommentMember?";
        return str + toQueryString(params);
    }

    /**
     * Same shape as recentStreamsUrl, but the only fixed pair is streamLimit=20 and there are no
     * streamType or sortingType filters. After that come scopeID, version, partitionId and
     * modifiedTime, then the shared paging rule.
     */
    public final String bookmarkedStreamsUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        String baseUrl = PortalUrls.nativeApiUrl;
        String scopeIdParam = streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "&scopeID=" + streamBundle.getString("scopeID") : "";
        String versionParam = streamBundle.containsKey("version") ? "&version=" + streamBundle.getString("version") : "";
        String partitionIdParam = streamBundle.containsKey("partitionId") && !StringUtils.isBlank(streamBundle.getString("partitionId")) ? "&partitionId=" + streamBundle.getString("partitionId") : "";
        String modifiedTimeParam = streamBundle.containsKey("modifiedTime") && !StringUtils.isBlank(streamBundle.getString("modifiedTime")) ? "&modifiedTime=" + streamBundle.getString("modifiedTime") : "";
        // pageIndex=-1 is handled like 0, so passing -1 falls through to startIndex. With
        // pageIndex=-1 and startIndex=20 the URL ends "&startIndex=20".
        return baseUrl + "v1/bookmarkedStreams?streamLimit=20" + scopeIdParam + versionParam + partitionIdParam + modifiedTimeParam + ((!streamBundle.containsKey("pageIndex") || streamBundle.getInt("pageIndex") == 0 || streamBundle.getInt("pageIndex") == -1) ? (!streamBundle.containsKey("startIndex") || streamBundle.getInt("startIndex") == 0) ? "" : "&startIndex=" + streamBundle.getInt("startIndex") : "&pageIndex=" + streamBundle.getInt("pageIndex"));
    }

    /**
     * Forwards every entry to the removeTaskFollower endpoint unchanged. The order of pairs
     * follows the Bundle's keySet iteration.
     */
    public final String removeTaskFollowerUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "removeTaskFollower?";
        return str + toQueryString(params);
    }

    /**
     * The Bundle may hold values of any type. toQueryString renders each one through string
     * concatenation, so an Integer 5 becomes "5" and a Boolean true becomes "true".
     */
    public final String pollImageUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "pollImage?";
        return str + toQueryString(params);
    }

    /**
     * Targets the same deleteCustomFieldRecord path as deleteCustomFieldRecordEntryUrl. Given
     * equal Bundles, the two methods return identical strings.
     */
    public final String deleteCustomFieldRecordUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteCustomFieldRecord?";
        return str + toQueryString(params);
    }

    /**
     * A pass-through builder. Whatever identifies the event and its new type must already be a
     * Bundle entry, because no key is added here.
     */
    public final String changeEventTypeUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "changeEventType?";
        return str + toQueryString(params);
    }

    public final String removeTaskTagUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "removeTaskTag?";
        return str + toQueryString(params);
    }

    /**
     * Only scopeID and surveyId are read. With scopeID "s1" and surveyId "9" the result is
     * "publishSurvey?scopeID=s1&surveyId=9". A blank surveyId leaves just the scopeID pair.
     */
    public final String publishSurveyUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "publishSurvey?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("surveyId") && !StringUtils.isBlank(bundleParam.getString("surveyId")) ? "&surveyId=" + bundleParam.getString("surveyId") : "");
    }

    /**
     * Every key goes through toQueryString, including keys the endpoint may not use. Nothing here
     * filters blanks, so an empty-string value is sent as "key=".
     */
    public final String deleteFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteFile?";
        return str + toQueryString(params);
    }

    public final String completeTaskUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "completeTask?";
        return str + toQueryString(params);
    }

    /**
     * Uses the endpoint path exactly as written in the literal, and the query is the full
     * toQueryString output.
     */
    public final String removeUserFromPartitionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "removeuserfromPartition?";
        return str + toQueryString(params);
    }

    public final String quickLinkImageUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "quickLinkImage?";
        return str + toQueryString(params);
    }

    /**
     * Reads only scopeID and notificationId. A blank notificationId drops that pair entirely,
     * leaving "deleteNotification?scopeID=..." alone.
     */
    public final String deleteNotificationUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "deleteNotification?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("notificationId") && !StringUtils.isBlank(streamBundle.getString("notificationId")) ? "&notificationId=" + streamBundle.getString("notificationId") : "");
    }

    /**
     * apiName is placed verbatim between nativeApiUrl and '?', so it may carry any path text,
     * including a prefix such as "v1/". A null apiName is rejected at entry. For the same
     * arguments the result matches apiTypeUrl, listTypeUrl, listTypeAltUrl and actionUrl.
     */
    public final String namedApiUrl(String apiName, Bundle params) {
        Intrinsics.checkNotNullParameter(apiName, "apiName");
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + apiName + "?";
        return str + toQueryString(params);
    }

    public final String reopenTaskUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "reopenTask?";
        return str + toQueryString(params);
    }

    /**
     * A pass-through builder. Paging or scope keys must be in the Bundle under the names the
     * endpoint uses, because none are added here.
     */
    public final String readLaterPostsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "readLaterPosts?";
        return str + toQueryString(params);
    }

    /**
     * Reads only scopeID and streamId. With "s1" and "55" it gives
     * "deleteStream?scopeID=s1&streamId=55", and any other key is ignored.
     */
    public final String deleteStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "deleteStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String customAppsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "customApps?";
        return str + toQueryString(params);
    }

    /**
     * Forwards the whole Bundle. An empty Bundle yields a URL ending in "resetNotificationCount?".
     */
    public final String resetNotificationCountUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "resetNotificationCount?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID, partitionId, pageIndex and filterType in that order. pageIndex is sent
     * whenever the key exists, including 0 and -1, unlike the stream-feed builders, which suppress
     * those values. For example scopeID "s1" and pageIndex 0 give
     * "recentFiles?scopeID=s1&pageIndex=0".
     */
    public final String recentFilesUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "recentFiles?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("partitionId") && !StringUtils.isBlank(bundleParam.getString("partitionId")) ? "&partitionId=" + bundleParam.getString("partitionId") : "") + (bundleParam.containsKey("pageIndex") ? "&pageIndex=" + bundleParam.getInt("pageIndex") : "") + (bundleParam.containsKey("filterType") && !StringUtils.isBlank(bundleParam.getString("filterType")) ? "&filterType=" + bundleParam.getString("filterType") : "");
    }

    /**
     * Same shape as deleteCommentFileUrl but aimed at deleteStreamFile. Only scopeID and fileId
     * are read, and a blank value drops its pair.
     */
    public final String deleteStreamFileUrl(Bundle deleteStream) {
        Intrinsics.checkNotNullParameter(deleteStream, "deleteStream");
        return PortalUrls.nativeApiUrl + "deleteStreamFile?" + (deleteStream.containsKey("scopeID") && !StringUtils.isBlank(deleteStream.getString("scopeID")) ? "scopeID=" + deleteStream.getString("scopeID") : "") + (deleteStream.containsKey("fileId") && !StringUtils.isBlank(deleteStream.getString("fileId")) ? "&fileId=" + deleteStream.getString("fileId") : "");
    }

    public final String deleteBoardSectionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteBoardSection?";
        return str + toQueryString(params);
    }

    /**
     * Every Bundle entry is forwarded, so the RSVP choice and the event id travel under whatever
     * keys the caller stored.
     */
    public final String rsvpEventUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "rsvpEvent?";
        return str + toQueryString(params);
    }

    public final String remindMustReadUsersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "remindMustReadUsers?";
        return str + toQueryString(params);
    }

    /**
     * Mirrors publishSurveyUrl, reading only scopeID and surveyId, but targets deleteSurvey.
     */
    public final String deleteSurveyUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "deleteSurvey?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("surveyId") && !StringUtils.isBlank(bundleParam.getString("surveyId")) ? "&surveyId=" + bundleParam.getString("surveyId") : "");
    }

    /**
     * Same path string as deleteCustomFieldRecordUrl, and the same toQueryString pass-through.
     */
    public final String deleteCustomFieldRecordEntryUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteCustomFieldRecord?";
        return str + toQueryString(params);
    }

    /**
     * The count request takes its filters from the Bundle, and none are required here.
     */
    public final String scheduledEntitiesCountUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "scheduledEntitiesCount?";
        return str + toQueryString(params);
    }

    public final String renameFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "renameFile?";
        return str + toQueryString(params);
    }

    /**
     * Reads only scopeID and commentId. It pairs with approveCommentUrl, which uses the same two
     * keys against approveComment.
     */
    public final String deleteUnapprovedCommentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return PortalUrls.nativeApiUrl + "deleteUnapprovedComment?" + (params.containsKey("scopeID") && !StringUtils.isBlank(params.getString("scopeID")) ? "scopeID=" + params.getString("scopeID") : "") + (params.containsKey("commentId") && !StringUtils.isBlank(params.getString("commentId")) ? "&commentId=" + params.getString("commentId") : "");
    }

    public final String deleteEventInviteesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteEventInvitees?";
        return str + toQueryString(params);
    }

    /**
     * The search text travels as an ordinary Bundle entry. It is not escaped, so it must be
     * escaped before it is stored if it can hold '&', '=' or spaces.
     */
    public final String searchTownhallTagsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "searchTownhallTags?";
        return str + toQueryString(params);
    }

    public final String scheduledPostsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "scheduledPosts?";
        return str + toQueryString(params);
    }

    /**
     * Reads only scopeID and streamId. It pairs with approveStreamUrl, which builds the same query
     * for approveStream.
     */
    public final String deleteUnapprovedStreamUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return PortalUrls.nativeApiUrl + "deleteUnapprovedStream?" + (params.containsKey("scopeID") && !StringUtils.isBlank(params.getString("scopeID")) ? "scopeID=" + params.getString("scopeID") : "") + (params.containsKey("streamId") && !StringUtils.isBlank(params.getString("streamId")) ? "&streamId=" + params.getString("streamId") : "");
    }

    public final String deleteEventReminderUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteEventReminder?";
        return str + toQueryString(params);
    }

    /**
     * A pass-through builder. Which section and board are meant depends entirely on the Bundle
     * entries.
     */
    public final String sectionTasksUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "sectionTasks?";
        return str + toQueryString(params);
    }

    public final String searchArticlesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "searchArticles?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and streamId. enableAnonymousCommentsUrl builds the matching URL with the same
     * keys.
     */
    public final String disableAnonymousCommentsUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "disableAnonymousComments?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String deleteEventRepetitionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteEventRepetition?";
        return str + toQueryString(params);
    }

    /**
     * Reads up to ten keys in a fixed order: scopeID, version, streamId, streamType, streamUrl,
     * url, includeUnapproved, needAllComments, isThread, isRecent. version is read with getInt, so
     * it prints as a number. includeUnapproved and needAllComments are sent whenever the key
     * exists, false included. isThread and isRecent are sent only when true, so isThread=false
     * adds nothing and isThread=true adds "&isThread=true".
     */
    public final String singleStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "v1/singleStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("version") ? "&version=" + streamBundle.getInt("version") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "") + (streamBundle.containsKey("streamType") && !StringUtils.isBlank(streamBundle.getString("streamType")) ? "&streamType=" + streamBundle.getString("streamType") : "") + (streamBundle.containsKey("streamUrl") && !StringUtils.isBlank(streamBundle.getString("streamUrl")) ? "&streamUrl=" + streamBundle.getString("streamUrl") : "") + (streamBundle.containsKey("url") && !StringUtils.isBlank(streamBundle.getString("url")) ? "&url=" + streamBundle.getString("url") : "") + (streamBundle.containsKey("includeUnapproved") ? "&includeUnapproved=" + streamBundle.getBoolean("includeUnapproved") : "") + (streamBundle.containsKey("needAllComments") ? "&needAllComments=" + streamBundle.getBoolean("needAllComments") : "") + ((!streamBundle.containsKey("isThread") || !streamBundle.getBoolean("isThread")) ? "" : "&isThread=" + streamBundle.getBoolean("isThread")) + ((!streamBundle.containsKey("isRecent") || !streamBundle.getBoolean("isRecent")) ? "" : "&isRecent=" + streamBundle.getBoolean("isRecent"));
    }

    /**
     * Builds the query inline with the same loop that toQueryString uses instead of calling it.
     * The counter i decides only whether a '&' goes before a pair, so the first pair follows '?'
     * directly and an empty Bundle leaves the URL ending in "searchBlogs?".
     */
    public final String searchBlogsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Iterator<String> it = params.keySet().iterator();
        String str = PortalUrls.nativeApiUrl + "searchBlogs?";
        int i = 0;
        while (it.hasNext()) {
            String key = it.next();
            // For a Bundle holding q="news" and limit=10, this produces "q=news&limit=10" or
            // "limit=10&q=news", depending on the order keySet returns.
            str = str + (i > 0 ? "&" : "") + key + "=" + params.get(key);
            i++;
        }
        return str;
    }

    /**
     * Reads only scopeID and streamId, so the poll is named by its stream. enablePollUrl builds
     * the matching URL.
     */
    public final String disablePollUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "disablePoll?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    /**
     * The event is named by streamId, not by a separate event key. Any other key in
     * deleteEventParams is ignored.
     */
    public final String deleteEventUrl(Bundle deleteEventParams) {
        Intrinsics.checkNotNullParameter(deleteEventParams, "deleteEventParams");
        return PortalUrls.nativeApiUrl + "deleteEvent?" + (deleteEventParams.containsKey("scopeID") && !StringUtils.isBlank(deleteEventParams.getString("scopeID")) ? "scopeID=" + deleteEventParams.getString("scopeID") : "") + (deleteEventParams.containsKey("streamId") && !StringUtils.isBlank(deleteEventParams.getString("streamId")) ? "&streamId=" + deleteEventParams.getString("streamId") : "");
    }

    /**
     * Follows the stream-feed pattern: streamLimit=20 fixed, then scopeID, version, partitionId,
     * modifiedTime and tagName, then the shared paging rule.
     */
    public final String tagStreamsUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        String baseUrl = PortalUrls.nativeApiUrl;
        String scopeIdParam = streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "&scopeID=" + streamBundle.getString("scopeID") : "";
        String versionParam = streamBundle.containsKey("version") ? "&version=" + streamBundle.getString("version") : "";
        String partitionIdParam = streamBundle.containsKey("partitionId") && !StringUtils.isBlank(streamBundle.getString("partitionId")) ? "&partitionId=" + streamBundle.getString("partitionId") : "";
        String modifiedTimeParam = streamBundle.containsKey("modifiedTime") && !StringUtils.isBlank(streamBundle.getString("modifiedTime")) ? "&modifiedTime=" + streamBundle.getString("modifiedTime") : "";
        // A blank tagName is dropped, so the result is the same as when the Bundle has no tagName
        // key at all.
        String tagNameParam = streamBundle.containsKey("tagName") && !StringUtils.isBlank(streamBundle.getString("tagName")) ? "&tagName=" + streamBundle.getString("tagName") : "";
        return baseUrl + "v1/tagStreams?streamLimit=20" + scopeIdParam + versionParam + partitionIdParam + modifiedTimeParam + tagNameParam + ((!streamBundle.containsKey("pageIndex") || streamBundle.getInt("pageIndex") == 0 || streamBundle.getInt("pageIndex") == -1) ? (!streamBundle.containsKey("startIndex") || streamBundle.getInt("startIndex") == 0) ? "" : "&startIndex=" + streamBundle.getInt("startIndex") : "&pageIndex=" + streamBundle.getInt("pageIndex"));
    }

    /**
     * limit and query are read as strings, and version and pageIndex as ints. version and
     * pageIndex are sent whenever the key exists, so pageIndex=0 appears as "&pageIndex=0". For
     * example scopeID "s1", query "report" and pageIndex 2 give
     * "searchFiles?scopeID=s1&query=report&pageIndex=2". sortBy comes last and is dropped when
     * blank.
     */
    public final String searchFilesUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "searchFiles?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("limit") && !StringUtils.isBlank(bundleParam.getString("limit")) ? "&limit=" + bundleParam.getString("limit") : "") + (bundleParam.containsKey("query") && !StringUtils.isBlank(bundleParam.getString("query")) ? "&query=" + bundleParam.getString("query") : "") + (bundleParam.containsKey("version") ? "&version=" + bundleParam.getInt("version") : "") + (bundleParam.containsKey("pageIndex") ? "&pageIndex=" + bundleParam.getInt("pageIndex") : "") + (bundleParam.containsKey("sortBy") && !StringUtils.isBlank(bundleParam.getString("sortBy")) ? "&sortBy=" + bundleParam.getString("sortBy") : "");
    }

    /**
     * Reads scopeID and streamId only. enableStreamNotificationUrl takes the same keys.
     */
    public final String disableStreamNotificationUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "disableStreamNotification?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String deleteFileCommentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteFileComment?";
        return str + toQueryString(params);
    }

    /**
     * Same body as namedApiUrl. apiType is checked for null at entry and then inserted as the
     * path.
     */
    public final String apiTypeUrl(String apiType, Bundle params) {
        Intrinsics.checkNotNullParameter(apiType, "apiType");
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + apiType + "?";
        return str + toQueryString(params);
    }

    public final String searchManualsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "searchManuals?";
        return str + toQueryString(params);
    }

    public final String downloadCustomFieldFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "downloadCustomFieldFile?";
        return str + toQueryString(params);
    }

    /**
     * Forwards the whole Bundle, so the board id and the member ids must be entries whose rendered
     * text the endpoint accepts.
     */
    public final String deleteMemberFromBoardUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteMemberFromBoard?";
        return str + toQueryString(params);
    }

    public final String tourPageUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "tourPage?";
        return str + toQueryString(params);
    }

    /**
     * The path carries a "v1/" prefix ahead of the endpoint name, and the query is the full
     * Bundle.
     */
    public final String searchStreamsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "v1/searchStreams?";
        return str + toQueryString(params);
    }

    /**
     * A pass-through builder. Unlike viewFileUrl and previewFileUrl, it gives scopeID no special
     * place and leaves it wherever keySet order puts it.
     */
    public final String downloadFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "downloadFile?";
        return str + toQueryString(params);
    }

    public final String deleteMemberFromChannelUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteMemberFromChannel?";
        return str + toQueryString(params);
    }

    /**
     * Identical in body to listTypeAltUrl. The list endpoint name comes from listType and is
     * placed before '?' unchanged.
     */
    public final String listTypeUrl(String listType, Bundle params) {
        Intrinsics.checkNotNullParameter(listType, "listType");
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + listType + "?";
        return str + toQueryString(params);
    }

    /**
     * A second copy of the inline loop from searchBlogsUrl. The pairs are joined with '&', and the
     * first pair directly follows '?'.
     */
    public final String searchTasksUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Iterator<String> it = params.keySet().iterator();
        String str = PortalUrls.nativeApiUrl + "searchTasks?";
        int i = 0;
        while (it.hasNext()) {
            String key = it.next();
            // Bundle.get returns the stored object of any type, and the concatenation calls its
            // string form, so a stored Long 12 becomes "12".
            str = str + (i > 0 ? "&" : "") + key + "=" + params.get(key);
            i++;
        }
        return str;
    }

    /**
     * Reads scopeID and streamId, the same keys as disableAnonymousCommentsUrl.
     */
    public final String enableAnonymousCommentsUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "enableAnonymousComments?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String deleteModeratorFromGroupUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteModeratorFromGroup?";
        return str + toQueryString(params);
    }

    /**
     * Forwards every entry. favouriteCustomAppUrl uses the same pass-through for the opposite
     * action.
     */
    public final String unFavouriteCustomAppUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "unFavouriteCustomApp?";
        return str + toQueryString(params);
    }

    /**
     * subject and content go into the query string as given, not into a request body. A blank
     * subject or content drops that pair, so sendFeedback?scopeID=s1&content=hi is possible with
     * no subject.
     */
    public final String sendFeedbackUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "sendFeedback?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("subject") && !StringUtils.isBlank(streamBundle.getString("subject")) ? "&subject=" + streamBundle.getString("subject") : "") + (streamBundle.containsKey("content") && !StringUtils.isBlank(streamBundle.getString("content")) ? "&content=" + streamBundle.getString("content") : "");
    }

    /**
     * Reads scopeID and streamId only, matching disablePollUrl.
     */
    public final String enablePollUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "enablePoll?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    /**
     * Reads scopeID and streamId only, matching disableStreamNotificationUrl.
     */
    public final String enableStreamNotificationUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "enableStreamNotification?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String deletePartitionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deletePartition?";
        return str + toQueryString(params);
    }

    /**
     * A pass-through builder. likeStreamUrl forwards the Bundle the same way to likeStream.
     */
    public final String unlikeStreamUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "unlikeStream?";
        return str + toQueryString(params);
    }

    /**
     * Any reminder time or id is carried as a Bundle entry, rendered through its string form.
     */
    public final String setPostReminderUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "setPostReminder?";
        return str + toQueryString(params);
    }

    public final String deleteStreamMembersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteStreamMembers?";
        return str + toQueryString(params);
    }

    /**
     * Forwards every entry. followBoardUrl is the counterpart with the same pass-through.
     */
    public final String unfollowBoardUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "unfollowBoard?";
        return str + toQueryString(params);
    }

    /**
     * Which stream is shared, and where, depends wholly on the Bundle keys.
     */
    public final String shareStreamUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "shareStream?";
        return str + toQueryString(params);
    }

    public final String eventInviteesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "eventInvitees?";
        return str + toQueryString(params);
    }

    public final String deleteTaskAttachmentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteTaskAttachment?";
        return str + toQueryString(params);
    }

    /**
     * followPartitionUrl is the counterpart and forwards the Bundle in the same way.
     */
    public final String unfollowPartitionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "unfollowPartition?";
        return str + toQueryString(params);
    }

    public final String streamLikedMembersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "streamLikedMembers?";
        return str + toQueryString(params);
    }

    /**
     * The endpoint path is "getArticleExportFile", while the method name leaves out the "get". The
     * query is the full Bundle.
     */
    public final String articleExportFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "getArticleExportFile?";
        return str + toQueryString(params);
    }

    public final String deleteTaskUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "deleteTask?";
        return str + toQueryString(params);
    }

    /**
     * A pass-through builder. followTaskUrl is the counterpart.
     */
    public final String unfollowTaskUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "unfollowTask?";
        return str + toQueryString(params);
    }

    public final String streamMembersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "streamMembers?";
        return str + toQueryString(params);
    }

    /**
     * A pass-through builder. unfavoriteFileUrl is the counterpart.
     */
    public final String favoriteFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "favoriteFile?";
        return str + toQueryString(params);
    }

    public final String editTownhallUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "editTownhall?";
        return str + toQueryString(params);
    }

    public final String upcomingEventsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "upcomingEvents?";
        return str + toQueryString(params);
    }

    public final String streamReadUsersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "streamReadUsers?";
        return str + toQueryString(params);
    }

    /**
     * Same key order and rules as recentFilesUrl (scopeID, partitionId, pageIndex, filterType) but
     * against favoriteFiles. pageIndex is sent whenever it is present, including 0.
     */
    public final String favoriteFilesUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "favoriteFiles?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("partitionId") && !StringUtils.isBlank(bundleParam.getString("partitionId")) ? "&partitionId=" + bundleParam.getString("partitionId") : "") + (bundleParam.containsKey("pageIndex") ? "&pageIndex=" + bundleParam.getInt("pageIndex") : "") + (bundleParam.containsKey("filterType") && !StringUtils.isBlank(bundleParam.getString("filterType")) ? "&filterType=" + bundleParam.getString("filterType") : "");
    }

    /**
     * The path written is "getEventICS", and the query is the full Bundle.
     */
    public final String eventICSUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "getEventICS?";
        return str + toQueryString(params);
    }

    public final String updateBoardSectionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateBoardSection?";
        return str + toQueryString(params);
    }

    /**
     * Reads three optional keys in a fixed order. For example scopeID "s1", partitionId "-1" and
     * filter "open" give "surveys?scopeID=s1&filter=open".
     */
    public final String surveysUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        // partitionId is left out when it is blank, and also when StringsKt.equals(partitionId, "-1", ...)
        // returns true. filter is dropped when blank.
        return PortalUrls.nativeApiUrl + "surveys?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("partitionId") && !StringUtils.isBlank(bundleParam.getString("partitionId")) && !StringsKt.equals(bundleParam.getString("partitionId"), "-1", false) ? "&partitionId=" + bundleParam.getString("partitionId") : "") + (bundleParam.containsKey("filter") && !StringUtils.isBlank(bundleParam.getString("filter")) ? "&filter=" + bundleParam.getString("filter") : "");
    }

    /**
     * pageIndex is left out only when it equals -1, so 0 is sent here, unlike the stream-feed
     * builders. For example scopeID "s1" and pageIndex -1 give just "featuredPosts?scopeID=s1".
     */
    public final String featuredPostsUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "featuredPosts?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("pageIndex") && bundleParam.getInt("pageIndex") != -1 ? "&pageIndex=" + bundleParam.getInt("pageIndex") : "");
    }

    public final String eventTypesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "eventTypes?";
        return str + toQueryString(params);
    }

    public final String updateBoardsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateBoards?";
        return str + toQueryString(params);
    }

    public final String unMarkAsMustReadUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "unMarkAsMustRead?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID, partitionId, folderId, fileId and action in that order, dropping each blank
     * one. For example "s1", "", "d2", "f3" and "move" give
     * "fileAction?scopeID=s1&folderId=d2&fileId=f3&action=move".
     */
    public final String fileActionUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "fileAction?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("partitionId") && !StringUtils.isBlank(bundleParam.getString("partitionId")) ? "&partitionId=" + bundleParam.getString("partitionId") : "") + (bundleParam.containsKey("folderId") && !StringUtils.isBlank(bundleParam.getString("folderId")) ? "&folderId=" + bundleParam.getString("folderId") : "") + (bundleParam.containsKey("fileId") && !StringUtils.isBlank(bundleParam.getString("fileId")) ? "&fileId=" + bundleParam.getString("fileId") : "") + (bundleParam.containsKey("action") && !StringUtils.isBlank(bundleParam.getString("action")) ? "&action=" + bundleParam.getString("action") : "");
    }

    /**
     * Forwards every entry. unFavouriteCustomAppUrl is the counterpart.
     */
    public final String favouriteCustomAppUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "favouriteCustomApp?";
        return str + toQueryString(params);
    }

    public final String updateEventRepetitionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateEventRepetition?";
        return str + toQueryString(params);
    }

    /**
     * A pass-through builder. markAsReadLaterUrl is the counterpart.
     */
    public final String unMarkAsReadLaterUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "unMarkAsReadLater?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID, partitionId, folderId, pageIndex and filterType. pageIndex is sent whenever
     * its key exists, even when it is 0, and the three string keys are dropped when blank.
     */
    public final String folderFilesUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "folderFiles?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("partitionId") && !StringUtils.isBlank(bundleParam.getString("partitionId")) ? "&partitionId=" + bundleParam.getString("partitionId") : "") + (bundleParam.containsKey("folderId") && !StringUtils.isBlank(bundleParam.getString("folderId")) ? "&folderId=" + bundleParam.getString("folderId") : "") + (bundleParam.containsKey("pageIndex") ? "&pageIndex=" + bundleParam.getInt("pageIndex") : "") + (bundleParam.containsKey("filterType") && !StringUtils.isBlank(bundleParam.getString("filterType")) ? "&filterType=" + bundleParam.getString("filterType") : "");
    }

    public final String fileCommentsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "fileComments?";
        return str + toQueryString(params);
    }

    public final String updateEventUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateEvent?";
        return str + toQueryString(params);
    }

    /**
     * Keeps only scopeID and commentId, while pinCommentUrl forwards the whole Bundle. Other keys
     * reach pinComment but not unPinComment.
     */
    public final String unPinCommentUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "unPinComment?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("commentId") && !StringUtils.isBlank(streamBundle.getString("commentId")) ? "&commentId=" + streamBundle.getString("commentId") : "");
    }

    /**
     * Same key rules as recentFilesUrl (scopeID, partitionId, pageIndex, filterType), aimed at
     * folders.
     */
    public final String foldersUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "folders?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("partitionId") && !StringUtils.isBlank(bundleParam.getString("partitionId")) ? "&partitionId=" + bundleParam.getString("partitionId") : "") + (bundleParam.containsKey("pageIndex") ? "&pageIndex=" + bundleParam.getInt("pageIndex") : "") + (bundleParam.containsKey("filterType") && !StringUtils.isBlank(bundleParam.getString("filterType")) ? "&filterType=" + bundleParam.getString("filterType") : "");
    }

    public final String followBoardUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "followBoard?";
        return str + toQueryString(params);
    }

    public final String updateMobileNotificationSettingUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateMobileNotificationSetting?";
        return str + toQueryString(params);
    }

    /**
     * Keeps only scopeID and streamId, while pinPostUrl forwards every Bundle entry.
     */
    public final String unPinPostUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "unPinPost?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    /**
     * A pass-through builder. unMarkAsReadLaterUrl is the counterpart.
     */
    public final String markAsReadLaterUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "markAsReadLater?";
        return str + toQueryString(params);
    }

    public final String followManualUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "followManual?";
        return str + toQueryString(params);
    }

    public final String followPartitionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "followPartition?";
        return str + toQueryString(params);
    }

    /**
     * Every change field for the task is sent as a query pair, so large values make a long URL.
     */
    public final String updateTaskUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateTask?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and streamId only. bookmarkStreamUrl takes the same two keys for
     * bookmarkStream.
     */
    public final String unbookmarkStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "unbookmarkStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String acceptInvitationToNetworkUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "acceptInvitationToNetwork?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and streamId. unfollowStreamUrl is the counterpart.
     */
    public final String followStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "followStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String followTaskUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "followTask?";
        return str + toQueryString(params);
    }

    public final String updateTownhallPropertiesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateTownhallProperties?";
        return str + toQueryString(params);
    }

    public final String unfavoriteFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "unfavoriteFile?";
        return str + toQueryString(params);
    }

    public final String accessSurveyUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "accessSurvey?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and userId only. unfollowUserUrl is the counterpart.
     */
    public final String followUserUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "followUser?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("userId") && !StringUtils.isBlank(bundleParam.getString("userId")) ? "&userId=" + bundleParam.getString("userId") : "");
    }

    /**
     * Puts the whole Bundle first and then the fixed "&version=2&needAllComments=true". With an
     * empty Bundle the query reads "singleBlog?&version=2&needAllComments=true".
     */
    public final String singleBlogUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "singleBlog?";
        String url = str + toQueryString(params);
        // The fixed suffix starts with '&' because toQueryString never ends with a separator.
        return url + "&version=2&needAllComments=true";
    }

    /**
     * Returns null instead of a URL when zuid is blank by StringUtils.isBlank, so callers must
     * handle a null result.
     */
    public final String userImageUrl(String zuid) {
        Intrinsics.checkNotNullParameter(zuid, "zuid");
        if (StringUtils.isBlank(zuid)) {
            return null;
        }
        // scopeID is taken from AppController.getInstance().getCurrentUserId(), not from an
        // argument. For example zuid "123" gives "userImage?scopeID=" + current id +
        // "&userId=123".
        return PortalUrls.nativeApiUrl + "userImage?scopeID=" + AppController.getInstance().getCurrentUserId() + "&userId=" + zuid;
    }

    public final String unfollowManualUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "unfollowManual?";
        return str + toQueryString(params);
    }

    public final String addChannelUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addChannel?";
        return str + toQueryString(params);
    }

    public final String gameLevelLogoUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "gameLevelLogo?";
        return str + toQueryString(params);
    }

    /**
     * Same body as listTypeUrl. For equal arguments both return the same string.
     */
    public final String listTypeAltUrl(String listType, Bundle params) {
        Intrinsics.checkNotNullParameter(listType, "listType");
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + listType + "?";
        return str + toQueryString(params);
    }

    /**
     * The base is PortalUrls.contactsUrl rather than nativeApiUrl. Like userImageUrl, it returns
     * null when zuid is blank.
     */
    public final String userThumbnailUrl(String zuid) {
        Intrinsics.checkNotNullParameter(zuid, "zuid");
        if (StringUtils.isBlank(zuid)) {
            return null;
        }
        // fs=thumb and t=user are fixed, and only the ID value changes. "/file/download" carries
        // its own leading slash because it follows contactsUrl directly.
        return PortalUrls.contactsUrl + "/file/download?fs=thumb&t=user&ID=" + zuid;
    }

    /**
     * Reads scopeID and streamId only, matching followStreamUrl.
     */
    public final String unfollowStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "unfollowStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    /**
     * The path carries a "v2/" prefix, and the query is the full Bundle.
     */
    public final String addCommentV2Url(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "v2/addComment?";
        return str + toQueryString(params);
    }

    public final String addBoardSectionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addBoardSection?";
        return str + toQueryString(params);
    }

    public final String groupLogoUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "groupLogo?";
        return str + toQueryString(params);
    }

    public final String userModerationItemsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "userModerationItems?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and userId only, matching followUserUrl.
     */
    public final String unfollowUserUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "unfollowUser?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("userId") && !StringUtils.isBlank(bundleParam.getString("userId")) ? "&userId=" + bundleParam.getString("userId") : "");
    }

    public final String addCommentMemberUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addCommentMember?";
        return str + toQueryString(params);
    }

    public final String addBoardUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addBoard?";
        return str + toQueryString(params);
    }

    public final String groupMembersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "groupMembers?";
        return str + toQueryString(params);
    }

    public final String userNotificationsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "userNotifications?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and streamId. hideStreamUrl builds the same query for hideStream.
     */
    public final String unhideStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "unhideStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String addCommentToBlogUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addCommentToBlog?";
        return str + toQueryString(params);
    }

    public final String addEventInviteesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addEventInvitees?";
        return str + toQueryString(params);
    }

    public final String changeGroupModerationStatusUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "changeGroupModerationStatus?";
        return str + toQueryString(params);
    }

    public final String userScopesBadgeCountUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "userScopesBadgeCount?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and commentId. Unlike likeCommentUrl, it never sends likeType.
     */
    public final String unlikeCommentUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "unlikeComment?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("commentId") && !StringUtils.isBlank(streamBundle.getString("commentId")) ? "&commentId=" + streamBundle.getString("commentId") : "");
    }

    public final String addCustomFieldRecordUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addCustomFieldRecord?";
        return str + toQueryString(params);
    }

    public final String addEventReminderUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addEventReminder?";
        return str + toQueryString(params);
    }

    /**
     * The path written is "getGroupTabs", and the query is the full Bundle.
     */
    public final String groupTabsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "getGroupTabs?";
        return str + toQueryString(params);
    }

    public final String viewCountCommentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "viewCountComment?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and streamId only, matching lockStreamUrl.
     */
    public final String unlockStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "unlockStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    /**
     * The parameter is named streamBundle, but the method is a plain pass-through like the other
     * toQueryString builders.
     */
    public final String addPollUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        String str = PortalUrls.nativeApiUrl + "addPoll?";
        return str + toQueryString(streamBundle);
    }

    public final String addEventRepetitionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addEventRepetition?";
        return str + toQueryString(params);
    }

    public final String infoAboutTownhallUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "infoAboutTownhall?";
        return str + toQueryString(params);
    }

    public final String streamViewUniqueUsersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "streamViewUniqueUsers?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID, streamId and commentId in that order. For example "s1", "55" and "c7" give
     * "updateBestComment?scopeID=s1&streamId=55&commentId=c7".
     */
    public final String updateBestCommentUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "updateBestComment?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "") + (streamBundle.containsKey("commentId") && !StringUtils.isBlank(streamBundle.getString("commentId")) ? "&commentId=" + streamBundle.getString("commentId") : "");
    }

    /**
     * The path carries a "v2/" prefix, and the whole post payload travels as query pairs from the
     * Bundle.
     */
    public final String addStreamV2Url(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "v2/addStream?";
        return str + toQueryString(params);
    }

    public final String addEventUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addEvent?";
        return str + toQueryString(params);
    }

    public final String joinGroupUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "joinGroup?";
        return str + toQueryString(params);
    }

    public final String viewTpImageUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "viewTpImage?";
        return str + toQueryString(params);
    }

    public final String updateChannelUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateChannel?";
        return str + toQueryString(params);
    }

    public final String addTaskAttachmentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addTaskAttachment?";
        return str + toQueryString(params);
    }

    public final String addFileCommentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addFileComment?";
        return str + toQueryString(params);
    }

    public final String leaveGroupUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "leaveGroup?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and streamId only. unhideStreamUrl is the counterpart.
     */
    public final String hideStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "hideStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String updateCommentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateComment?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID, streamId, optionId and isSelected. isSelected is sent whenever its key
     * exists, so false appears as "&isSelected=false" rather than being dropped.
     */
    public final String addVotingUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "addVoting?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "") + (streamBundle.containsKey("optionId") && !StringUtils.isBlank(streamBundle.getString("optionId")) ? "&optionId=" + streamBundle.getString("optionId") : "") + (streamBundle.containsKey("isSelected") ? "&isSelected=" + streamBundle.getBoolean("isSelected") : "");
    }

    public final String addMembersToBoardUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addMembersToBoard?";
        return str + toQueryString(params);
    }

    /**
     * A pass-through builder. unlikeStreamUrl is the counterpart.
     */
    public final String likeStreamUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "likeStream?";
        return str + toQueryString(params);
    }

    public final String ideaCategoriesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "ideaCategories?";
        return str + toQueryString(params);
    }

    /**
     * Forwards the whole Bundle. addCustomFieldRecordUrl and deleteCustomFieldRecordUrl follow the
     * same pattern.
     */
    public final String updateCustomFieldRecordUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateCustomFieldRecord?";
        return str + toQueryString(params);
    }

    public final String anonymousPostsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "anonymousPosts?";
        return str + toQueryString(params);
    }

    public final String addMembersToChannelUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addMembersToChannel?";
        return str + toQueryString(params);
    }

    public final String markAllNotificationsAsReadUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "markAllNotificationsAsRead?";
        return str + toQueryString(params);
    }

    /**
     * The shared helper behind most builders. It joins every Bundle entry as key=value, with '&'
     * between pairs and nothing before the first, so callers add the '?' themselves. The order
     * follows params.keySet() iteration. Neither keys nor values are URL-encoded.
     */
    public final String toQueryString(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Starts empty, so an empty Bundle returns "" and the caller's URL ends at '?'.
        String str = "";
        int i = 0;
        for (String key : params.keySet()) {
            // i counts the pairs already written, so only the first pair skips the '&'. For
            // example {a=1, b=x} gives "a=1&b=x". A key stored with a null value is written as
            // "key=null", because string concatenation renders null that way.
            str = str + (i > 0 ? "&" : "") + key + "=" + params.get(key);
            i++;
        }
        return str;
    }

    public final String updateIdeaStatusUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateIdeaStatus?";
        return str + toQueryString(params);
    }

    /**
     * Same appGroups path as appGroupsUrl, but keeps only scopeID and appTypeString and drops
     * either one when it is blank.
     */
    public final String appGroupsFilteredUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "appGroups?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("appTypeString") && !StringUtils.isBlank(bundleParam.getString("appTypeString")) ? "&appTypeString=" + bundleParam.getString("appTypeString") : "");
    }

    public final String addModeratorToGroupUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addModeratorToGroup?";
        return str + toQueryString(params);
    }

    /**
     * Same body as apiTypeUrl. With a null apiType, string concatenation writes the text "null" as
     * the path segment.
     */
    public final String actionUrl(String apiType, Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Unlike apiTypeUrl, apiType is not passed through Intrinsics.checkNotNullParameter here. Only params is.
        String str = PortalUrls.nativeApiUrl + apiType + "?";
        return str + toQueryString(params);
    }

    /**
     * likeType is read with getInt and left out only when it equals -1, so 0 is sent as
     * "&likeType=0". containsKey guards it, so a missing key does not turn into the default 0.
     */
    public final String likeCommentUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "likeComment?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("commentId") && !StringUtils.isBlank(streamBundle.getString("commentId")) ? "&commentId=" + streamBundle.getString("commentId") : "") + (streamBundle.containsKey("likeType") && streamBundle.getInt("likeType") != -1 ? "&likeType=" + streamBundle.getInt("likeType") : "");
    }

    public final String updateScheduledPostTimeUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateScheduledPostTime?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and commentId only, the same keys as deleteUnapprovedCommentUrl.
     */
    public final String approveCommentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return PortalUrls.nativeApiUrl + "approveComment?" + (params.containsKey("scopeID") && !StringUtils.isBlank(params.getString("scopeID")) ? "scopeID=" + params.getString("scopeID") : "") + (params.containsKey("commentId") && !StringUtils.isBlank(params.getString("commentId")) ? "&commentId=" + params.getString("commentId") : "");
    }

    public final String addPartitionTagUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addPartitionTag?";
        return str + toQueryString(params);
    }

    /**
     * Follows the stream-feed pattern, with streamLimit=20 fixed and no version prefix on the
     * path. After it come scopeID, version, partitionId, modifiedTime and type, then the shared
     * paging rule.
     */
    public final String mentionedItemsUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        String baseUrl = PortalUrls.nativeApiUrl;
        String scopeIdParam = streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "&scopeID=" + streamBundle.getString("scopeID") : "";
        String versionParam = streamBundle.containsKey("version") ? "&version=" + streamBundle.getString("version") : "";
        String partitionIdParam = streamBundle.containsKey("partitionId") && !StringUtils.isBlank(streamBundle.getString("partitionId")) ? "&partitionId=" + streamBundle.getString("partitionId") : "";
        String modifiedTimeParam = streamBundle.containsKey("modifiedTime") && !StringUtils.isBlank(streamBundle.getString("modifiedTime")) ? "&modifiedTime=" + streamBundle.getString("modifiedTime") : "";
        // type is sent only when StringsKt.equals(type, "GROUP", ...) returns true. Any other stored type is
        // dropped from the URL.
        String typeParam = streamBundle.containsKey("type") && StringsKt.equals(streamBundle.getString("type"), "GROUP", false) ? "&type=" + streamBundle.getString("type") : "";
        // With pageIndex 2 and type "GROUP", the URL ends "&type=GROUP&pageIndex=2". With no
        // pageIndex and startIndex 20 it ends "&startIndex=20" instead.
        return baseUrl + "mentionedItems?streamLimit=20" + scopeIdParam + versionParam + partitionIdParam + modifiedTimeParam + typeParam + ((!streamBundle.containsKey("pageIndex") || streamBundle.getInt("pageIndex") == 0 || streamBundle.getInt("pageIndex") == -1) ? (!streamBundle.containsKey("startIndex") || streamBundle.getInt("startIndex") == 0) ? "" : "&startIndex=" + streamBundle.getInt("startIndex") : "&pageIndex=" + streamBundle.getInt("pageIndex"));
    }

    public final String linkImageUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "linkImage?";
        return str + toQueryString(params);
    }

    /**
     * Forwards the whole Bundle to updateStream. updateStreamWithContentUrl targets the same path
     * but builds its query from named keys.
     */
    public final String updateStreamUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "updateStream?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and streamId only, the same keys as deleteUnapprovedStreamUrl.
     */
    public final String approveStreamUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return PortalUrls.nativeApiUrl + "approveStream?" + (params.containsKey("scopeID") && !StringUtils.isBlank(params.getString("scopeID")) ? "scopeID=" + params.getString("scopeID") : "") + (params.containsKey("streamId") && !StringUtils.isBlank(params.getString("streamId")) ? "&streamId=" + params.getString("streamId") : "");
    }

    public final String addStreamMembersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addStreamMembers?";
        return str + toQueryString(params);
    }

    public final String moderationItemsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "moderationItems?";
        return str + toQueryString(params);
    }

    public final String linkInfoUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "linkInfo?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID, streamId, textOption, imageIds and streamContent. textOption is appended as
     * "&" plus its value with no name of its own, so the stored string must itself be a complete
     * name=value fragment. For example "format=html" becomes "&format=html".
     */
    public final String updateStreamWithContentUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "updateStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "") + (streamBundle.containsKey("textOption") && !StringUtils.isBlank(streamBundle.getString("textOption")) ? "&" + streamBundle.getString("textOption") : "") + (streamBundle.containsKey("imageIds") && !StringUtils.isBlank(streamBundle.getString("imageIds")) ? "&imageIds=" + streamBundle.getString("imageIds") : "") + (streamBundle.containsKey("streamContent") && !StringUtils.isBlank(streamBundle.getString("streamContent")) ? "&streamContent=" + streamBundle.getString("streamContent") : "");
    }

    public final String badgeFeedUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "badgeFeed?";
        return str + toQueryString(params);
    }

    public final String addTaskFollowerUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addTaskFollower?";
        return str + toQueryString(params);
    }

    public final String myfeedWidgetsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "myfeedWidgets?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and streamId only, matching unlockStreamUrl.
     */
    public final String lockStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "lockStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    public final String uploadFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "uploadFile?";
        return str + toQueryString(params);
    }

    public final String badgeLogoUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "badgeLogo?";
        return str + toQueryString(params);
    }

    public final String addTaskTagUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addTaskTag?";
        return str + toQueryString(params);
    }

    public final String infoAboutPartitionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "infoAboutPartition?";
        return str + toQueryString(params);
    }

    public final String manualArticlesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "manualArticles?";
        return str + toQueryString(params);
    }

    /**
     * Differs from uploadFileUrl only in the path, "uploadFiles" rather than "uploadFile".
     */
    public final String uploadFilesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "uploadFiles?";
        return str + toQueryString(params);
    }

    public final String blogCategoriesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "blogCategories?";
        return str + toQueryString(params);
    }

    public final String addUsersToPartitionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "addUsersToPartition?";
        return str + toQueryString(params);
    }

    public final String partitionPrivilegeOfUserUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "partitionPrivilegeOfUser?";
        return str + toQueryString(params);
    }

    public final String markAsMustReadUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "markAsMustRead?";
        return str + toQueryString(params);
    }

    public final String uploadUserImageUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "uploadUserImage?";
        return str + toQueryString(params);
    }

    public final String boardSectionsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "boardSections?";
        return str + toQueryString(params);
    }

    public final String allCommentsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "allComments?";
        return str + toQueryString(params);
    }

    /**
     * The path carries a "v2/" prefix, and paging and filters come only from the Bundle, with no
     * streamLimit added.
     */
    public final String partitionStreamsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "v2/partitionStreams?";
        return str + toQueryString(params);
    }

    public final String markStreamAsReadUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "markStreamAsRead?";
        return str + toQueryString(params);
    }

    public final String userActivitiesUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "userActivities?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID and streamId only, matching unbookmarkStreamUrl.
     */
    public final String bookmarkStreamUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "bookmarkStream?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("streamId") && !StringUtils.isBlank(streamBundle.getString("streamId")) ? "&streamId=" + streamBundle.getString("streamId") : "");
    }

    /**
     * Takes no arguments and adds no '?', so the result is just nativeApiUrl followed by
     * "allScopes".
     */
    public final String allScopesUrl() {
        return PortalUrls.nativeApiUrl + "allScopes";
    }

    public final String partitionWidgetsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "partitionWidgets?";
        return str + toQueryString(params);
    }

    public final String mentionUsersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "mentionUsers?";
        return str + toQueryString(params);
    }

    /**
     * Appends scopeId as given. Only null is rejected, so an empty string yields
     * "userChannels?scopeID=".
     */
    public final String userChannelsUrl(String scopeId) {
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        return PortalUrls.nativeApiUrl + "userChannels?scopeID=" + scopeId;
    }

    public final String channelUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "channel?";
        return str + toQueryString(params);
    }

    public final String androidAppVersionUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "androidAppVersion?";
        return str + toQueryString(params);
    }

    /**
     * Forwards every entry, while unPinCommentUrl keeps only scopeID and commentId.
     */
    public final String pinCommentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "pinComment?";
        return str + toQueryString(params);
    }

    /**
     * Appends scopeId unchecked apart from the null test.
     */
    public final String mobileNotificationSettingsUrl(String scopeId) {
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        return PortalUrls.nativeApiUrl + "mobileNotificationSettings?scopeID=" + scopeId;
    }

    public final String userFollowersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "userFollowers?";
        return str + toQueryString(params);
    }

    public final String commentLikedMembersUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "commentLikedMembers?";
        return str + toQueryString(params);
    }

    public final String appEnabledGroupsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "appEnabledGroups?";
        return str + toQueryString(params);
    }

    /**
     * Forwards every entry, while unPinPostUrl keeps only scopeID and streamId.
     */
    public final String pinPostUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "pinPost?";
        return str + toQueryString(params);
    }

    public final String moveStreamUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "moveStream?";
        return str + toQueryString(params);
    }

    public final String userFollowingsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "userFollowings?";
        return str + toQueryString(params);
    }

    /**
     * Reads scopeID, partitionId, folderId and folderName in that order, dropping each blank one.
     * For example "s1", "p2", "" and "Docs" give
     * "createFolder?scopeID=s1&partitionId=p2&folderName=Docs".
     */
    public final String createFolderUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "createFolder?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("partitionId") && !StringUtils.isBlank(bundleParam.getString("partitionId")) ? "&partitionId=" + bundleParam.getString("partitionId") : "") + (bundleParam.containsKey("folderId") && !StringUtils.isBlank(bundleParam.getString("folderId")) ? "&folderId=" + bundleParam.getString("folderId") : "") + (bundleParam.containsKey("folderName") && !StringUtils.isBlank(bundleParam.getString("folderName")) ? "&folderName=" + bundleParam.getString("folderName") : "");
    }

    /**
     * Forwards the whole Bundle. appGroupsFilteredUrl targets the same path with a filtered key
     * set.
     */
    public final String appGroupsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "appGroups?";
        return str + toQueryString(params);
    }

    /**
     * Puts scopeID first when its key exists, then every other key with its own '&'. For example
     * {scopeID=s1, fileId=9} gives "previewFile?scopeID=s1&fileId=9", and {fileId=9} alone gives
     * "previewFile?&fileId=9".
     */
    public final String previewFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "previewFile?";
        // The test is containsKey rather than a blankness check, so an empty scopeID still writes
        // "scopeID=".
        if (params.containsKey("scopeID")) {
            str = str + "scopeID=" + params.getString("scopeID");
        }
        for (String key : params.keySet()) {
            // Keys for which Intrinsics.areEqual(key, "scopeID") is true are skipped, so scopeID, already
            // written above, is not repeated. Every other key is prefixed with '&'.
            if (!Intrinsics.areEqual(key, "scopeID")) {
                str = str + "&" + key + "=" + params.get(key);
            }
        }
        // The Bundle's own keySet order decides the order of the pairs after scopeID.
        return str;
    }

    public final String mustReadPostsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "mustReadPosts?";
        return str + toQueryString(params);
    }

    /**
     * The path carries a "v1/" prefix, and only scopeID and userId are read.
     */
    public final String userProfileUrl(Bundle bundleParam) {
        Intrinsics.checkNotNullParameter(bundleParam, "bundleParam");
        return PortalUrls.nativeApiUrl + "v1/userProfile?" + (bundleParam.containsKey("scopeID") && !StringUtils.isBlank(bundleParam.getString("scopeID")) ? "scopeID=" + bundleParam.getString("scopeID") : "") + (bundleParam.containsKey("userId") && !StringUtils.isBlank(bundleParam.getString("userId")) ? "&userId=" + bundleParam.getString("userId") : "");
    }

    /**
     * Appends scopeId as given, and only null is rejected at entry.
     */
    public final String dashboardWidgetsUrl(String scopeId) {
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        return PortalUrls.nativeApiUrl + "dashboardWidgets?scopeID=" + scopeId;
    }

    public final String archiveCompletedSectionTasksUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "archiveCompletedSectionTasks?";
        return str + toQueryString(params);
    }

    /**
     * Follows the stream-feed pattern, with streamLimit=20 fixed and no version prefix on the
     * path. Then come scopeID, version, partitionId and modifiedTime, and the shared paging rule.
     */
    public final String privateStreamsUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        String str = PortalUrls.nativeApiUrl;
        String scopeIdParam = streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "&scopeID=" + streamBundle.getString("scopeID") : "";
        String versionParam = streamBundle.containsKey("version") ? "&version=" + streamBundle.getString("version") : "";
        String partitionIdParam = streamBundle.containsKey("partitionId") && !StringUtils.isBlank(streamBundle.getString("partitionId")) ? "&partitionId=" + streamBundle.getString("partitionId") : "";
        String modifiedTimeParam = streamBundle.containsKey("modifiedTime") && !StringUtils.isBlank(streamBundle.getString("modifiedTime")) ? "&modifiedTime=" + streamBundle.getString("modifiedTime") : "";
        // pageIndex 0 and -1 both fall through to startIndex. With neither paging key set, the URL
        // ends after the filters.
        return str + "privateStreams?streamLimit=20" + scopeIdParam + versionParam + partitionIdParam + modifiedTimeParam + ((!streamBundle.containsKey("pageIndex") || streamBundle.getInt("pageIndex") == 0 || streamBundle.getInt("pageIndex") == -1) ? (!streamBundle.containsKey("startIndex") || streamBundle.getInt("startIndex") == 0) ? "" : "&startIndex=" + streamBundle.getInt("startIndex") : "&pageIndex=" + streamBundle.getInt("pageIndex"));
    }

    public final String myBoardsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "myBoards?";
        return str + toQueryString(params);
    }

    /**
     * Same scopeID-first layout as previewFileUrl and viewImageUrl, against viewFile.
     */
    public final String viewFileUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "viewFile?";
        // Only the presence of the key is checked, so a scopeID key holding an empty string is
        // still written first.
        if (params.containsKey("scopeID")) {
            str = str + "scopeID=" + params.getString("scopeID");
        }
        for (String key : params.keySet()) {
            // Skips scopeID so it is not written a second time, and every remaining key gets a
            // leading '&'.
            if (!Intrinsics.areEqual(key, "scopeID")) {
                str = str + "&" + key + "=" + params.get(key);
            }
        }
        return str;
    }

    /**
     * Reads scopeID and commentId only. Any other key in streamBundle is ignored.
     */
    public final String deleteCommentUrl(Bundle streamBundle) {
        Intrinsics.checkNotNullParameter(streamBundle, "streamBundle");
        return PortalUrls.nativeApiUrl + "deleteComment?" + (streamBundle.containsKey("scopeID") && !StringUtils.isBlank(streamBundle.getString("scopeID")) ? "scopeID=" + streamBundle.getString("scopeID") : "") + (streamBundle.containsKey("commentId") && !StringUtils.isBlank(streamBundle.getString("commentId")) ? "&commentId=" + streamBundle.getString("commentId") : "");
    }

    public final String articleContentUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "articleContent?";
        return str + toQueryString(params);
    }

    /**
     * This is the only builder that accepts a null Bundle; there is no Intrinsics.checkNotNullParameter check here. A null
     * Bundle yields the bare base ending in '?'. The base is PortalUrls.connectUrl, not
     * nativeApiUrl.
     */
    public final String notificationUrl(Bundle bundle) {
        // PortalUrls.connectUrl is followed by a path that starts with its own '/', unlike the
        // nativeApiUrl builders, which append the endpoint name directly.
        String str = PortalUrls.connectUrl + "/_api/internal/json/notification?";
        // A non-null Bundle goes through toQueryString like the other pass-through builders. An
        // empty Bundle and a null one give the same string.
        return bundle != null ? str + toQueryString(bundle) : str;
    }

    /**
     * Forwards the whole Bundle. An empty Bundle leaves the URL ending in "notificationCounts?".
     */
    public final String notificationCountsUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "notificationCounts?";
        return str + toQueryString(params);
    }

    /**
     * Same scopeID-first layout as previewFileUrl. For example {scopeID=s1, imageId=4} gives
     * "viewImage?scopeID=s1&imageId=4".
     */
    public final String viewImageUrl(Bundle params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String str = PortalUrls.nativeApiUrl + "viewImage?";
        // Decided by containsKey alone, so a present scopeID is always written, whatever its
        // value.
        if (params.containsKey("scopeID")) {
            str = str + "scopeID=" + params.getString("scopeID");
        }
        // Every key other than scopeID is appended in keySet order, each with its own '&'.
        for (String key : params.keySet()) {
            if (!Intrinsics.areEqual(key, "scopeID")) {
                str = str + "&" + key + "=" + params.get(key);
            }
        }
        return str;
    }
}
