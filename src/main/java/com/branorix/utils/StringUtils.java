package com.branorix.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * A text as shown: never null, without surrounding white space.
     */
    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }
}
