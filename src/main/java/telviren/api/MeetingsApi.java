/*
 * Declares the meetings client surface that callers program against; its only behavior is the
 * default-argument bridge in MeetingsApiDefaults. Methods that return ClientResult answer
 * synchronously. Methods that take a Continuation and return Object are Kotlin suspend functions
 * as seen from Java. These either return their result directly or return the coroutine-suspended
 * marker and later deliver the result to the continuation. The observe methods all return
 * ClientResult and take no arguments or one, except observeSearch, which takes two.
 */
package telviren.api;

import app.meeting2.AlbumDetail;
import app.meeting2.AudioRestrictedNotifierData;
import app.meeting2.AudioStateNotifierData;
import app.meeting2.PrimaryAdminAssignedNotifierData;
import app.meeting2.RTCPMeetingsSource;
import app.protocol.CaptureSpec;

import kotlin.coroutines.Continuation;

import java.util.List;

import model.MeetingsCriteria;
import model.MeetingsFilter;
import model.MeetingsQueryOptions;
import model.MeetingsRange;

/**
 * Public API interface for the Meetings platform.
 */
public interface MeetingsApi {
    /**
     * Synchronous: the whole outcome comes back in the returned ClientResult. Its raw type leaves
     * the value type unchecked for callers.
     */
    ClientResult fetchMeetingsByOptions(AudioStateNotifierData meetOptions);

    ClientResult fetchMeetings();

    ClientResult fetchParticipants();

    ClientResult fetchParticipantsFiltered(boolean filtered);

    ClientResult fetchRecordings();

    ClientResult fetchRecordingSummary();

    ClientResult fetchSessions();

    ClientResult fetchSessionSummary();

    ClientResult fetchRooms();

    ClientResult fetchRoomSettings();

    ClientResult fetchTokens();

    ClientResult fetchTokenPolicy();

    /**
     * Suspending: Java callers pass a Continuation and must handle either a direct result or the
     * suspension marker. In the second case the result arrives through the continuation.
     */
    Object joinMeeting(String meetingId, Continuation $completion);

    ClientResult fetchChats();

    ClientResult fetchPolls();

    ClientResult fetchPollResults();

    ClientResult fetchInvites();

    ClientResult fetchInviteLinks();

    /**
     * Raw List, so the element type is not checked at compile time.
     */
    Object updateParticipants(List roomParticipants, Continuation $completion);

    Object removeParticipant(String participantId, Continuation $completion);

    Object leaveMeeting(Continuation $completion);

    Object muteParticipant(String participantId, Continuation $completion);

    ClientResult fetchStreams();

    ClientResult fetchLayouts();

    ClientResult fetchDevices();

    ClientResult fetchNotifications();

    ClientResult fetchSchedules();

    Object cancelSchedule(String scheduleId, Continuation $completion);

    Object setAudioEnabled(boolean enabled, Continuation $completion);

    /**
     * The Boolean is boxed, so null can be passed alongside true and false.
     */
    Object setVideoState(boolean enabled, Boolean videoAutoEnabled, Continuation $completion);

    ClientResult fetchAttendees();

    ClientResult fetchHosts();

    ClientResult fetchModerators();

    Object raiseHand(String participantId, Continuation $completion);

    /**
     * Unlike setAudioEnabled and setScreenShare, this setter is synchronous and returns
     * ClientResult.
     */
    ClientResult setRecordingEnabled(boolean enabled);

    Object sendReactions(List decorations, Continuation $completion);

    Object setScreenShare(boolean enabled, Continuation $completion);

    Object sendMessage(String message, Continuation $completion);

    ClientResult fetchStats();

    ClientResult fetchFeed();

    Object setLocked(boolean enabled, Continuation $completion);

    ClientResult fetchLinks();

    ClientResult fetchProfile();

    ClientResult fetchRoles();

    ClientResult fetchEvents();

    ClientResult fetchAgenda();

    Object submitFeedback(String topic, Continuation $completion);

    ClientResult subscribeEvents(PrimaryAdminAssignedNotifierData callback);

    ClientResult fetchWebinar();

    /**
     * Nine positional parameters, three of them adjacent booleans, so arguments are easy to swap.
     * Java callers must pass all nine.
     */
    ClientResult createMeeting(String meetingId, String topic, String title, String agenda, String optionsSummary, boolean hiddenFlag, boolean promotedFlag, boolean isPromoted, RTCPMeetingsSource source);

    ClientResult fetchBreakouts();

    ClientResult fetchTranscript();

    Object renameMeeting(String meetingName, Continuation $completion);

    Object endMeeting(Continuation $completion);

    ClientResult fetchMediaQuota();

    Object startMeeting(Continuation $completion);

    /**
     * Synchronous, unlike setLocked, which suspends.
     */
    ClientResult setRoomLock(String meetingIdentifier, boolean locked);

    ClientResult fetchRegions();

    ClientResult updateRegion(AlbumDetail connection);

    /**
     * uploadFile and importData suspend, while downloadFile, which also takes a CaptureSpec,
     * returns synchronously.
     */
    Object uploadFile(CaptureSpec file, Continuation $completion);

    Object deleteFile(String fileId, Continuation $completion);

    ClientResult downloadFile(CaptureSpec file);

    ClientResult fetchPolicies();

    Object refreshToken(Continuation $completion);

    ClientResult fetchAuditLog();

    ClientResult fetchReports();

    Object exportReport(Continuation $completion);

    Object importData(CaptureSpec file, Continuation $completion);

    Object setCaptions(boolean enabled, String language, Continuation $completion);

    ClientResult setConsent(boolean enabled);

    /**
     * Java code that wants the default for enabled calls MeetingsApiDefaults.dispose$default
     * instead.
     */
    Object dispose(boolean enabled, Continuation $completion);

    Object fetchSummary(Continuation $completion);

    ClientResult fetchDrafts();

    ClientResult fetchArchive();

    ClientResult fetchExports();

    ClientResult fetchTags();

    ClientResult fetchGroups();

    ClientResult fetchChannels();

    Object setChannelMuted(boolean enabled, Continuation $completion);

    ClientResult fetchThreads();

    ClientResult updateThread(AudioRestrictedNotifierData newRoute);

    ClientResult fetchReplies();

    ClientResult fetchMentions();

    ClientResult fetchShares();

    ClientResult fetchScreens();

    Object revokeGrant(Continuation $completion);

    Object setPermissions(boolean camera, boolean microphone, Continuation $completion);

    ClientResult fetchCameras();

    /**
     * blurBackground is a boxed Boolean and so accepts null.
     */
    Object setPreferences(boolean autoClear, String theme, Boolean blurBackground, Continuation $completion);

    Object lookupUser(String query, String locale, Continuation $completion);

    ClientResult fetchCaptions();

    ClientResult fetchPeers();

    Object reportIssue(String message, Continuation $completion);

    /**
     * Static helpers that fill in omitted arguments for interface methods with defaults.
     */
    // Called by the rtcp.meetings wrappers (FlowX / XSuspend).
    ClientResult observeActiveMeetings();
    /**
     * Every observe method returns ClientResult synchronously; those with an argument take a
     * filter, range, query or flag.
     */
    ClientResult observeAll();
    ClientResult observeArchive();
    ClientResult observeArchived();
    ClientResult observeByCriteria(MeetingsCriteria meetingsParams);
    ClientResult observeByOrder(MeetingsQueryOptions meetingsQueryOptions);
    ClientResult observeByRange(MeetingsRange meetingsRange);
    ClientResult observeClosed();
    ClientResult observeDrafts();
    ClientResult observeEnabled(boolean flag);
    ClientResult observeFiltered(MeetingsFilter meetingsFilters);
    ClientResult observeFlagged(boolean flag);
    ClientResult observeHidden();
    ClientResult observeHistory();
    ClientResult observeHistoryItems();
    ClientResult observeLatest();
    ClientResult observeLive();
    ClientResult observeLocal();
    ClientResult observeMeetings();
    ClientResult observeMuted();
    ClientResult observeOpen();
    ClientResult observeOwned();
    ClientResult observeParticipants();
    ClientResult observePending();
    ClientResult observePinned();
    ClientResult observeQueued();
    ClientResult observeReady();
    ClientResult observeRecent();
    ClientResult observeRecording();
    ClientResult observeRemote();
    ClientResult observeScheduled();
    ClientResult observeSearch(String searchQuery, boolean flag);
    ClientResult observeSelected();
    ClientResult observeSnapshot();
    ClientResult observeStarred();
    ClientResult observeSubscribed();
    ClientResult observeTagged();
    ClientResult observeUnread();
    ClientResult observeVideoCapture(CaptureSpec videoCaptureSpec);
    ClientResult observeVisible();
    ClientResult observeWithFlag(boolean flag);
    /**
     * From here on, every method suspends and takes a trailing Continuation.
     */
    Object countByFlags(boolean flag, boolean otherFlag, Continuation $completion);
    Object countByName(String name, Continuation $completion);
    Object fetchById(String id, Continuation $completion);
    Object fetchByIds(List ids, Continuation $completion);
    Object fetchByKey(String key, Continuation $completion);
    Object fetchByPair(String id, String meetingId, Continuation $completion);
    Object fetchLatest(Continuation $completion);
    Object markById(String id, Continuation $completion);
    Object purge(Continuation $completion);
    Object refresh(Continuation $completion);
    Object removeById(String id, Continuation $completion);
    Object saveSpec(CaptureSpec captureSpec, Continuation $completion);
    Object setEnabled(boolean isEnabled, Continuation $completion);
    Object setFlag(boolean flag, Continuation $completion);
    Object setPinned(boolean isPinned, Continuation $completion);
    Object sync(Continuation $completion);
    Object toggleFlag(boolean flag, Continuation $completion);
    Object updateList(List list, Continuation $completion);


    /**
     * Abstract with only static members, so it is used without an instance.
     */
    public static abstract class MeetingsApiDefaults {

        /**
         * Default-argument bridge for dispose; {@code enabled} defaults to true.
         */
        public static Object dispose$default(MeetingsApi self, boolean enabled, Continuation $completion, int mask, Object unused) {
            // A non-null last argument marks a super call with default arguments, which this
            // bridge refuses with UnsupportedOperationException.
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dispose");
            }
            // Bit 1 stands for the enabled argument; when it is set, true replaces whatever was
            // passed. Example: mask 1 with enabled false still calls dispose(true, ...).
            if ((mask & 1) != 0) {
                enabled = true;
            }
            // Dispatches through the interface, so the implementation's own dispose runs.
            return self.dispose(enabled, $completion);
        }
    }
}
