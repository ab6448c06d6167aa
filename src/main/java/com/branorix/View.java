package com.branorix;

import com.branorix.premiumcontent.ui.dialog.DialogCreator;

/**
 * The view side of a presenter: shows and hides the dialogs the presenter asks for.
 */
public interface View {

    void showDialogBox(DialogCreator dialogCreator);

    void hideDialog();
}
