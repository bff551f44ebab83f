/*
 * Bodiless outgoing request content that carries the headers of a WebSocket upgrade request. The
 * headers are built once in the constructor, with a new key for each instance.
 */
package net.syvotia;

import io.ktor.http.HttpHeaders;

import io.ktor.util.CryptoKt;

public final class WmsWebSocketContent extends io.ktor.http.content.OutgoingContent.NoContent {

	private final String webSocketKey;
	private final io.ktor.http.Headers headers;

	public WmsWebSocketContent() {
		// A new key per instance, derived from 16 bytes from CryptoKt.generateNonce and reused in the headers.
		this.webSocketKey = "" + io.ktor.util.Base64Kt.encodeBase64(CryptoKt.generateNonce(16));
		// Initial capacity 8; five headers are appended below.
		io.ktor.http.HeadersBuilder builder = new io.ktor.http.HeadersBuilder(8);

		builder.append(HttpHeaders.INSTANCE.getUpgrade(), "websocket");
		builder.append(HttpHeaders.INSTANCE.getConnection(), "Upgrade");
		builder.append(HttpHeaders.INSTANCE.getSecWebSocketKey(), webSocketKey);
		builder.append(HttpHeaders.INSTANCE.getSecWebSocketVersion(), "13");
		builder.append("x-pex-lifetime", "0");

		this.headers = builder.build();
	}

	@Override
	public io.ktor.http.Headers getHeaders() {
		// Returns the same headers object on every call, so the key stays fixed for the life of
		// this instance.
		return headers;
	}

	@Override
	public String toString() {
		return "WmsWebSocketContent";
	}
}
