package app.groupcall.meeting

import android.app.Activity
import app.fetch.AppContextHolder
import app.fetch.MeetingClient
import app.meeting2.AdminRole
import app.meeting2.RTCPMeetingsConfigurations
import app.priralor.StringResIds
import textformat.TextFormatter
import textdirection.TextDirectionHolder
import rtcp.meetings.model.MeetingMember
import rtcp.meetings.model.MeetingRole
import rtcp.meetings.model.MemberActivity
import rtcp.meetings.model.toApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeetingRepository {
    /**
     * Each launcher makes its client call on Dispatchers.IO and returns the result converted by
     * toApiResult. This lets callers start them from the main thread.
     */
    object FetchMemberLauncher {
        // Restricted members get their hand state cleared, everyone else is muted.
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                if(member.isEnableAudioRestricted)
                    MeetingClient.getInstanceOrCreate().updateHandState(member.rtcpUserId, false)
                        .toApiResult()
                else
                    MeetingClient.getInstanceOrCreate().muteParticipant(member.rtcpUserId)
                        .toApiResult()
            }
    }
    object UpdateHandStateLauncher {
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                // Sets the hand state to true; FetchMemberLauncher clears it with false.
                MeetingClient.getInstanceOrCreate().updateHandState(member.rtcpUserId, true)
                    .toApiResult()
            }
    }
    object DeactivateMemberLauncher {
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                MeetingClient.getInstanceOrCreate().removeParticipant(member.rtcpUserId)
                    .toApiResult()
            }
    }
    object RemoveMemberLauncher {
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                MeetingClient.getInstanceOrCreate().endMeeting(member.rtcpUserId)
                    .toApiResult()
            }
    }
    object ResetMemberLauncher {
        suspend fun launch(activity: Activity, member: MeetingMember) =
            withContext(Dispatchers.IO){
                MeetingClient.getInstanceOrCreate().fetchRecordings(member.rtcpUserId)
                    .toApiResult()
            }
    }
    object MemberLabelFunction: (MeetingMember) -> String {
        override operator fun invoke(p1: MeetingMember): String {
            // The member is ignored, so every member gets the same label.
            return AppContextHolder.getContext().resources.getString(
                StringResIds.participantActionLabel
            )
        }
    }
    object PrimaryAdminLabelFunction: (MeetingMember) -> String {
        override operator fun invoke(p1: MeetingMember): String {
            // The role's detail name is used when present, otherwise its code. It is formatted for
            // the current text direction before filling the string.
            return AppContextHolder.getContext().resources.getString(
                StringResIds.primaryAdminActionLabel,
                app.meeting2.AdminRole.PRIMARY_ADMIN.let { it.details?.name ?: it.code }
                    .let { TextFormatter.format(it, TextDirectionHolder.getDirection())}
            )
        }
    }
    object SecondaryAdminLabelFunction: (MeetingMember) -> String {
        override operator fun invoke(p1: MeetingMember): String {
            return AppContextHolder.getContext().resources.getString(
                StringResIds.secondaryAdminActionLabel,
                app.meeting2.AdminRole.SECONDARY_ADMIN.let { it.details?.name ?: it.code }
                    .let { TextFormatter.format(it, TextDirectionHolder.getDirection())}
            )
        }
    }
    /**
     * True only for another active participant or secondary admin, while the user can share and
     * layout changes are allowed.
     */
    object DemotableMemberFilter: (MeetingMember) -> Boolean {
        override operator fun invoke(p1: MeetingMember): Boolean {
            // Without a configuration the canShare check fails, so the filter returns false.
            val config =
                MeetingClient.getInstanceOrCreate().getNetworkState().value as RTCPMeetingsConfigurations?
            val userConfig = config?.userInfo
            val optionConfig =
                MeetingClient.getInstanceOrCreate().getNetworkState().value as RTCPMeetingsConfigurations?
            return config?.userId != p1.rtcpUserId &&
                    userConfig?.canShare() == true &&
                    optionConfig?.isUserAclLayoutChange?.let { it &&
                            (p1.role == MeetingRole.PARTICIPANT || p1.role == MeetingRole.SECONDARY_ADMIN) &&
                            p1.memberType == MemberActivity.ACTIVE
                    } ?: false
        }
    }
    object RemovableSecondaryAdminFilter: (MeetingMember) -> Boolean {
        override operator fun invoke(p1: MeetingMember): Boolean {
            // A null state, a null layout-change flag or a false flag all give false. A member
            // whose id equals the config's userId never passes.
            return (MeetingClient.getInstanceOrCreate().getNetworkState().value as RTCPMeetingsConfigurations?)?.isUserAclLayoutChange?.let {
                it && p1.role == MeetingRole.SECONDARY_ADMIN &&
                        MeetingClient.getInstanceOrCreate().getNetworkState().value?.let { its ->
                            (its as RTCPMeetingsConfigurations?)?.userId != p1.rtcpUserId
                        } ?: false
            }?: false
        }
    }
    object RemovableParticipantFilter: (MeetingMember) -> Boolean {
        override operator fun invoke(p1: MeetingMember): Boolean {
            // With no configuration the id check passes, but the file-transfer part then falls
            // back to false, so the filter returns false.
            return (MeetingClient.getInstanceOrCreate().getNetworkState().value as RTCPMeetingsConfigurations?)?.userId != p1.rtcpUserId &&
                    (MeetingClient.getInstanceOrCreate().getNetworkState().value as RTCPMeetingsConfigurations?)?.isUserAclFileTransfer?.let {
                        // Passes only participants whose audio is off and not restricted.
                        it && p1.role == MeetingRole.PARTICIPANT && !p1.isAudioEnabled && !p1.isEnableAudioRestricted
                            } ?: false
        }
    }
    /**
     * True only for another active participant, while the user can manage, layout changes are
     * allowed and common audio ACL is not true.
     */
    object RestorableParticipantFilter: (MeetingMember) -> Boolean {
        override operator fun invoke(p1: MeetingMember): Boolean {
            // A null isCommonAclAudio counts as not true and does not block the member. A null
            // config still fails at the canManage check.
            val config =
                MeetingClient.getInstanceOrCreate().getNetworkState().value as RTCPMeetingsConfigurations?
            val userConfig = config?.userInfo
            val optionConfig =
                MeetingClient.getInstanceOrCreate().getNetworkState().value as RTCPMeetingsConfigurations?
            return config?.userId != p1.rtcpUserId &&
                    config?.isCommonAclAudio != true &&
                    userConfig?.canManage() == true &&
                    optionConfig?.isUserAclLayoutChange?.let { it &&
                            p1.role == MeetingRole.PARTICIPANT &&
                            p1.memberType == MemberActivity.ACTIVE
                    } ?: false
        }
    }

}
