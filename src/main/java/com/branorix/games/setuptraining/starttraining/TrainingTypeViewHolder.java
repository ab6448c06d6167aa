/*
 * Binds one TrainingTypeRecyclerViewElem to views looked up once in the constructor. Flag order
 * follows TrainingUtils.isFlipped(), read again at each bind. A button tap passes the element's
 * game mode to the element's own listener.
 */
package com.branorix.games.setuptraining.starttraining;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.games.logic.TrainingUtils;
import com.branorix.games.setuptraining.enums.GameMode;
import com.branorix.language.LanguageFlagsView;

/**
 * A kind of training: its name, the flags of the training direction and its start button.
 */
public class TrainingTypeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the game mode of the row whose button was tapped.
     */
    public interface OnActionButtonClickedListener {
        void onActionButtonClicked(GameMode gameMode);
    }

    private final TextView title;
    private final LanguageFlagsView flags;
    private final Button actionButton;

    public TrainingTypeViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.training_type_title);
        flags = itemView.findViewById(R.id.training_type_flags);
        actionButton = itemView.findViewById(R.id.training_type_action_button);
    }

    void bind(TrainingTypeRecyclerViewElem elem) {
        title.setText(elem.getGameMode().getTitleResId());
        // When flipped, the second language's flag comes first: for a lesson of A then B, a
        // flipped training shows B then A.
        boolean flipped = TrainingUtils.isFlipped();
        flags.displayFlags(flipped ? elem.getSecondLanguage() : elem.getFirstLanguage(),
                flipped ? elem.getFirstLanguage() : elem.getSecondLanguage(), LanguageFlagsView.Mode.RECYCLER_VIEW);
        // The button stays disabled while the element's training is inactive.
        actionButton.setEnabled(elem.isTrainingActive());
        // Each bind sets a new listener, so a recycled holder reports the element it last showed.
        actionButton.setOnClickListener(view -> elem.getListener().onActionButtonClicked(elem.getGameMode()));
    }
}
