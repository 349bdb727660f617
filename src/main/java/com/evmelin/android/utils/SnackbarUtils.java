package com.evmelin.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evmelin.android.R;
import com.google.android.material.snackbar.Snackbar;
import com.evmelin.android.ui.common.models.IncidentActionItem;

import java.util.Map;

import app.util.LogRouter;

/**
 * Dialogs that the incident screens show for a tapped row action.
 */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    /**
     * Asks before opening an action row's link: the dialog shows the row's text and address, and
     * its positive button opens the address in the app that handles it.
     */
    public static void showActionDialog(Context context, View.OnClickListener listener, IncidentActionItem item) {
        new AlertDialog.Builder(context)
                .setTitle(item.getTitle())
                .setMessage(item.getUrl())
                .setPositiveButton(R.string.log_entry_open_link, (dialog, which) -> openUrl(context, item.getUrl()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Shows what a log entry's channel (how the entry came in) holds, one "key: value" line per
     * field. A channel that is not a map is shown as its text; no channel shows nothing.
     */
    public static void openChannel(Context context, Object channel) {
        if (channel == null) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (channel instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) channel).entrySet()) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(entry.getKey()).append(": ").append(entry.getValue());
            }
        } else {
            message.append(channel);
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.log_entry_channel_title)
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Shows text in a snackbar on view; duration is a Snackbar length (-2 indefinite, -1 short,
     * 0 long).
     */
    public static void showSnackbar(View view, String text, int duration) {
        if (view == null) {
            return;
        }
        Snackbar.make(view, text, duration).show();
    }

    /**
     * Dismisses a dialog that is still showing; null or already dismissed does nothing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Hides the soft keyboard of the activity's focused view; a null activity does nothing. */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            app.util.ViewUtils.hideKeyboard(activity);
        }
    }

    /** Shows the soft keyboard for the activity's focused view, if there is one. */
    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = activity.getSystemService(InputMethodManager.class);
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static void openUrl(Context context, String url) {
        if (url == null) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogRouter.logError(e);
        }
    }
}
