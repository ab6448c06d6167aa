package com.branorix.vocabulary.importVocabulary;

import java.util.ArrayList;

/**
 * The grammatical tags (e.g. gender) of a translation's source and of its target.
 */
public class Tags {
    private ArrayList<TypeValue> source = new ArrayList<>();
    private ArrayList<TypeValue> target = new ArrayList<>();

    public ArrayList<TypeValue> getSource() {
        return source;
    }

    public ArrayList<TypeValue> getTarget() {
        return target;
    }
}
