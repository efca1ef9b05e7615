/*
 * Stand-in mall server (not the product's server): one request, parsed.
 */
package mallserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: method, path, the part of the path after a prefix route ("/api/goods/info/" + tail),
 * the parameters of the query string, of a urlencoded form body and of a multipart body (text
 * fields; files in {@link #files}), whatever the method, and the headers.
 */
public class Req {

    /** An uploaded file of a multipart body. */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    /** what follows a prefix route's path (an id), "" for an exact route */
    public String tail = "";
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    private final Headers headers;
    private final Store store;

    Req(String method, String path, String query, Headers headers, byte[] body, Store store) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.store = store;
        parseForm(query);
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** the parameter, or null when it is absent */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** a required parameter: absent or blank answers "name is required" */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(name + " is required");
        }
        return value.trim();
    }

    /** an integer parameter; def when absent or blank */
    public int intParam(String name, int def) {
        String value = param(name, null);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("bad " + name);
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** the access-token header, null when absent or empty */
    public String token() {
        String token = header("access-token");
        return token == null || token.isEmpty() ? null : token;
    }

    /** the signed-in user, or null */
    public JsonObject userOrNull() {
        Integer id = store.userIdOf(token());
        return id == null ? null : store.find("users", "uid", id);
    }

    /** the signed-in user; -10086 when the token is missing or unknown */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "token is no longer valid");
        }
        return user;
    }

    public int userId() {
        return user().get("uid").getAsInt();
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty() && !params.containsKey(key)) {
                params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** parts separated by "--boundary"; each has headers, a blank line, then its bytes */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // past "\r\n"
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart > body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, partStart, headEnd - partStart, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // drop the "\r\n" before the delimiter
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = headerValue(head, "name");
                String filename = headerValue(head, "filename");
                if (name != null && filename != null) {
                    files.put(name, new Upload(filename, data));
                } else if (name != null && !params.containsKey(name)) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headerValue(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = head.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
