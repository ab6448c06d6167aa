package com.branorix.premiumcontent.exception;

/**
 * The shop has no product with valid data to show.
 */
public class NoProductsAvailableException extends BusinessException {
}
