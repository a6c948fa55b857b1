// Stand-in for anko's alert helper: builds an AlertBuilder with the given message and title.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> {
    val alertBuilder = AndroidAlertBuilder(this)
    alertBuilder.builder.setMessage(message)
    if (title != null) {
        alertBuilder.builder.setTitle(title)
    }
    init?.invoke(alertBuilder)
    return alertBuilder
}
