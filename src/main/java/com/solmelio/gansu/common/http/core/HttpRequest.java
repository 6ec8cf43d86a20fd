/*
 * Calls one endpoint over HttpURLConnection: the url plus a per-call path, resolved against the
 * config's base URL. open sends params as a GET query, a form-encoded POST body or multipart parts
 * with files, and body accepts only 2xx replies. request(Class) parses the text with Gson,
 * request(path, method) returns it, and execute streams it to a file with progress calls. Each
 * failure is logged with the url and becomes a default instance, null or -1.
 */
package com.solmelio.gansu.common.http.core;

import com.google.gson.Gson;
import com.solmelio.gansu.common.http.core.request.HttpMethod;
import com.solmelio.gansu.common.http.core.request.RequestParam;
import com.solmelio.gansu.common.http.transfer.download.callback.DownloadListener;
import com.solmelio.gansu.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A request to a url, relative to the config's base URL or full.
 */
@AllArgsConstructor
public class HttpRequest {
    /**
     * Delimits every multipart part and, followed by --, ends the body; no value or file sent may
     * contain it.
     */
    private static final String BOUNDARY = "GansuBoundary";

    private final String url;
    private final HttpConfig config;

    /**
     * Only builds the pair; nothing is stored, so the caller must pass it on as extra, file or
     * callback.
     */
    public RequestParam addParam(String key, Object value) {
        return new RequestParam(key, value);
    }

    // On any failure a new instance, whose _success is false.
    @SneakyThrows
    public <T> T request(Class<T> clazz, HttpMethod method, Map<String, String> params, RequestParam... extra) {
        T result = null;
        try {
            // Gson gives null for a null or empty body; a malformed body throws
            // JsonSyntaxException, caught here with any other RuntimeException.
            result = new Gson().fromJson(request("", method, params, extra), clazz);
        } catch (RuntimeException e) {
            Logger.error("HttpRequest " + url + " " + e);
        }
        // The fallback needs an accessible no-argument constructor, else the reflection exception
        // escapes unchecked through @SneakyThrows.
        return result != null ? result : clazz.getDeclaredConstructor().newInstance();
    }

    // The body as text, or null on failure.
    public String request(String path, HttpMethod method) {
        return request(path, method, null);
    }

    // 0 once the body is in the file param's File, else -1 with no file left there.
    public int execute(String path, HttpMethod method, RequestParam file, RequestParam callback) {
        File target = (File) file.getValue();
        // callback itself must not be null; a null value gives a listener that ignores progress.
        DownloadListener listener = callback.getValue() == null
                ? (current, total, done) -> { } : (DownloadListener) callback.getValue();
        try {
            HttpURLConnection connection = open(path, method, null);
            long total = connection.getContentLengthLong();
            long current = 0;
            try (InputStream in = body(connection); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    // A 96-byte body read in one chunk gives (96, 96, false) here and then (96,
                    // 96, true) below; total is -1 without a Content-Length.
                    listener.onProgress(current, total, false);
                }
            }
            listener.onProgress(current, total, true);
            return 0;
        } catch (IOException e) {
            Logger.error("HttpRequest " + url + path + " " + e);
            // This also removes a file that was at target before, even when the failure came
            // before anything was written.
            target.delete();
            return -1;
        }
    }

    private String request(String path, HttpMethod method, Map<String, String> params, RequestParam... extra) {
        try (InputStream in = body(open(path, method, params, extra))) {
            return new String(in.readAllBytes(), UTF_8);
        } catch (IOException e) {
            Logger.error("HttpRequest " + url + path + " " + e);
            return null;
        }
    }

    private HttpURLConnection open(String path, HttpMethod method, Map<String, String> params,
                                   RequestParam... extra) throws IOException {
        String query = params == null ? "" : params.entrySet().stream()
                .map(entry -> URLEncoder.encode(entry.getKey(), UTF_8) + "=" + URLEncoder.encode(entry.getValue(), UTF_8))
                .collect(Collectors.joining("&"));
        // Only GET carries the query, so DOWNLOAD sends no params; url "news/list", an empty path
        // and {code=news} give "news/list?code=news".
        String target = url + path + (method == HttpMethod.GET && !query.isEmpty() ? "?" + query : "");
        // A relative target replaces everything after the base's last slash, so a base without a
        // trailing slash loses its last segment.
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(config.getBaseUrl()), target).openConnection();
        if (method == HttpMethod.POST || method == HttpMethod.POSTFILE) {
            boolean multipart = method == HttpMethod.POSTFILE;
            // HttpURLConnection switches from its default GET to POST once output is enabled; no
            // method is set by name.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    multipart ? "multipart/form-data; boundary=" + BOUNDARY : "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                if (!multipart) {
                    out.write(query.getBytes(UTF_8));
                    return connection;
                }
                // Text parts come first and need params to be non-null; then a file part follows
                // for each extra whose value is a File.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    part(out, "name=\"" + entry.getKey() + "\"", entry.getValue().getBytes(UTF_8));
                }
                for (RequestParam param : extra) {
                    if (param.getValue() instanceof File file) {
                        part(out, "name=\"" + param.getKey() + "\"; filename=\"" + file.getName() + "\"",
                                Files.readAllBytes(file.toPath()));
                    }
                }
                out.write(("--" + BOUNDARY + "--\r\n").getBytes(UTF_8));
            }
        }
        return connection;
    }

    private static void part(OutputStream out, String disposition, byte[] content) throws IOException {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; " + disposition + "\r\n\r\n").getBytes(UTF_8));
        out.write(content);
        out.write("\r\n".getBytes(UTF_8));
    }

    private static InputStream body(HttpURLConnection connection) throws IOException {
        // Integer division admits only 200 to 299; the -1 code of an unparseable reply also fails.
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        return connection.getInputStream();
    }
}
