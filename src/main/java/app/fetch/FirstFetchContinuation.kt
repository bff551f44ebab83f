package app.fetch

import telviren.api.MeetingsApi
import rtcp.meetings.LatestFetcher

/**
 * A new LatestFetcher is built on each call, so nothing carries over between calls.
 */
suspend fun fetchFirst(api: MeetingsApi): String = LatestFetcher(api).fetchLatest()
