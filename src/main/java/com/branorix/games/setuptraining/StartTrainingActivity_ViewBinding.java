/*
 * Binds StartTrainingActivity's two views by ID after the base NavigationActivity binding has
 * bound its own, and clears them again on unbind.
 */
package com.branorix.games.setuptraining;

import android.view.View;

import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.base.NavigationActivity_ViewBinding;

public class StartTrainingActivity_ViewBinding extends NavigationActivity_ViewBinding {
  private StartTrainingActivity target;

  public StartTrainingActivity_ViewBinding(StartTrainingActivity target) {
    // With no source view given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StartTrainingActivity_ViewBinding(StartTrainingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type; the quoted
    // field name is used in that error.
    target.startTrainingMainView = Utils.findRequiredViewAsType(source, R.id.start_training_main_view, "field 'startTrainingMainView'", StartTrainingMainView.class);
    target.startFlashCardsView = Utils.findRequiredViewAsType(source, R.id.start_flash_cards_view, "field 'startFlashCardsView'", StartFlashCardsView.class);
  }

  @Override
  public void unbind() {
    StartTrainingActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTrainingMainView = null;
    target.startFlashCardsView = null;

    // Own fields are cleared before the base class clears its fields.
    super.unbind();
  }
}
