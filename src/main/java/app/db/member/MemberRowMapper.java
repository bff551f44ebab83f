/*
 * Maps one cursor row from a query owned by SpotLightMemberQueries into the object built by the
 * captured Function22, accepting nulls in every column except the last. Columns 4 to 6 are decoded
 * to ShareType, MemberActivityState and AdminRole through the adapters from
 * SpotLightMemberQueries.adapterOf(queries), but only when the stored text is non-null. invoke
 * casts its argument to SqlCursor and returns the callback's result unchanged.
 */
package app.db.member;

import app.meeting2.AdminRole;
import app.meeting2.MemberActivityState;
import app.meeting2.ShareType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function22;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MemberRowMapper extends Lambda implements Function1 {
    final Function22 mapper;
    final SpotLightMemberQueries queries;

    MemberRowMapper(Function22 mapper, SpotLightMemberQueries spotLightMemberQueries) {
        super(1);
        this.mapper = mapper;
        this.queries = spotLightMemberQueries;
    }

    /**
     * Only column 21 is required here. For example, a row with column 4 null yields a null
     * viewType without calling the adapter. A null in column 21 throws NullPointerException after
     * every other column has been read. A null cursor throws in the parameter check.
     */
    public final Object mapMember(app.cash.sqldelight.db.SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Function22 rowMapper = this.mapper;
        Long l = cursor.getLong(0);
        String string = cursor.getString(1);
        String string2 = cursor.getString(2);
        String string3 = cursor.getString(3);
        String encodedViewType = cursor.getString(4);
        // The null guard keeps decode from ever seeing null, so the adapters need no null handling
        // of their own; the cast fixes the decoded Object to the enum type.
        ShareType viewType = encodedViewType != null ? (ShareType) SpotLightMemberQueries.adapterOf(this.queries).getViewTypeAdapter().decode(encodedViewType) : null;
        String encodedMemberType = cursor.getString(5);
        MemberActivityState memberType = encodedMemberType != null ? (MemberActivityState) SpotLightMemberQueries.adapterOf(this.queries).getMemberTypeAdapter().decode(encodedMemberType) : null;
        String encodedRole = cursor.getString(6);
        AdminRole role = encodedRole != null ? (AdminRole) SpotLightMemberQueries.adapterOf(this.queries).getRoleAdapter().decode(encodedRole) : null;
        Boolean audioEnabled = cursor.getBoolean(7);
        Boolean enableAudioRestricted = cursor.getBoolean(8);
        Boolean videoEnabled = cursor.getBoolean(9);
        Boolean speaking = cursor.getBoolean(10);
        Boolean ringing = cursor.getBoolean(11);
        Long addedTime = cursor.getLong(12);
        Long audioWeight = cursor.getLong(13);
        Long stagePosition = cursor.getLong(14);
        String stageStreamId = cursor.getString(15);
        String gridStreamId = cursor.getString(16);
        Long gridPageNumber = cursor.getLong(17);
        Long firstJoinedTime = cursor.getLong(18);
        Long joinedTime = cursor.getLong(19);
        Long pinnedSeq = cursor.getLong(20);
        String spotLightUserId = cursor.getString(21);
        Intrinsics.checkNotNull(spotLightUserId);
        // Values go to the callback in column order 0 through 21, with the three decoded enums at
        // positions 4 to 6.
        return rowMapper.invoke(l, string, string2, string3, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId, gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq, spotLightUserId);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return mapMember((app.cash.sqldelight.db.SqlCursor) obj);
    }
}
