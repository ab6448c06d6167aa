/*
 * Binds StartTrainingMainView's recycler view by ID and clears it on unbind; the one-argument
 * constructor uses the view itself as the root for the search.
 */
package com.branorix.games.setuptraining;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;

public class StartTrainingMainView_ViewBinding implements Unbinder {
  private StartTrainingMainView target;

  public StartTrainingMainView_ViewBinding(StartTrainingMainView target) {
    this(target, target);
  }

  public StartTrainingMainView_ViewBinding(StartTrainingMainView target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks this ID or holds another view type there.
    target.startTrainingMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.start_training_menu_recycler_view, "field 'startTrainingMenuRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StartTrainingMainView target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTrainingMenuRecyclerView = null;
  }
}
