/*
 * Shows an indeterminate ProgressBar as the whole content of an AlertDialog, with no title or
 * buttons. Nothing here turns off cancelling, so DialogFragment's default lets Back dismiss it.
 */
package com.branorix.premiumcontent.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An indeterminate progress indicator while the shop works.
 */
public class ProgressDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(requireActivity());
        progressBar.setIndeterminate(true);
        return new AlertDialog.Builder(requireActivity())
                .setView(progressBar)
                .create();
    }
}
