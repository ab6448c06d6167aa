/*
 * Binds to the injected presenter in onCreate and sends the typed text on each confirm tap; the
 * presenter calls showCodeResponse with the mapped answer. onDestroy cancels the pending request
 * before unbinding.
 */
package com.branorix.code;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branorix.R;
import com.branorix.base.NavigationDrawerDestinationActivity;
import com.branorix.premiumcontent.ui.dialog.DialogCreator;

import javax.inject.Inject;

/**
 * Drawer entry ENTER_CODE: the user types a product code and sees the server's answer in its
 * colour (green when the product was added). The views are bound by EnterCodeActivity_ViewBinding.
 */
public class EnterCodeActivity extends NavigationDrawerDestinationActivity implements EnterCodeView {

    @Inject
    EnterCodePresenter presenter;

    EditText codeEditText;
    TextView informationTextView;
    Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected after super.onCreate, so presenter is still null during the base class's setup.
        getApplicationComponent().inject(this);
        getToolbarViewLayout().setTitle(R.string.enter_code);
        presenter.bindView(this);
        // The text is read at tap time; an empty field is sent as an empty code.
        confirmButton.setOnClickListener(view -> presenter.redeemCode(codeEditText.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        // destroy unsubscribes any pending request before the view is unbound, so no answer is
        // delivered afterwards.
        presenter.destroy();
        presenter.unbindView(this);
        super.onDestroy();
    }

    @Override
    public void showCodeResponse(CodeResponses response) {
        // Both getters give resource ids, resolved here against this activity's resources.
        informationTextView.setText(response.getTranslationId());
        informationTextView.setTextColor(ContextCompat.getColor(this, response.getColorId()));
    }

    @Override
    public void showDialogBox(DialogCreator dialogCreator) {
    }

    @Override
    public void hideDialog() {
    }

    @Override
    protected int contentView() {
        return R.layout.activity_enter_code;
    }

    @Override
    public String trackedResourceName() {
        return "Enter Code";
    }
}
