/*
 * Declares a streaming connection contract and the small value types it works with. Callers open
 * the stream with connect and a request spec, pause or resume it with setHold, close it with
 * disconnect, and watch progress through a state flow; the token and a config flow are read from
 * the same object. Url and AppInfo describe where to connect and who connects. ConnectionState
 * models the lifecycle as Connecting, Open, Connected with a message, Hold, and Disconnected with
 * a connection time. The suspending members take a trailing Continuation and return Object, which
 * is the Kotlin coroutine calling shape.
 */
package pex.message;

import config.ConfigDefaults;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import time.LongUtils;

public interface StreamConnection {

  /**
   * Endpoint description with final fields; domain, subdomain and path must be non-null, and the
   * port is kept as given.
   */
  public final class Url {
    private final String domain;
    private final String subdomain;
    private final int port;
    private final String path;

    public Url(String domain, String subdomain, int port, String path) {
      Intrinsics.checkNotNullParameter(domain, "domain");
      Intrinsics.checkNotNullParameter(subdomain, "subdomain");
      Intrinsics.checkNotNullParameter(path, "path");
      this.domain = domain;
      this.subdomain = subdomain;
      this.port = port;
      this.path = path;
    }

    /**
     * Default-argument bridge: bit 4 of mask replaces port with the configured default port, and
     * bit 8 replaces path with "/pconnect". No other bit changes anything, so domain and subdomain
     * always come from the arguments. For example, mask 12 replaces both port and path, while mask
     * 4 keeps the given path.
     */
    public Url(String domain, String subdomain, int port, String path, int mask, DefaultConstructorMarker ignored) {
      this(domain, subdomain,
        (mask & 4) != 0 ? ConfigDefaults.Companion.getDefault().getPort() : port,
        (mask & 8) != 0 ? "/pconnect" : path);
    }

    public final String getDomain() {
      return domain;
    }

    public final String getPath() {
      return path;
    }

    public final String getSubdomain() {
      return subdomain;
    }

    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (!(object instanceof Url)) {
        return false;
      }
      Url other = (Url)object;
      if (!Intrinsics.areEqual(domain, other.domain)) {
        return false;
      }
      if (!Intrinsics.areEqual(subdomain, other.subdomain)) {
        return false;
      }
      if (port != other.port) {
        return false;
      }
      if (!Intrinsics.areEqual(path, other.path)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      // Combines the four fields in declaration order with multiplier 31, covering the same fields
      // that equals compares.
      return ((domain.hashCode()*31+subdomain.hashCode())*31+port)*31+path.hashCode();
    }

    public String toString() {
      return "Url(domain="+domain+", subdomain="+subdomain+", port="+port+", path="+path+")";
    }
  }

  /**
   * Client description in which the version and the user agent may both be null.
   */
  public final class AppInfo {
    private final String version;
    private final String userAgent;

    public AppInfo(String version, String userAgent) {
      this.version = version;
      this.userAgent = userAgent;
    }

    public final String getUserAgent() {
      return userAgent;
    }

    public final String getVersion() {
      return version;
    }

    public boolean equals(Object other) {
      if(this==other) {
        return true;
      }
      if(!(other instanceof AppInfo)) {
        return false;
      }
      AppInfo otherInfo = (AppInfo)other;
      if(!Intrinsics.areEqual(version, otherInfo.version)) {
        return false;
      }
      if(!Intrinsics.areEqual(userAgent, otherInfo.userAgent)) {
        return false;
      }
      return true;
    }

    public int hashCode() {
      String version = this.version;
      // A null field counts as 0, so AppInfo(null, null) hashes to 0.
      int result = (version==null ? 0 : version.hashCode())*31;
      String userAgent = this.userAgent;
      return result+(userAgent!=null ? userAgent.hashCode() : 0);
    }

    public String toString() {
      return "AppInfo(version="+version+", userAgent="+userAgent+")";
    }
  }

  /**
   * Callback for token events; like the suspending connection members, it takes a Continuation and
   * returns Object.
   */
  interface TokenListener {
    Object onToken(Continuation arg1);
  }

  /**
   * Closed set of connection states. Each state that carries no data is a single shared INSTANCE,
   * while Connected and Disconnected compare by their field.
   */
  public abstract class ConnectionState {
    public static final class Connected extends ConnectionState {
      private final PexMessage message;

      public Connected(PexMessage pexMessage) {
        // The null argument selects the public marker constructor of ConnectionState.
        super(null);
        Intrinsics.checkNotNullParameter(pexMessage, "message");
        this.message = pexMessage;
      }

      public boolean equals(Object object) {
        if (this == object) {
          return true;
        }
        if (!(object instanceof Connected)) {
          return false;
        }
        Connected connected = (Connected)object;
        if(!Intrinsics.areEqual(message, connected.message)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return message.hashCode();
      }

      public String toString() {
        return "Connected(message="+message+")";
      }
    }

    public static final class Connecting extends ConnectionState {
      /**
       * The only instance, because the constructor is private.
       */
      public static final Connecting INSTANCE = new Connecting();

      private Connecting() {
        super(null);
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if(!(other instanceof Connecting)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 42987756;
      }

      public String toString() {
        return "Connecting";
      }
    }

    public static final class Disconnected extends ConnectionState {
      private final long connectionTime;

      /**
       * Public entry point; the marker argument is ignored and only the connection time is stored.
       */
      public Disconnected(long connectionTime, DefaultConstructorMarker ignored) {
        this(connectionTime);
      }

      private Disconnected(long connectionTime) {
        super(null);
        this.connectionTime = connectionTime;
      }

      public boolean equals(Object object) {
        if (this == object) {
          return true;
        }
        if (!(object instanceof Disconnected)) {
          return false;
        }
        Disconnected disconnected = (Disconnected)object;
        // Equality and hashing of the time both go through LongUtils, so the two must stay
        // consistent with each other there.
        if (!LongUtils.equal(connectionTime, disconnected.connectionTime)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return LongUtils.hash(connectionTime);
      }

      public String toString() {
        return "Disconnected(connectionTime="+LongUtils.toText(connectionTime)+")";
      }
    }

    public static final class Hold extends ConnectionState {
      public static final Hold INSTANCE = new Hold();

      private Hold() {
        super(null);
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof Hold)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -1036313101;
      }

      public String toString() {
        return "Hold";
      }
    }

    public static final class Open extends ConnectionState {
      public static final Open INSTANCE = new Open();

      private Open() {
        super(null);
      }

      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof Open)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -1036103810;
      }

      public String toString() {
        return "Open";
      }
    }

    private ConnectionState() {
    }

    public ConnectionState(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }

  /**
   * Starts a connection for the given request spec, such as a ProductPayload, suspending through
   * the Continuation.
   */
  Object connect(PexRequest.RequestSpec arg1, Continuation arg2);

  Object disconnect(Continuation arg1);

  StateFlow getStateFlow();

  String getToken();

  /**
   * Turns hold on or off according to the flag; it suspends like connect.
   */
  Object setHold(boolean arg1, Continuation arg2);

  Flow getConfig();
}
