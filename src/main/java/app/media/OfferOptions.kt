package app.media

import org.webrtc.MediaConstraints

/**
 * Options for creating an offer or an answer; the connections use the defaults, which add no
 * constraint.
 */
class OfferOptions {
    internal fun toMediaConstraints() = MediaConstraints()
}
