package app.fetch;

import app.db.member.MeetingsMemberEntityAdapter;
import app.db.member.MemberDatabase;
import app.db.member.RequestTypeHolder;

import dd.t_2;

import r2.d_2;
import r2.f_2;

public abstract class MeetingsDatabaseKt
{
    /**
     * Always returns the one shared MeetingsSchema instance. The receiver is only passed to t_2.f.
     */
    public static final f_2 meetingsSchema(kd.c_2 $this$meetingsSchema)
    {
        t_2.f($this$meetingsSchema, "<this>");
        return MeetingsDatabaseImpl.MeetingsSchema.INSTANCE;
    }

    /**
     * Each call builds a new MeetingsDatabaseImpl with its own query objects. Nothing is cached
     * here.
     */
    public static final MemberDatabase createMeetingsDatabase(kd.c_2 $this$createMeetingsDatabase, d_2 driver, MeetingsMemberEntityAdapter MeetingsMemberEntityAdapter, RequestTypeHolder WaitingRequestMemberEntityAdapter)
    {
        t_2.f($this$createMeetingsDatabase, "<this>");
        t_2.f(driver, "driver");
        t_2.f(MeetingsMemberEntityAdapter, "MeetingsMemberEntityAdapter");
        t_2.f(WaitingRequestMemberEntityAdapter, "WaitingRequestMemberEntityAdapter");
        return new MeetingsDatabaseImpl(driver, MeetingsMemberEntityAdapter, WaitingRequestMemberEntityAdapter);
    }

}
