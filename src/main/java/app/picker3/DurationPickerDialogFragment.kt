package app.picker3

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import java.util.concurrent.TimeUnit

/**
 * Lets the user pick a custom snooze length in hours and minutes. OK reports the length in seconds
 * to the duration listener (preset false); a zero length or Cancel reports nothing.
 */
class DurationPickerDialogFragment : DialogFragment() {
    private var listener: DurationListener? = null

    fun setDurationListener(listener: DurationListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val hours = NumberPicker(context).apply {
            minValue = 0
            maxValue = MAX_HOURS
        }
        val minutes = NumberPicker(context).apply {
            minValue = 0
            maxValue = 59
        }
        val pickers = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(hours)
            addView(minutes)
        }
        return AlertDialog.Builder(context)
            .setView(pickers)
            .setPositiveButton(android.R.string.ok) { _, _ -> report(hours.value, minutes.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun report(hours: Int, minutes: Int) {
        val seconds = durationSeconds(hours, minutes)
        if (seconds > 0) {
            listener?.onDurationSelected(seconds, false)
        }
    }

    companion object {
        /** Longest custom snooze: one day less a minute. */
        const val MAX_HOURS = 23

        fun durationSeconds(hours: Int, minutes: Int): Int =
            (TimeUnit.HOURS.toSeconds(hours.toLong()) + TimeUnit.MINUTES.toSeconds(minutes.toLong())).toInt()
    }
}
