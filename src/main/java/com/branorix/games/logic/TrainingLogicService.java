package com.branorix.games.logic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.WordMetaData;
import com.branorix.database.model.WordPair;
import com.branorix.games.matchmaker.ExerciseWordPair;
import com.branorix.games.setuptraining.ReviewModes;
import com.branorix.games.utils.Games;
import com.branorix.utils.Preferences;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds a training session, so that it outlives the game screen's recreation. GameActivity starts
 * it and binds to it with the extras "lesson_id" (int) and "review_mode" (boolean); the lesson
 * list stops it.
 * <p>
 * The session plays the games that are switched on (Games.isAvailable()), in their order. When a
 * game starts it takes up to ten of the words whose score is the game's level (only the words
 * selected for training when the preference says so; those already trained in this session
 * first); in review mode every game trains the words due for review instead. Each exercise asks
 * one word, the matchmaker's up to four. When the next exercise is asked for, the results of the
 * current one count: a right answer raises the word's score by one (up to one past the last game's
 * level), a wrong one lowers it by one (down to 0), the word remembers the game's result and the
 * time it was trained (for review mode). With flipped languages (TrainingUtils) the games ask the
 * pairs' second words.
 */
public class TrainingLogicService extends Service {

    public static final String EXTRA_LESSON_ID = "lesson_id";
    public static final String EXTRA_REVIEW_MODE = "review_mode";
    static final int MAX_WORDS_PER_GAME = 10;
    static final int MAX_MATCHMAKER_WORDS = 4;
    private static final String REVIEW_PERIOD = "review_period";

    private final IBinder binder = new LocalBinder();

    private DatabaseHelper helper;
    private Lesson lesson;
    private boolean flipped;
    private boolean selectedWordsOnly;
    private boolean reviewMode;
    private List<WordPair> lessonWordPairs;
    private List<WordPair> reviewWordPairs;
    private final List<Games> games = new ArrayList<>();
    private int gameIndex = -1;
    private final LinkedList<WordPair> gameQueue = new LinkedList<>();
    private ExerciseWordPair[] exercise;
    private boolean[] results;
    /**
     * The session's words (one instance each, so that they gather their results) with the games
     * they were trained in.
     */
    private final Map<WordPair, boolean[]> trainedGames = new LinkedHashMap<>();

    public class LocalBinder extends Binder {
        public TrainingLogicService getService() {
            return TrainingLogicService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startSession(intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        startSession(intent);
        return binder;
    }

    @Override
    public void onDestroy() {
        if (helper != null) {
            OpenHelperManager.releaseHelper();
            helper = null;
        }
        super.onDestroy();
    }

    private void startSession(Intent intent) {
        if (lesson != null || intent == null) {
            return;
        }
        helper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        lesson = helper.lessonsDao().findById(intent.getIntExtra(EXTRA_LESSON_ID, 0));
        reviewMode = intent.getBooleanExtra(EXTRA_REVIEW_MODE, false);
        flipped = TrainingUtils.isFlipped();
        selectedWordsOnly = Preferences.getInstance().getShouldUseSelectedWordsForTraining();
        lessonWordPairs = helper.wordPairsDao().wordPairs(lesson);
        if (reviewMode) {
            String period = getSharedPreferences("preferences", Context.MODE_PRIVATE)
                    .getString(REVIEW_PERIOD, ReviewModes.AT_LEAST_10_DAYS.name());
            reviewWordPairs = helper.wordPairsDao().wordPairsToReview(lesson, ReviewModes.valueOf(period), selectedWordsOnly);
        }
        for (Games game : Games.values()) {
            if (game.isAvailable()) {
                games.add(game);
            }
        }
        nextExercise();
    }

    /**
     * Null once the session is over.
     */
    public Games getGame() {
        return exercise == null ? null : games.get(gameIndex);
    }

    /**
     * Null once the session is over.
     */
    public ExerciseWordPair[] getExercise() {
        return exercise;
    }

    public boolean isFinished() {
        return exercise == null;
    }

    /**
     * The dictionary tags of the word that the exercise asks.
     */
    public List<WordMetaData> getMetaData(ExerciseWordPair exerciseWordPair) {
        return helper.wordMetaDataDao().metaData(exerciseWordPair.getWordPair(),
                flipped ? WordMetaData.MetaDataDestination.TARGET : WordMetaData.MetaDataDestination.SOURCE);
    }

    /**
     * The results of the current exercise, one per word; a later call replaces an earlier one.
     */
    public void setResults(boolean[] results) {
        this.results = results;
    }

    /**
     * The current exercise is asked again.
     */
    public void clearResults() {
        results = null;
    }

    /**
     * Counts the current exercise's results and moves on to the next exercise; false when the
     * session is over.
     */
    public boolean nextExercise() {
        countResults();
        while (gameQueue.isEmpty()) {
            gameIndex++;
            if (gameIndex >= games.size()) {
                exercise = null;
                return false;
            }
            gameQueue.addAll(wordPairsFor(games.get(gameIndex)));
        }
        int size = games.get(gameIndex) == Games.MATCHMAKER_GAME ? Math.min(MAX_MATCHMAKER_WORDS, gameQueue.size()) : 1;
        exercise = new ExerciseWordPair[size];
        for (int i = 0; i < size; i++) {
            WordPair wordPair = gameQueue.poll();
            exercise[i] = new ExerciseWordPair(wordPair, flipped, alternativeAnswers(wordPair));
        }
        return true;
    }

    private List<WordPair> wordPairsFor(Games game) {
        List<WordPair> candidates = reviewMode ? reviewWordPairs
                : helper.wordPairsDao().wordPairsWithScore(lesson, game.getGameLevel(), selectedWordsOnly);
        List<WordPair> wordPairs = new ArrayList<>();
        for (WordPair wordPair : candidates) {
            if (trainedGames.containsKey(wordPair)) {
                wordPairs.add(sessionInstance(wordPair));
            }
        }
        for (WordPair wordPair : candidates) {
            if (!trainedGames.containsKey(wordPair)) {
                wordPairs.add(wordPair);
            }
        }
        return wordPairs.size() > MAX_WORDS_PER_GAME ? wordPairs.subList(0, MAX_WORDS_PER_GAME) : wordPairs;
    }

    private WordPair sessionInstance(WordPair wordPair) {
        for (WordPair trained : trainedGames.keySet()) {
            if (trained.equals(wordPair)) {
                return trained;
            }
        }
        return wordPair;
    }

    /**
     * The answers of the lesson's other pairs that ask the same word.
     */
    private List<String> alternativeAnswers(WordPair wordPair) {
        ExerciseWordPair asked = new ExerciseWordPair(wordPair, flipped, null);
        List<String> answers = new ArrayList<>();
        for (WordPair other : lessonWordPairs) {
            ExerciseWordPair otherPair = new ExerciseWordPair(other, flipped, null);
            if (!other.equals(wordPair) && key(otherPair.firstWord()).equals(key(asked.firstWord()))) {
                answers.add(otherPair.secondWord());
            }
        }
        return answers;
    }

    private static String key(String word) {
        return word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
    }

    private void countResults() {
        if (exercise == null || results == null) {
            return;
        }
        Games game = games.get(gameIndex);
        int maxScore = Games.values().length;
        for (int i = 0; i < exercise.length; i++) {
            WordPair wordPair = exercise[i].getWordPair();
            boolean right = results[i];
            wordPair.setCorrect(game.ordinal(), right);
            wordPair.setScore(right ? Math.min(wordPair.getScore() + 1, maxScore) : Math.max(wordPair.getScore() - 1, 0));
            wordPair.setLastTrainingDate(System.currentTimeMillis());
            wordPair.updateOnDb(helper);
            boolean[] played = trainedGames.get(wordPair);
            if (played == null) {
                played = new boolean[Games.values().length];
                trainedGames.put(wordPair, played);
            }
            played[game.ordinal()] = true;
        }
        results = null;
    }

    /**
     * The words trained in this session, in the order they were first trained.
     */
    public ArrayList<WordPair> getTrainedWordPairs() {
        return new ArrayList<>(trainedGames.keySet());
    }

    /**
     * For each trained word (as getTrainedWordPairs), which games (by ordinal) trained it.
     */
    public boolean[][] getTrainedGames() {
        return trainedGames.values().toArray(new boolean[0][]);
    }
}
