/*
 * Maps the text the server sends back after a product code is submitted to a constant. Each
 * constant also carries a string resource id and a color resource id used to show the outcome:
 * fromServerResponse picks the constant, and the getters supply its display resources.
 */
package com.branorix.code;

import com.branorix.R;

public enum CodeResponses {
    SUCCESS("Code product imported successfully", R.string.code_success, R.color.green), // those are the server responses - DON'T CHANGE!
    ALREADY_USED("You have already imported this product", R.string.code_already_used, R.color.red),
    WRONG_CODE("There is no product with such code", R.string.code_wrong, R.color.red),
    ERROR("", R.string.error, R.color.red);
    private String serverResponse;

    private int translationId;
    private int colorId;

    CodeResponses(String serverResponse, int translationId, int colorId) {
        this.serverResponse = serverResponse;
        this.translationId = translationId;
        this.colorId = colorId;
    }

    /**
     * Compares the reply against each constant in declaration order, ignoring case, and returns
     * the first match. A reply that matches none of them, or null, returns null, so callers must
     * check for it.
     */
    public static CodeResponses fromServerResponse(String serverResponse) {
        for (CodeResponses codeResponses : values()) {
            if (codeResponses.serverResponse.equalsIgnoreCase(serverResponse)) {
                return codeResponses;
            }
        }
        return null;
    }

    public int getTranslationId() {
        return translationId;
    }

    public int getColorId() {
        return colorId;
    }
}
