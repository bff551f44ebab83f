/*
 * Stores a RequestType as its string code and rebuilds it with RequestType.fromCode on read.
 */
package R8

import app.cash.sqldelight.ColumnAdapter
import app.meeting2.RequestType

class ItemStatusConverter() : ColumnAdapter<RequestType, String> {

    override fun decode(databaseValue: String) =
        RequestType.fromCode(databaseValue)

    override fun encode(value: RequestType) = value.code

}
