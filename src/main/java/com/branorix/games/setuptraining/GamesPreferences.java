package com.branorix.games.setuptraining;

import android.content.Context;
import android.content.SharedPreferences;

import com.branorix.games.utils.Games;

/**
 * The user's own choice of games, saved when a training starts and loaded when the setup screen
 * is set up. A game never saved counts as switched on.
 */
public final class GamesPreferences {

    private static final String FILE_NAME = "preferences";
    private static final String KEY_PREFIX = "game_available_";

    private GamesPreferences() {
    }

    public static void loadPredefinedGames(Context context) {
        SharedPreferences preferences = preferences(context);
        for (Games game : Games.values()) {
            game.setAvailable(preferences.getBoolean(KEY_PREFIX + game.name(), true));
        }
        Games.setRegularMode();
    }

    public static void savePredefinedGames(Context context) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Games game : Games.values()) {
            editor.putBoolean(KEY_PREFIX + game.name(), game.isAvailable());
        }
        editor.apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
