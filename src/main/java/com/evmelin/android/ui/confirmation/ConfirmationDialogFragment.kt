/*
 * Builds one AlertDialog from the arguments that newInstance stores: the incident summaries, a
 * title and the kind of confirmation. RESOLVE shows the summaries as a plain list and calls the
 * resolve callback on confirm. MERGE shows them as single-choice items, tracks the chosen index
 * and passes it to the merge callback. The chosen index is saved with the instance state and read
 * back when the dialog is rebuilt, while the callbacks live only in fields the caller sets.
 */
package com.evmelin.android.ui.confirmation

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evmelin.android.R

/**
 * Asks the user to confirm a bulk action on the listed incidents (their summaries): RESOLVE lists
 * them and confirms; MERGE lets the user pick the incident the others are merged into and confirms
 * with its index in the list.
 */
class ConfirmationDialogFragment : DialogFragment() {

    private var onResolveConfirmed: (() -> Unit)? = null
    private var onMergeConfirmed: ((Int) -> Unit)? = null
    private var selectedIndex = 0

    fun setOnResolveConfirmed(listener: () -> Unit) {
        onResolveConfirmed = listener
    }

    fun setOnMergeConfirmed(listener: (Int) -> Unit) {
        onMergeConfirmed = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing list becomes an empty array, so the dialog still builds with no items.
        val items = args.getStringArrayList(ARG_ITEMS).orEmpty().toTypedArray<CharSequence>()
        val type = args.getSerializable(ARG_TYPE) as ConfirmationType
        // Restored after recreation, such as a rotation; otherwise the first item, index 0, starts
        // checked.
        selectedIndex = savedInstanceState?.getInt(ARG_SELECTED) ?: 0
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setNegativeButton(R.string.update_all_dialog_negative_button_text, null)
        when (type) {
            ConfirmationType.RESOLVE -> builder
                .setItems(items, null)
                .setPositiveButton(R.string.confirm_action_positive_button_text) { _, _ ->
                    onResolveConfirmed?.invoke()
                }
            // Each tap only stores the item's index; nothing is sent until the positive button is
            // pressed.
            ConfirmationType.MERGE -> builder
                .setSingleChoiceItems(items, selectedIndex) { _, which -> selectedIndex = which }
                .setPositiveButton(R.string.confirm_action_positive_button_text) { _, _ ->
                    onMergeConfirmed?.invoke(selectedIndex)
                }
        }
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the merge choice across recreation; onCreateDialog reads it back under the same
        // key.
        outState.putInt(ARG_SELECTED, selectedIndex)
    }

    companion object {
        private const val ARG_ITEMS = "items"
        private const val ARG_TITLE = "title"
        private const val ARG_TYPE = "type"
        private const val ARG_SELECTED = "selected"

        @JvmStatic
        fun newInstance(items: ArrayList<String>, title: String, type: ConfirmationType): ConfirmationDialogFragment =
            ConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_ITEMS, items)
                    putString(ARG_TITLE, title)
                    putSerializable(ARG_TYPE, type)
                }
            }

        @JvmStatic
        fun fragmentTag(): String = ConfirmationDialogFragment::class.java.simpleName
    }
}
