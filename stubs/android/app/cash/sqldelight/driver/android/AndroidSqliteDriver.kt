// Stand-in for SQLDelight's Android driver (app.cash.sqldelight:android-driver 2.0.2), which is not
// served here as an AAR. A working SqlDriver over android.database.sqlite (SQLiteOpenHelper): it
// creates/migrates the schema, runs statements with bound arguments, nests transactions and
// notifies query listeners. Used by R8/DatabaseProvider for the meeting member database.
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

/**
 * Query listeners, nested transactions and argument binding work as in SQLDelight's driver; the
 * differences are that statements are never cached and that execute reports row counts its own
 * way.
 */
class AndroidSqliteDriver private constructor(
    private val openHelper: SQLiteOpenHelper,
) : SqlDriver {

    constructor(
        schema: SqlSchema<QueryResult.Value<Unit>>,
        context: Context,
        name: String? = null,
        vararg callbacks: AfterVersion,
    ) : this(OpenHelper(schema, context, name, callbacks))

    private val transactions = ThreadLocal<Transacter.Transaction?>()
    private val listeners = linkedMapOf<String, MutableSet<Query.Listener>>()

    private val database: SQLiteDatabase by lazy { openHelper.writableDatabase }

    private class OpenHelper(
        private val schema: SqlSchema<QueryResult.Value<Unit>>,
        context: Context,
        name: String?,
        private val callbacks: Array<out AfterVersion>,
    ) : SQLiteOpenHelper(context, name, null, schema.version.toInt()) {
        override fun onCreate(db: SQLiteDatabase) {
            schema.create(AndroidSqliteDriver(this, db))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            schema.migrate(AndroidSqliteDriver(this, db), oldVersion.toLong(), newVersion.toLong(), *callbacks)
        }
    }

    /** A driver over the database an open helper hands to onCreate/onUpgrade. */
    private constructor(helper: SQLiteOpenHelper, db: SQLiteDatabase) : this(helper) {
        openedDatabase = db
    }

    private var openedDatabase: SQLiteDatabase? = null

    private fun db(): SQLiteDatabase = openedDatabase ?: database

    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        // identifier is ignored here, so every call compiles the SQL afresh, whereas SQLDelight
        // keeps compiled statements in a cache keyed by identifier.
        val arguments = Arguments(parameters)
        binders?.invoke(arguments)
        val cursor = db().rawQueryWithFactory({ _, masterQuery, editTable, query ->
            arguments.bindTo(query)
            android.database.sqlite.SQLiteCursor(masterQuery, editTable, query)
        }, sql, null, null)
        return cursor.use { mapper(AndroidCursor(it)) }
    }

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> {
        val statement = db().compileStatement(sql)
        return statement.use {
            val arguments = Arguments(parameters)
            binders?.invoke(arguments)
            arguments.bindTo(it)
            val trimmed = sql.trimStart().uppercase()
            // The result is chosen by the SQL's first word: INSERT and REPLACE report 1 even when
            // no row or several rows were inserted, and statements other than INSERT, REPLACE,
            // UPDATE or DELETE report 0, whereas SQLDelight returns executeUpdateDelete's count
            // for every statement.
            val result = when {
                trimmed.startsWith("INSERT") || trimmed.startsWith("REPLACE") -> { it.executeInsert(); 1L }
                trimmed.startsWith("UPDATE") || trimmed.startsWith("DELETE") -> it.executeUpdateDelete().toLong()
                else -> { it.execute(); 0L }
            }
            QueryResult.Value(result)
        }
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = transactions.get()
        val transaction = Transaction(enclosing)
        transactions.set(transaction)
        if (enclosing == null) {
            db().beginTransactionNonExclusive()
        }
        return QueryResult.Value(transaction)
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

    private inner class Transaction(
        override val enclosingTransaction: Transacter.Transaction?,
    ) : Transacter.Transaction() {
        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            if (enclosingTransaction == null) {
                if (successful) {
                    db().setTransactionSuccessful()
                }
                db().endTransaction()
            }
            transactions.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
        }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.remove(listener) }
        }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val toNotify = linkedSetOf<Query.Listener>()
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.let(toNotify::addAll) }
        }
        toNotify.forEach(Query.Listener::queryResultsChanged)
    }

    override fun close() {
        openHelper.close()
    }

    /** Collects bound values (1-based) and applies them to a compiled SQLite program. */
    private class Arguments(parameters: Int) : SqlPreparedStatement {
        private val values = arrayOfNulls<Any?>(parameters)

        override fun bindBytes(index: Int, bytes: ByteArray?) { values[index] = bytes }
        override fun bindLong(index: Int, long: Long?) { values[index] = long }
        override fun bindDouble(index: Int, double: Double?) { values[index] = double }
        override fun bindString(index: Int, string: String?) { values[index] = string }
        override fun bindBoolean(index: Int, boolean: Boolean?) {
            values[index] = boolean?.let { if (it) 1L else 0L }
        }

        fun bindTo(program: SQLiteProgram) {
            values.forEachIndexed { i, value ->
                val index = i + 1
                when (value) {
                    null -> program.bindNull(index)
                    is ByteArray -> program.bindBlob(index, value)
                    is Long -> program.bindLong(index, value)
                    is Double -> program.bindDouble(index, value)
                    is String -> program.bindString(index, value)
                    else -> program.bindString(index, value.toString())
                }
            }
        }
    }

    private class AndroidCursor(private val cursor: Cursor) : SqlCursor {
        override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())
        override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)
        override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)
        override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)
        override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)
        override fun getBoolean(index: Int): Boolean? = if (cursor.isNull(index)) null else cursor.getLong(index) == 1L
    }
}
