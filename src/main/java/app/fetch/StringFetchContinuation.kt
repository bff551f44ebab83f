/*
 * Passes id to FetchByIdSuspend(api).fetchById and casts the result to String.
 */
package app.fetch

import telviren.api.MeetingsApi
import rtcp.meetings.FetchByIdSuspend

suspend fun fetchString(api: MeetingsApi, id: String): String =
    FetchByIdSuspend(api).fetchById(id) as String
