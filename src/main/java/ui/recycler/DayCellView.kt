/*
 * Draws one day as a tappable square cell. It shows the day number, a filled accent circle when
 * the day is selected, or an accent ring when the day is today and unselected. All cells share one
 * Subject: a click publishes the cell's date into it, and each attached cell listens to it to
 * decide whether it is the selected one. One click therefore reselects across every cell.
 * Subscriptions live only between attach and detach.
 */
package ui.recycler

import com.evmelin.android.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.rx2.clicksAlt
import app.strings.TextDecoder
import app.util.getThemeColor
import app.util.dpToPx
import app.util.halfOf
import app.util.isSameDate
import app.util.isToday
import app.util.spToPx
import app.util.startOfDay
import calendar.view.CalendarStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject
import org.joda.time.DateTime

class DayCellView(
    context: Context,
    attrs: AttributeSet? = null,
    val clickSubject: Subject<DateTime>,
    val date: DateTime,
    private var selected: Boolean = false
) : View(context, attrs) {

    private val accentColor = getThemeColor(R.attr.colorAccent, context)
    private val textColor = getThemeColor(R.attr.appPrimaryTextColor, context)

    /**
     * Paints are built on first draw, after the color fields above are already set.
     */
    private val textPaint : Paint by lazy { createTextPaint(this) }
    private val currentDayTextPaint : Paint by lazy { createCurrentDayTextPaint(this) }
    private val backgroundPaint : Paint by lazy { createCirclePaint(this) }
    private val clearPaint : Paint by lazy { createClearPaint() }

    private val outlineEnabled = date.isToday()

    private val subscriptions = CompositeDisposable()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each click on this cell publishes its own date to the shared subject
        subscriptions.add(clicksAlt().map { date }.subscribe(clickSubject::onNext))
        // Every cell receives every published date, including its own, so the old selection clears
        // itself when another day is clicked.
        subscriptions.add(clickSubject.subscribe { onDateChanged(it) })
    }

    /**
     * Runs for each published date. A selected cell dated before the start of CalendarStore's end
     * date is dimmed to half opacity before its selection is recomputed; onDraw restores full
     * opacity while the cell stays selected.
     */
    private fun onDateChanged(time: DateTime) {
        if (selected && date.isBefore(CalendarStore.getEndDate().startOfDay())) {
            alpha = 0.5f
        }
        selected = time.isSameDate(date)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unlike dispose, clear leaves the container usable, so a reattached cell subscribes again
        // in onAttachedToWindow.
        subscriptions.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, 0f, 0f, clearPaint)
        // Today's unselected cell gets a ring and an accent-colored number, then returns so the
        // plain number is not drawn on top.
        if (outlineEnabled && !selected) {
            backgroundPaint.run {
                style = Paint.Style.STROKE
                // A radius of (width - strokeWidth) / 2 keeps the stroke inside the cell: width
                // 34dp and stroke 2dp give radius 16dp, with the outer edge at 17dp.
                canvas.drawCircle(
                    width.halfOf(),
                    height.halfOf(),
                    (width - strokeWidth) / 2,
                    this
                )
            }
            // Centers the text vertically; ascent is negative, so ascent -15 and descent 4 put the
            // baseline 5.5px below the middle.
            val y = height.halfOf() -
                    (currentDayTextPaint.descent() + currentDayTextPaint.ascent()) / 2
            canvas.drawText(date.dayOfMonth().asString, width.halfOf(), y, currentDayTextPaint)
            return
        }
        if (selected) {
            backgroundPaint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(
                width.halfOf(),
                height.halfOf(),
                width.halfOf() - 2.dpToPx(),
                backgroundPaint
            )
            alpha = 1.0f
        }
        val y = height.halfOf() -
                (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(date.dayOfMonth().asString, width.halfOf(), y, textPaint)
    }

    /**
     * Prefers a 34dp square. UNSPECIFIED keeps it, AT_MOST caps it at the given size (a 20dp limit
     * yields 20dp), and EXACTLY takes the given size; each axis is resolved on its own.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 34.dpToPx()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var height = width
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        width = when(widthMode) {
            MeasureSpec.UNSPECIFIED -> width
            MeasureSpec.AT_MOST -> Math.min(width, widthSize)
            else -> widthSize
        }
        height = when(heightMode) {
            MeasureSpec.UNSPECIFIED -> height
            MeasureSpec.AT_MOST -> Math.min(height, heightSize)
            else -> heightSize
        }
        setMeasuredDimension(width, height)
    }

    private companion object {

        /**
         * Font family names come from TextDecoder.decode, and both text paints center horizontally
         * at 16sp.
         */
        private fun createTextPaint(param: DayCellView) = Paint().apply {
            typeface = Typeface.create(TextDecoder.decode("j07J"), Typeface.NORMAL)
            textAlign = Paint.Align.CENTER
            color = param.textColor
            textSize = 16.spToPx().toFloat()
        }

        private fun createCurrentDayTextPaint(param: DayCellView) = Paint().apply {
            typeface = Typeface.create(TextDecoder.decode("j07L"), Typeface.NORMAL)
            textAlign = Paint.Align.CENTER
            color = param.accentColor
            textSize = 16.spToPx().toFloat()
        }

        private fun createCirclePaint(param: DayCellView) = Paint().apply {
            color = param.accentColor
            strokeWidth = 2.dpToPx().toFloat()
        }

        private fun createClearPaint() = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
}
