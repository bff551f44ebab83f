/*
 * Binds a meeting id, a member id and an encoded share type as string parameters 0 to 2 of a
 * prepared statement. The class is used as a one-argument function whose invoke casts its argument
 * and delegates to bindArguments.
 */
package app.db.member;

import kotlin.Unit;

import app.meeting2.ShareType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlPreparedStatement;

final class BindEncodedValue extends Lambda implements Function1 {
    final String meetingId;
    final String memberId;
    final MeetingMemberQueries queries;
    final ShareType shareType;

    BindEncodedValue(String meetingId, String memberId, MeetingMemberQueries queries, ShareType shareType) {
        super(1);
        this.meetingId = meetingId;
        this.memberId = memberId;
        this.queries = queries;
        this.shareType = shareType;
    }

    public final void bindArguments(SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        execute.bindString(0, this.meetingId);
        execute.bindString(1, this.memberId);
        // The share type is turned into text by the details codec held by the given queries
        // object. The result is cast to String, so that codec has to encode to a String or the
        // cast throws.
        execute.bindString(2, (String) MeetingMemberQueries.adapterOf(this.queries).detailsCodec().encode(this.shareType));
    }

    @Override
    public Object invoke(Object obj) {
        bindArguments((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
