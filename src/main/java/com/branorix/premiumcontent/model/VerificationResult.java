/*
 * Outcome codes for checking and restoring a purchase, with helpers that map a thrown exception or
 * a response to a code.
 */
package com.branorix.premiumcontent.model;

import com.branorix.http.RequestResult;
import com.branorix.premiumcontent.exception.LessonSavingException;
import com.branorix.premiumcontent.exception.PaymentVerificationException;
import com.branorix.premiumcontent.exception.ProductDownloadException;

public enum VerificationResult {
    SUCCESS,
    FAILED_ON_VERIFICATION,
    FAILED_ON_DOWNLOAD,
    FAILED_ON_SAVING,
    FAILED_ON_OTHER_ERROR,
    UNKNOWN;

    public boolean isError() {
        // UNKNOWN is treated like SUCCESS, so it never counts as an error.
        return this != SUCCESS && this != UNKNOWN;
    }

    public static VerificationResult getResultForException(Throwable throwable) {
        // Default for unrecognized or null throwables, since instanceof is false for null;
        // subclasses of the three exceptions map like their parents.
        VerificationResult verificationResult = FAILED_ON_OTHER_ERROR;
        if (throwable instanceof PaymentVerificationException) {
            verificationResult = FAILED_ON_VERIFICATION;
        } else if (throwable instanceof ProductDownloadException) {
            verificationResult = FAILED_ON_DOWNLOAD;
        } else if (throwable instanceof LessonSavingException) {
            verificationResult = FAILED_ON_SAVING;
        }
        return verificationResult;
    }

    public static boolean hasFailedOnVerification(RequestResult result) {
        return result.getResponseStatusCode() == 422;
    }
}
