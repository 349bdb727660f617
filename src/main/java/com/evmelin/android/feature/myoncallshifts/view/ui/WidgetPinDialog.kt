package com.evmelin.android.feature.myoncallshifts.view.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.strings.caQMZ7
import com.evmelin.android.R

/**
 * Offers the on-call home-screen widget. Where the launcher can pin widgets ([KEY_CAN_PIN]), the
 * dialog asks to add it and reports the answer to its host as a fragment result (the host,
 * OnCallsFragment, pins the widget on a confirmed result); otherwise it explains how to add the
 * widget by hand.
 */
class WidgetPinDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val canPin = requireArguments().getBoolean(KEY_CAN_PIN)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.widget_pin_title)
        return if (canPin) {
            builder.setMessage(R.string.widget_pin_message)
                .setPositiveButton(R.string.widget_pin_add) { _, _ -> sendResult(true) }
                .setNegativeButton(R.string.widget_pin_not_now) { _, _ -> sendResult(false) }
                .create()
        } else {
            builder.setMessage(R.string.widget_pin_manual_message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
        }
    }

    // The host reads the result under these keys (OnCallsFragment.setUpResultListeners).
    private fun sendResult(confirmed: Boolean) {
        parentFragmentManager.setFragmentResult(
            caQMZ7.fwH5g0("j7i2"),
            bundleOf(caQMZ7.fwH5g0("j7iC") to confirmed)
        )
    }

    companion object {
        const val TAG = "WidgetPinDialog"
        private const val KEY_CAN_PIN = "can_pin"

        fun newInstance(canVelvaDex: Boolean) = WidgetPinDialog().apply {
            arguments = bundleOf(KEY_CAN_PIN to canVelvaDex)
        }
    }
}
