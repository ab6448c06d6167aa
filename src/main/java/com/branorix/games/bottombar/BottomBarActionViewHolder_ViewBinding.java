/*
 * Butter Knife view binding for BottomBarActionViewHolder. The constructor finds the action icon
 * and the title inside the source view and assigns them to the holder; the lookup fails if either
 * view is missing or has the wrong type. unbind nulls both fields and may be called only once.
 */
package com.branorix.games.bottombar;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.base.FlexibleTextView;

public class BottomBarActionViewHolder_ViewBinding implements Unbinder {
  private BottomBarActionViewHolder target;

  public BottomBarActionViewHolder_ViewBinding(BottomBarActionViewHolder target, View source) {
    this.target = target;

    target.actionImageView = Utils.findRequiredViewAsType(source, R.id.action_image_view, "field 'actionImageView'", AppCompatImageView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'actionTitle'", FlexibleTextView.class);
  }

  @Override
  public void unbind() {
    BottomBarActionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionImageView = null;
    target.actionTitle = null;
  }
}
