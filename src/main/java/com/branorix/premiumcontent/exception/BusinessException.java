package com.branorix.premiumcontent.exception;

/**
 * Common base of the app's own failures (server rejections, failed saves), as opposed to network
 * and programming errors.
 */
public class BusinessException extends RuntimeException {
}
