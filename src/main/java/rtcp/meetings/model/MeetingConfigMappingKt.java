package rtcp.meetings.model;

import android.content.Context;

import androidx.annotation.NonNull;

import app.meeting2.RtcpMeetingsRemoteConfigs;

import kotlin.NoWhenBranchMatchedException;

public abstract class MeetingConfigMappingKt {

    /**
     * Builds the client config. The package name comes from the given Context rather than from
     * these settings, and branding is not passed on.
     */
    @NonNull
    public static final RtcpMeetingsRemoteConfigs toMeetingConfig(@NonNull MeetingRemoteConfigs meetingRemoteConfigs, @NonNull Context context) {
        String baseUrl = meetingRemoteConfigs.getBaseUrl();
        String appName = meetingRemoteConfigs.getAppName();
        String packageName = context.getPackageName();
        RtcpMeetingsRemoteConfigs.MeetingAction meetingAction;
        // A MeetingAction not listed here throws NoWhenBranchMatchedException instead of falling
        // back.
        switch (meetingRemoteConfigs.getMeetingAction()) {
            case START:
                meetingAction = RtcpMeetingsRemoteConfigs.MeetingAction.START;
                break;
            case JOIN:
                meetingAction = RtcpMeetingsRemoteConfigs.MeetingAction.JOIN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new RtcpMeetingsRemoteConfigs(baseUrl, appName, packageName, meetingAction, meetingRemoteConfigs.getIpVersion(), meetingRemoteConfigs.isCustomDomain(), meetingRemoteConfigs.isUsePolling());
    }
}
