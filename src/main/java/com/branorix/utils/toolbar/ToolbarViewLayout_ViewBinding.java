/*
 * Finds the toolbar's three child views by id in a source view and assigns them to the toolbar's
 * fields. On unbind it clears those fields again, so the toolbar no longer holds the views.
 */
package com.branorix.utils.toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;

public class ToolbarViewLayout_ViewBinding implements Unbinder {
  private ToolbarViewLayout target;

  public ToolbarViewLayout_ViewBinding(ToolbarViewLayout target) {
    // A toolbar that binds itself is also the view its children are looked up in.
    this(target, target);
  }

  public ToolbarViewLayout_ViewBinding(ToolbarViewLayout target, View source) {
    this.target = target;

    // Each lookup fails if the id is not found or the view has another type, and the quoted field
    // name appears in that error.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", AppCompatImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", AppCompatImageView.class);
    target.leftSideText = Utils.findRequiredViewAsType(source, R.id.left_side_text, "field 'leftSideText'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolbarViewLayout target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.rightIcon = null;
    target.leftSideText = null;
  }
}
