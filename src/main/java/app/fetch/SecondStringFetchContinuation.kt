/*
 * Passes name to CountByNameSuspend(api).countByName and casts the result to String.
 */
package app.fetch

import telviren.api.MeetingsApi
import rtcp.meetings.CountByNameSuspend

suspend fun fetchSecondString(api: MeetingsApi, name: String): String =
    CountByNameSuspend(api).countByName(name) as String
