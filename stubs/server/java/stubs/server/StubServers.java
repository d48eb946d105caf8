// Starts the stand-in servers (Backend, UaePass) on this machine for the tests and the start command: see README.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the servers the app and its UAE Pass library call: the app's backend (portal
 * "eservices" and CRM "MobileWebApi" hosts, see {@link Backend}) and the UAE Pass sign-in and
 * signing service (see {@link UaePass}). One HTTPS server on port 443 and one plain HTTP server on
 * port 80, both on the loopback address, route each request by its Host header. The host names
 * reach them through stubs/hosts (-Djdk.net.hosts.file); the certificate comes from the key store
 * that stubs/server/make-cert.sh makes (system property stub.keystore, password changeit).
 * The log on System.out is the stand-ins' "SMS" and "e-mail".
 */
public final class StubServers {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Set<String> BACKEND_HOSTS = Set.of("eservices.dmca.ae", "mobileint.dmca.ae",
            "eservices.portal.example", "eservices.example", "api.example", "portal.example", "mobile.example",
            "mobile.portal.example", "eservices.agency.example", "mobileint.agency.example", "localhost");
    static final Set<String> UAEPASS_HOSTS = Set.of("id.uaepass.ae", "stg-id.uaepass.ae", "qa-id.uaepass.ae");

    private static boolean started;
    private static Backend backend;
    private static UaePass uaePass;

    private StubServers() {
    }

    /**
     * Starts both servers once per JVM (also across class loaders, such as Robolectric's); later
     * calls do nothing.
     */
    public static synchronized void start() {
        if (started || Boolean.getBoolean("stub.servers.started")) return;
        uaePass = new UaePass();
        backend = new Backend(uaePass);
        try {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub/stub-keystore.p12"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = serverContext();
            ssl.init(kmf.getKeyManagers(), null, null);
            // the address that stubs/hosts (or the file given by -Djdk.net.hosts.file) maps the hosts to
            InetAddress loopback = InetAddress.getByName(System.getProperty("stub.address", "127.0.0.1"));
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            for (HttpServer s : new HttpServer[]{https, http}) {
                s.createContext("/", ex -> handle(ex, s == https));
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
            }
            // Started from a daemon thread so that the servers' dispatcher threads are daemons too
            // and never keep the JVM (tests, the app window) alive.
            Thread starter = new Thread(() -> {
                https.start();
                http.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers could not start (key store, or ports 80/443 in use?)", e);
        }
        started = true;
        System.setProperty("stub.servers.started", "true");
        System.out.println("[stub] backend and UAE Pass stand-ins listening on ports 443 (HTTPS) and 80 (HTTP)");
    }

    /**
     * Conscrypt's TLS when it is on the class path (Robolectric brings it and puts it first among
     * the security providers, where the JDK's own TLS server code fails on its key classes);
     * otherwise the JDK's.
     */
    private static SSLContext serverContext() throws Exception {
        try {
            Provider conscrypt = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
            return SSLContext.getInstance("TLS", conscrypt);
        } catch (ReflectiveOperationException | LinkageError e) {
            return SSLContext.getInstance("TLS");
        }
    }

    /** For running by hand: starts the servers and waits. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex, boolean secure) {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT).replaceAll(":\\d+$", "");
        String prefix = UAEPASS_HOSTS.contains(host) ? "[stub-uaepass]" : "[stub-backend]";
        Resp resp;
        try {
            Req req = new Req(ex, host, secure);
            if (BACKEND_HOSTS.contains(host)) resp = backend.handle(req);
            else if (UAEPASS_HOSTS.contains(host)) resp = uaePass.handle(req);
            else resp = Resp.json(404, Map.of("Message", "Unknown host " + host));
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, Map.of("Message", "Stand-in error: " + e));
        }
        System.out.println(prefix + " " + ex.getRequestMethod() + " " + host + ex.getRequestURI() + " -> " + resp.status);
        try {
            resp.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            ex.getResponseHeaders().add("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) ex.getResponseBody().write(resp.body);
        } catch (Exception e) {
            System.out.println(prefix + " response not sent: " + e);
        } finally {
            ex.close();
        }
    }

    static void log(String prefix, String message) {
        System.out.println(prefix + " " + message);
    }

    /** Reads a JSON data file from the class path (stubs/server/data is a resource root). */
    static JsonObject data(String path) {
        InputStream in = StubServers.class.getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("stand-in data file missing: " + path);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** One request: the path is kept as sent and also lower-cased for matching. */
    static final class Req {
        final String method, path, lpath, host, base;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        final HttpExchange ex;

        Req(HttpExchange ex, String host, boolean secure) throws java.io.IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
            this.lpath = path.toLowerCase(Locale.ROOT);
            this.host = host;
            this.base = (secure ? "https://" : "http://") + host + "/";
            this.body = ex.getRequestBody().readAllBytes();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i);
                query.put(dec(k).toLowerCase(Locale.ROOT), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }

        static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String q(String key) {
            return query.get(key.toLowerCase(Locale.ROOT));
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The token of an "Authorization: Bearer ..." header, or null. */
        String bearer() {
            String a = header("Authorization");
            return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty or non-object body gives an empty object. */
        JsonObject json() {
            try {
                return JsonParser.parseString(text()).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    /** One response. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(Object o) {
            return json(200, o);
        }

        static Resp json(int status, Object o) {
            return new Resp(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Resp redirect(String location) {
            Resp r = new Resp(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }
    }
}
