/*
 * Declares the database handle as a Transacter that exposes five query groups. A Companion factory
 * builds the schema and the concrete database. Both factory methods pass the Kotlin class of this
 * interface to helpers in MeetingsDatabaseKt, which return the schema or the database built on the
 * given driver and adapters.
 */
package app.db.member;

import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;
import app.fetch.MeetingsDatabaseKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public interface MemberDatabase extends Transacter {
   MemberDatabase.MemberDatabaseFactory Companion = MemberDatabase.MemberDatabaseFactory.INSTANCE;

   SpotLightMemberQueries getMeetingsMemberQueries();

   MeetingMemberQueries getConferenceQueries();

   RingLogQueries getRingLogQueries();

   SpeakRequestQueries getSpeakRequestQueries();

   WaitingRequestMemberQueries getWaitingRequestQueries();

   public static final class MemberDatabaseFactory {
      static final MemberDatabase.MemberDatabaseFactory INSTANCE = new MemberDatabase.MemberDatabaseFactory();

      private MemberDatabaseFactory() {
      }

      public final SqlSchema getSchema() {
         // Nothing is cached in this factory; each call asks the helper again.
         return MeetingsDatabaseKt.meetingsSchema(Reflection.getOrCreateKotlinClass(MemberDatabase.class));
      }

      /**
       * Both adapters and the driver are required. A null argument fails with its parameter name
       * before the helper is called.
       */
      public final MemberDatabase create(SqlDriver driver, MeetingsMemberEntityAdapter MeetingsMemberEntityAdapter, RequestTypeHolder WaitingRequestMemberEntityAdapter) {
         Intrinsics.checkNotNullParameter(driver, "driver");
         Intrinsics.checkNotNullParameter(MeetingsMemberEntityAdapter, "MeetingsMemberEntityAdapter");
         Intrinsics.checkNotNullParameter(WaitingRequestMemberEntityAdapter, "WaitingRequestMemberEntityAdapter");
         return MeetingsDatabaseKt.createMeetingsDatabase(Reflection.getOrCreateKotlinClass(MemberDatabase.class), driver, MeetingsMemberEntityAdapter, WaitingRequestMemberEntityAdapter);
      }
   }
}
