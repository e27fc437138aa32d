/*
 * Holds one in-memory school and a table of routes that the modules register in their
 * constructors; start listens only once, and reset reloads school.json and rebuilds every module,
 * route, token and file, so no module field outlives a reset. Each exchange is counted in active
 * and logged in calls, then the synchronized dispatch, which runs handlers one at a time, serves a
 * put file on GET or HEAD. Otherwise it strips a leading ver32/ and trailing slashes, gathers
 * query, form and multipart fields, and picks the route whose method and path match and whose key
 * specs fit most; on a tie the route registered first wins, because only a strictly larger fit
 * replaces it. Calls registered with on need a token from token, a Fail becomes its status and
 * body, any other exception becomes a 500, and answers other than Raw are written as JSON.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * STAND-IN of the school backend (the app's https://&lt;host&gt;/ver32/ API), not the real server.
 * It serves HTTPS on 127.0.0.1:443 (every host name of the app resolves there through
 * stubs/backend/hosts) and plain HTTP on 127.0.0.1:80 for the photo and file URLs. It keeps one
 * small school in memory, seeded from stubs/backend/seed/*.json, computes each answer from that
 * data and the request, and keeps what the app posts. A call without a known bearer token gets 401.
 * Each area of the API is a {@link Module}; {@link #MODULES} lists them.
 */
public final class Backend {

    /** The API areas; each registers its calls in its constructor. */
    static final List<Function<Backend, Module>> MODULES = List.of(
            Accounts::new,
            Directory::new,
            Attendance::new,
            StaffMessages::new,
            Library::new,
            BusAttendance::new,
            Chat::new,
            Exams::new,
            UpiGateway::new,
            Notices::new,
            Misc::new,
            Fees::new,
            Profiles::new,
            Siblings::new,
            Leave::new,
            SyllabusReports::new);

    /** One API area; a new instance is made at each reset, so its fields are its state. */
    public interface Module {
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with another status than 200. */
    public static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        public Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    /** A body sent as it is (text or a file), not as JSON. */
    public static final class Raw {
        final byte[] data;
        final String type;

        public Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }

        public Raw(String text) {
            this(text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }
    }

    /** One uploaded multipart part. */
    public static final class Part {
        public final String name, fileName, type;
        public final byte[] data;

        Part(String name, String fileName, String type, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A request as the handlers see it. */
    public static final class Req {
        public final String method, path;
        /** Query and form fields and text multipart parts, by case-insensitive name. */
        public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final List<Part> files = new ArrayList<>();
        public final byte[] body;
        /** The logged-in user (a login of the seed), or null on open calls. */
        public JsonObject user;

        Req(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /** A parameter, or null when absent. */
        public String q(String name) {
            return params.get(name);
        }

        public int qi(String name) {
            String v = q(name);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
        }

        public <T> T json(Type type) {
            return gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
        }

        public JsonElement json() {
            return gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
        }
    }

    private static final class Route {
        final String method, path;
        final String[] specs;
        final boolean open;
        final Handler handler;

        Route(String method, String path, String[] specs, boolean open, Handler handler) {
            this.method = method;
            this.path = path;
            this.specs = specs;
            this.open = open;
            this.handler = handler;
        }

        /** -1 when the request does not fit, else the number of specs it fits. */
        int fit(Req r) {
            if (!method.equals(r.method) || !path.equalsIgnoreCase(r.path)) return -1;
            for (String s : specs) {
                int eq = s.indexOf('=');
                String v = r.q(eq < 0 ? s : s.substring(0, eq));
                if (v == null || (eq >= 0 && !v.equalsIgnoreCase(s.substring(eq + 1)))) return -1;
            }
            return specs.length;
        }
    }

    public static final Gson gson = new GsonBuilder().serializeNulls().create();
    private static Backend running;

    private final Path seedDir = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed"));
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Raw> files = new HashMap<>();
    private final Map<Class<?>, Module> modules = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private int active;
    /** The seed's school: school, classes, sections, students, staff and logins. */
    public JsonObject school;

    private Backend() {
    }

    /** Starts the stand-in once per JVM (class loader) and gives it fresh seed data. */
    public static synchronized Backend start() throws Exception {
        if (running == null) {
            Backend b = new Backend();
            b.listen();
            running = b;
        }
        running.reset();
        return running;
    }

    /** Forgets everything the app posted: the seed data again, new module state, no tokens, no calls. */
    public synchronized void reset() throws IOException {
        synchronized (calls) {
            calls.clear();
        }
        school = seed("school.json");
        routes.clear();
        tokens.clear();
        files.clear();
        modules.clear();
        for (Function<Backend, Module> m : MODULES) {
            Module module = m.apply(this);
            modules.put(module.getClass(), module);
        }
    }

    // ---- for the modules ----

    /** Registers a call: "VERB path [Key | Key=value]...", the key specs telling apart calls on one path. */
    public void on(String spec, Handler h) {
        route(spec, false, h);
    }

    /** Registers a call that needs no bearer token. */
    public void open(String spec, Handler h) {
        route(spec, true, h);
    }

    private void route(String spec, boolean open, Handler h) {
        String[] p = spec.trim().split("\\s+");
        String[] specs = new String[p.length - 2];
        System.arraycopy(p, 2, specs, 0, specs.length);
        routes.add(new Route(p[0], p[1], specs, open, h));
    }

    public static Backend get() {
        return running;
    }

    /** The module of this class, for state another area reads. */
    @SuppressWarnings("unchecked")
    public <T extends Module> T module(Class<T> type) {
        return (T) modules.get(type);
    }

    /** A seed file of stubs/backend/seed as a JSON object. */
    public JsonObject seed(String name) throws IOException {
        try (FileReader in = new FileReader(seedDir.resolve(name).toFile(), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, JsonObject.class);
        }
    }

    /** Serves data at a plain path (e.g. "studentphoto/S1001.jpg") over HTTP and HTTPS; returns the path. */
    public String putFile(String path, byte[] data, String type) {
        files.put(path, new Raw(data, type));
        return path;
    }

    public Raw file(String path) {
        return files.get(path);
    }

    /** Issues a bearer token for a login of the seed. */
    public String token(JsonObject login) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, login);
        return t;
    }

    /** Records of one kind of the school seed ("students", "staff", ...). */
    public List<JsonObject> all(String kind) {
        return all(school, kind);
    }

    /** The first record of a kind of the school seed whose field has this value, or null. */
    public JsonObject find(String kind, String field, String value) {
        return find(school, kind, field, value);
    }

    /** Records of one kind of a seed file. */
    public static List<JsonObject> all(JsonObject seed, String kind) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(kind).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The first record of a kind of a seed file whose field has this value (ignoring case), or null. */
    public static JsonObject find(JsonObject seed, String kind, String field, String value) {
        for (JsonObject o : all(seed, kind)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    public static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    // ---- serving ----

    private void listen() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] pass = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/tls/server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        // Robolectric installs Conscrypt first; a server on the JDK's own TLS then fails the handshake.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext tls = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::exchange);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(2));
        http.start();
    }

    private void exchange(HttpExchange ex) throws IOException {
        synchronized (calls) {
            active++;
        }
        try {
            answer(ex);
        } finally {
            synchronized (calls) {
                active--;
                calls.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            }
        }
    }

    /** Every call answered since the last reset, as "VERB /path?query" (for tests waiting on the network). */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Whether a call is being answered now. */
    public boolean busy() {
        synchronized (calls) {
            return active > 0;
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = dispatch(ex);
        } catch (Fail f) {
            status = f.status;
            answer = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] out;
        String type;
        if (answer instanceof Raw) {
            out = ((Raw) answer).data;
            type = ((Raw) answer).type;
        } else {
            out = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, out.length == 0 || head ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    private synchronized Object dispatch(HttpExchange ex) throws Exception {
        String rawPath = ex.getRequestURI().getRawPath();
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8).replaceFirst("^/+", "");
        Raw file = files.get(path);
        if (file != null && ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) return file;
        path = path.replaceFirst("^ver32/", "").replaceFirst("/+$", "");
        byte[] body = readAll(ex.getRequestBody());
        Req r = new Req(ex.getRequestMethod(), path, body);
        params(r, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params(r, new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            multipart(r, type, body);
        }
        Route best = null;
        int bestFit = -1;
        for (Route route : routes) {
            int fit = route.fit(r);
            if (fit > bestFit) {
                best = route;
                bestFit = fit;
            }
        }
        if (best == null) throw new Fail(404, "No such call: " + r.method + " " + path + " " + r.params.keySet());
        if (!best.open) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
            if (r.user == null) throw new Fail(401, map("Message", "Authorization has been denied for this request."));
        }
        return best.handler.handle(r);
    }

    private static void params(Req r, String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            r.params.put(k, v);
        }
    }

    private static void multipart(Req r, String type, byte[] body) {
        String boundary = "--" + type.replaceFirst(".*boundary=", "").replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = chunk.substring(0, head);
            String content = chunk.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String ct = headers.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                r.files.add(new Part(name, fileName, ct.equals(headers) ? "application/octet-stream" : ct, data));
            }
        }
    }

    private static String attr(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** A one-page PDF showing these lines. */
    public static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td");
        for (String l : lines) text.append(" (").append(l.replaceAll("[()\\\\]", "")).append(") Tj 0 -22 Td");
        text.append(" ET");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The image as JPEG bytes. */
    public static byte[] jpeg(java.awt.image.BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A JSON object from name, value pairs. */
    public static JsonObject map(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }
}
