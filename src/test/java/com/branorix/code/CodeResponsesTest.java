/*
 * Checks CodeResponses.fromServerResponse, which turns the server's reply text into a response
 * kind.
 */
package com.branorix.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CodeResponsesTest {

    @Test
    public void mapsServerTextsIgnoringCaseAndLeavesUnknownTextsUnmapped() {
        // Matching ignores case: the reply in upper case still maps to SUCCESS.
        assertEquals(CodeResponses.SUCCESS, CodeResponses.fromServerResponse("code product imported SUCCESSFULLY"));
        assertEquals(CodeResponses.ALREADY_USED, CodeResponses.fromServerResponse("You have already imported this product"));
        assertEquals(CodeResponses.WRONG_CODE, CodeResponses.fromServerResponse("There is no product with such code"));
        assertEquals(CodeResponses.ERROR, CodeResponses.fromServerResponse(""));
        // An empty reply maps to ERROR, but unknown text or null gives null, so callers get no
        // kind at all.
        assertNull(CodeResponses.fromServerResponse("Something else"));
        assertNull(CodeResponses.fromServerResponse(null));
    }
}
