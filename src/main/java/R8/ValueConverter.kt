/*
 * SQLDelight column adapter that stores a MemberActivityState as its code string and rebuilds it
 * with MemberActivityState.fromCode. decode and encode only delegate to the named helpers, so a
 * stored value survives a round trip only when fromCode maps each code back to its state.
 */
package R8

import app.meeting2.MemberActivityState
import app.cash.sqldelight.ColumnAdapter

class ValueConverter internal constructor() : ColumnAdapter<MemberActivityState, String> {
    fun fromDatabaseValue(databaseValue: String): MemberActivityState {
        return MemberActivityState.fromCode(databaseValue)
    }

    fun toDatabaseValue(value: MemberActivityState): String {
        return value.code
    }

    override fun decode(databaseValue: String): MemberActivityState {
        return fromDatabaseValue(databaseValue)
    }

    override fun encode(value: MemberActivityState): String {
        return toDatabaseValue(value)
    }
}
