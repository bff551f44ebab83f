/*
 * SQLDelight column adapter that stores a ShareType as its value string and reads it back through
 * ShareType.Companion.fromValue. Because decode and encode only forward to the two named helpers,
 * the mapping lives in those helpers alone.
 */
package R8

import app.meeting2.ShareType
import app.cash.sqldelight.ColumnAdapter

class StatusConverter internal constructor() : ColumnAdapter<ShareType, String> {
    fun fromDatabaseValue(databaseValue: String): ShareType {
        return ShareType.Companion.fromValue(databaseValue)
    }

    fun toDatabaseValue(value: ShareType): String {
        return value.value
    }

    override fun decode(databaseValue: String): ShareType {
        return fromDatabaseValue(databaseValue)
    }

    override fun encode(value: ShareType): String {
        return toDatabaseValue(value)
    }
}
