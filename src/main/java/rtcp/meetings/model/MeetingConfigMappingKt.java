/*
 * Builds the meeting library's RTCPMeetingsRemoteConfigs from the app-level MeetingRemoteConfigs.
 * It adds the host app's package name taken from the Context and translates the START or JOIN
 * action between the two enums.
 */
package rtcp.meetings.model;

import android.content.Context;

import androidx.annotation.NonNull;

import app.meeting2.RTCPMeetingsRemoteConfigs;

import kotlin.NoWhenBranchMatchedException;

public abstract class MeetingConfigMappingKt {

    @NonNull
    public static final RTCPMeetingsRemoteConfigs toMeetingConfig(@NonNull MeetingRemoteConfigs meetingRemoteConfigs, @NonNull Context context) {
        String baseUrl = meetingRemoteConfigs.getBaseUrl();
        String appName = meetingRemoteConfigs.getAppName();
        String packageName = context.getPackageName();
        RTCPMeetingsRemoteConfigs.MeetingAction meetingAction;
        // Each constant maps to the one of the same name; the default branch throws
        // NoWhenBranchMatchedException if MeetingAction gains a constant that has no mapping here.
        switch (meetingRemoteConfigs.getMeetingAction()) {
            case START:
                meetingAction = RTCPMeetingsRemoteConfigs.MeetingAction.START;
                break;
            case JOIN:
                meetingAction = RTCPMeetingsRemoteConfigs.MeetingAction.JOIN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Only the package name of the Context reaches the result; the other values are copied
        // from the source config.
        return new RTCPMeetingsRemoteConfigs(baseUrl, appName, packageName, meetingAction, meetingRemoteConfigs.getIpVersion(), meetingRemoteConfigs.isCustomDomain(), meetingRemoteConfigs.isUsePolling());
    }
}
