package com.branorix.vocabulary.importVocabulary;

import com.branorix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One meaning of a headword: an optional header (e.g. the field it belongs to) and its
 * translations.
 */
public class Arab {
    private String header;
    private List<Translation> translations = new ArrayList<>();

    public String getHeader() {
        return StringUtils.trimToEmpty(header);
    }

    public List<Translation> getTranslations() {
        return translations;
    }
}
