/*
 * Extension helpers that show a Message or a String to the user. A Message is formatted with the
 * relevant Context first, and then goes into an AlertDialog or a snackbar built by ViewUtils.
 */
package ui.messages

import android.app.AlertDialog
import android.content.Context
import android.view.View
import app.util.ViewUtils
import com.google.android.material.snackbar.Snackbar

/**
 * Helpers for showing a [Message] or text in a dialog or snackbar.
 */
fun Message.createDialog(
    context: Context,
    positiveTextRes: Int,
    onDismiss: (() -> Unit)? = null
): AlertDialog {
    // The positive button only dismisses the dialog. onDismiss runs from the dismiss listener, so
    // it fires however the dialog closes.
    return AlertDialog.Builder(context)
        .setMessage(format(context))
        .setPositiveButton(positiveTextRes) { dialog, _ -> dialog.dismiss() }
        .setOnDismissListener { onDismiss?.invoke() }
        .create()
}

fun String.makeSnackbar(view: View, duration: Int = Snackbar.LENGTH_SHORT): Snackbar {
    return ViewUtils.createSnackbar(view, this, duration)
}

fun Message.makeSnackbarFromMessage(view: View, duration: Int = Snackbar.LENGTH_SHORT): Snackbar {
    // The message is formatted with the view's own context before the String overload builds the
    // snackbar.
    return format(view.context).makeSnackbar(view, duration)
}
