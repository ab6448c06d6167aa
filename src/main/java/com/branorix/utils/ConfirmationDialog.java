/*
 * Wraps an AlertDialog.Builder set up in the constructor with a title, a message, OK and Cancel.
 * show can be called more than once; each call builds and shows a new dialog from the same
 * settings.
 */
package com.branorix.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.branorix.R;

/**
 * Asks the user to confirm: OK calls the listener, Cancel only closes the dialog.
 */
public class ConfirmationDialog {

    public interface ConfirmationDialogListener {
        void onConfirm();
    }

    private final AlertDialog.Builder builder;

    public ConfirmationDialog(Context context, int titleResId, String message,
                              ConfirmationDialogListener listener) {
        builder = new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, null);
    }

    public AlertDialog show() {
        return builder.show();
    }
}
