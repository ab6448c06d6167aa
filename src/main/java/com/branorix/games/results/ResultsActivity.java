package com.branorix.games.results;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.Game;
import com.branorix.R;
import com.branorix.base.NavigationActivity;
import com.branorix.database.model.WordPair;
import com.branorix.games.bottombar.BottomBarViewLayout;
import com.branorix.games.bottombar.GameBottomBarActionButtonState;
import com.branorix.games.logic.GameActivity;
import com.branorix.games.logic.TrainingLogicService;
import com.branorix.games.utils.Games;

import java.util.ArrayList;
import java.util.List;

/**
 * The end of a training session: the share of right answers, the games played and each word's
 * result per game. Cancel closes it, "continue training" starts another session on the same
 * lesson. GameActivity opens it with the session's extras and the trained words
 * (GameActivity.EXTRA_WORD_PAIRS, parcelled with their results) and the games each of them was
 * trained in (GameActivity.EXTRA_TRAINED_GAMES), and hands it the reply to the screen that started
 * the training: RESULT_OK, a finished training (the setup screen then asks FeedbackHelper for the
 * feedback prompt).
 */
public class ResultsActivity extends NavigationActivity {

    RecyclerView recyclerView;
    BottomBarViewLayout bottomBarViewLayout;

    @Override
    protected int contentView() {
        return R.layout.results_activity;
    }

    @Override
    public String trackedResourceName() {
        return "Results";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        List<WordPair> wordPairs = getIntent().getParcelableArrayListExtra(GameActivity.EXTRA_WORD_PAIRS);
        boolean[][] trainedGames = (boolean[][]) getIntent().getSerializableExtra(GameActivity.EXTRA_TRAINED_GAMES);

        boolean[] gamesPlayed = new boolean[Game.values().length];
        int answers = 0;
        int rightAnswers = 0;
        List<ResultsElement> rows = new ArrayList<>();
        for (int i = 0; i < wordPairs.size(); i++) {
            for (Game game : Game.values()) {
                if (trainedGames[i][game.ordinal()]) {
                    gamesPlayed[game.ordinal()] = true;
                    answers++;
                    rightAnswers += wordPairs.get(i).isCorrect(game.ordinal()) ? 1 : 0;
                }
            }
            rows.add(new ResultsElementRow(wordPairs.get(i), trainedGames[i]));
        }
        List<ResultsElement> elements = new ArrayList<>();
        elements.add(new ResultsHeaderElement(answers == 0 ? 0 : rightAnswers * 100 / answers, gamesPlayed));
        elements.addAll(rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ResultsRecyclerViewAdapter(elements));

        List<Games> played = new ArrayList<>();
        for (Games game : Games.values()) {
            if (gamesPlayed[game.ordinal()]) {
                played.add(game);
            }
        }
        bottomBarViewLayout.setActiveGames(played.toArray(new Games[0]));
        bottomBarViewLayout.setShouldShowLessonPointer(false);
        bottomBarViewLayout.setOnCancelClickListener(v -> finish());
        bottomBarViewLayout.setNextButtonState(GameBottomBarActionButtonState.CONTINUE_TRAINING, v -> continueTraining());
    }

    private void continueTraining() {
        startActivity(new Intent(this, GameActivity.class)
                .putExtra(TrainingLogicService.EXTRA_LESSON_ID, getIntent().getIntExtra(TrainingLogicService.EXTRA_LESSON_ID, 0))
                .putExtra(TrainingLogicService.EXTRA_REVIEW_MODE, getIntent().getBooleanExtra(TrainingLogicService.EXTRA_REVIEW_MODE, false))
                .putExtra(GameActivity.EXTRA_CONTINUED, true)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }
}
