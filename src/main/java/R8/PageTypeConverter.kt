/*
 * Stores an AdminRole as its string code and rebuilds it with AdminRole.fromCode on read.
 */
package R8

import app.cash.sqldelight.ColumnAdapter
import app.meeting2.AdminRole

class PageTypeConverter() : ColumnAdapter<AdminRole, String> {

    override fun decode(databaseValue: String) =
        AdminRole.fromCode(databaseValue)

    override fun encode(value: AdminRole) = value.code

}
