/*
 * Logs a throwable as an error under a tag, with its message as the text.
 */
package com.branorix.utils;

import com.branorix.Logger;

public final class LogUtil {

    private LogUtil() {
    }

    public static void logError(String tag, Throwable throwable) {
        Logger.e(tag, throwable.getMessage(), throwable);
    }
}
