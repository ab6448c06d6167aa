package com.branorix.vocabulary.importVocabulary;

import com.branorix.utils.StringUtils;

import java.util.ArrayList;

/**
 * headword and wordclass pass through StringUtils.trimToEmpty in both getters and setters. arabs and tags
 * are returned as stored and may be null.
 */
public class Rom {
    private String headword;
    private String wordclass;
    private ArrayList<Arab> arabs;
    private ArrayList<TypeValue> tags;

    public String getHeadword() {
        return StringUtils.trimToEmpty(headword);
    }

    public void setHeadword(String headword) {
        this.headword = StringUtils.trimToEmpty(headword);
    }

    public ArrayList<Arab> getArabs() {
        return arabs;
    }

    public void setArabs(ArrayList<Arab> arabs) {
        this.arabs = arabs;
    }

    public ArrayList<TypeValue> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TypeValue> tags) {
        this.tags = tags;
    }

    public String getWordclass() {
        return StringUtils.trimToEmpty(wordclass);
    }

    public void setWordclass(String wordclass) {
        this.wordclass = StringUtils.trimToEmpty(wordclass);
    }
}
