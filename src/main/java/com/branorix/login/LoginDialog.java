package com.branorix.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.branorix.R;
import com.branorix.api.models.LoginAuthBodyApiModel;
import com.branorix.auth.resetpassword.ResetPasswordActivity;
import com.branorix.base.BaseFragmentActivity;
import com.branorix.database.model.dao.UsersDao;
import com.branorix.utils.DialogUtilsKt;
import com.branorix.validators.Validator;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks for the user name and password again when the server no longer accepts the session (the
 * lesson shop opens it), logs in through {@link LoginHelper#sendRequest} and runs the callback
 * once logged in. A wrong password or a failed connection leaves the dialog open.
 */
public class LoginDialog {

    private final BaseFragmentActivity activity;
    private final Runnable onLoggedIn;
    private final Dialog dialog;
    private final EditText userName;
    private final EditText userPassword;
    private Subscription loginSubscription;

    public LoginDialog(BaseFragmentActivity activity, Runnable onLoggedIn) {
        this.activity = activity;
        this.onLoggedIn = onLoggedIn;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        userName = dialog.findViewById(R.id.etUserName);
        userPassword = dialog.findViewById(R.id.etUserPassword);
        dialog.findViewById(R.id.bLogin).setOnClickListener(view -> login());
        dialog.findViewById(R.id.bForgotten).setOnClickListener(view ->
                activity.startActivity(new Intent(activity, ResetPasswordActivity.class)));
        // A request still running when the dialog goes reports to no one.
        dialog.setOnDismissListener(d -> {
            if (loginSubscription != null) {
                loginSubscription.unsubscribe();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    private void login() {
        if (!Validator.fieldNotEmpty(userName) || !Validator.fieldNotEmpty(userPassword)) {
            Toast.makeText(activity, R.string.all_fields_required, Toast.LENGTH_LONG).show();
            return;
        }
        String body = new Gson().toJson(new LoginAuthBodyApiModel(
                userName.getText().toString(), userPassword.getText().toString()));
        UsersDao usersDao = activity.usersDao();
        loginSubscription = Single.fromCallable(() -> LoginHelper.sendRequest(activity, usersDao, body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginAnswer, error -> onLoginAnswer(null));
    }

    /**
     * LoginHelper's answer: "" logged in, "NotValid" wrong user name or password, null no answer.
     */
    private void onLoginAnswer(String result) {
        if (result == null) {
            DialogUtilsKt.showNetworkErrorDialog(activity);
        } else if (result.isEmpty()) {
            dialog.dismiss();
            onLoggedIn.run();
        } else {
            Toast.makeText(activity, activity.getString(R.string.login_password_incorrect,
                    userName.getText().toString()), Toast.LENGTH_LONG).show();
        }
    }
}
