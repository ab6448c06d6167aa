package com.branorix.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A dictionary tag (type and value, e.g. a word class) of the source or target word of a pair.
 */
@DatabaseTable(tableName = "word_meta_data")
public class WordMetaData {

    public enum MetaDataDestination {
        SOURCE,
        TARGET
    }

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true, columnName = "word_pair_id")
    private WordPair wordPair;
    @DatabaseField
    private String type;
    @DatabaseField
    private String value;
    @DatabaseField
    private MetaDataDestination destination;

    public WordMetaData() {
    }

    public WordMetaData(WordPair wordPair, String type, String value,
                        MetaDataDestination destination) {
        this.wordPair = wordPair;
        this.type = type;
        this.value = value;
        this.destination = destination;
    }

    public String getValue() {
        return value;
    }
}
