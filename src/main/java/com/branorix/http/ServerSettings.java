package com.branorix.http;

/**
 * The server's base address, read by ApiService's Retrofit builder and by PONSRequest. The system
 * property {@value #BASE_URL_PROPERTY} overrides the default; tests and local runs point it at the
 * stand-in server on this machine (stubs/server). The value must end in "/".
 */
public final class ServerSettings {

    public static final String BASE_URL_PROPERTY = "trainer.server.url";
    private static final String DEFAULT_BASE_URL = "https://trainer.vocab.example/api/";

    private ServerSettings() {
    }

    public static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }
}
