// Stand-in backend for this project: one parsed request (query, urlencoded or multipart body).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The query string and the body (multipart/form-data or urlencoded) merged into one param map;
 * body values win over query values. File parts go to {@link #files}.
 */
public class Request {

    public static class Upload {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)(?:^|;)\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    final StubServer server;
    final Store store;

    Request(StubServer server, String method, String path, String query, String contentType, InputStream body)
            throws IOException {
        this.server = server;
        this.store = server.store();
        this.method = method;
        this.path = path;
        parseUrlEncoded(query);
        byte[] bytes = readAll(body);
        if (bytes.length == 0) return;
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = BOUNDARY.matcher(contentType);
            if (m.find()) parseMultipart(bytes, m.group(1));
        } else if (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /**
     * A text param, or "" when absent. The app sends null values as the text "null"
     * (HttpUtils.params), so that counts as absent too.
     */
    public String str(String key) {
        String v = params.get(key);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user the `token` param maps to, or null. */
    public Store.User user() {
        return store.userByToken(str("token"));
    }

    /** Absolute URL of a file this server owns; a value that is already a URL is kept. */
    public String url(String name) {
        return server.fileUrl(name);
    }

    private void parseUrlEncoded(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return;
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            // skip the CRLF after the delimiter line
            int start = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (start < 0) return;
            start += 2;
            int end = indexOf(body, next, start);
            if (end < 0) return;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd >= 0 && headEnd <= end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int from = headEnd + 4;
                byte[] content = new byte[Math.max(0, end - from)];
                System.arraycopy(body, from, content, 0, content.length);
                addPart(head, content);
            }
            pos = end + next.length;
        }
    }

    private void addPart(String head, byte[] content) {
        String disposition = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String name = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (name.equals("content-disposition")) disposition = value;
            else if (name.equals("content-type")) type = value;
        }
        if (disposition == null) return;
        Matcher name = NAME.matcher(disposition);
        if (!name.find()) return;
        // OkHttp gives text parts a Content-Type too, so only a filename marks a file part
        Matcher filename = FILENAME.matcher(disposition);
        if (filename.find()) {
            files.put(name.group(1), new Upload(name.group(1), filename.group(1), type, content));
        } else {
            params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A short one-line summary for the request log. */
    String summary() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 1) sb.append(", ");
            String v = e.getValue();
            sb.append(e.getKey()).append('=').append(v.length() > 40 ? v.substring(0, 40) + "..." : v);
        }
        for (Upload f : files.values()) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(f.field).append("=<file ").append(f.filename).append(' ').append(f.bytes.length).append("B>");
        }
        return sb.append('}').toString();
    }
}
