package app.call.connection

/**
 * One batch of media stats as PeerStatsCollector hands it to its stats callback: [report] is the
 * batch report (callid, eventtype, connectiontype, datamode, userid, time, and the samples under
 * "stats"), [entries] the number of samples it carries.
 */
data class MediaStatsUpdate(
    val report: Map<String, Any>,
    val entries: Int,
)
