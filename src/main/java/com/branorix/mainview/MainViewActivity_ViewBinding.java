/*
 * Extends the parent binding to also fill MainViewActivity's footerBluebox, leaving greeting,
 * contentBox and the lessons click to the superclass constructor. unbind clears the footer and
 * then delegates, and a second unbind throws before reaching the parent.
 */
package com.branorix.mainview;

import android.view.View;

import butterknife.internal.Utils;

import com.branorix.R;

public class MainViewActivity_ViewBinding extends AbstractMainViewActivity_ViewBinding {
  private MainViewActivity target;

  public MainViewActivity_ViewBinding(MainViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainViewActivity_ViewBinding(MainViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.footerBluebox = Utils.findRequiredView(source, R.id.footer_bluebox, "field 'footerBluebox'");
  }

  @Override
  public void unbind() {
    MainViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerBluebox = null;

    super.unbind();
  }
}
