/*
 * Wraps PurgeSuspend(api).purge(), casting its result to String, which throws ClassCastException
 * otherwise.
 */
package app.fetch

import telviren.api.MeetingsApi
import rtcp.meetings.PurgeSuspend

suspend fun fetchSecond(api: MeetingsApi): String = PurgeSuspend(api).purge() as String
