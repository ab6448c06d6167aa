/*
 * Butter Knife view binding for GameResultViewLayout. The constructors look up the result image
 * view and text view by id inside the given view and store them in the target's fields; the lookup
 * fails if either view is missing or has the wrong type. unbind clears those fields and works only
 * once per binding.
 */
package com.branorix.games;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.games.utils.GameResultImageView;
import com.branorix.games.utils.GameResultTextView;

public class GameResultViewLayout_ViewBinding implements Unbinder {
  private GameResultViewLayout target;

  public GameResultViewLayout_ViewBinding(GameResultViewLayout target) {
    // Uses the target itself as the view to search, so its child views must already be inflated.
    this(target, target);
  }

  public GameResultViewLayout_ViewBinding(GameResultViewLayout target, View view) {
    this.target = target;

    target.gameResultImageView = Utils.findRequiredViewAsType(view, R.id.game_results_image_view, "field 'gameResultImageView'", GameResultImageView.class);
    target.gameResultTextView = Utils.findRequiredViewAsType(view, R.id.game_results_text_view, "field 'gameResultTextView'", GameResultTextView.class);
  }

  @Override
  public void unbind() {
    GameResultViewLayout target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameResultImageView = null;
    target.gameResultTextView = null;
  }
}
