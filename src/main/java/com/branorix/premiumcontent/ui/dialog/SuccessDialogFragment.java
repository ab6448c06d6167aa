/*
 * Shows the same dialog as InfoDialogFragment with the purchase title added. getInstance stores
 * the message through InfoDialogFragment.withMessage, and onCreateDialog reads it back under
 * InfoDialogFragment.MESSAGE_KEY.
 */
package com.branorix.premiumcontent.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.branorix.R;

/**
 * Tells the outcome of a purchase (done, or waiting for payment): a message with an OK button.
 */
public class SuccessDialogFragment extends DialogFragment {

    public static DialogFragment getInstance(@StringRes int message) {
        return InfoDialogFragment.withMessage(new SuccessDialogFragment(), message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Like InfoDialogFragment, this needs the arguments that getInstance sets, and
        // requireArguments throws without them.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.purchase_dialog_title)
                .setMessage(requireArguments().getInt(InfoDialogFragment.MESSAGE_KEY))
                .setPositiveButton(R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
