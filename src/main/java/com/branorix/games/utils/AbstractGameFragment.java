package com.branorix.games.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.branorix.VocabularyTrainerApplication;
import com.branorix.analytics.Analytics;
import com.branorix.database.model.WordMetaData;
import com.branorix.games.logic.GameFlowListener;
import com.branorix.games.matchmaker.ExerciseWordPair;

import java.util.List;

import javax.inject.Inject;

/**
 * A game of the training session. Its host activity is its GameFlowListener: the host hands it
 * each exercise (setSourceTranslation, then setAnswer), asks it to check the answer
 * (userSubmittedAnswer) or to show the right one (showCorrectAnswer). Each game reports its page
 * to the analytics when it is shown.
 */
public abstract class AbstractGameFragment extends Fragment {

    @Inject
    Analytics analytics;

    private GameFlowListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (GameFlowListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VocabularyTrainerApplication) requireActivity().getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.sendPageViewEvent(getAnalyticsPageName());
    }

    protected GameFlowListener getListener() {
        return listener;
    }

    public abstract void setSourceTranslation(String translation, List<WordMetaData> metaData);

    public abstract void setAnswer(ExerciseWordPair[] answer);

    public abstract void userSubmittedAnswer();

    public abstract void showCorrectAnswer();

    /**
     * The game this fragment plays; the same as {@link #getGameType()} unless a game says otherwise.
     */
    public Games getGame() {
        return getGameType();
    }

    public abstract Games getGameType();

    protected abstract String getAnalyticsPageName();

    public abstract int getGameColorResID();

    public abstract int getGameInfoTextResID();

    public abstract int getGameProgressImgResID();
}
