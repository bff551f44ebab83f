/*
 * Offers Kotlin-style extension functions on a KClass receiver that return the shared schema and a
 * new MemberDatabase without callers naming the package-private MeetingsDatabaseImpl. The receiver
 * is only null-checked, so any class reference works.
 */
package app.fetch;

import app.db.member.MeetingsMemberEntityAdapter;
import app.db.member.MemberDatabase;
import app.db.member.RequestTypeHolder;

import kotlin.jvm.internal.Intrinsics;

import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;
import kotlin.reflect.KClass;

public abstract class MeetingsDatabaseKt
{
    /**
     * Always returns the one shared MeetingsSchema instance. The receiver is only passed to Intrinsics.checkNotNullParameter.
     */
    public static final SqlSchema meetingsSchema(KClass databaseClass)
    {
        Intrinsics.checkNotNullParameter(databaseClass, "<this>");
        return MeetingsDatabaseImpl.MeetingsSchema.INSTANCE;
    }

    /**
     * Builds a new MeetingsDatabaseImpl on each call and passes both adapters through unchanged.
     * This method does not run the schema itself; creating or migrating tables is a separate call
     * through meetingsSchema.
     */
    public static final MemberDatabase createMeetingsDatabase(KClass databaseClass, SqlDriver driver, MeetingsMemberEntityAdapter MeetingsMemberEntityAdapter, RequestTypeHolder WaitingRequestMemberEntityAdapter)
    {
        Intrinsics.checkNotNullParameter(databaseClass, "<this>");
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(MeetingsMemberEntityAdapter, "MeetingsMemberEntityAdapter");
        Intrinsics.checkNotNullParameter(WaitingRequestMemberEntityAdapter, "WaitingRequestMemberEntityAdapter");
        return new MeetingsDatabaseImpl(driver, MeetingsMemberEntityAdapter, WaitingRequestMemberEntityAdapter);
    }

}
