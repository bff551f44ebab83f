package net.syvotia;

import ic.o_2;

import app.util.attributes.p_2;

public final class WmsWebSocketContent extends ec.a_2 {

	private final String webSocketKey;
	private final ic.k_2 headers;

	public WmsWebSocketContent() {
		// A new key per instance, derived from 16 bytes from p_2.b and reused in the headers.
		this.webSocketKey = "" + xc.f_2.a(p_2.b(16));
		ic.l_2 builder = new ic.l_2(0, 1, null);

		builder.e(o_2.a.z(), "websocket");
		builder.e(o_2.a.g(), "Upgrade");
		builder.e(o_2.a.v(), webSocketKey);
		// 13 is the standard WebSocket protocol version value.
		builder.e(o_2.a.w(), "13");
		builder.e("x-pex-lifetime", "0");

		this.headers = builder.o();
	}

	@Override
	public ic.k_2 c() {
		return headers;
	}

	@Override
	public String toString() {
		return "WmsWebSocketContent";
	}
}
