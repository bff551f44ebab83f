package R8

import K8.MeetingsMemberEntity
import K8.MemberDatabase
import K8.SpeakRequestMember

import Pc.p

import telviren.api.toClientResult

import app.meeting2.AdminRole
import app.meeting2.MemberActivityState
import app.meeting2.MemberType
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import q2.a
import q2.b
import q2.c
import q2.d

import td.C

/**
 * Repository over the member database for one or more conferences. Writes are suspend functions
 * that switch to Dispatchers.IO and run inside a transaction. Reads return the result of
 * toClientResult over a runCatching block.
 */
class ConferenceRepository(
    databaseDriverFactory: DatabaseProvider,
    private val getTimeMillis: () -> Long
) {
    /**
     * Each repository builds its own database from a new driver, and the adapters convert custom
     * column types for member and speak-request rows. Sharing one driver means creating a single
     * repository.
     */
    private val database = MemberDatabase(
        driver = databaseDriverFactory.createDatabase(),
        MeetingsMemberEntityAdapter = MeetingsMemberEntity.Adapter(
            statusAdapter = StatusConverter(),
            valueAdapter = ValueConverter(),
            page_typeAdapter = PageTypeConverter(),
        ),
        speakRequestAdapter = SpeakRequestMember.Adapter(
            request_typeAdapter = ItemStatusConverter()
        )
    )
    /**
     * All query groups come from the same database, so a transaction opened on any of them covers
     * statements issued through the others.
     */
    private val conferenceQueries = database.conferenceQueries
    private val roomQueries = database.waitingRequestQueries
    private val trackQueries = database.speakRequestQueries
    private val eventQueries = database.meetingsMemberQueries
    private val sessionQueries = database.ringLogQueries

    /**
     * Every id is removed inside one transaction, so a failure partway through rolls back the
     * earlier removals. An empty list opens and commits an empty transaction, and a duplicate id
     * just repeats the delete.
     */
    suspend fun removeLinks(conferenceId: String, memberIds: List<String>) {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                memberIds.forEach { memberId ->
                    eventQueries.removeMembersList(conferenceId, memberId)
                }
            }
        }
    }

    suspend fun setRinging(conferenceId: String, userId: String, status: Boolean) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                eventQueries.updateMeetingsMemberRinging(status, conferenceId, userId)
            }
        }
    }

    suspend fun removeUserItems(conferenceId: String, entryIds: List<String>) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                entryIds.forEach { entryId ->
                    conferenceQueries.removeWaitingRequestMember(conferenceId, entryId)
                }
            }
        }
    }

    suspend fun setAudioRestrictedExcept(conferenceId: String, audioRestricted: Boolean, memberIds: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.toggleAudioRestriction(audioRestricted, audioRestricted, audioRestricted, conferenceId, memberIds)
            }
        }
    }

    /**
     * Inserts one row per entry id with fixed literal values. Nothing here checks for ids that
     * already exist, so a repeated id goes to the query again.
     */
    suspend fun insertUsers(conferenceId: String, list: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                list.forEach { entryId ->
                    conferenceQueries.saveMeetingsMember(null, conferenceId, entryId, 0, 1, null, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                }
            }
        }
    }

    suspend fun updateFlag(conferenceId: String, isSharing: Boolean, id: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateScreenShare(isSharing, conferenceId, id)
            }
        }
    }

    /**
     * Unlike the observe methods, no dispatcher is passed here, so whatever b() does runs on the
     * caller's thread.
     */
    fun getConference(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectAdminsUserIds(conferenceId)
                .b()
        }
    )

    suspend fun updateTwoStrings(conferenceId: String, userId: String, values: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateMeetingsMemberName(values, values, conferenceId, userId)
            }
        }
    }

    fun getAssignPrimaryAdminMembers(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectAssignPrimaryAdminMembers(conferenceId, ::assignPrimaryAdminMemberMapper)
                .d()
                .a(Dispatchers.IO)
        }
    )

    /**
     * The offset is stored as the page, and orderIndex places the member after all rows of earlier
     * pages. For example, offset 2, limit 9999 and meetingPosition 5 give orderIndex 20003.
     * Ordering stays consistent only while meetingPosition is below limit.
     */
    suspend fun saveRecord(
        conferenceId: String,
        member: RTCPMeetingsMember,
        invalidatedAt: Long?,
        joinedAt: Long?,
        offset: Int = 0,
        limit: Int = 9999
    ) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.saveMeetingsMember(
                    conferenceId = conferenceId,
                    userId = member.userId,
                    meetingPosition = member.meetingPosition,
                    page = offset.toLong(),
                    status = null,
                    statusSync = 0,
                    muted = member.muted,
                    videoDisabled = member.videoEnabled,
                    movedHere = member.movedHere,
                    displayName = null,
                    orderOverride = null,
                    orderIndex = (offset * limit + member.meetingPosition).toLong(),
                    meetingRole = null,
                    invalidatedAt = invalidatedAt,
                    joinedAt = joinedAt
                )
            }
        }
    }

    fun observeAudioStatusById(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectAudioStatusById(conferenceId, userId)
                .d()
                .c(Dispatchers.IO)
        }
    )

    fun getGridMembers(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectGridMembers(conferenceId, ::gridMemberMapper)
                .d()
                .a(Dispatchers.IO)
        }
    )

    suspend fun replaceList(conferenceId: String, list: List<String>, roles: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                list.forEach { entryId ->
                    conferenceQueries.replaceList(conferenceId, entryId, roles)
                }
            }
        }
    }

    fun getMeetingMemberById(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectMeetingMemberById(conferenceId, userId, ::meetingMemberMapper)
                .d()
                .c(Dispatchers.IO)
        }
    )

    suspend fun clearEntry(conferenceId: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.clearMeetingsMembersList(conferenceId)
            }
        }
    }

    fun searchMeetingMembers(conferenceId: String, searchQuery: String) = toClientResult(
        runCatching {
            // The query is wrapped in % for a substring LIKE match, so an empty query matches
            // every non-null value. Any % or _ typed by the user is passed through and acts as a
            // wildcard.
            conferenceQueries.selectMeetingMembers(conferenceId, "%$searchQuery%", ::meetingMemberSearchMapper)
                .d()
                .a(Dispatchers.IO)
        }
    )

    fun getMeetingMembersByIdsSortedByAudio(conferenceId: String, userIds: List<String>) = toClientResult(
        runCatching {
            conferenceQueries.selectMeetingMembersByIdsSortedByAudio(conferenceId, userIds, ::audioSortedMemberMapper)
                .d()
                .a(Dispatchers.IO)
        }
    )

    /**
     * The count arrives as a Long and is narrowed to Int for callers.
     */
    fun observeMeetingMembersCount(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectMeetingMembersCount(conferenceId)
                .d()
                .c(Dispatchers.IO)
                .map {
                    // runCatching only covers building the flow. An exception thrown later, while
                    // the mapped flow is collected, is not caught here.
                    it.toInt()
                }
        }
    )

    fun observeMembersCountExcludingGuests(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectMembersCountExcludingGuestsWithMemberRoleNone(conferenceId)
                .d()
                .c(Dispatchers.IO)
                .map {
                    it.toInt()
                }
        }
    )

    fun observeMembersCountExcludingNone(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectMembersCountExcludingMemberRoleNone(conferenceId)
                .d()
                .c(Dispatchers.IO)
                .map {
                    it.toInt()
                }
        }
    )

    fun searchMembersExcludingGuests(conferenceId: String, searchQuery: String) = toClientResult(
        runCatching {
            // Same substring pattern as searchMeetingMembers, with the same handling of empty
            // queries and wildcard characters.
            conferenceQueries.selectMembersExcludingGuestsWithMemberRoleNone(conferenceId, "%$searchQuery%", ::nonGuestMemberMapper)
                .d()
                .a(Dispatchers.IO)
        }
    )

    /**
     * pos is passed to the query unchanged next to the search pattern. The same holds for the
     * stage-member variants below.
     */
    fun searchMembersExcludingStageMembers(conferenceId: String, pos: Int, searchQuery: String) = toClientResult(
        runCatching {
            conferenceQueries.selectMembersExcludingStageMembers(conferenceId, pos, "%$searchQuery%", ::nonStageMemberMapper)
                .d()
                .a(Dispatchers.IO)
        }
    )

    fun searchMembersExcludingStageMembersAndGuests(conferenceId: String, pos: Int, searchQuery: String) = toClientResult(
        runCatching {
            conferenceQueries.selectMembersExcludingStageMembersAndGuests(conferenceId, pos, "%$searchQuery%", ::nonStageNonGuestMemberMapper)
                .d()
                .a(Dispatchers.IO)
        }
    )

    fun observeMemberTypeById(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectMemberTypeById(conferenceId, userId)
                .d()
                .c(Dispatchers.IO)
        }
    )

    fun observeMembersAudioStatusExcludingAdmins(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectMembersAudioStatusExcludingAdmins(conferenceId)
                .d()
                .a(Dispatchers.IO)
        }
    )

    fun observeScreenShare(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectScreenShare(conferenceId, ::screenShareMemberMapper)
                .d()
                .c(Dispatchers.IO)
        }
    )

    fun observeSecondaryAdminUserIds(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectSecondaryAdminUserIds(conferenceId)
                .d()
                .a(Dispatchers.IO)
        }
    )

    fun observeSingleUserTypeMeetingMember(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectSingleUserTypeMeetingMember(conferenceId, userId, ::singleUserTypeMemberMapper)
                .d()
                .c(Dispatchers.IO)
        }
    )

    fun observeSingleUserTypeMeetingMemberRole(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectSingleUserTypeMeetingMemberRole(conferenceId, userId)
                .d()
                .c(Dispatchers.IO)
        }
    )

    fun observeMembersList(conferenceId: String) = toClientResult(
        runCatching {
            eventQueries.selectMembersList(conferenceId, ::membersListMapper)
                .d()
                .a(Dispatchers.IO)
        }
    )

    /**
     * Like getConference, no dispatcher is supplied, so this runs on the caller's thread.
     */
    fun getConferenceOrNull(conferenceId: String) = toClientResult(
        runCatching {
            eventQueries.selectUserIds(conferenceId)
                .b()
        }
    )

    fun observeCount(conferenceId: String) = toClientResult(
        runCatching {
            eventQueries.selectCount(conferenceId)
                .d()
                .c(Dispatchers.IO)
                .map { it.toInt() }
        }
    )

    fun observeStageMembers(conferenceId: String, pos: Int) = toClientResult(
        runCatching {
            conferenceQueries.selectStageMembers(conferenceId, pos, ::GuestParticipantFactory)
                .d()
                .a(Dispatchers.IO)
        }
    )

    /**
     * userIds is passed as one list parameter, so the query receives the whole set at once rather
     * than one call per id.
     */
    fun getStreamIdsForGrid(conferenceId: String, userIds: List<String>) = toClientResult(
        runCatching {
            conferenceQueries.selectStreamIdsForGrid(conferenceId, userIds, ::PairFactory)
                .b()
                .p()
        }
    )

    fun observeVideoStatusById(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectVideoStatusById(conferenceId, userId)
                .d()
                .c(Dispatchers.IO)
        }
    )

    fun getWaitingRequestMembersList(conferenceId: String) = toClientResult(
        runCatching {
            roomQueries.getWaitingRequestMembersList(conferenceId, ::RequestFactory)
                .d()
                .a(Dispatchers.IO)
        }
    )

    fun observeWaitingRequestMembersCount(conferenceId: String) = toClientResult(
        runCatching {
            roomQueries.getWaitingRequestMembersCount(conferenceId)
                .d()
                .c(Dispatchers.IO)
                .map { it.toInt() }
        }
    )

    fun observeWaitingRequestMembersUserIdList(conferenceId: String) = toClientResult(
        runCatching {
            roomQueries.getWaitingRequestMembersUserIdList(conferenceId)
                .d()
                .a(Dispatchers.IO)
        }
    )

    /**
     * The argument order differs from this method's own parameters: the query takes userId before
     * isRinging.
     */
    suspend fun insertRingLogEntry(conferenceId: String, isRinging: Boolean, userId: String, timestamp: Long) {
        withContext(Dispatchers.IO) {
            sessionQueries.transaction {
                sessionQueries.insertRingLogEntry(conferenceId, userId, isRinging, timestamp)
            }
        }
    }

    suspend fun deleteById(id: String) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                roomQueries.deleteWaitingRequestMemberById(id)
            }
        }
    }

    /**
     * The page and orderIndex rules match saveRecord: page = offset, orderIndex = offset * limit +
     * meetingPosition. The nullable parameters default to null and are handed to the query as null
     * when omitted.
     */
    suspend fun updateParticipant(
        conferenceId: String,
        member: RTCPMeetingsMember,
        statusSync: Int? = null,
        invalidatedAt: Long? = null,
        joinedAt: Long? = null,
        orderOverride: Int? = null,
        offset: Int = 0,
        limit: Int = 9999,
    ) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateMeetingsMember(
                    page = offset.toLong(),
                    orderIndex = (offset * limit + member.meetingPosition).toLong(),
                    muted = member.muted,
                    muted_ = member.muted,
                    videoDisabled = member.videoEnabled,
                    muted__ = member.muted,
                    videoDisabled_ = member.videoEnabled,
                    statusSync = statusSync,
                    orderOverride = orderOverride,
                    conferenceId = conferenceId,
                    userId = member.userId,
                    invalidatedAt = invalidatedAt,
                    joinedAt = joinedAt
                )
            }
        }
    }

    suspend fun reset(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.removeWaitingRequestMemberByMeetingsMember(conferenceId, userId)
            }
        }
    }

    suspend fun removeMembers(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                ids.forEach { entryId ->
                    conferenceQueries.removeMember(conferenceId, entryId)
                }
            }
        }
    }

    suspend fun deleteEntryForUser(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            trackQueries.transaction {
                trackQueries.removeMember(conferenceId, userId)
            }
        }
    }

    suspend fun removeAdminPositions(cardId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                ids.forEach { entryId ->
                    conferenceQueries.removeAdminPosition(cardId, entryId)
                }
            }
        }
    }

    suspend fun updateTimestamp(conferenceId: String, role: String) {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                conferenceQueries.removeSpecificMeetingsMembers(conferenceId, role)
            }
        }
    }

    suspend fun removeMembersFromSession(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                ids.forEach { entryId ->
                    conferenceQueries.removeMembersFromSession(conferenceId, entryId)
                }
            }
        }
    }

    suspend fun updateTimestamps(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                ids.forEach { entryId ->
                    eventQueries.updateDismissedStatus(conferenceId, entryId)
                }
            }
        }
    }

    suspend fun lowerHand(conferenceId: String, memberId: String) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                roomQueries.updateToLowerHand(conferenceId, memberId)
            }
        }
    }

    suspend fun updateRole(conferenceId: String, role: MemberType, scopeId: String) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                conferenceQueries.updateMemberType(role, conferenceId, scopeId)
            }
        }
    }

    suspend fun updateSpeakRequestMemberStatus(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                roomQueries.updateSpeakRequestMemberStatus(conferenceId, userId)
            }
        }
    }

    /**
     * The same role is applied to each entry inside one transaction, so either all entries change
     * or none do.
     */
    suspend fun updateRoles(conferenceId: String, role: MemberType, list: List<String>) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                list.forEach { entryId ->
                    conferenceQueries.updateMemberTypes(conferenceId, role, entryId)
                }
            }
        }
    }

    suspend fun updateHandRaisedByMemberIds(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                ids.forEach { entryId ->
                    roomQueries.updateHandRaisedByMemberId(conferenceId, entryId)
                }
            }
        }
    }

    /**
     * A member id missing from values gives null for that row, since the map lookup is not
     * defaulted.
     */
    suspend fun syncParticipants(conferenceId: String, list: List<String>, values: Map<String, Boolean>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                list.forEach { entryId ->
                    conferenceQueries.saveMeetingsMember(entryId, conferenceId, entryId, 0, 1, values[entryId], 0, 0, 0, 0, 0, 0, 0, 0, 0)
                }
            }
        }
    }

    suspend fun removeAllByRequestIds(cardId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                ids.forEach { entryId ->
                    roomQueries.removeAllByRequestId(cardId, entryId)
                }
            }
        }
    }

    /**
     * The flag is stored as a number, and only exactly 1 maps to true. Zero, or any other value,
     * is false.
     */
    fun observeIsRinging(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            conferenceQueries.isMeetingsMemberRinging(conferenceId, userId)
                .d()
                .c(Dispatchers.IO)
                .map { it == 1L }
        }
    )

    /**
     * Takes no conference id, so nothing in this call limits the delete to one conference. The
     * same applies to the other removeAll methods.
     */
    suspend fun removeAllSpeakRequestMembers() {
        withContext(Dispatchers.IO) {
            trackQueries.transaction {
                trackQueries.removeAllSpeakRequestMembers()
            }
        }
    }

    fun observeExists(conferenceId: String) = toClientResult(
        runCatching {
            eventQueries.selectExists(conferenceId)
                .d()
                .b(Dispatchers.IO)
        }
    )

    suspend fun removeAllDismissedMembers() {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                roomQueries.removeAllDismissedMembers()
            }
        }
    }

    /**
     * The entry counts as valid when the query returns at least one row. memberCount is bound
     * before the conference and user ids.
     */
    fun observeIsValidRingLogEntry(conferenceId: String, userId: String, memberCount: Long) = toClientResult(
        runCatching {
            sessionQueries.isValidRingLogEntry(memberCount, conferenceId, userId)
                .d()
                .C(Dispatchers.IO)
                .map { it.b().isNotEmpty() }
        }
    )

    suspend fun removeAllMeetingsMembers() {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.removeAllMeetingsMembers()
            }
        }
    }

    suspend fun updateSelf(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateSelf(conferenceId, userId)
            }
        }
    }

    suspend fun removeAllRingingMembers() {
        withContext(Dispatchers.IO) {
            sessionQueries.transaction {
                sessionQueries.removeAllRingingMembers()
            }
        }
    }

    suspend fun addAdminPositions(cardId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                ids.forEach { entryId ->
                    conferenceQueries.addAdminPosition(cardId, entryId)
                }
            }
        }
    }

    suspend fun removeAllMembers() {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                eventQueries.removeAllMembers()
            }
        }
    }

    suspend fun updateHandRaised(conferenceId: String, who: String, missed: Boolean) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateHandRaised(missed, conferenceId, who)
            }
        }
    }

    suspend fun deleteEntry(conferenceId: String) {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                eventQueries.dismissAllMembers(conferenceId)
            }
        }
    }

    suspend fun updateVideoDisabled(conferenceId: String, userId: String, missed: Boolean) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateVideoDisabled(missed, conferenceId, userId)
            }
        }
    }

    suspend fun setEntryOrigin(conferenceId: String, id: String, type: ShareType) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                roomQueries.updatePriorityStatus(id, type, conferenceId)
            }
        }
    }

    /**
     * notify is applied to every listed member in a single transaction, and an empty list changes
     * nothing.
     */
    suspend fun updateSyncByMemberIds(cardId: String, notify: Boolean, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                ids.forEach { entryId ->
                    conferenceQueries.updateSyncByCardIdAndMemberId(notify, cardId, entryId)
                }
            }
        }
    }

    /**
     * The entry id is passed both as the member id and as a later column value. The remaining
     * columns get fixed literals.
     */
    suspend fun addUserEntries(conferenceId: String, list: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                list.forEach { entryId ->
                    conferenceQueries.upsertMeetingsMember(conferenceId, entryId, 1, 0, entryId, 0, 0, 0)
                }
            }
        }
    }

    /**
     * The page is the same for every listed id, while the second value comes from participants. An
     * id absent from the map is written with null.
     */
    suspend fun updateMemberPages(conferenceId: String, page: Int, participants: Map<String, String>, participantIds: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                participantIds.forEach { entryId ->
                    conferenceQueries.updateMemberPage(page.toLong(), conferenceId, participants[entryId], entryId)
                }
            }
        }
    }

    suspend fun removeItem(conferenceId: String, entryId: String) {
        withContext(Dispatchers.IO) {
            trackQueries.transaction {
                trackQueries.removeMemberById(conferenceId, entryId)
            }
        }
    }

    suspend fun updateStatus(conferenceId: String, userId: String, status: AdminRole) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateStatus(status, conferenceId, userId)
            }
        }
    }

    /**
     * Removes each id in one transaction, so a failure leaves none of the listed rows removed.
     */
    suspend fun removeItems(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            trackQueries.transaction {
                ids.forEach { entryId ->
                    trackQueries.removeMemberById(conferenceId, entryId)
                }
            }
        }
    }

    suspend fun updateActivityState(conferenceId: String, memberId: String, currentStatus: MemberActivityState) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.renameUser(currentStatus, conferenceId, memberId)
            }
        }
    }

    suspend fun removeLink(conferenceId: String, entryId: String) {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                eventQueries.removeMembersFromList(conferenceId, entryId)
            }
        }
    }

    suspend fun resetUserMemberTypes(cardId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                ids.forEach { entryId ->
                    conferenceQueries.resetUserMemberType(cardId, entryId)
                }
            }
        }
    }
}
