package com.branorix.feedback;

/**
 * Where the feedback prompt stands, stored in the preferences by its code. Nothing stored yet
 * means ASKING; an unknown code means UNKNOWN.
 */
public enum FeedbackStatus {
    ASKING("asking"),
    ASK_LATER("ask_later"),
    NEVER_ASK("never_ask"),
    ASK_AFTER_TIME("ask_after_time"),
    ASK_IN_NEW_APP_VERSION("ask_in_new_app_version"),
    UNKNOWN("unknown");

    private final String code;

    FeedbackStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static FeedbackStatus fromString(String code) {
        if (code == null) {
            return ASKING;
        }
        for (FeedbackStatus status : values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
