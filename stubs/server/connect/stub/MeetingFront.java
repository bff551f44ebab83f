// Stand-in for the meeting servers' front door: one port on 127.0.0.1 that speaks plain HTTP and HTTPS. The app dials
// the meeting REST base as "https://" + the host of nativeApiUrl (ConnectionCallback's MeetingConfig) and the WMS host
// with "https://" (WmsClient), while its Connect REST stays on http; a connection whose first byte opens a TLS
// handshake is served with a test certificate for 127.0.0.1 (made with the JDK's keytool at first use and trusted
// through javax.net.ssl.trustStore), any other is served plainly. Both reach one server: the meeting paths go to the
// meeting area and the WMS area, every other path to ConnectServer's own areas.
package connect.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;

final class MeetingFront {
    private static final String PASSWORD = "stand-in";
    private static SSLContext tls;
    private static File trustStore;

    private final ConnectServer server;
    private final MeetingArea meetings;
    private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "meeting-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpServer inner;
    private final ServerSocket front;

    MeetingFront(ConnectServer server, MeetingArea meetings) throws IOException {
        this.server = server;
        this.meetings = meetings;
        trust();
        inner = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // a cached pool: the WMS long polls each hold a thread while they wait for events
        inner.setExecutor(pool);
        inner.createContext("/", this::handle);
        inner.start();
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::accept);
    }

    int port() {
        return front.getLocalPort();
    }

    void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        inner.stop(0);
        pool.shutdownNow();
    }

    /** The test certificate's key (a keytool-made PKCS12 store), and a trust store holding its certificate set as the JVM's. */
    private static synchronized void trust() throws IOException {
        if (tls == null) {
            try {
                File dir = java.nio.file.Files.createTempDirectory("meeting-stand-in").toFile();
                File keys = new File(dir, "server.p12");
                String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
                Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA",
                        "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                        "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                        "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                        .redirectErrorStream(true).start();
                String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (process.waitFor() != 0) {
                    throw new IOException("keytool failed: " + output);
                }
                KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
                try (InputStream in = new FileInputStream(keys)) {
                    keyStore.load(in, PASSWORD.toCharArray());
                }
                KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                factory.init(keyStore, PASSWORD.toCharArray());
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(factory.getKeyManagers(), null, null);
                KeyStore trusted = KeyStore.getInstance("PKCS12", "SUN");
                trusted.load(null, null);
                trusted.setCertificateEntry("stand-in", keyStore.getCertificate("stand-in"));
                File trustFile = new File(dir, "trust.p12");
                try (OutputStream out = new FileOutputStream(trustFile)) {
                    trusted.store(out, PASSWORD.toCharArray());
                }
                tls = context;
                trustStore = trustFile;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        // the app's https clients (ktor's OkHttp engine builds its trust manager from these) trust the stand-in
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private void accept() {
        while (!front.isClosed()) {
            Socket client;
            try {
                client = front.accept();
            } catch (IOException e) {
                return;
            }
            pool.execute(() -> connect(client));
        }
    }

    /** Reads the first byte: 0x16 opens a TLS handshake (served with the test certificate), anything else is plain HTTP. */
    private void connect(Socket client) {
        try {
            InputStream in = client.getInputStream();
            int first = in.read();
            if (first < 0) {
                client.close();
                return;
            }
            Socket upstream = new Socket(InetAddress.getByName("127.0.0.1"), inner.getAddress().getPort());
            if (first == 0x16) {
                pool.execute(() -> tls(client, (byte) first, upstream));
            } else {
                pool.execute(() -> pipe(client, upstream, new byte[]{(byte) first}));
                pool.execute(() -> pipe(upstream, client, new byte[0]));
            }
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies one direction until it ends, then closes both sockets (which ends the other direction too). */
    private static void pipe(Socket from, Socket to, byte[] head) {
        try {
            OutputStream out = to.getOutputStream();
            out.write(head);
            out.flush();
            InputStream in = from.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the connection closed
        } finally {
            close(from);
            close(to);
        }
    }

    /**
     * Serves one TLS connection through an SSLEngine of the JVM's first provider (Conscrypt under Robolectric, whose
     * sockets cannot take over a connection already read from, and the JDK's elsewhere): this thread decrypts what the
     * client sends and passes it on, another encrypts the inner server's replies.
     */
    private void tls(Socket client, byte first, Socket upstream) {
        SSLEngine engine = tls.createSSLEngine();
        engine.setUseClientMode(false);
        Object writing = new Object();
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            OutputStream toInner = upstream.getOutputStream();
            pool.execute(() -> encrypt(engine, writing, upstream, client));
            ByteBuffer net = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
            ByteBuffer app = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());
            net.put(first);
            while (true) {
                net.flip();
                SSLEngineResult result = engine.unwrap(net, app);
                net.compact();
                if (app.position() > 0) {
                    toInner.write(app.array(), 0, app.position());
                    toInner.flush();
                    app.clear();
                }
                if (result.getStatus() == SSLEngineResult.Status.CLOSED) {
                    return;
                }
                if (result.getStatus() == SSLEngineResult.Status.BUFFER_OVERFLOW) {
                    app = ByteBuffer.allocate(app.capacity() * 2);
                    continue;
                }
                boolean progressed = handshake(engine, writing, out) || result.bytesConsumed() > 0;
                if (result.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW || !progressed) {
                    if (!net.hasRemaining()) {
                        ByteBuffer larger = ByteBuffer.allocate(net.capacity() * 2);
                        net.flip();
                        larger.put(net);
                        net = larger;
                    }
                    int n = in.read(net.array(), net.arrayOffset() + net.position(), net.remaining());
                    if (n < 0) {
                        return;
                    }
                    net.position(net.position() + n);
                }
            }
        } catch (IOException e) {
            // the connection closed or the handshake failed
        } finally {
            close(client);
            close(upstream);
        }
    }

    /** Runs the engine's handshake tasks and sends the handshake records it has to send; true when it did something. */
    private static boolean handshake(SSLEngine engine, Object writing, OutputStream out) throws IOException {
        boolean did = false;
        while (true) {
            SSLEngineResult.HandshakeStatus status = engine.getHandshakeStatus();
            if (status == SSLEngineResult.HandshakeStatus.NEED_TASK) {
                for (Runnable task; (task = engine.getDelegatedTask()) != null; ) {
                    task.run();
                }
                did = true;
            } else if (status == SSLEngineResult.HandshakeStatus.NEED_WRAP) {
                synchronized (writing) {
                    ByteBuffer net = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
                    SSLEngineResult result = engine.wrap(ByteBuffer.allocate(0), net);
                    out.write(net.array(), 0, net.position());
                    out.flush();
                    if (result.getStatus() == SSLEngineResult.Status.CLOSED) {
                        return true;
                    }
                }
                did = true;
            } else {
                return did;
            }
        }
    }

    /** Encrypts what the inner server sends back and writes it to the client. */
    private static void encrypt(SSLEngine engine, Object writing, Socket upstream, Socket client) {
        try {
            InputStream fromInner = upstream.getInputStream();
            OutputStream out = client.getOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = fromInner.read(buffer)) > 0; ) {
                ByteBuffer plain = ByteBuffer.wrap(buffer, 0, n);
                synchronized (writing) {
                    while (plain.hasRemaining()) {
                        ByteBuffer net = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
                        SSLEngineResult result = engine.wrap(plain, net);
                        out.write(net.array(), 0, net.position());
                        if (result.getStatus() == SSLEngineResult.Status.CLOSED) {
                            return;
                        }
                    }
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the connection closed
        } finally {
            close(client);
            close(upstream);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        ConnectServer.Reply reply;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            Map<String, String> params = new LinkedHashMap<>();
            ConnectServer.parseQuery(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                ConnectServer.parseQuery(body.toString(StandardCharsets.UTF_8), params);
            }
            ConnectServer.Call call = new ConnectServer.Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    params, body.toByteArray());
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            reply = meetings.route(call);
            if (reply == null) {
                reply = server.dispatch(call);
            }
        } catch (Exception e) {
            reply = new ConnectServer.Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
