package com.branorix.http;

/**
 * One answer of the server: the path asked, the body (null when none could be read) and the
 * status. 2xx and 422 (a rejection the callers handle themselves) are not errors.
 */
public class RequestResult {

    private static final int UNPROCESSABLE_ENTITY = 422;
    private static final int UNAUTHORIZED = 401;

    private final String url;
    private final String resultJSON;
    private final int responseStatusCode;

    public RequestResult(String url, String resultJSON, int responseStatusCode) {
        this.url = url;
        this.resultJSON = resultJSON;
        this.responseStatusCode = responseStatusCode;
    }

    public String getResultJSON() {
        return resultJSON;
    }

    public int getResponseStatusCode() {
        return responseStatusCode;
    }

    public boolean isError() {
        return (responseStatusCode < 200 || responseStatusCode >= 300)
                && responseStatusCode != UNPROCESSABLE_ENTITY;
    }

    /**
     * The failure as an exception: 401 gives NotAuthenticatedException, anything else a plain
     * exception naming the path and status.
     */
    public Throwable getRequestException() {
        String message = url + " answered " + responseStatusCode;
        if (responseStatusCode == UNAUTHORIZED) {
            return new NotAuthenticatedException(message);
        }
        return new Exception(message);
    }
}
