package com.branorix.utils;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public final class HttpHelper {

    private HttpHelper() {
    }

    /**
     * The response body as UTF-8 text, or null when the response has none.
     */
    public static String convertHttpResponseToString(HttpResponse response) throws IOException {
        return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}
