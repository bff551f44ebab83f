/*
 * Wraps FetchLatestSuspend(api).fetchLatest(), casting its result to String, which throws
 * ClassCastException otherwise.
 */
package app.fetch

import telviren.api.MeetingsApi
import rtcp.meetings.FetchLatestSuspend

suspend fun fetchFirst(api: MeetingsApi): String = FetchLatestSuspend(api).fetchLatest() as String
