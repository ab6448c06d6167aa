package com.branorix.http;

import com.branorix.session.SessionData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * Blocking JSON requests to the server. Paths are relative to ServerSettings.baseUrl(); the
 * authenticated calls send the session token in the X-AuthToken header, as ApiService does. The
 * answer comes back as an Apache HttpResponse whose body is already read into memory.
 * The transport is HttpURLConnection: the platform's own org.apache.http classes clash with
 * HttpClient 4.5's connection layer.
 */
public final class PONSRequest {

    private static final String TOKEN_HEADER = "X-AuthToken";

    private PONSRequest() {
    }

    public static HttpResponse post(String path, String json) throws IOException {
        return execute("POST", path, json, false);
    }

    public static HttpResponse authenticatedPost(String path, String json) throws IOException {
        return execute("POST", path, json, true);
    }

    /**
     * Its caller, the shop's listing, reads the body as products, so a refused token ends the
     * request here as NotAuthenticatedException.
     */
    public static HttpResponse authenticatedGet(String pathWithQuery)
            throws IOException, NotAuthenticatedException {
        HttpResponse response = execute("GET", pathWithQuery, null, true);
        if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new NotAuthenticatedException(pathWithQuery + " answered 401");
        }
        return response;
    }

    private static HttpResponse execute(String method, String path, String json,
            boolean authenticated) throws IOException {
        HttpURLConnection connection =
                (HttpURLConnection) new URL(ServerSettings.baseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (authenticated) {
                connection.setRequestProperty(TOKEN_HEADER, SessionData.instance().getToken());
            }
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status,
                    connection.getResponseMessage());
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (body != null) {
                try (InputStream in = body) {
                    response.setEntity(new BufferedHttpEntity(
                            new InputStreamEntity(in, ContentType.APPLICATION_JSON)));
                }
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }
}
