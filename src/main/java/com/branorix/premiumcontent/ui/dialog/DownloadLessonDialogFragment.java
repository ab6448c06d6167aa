/*
 * Asks the user to confirm downloading a product again and, on OK, passes that product back to the
 * host activity through DownloadLessonDialogListener. getInstance stores the product in the
 * fragment arguments, onAttach binds the host as listener, and onCreateDialog reads the product
 * back and wires the two buttons.
 */
package com.branorix.premiumcontent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.branorix.R;
import com.branorix.premiumcontent.model.ProductModel;

/**
 * You should never create an instance of this class directly using constructor.
 * You should use getInstance(ProductModel product) static method instead.
 */
public class DownloadLessonDialogFragment extends DialogFragment {

    /**
     * Bundle key under which getInstance stores the product and onCreateDialog reads it back.
     */
    private static final String PRODUCT_KEY = "message_key";

    private DownloadLessonDialogListener mListener;

    public interface DownloadLessonDialogListener {
        void onDownloadProductAgainConfirmed(ProductModel product);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof DownloadLessonDialogListener)) {
            // Failing here, at attach time, surfaces a host that lacks the listener before any
            // button can be pressed.
            throw new ClassCastException("Activity should implement DownloadLessonDialogListener");
        }
        this.mListener = (DownloadLessonDialogListener) activity;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before setContentView. The layout's own title view and separator are
        // hidden as well, so the dialog shows no title at all.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The product is read from the arguments rather than from a field, so it is still
        // available when the system recreates the fragment.
        final ProductModel product = (ProductModel) getArguments().getSerializable(PRODUCT_KEY);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.confirmation_dialog, null, false);
        dialogView.findViewById(R.id.dialogTitle).setVisibility(View.GONE);
        dialogView.findViewById(R.id.confirmationDialogSepratator).setVisibility(View.GONE);

        TextView message = dialogView.findViewById(R.id.dialogMessage);
        message.setText(com.branorix.R.string.download_vocabulary_again);

        // Cancel only dismisses the dialog; the listener is not told.
        dialogView.findViewById(R.id.dialogButtonCancel)
                .setOnClickListener(view -> dismiss());

        dialogView.findViewById(R.id.dialogButtonOK)
                .setOnClickListener(view -> {
                    mListener.onDownloadProductAgainConfirmed(product);
                    dismiss();
                });

        dialog.setContentView(dialogView);
        // Back presses and outside touches do not close the dialog, so it ends only through one of
        // the two buttons.
        setCancelable(false);

        return dialog;
    }

    public static DownloadLessonDialogFragment getInstance(ProductModel product) {
        DownloadLessonDialogFragment dialogFragment = new DownloadLessonDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRODUCT_KEY, product);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

}
