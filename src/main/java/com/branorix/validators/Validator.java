package com.branorix.validators;

import android.widget.EditText;

/**
 * Checks on form fields.
 */
public final class Validator {

    private Validator() {
    }

    /**
     * Blank text (only spaces) counts as empty, as on the log-in and registration screens.
     */
    public static boolean fieldNotEmpty(EditText field) {
        return field.getText().toString().trim().length() > 0;
    }
}
