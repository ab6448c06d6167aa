package com.branorix.premiumcontent.exception;

/**
 * A store purchase did not go through.
 */
public class PurchaseFailedException extends BusinessException {
}
