package com.branorix.games.setuptraining.starttraining;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.Game;
import com.branorix.R;
import com.branorix.games.utils.Games;

/**
 * A game of the classic training: its icon, its name and its switch. A tap on the switch asks
 * the listener; the switch shows the game's state only when the row is bound again.
 */
public class LessonTypeViewHolder extends RecyclerView.ViewHolder {

    private final ImageView icon;
    private final TextView name;
    private final SwitchCompat gameSwitch;

    public LessonTypeViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.game_icon);
        name = itemView.findViewById(R.id.game_name);
        gameSwitch = itemView.findViewById(R.id.game_switch);
    }

    void bind(LessonTypeRecyclerViewItem item) {
        Games game = item.getGame();
        icon.setImageResource(Game.values()[game.ordinal()].getResourceForLessonState(item.isActive()));
        name.setText(game.getNameResId());
        gameSwitch.setChecked(item.isActive());
        gameSwitch.setOnClickListener(view -> {
            gameSwitch.setChecked(item.isActive());
            item.getListener().onSwitchClicked(game);
        });
    }
}
