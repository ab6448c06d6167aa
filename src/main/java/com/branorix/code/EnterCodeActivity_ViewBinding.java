/*
 * Binds EnterCodeActivity's code input, information text and confirm button to views found by id
 * through ButterKnife, after the parent binding has bound NavigationActivity's views; unbind
 * reverses this.
 */
package com.branorix.code;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.base.NavigationActivity_ViewBinding;

public class EnterCodeActivity_ViewBinding extends NavigationActivity_ViewBinding {
  private EnterCodeActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public EnterCodeActivity_ViewBinding(EnterCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterCodeActivity_ViewBinding(EnterCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", EditText.class);
    target.informationTextView = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'informationTextView'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
  }

  /**
   * Clearing target first makes a second call throw. The child's fields are nulled before
   * super.unbind clears the parent's.
   */
  @Override
  public void unbind() {
    EnterCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEditText = null;
    target.informationTextView = null;
    target.confirmButton = null;

    super.unbind();
  }
}
