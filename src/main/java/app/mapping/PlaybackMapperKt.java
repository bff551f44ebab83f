/*
 * Maps a meeting-details network response to the MeetingDetails model. Most scalar fields pass
 * through unchanged, and the nested creator and host responses become CreatorDetails and
 * HostDetails. Values are read into locals in constructor order; the last four are read inline in
 * the call.
 */
package app.mapping;

import meetings.remote.entities.CreatorDetailsResponse;
import meetings.remote.entities.HostDetailsResponse;
import meetings.remote.entities.MeetingDetailsResponse;

import app.meeting2.CreatorDetails;
import app.meeting2.HostDetails;
import app.meeting2.MeetingDetails;

import kotlin.jvm.internal.Intrinsics;

public abstract class PlaybackMapperKt {
    public static final MeetingDetails toPlayback(MeetingDetailsResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        String title = response.getTitle();
        Boolean isStreaming = response.isStreaming();
        Boolean recording = response.getRecording();
        Integer layoutType = response.getLayoutType();
        Boolean isActive = response.isActive();
        String type = response.getType();
        Integer speakerCount = response.getSpeakerCount();
        Integer mainSpeakerCount = response.getMainSpeakerCount();
        String memberType = response.getMemberType();
        CreatorDetailsResponse creator = response.getCreator();
        // Only the creator's id is carried over. A null creator still yields a CreatorDetails,
        // holding null.
        CreatorDetails creatorDetails = new CreatorDetails(creator != null ? creator.getId() : null);
        String mode = response.getMode();
        Boolean waitingRoomEnabled = response.getWaitingRoomEnabled();
        String confId = response.getConfId();
        String confKey = response.getConfKey();
        HostDetailsResponse host = response.getHost();
        String name = host != null ? host.getName() : null;
        HostDetailsResponse host2 = response.getHost();
        // The host becomes HostDetails(name, id) and, like the creator, is built even when the
        // response has no host. The argument order must match the MeetingDetails constructor,
        // since neighbouring parameters share types, such as the runs of Boolean and Integer
        // values.
        return new MeetingDetails(title, isStreaming, recording, layoutType, isActive, type, speakerCount, mainSpeakerCount, memberType, creatorDetails, mode, waitingRoomEnabled, confId, confKey, new HostDetails(name, host2 != null ? host2.getId() : null), response.getStartTime(), response.getMemberConnectionMode(), response.getSkipWaitingRoom(), response.getGridLayoutSize());
    }
}
