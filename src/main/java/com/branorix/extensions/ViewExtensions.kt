/*
 * View helpers for showing and hiding views, dismissing the soft keyboard and changing padding on
 * chosen sides only.
 */
package com.branorix.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE by default, so the view also gives up its layout space; passing false keeps the space with
 * INVISIBLE.
 */
fun View.hide(isGone: Boolean = true) {
    visibility = if (isGone) View.GONE else View.INVISIBLE
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The flags argument of 0 requests no special hiding behaviour.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

// A null value keeps the current padding on that side
fun View.changePadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
}
