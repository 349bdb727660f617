package com.evmelin.android.ui.common.widget

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import java.util.Calendar
import org.joda.time.DateTime

/**
 * A date and a time, each shown on a button that opens the platform's picker. [calendar] is the
 * picked instant (the current one until set); a pick earlier than the minimum ([setMinDate]) is
 * raised to it. Each pick is reported to the listener ([setOnDateTimeChangedListener]).
 */
class DateTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val dateButton = Button(context)
    private val timeButton = Button(context)
    private var minDate: DateTime? = null
    private var listener: ((DateTimePickerView, Calendar) -> Unit)? = null

    /** The picked date and time; setting null shows the current instant. Read gives a copy. */
    var calendar: Calendar? = Calendar.getInstance()
        get() = field?.clone() as Calendar?
        set(value) {
            field = (value ?: Calendar.getInstance()).clone() as Calendar
            showValue()
        }

    init {
        orientation = HORIZONTAL
        addView(dateButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(timeButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        dateButton.setOnClickListener { pickDate() }
        timeButton.setOnClickListener { pickTime() }
        showValue()
    }

    /** The earliest instant that can be picked. */
    fun setMinDate(date: DateTime) {
        minDate = date
    }

    fun setOnDateTimeChangedListener(listener: (DateTimePickerView, Calendar) -> Unit) {
        this.listener = listener
    }

    private fun pickDate() {
        val current = calendar ?: Calendar.getInstance()
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            update(current.apply { set(year, month, day) })
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH))
        minDate?.let { dialog.datePicker.minDate = it.withTimeAtStartOfDay().millis }
        dialog.show()
    }

    private fun pickTime() {
        val current = calendar ?: Calendar.getInstance()
        TimePickerDialog(context, { _, hour, minute ->
            update(current.apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            })
        }, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show()
    }

    /** Sets a pick (raised to the minimum) and reports it. */
    internal fun update(picked: Calendar) {
        val min = minDate
        if (min != null && picked.timeInMillis < min.millis) {
            picked.timeInMillis = min.millis
        }
        calendar = picked
        listener?.invoke(this, picked.clone() as Calendar)
    }

    private fun showValue() {
        val value = calendar ?: return
        dateButton.text = DateFormat.getMediumDateFormat(context).format(value.time)
        timeButton.text = DateFormat.getTimeFormat(context).format(value.time)
    }
}
