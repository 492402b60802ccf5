package backend;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend (recharges, payments, bookings, sign-in), which can't be had here.
 * It serves on 127.0.0.1 and answers a request for {@code <base>/<path>} with the body of the file
 * {@code <replies folder>/<path>.json}, or 404 where there is none; a file
 * {@code <path>.<field>=<value>.json} answers instead the requests with that form field. It holds
 * no answers of its own: the replies folder is the input of each run or test. Every request is kept, with its form fields,
 * for the caller to read.
 */
public final class Backend {

    /** One request: its path below the base and its form fields (url-encoded or multipart). */
    public static final class Call {
        public final String path;
        public final Map<String, String> fields;

        Call(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }

        public String field(String name) {
            return fields.get(name);
        }

        @Override
        public String toString() {
            return path + " " + fields;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Call> calls = new ArrayList<>();
    private volatile File replies;

    public Backend(File replies) {
        this.replies = replies;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** The base URL that the app is pointed at (ends in '/'). */
    public String url() {
        return server.url("/").toString();
    }

    public File replies() {
        return replies;
    }

    public void setReplies(File replies) {
        this.replies = replies;
    }

    /** Every request received so far, oldest first. */
    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    public synchronized void clearCalls() {
        calls.clear();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        Map<String, String> fields = fields(request);
        synchronized (this) {
            calls.add(new Call(path, fields));
            notifyAll();
        }
        File reply = new File(replies, path + ".json");
        // One path can answer differently by a form field (a list type, say): the file
        // <path>.<field>=<value>.json, where there is one, answers before <path>.json.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            File byField = new File(replies, path + "." + field.getKey() + "=" + field.getValue() + ".json");
            if (byField.isFile()) {
                reply = byField;
                break;
            }
        }
        if (!reply.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static Map<String, String> fields(RecordedRequest request) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = request.getHeader("Content-Type");
        String body = request.getBody().readUtf8();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(decode(name), decode(value));
            }
        } else if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(headersEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                fields.put(name, value);
            }
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
