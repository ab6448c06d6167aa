/*
 * Binds the R.id.flags view into the activity's languageFlagsView after the parent binding has
 * run, and clears that field before the parent unbinds. The one-argument constructor searches the
 * activity window's decor view. The target is nulled on unbind, so a second unbind call throws
 * IllegalStateException.
 */
package com.branorix.lesson;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.base.NavigationActivity_ViewBinding;
import com.branorix.language.LanguageFlagsView;

public class AbstractAddLessonActivity_ViewBinding extends NavigationActivity_ViewBinding {
  private AbstractAddLessonActivity target;

  @UiThread
  public AbstractAddLessonActivity_ViewBinding(AbstractAddLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbstractAddLessonActivity_ViewBinding(AbstractAddLessonActivity target, View source) {
    super(target, source);

    this.target = target;

    target.languageFlagsView = Utils.findRequiredViewAsType(source, R.id.flags, "field 'languageFlagsView'", LanguageFlagsView.class);
  }

  @Override
  public void unbind() {
    AbstractAddLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageFlagsView = null;

    super.unbind();
  }
}
