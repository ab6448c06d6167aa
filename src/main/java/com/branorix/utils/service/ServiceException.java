package com.branorix.utils.service;

/**
 * A background service (e.g. a synchronization step) failed. Unchecked: the Kotlin services throw
 * it without declaring it.
 */
public class ServiceException extends RuntimeException {

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
