package com.branorix.vocabulary.importVocabulary;

import android.content.Context;

import com.branorix.Logger;
import com.branorix.http.PONSRequest;
import com.branorix.utils.HttpHelper;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Looks a word up in the online dictionary, the "dictionary" endpoint under the server's base
 * address (ServerSettings). The answer is a JSON array of Response objects, one per direction in
 * which the word was found.
 */
public final class ImportHttpHelper {

    private static final String TAG = "ImportHttpHelper";
    private static final String DICTIONARY_PATH = "dictionary";

    private ImportHttpHelper() {
    }

    /**
     * @param word       the word to look up
     * @param language   ISO code of the word's language, e.g. "fr"
     * @param dictionary the ISO codes of both languages in alphabetical order, e.g. "defr"
     */
    public static String convertToJSONString(String word, String language, String dictionary)
            throws JSONException {
        return new JSONObject()
                .put("query", word)
                .put("language", language)
                .put("dictionary", dictionary)
                .toString();
    }

    /**
     * Blocking. The answer's body, or null when the server could not be reached or refused the
     * request.
     */
    public static String sendRequest(Context context, String jsonRequest) {
        try {
            HttpResponse response = PONSRequest.post(DICTIONARY_PATH, jsonRequest);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                Logger.e(TAG, "Dictionary answered " + response.getStatusLine());
                return null;
            }
            return HttpHelper.convertHttpResponseToString(response);
        } catch (IOException e) {
            Logger.e(TAG, "Dictionary not reached", e);
            return null;
        }
    }
}
