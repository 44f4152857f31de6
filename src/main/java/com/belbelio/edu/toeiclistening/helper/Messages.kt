/*
 * Shows the given text briefly as a toast.
 */
package com.belbelio.edu.toeiclistening.helper

import android.content.Context
import android.widget.Toast

fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
