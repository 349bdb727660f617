/*
 * Shows a date picker and then a time picker, and reports the chosen moment to a DurationListener
 * as a number of seconds from now. onCreateDialog opens the date dialog. onDateSet stores the
 * picked day's offset and opens the time dialog. onTimeSet adds the time-of-day offset and calls
 * the listener. The listener must be set before a date is picked, or the time dialog never opens.
 */
package app.picker3

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DurationFieldType

internal class DateTimePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
   private var listener: DurationListener? = null
   /**
    * Milliseconds from now to the picked date at the current time of day; it is written by
    * onDateSet and read by onTimeSet.
    */
   private var dateOffsetMillis: Long = 0

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val activity: Activity = context as Activity
      val defaultDate = Calendar.getInstance()
      val currentYear = defaultDate[Calendar.YEAR]
      val currentMonth = defaultDate[Calendar.MONTH]
      val currentDay = defaultDate[Calendar.DAY_OF_MONTH]
      val dialog = DatePickerDialog(activity, this, currentYear, currentMonth, currentDay)
      val datePicker = dialog.datePicker

      // The allowed range runs from one second ago to one week ahead, so earlier days cannot be
      // picked.
      datePicker.minDate = DateTime.now().withFieldAdded(DurationFieldType.seconds(), -1).toInstant().millis
      datePicker.maxDate = DateTime.now().withFieldAdded(DurationFieldType.weeks(), 1).toInstant().millis


      return dialog
   }

   fun setDurationListener(listener: DurationListener) {
      this.listener = listener
   }

   override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
      if (listener == null) {
         return
      }

      val now = DateTime.now()
      val targetDate = now
         .withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth)
      // The time of day is kept from now, so this is roughly whole days; picking tomorrow gives
      // about 86,400,000.
      dateOffsetMillis = targetDate.toInstant().millis - now.toInstant().millis

      val initialTime = Calendar.getInstance()
      val currentHour: Int = initialTime[Calendar.HOUR_OF_DAY]
      val currentMinute: Int = initialTime[Calendar.MINUTE]

      val timeDialog = TimePickerDialog(
         requireActivity(), this, currentHour, currentMinute, DateFormat.is24HourFormat(requireActivity())
      )
      timeDialog.show()
   }

   override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
      listener?.also {
         val now = DateTime.now()
         val targetDate = now
            .withHourOfDay(hourOfDay)
            .withMinuteOfHour(minute)
            .withSecondOfMinute(0)
         val dateTimeOffsetMillis = targetDate
            .toInstant()
            .millis - now.toInstant().millis
         // For example, one day ahead plus a time two hours later than now gives about 93,600,000
         // ms, which is 93,600 seconds.
         val totalOffsetMillis = dateOffsetMillis + dateTimeOffsetMillis
         val totalOffset = TimeUnit.MILLISECONDS.toSeconds(totalOffsetMillis)
         it.onDurationSelected(totalOffset.toInt(), false)
      }
   }
}
