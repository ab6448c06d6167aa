/*
 * Binds the two flag image views of a LanguageFlagsView by id, looking them up in a source view
 * (the target itself in the one-argument form), and clears them again on unbind.
 */
package com.branorix.language;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;

public class LanguageFlagsView_ViewBinding implements Unbinder {
  private LanguageFlagsView target;

  public LanguageFlagsView_ViewBinding(LanguageFlagsView target) {
    this(target, target);
  }

  public LanguageFlagsView_ViewBinding(LanguageFlagsView target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing from source or its view is not an
    // AppCompatImageView.
    target.firstFlagImageView = Utils.findRequiredViewAsType(source, R.id.firstFlag, "field 'firstFlagImageView'", AppCompatImageView.class);
    target.secondFlagImageView = Utils.findRequiredViewAsType(source, R.id.secondFlag, "field 'secondFlagImageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LanguageFlagsView target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstFlagImageView = null;
    target.secondFlagImageView = null;
  }
}
