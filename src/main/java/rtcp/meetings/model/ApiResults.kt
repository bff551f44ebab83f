package rtcp.meetings.model

import telviren.api.ClientResult

/** Kotlin side of ApiResultMappingKt.toApiResult. */
fun ClientResult<*>.toApiResult(): ApiResult = ApiResultMappingKt.toApiResult(this)

/** Kotlin side of MeetingConfigMappingKt.toMeetingConfig (MeetingManagerImpl.initMeetingSession). */
fun MeetingRemoteConfigs.toMeetingConfig(context: android.content.Context): app.meeting2.RTCPMeetingsRemoteConfigs =
    MeetingConfigMappingKt.toMeetingConfig(this, context)
