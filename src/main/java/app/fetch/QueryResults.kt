package app.fetch

import app.cash.sqldelight.db.QueryResult

/**
 * Wraps a value in SQLDelight's QueryResult.Value for Java code (the schema's create/migrate), which
 * cannot call the value class's box-impl.
 */
object QueryResults {
    @JvmStatic
    fun value(value: Any?): QueryResult<Any?> = QueryResult.Value(value)
}
