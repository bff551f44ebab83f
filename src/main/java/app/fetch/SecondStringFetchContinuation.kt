package app.fetch

import telviren.api.MeetingsApi
import rtcp.meetings.NameLookup

/**
 * A fresh NameLookup is made per call, and name is passed through unchanged.
 */
suspend fun fetchSecondString(api: MeetingsApi, name: String): String =
    NameLookup(api).lookupByName(name)
