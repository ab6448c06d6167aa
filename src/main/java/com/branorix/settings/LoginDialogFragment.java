/*
 * Shows a login dialog without a title, with user name and password fields, and hands the entered
 * values to the host activity through LoginDialogListener. A login tap validates both fields and
 * gives each empty one an error background, then either calls onLoginButtonPressed or shows a
 * toast. The forgot-password button goes straight to the listener. The host must implement the
 * listener, or attaching fails.
 */
package com.branorix.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.branorix.R;
import com.branorix.utils.KeyboardUtil;
import com.branorix.validators.Validator;

public class LoginDialogFragment extends DialogFragment implements Button.OnClickListener {

    private EditText userName;
    private EditText userPassword;
    private Button forgotPasswordButton;
    private Button loginButton;

    private Toast toast;

    private LoginDialogListener loginDialogListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_login, container, false);

        userName = layout.findViewById(R.id.etUserName);
        userPassword = layout.findViewById(R.id.etUserPassword);
        forgotPasswordButton = layout.findViewById(R.id.bForgotten);
        loginButton = layout.findViewById(R.id.bLogin);
        loginButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);

        // One toast is created and reused, so repeated invalid taps share it; login sets its text
        // before each show.
        toast = Toast.makeText(getActivity(), "message", Toast.LENGTH_LONG);

        return layout;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added to the window, so the no-title
        // request is made here, while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at once with ClassCastException when the host does not implement
        // LoginDialogListener, since both buttons report through it.
        if (activity instanceof LoginDialogListener) {
            loginDialogListener = (LoginDialogListener) activity;
        } else {
            throw new ClassCastException("Activity must implement LoginDialogListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bLogin:
                login();
                break;
            case R.id.bForgotten:
                loginDialogListener.onForgotPasswordButtonPressed();
                break;
            default:
                break;
        }
    }

    private void login() {
        if (validateFields()) {
            // The keyboard is hidden in both branches, whether the values are sent or the toast is
            // shown.
            KeyboardUtil.hideKeyboard(userName, getActivity());
            loginDialogListener.onLoginButtonPressed(userName.getText().toString(), userPassword.getText().toString());
        } else {
            toast.setText(R.string.all_fields_required);
            toast.show();
            KeyboardUtil.hideKeyboard(userName, getActivity());
        }
    }

    private boolean validateFields() {
        // Both fields are checked and marked before the results are combined: an empty name with a
        // filled password gives the name the error background, the password the normal one, and
        // returns false.
        boolean isUserNameValid = Validator.fieldNotEmpty(userName);
        markLabelIfNotValid(isUserNameValid, userName);
        boolean isPasswordValid = Validator.fieldNotEmpty(userPassword);
        markLabelIfNotValid(isPasswordValid, userPassword);

        return isUserNameValid & isPasswordValid;
    }

    private void markLabelIfNotValid(boolean isValid, EditText editText) {
        // Resets to the normal background when the field is valid, so an error mark from an
        // earlier attempt is cleared.
        if (!isValid) {
            editText.setBackgroundResource(R.drawable.input_error);
        } else {
            editText.setBackgroundResource(R.drawable.input);
        }
    }

    public interface LoginDialogListener {
        void onLoginButtonPressed(String userName, String password);
        void onForgotPasswordButtonPressed();
    }
}
