/*
 * Immutable snapshot of one meeting's settings: nineteen fields set once by the constructor and
 * never changed afterwards. Only seven fields have getters; the rest are reachable only through
 * equals, hashCode and toString. Those three methods walk every field in the constructor's
 * parameter order rather than the declaration order, so adding or moving a field means updating
 * all three and the constructor together. Boxed fields and references may be null, and a null
 * counts as equal only to null and hashes as 0.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingDetails {
    /**
     * confId and confKey are both plain strings, and nothing here checks them for null or format.
     */
    private final String confId;
    private final String confKey;
    private final HostDetails host;
    /**
     * Nullable, unlike the primitive booleans below, so callers of getStartTime must handle a
     * missing value.
     */
    private final Long startTime;
    private final String title;
    private final String memberConnectionMode;
    /**
     * Primitive booleans have no null case and hash through Boolean.hashCode, which gives 1231 for
     * true and 1237 for false.
     */
    private final boolean isStreaming;
    private final boolean recording;
    /**
     * layoutType, speakerCount, mainSpeakerCount and gridLayoutSize are boxed Integers, so each
     * may be null and hashes as 0 when it is.
     */
    private final Integer layoutType;
    private final boolean isActive;
    private final String type;
    private final Integer speakerCount;
    private final Integer mainSpeakerCount;
    private final boolean waitingRoomEnabled;
    private final boolean skipWaitingRoom;
    private final String memberType;
    private final CreatorDetails creator;
    private final String mode;
    private final Integer gridLayoutSize;

    /**
     * Parameters come in a different order from the field declarations: title first, then confId,
     * confKey and host near the end. Several neighbours share a type (confId and
     * confKey, the Integer counts, the booleans), so swapping them still compiles but
     * silently crosses the values.
     */
    public MeetingDetails(String title, boolean isStreaming, boolean recording, Integer layoutType, boolean isActive, String type, Integer speakerCount, Integer mainSpeakerCount, String memberType, CreatorDetails creatorDetails, String mode, boolean waitingRoomEnabled, String confId, String confKey, HostDetails hostDetails, Long startTime, String memberConnectionMode, boolean skipWaitingRoom, Integer gridLayoutSize) {
        // Assignments go by parameter name, so the constructor's unusual order does not cross
        // fields here; creatorDetails lands in creator and hostDetails in host.
        this.title = title;
        this.isStreaming = isStreaming;
        this.recording = recording;
        this.layoutType = layoutType;
        this.isActive = isActive;
        this.type = type;
        this.speakerCount = speakerCount;
        this.mainSpeakerCount = mainSpeakerCount;
        this.memberType = memberType;
        this.creator = creatorDetails;
        this.mode = mode;
        this.waitingRoomEnabled = waitingRoomEnabled;
        this.confId = confId;
        this.confKey = confKey;
        this.host = hostDetails;
        this.startTime = startTime;
        this.memberConnectionMode = memberConnectionMode;
        this.skipWaitingRoom = skipWaitingRoom;
        this.gridLayoutSize = gridLayoutSize;
    }

    public final String getConfId() {
        return this.confId;
    }

    public final HostDetails getHost() {
        return this.host;
    }

    /**
     * isRecording reads recording. isStreaming and isActive keep their is prefix as field names
     * and have no getters in this class.
     */
    public final boolean isRecording() {
        return this.recording;
    }

    public final boolean isSkipWaitingRoom() {
        return this.skipWaitingRoom;
    }

    /**
     * Returns the boxed value as stored, null included.
     */
    public final Long getStartTime() {
        return this.startTime;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference short-circuits before any field comparison, and a null or foreign
        // argument fails the instanceof test.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MeetingDetails)) {
            return false;
        }
        final MeetingDetails meetingDetails = (MeetingDetails)o;
        // Compares fields in constructor order and stops at the first mismatch.
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so creator and
        // host compare by their own equals.
        return Intrinsics.areEqual((Object)this.title, (Object)meetingDetails.title) && this.isStreaming == meetingDetails.isStreaming && this.recording == meetingDetails.recording && Intrinsics.areEqual((Object)this.layoutType, (Object)meetingDetails.layoutType) && this.isActive == meetingDetails.isActive && Intrinsics.areEqual((Object)this.type, (Object)meetingDetails.type) && Intrinsics.areEqual((Object)this.speakerCount, (Object)meetingDetails.speakerCount) && Intrinsics.areEqual((Object)this.mainSpeakerCount, (Object)meetingDetails.mainSpeakerCount) && Intrinsics.areEqual((Object)this.memberType, (Object)meetingDetails.memberType) && Intrinsics.areEqual((Object)this.creator, (Object)meetingDetails.creator) && Intrinsics.areEqual((Object)this.mode, (Object)meetingDetails.mode) && this.waitingRoomEnabled == meetingDetails.waitingRoomEnabled && Intrinsics.areEqual((Object)this.confId, (Object)meetingDetails.confId) && Intrinsics.areEqual((Object)this.confKey, (Object)meetingDetails.confKey) && Intrinsics.areEqual((Object)this.host, (Object)meetingDetails.host) && Intrinsics.areEqual((Object)this.startTime, (Object)meetingDetails.startTime) && Intrinsics.areEqual((Object)this.memberConnectionMode, (Object)meetingDetails.memberConnectionMode) && this.skipWaitingRoom == meetingDetails.skipWaitingRoom && Intrinsics.areEqual((Object)this.gridLayoutSize, (Object)meetingDetails.gridLayoutSize);
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isWaitingRoomEnabled() {
        return this.waitingRoomEnabled;
    }

    @Override
    public int hashCode() {
        // Each nullable field is read into a local and replaced by 0 when null, so hashCode never
        // dereferences null.
        final String title = this.title;
        // n is 0, the value a null gridLayoutSize contributes at the end.
        final int n = 0;
        int hashCode;
        if (title == null) {
            hashCode = 0;
        }
        else {
            hashCode = title.hashCode();
        }
        // Worked example with a null title and both flags false: (31 * 0 + 1237) * 31 + 1237 =
        // 39584.
        final int n2 = (31 * hashCode + Boolean.hashCode(this.isStreaming)) * 31 + Boolean.hashCode(this.recording);
        final Integer layoutType = this.layoutType;
        int hashCode2;
        if (layoutType == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = layoutType.hashCode();
        }
        // isActive folds in right after layoutType, again following the constructor's order.
        final int n3 = (n2 * 31 + hashCode2) * 31 + Boolean.hashCode(this.isActive);
        final String type = this.type;
        int hashCode3;
        if (type == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = type.hashCode();
        }
        // From here the multiplication by 31 for the next field happens before that field is
        // added, so (n + h) * 31 is the same chain as result * 31 + h in the usual form.
        final int n4 = (n3 * 31 + hashCode3) * 31;
        final Integer speakerCount = this.speakerCount;
        int hashCode4;
        if (speakerCount == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = speakerCount.hashCode();
        }
        final int n5 = (n4 + hashCode4) * 31;
        final Integer mainSpeakerCount = this.mainSpeakerCount;
        int hashCode5;
        if (mainSpeakerCount == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = mainSpeakerCount.hashCode();
        }
        final int n6 = (n5 + hashCode5) * 31;
        final String memberType = this.memberType;
        int hashCode6;
        if (memberType == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = memberType.hashCode();
        }
        final int n7 = (n6 + hashCode6) * 31;
        final CreatorDetails creator = this.creator;
        int hashCode7;
        if (creator == null) {
            hashCode7 = 0;
        }
        else {
            hashCode7 = creator.hashCode();
        }
        final int n8 = (n7 + hashCode7) * 31;
        final String mode = this.mode;
        int hashCode8;
        if (mode == null) {
            hashCode8 = 0;
        }
        else {
            hashCode8 = mode.hashCode();
        }
        // waitingRoomEnabled joins between mode and confId, matching its place in the constructor
        // rather than in the field list.
        final int n9 = ((n8 + hashCode8) * 31 + Boolean.hashCode(this.waitingRoomEnabled)) * 31;
        final String confId = this.confId;
        int hashCode9;
        if (confId == null) {
            hashCode9 = 0;
        }
        else {
            hashCode9 = confId.hashCode();
        }
        final int n10 = (n9 + hashCode9) * 31;
        final String confKey = this.confKey;
        int hashCode10;
        if (confKey == null) {
            hashCode10 = 0;
        }
        else {
            hashCode10 = confKey.hashCode();
        }
        final int n11 = (n10 + hashCode10) * 31;
        final HostDetails host = this.host;
        int hashCode11;
        if (host == null) {
            hashCode11 = 0;
        }
        else {
            hashCode11 = host.hashCode();
        }
        final int n12 = (n11 + hashCode11) * 31;
        final Long startTime = this.startTime;
        int hashCode12;
        if (startTime == null) {
            hashCode12 = 0;
        }
        else {
            hashCode12 = startTime.hashCode();
        }
        final int n13 = (n12 + hashCode12) * 31;
        final String memberConnectionMode = this.memberConnectionMode;
        int hashCode13;
        if (memberConnectionMode == null) {
            hashCode13 = 0;
        }
        else {
            hashCode13 = memberConnectionMode.hashCode();
        }
        final int n14 = (n13 + hashCode13) * 31 + Boolean.hashCode(this.skipWaitingRoom);
        final Integer gridLayoutSize = this.gridLayoutSize;
        // Starts at n and is overwritten only when gridLayoutSize is present.
        int hashCode14 = n;
        if (gridLayoutSize != null) {
            hashCode14 = gridLayoutSize.hashCode();
        }
        // Int arithmetic wraps on overflow, and equal objects still produce equal results because
        // every step uses the same fields as equals.
        return n14 * 31 + hashCode14;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Prints every field in constructor order, with null values appearing as the text null.
        sb.append("MeetingDetails(title=");
        sb.append(this.title);
        sb.append(", isStreaming=");
        sb.append(this.isStreaming);
        sb.append(", recording=");
        sb.append(this.recording);
        sb.append(", layoutType=");
        sb.append(this.layoutType);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", speakerCount=");
        sb.append(this.speakerCount);
        sb.append(", mainSpeakerCount=");
        sb.append(this.mainSpeakerCount);
        sb.append(", memberType=");
        sb.append(this.memberType);
        sb.append(", creator=");
        sb.append(this.creator);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", waitingRoomEnabled=");
        sb.append(this.waitingRoomEnabled);
        sb.append(", confId=");
        sb.append(this.confId);
        sb.append(", confKey=");
        sb.append(this.confKey);
        sb.append(", host=");
        sb.append(this.host);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", memberConnectionMode=");
        sb.append(this.memberConnectionMode);
        sb.append(", skipWaitingRoom=");
        sb.append(this.skipWaitingRoom);
        sb.append(", gridLayoutSize=");
        sb.append(this.gridLayoutSize);
        sb.append(')');
        return sb.toString();
    }
}
