/*
 * Renders a full-width date-time row that shows a formatted instant and lets the user replace it
 * through two platform dialogs opened in sequence. Tapping the main surface opens a date dialog.
 * Only after a date is confirmed does a time dialog open. Confirming the time builds a new instant
 * in the given zone and reports it through onChange. A separate remove icon reports null instead.
 * The two private helpers build each dialog, remap its listener to plain values and route
 * cancellation to the supplied callback.
 */
package app.picker2

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import app.R
import app.util.formatDateTime
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import app.strings.TextDecoder

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DateTimeField(
    instant: Instant?,
    showClear: Boolean = true,
    onChange: (Instant?) -> Unit,
    zone: ZoneId = ZoneId.systemDefault(),
    onDateClick: () -> Unit = {},
    onTimeClick: () -> Unit = {}
) {
    val context = LocalContext.current

    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Seeds both dialogs. With no instant they start at the current moment in the zone, but
        // the displayed text below still follows instant, not zdt.
        val zdt = instant?.atZone(zone) ?: Instant.now().atZone(zone)

        // The surface's enabled flag is tied to showClear, so with showClear false tapping the row
        // opens no dialogs.
        Surface(
            onClick = {
                onDateClick()
                // Pick the date first, then the time; DatePickerDialog months are zero-based.
                showDatePickerDialog(
                    context,
                    zdt.year,
                    zdt.monthValue - 1,
                    zdt.dayOfMonth,
                    { year, month, day ->
                        showTimePickerDialog(
                            context,
                            zdt.hour,
                            zdt.minute,
                            { hour, minute ->
                                onTimeClick()
                                // The date dialog reports a zero-based month, so 1 is added back.
                                // Seconds and nanoseconds are set to zero. For example, month 0,
                                // day 15, hour 9, minute 30 becomes the first month, the 15th,
                                // 09:30:00.000 in zone. onTimeClick runs before onChange here and
                                // is also the cancel callback for both dialogs.
                                onChange(ZonedDateTime.of(year, month + 1, day, hour, minute, 0, 0, zone).toInstant())
                            },
                            onTimeClick
                        )
                    },
                    onTimeClick
                )
            },
            modifier = Modifier.weight(1f),
            enabled = showClear,
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colors.surface
        ) {
            Row(
                Modifier.padding(dimensionResource(R.dimen.spacing_0074)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The value is formatted with the same zone the dialogs use. A null instant falls
                // back to a decoded string.
                val text = instant?.let {
                    val resources = LocalContext.current.resources
                    formatDateTime(it, resources, defaultTimezone = zone)
                } ?: TextDecoder.decode("jJTc")

                // The placeholder appears only when clearing is allowed and the text is empty.
                // Otherwise the text is shown as-is, even if it is empty.
                if (showClear && text.isEmpty()) {
                    Text(
                        text = stringResource(R.string.date_time_placeholder),
                        modifier = Modifier.padding(end = dimensionResource(R.dimen.field_text_end_padding)).weight(1f),
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.54f),
                        fontStyle = FontStyle.Italic,
                        style = MaterialTheme.typography.body1
                    )
                } else {
                    Text(
                        text = text,
                        modifier = Modifier.padding(end = dimensionResource(R.dimen.field_text_end_padding)).weight(1f),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body1
                    )
                }

                // Decorative dropdown marker with no content description.
                Icon(
                    painterResource(R.drawable.ic_field_dropdown),
                    contentDescription = null,
                    modifier = Modifier.padding(dimensionResource(R.dimen.spacing_0074)),
                    tint = MaterialTheme.colors.onSurface
                )
            }
        }

        // The remove icon appears only when there is a value and clearing is allowed. Clicking it
        // sends null rather than a new instant.
        if (instant != null && showClear) {
            Icon(
                painterResource(R.drawable.ic_list_editor_remove),
                contentDescription = stringResource(R.string.clear_value),
                modifier = Modifier.padding(dimensionResource(R.dimen.spacing_0074)).clickable { onChange(null) },
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}

/**
 * Wraps DatePickerDialog and drops the widget argument, so callers receive year, zero-based month
 * and day. The month argument must also be zero-based. Cancelling the dialog calls onCancel, and
 * the dialog is shown immediately.
 */
private fun showDatePickerDialog(
    context: Context,
    year: Int,
    month: Int,
    day: Int,
    onDateSet: (year: Int, month: Int, day: Int) -> Unit,
    onCancel: () -> Unit
) {
    val listener = { _: DatePicker, y: Int, m: Int, d: Int -> onDateSet(y, m, d) }

    DatePickerDialog(context, listener, year, month, day).also { dialog ->
        dialog.setOnCancelListener { onCancel() }
    }.show()
}

/**
 * Mirrors the date helper for hour and minute. The dialog uses 24-hour mode whenever the device's
 * time-format setting is 24-hour.
 */
private fun showTimePickerDialog(
    context: Context,
    hour: Int,
    minute: Int,
    onTimeSet: (hour: Int, minute: Int) -> Unit,
    onCancel: () -> Unit
) {
    val listener = { _: TimePicker, h: Int, m: Int -> onTimeSet(h, m) }

    TimePickerDialog(
        context,
        listener,
        hour,
        minute,
        DateFormat.is24HourFormat(context)
    ).also { dialog ->
        dialog.setOnCancelListener { onCancel() }
    }.show()
}
