package com.branorix.vocabulary.importVocabulary;

/**
 * One tag, e.g. type "gender" and value "f".
 */
public class TypeValue {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
