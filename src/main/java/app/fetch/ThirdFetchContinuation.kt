/*
 * Wraps FetchSummarySuspend(api).fetchSummary(), casting its result to String, which throws
 * ClassCastException otherwise.
 */
package app.fetch

import telviren.api.MeetingsApi
import rtcp.meetings.FetchSummarySuspend

suspend fun fetchThird(api: MeetingsApi): String = FetchSummarySuspend(api).fetchSummary() as String
