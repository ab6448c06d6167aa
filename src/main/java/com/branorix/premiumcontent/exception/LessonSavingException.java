package com.branorix.premiumcontent.exception;

/**
 * A downloaded lesson could not be parsed or stored.
 */
public class LessonSavingException extends BusinessException {
}
