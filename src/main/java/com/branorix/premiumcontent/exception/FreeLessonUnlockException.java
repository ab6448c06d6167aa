package com.branorix.premiumcontent.exception;

/**
 * The server refused to unlock a free lesson (HTTP 422).
 */
public class FreeLessonUnlockException extends BusinessException {
}
