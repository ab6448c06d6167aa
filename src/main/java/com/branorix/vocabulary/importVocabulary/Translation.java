package com.branorix.vocabulary.importVocabulary;

import com.branorix.utils.StringUtils;

/**
 * A source word and its translation, with their grammatical tags. language is not part of the
 * answer: the import screen sets it to the language of the response the translation came in.
 */
public class Translation {
    private String source;
    private String target;
    private Tags tags = new Tags();
    private transient String language;

    public String getSource() {
        return StringUtils.trimToEmpty(source);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return StringUtils.trimToEmpty(target);
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Tags getTags() {
        return tags;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Translation copy() {
        Translation copy = new Translation();
        copy.source = source;
        copy.target = target;
        copy.tags = tags;
        copy.language = language;
        return copy;
    }
}
