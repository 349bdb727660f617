package com.evmelin.android.ui.changeevents

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.util.Analytics
import com.evmelin.android.R

/**
 * What the recent changes card shows (change events sent to a service): an information dialog,
 * opened from the card's info button. Its closing is tracked under the category it was opened from.
 */
class ChangeEventsFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.change_events_info_title)
            .setMessage(R.string.change_events_info_text)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                Analytics.tracker.trackCategoryEvent(
                    requireArguments().getSerializable(ARG_CATEGORY),
                    Analytics.AnalyticsAction.ChangeEvents,
                    Analytics.Action.DISMISSED,
                    "change events info"
                )
            }
            .create()

    companion object {
        val TAG: String = ChangeEventsFragment::class.java.simpleName

        private const val ARG_CATEGORY = "category"

        fun newInstance(category: Analytics.Category): ChangeEventsFragment = ChangeEventsFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_CATEGORY, category) }
        }
    }
}
