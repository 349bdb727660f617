/*
 * Shows a two-button alert dialog. The negative button only dismisses it, and the positive button
 * starts the feedback-email intent. The SessionProvider is injected in onAttach and read only when
 * the positive button is tapped, to get the signed-in user's email.
 */
package com.evmelin.android.ui.incidents;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evmelin.android.R;
import com.evmelin.api.v2.resources.User;

import app.links.SessionProvider;
import app.util.IntentFactory;
import dagger.android.support.AndroidSupportInjection;

/**
 * Asks a user who would not rate the app to tell us what to improve instead: the positive button
 * opens a feedback mail (with the user's email and the app and device details).
 */
public class AppFeedbackDialogFragment extends DialogFragment {

    /**
     * Set by AndroidSupportInjection in onAttach and null before that.
     */
    public SessionProvider sessionProvider;

    public static AppFeedbackDialogFragment newInstance() {
        return new AppFeedbackDialogFragment();
    }

    public static String fragmentTag() {
        return AppFeedbackDialogFragment.class.getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach makes the field available to every later lifecycle step,
        // including the button callback.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_feedback_dialog_title)
                .setMessage(R.string.app_feedback_dialog_message)
                .setNegativeButton(R.string.no_action_text, null)
                .setPositiveButton(R.string.app_feedback_dialog_positive_button_text,
                        (dialog, which) -> sendFeedback())
                .create();
    }

    private void sendFeedback() {
        User user = sessionProvider.getUser();
        // Falls back to an empty string when there is no user or no email, so the intent is still
        // started.
        String email = user != null && user.getEmail() != null ? user.getEmail() : "";
        startActivity(IntentFactory.createFeedbackEmailIntent(requireContext(), email));
    }
}
