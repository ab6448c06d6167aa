/*
 * Binds the dialog's two buttons and two radio buttons to its fields by view id, and clears them
 * again on unbind. Binding must happen before those fields are used, and each binding can be
 * unbound only once.
 */
package com.branorix.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;

public class SelectTrainingLanguageAndModeDialog_ViewBinding implements Unbinder {
  private SelectTrainingLanguageAndModeDialog target;

  public SelectTrainingLanguageAndModeDialog_ViewBinding(SelectTrainingLanguageAndModeDialog target) {
    // With no explicit root, views are searched under the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTrainingLanguageAndModeDialog_ViewBinding(SelectTrainingLanguageAndModeDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // fails here rather than later.
    target.trainRandomVocabularyButton = Utils.findRequiredViewAsType(source, R.id.trainRandomVocabularyButton, "field 'trainRandomVocabularyButton'", Button.class);
    target.trainSelectedVocabularyButton = Utils.findRequiredViewAsType(source, R.id.trainSelectedVocabularyButton, "field 'trainSelectedVocabularyButton'", Button.class);
    target.regularLanguagePairRadioButton = Utils.findRequiredViewAsType(source, R.id.regularLanguagePairRadioButton, "field 'regularLanguagePairRadioButton'", RadioButton.class);
    target.flippedLanguagePairRadioButton = Utils.findRequiredViewAsType(source, R.id.flippedLanguagePairRadioButton, "field 'flippedLanguagePairRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SelectTrainingLanguageAndModeDialog target = this.target;
    // A second unbind is rejected instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainRandomVocabularyButton = null;
    target.trainSelectedVocabularyButton = null;
    target.regularLanguagePairRadioButton = null;
    target.flippedLanguagePairRadioButton = null;
  }
}
