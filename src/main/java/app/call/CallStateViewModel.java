package app.call;

import J1.j_2;

import kotlin.Pair;
import kotlin.Triple;

import Pc.s_2;

import app.meeting2.LayoutMode;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.RendererCommon;

import td.L_2;
import td.N_2;
import td.h_2;
import td.x_2;

/**
 * Call screen state. Fields with an x_2 holder have a matching L_2 field built from that holder in
 * the constructor and are written through setValue. Plain fields are only set and read through
 * their accessors.
 */
public final class CallStateViewModel {
    private x_2 loggedIn;
    private final L_2 loggedInFlow;
    private boolean autoPlay;
    private boolean connected;
    private boolean recording;
    private x_2 muted;
    private final L_2 mutedFlow;
    private x_2 scaleType;
    private final L_2 scaleTypeFlow;
    private x_2 localUser;
    private final L_2 localUserFlow;
    private boolean screenSharing;
    private x_2 actions;
    private final L_2 actionsFlow;
    private LayoutMode stage;
    private x_2 contacts;
    private final L_2 contactsFlow;
    private int participantCount;
    private x_2 avatarCache;
    private final L_2 avatarCacheFlow;
    private boolean audioEnabled;
    private boolean videoEnabled;
    private x_2 finished;
    private final L_2 finishedFlow;
    private x_2 renameInProgress;
    private final L_2 renameInProgressFlow;
    private x_2 pending;
    private final L_2 pendingFlow;
    private boolean handRaised;
    private Pair selectedUser;
    private String mode;
    private String title;
    private long startTime;
    private j_2 session;

    /**
     * Defaults: mode "CREATE", empty title, autoPlay on, STAGE layout, aspect-fill scaling, and
     * flags false. renameInProgress and pending start as null, not false, so readers of those
     * flows must handle null.
     */
    public CallStateViewModel() {
        x_2 loggedInState = N_2.a(Boolean.FALSE);
        this.loggedIn = loggedInState;
        this.loggedInFlow = h_2.c(loggedInState);
        this.mode = "CREATE";
        this.title = "";
        // Epoch milliseconds at construction. setStartTime can replace it later.
        this.startTime = System.currentTimeMillis();
        this.autoPlay = true;
        this.stage = LayoutMode.STAGE;
        // LinkedHashMap keeps avatars in the order their user ids were first cached.
        x_2 avatarCacheState = N_2.a(new LinkedHashMap());
        this.avatarCache = avatarCacheState;
        this.avatarCacheFlow = h_2.c(avatarCacheState);
        x_2 renameInProgressState = N_2.a(null);
        this.renameInProgress = renameInProgressState;
        this.renameInProgressFlow = h_2.c(renameInProgressState);
        x_2 actionsState = N_2.a(s_2.n());
        this.actions = actionsState;
        this.actionsFlow = h_2.c(actionsState);
        x_2 contactsState = N_2.a(s_2.n());
        this.contacts = contactsState;
        this.contactsFlow = h_2.c(contactsState);
        x_2 pendingState = N_2.a(null);
        this.pending = pendingState;
        this.pendingFlow = h_2.c(pendingState);
        x_2 finishedState = N_2.a(Boolean.FALSE);
        this.finished = finishedState;
        this.finishedFlow = h_2.c(finishedState);
        x_2 mutedState = N_2.a(Boolean.FALSE);
        this.muted = mutedState;
        this.mutedFlow = h_2.c(mutedState);
        x_2 scaleTypeState = N_2.a(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        this.scaleType = scaleTypeState;
        this.scaleTypeFlow = h_2.c(scaleTypeState);
        // Same shape setLocalUser writes: (flag, (userId, username), flag). Id and name start
        // empty and the last flag starts TRUE.
        x_2 localUserState = N_2.a(new Triple(Boolean.FALSE, new Pair("", ""), Boolean.TRUE));
        this.localUser = localUserState;
        this.localUserFlow = h_2.c(localUserState);
    }

    public final void setHandRaised(boolean z) {
        this.handRaised = z;
    }

    public final void setConnected(boolean z) {
        this.connected = z;
    }

    public final void setParticipantCount(int i) {
        this.participantCount = i;
    }

    public final void setAudioEnabled(boolean z) {
        this.audioEnabled = z;
    }

    public final void setVideoEnabled(boolean z) {
        this.videoEnabled = z;
    }

    public final void setSelectedUser(Pair pair) {
        this.selectedUser = pair;
    }

    public final void setStage(LayoutMode layoutMode) {
        Intrinsics.checkNotNullParameter(layoutMode, "<set-?>");
        this.stage = layoutMode;
    }

    public final void setStartTime(long j) {
        this.startTime = j;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final void setRecording(boolean z) {
        this.recording = z;
    }

    public final void setSession(j_2 session) {
        this.session = session;
    }

    public final void setAutoPlay(boolean z) {
        this.autoPlay = z;
    }

    public final void setScreenSharing(boolean z) {
        this.screenSharing = z;
    }

    public final void setMode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.mode = str;
    }

    /**
     * Takes a primitive, so once this has been called renameInProgress can no longer be null.
     */
    public final void setRenameInProgress(boolean z) {
        this.renameInProgress.setValue(z);
    }

    public final void setMuted(boolean z) {
        this.muted.setValue(z);
    }

    public final void setActions(List actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.actions.setValue(actions);
    }

    public final void setContacts(List actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.contacts.setValue(actions);
    }

    /**
     * Unlike setRenameInProgress, this accepts null, which puts pending back to its initial value.
     */
    public final void setPending(Boolean bool) {
        this.pending.setValue(bool);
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
        this.localUser.setValue(new Triple(Boolean.valueOf(z), new Pair(userId, username), Boolean.valueOf(z2)));
    }

    public final void setLoggedIn(boolean z) {
        this.loggedIn.setValue(z);
    }

    /**
     * Puts into the map already held by avatarCache. The holder keeps the same map instance, and
     * setValue is not called. A second call for the same userId replaces the earlier bitmap.
     */
    public final void cacheAvatar(String userId, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        ((Map) this.avatarCache.getValue()).put(userId, bitmap);
    }

    public final boolean getConnected() {
        return this.connected;
    }

    public final L_2 getAvatarCacheFlow() {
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

    public final L_2 getFinishedFlow() {
        return this.finishedFlow;
    }

    public final Pair getSelectedUser() {
        return this.selectedUser;
    }

    public final L_2 getActionsFlow() {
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

    public final L_2 getContactsFlow() {
        return this.contactsFlow;
    }

    public final boolean getRecording() {
        return this.recording;
    }

    public final j_2 getSession() {
        return this.session;
    }

    public final L_2 getPendingFlow() {
        return this.pendingFlow;
    }

    public final boolean getScreenSharing() {
        return this.screenSharing;
    }

    public final L_2 getScaleTypeFlow() {
        return this.scaleTypeFlow;
    }

    public final L_2 getLocalUserFlow() {
        return this.localUserFlow;
    }

    public final L_2 getLoggedInFlow() {
        return this.loggedInFlow;
    }

    public final String getMode() {
        return this.mode;
    }

    public final L_2 getMutedFlow() {
        return this.mutedFlow;
    }

    public final boolean getHandRaised() {
        return this.handRaised;
    }

    public final L_2 getRenameInProgressFlow() {
        return this.renameInProgressFlow;
    }

    public final boolean getAutoPlay() {
        return this.autoPlay;
    }

    /**
     * One-way: nothing in this class sets finished back to false.
     */
    public final void markFinished() {
        this.finished.setValue(Boolean.TRUE);
    }
}
