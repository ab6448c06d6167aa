package com.branorix.utils.service;

/**
 * The user cancelled the work a service was doing.
 */
public class ServiceCancelledException extends ServiceException {

    public ServiceCancelledException(String message) {
        super(message, null);
    }
}
