package com.branorix.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.branorix.R;

/**
 * A dialog with a title, a message and an OK button.
 */
public class InfoDialog {

    private final AlertDialog.Builder builder;

    public InfoDialog(Context context, int titleResId, int messageResId) {
        builder = new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, null);
    }

    public AlertDialog show() {
        return builder.show();
    }
}
