/*
 * Binds AbstractMainViewActivity's greeting and contentBox fields to views in the layout and
 * routes clicks on the lessons button to onClickedLessons; unbind undoes each of these. The
 * one-argument constructor binds against the window's decor view. The superclass constructor runs
 * first and super.unbind runs last, so the parent's bindings are set up before this class's and
 * cleared after them.
 */
package com.branorix.mainview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.base.NavigationActivity_ViewBinding;

public class AbstractMainViewActivity_ViewBinding extends NavigationActivity_ViewBinding {
  private AbstractMainViewActivity target;

  /**
   * Holds the lessons button so that unbind can detach its click listener.
   */
  private View view2131296601;

  public AbstractMainViewActivity_ViewBinding(AbstractMainViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbstractMainViewActivity_ViewBinding(final AbstractMainViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.greeting = Utils.findRequiredViewAsType(source, R.id.mainview_greeting, "field 'greeting'", TextView.class);
    target.contentBox = Utils.findRequiredViewAsType(source, R.id.mainview_contentbox, "field 'contentBox'", LinearLayout.class);
    // Required lookups throw when the id is missing from the layout, with the field or method name
    // in the message.
    view = Utils.findRequiredView(source, R.id.mainview_goto_lessons, "method 'onClickedLessons'");
    view2131296601 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens lessons only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedLessons();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractMainViewActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greeting = null;
    target.contentBox = null;

    view2131296601.setOnClickListener(null);
    view2131296601 = null;

    super.unbind();
  }
}
