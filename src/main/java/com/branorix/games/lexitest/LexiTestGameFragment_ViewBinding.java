/*
 * Connects LexiTestGameFragment's four @BindView fields to views in the inflated layout. The
 * constructor looks each one up by id and stores it on the target. It fails with an exception if a
 * view is missing or of the wrong type. unbind clears the fields again, and it may run only once
 * per binding.
 */
package com.branorix.games.lexitest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.games.utils.WordForTranslateTextView;
import com.branorix.tts.AudioButtonsLayout;

public class LexiTestGameFragment_ViewBinding implements Unbinder {
  private LexiTestGameFragment target;

  public LexiTestGameFragment_ViewBinding(LexiTestGameFragment target, View source) {
    this.target = target;

    target.audioButtonsLayout = Utils.findRequiredViewAsType(source, R.id.audioButtonsLayout, "field 'audioButtonsLayout'", AudioButtonsLayout.class);
    target.wordAudioButtonsLayout = Utils.findRequiredViewAsType(source, R.id.word_audio_buttons_layout, "field 'wordAudioButtonsLayout'", AudioButtonsLayout.class);
    target.wordForTranslateTextView = Utils.findRequiredViewAsType(source, R.id.word_to_translate, "field 'wordForTranslateTextView'", WordForTranslateTextView.class);
    target.acceptAnywayButton = Utils.findRequiredView(source, R.id.acceptAnyway, "field 'acceptAnywayButton'");
  }

  @Override
  public void unbind() {
    LexiTestGameFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioButtonsLayout = null;
    target.wordAudioButtonsLayout = null;
    target.wordForTranslateTextView = null;
    target.acceptAnywayButton = null;
  }
}
