package com.branorix.http;

import com.branorix.session.SessionData;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Blocking JSON requests to the server. Paths are relative to ServerSettings.baseUrl(); the
 * authenticated calls send the session token in the X-AuthToken header, as ApiService does. The
 * body of each answer is read into memory, so callers may read it or not.
 */
public final class PONSRequest {

    private static final String TOKEN_HEADER = "X-AuthToken";
    private static final CloseableHttpClient CLIENT = HttpClients.createDefault();

    private PONSRequest() {
    }

    public static HttpResponse post(String path, String json) throws IOException {
        return execute(jsonPost(path, json));
    }

    public static HttpResponse authenticatedPost(String path, String json) throws IOException {
        return execute(withToken(jsonPost(path, json)));
    }

    public static HttpResponse authenticatedGet(String pathWithQuery) throws IOException {
        return execute(withToken(new HttpGet(ServerSettings.baseUrl() + pathWithQuery)));
    }

    private static HttpPost jsonPost(String path, String json) {
        HttpPost post = new HttpPost(ServerSettings.baseUrl() + path);
        post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        return post;
    }

    private static HttpRequestBase withToken(HttpRequestBase request) {
        request.setHeader(TOKEN_HEADER, SessionData.instance().getToken());
        return request;
    }

    private static HttpResponse execute(HttpRequestBase request) throws IOException {
        request.setHeader("Accept", "application/json");
        try (CloseableHttpResponse response = CLIENT.execute(request)) {
            if (response.getEntity() != null) {
                response.setEntity(new BufferedHttpEntity(response.getEntity()));
            }
            return response;
        }
    }
}
