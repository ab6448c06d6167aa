/*
 * Shows an alert with the network error message that back presses and outside taps can't dismiss;
 * only its OK button closes it.
 */
package com.branorix.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.branorix.R

fun showNetworkErrorDialog(context: Context) {
    AlertDialog.Builder(context)
        .setCancelable(false)
        .setPositiveButton(R.string.ok, null)
        .setMessage(context.getString(R.string.error_message_network))
        .show()
}
