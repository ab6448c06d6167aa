package com.branorix.vocabulary.importVocabulary;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary's answer for one direction: lang is the language of the searched headwords.
 */
public class Response {
    private String lang;
    private List<Hit> hits = new ArrayList<>();

    public String getLang() {
        return lang;
    }

    public List<Hit> getHits() {
        return hits;
    }
}
