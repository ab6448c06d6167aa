package com.branorix.vocabulary.importVocabulary;

/**
 * One row of the import list: a direction header, a headword (rom), a meaning header (arab) or a
 * translation that can be imported.
 */
public class ImportVocabularyListItemModel {

    public enum Type {
        DIRECTION_HEADER, ROM, ARAB, TRANSLATION
    }

    private final Type type;
    private final String text;
    private final Translation translation;

    private ImportVocabularyListItemModel(Type type, String text, Translation translation) {
        this.type = type;
        this.text = text;
        this.translation = translation;
    }

    public static ImportVocabularyListItemModel createDirectionHeaderListItem(String direction) {
        return new ImportVocabularyListItemModel(Type.DIRECTION_HEADER, direction, null);
    }

    /**
     * The headword followed by its word class, e.g. "chat noun".
     */
    public static ImportVocabularyListItemModel createRomListItem(Rom rom) {
        String text = rom.getWordclass().isEmpty() ? rom.getHeadword()
                : rom.getHeadword() + " " + rom.getWordclass();
        return new ImportVocabularyListItemModel(Type.ROM, text, null);
    }

    public static ImportVocabularyListItemModel createArabListItem(Arab arab) {
        return new ImportVocabularyListItemModel(Type.ARAB, arab.getHeader(), null);
    }

    public static ImportVocabularyListItemModel createTranslationListItem(Translation translation) {
        return new ImportVocabularyListItemModel(Type.TRANSLATION, null, translation);
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public Translation getTranslation() {
        return translation;
    }
}
