package pex.message;

import kotlin.jvm.internal.Intrinsics;

import net.syvotia.WmsSession;

import app.socket.ConnectionOptions;

public abstract class StreamFactory {

  /**
   * Default-argument bridge. Bits 0x10, 0x20 and 0x40 of mask replace hostInfo, str4 and appInfo with
   * null, and the trailing Object is ignored. For example, mask 0x30 keeps only appInfo of the
   * three optional values.
   */
  public static StreamConnection createConnectionWithDefaults(StreamConnection.Url url, String wmsId, String wmsProductId, ConnectionOptions wmsConfig, String hostInfo, String str4, StreamConnection.AppInfo appInfo, StreamConnection.TokenListener tokenListener, int mask, Object ignore) {
    return StreamFactory.createConnection(url, wmsId, wmsProductId, wmsConfig, (mask&0x10)!=0 ? null : hostInfo, (mask&0x20)!=0 ? null : str4, (mask&0x40)!=0 ? null : appInfo, tokenListener);
  }

  /**
   * Only url, the two ids, wmsConfig and tokenListener must be non-null. hostInfo, str4 and appInfo
   * may be null and are handed to WmsSession as given.
   */
  public static final StreamConnection createConnection(StreamConnection.Url url, String wmsId, String wmsProductId, ConnectionOptions wmsConfig,
      String hostInfo, String str4, StreamConnection.AppInfo appInfo, StreamConnection.TokenListener tokenListener) {
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(wmsId, "wmsId");
    Intrinsics.checkNotNullParameter(wmsProductId, "wmsProductId");
    Intrinsics.checkNotNullParameter(wmsConfig, "wmsConfig");
    Intrinsics.checkNotNullParameter(tokenListener, "tokenListener");
    return new WmsSession(url, wmsId, wmsProductId, wmsConfig, hostInfo, str4, appInfo, tokenListener);
  }
}
