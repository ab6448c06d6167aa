/*
 * Maps each kind of user-facing message to a factory for a new DialogFragment. Five constants
 * build an InfoDialogFragment with an error text, two build a SuccessDialogFragment with a
 * purchase status text, and PROGRESS_DIALOG builds a ProgressDialogFragment. Callers pick a
 * constant and call getDialog to get a fragment that has not been shown yet.
 */
package com.branorix.premiumcontent.ui.dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.branorix.R;

public enum DialogCreator {
    VERIFY_ERROR {
        @Override
        public DialogFragment getDialog(Context context) {
            return InfoDialogFragment.getInstance(R.string.validationFailed);
        }
    },
    STANDARD_ERROR {
        @Override
        public DialogFragment getDialog(Context context) {
            return InfoDialogFragment.getInstance(R.string.error);
        }
    },
    PROGRESS_DIALOG {
        @Override
        public DialogFragment getDialog(Context context) {
            return new ProgressDialogFragment();
        }
    },
    SYNC_ERROR {
        @Override
        public DialogFragment getDialog(Context context) {
            return InfoDialogFragment.getInstance(R.string.unknownErrorOccurredDuringSynchronization);
        }
    },
    NOT_ALLOWED_IN_DEMO_ERROR {
        @Override
        public DialogFragment getDialog(Context context) {
            return InfoDialogFragment.getInstance(R.string.operationNotAllowedForDemoUser);
        }
    },
    NO_INTERNET_ERROR {
        @Override
        public DialogFragment getDialog(Context context) {
            return InfoDialogFragment.getInstance(R.string.noInternetConnection);
        }
    },
    PURCHASE_PENDING {
        @Override
        public DialogFragment getDialog(Context context) {
            return SuccessDialogFragment.getInstance(R.string.purchase_pending_dialog_info);
        }
    },
    PURCHASE_SUCCESS {
        @Override
        public DialogFragment getDialog(Context context) {
            return SuccessDialogFragment.getInstance(R.string.you_are_all_set);
        }
    };

    /**
     * Each constant overrides this. Every call creates a new fragment rather than reusing one, so
     * showing or dismissing one result has no effect on what later calls return.
     */
    public abstract DialogFragment getDialog(Context context);
}
