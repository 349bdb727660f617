/*
 * Dialog fragment that hosts a prebuilt Dialog. newInstance clears the dialog's own cancel and
 * dismiss listeners and keeps the caller's cancel listener in the fragment, which forwards cancels
 * from onCancel. D2 hands the stored dialog back when asked for one.
 */
package app.availability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.h_2;
import androidx.fragment.app.p_2;

import app.signin2.Preconditions;
import app.strings.TextDecoder;

public class ErrorDialogFragment extends h_2 {

    private Dialog dialog;

    private DialogInterface.OnCancelListener cancelListener;

    private Dialog fallbackDialog;

    public static ErrorDialogFragment newInstance(
            Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        ErrorDialogFragment result = new ErrorDialogFragment();
        // A null dialog fails here with a message, so newInstance never stores null.
        Dialog checkedDialog =
                (Dialog) Preconditions.checkNotNullWithMessage(dialog, TextDecoder.decode("jHGhS"));
        checkedDialog.setOnCancelListener(null);
        checkedDialog.setOnDismissListener(null);
        result.dialog = checkedDialog;
        if (cancelListener != null) {
            result.cancelListener = cancelListener;
        }
        return result;
    }

    @Override
    public Dialog D2(Bundle savedInstanceState) {
        // dialog is null when the fragment was not built through newInstance. In that case one
        // empty AlertDialog is created from U() and reused on later calls.
        if (dialog == null) {
            I2(false);
            if (fallbackDialog == null) {
                // Fallback when no dialog was given.
                fallbackDialog = new AlertDialog.Builder((Context) Preconditions.checkNotNull(U()))
                        .create();
            }
            return fallbackDialog;
        }
        return dialog;
    }

    @Override
    public void L2(p_2 manager, String tag) {
        super.L2(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Without a listener, cancelling does nothing beyond the fragment's default.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
