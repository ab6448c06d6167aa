package com.branorix.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branorix.Game;
import com.branorix.database.DatabaseHelper;
import com.branorix.vocabulary.importVocabulary.Translation;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A word and its translation in a lesson. externalId, originalEntryId and creationDate come from
 * the server; until they are known the pair has missing data. The score is the pair's level in
 * the games. The per-game results of the last training are kept in memory only.
 * A parcelled pair carries its lesson's id, name and languages.
 */
@DatabaseTable(tableName = "word_pairs")
public class WordPair implements Parcelable {

    public static final String LESSON_ID = "lesson_id";

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private UUID uuid;
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = LESSON_ID)
    private Lesson lesson;
    @DatabaseField
    private String firstWord;
    @DatabaseField
    private String secondWord;
    @DatabaseField
    private Long creationDate;
    @DatabaseField
    private long externalId;
    @DatabaseField
    private Long originalEntryId;
    @DatabaseField
    private int score;
    @DatabaseField
    private boolean dirty;
    @DatabaseField
    private boolean deleted;
    /** Chosen by the user for "train selected vocabulary". */
    @DatabaseField
    private boolean selectedForTraining;
    /** When the pair was last trained (milliseconds), null if never: review mode picks old ones. */
    @DatabaseField
    private Long lastTrainingDate;
    private boolean[] correct = new boolean[Game.values().length];

    public WordPair() {
    }

    public WordPair(Lesson lesson) {
        this.lesson = lesson;
        uuid = UUID.randomUUID();
        dirty = true;
    }

    /**
     * A translation imported from the dictionary: its source is the first word.
     */
    public WordPair(Lesson lesson, Translation translation) {
        this(lesson);
        firstWord = translation.getSource();
        secondWord = translation.getTarget();
    }

    public int getId() {
        return id;
    }

    public void markDeleted() {
        deleted = true;
    }

    public boolean isSelectedForTraining() {
        return selectedForTraining;
    }

    public Lesson getLesson() {
        return lesson;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public String getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(String firstWord) {
        this.firstWord = firstWord;
    }

    public String getSecondWord() {
        return secondWord;
    }

    public void setSecondWord(String secondWord) {
        this.secondWord = secondWord;
    }

    public Long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public long getExternalId() {
        return externalId;
    }

    public void setExternalId(long externalId) {
        this.externalId = externalId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelectedForTraining(boolean selectedForTraining) {
        this.selectedForTraining = selectedForTraining;
    }

    public void setLastTrainingDate(Long lastTrainingDate) {
        this.lastTrainingDate = lastTrainingDate;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isCorrect(int gameOrdinal) {
        return correct[gameOrdinal];
    }

    public void setCorrect(int gameOrdinal, boolean correct) {
        this.correct[gameOrdinal] = correct;
    }

    /**
     * True while the server's id or creation date of this pair is not known here.
     */
    public boolean hasMissingData() {
        return externalId == 0 || creationDate == null;
    }

    /**
     * Saves the changed pair and marks it for synchronization.
     */
    public void updateOnDb(DatabaseHelper helper) {
        dirty = true;
        helper.wordPairsDao().update(this);
    }

    /**
     * Rows are the same pair when their ids are, so a selection survives a reload.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof WordPair && ((WordPair) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(firstWord);
        out.writeString(secondWord);
        out.writeInt(score);
        out.writeBooleanArray(correct);
        out.writeInt(lesson.id);
        out.writeString(lesson.name);
        out.writeString(lesson.firstLanguage);
        out.writeString(lesson.secondLanguage);
    }

    public static final Creator<WordPair> CREATOR = new Creator<WordPair>() {
        @Override
        public WordPair createFromParcel(Parcel in) {
            WordPair wordPair = new WordPair();
            wordPair.id = in.readInt();
            wordPair.firstWord = in.readString();
            wordPair.secondWord = in.readString();
            wordPair.score = in.readInt();
            in.readBooleanArray(wordPair.correct);
            wordPair.lesson = new Lesson();
            wordPair.lesson.id = in.readInt();
            wordPair.lesson.name = in.readString();
            wordPair.lesson.firstLanguage = in.readString();
            wordPair.lesson.secondLanguage = in.readString();
            return wordPair;
        }

        @Override
        public WordPair[] newArray(int size) {
            return new WordPair[size];
        }
    };
}
