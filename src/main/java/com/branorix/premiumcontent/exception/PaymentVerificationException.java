package com.branorix.premiumcontent.exception;

/**
 * The server refused to verify a store purchase (HTTP 422).
 */
public class PaymentVerificationException extends BusinessException {
}
