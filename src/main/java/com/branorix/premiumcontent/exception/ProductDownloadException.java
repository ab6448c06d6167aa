package com.branorix.premiumcontent.exception;

/**
 * The server refused to hand out a lesson (HTTP 422).
 */
public class ProductDownloadException extends BusinessException {
}
