package com.branorix.vocabulary.importVocabulary;

import java.util.ArrayList;
import java.util.List;

/**
 * One dictionary entry found for the searched word.
 */
public class Hit {
    private List<Rom> roms = new ArrayList<>();

    public List<Rom> getRoms() {
        return roms;
    }
}
