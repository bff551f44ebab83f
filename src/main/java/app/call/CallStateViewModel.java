/*
 * Holds the state of one call screen in two kinds of fields. Values that screens observe sit in
 * MutableStateFlow holders, and each is exposed read-only through a StateFlow made by asStateFlow
 * in the constructor. Collectors see every distinct value set through the matching setter, and
 * only this class can write to the holders. The rest are plain fields whose getters and setters
 * notify no one. Each field starts from a constructor default or the Java default (false, 0,
 * null), so any getter can be read before its setter runs. selectedUser, session and the pending
 * and rename holders start as null.
 */
package app.call;

import androidx.navigation.NavController;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.collections.CollectionsKt;

import app.meeting2.LayoutMode;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.RendererCommon;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Call screen state. Fields with a MutableStateFlow holder have a matching StateFlow field built from that holder in
 * the constructor and are written through setValue. Plain fields are only set and read through
 * their accessors.
 */
public final class CallStateViewModel {
    /**
     * Starts false; setLoggedIn is its only writer.
     */
    private MutableStateFlow loggedIn;
    private final StateFlow loggedInFlow;
    /**
     * Set to true in the constructor, unlike the other plain boolean fields, which start false.
     */
    private boolean autoPlay;
    private boolean connected;
    private boolean recording;
    private MutableStateFlow muted;
    private final StateFlow mutedFlow;
    private MutableStateFlow scaleType;
    private final StateFlow scaleTypeFlow;
    private MutableStateFlow localUser;
    private final StateFlow localUserFlow;
    private boolean screenSharing;
    private MutableStateFlow actions;
    private final StateFlow actionsFlow;
    private LayoutMode stage;
    private MutableStateFlow contacts;
    private final StateFlow contactsFlow;
    /**
     * Starts at 0 and is stored exactly as given, with no range check on the setter.
     */
    private int participantCount;
    private MutableStateFlow avatarCache;
    private final StateFlow avatarCacheFlow;
    private boolean audioEnabled;
    private boolean videoEnabled;
    /**
     * Starts false, and markFinished is its only writer, so once true it stays true for the life
     * of this instance.
     */
    private MutableStateFlow finished;
    private final StateFlow finishedFlow;
    /**
     * Starts null even though setRenameInProgress only stores true or false, so collectors see
     * null until the first call.
     */
    private MutableStateFlow renameInProgress;
    private final StateFlow renameInProgressFlow;
    /**
     * A nullable Boolean holder that starts null; setPending also takes null, so it can return to
     * that starting state.
     */
    private MutableStateFlow pending;
    private final StateFlow pendingFlow;
    private boolean handRaised;
    /**
     * Null until setSelectedUser is called; the pair of floats is stored as given.
     */
    private Pair<Float, Float> selectedUser;
    private String mode;
    private String title;
    /**
     * Wall-clock milliseconds at construction unless setStartTime replaces it.
     */
    private long startTime;
    /**
     * Null until setSession is called; getSession may therefore return null.
     */
    private NavController session;

    public CallStateViewModel() {
        MutableStateFlow loggedInState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loggedIn = loggedInState;
        this.loggedInFlow = FlowKt.asStateFlow(loggedInState);
        // Starts as "CREATE"; setMode accepts any non-null string.
        this.mode = "CREATE";
        this.title = "";
        this.startTime = System.currentTimeMillis();
        this.autoPlay = true;
        this.stage = LayoutMode.STAGE;
        // Starts as an empty insertion-ordered map; cacheAvatar replaces the held map with a copy
        // instead of changing it in place.
        MutableStateFlow avatarCacheState = StateFlowKt.MutableStateFlow(new LinkedHashMap());
        this.avatarCache = avatarCacheState;
        this.avatarCacheFlow = FlowKt.asStateFlow(avatarCacheState);
        MutableStateFlow renameInProgressState = StateFlowKt.MutableStateFlow(null);
        this.renameInProgress = renameInProgressState;
        this.renameInProgressFlow = FlowKt.asStateFlow(renameInProgressState);
        MutableStateFlow actionsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.actions = actionsState;
        this.actionsFlow = FlowKt.asStateFlow(actionsState);
        MutableStateFlow contactsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.contacts = contactsState;
        this.contactsFlow = FlowKt.asStateFlow(contactsState);
        MutableStateFlow pendingState = StateFlowKt.MutableStateFlow(null);
        this.pending = pendingState;
        this.pendingFlow = FlowKt.asStateFlow(pendingState);
        MutableStateFlow finishedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.finished = finishedState;
        this.finishedFlow = FlowKt.asStateFlow(finishedState);
        MutableStateFlow mutedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.muted = mutedState;
        this.mutedFlow = FlowKt.asStateFlow(mutedState);
        MutableStateFlow scaleTypeState = StateFlowKt.MutableStateFlow(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        this.scaleType = scaleTypeState;
        this.scaleTypeFlow = FlowKt.asStateFlow(scaleTypeState);
        // The triple holds the first flag, the pair of user ID and user name, and the last flag;
        // this starts as false, two empty strings and true, and setLocalUser keeps the same shape.
        MutableStateFlow localUserState = StateFlowKt.MutableStateFlow(new Triple(Boolean.FALSE, new Pair("", ""), Boolean.TRUE));
        this.localUser = localUserState;
        this.localUserFlow = FlowKt.asStateFlow(localUserState);
    }

    public final void setHandRaised(boolean handRaised) {
        this.handRaised = handRaised;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    public final void setParticipantCount(int i) {
        this.participantCount = i;
    }

    public final void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public final void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public final void setSelectedUser(Pair<Float, Float> pair) {
        this.selectedUser = pair;
    }

    public final void setStage(LayoutMode layoutMode) {
        // Kotlin's parameter check rejects null with an exception, so stage can never become null.
        Intrinsics.checkNotNullParameter(layoutMode, "<set-?>");
        this.stage = layoutMode;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setRecording(boolean recording) {
        this.recording = recording;
    }

    public final void setSession(NavController session) {
        this.session = session;
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void setScreenSharing(boolean screenSharing) {
        this.screenSharing = screenSharing;
    }

    public final void setMode(String mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    public final void setRenameInProgress(boolean renameInProgress) {
        // StateFlow skips a value equal to the one it holds. From the starting null,
        // setRenameInProgress(false) emits false, and a second false emits nothing.
        this.renameInProgress.setValue(renameInProgress);
    }

    public final void setMuted(boolean muted) {
        // Setting the same muted value twice gives collectors only one update.
        this.muted.setValue(muted);
    }

    public final void setActions(List actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        // The caller's list is stored without a copy. Changing that list and passing it again
        // compares equal to the held value, so nothing is emitted.
        this.actions.setValue(actions);
    }

    public final void setContacts(List actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        // The contacts holder receives the list through a parameter named actions; the same
        // no-copy rule as setActions applies.
        this.contacts.setValue(actions);
    }

    public final void setPending(Boolean pending) {
        // Null is accepted here, unlike the other setters with checked parameters.
        this.pending.setValue(pending);
    }

    public final void setScaleType(RendererCommon.ScalingType scaleType) {
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        this.scaleType.setValue(scaleType);
    }

    /**
     * Builds a new Triple on every call; both user fields and flags are replaced together.
     */
    public final void setLocalUser(boolean z, String userId, String username, boolean z2) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(username, "username");
        // Collectors read the triple by position: z first, then the pair of userId and username,
        // then z2.
        this.localUser.setValue(new Triple(Boolean.valueOf(z), new Pair(userId, username), Boolean.valueOf(z2)));
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn.setValue(loggedIn);
    }

    /**
     * Puts into a copy of the map held by avatarCache. The copy is written to the holder through
     * setValue. A second call for the same userId replaces the earlier bitmap.
     */
    public final void cacheAvatar(String userId, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // The copy is what makes collectors see the change, because setting the same map instance
        // again would equal the held value and emit nothing. For example, from {a=b1},
        // cacheAvatar("c", b2) emits a new map {a=b1, c=b2} in insertion order. Caching b1 for "a"
        // again produces an equal map, so nothing is emitted.
        Map updated = new LinkedHashMap((Map) this.avatarCache.getValue());
        updated.put(userId, bitmap);
        this.avatarCache.setValue(updated);
    }

    public final boolean getConnected() {
        return this.connected;
    }

    public final StateFlow<Map<String, Bitmap>> getAvatarCacheFlow() {
        return this.avatarCacheFlow;
    }

    public final int getParticipantCount() {
        return this.participantCount;
    }

    public final boolean getAudioEnabled() {
        return this.audioEnabled;
    }

    public final boolean getVideoEnabled() {
        return this.videoEnabled;
    }

    public final StateFlow<Boolean> getFinishedFlow() {
        return this.finishedFlow;
    }

    public final Pair<Float, Float> getSelectedUser() {
        return this.selectedUser;
    }

    public final StateFlow getActionsFlow() {
        return this.actionsFlow;
    }

    public final LayoutMode getStage() {
        return this.stage;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final StateFlow getContactsFlow() {
        return this.contactsFlow;
    }

    public final boolean getRecording() {
        return this.recording;
    }

    public final NavController getSession() {
        return this.session;
    }

    public final StateFlow<Boolean> getPendingFlow() {
        return this.pendingFlow;
    }

    public final boolean getScreenSharing() {
        return this.screenSharing;
    }

    public final StateFlow<RendererCommon.ScalingType> getScaleTypeFlow() {
        return this.scaleTypeFlow;
    }

    public final StateFlow getLocalUserFlow() {
        return this.localUserFlow;
    }

    public final StateFlow<Boolean> getLoggedInFlow() {
        return this.loggedInFlow;
    }

    public final String getMode() {
        return this.mode;
    }

    public final StateFlow<Boolean> getMutedFlow() {
        return this.mutedFlow;
    }

    public final boolean getHandRaised() {
        return this.handRaised;
    }

    public final StateFlow getRenameInProgressFlow() {
        return this.renameInProgressFlow;
    }

    public final boolean getAutoPlay() {
        return this.autoPlay;
    }

    public final void markFinished() {
        // Repeated calls emit only once, because the value does not change after the first call.
        this.finished.setValue(Boolean.TRUE);
    }
}
