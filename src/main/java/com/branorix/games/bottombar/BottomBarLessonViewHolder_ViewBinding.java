/*
 * Butter Knife view binding for BottomBarLessonViewHolder. The constructor finds the
 * current-lesson pointer and the lesson image inside the source view and assigns them to the
 * holder; the lookup fails if either view is missing or has the wrong type. unbind nulls both
 * fields and may be called only once.
 */
package com.branorix.games.bottombar;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;

public class BottomBarLessonViewHolder_ViewBinding implements Unbinder {
  private BottomBarLessonViewHolder target;

  public BottomBarLessonViewHolder_ViewBinding(BottomBarLessonViewHolder target, View source) {
    this.target = target;

    target.currentLessonPointer = Utils.findRequiredViewAsType(source, R.id.current_lesson_pointer_image_view, "field 'currentLessonPointer'", AppCompatImageView.class);
    target.lessonImageView = Utils.findRequiredViewAsType(source, R.id.lesson_image_view, "field 'lessonImageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BottomBarLessonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLessonPointer = null;
    target.lessonImageView = null;
  }
}
