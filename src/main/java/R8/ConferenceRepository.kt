/*
 * Keeps conference member state in a local SQLDelight database and exposes it through suspend
 * write methods and non-suspend read methods. Every write switches to Dispatchers.IO and runs its
 * statements inside a transaction on one of five query objects, so a loop over several ids commits
 * as a unit. Reads either execute a query once and return a list or map, or turn it into a Flow
 * that re-emits each time SQLDelight reports a change to the tables it reads, with mapping done on
 * Dispatchers.IO. Each read is wrapped in runCatching and handed to toClientResult. Inserted rows
 * that need a time take it from the injected getTimeMillis clock.
 */
package R8

import app.db.member.MeetingsMemberEntityAdapter
import app.db.member.MemberDatabase
import app.db.member.RequestTypeHolder

import telviren.api.toClientResult

import app.meeting2.AdminRole
import app.meeting2.MemberActivityState
import app.meeting2.RequestType
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOne
import app.cash.sqldelight.coroutines.mapToOneOrNull

import kotlinx.coroutines.flow.flowOn

/**
 * getTimeMillis is read at the moment of each insert, not once per method call. Because it is
 * internal, code elsewhere in the module can read the same clock.
 */
class ConferenceRepository(
    databaseDriverFactory: DatabaseProvider,
    internal val getTimeMillis: () -> Long
) {
    /**
     * Built once per repository: createDatabase is called during construction. Each adapter object
     * bundles the converter instances for its table's custom column types: the member adapter
     * takes three converters and the request holder takes one.
     */
    private val database = MemberDatabase.Companion.create(
        databaseDriverFactory.createDatabase(),
        MeetingsMemberEntityAdapter(
            StatusConverter(),
            ValueConverter(),
            PageTypeConverter(),
        ),
        RequestTypeHolder(
            ItemStatusConverter()
        )
    )
    /**
     * These fields give the database's query objects other names: roomQueries is
     * waitingRequestQueries, trackQueries is speakRequestQueries, eventQueries is
     * meetingsMemberQueries and sessionQueries is ringLogQueries. They are internal, so module
     * code holding the repository can also run queries without this class's dispatcher switch or
     * transactions.
     */
    internal val conferenceQueries = database.conferenceQueries
    internal val roomQueries = database.waitingRequestQueries
    internal val trackQueries = database.speakRequestQueries
    internal val eventQueries = database.meetingsMemberQueries
    internal val sessionQueries = database.ringLogQueries

    /**
     * Issues one delete per id inside a single transaction. If any delete throws, the earlier ones
     * roll back and the exception reaches the caller. An empty list opens and commits an empty
     * transaction.
     */
    suspend fun removeLinks(conferenceId: String, memberIds: List<String>) {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                memberIds.forEach { memberId ->
                    eventQueries.deleteByConfAndUser(conferenceId, memberId)
                }
            }
        }
    }

    /**
     * status is bound before the ids, and one statement runs in its own transaction.
     */
    suspend fun setRinging(conferenceId: String, userId: String, status: Boolean) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateRinging(status, conferenceId, userId)
            }
        }
    }

    /**
     * Follows the same per-id loop and rollback rule as removeLinks, but works on roomQueries.
     */
    suspend fun removeUserItems(conferenceId: String, entryIds: List<String>) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                entryIds.forEach { entryId ->
                    roomQueries.deleteMember(conferenceId, entryId)
                }
            }
        }
    }

    /**
     * memberIds is bound as one collection parameter, so the statement runs once whatever the list
     * length.
     */
    suspend fun setAudioRestrictedExcept(conferenceId: String, audioRestricted: Boolean, memberIds: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateAudioRestrictedExcept(audioRestricted, conferenceId, memberIds)
            }
        }
    }

    /**
     * A member already stored gets its member type (and name, when known) updated and its ringing
     * cleared; any other member is inserted with fixed literal values.
     */
    suspend fun insertUsers(conferenceId: String, list: List<RTCPMeetingsMember>) {
        // TransactionWrapperM0 receives the list, this repository and the conference id and is
        // passed as the transaction body, so the steps for every member commit or roll back
        // together.
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction(body = TransactionWrapperM0(list, this@ConferenceRepository, conferenceId))
        }
    }

    /**
     * isSharing is written through updateAudioRestricted for the single member id.
     */
    suspend fun updateFlag(conferenceId: String, isSharing: Boolean, id: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateAudioRestricted(isSharing, conferenceId, id)
            }
        }
    }

    /**
     * Unlike the observe methods, no dispatcher is passed here, so whatever executeAsList() does runs on the
     * caller's thread.
     */
    fun getConference(conferenceId: String) = toClientResult(
        runCatching {
            // executeAsList runs inside runCatching, so a failure while running the query is
            // captured instead of thrown. The list is a one-time snapshot and does not update
            // later.
            conferenceQueries.selectAdminsUserIds(conferenceId)
                .executeAsList()
        }
    )

    /**
     * values is stored as one string argument for the one user.
     */
    suspend fun updateTwoStrings(conferenceId: String, userId: String, values: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateScreenShareStreamIds(values, conferenceId, userId)
            }
        }
    }

    /**
     * runCatching only covers building the query and the Flow. Errors raised while the Flow runs
     * the query appear when it is collected, not in the wrapped result. mapToList re-runs the
     * query on Dispatchers.IO after each change.
     */
    fun getAssignPrimaryAdminMembers(conferenceId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectAssignPrimaryAdminMembers(conferenceId, IdParticipantFactoryB)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    /**
     * A member already stored is updated (and its ringing cleared); a new one is inserted with
     * offset as its audio weight and limit as its stage position (the column defaults 0 and 9999).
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
            // SaveRecordTransaction takes offset and limit after the two join times, in the same
            // order the parameters are declared.
            conferenceQueries.transaction(body = SaveRecordTransaction(this@ConferenceRepository, conferenceId, member, invalidatedAt, joinedAt, offset, limit))
        }
    }

    /**
     * mapToOneOrNull emits null while no row matches, for example before the member is stored, and
     * emits again after each change to the table.
     */
    fun observeAudioStatusById(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            conferenceQueries.selectAudioStatusById(conferenceId, userId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }
    )

    fun getGridMembers(conferenceId: String) = toClientResult(
        runCatching {
            // UserParticipantFactoryG is the row mapper that SQLDelight calls for each row to
            // build the list items.
            conferenceQueries.selectGridMembers(conferenceId, UserParticipantFactoryG)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    suspend fun replaceList(conferenceId: String, list: List<String>, roles: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // ReplaceListTransaction is invoked with the transaction scope from inside the
                // lambda instead of being passed as body=. Either way it runs within this one
                // transaction.
                ReplaceListTransaction(list, this@ConferenceRepository, conferenceId, roles)(this)
            }
        }
    }

    fun getMeetingMemberById(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            // Emits null while the member is absent, and a freshly mapped row after each change.
            conferenceQueries.selectMeetingMemberById(conferenceId, userId, ParticipantWithIdFactory)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }
    )

    suspend fun clearEntry(conferenceId: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // Only conferenceId is passed, so ringing is cleared for the whole conference and
                // not for one user.
                conferenceQueries.clearRinging(conferenceId)
            }
        }
    }

    fun searchMeetingMembers(conferenceId: String, searchQuery: String) = toClientResult(
        runCatching {
            // searchQuery is bound wrapped in percent signs: "an" becomes "%an%". Under a LIKE
            // comparison, that matches the text anywhere in the column.
            conferenceQueries.selectMeetingMembers(conferenceId, "%$searchQuery%", UserParticipantFactoryB)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun getMeetingMembersByIdsSortedByAudio(conferenceId: String, userIds: List<String>) = toClientResult(
        runCatching {
            // userIds is bound as one collection parameter. The audio ordering comes from the
            // query, not from this code.
            conferenceQueries.selectMeetingMembersByIdsSortedByAudio(conferenceId, userIds, UserParticipantFactoryC)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun observeMeetingMembersCount(conferenceId: String) = toClientResult(
        runCatching {
            // The count arrives as Long and is narrowed with toInt, so 12L becomes 12, and a
            // missing row stays null. toInt keeps only the low 32 bits, so a count above
            // Int.MAX_VALUE would not come through intact.
            conferenceQueries.selectMeetingMembersCount(conferenceId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .map {
                    it?.toInt()
                }
        }
    )

    fun observeMembersCountExcludingGuests(conferenceId: String) = toClientResult(
        runCatching {
            // Uses the same Long-to-Int narrowing and null handling as observeMeetingMembersCount.
            conferenceQueries.selectMembersCountExcludingGuestsWithMemberRoleNone(conferenceId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .map {
                    it?.toInt()
                }
        }
    )

    fun observeMembersCountExcludingNone(conferenceId: String) = toClientResult(
        runCatching {
            // Differs from observeMembersCountExcludingGuests only in the query it watches.
            conferenceQueries.selectMembersCountExcludingMemberRoleNone(conferenceId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .map {
                    it?.toInt()
                }
        }
    )

    fun searchMembersExcludingGuests(conferenceId: String, searchQuery: String) = toClientResult(
        runCatching {
            // UserParticipantFactoryD maps the rows. The search text is wrapped in percent signs
            // as in searchMeetingMembers.
            conferenceQueries.selectMembersExcludingGuestsWithMemberRoleNone(conferenceId, "%$searchQuery%", UserParticipantFactoryD)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun searchMembersExcludingStageMembers(conferenceId: String, pos: Int, searchQuery: String) = toClientResult(
        runCatching {
            // pos is widened to Long because the query parameter is a Long: pos 3 is bound as 3L.
            conferenceQueries.selectMembersExcludingStageMembers(conferenceId, pos.toLong(), "%$searchQuery%", UserParticipantFactoryE)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun searchMembersExcludingStageMembersAndGuests(conferenceId: String, pos: Int, searchQuery: String) = toClientResult(
        runCatching {
            // Combines the widened pos with the percent-wrapped search text. Rows are mapped by
            // UserParticipantFactoryF.
            conferenceQueries.selectMembersExcludingStageMembersAndGuests(conferenceId, pos.toLong(), "%$searchQuery%", UserParticipantFactoryF)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun observeMemberTypeById(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            // Emits null until a row exists for this conference and user pair.
            conferenceQueries.selectMemberTypeById(conferenceId, userId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }
    )

    fun observeMembersAudioStatusExcludingAdmins(conferenceId: String) = toClientResult(
        runCatching {
            // Each change produces the whole list again, not only the rows that changed.
            conferenceQueries.selectMembersAudioStatusExcludingAdmins(conferenceId)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun observeScreenShare(conferenceId: String) = toClientResult(
        runCatching {
            // With mapToOneOrNull the query must yield at most one row. SQLDelight throws during
            // collection if it returns more than one.
            conferenceQueries.selectScreenShare(conferenceId, UserParticipantFactoryA)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }
    )

    fun observeSecondaryAdminUserIds(conferenceId: String) = toClientResult(
        runCatching {
            // Re-emits the full list of ids after each change to the table.
            conferenceQueries.selectSecondaryAdminUserIds(conferenceId)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun observeSingleUserTypeMeetingMember(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            // IdParticipantFactoryA maps the single row, and null is emitted while no row matches.
            conferenceQueries.selectSingleUserTypeMeetingMember(conferenceId, userId, IdParticipantFactoryA)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }
    )

    fun observeSingleUserTypeMeetingMemberRole(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            // Watches only the role column for one user, with null while no row matches.
            conferenceQueries.selectSingleUserTypeMeetingMemberRole(conferenceId, userId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }
    )

    fun observeMembersList(conferenceId: String) = toClientResult(
        runCatching {
            // Reads from eventQueries instead of conferenceQueries, with DefaultParticipantFactory
            // mapping each row.
            eventQueries.selectMembersList(conferenceId, DefaultParticipantFactory)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun getConferenceOrNull(conferenceId: String) = toClientResult(
        runCatching {
            // Returns a list snapshot that is empty when nothing matches. It is executed once on
            // the calling thread, with failures captured by runCatching.
            eventQueries.selectUserIds(conferenceId)
                .executeAsList()
        }
    )

    fun observeCount(conferenceId: String) = toClientResult(
        runCatching {
            // Narrows the count to Int as observeMeetingMembersCount does, with null kept as null.
            eventQueries.selectCount(conferenceId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .map { it?.toInt() }
        }
    )

    fun observeStageMembers(conferenceId: String, pos: Int) = toClientResult(
        runCatching {
            // pos is widened to Long, and GuestParticipantFactory maps each row.
            conferenceQueries.selectStageMembers(conferenceId, pos.toLong(), GuestParticipantFactory)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun getStreamIdsForGrid(conferenceId: String, userIds: List<String>) = toClientResult(
        runCatching {
            // PairFactory turns each row into a Pair and toMap builds the result. If two rows
            // share a key, the later one wins: rows (a,x) then (a,y) give {a=y}.
            conferenceQueries.selectStreamIdsForGrid(conferenceId, userIds, PairFactory)
                .executeAsList()
                .toMap()
        }
    )

    fun observeVideoStatusById(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            // Emits null while no row matches this user.
            conferenceQueries.selectVideoStatusById(conferenceId, userId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }
    )

    fun getWaitingRequestMembersList(conferenceId: String) = toClientResult(
        runCatching {
            // Reads from the waiting request table through roomQueries, with RequestFactory
            // mapping each row.
            roomQueries.getWaitingRequestMembersList(conferenceId, RequestFactory)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    fun observeWaitingRequestMembersCount(conferenceId: String) = toClientResult(
        runCatching {
            // The value is cast to Long? before narrowing to Int, and null stays null.
            roomQueries.getWaitingRequestMembersCount(conferenceId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .map { (it as Long?)?.toInt() }
        }
    )

    fun observeWaitingRequestMembersUserIdList(conferenceId: String) = toClientResult(
        runCatching {
            // Re-emits the whole id list after each change to the waiting request table.
            roomQueries.getWaitingRequestMembersUserIdList(conferenceId)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }
    )

    suspend fun insertRingLogEntry(conferenceId: String, isRinging: Boolean, userId: String, timestamp: Long) {
        withContext(Dispatchers.IO) {
            sessionQueries.transaction {
                // Every insert in this class passes null as its first argument. Here the time is
                // the caller's timestamp rather than getTimeMillis().
                sessionQueries.insert(null, conferenceId, userId, isRinging, timestamp)
            }
        }
    }

    suspend fun deleteById(id: String) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                // id goes to deleteByConfId, so every matching roomQueries row for that conference
                // is removed.
                roomQueries.deleteByConfId(id)
            }
        }
    }

    /**
     * offset and limit are stored as in saveRecord (audio weight and stage position). The nullable
     * parameters default to null and are handed to the query as null when omitted.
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
            // UpdateParticipantTransaction takes offset and limit before the four nullable values,
            // which differs from the parameter order. Any change to either signature must keep the
            // arguments aligned.
            conferenceQueries.transaction(body = UpdateParticipantTransaction(this@ConferenceRepository, conferenceId, member, offset, limit, statusSync, invalidatedAt, joinedAt, orderOverride))
        }
    }

    suspend fun reset(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // Clears speaking for one user only.
                conferenceQueries.clearSpeaking(conferenceId, userId)
            }
        }
    }

    suspend fun removeMembers(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // Each delete passes ShareType.USER, while setEntryOrigin calls the same
                // deleteMember with a caller-chosen type.
                ids.forEach { entryId ->
                    conferenceQueries.deleteMember(conferenceId, entryId, ShareType.USER)
                }
            }
        }
    }

    suspend fun deleteEntryForUser(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            trackQueries.transaction {
                // Inserts a row through trackQueries stamped with the current getTimeMillis()
                // reading.
                trackQueries.insert(null, conferenceId, userId, getTimeMillis())
            }
        }
    }

    suspend fun removeAdminPositions(cardId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // All ids go in one demoteUsersToParticipant statement. cardId is bound where
                // other methods bind conferenceId.
                conferenceQueries.demoteUsersToParticipant(cardId, ids)
            }
        }
    }

    suspend fun updateTimestamp(conferenceId: String, role: String) {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                // role fills the same argument slot that updateTimestamps fills with each id, and
                // the time comes from getTimeMillis().
                eventQueries.insert(null, conferenceId, role, getTimeMillis())
            }
        }
    }

    suspend fun removeMembersFromSession(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // Runs updateAudioDisabledExcept once with the whole ids list.
                conferenceQueries.updateAudioDisabledExcept(conferenceId, ids)
            }
        }
    }

    suspend fun updateTimestamps(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            // getTimeMillis() is read inside the loop, so each row gets its own reading. If the
            // clock advances between iterations, ids later in the list get later times. All
            // inserts commit in one transaction.
            eventQueries.transaction {
                ids.forEach { entryId ->
                    eventQueries.insert(null, conferenceId, entryId, getTimeMillis())
                }
            }
        }
    }

    suspend fun lowerHand(conferenceId: String, memberId: String) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                // rejectMember is the single-member form; removeAllByRequestIds uses rejectMembers
                // for a list.
                roomQueries.rejectMember(conferenceId, memberId)
            }
        }
    }

    suspend fun updateRole(conferenceId: String, role: RequestType, scopeId: String) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                // Inserts a waiting request row with the given role and the current time.
                roomQueries.insertMember(null, conferenceId, scopeId, role, getTimeMillis())
            }
        }
    }

    suspend fun updateSpeakRequestMemberStatus(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                // approveMember is the single-member form; updateHandRaisedByMemberIds approves a
                // list in one statement.
                roomQueries.approveMember(conferenceId, userId)
            }
        }
    }

    suspend fun updateRoles(conferenceId: String, role: RequestType, list: List<String>) {
        withContext(Dispatchers.IO) {
            // Inserts one row per id, each with its own getTimeMillis() reading. If any insert
            // fails, all of them roll back.
            roomQueries.transaction {
                list.forEach { entryId ->
                    roomQueries.insertMember(null, conferenceId, entryId, role, getTimeMillis())
                }
            }
        }
    }

    suspend fun updateHandRaisedByMemberIds(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                // All ids are approved in one approveMembers statement.
                roomQueries.approveMembers(conferenceId, ids)
            }
        }
    }

    /**
     * A member id missing from values gives null for both join times, since the map lookup is not
     * defaulted.
     */
    suspend fun syncParticipants(conferenceId: String, list: List<RTCPMeetingsMember>, values: Map<String, Pair<Long?, Long?>>) {
        withContext(Dispatchers.IO) {
            // Everything SyncParticipantsTransaction does for the list commits or rolls back
            // together.
            conferenceQueries.transaction(body = SyncParticipantsTransaction(list, this@ConferenceRepository, conferenceId, values))
        }
    }

    suspend fun removeAllByRequestIds(cardId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                // Rejects all listed ids in one statement.
                roomQueries.rejectMembers(cardId, ids)
            }
        }
    }

    /**
     * The query reads the flag as a Boolean; a missing row (null) is false.
     */
    fun observeIsRinging(conferenceId: String, userId: String) = toClientResult(
        runCatching {
            // No distinctUntilChanged is applied, so equal values can be emitted again after
            // unrelated changes to the table.
            conferenceQueries.isMeetingsMemberRinging(conferenceId, userId)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .map { it == true }
        }
    )

    suspend fun removeAllSpeakRequestMembers() {
        withContext(Dispatchers.IO) {
            trackQueries.transaction {
                // deleteAll takes no conference id, so rows for every conference are removed.
                trackQueries.deleteAll()
            }
        }
    }

    fun observeExists(conferenceId: String) = toClientResult(
        runCatching {
            // mapToOne expects exactly one row on each run. SQLDelight throws during collection if
            // the query returns none.
            eventQueries.selectExists(conferenceId)
                .asFlow()
                .mapToOne(Dispatchers.IO)
        }
    )

    suspend fun removeAllDismissedMembers() {
        withContext(Dispatchers.IO) {
            roomQueries.transaction {
                // Empties the waiting request table for every conference.
                roomQueries.deleteAllMembers()
            }
        }
    }

    fun observeIsValidRingLogEntry(conferenceId: String, userId: String, memberCount: Long) = toClientResult(
        runCatching {
            // flowOn moves only the upstream asFlow emissions to Dispatchers.IO. The map that
            // calls executeAsList sits after it, so the query runs in the collector's context. The
            // Flow emits true when at least one row matches. memberCount is bound first.
            sessionQueries.isValidRingLogEntry(memberCount, conferenceId, userId)
                .asFlow()
                .flowOn(Dispatchers.IO)
                .map { it.executeAsList().isNotEmpty() }
        }
    )

    suspend fun removeAllMeetingsMembers() {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // Removes every row reachable through conferenceQueries.deleteAll, with no
                // conference filter.
                conferenceQueries.deleteAll()
            }
        }
    }

    suspend fun updateSelf(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // Promotes one user; addAdminPositions does the same for a list in one statement.
                conferenceQueries.promoteToSecondaryAdmin(conferenceId, userId)
            }
        }
    }

    suspend fun removeAllRingingMembers() {
        withContext(Dispatchers.IO) {
            sessionQueries.transaction {
                // Empties the ring log table for every conference.
                sessionQueries.deleteAll()
            }
        }
    }

    suspend fun addAdminPositions(cardId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // This is the list counterpart of updateSelf, and all ids are bound in one
                // statement.
                conferenceQueries.promoteUsersToSecondaryAdmin(cardId, ids)
            }
        }
    }

    suspend fun removeAllMembers() {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                // Empties the table behind eventQueries for every conference.
                eventQueries.deleteAll()
            }
        }
    }

    suspend fun updateHandRaised(conferenceId: String, who: String, missed: Boolean) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // missed is bound as the first argument of updateAudioEnabled, ahead of the
                // conference and member ids.
                conferenceQueries.updateAudioEnabled(missed, conferenceId, who)
            }
        }
    }

    suspend fun deleteEntry(conferenceId: String) {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                // Deletes every eventQueries row for the conference; removeLink removes only one
                // member's row.
                eventQueries.deleteByConf(conferenceId)
            }
        }
    }

    suspend fun updateVideoDisabled(conferenceId: String, userId: String, missed: Boolean) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // Follows the same argument order as updateHandRaised, but writes the video flag.
                conferenceQueries.updateVideoEnabled(missed, conferenceId, userId)
            }
        }
    }

    suspend fun setEntryOrigin(conferenceId: String, id: String, type: ShareType) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // The caller picks the ShareType, whereas removeMembers always passes
                // ShareType.USER.
                conferenceQueries.deleteMember(conferenceId, id, type)
            }
        }
    }

    /**
     * notify is applied to every member not listed, in a single statement.
     */
    suspend fun updateSyncByMemberIds(cardId: String, notify: Boolean, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.updateRingingExcept(notify, cardId, ids)
            }
        }
    }

    /**
     * All listed ids go to the query in one statement.
     */
    suspend fun addUserEntries(conferenceId: String, list: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                conferenceQueries.incrementAudioWeight(conferenceId, list)
            }
        }
    }

    /**
     * The page is the same for every member of participants whose value is not listed in
     * participantIds; grid positions of members outside participants are cleared first.
     */
    suspend fun updateMemberPages(conferenceId: String, page: Int, participants: Map<String, String>, participantIds: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // TransactionWrapperJ0 is invoked with the transaction scope, as
                // ReplaceListTransaction is, so all its writes share this one transaction.
                TransactionWrapperJ0(this@ConferenceRepository, conferenceId, participants, page, participantIds)(this)
            }
        }
    }

    suspend fun removeItem(conferenceId: String, entryId: String) {
        withContext(Dispatchers.IO) {
            trackQueries.transaction {
                // Deletes one user's row; removeItems loops the same delete over a list.
                trackQueries.deleteByConfAndUser(conferenceId, entryId)
            }
        }
    }

    suspend fun updateStatus(conferenceId: String, userId: String, status: AdminRole) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // The AdminRole value is written through updateRole for one user.
                conferenceQueries.updateRole(status, conferenceId, userId)
            }
        }
    }

    suspend fun removeItems(conferenceId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            trackQueries.transaction {
                // All per-id deletes commit together, and a failure part way rolls back the
                // earlier ones.
                ids.forEach { entryId ->
                    trackQueries.deleteByConfAndUser(conferenceId, entryId)
                }
            }
        }
    }

    suspend fun updateActivityState(conferenceId: String, memberId: String, currentStatus: MemberActivityState) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // The MemberActivityState value is written through updateMemberType for one
                // member.
                conferenceQueries.updateMemberType(currentStatus, conferenceId, memberId)
            }
        }
    }

    suspend fun removeLink(conferenceId: String, entryId: String) {
        withContext(Dispatchers.IO) {
            eventQueries.transaction {
                // This is the single-member form of removeLinks, on the same eventQueries delete.
                eventQueries.deleteByConfAndUser(conferenceId, entryId)
            }
        }
    }

    suspend fun resetUserMemberTypes(cardId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            conferenceQueries.transaction {
                // All ids are demoted in one demoteToParticipant statement; removeAdminPositions
                // uses demoteUsersToParticipant instead.
                conferenceQueries.demoteToParticipant(cardId, ids)
            }
        }
    }
}
