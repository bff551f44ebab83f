/*
 * Binds one SqlDriver to five query objects over the meeting tables and defines the schema that
 * lays out those tables. The constructor builds every query object once, giving each the shared
 * driver and, where it needs one, a column adapter; the getters return those same instances.
 * MeetingsSchema answers the SqlSchema calls: create runs the full CREATE statements, migrate runs
 * only the version steps between the old and new version, and getVersion reports the current
 * version, 7.
 */
package app.fetch;

import app.db.member.MeetingMemberQueries;
import app.db.member.MeetingsMemberEntityAdapter;
import app.db.member.MemberDatabase;
import app.db.member.RequestTypeHolder;
import app.db.member.RingLogQueries;
import app.db.member.SpeakRequestQueries;
import app.db.member.SpotLightMemberQueries;
import app.db.member.WaitingRequestMemberQueries;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import app.cash.sqldelight.TransacterImpl;

import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.db.SqlSchema;

/**
 * TransacterImpl adds transaction support over the same driver that the query objects use, so work
 * spread across several query objects can run in one transaction.
 */
final class MeetingsDatabaseImpl extends TransacterImpl implements MemberDatabase
{
    /**
     * Each query object is built once in the constructor and reused. The fields spotlightQueries
     * and participantViewQueries hold types that differ from their names, so go by the declared
     * type.
     */
    private final MeetingMemberQueries meetingsMemberQueries;
    private final RingLogQueries ringLogQueries;
    private final SpotLightMemberQueries participantViewQueries;
    private final SpeakRequestQueries spotlightQueries;
    private final WaitingRequestMemberQueries waitingRequestQueries;

    /**
     * MeetingMemberQueries and SpotLightMemberQueries receive the same MeetingsMemberEntityAdapter
     * instance, and WaitingRequestMemberQueries receives the RequestTypeHolder. RingLogQueries and
     * SpeakRequestQueries take only the driver.
     */
    public MeetingsDatabaseImpl(SqlDriver driver, MeetingsMemberEntityAdapter MeetingsMemberEntityAdapter, RequestTypeHolder WaitingRequestMemberEntityAdapter)
    {
        super(driver);
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(MeetingsMemberEntityAdapter, "MeetingsMemberEntityAdapter");
        Intrinsics.checkNotNullParameter(WaitingRequestMemberEntityAdapter, "WaitingRequestMemberEntityAdapter");
        this.meetingsMemberQueries = new MeetingMemberQueries(driver, MeetingsMemberEntityAdapter);
        this.ringLogQueries = new RingLogQueries(driver);
        this.spotlightQueries = new SpeakRequestQueries(driver);
        this.participantViewQueries = new SpotLightMemberQueries(driver, MeetingsMemberEntityAdapter);
        this.waitingRequestQueries = new WaitingRequestMemberQueries(driver, WaitingRequestMemberEntityAdapter);
    }

    /**
     * Returns the SpotLightMemberQueries object; the MeetingMemberQueries object comes from
     * getConferenceQueries instead.
     */
    @Override
    public SpotLightMemberQueries getMeetingsMemberQueries()
    {
        return this.participantViewQueries;
    }

    @Override
    public MeetingMemberQueries getConferenceQueries()
    {
        return this.meetingsMemberQueries;
    }

    @Override
    public RingLogQueries getRingLogQueries()
    {
        return this.ringLogQueries;
    }

    /**
     * Returns the SpeakRequestQueries object held in the field named spotlightQueries.
     */
    @Override
    public SpeakRequestQueries getSpeakRequestQueries()
    {
        return this.spotlightQueries;
    }

    @Override
    public WaitingRequestMemberQueries getWaitingRequestQueries()
    {
        return this.waitingRequestQueries;
    }

    /**
     * There is one shared schema object. A fresh database gets the full current layout from
     * createSchema, and an existing one is upgraded step by step through applyMigrations. A layout
     * change therefore has to go into both places, along with a raised version in getVersion().
     */
    public static final class MeetingsSchema implements SqlSchema
    {

        public static final MeetingsSchema INSTANCE = new MeetingsSchema();

        private MeetingsSchema()
        {
        }

        /**
         * Delegates to createSchema and wraps its Unit result with QueryResults.value to fit the
         * SqlSchema return type.
         */
        @Override
        public QueryResult create(SqlDriver driver)
        {
            return QueryResults.value(createSchema(driver));
        }

        /**
         * Delegates to migrateSchema with the same arguments and wraps the result the same way
         * create does.
         */
        @Override
        public QueryResult migrate(
                SqlDriver driver,
                long oldVersion,
                long newVersion,
                AfterVersion... callbacks)
        {
            return QueryResults.value(migrateSchema(driver, oldVersion, newVersion, callbacks));
        }

        /**
         * Version 7 is the number just past the last migration step (oldVersion <= 6, newVersion >
         * 6). A step for version 8 means returning 8 here and guarding the new block with
         * oldVersion <= 7L && newVersion > 7L.
         */
        @Override
        public long getVersion()
        {
            return 7L;
        }

        /**
         * Builds the version 7 layout directly, so a fresh database never passes through the older
         * table shapes that applyMigrations drops and rebuilds. Every statement uses IF NOT
         * EXISTS, so running this on a database that already has these tables leaves them, with
         * any older column layout, unchanged.
         */
        public Object createSchema(SqlDriver driver)
        {
            Intrinsics.checkNotNullParameter(driver, "driver");
            // pkId is the only key, and rows are tied to a meeting by confId and userId. The
            // version 7 columns firstJoinedTime, joinedTime and pinnedSeq are nullable and have no
            // default.
            driver.execute(null, "CREATE TABLE IF NOT EXISTS MeetingsMemberEntity(\n    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    confId TEXT NOT NULL,\n    userId TEXT NOT NULL,\n    name TEXT,\n    viewType TEXT NOT NULL DEFAULT 'user',\n    memberType TEXT NOT NULL DEFAULT 'silent',\n    role TEXT NOT NULL DEFAULT 'NONE',\n    audioEnabled INTEGER NOT NULL DEFAULT 1,\n    enableAudioRestricted INTEGER NOT NULL DEFAULT 0,\n    videoEnabled INTEGER NOT NULL DEFAULT 1,\n    speaking INTEGER NOT NULL DEFAULT 0,\n    ringing INTEGER NOT NULL DEFAULT 0,\n    addedTime INTEGER NOT NULL,\n    audioWeight INTEGER NOT NULL DEFAULT 0,\n    stagePosition INTEGER NOT NULL DEFAULT 9999,\n    stageStreamId TEXT,\n    gridStreamId TEXT,\n    gridPageNumber INTEGER,\n    firstJoinedTime INTEGER,\n    joinedTime INTEGER,\n    pinnedSeq INTEGER\n)", 0, null);
            driver.execute(null, "CREATE TABLE IF NOT EXISTS MeetingsMemberRingLogEntity (\n    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    confId TEXT NOT NULL,\n    userId TEXT NOT NULL,\n    ringing INTEGER NOT NULL DEFAULT 0,\n    messageTime INTEGER NOT NULL\n)", 0, null);
            driver.execute(null, "CREATE TABLE IF NOT EXISTS SpeakRequestMemberEntity (\n    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    confId TEXT NOT NULL,\n    userId TEXT NOT NULL,\n    addedTime INTEGER NOT NULL\n)", 0, null);
            driver.execute(null, "CREATE TABLE IF NOT EXISTS SpotLightMemberEntity(\n    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    confId TEXT NOT NULL,\n    userId TEXT NOT NULL,\n    addedTime INTEGER NOT NULL\n)", 0, null);
            driver.execute(null, "CREATE TABLE IF NOT EXISTS WaitingRequestMemberEntity (\n    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    confId TEXT NOT NULL,\n    userId TEXT NOT NULL,\n    requestType TEXT NOT NULL DEFAULT 'none',\n    addedTime INTEGER NOT NULL\n)", 0, null);
            // Indexes come after all the tables because each names a table that must already
            // exist. The member index includes viewType, so one user can have several rows in a
            // meeting, one per viewType. The other three indexed tables allow only one row per
            // confId and userId.
            driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexParticipantConfIdUserIdViewType ON MeetingsMemberEntity (confId, userId, viewType)", 0, null);
            driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpeakRequestConfIdUserId ON SpeakRequestMemberEntity (confId, userId)", 0, null);
            driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpotlightConfIdUserId ON SpotLightMemberEntity (confId, userId)", 0, null);
            driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexWaitingRequestConfIdUserId ON WaitingRequestMemberEntity (confId, userId)", 0, null);
            return kotlin.Unit.INSTANCE;
        }

        public Object migrateSchema(
                SqlDriver driver,
                long oldVersion,
                long newVersion,
                AfterVersion... callbacks)
        {
            Intrinsics.checkNotNullParameter(driver, "driver");
            Intrinsics.checkNotNullParameter(callbacks, "callbacks");
            ArrayList callbackList = new ArrayList();
            // version callbacks are not supported; passing any of them fails
            if (callbacks.length > 0)
            {
                AfterVersion callback = callbacks[0];
                throw null;
            }

            Iterator it = CollectionsKt.sortedWith(callbackList, new MigrationComparator()).iterator();
            if (it.hasNext()) {
                it.next();
                throw null;
            }

            // An equal or lower target, such as 7 to 7 or 7 to 5, runs no statement, and nothing
            // undoes a newer layout.
            if (oldVersion < newVersion)
            {
                applyMigrations(driver, oldVersion, newVersion);
            }
            return kotlin.Unit.INSTANCE;
        }

        /**
         * Runs the version steps in ascending order, and each block fires only when the range
         * crosses its boundary. Going from 3 to 7 skips the first block and runs the steps for
         * versions 4, 5, 6 and 7. Order matters: the version 7 step adds columns to the table that
         * the version 4 step recreates without them, and SQLite rejects ADD COLUMN for a column
         * that already exists.
         */
        private Object applyMigrations(SqlDriver driver , long oldVersion , long newVersion)
        {
            // Step to version 3 drops RequestsEntity and creates RequestMemberEntity and
            // SpotLightMemberEntity with their indexes. RequestMemberEntity's index also spans
            // requestType, allowing one row per request type; the version 6 step drops this table
            // again.
            if (oldVersion <= 2L && newVersion > 2L)
            {
                driver.execute(null,
                          "DROP TABLE IF EXISTS RequestsEntity", 0, null);
                driver.execute(null,
                          "CREATE TABLE IF NOT EXISTS RequestMemberEntity(\n"
                          + "    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                          + "\n"
                          + "    confId TEXT NOT NULL,\n"
                          + "    userId TEXT NOT NULL,\n"
                          + "    requestType TEXT NOT NULL DEFAULT 'none',\n"
                          + "    addedTime INTEGER NOT NULL\n"
                          + ')', 0, null);
                driver.execute(null,
                          "CREATE UNIQUE INDEX IF NOT EXISTS "
                          + "IndexRequestConfIdUserIdRequestType ON "
                          + "RequestMemberEntity (confId, userId, requestType)",
                          0, null);
                driver.execute(null,
                          "CREATE TABLE IF NOT EXISTS SpotLightMemberEntity(\n"
                          + "    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                          + "\n"
                          + "    confId TEXT NOT NULL,\n"
                          + "    userId TEXT NOT NULL,\n"
                          + "    addedTime INTEGER NOT NULL\n"
                          + ')',0, null);
                driver.execute(null,
                          "CREATE UNIQUE INDEX IF NOT EXISTS "
                          + "IndexSpotlightConfIdUserId ON "
                          + "SpotLightMemberEntity (confId, userId)",
                          0, null);
            }

            // Step to version 4 drops MeetingsMemberEntity and recreates it, so stored member rows
            // are discarded rather than copied. Dropping the table also drops its index, which is
            // why the index is created again here.
            if (oldVersion <= 3L && newVersion > 3L)
            {
                driver.execute(null,
                          "DROP TABLE IF EXISTS MeetingsMemberEntity", 0,
                          null);
                driver.execute(null, "CREATE TABLE IF NOT EXISTS "
                                        + "MeetingsMemberEntity(\n    pkId INTEGER "
                                        + "PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                        + "\n"
                                        + "    confId TEXT NOT NULL,\n"
                                        + "    userId TEXT NOT NULL,\n"
                                        + "    name TEXT,\n"
                                        + "    viewType TEXT NOT NULL DEFAULT 'user',\n"
                                        + "    memberType TEXT NOT NULL DEFAULT 'silent',\n"
                                        + "    role TEXT NOT NULL DEFAULT 'NONE',\n"
                                        + "    audioEnabled INTEGER NOT NULL DEFAULT 1,\n"
                                        + "    enableAudioRestricted INTEGER NOT NULL DEFAULT 0,\n"
                                        + "    videoEnabled INTEGER NOT NULL DEFAULT 1,\n"
                                        + "    speaking INTEGER NOT NULL DEFAULT 0,\n"
                                        + "    ringing INTEGER NOT NULL DEFAULT 0,\n"
                                        + "    addedTime INTEGER NOT NULL,\n"
                                        + "    audioWeight INTEGER NOT NULL DEFAULT 0,\n"
                                        + "    stagePosition INTEGER NOT NULL DEFAULT 9999,\n"
                                        + "    stageStreamId TEXT,\n"
                                        + "    gridStreamId TEXT,\n"
                                        + "    gridPageNumber"
                                        + " INTEGER\n"
                                        + ')', 0, null);
                driver.execute(null,
                          "CREATE UNIQUE INDEX IF NOT EXISTS "
                          + "IndexParticipantConfIdUserIdViewType ON "
                          + "MeetingsMemberEntity (confId, userId,"
                          + " viewType)", 0, null);
            }

            // Step to version 5 only adds the ring log table, which has no unique index, so
            // repeated rows for one confId and userId are allowed.
            if (oldVersion <= 4L && newVersion > 4L)
            {
                driver.execute(null,
                          "CREATE TABLE IF NOT EXISTS MeetingsMemberRingLogEntity ("
                          + "\n    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                          + "\n"
                          + "    confId TEXT NOT NULL,\n"
                          + "    userId TEXT NOT NULL,\n"
                          + "    ringing INTEGER NOT NULL DEFAULT 0,\n"
                          + "    messageTime INTEGER NOT NULL\n"
                          + ')',
                          0, null);
            }

            // Step to version 6 drops RequestMemberEntity with its rows; nothing is copied, so
            // WaitingRequestMemberEntity starts empty.
            if (oldVersion <= 5L && newVersion > 5L)
            {
                driver.execute(null, "DROP TABLE IF EXISTS RequestMemberEntity", 0, null);
                driver.execute(null, "CREATE TABLE IF NOT EXISTS WaitingRequestMemberEntity (\n    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    confId TEXT NOT NULL,\n    userId TEXT NOT NULL,\n    requestType TEXT NOT NULL DEFAULT 'none',\n    addedTime INTEGER NOT NULL\n)", 0, null);
                driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexWaitingRequestConfIdUserId ON WaitingRequestMemberEntity (confId, userId)", 0, null);
                driver.execute(null, "CREATE TABLE IF NOT EXISTS SpeakRequestMemberEntity (\n    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    confId TEXT NOT NULL,\n    userId TEXT NOT NULL,\n    requestType TEXT NOT NULL DEFAULT 'none',\n    addedTime INTEGER NOT NULL\n)", 0, null);
                driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpeakRequestConfIdUserId ON SpeakRequestMemberEntity (confId, userId)", 0, null);
            }

            // Step to version 7 uses ALTER TABLE, so existing member rows keep their data and read
            // the three new columns as NULL.
            if (oldVersion <= 6L && newVersion > 6L)
            {
                driver.execute(null, "ALTER TABLE MeetingsMemberEntity ADD COLUMN firstJoinedTime INTEGER", 0, null);
                driver.execute(null, "ALTER TABLE MeetingsMemberEntity ADD COLUMN joinedTime INTEGER", 0, null);
                driver.execute(null, "ALTER TABLE MeetingsMemberEntity ADD COLUMN pinnedSeq INTEGER", 0, null);
            }
            return kotlin.Unit.INSTANCE;
        }

        public static final class MigrationComparator implements Comparator
        {
            @Override
            public final int compare(Object first, Object second)
            {
                // callbacks are unsupported, so no entries can be compared
                throw null;
            }
        }
    }
}
