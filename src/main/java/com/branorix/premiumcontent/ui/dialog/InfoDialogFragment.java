/*
 * Builds a plain AlertDialog from a string resource id kept in the fragment's arguments.
 * withMessage and MESSAGE_KEY are package-private, so SuccessDialogFragment stores and reads its
 * message the same way.
 */
package com.branorix.premiumcontent.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.branorix.R;

/**
 * A message with an OK button. Create it with getInstance(message), which keeps the message in the
 * arguments so it survives re-creation.
 */
public class InfoDialogFragment extends DialogFragment {

    static final String MESSAGE_KEY = "message_key";

    public static DialogFragment getInstance(@StringRes int message) {
        return withMessage(new InfoDialogFragment(), message);
    }

    static DialogFragment withMessage(DialogFragment dialogFragment, @StringRes int message) {
        Bundle args = new Bundle();
        args.putInt(MESSAGE_KEY, message);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was built with its
        // constructor instead of getInstance, because it then has no arguments.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getInt(MESSAGE_KEY))
                .setPositiveButton(R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
