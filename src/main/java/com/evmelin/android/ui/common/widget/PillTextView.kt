/*
 * Draws a text view as a rounded pill whose single GradientDrawable background supplies the fill,
 * stroke and corner radius. FILLED mode paints a fill colour behind the text, while HOLLOW leaves
 * the fill transparent and colours the text instead. A caller's modeColor, set through
 * setModeColor or setModeAndColor, overrides the configured text, fill and stroke colours until it
 * is cleared with null. The mode and modeColor mutators end in updateAppearance, which recomputes
 * everything from the current state, while the individual colour setters patch only their own
 * part.
 */
package com.evmelin.android.ui.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evmelin.android.Styleable
import com.evmelin.android.utils.DimensionUtils

class PillTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Assigning mode reruns updateAppearance, so switching modes recomputes the text, fill and
     * stroke together.
     */
    var mode: PillMode = PillMode.FILLED
        set(value) {
            field = value
            updateAppearance()
        }

    /**
     * These colour setters change the view at once only when their mode is active and no modeColor
     * overrides them; otherwise the stored value takes effect at the next updateAppearance.
     */
    var hollowTextColor: Int = Color.BLACK
        set(value) {
            field = value
            // re-apply the appearance if we are in HOLLOW mode
            if (mode == PillMode.HOLLOW && modeColor == null) setTextColor(field)
        }

    var filledTextColor: Int = Color.WHITE
        set(value) {
            field = value
            // re-apply the appearance if we are in FILLED mode
            if (mode == PillMode.FILLED && modeColor == null) setTextColor(field)
        }

    var filledBackgroundColor: Int = Color.BLACK
        set(value) {
            field = value
            // re-apply the appearance if we are in FILLED mode
            if (mode == PillMode.FILLED && modeColor == null) background.setColor(field)
        }

    /**
     * Unlike the other colours, the stroke is written even while modeColor is set, replacing the
     * override's stroke until updateAppearance runs again.
     */
    var strokeColor: Int = Color.BLACK
        set(value) {
            field = value
            // always update the stroke color
            background.setStroke(strokeWidth.toInt(), field)
        }

    private val initialBackgroundColor = Color.BLACK
    /**
     * HOLLOW mode fills with this value. An ARGB value of 0 is fully transparent, so only the
     * stroke and the text show colour.
     */
    private var backgroundColor = 0
    private val initialTextColor = Color.WHITE
    private val initialFilledColor = Color.BLACK
    private val initialStrokeColor = Color.BLACK
    private var modeColor: Int? = null
    /**
     * A single drawable is reused for every change. The property setters above write into it, so
     * it must be initialised before the init block calls them.
     */
    private var background = GradientDrawable()
    private var strokeWidth = DimensionUtils.dpToPx(1)

    private fun updateAppearance() {
        val newBackgroundColor: Int
        if (mode == PillMode.HOLLOW) {
            if (modeColor != null) {
                setTextColor(modeColor!!)
            } else {
                setTextColor(hollowTextColor)
            }
            newBackgroundColor = backgroundColor
        } else {
            if (modeColor != null) {
                // When an override is set in FILLED mode, the text is forced to white regardless
                // of filledTextColor, because the override colour becomes the fill.
                setTextColor(Color.WHITE)
            } else {
                setTextColor(filledTextColor)
            }
            newBackgroundColor = modeColor ?: filledBackgroundColor
        }
        background.setStroke(strokeWidth.toInt(), modeColor ?: strokeColor)
        background.setColor(newBackgroundColor)
        setBackground(background)
    }

    enum class PillMode { HOLLOW, FILLED }

    /**
     * What a pill shows: its text and, when known, its colour (PillTextBinder.bindStyle). A
     * priority pill is filled with the colour, an incident-type pill is outlined in it.
     */
    sealed class Style(val text: String, val color: Int?, val mode: PillMode) {
        class Priority(text: String, color: Int?) : Style(text, color, PillMode.FILLED)
        class Type(text: String, color: Int?) : Style(text, color, PillMode.HOLLOW)
    }

    init {
        var radius = DimensionUtils.dpToPx(13)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, Styleable.PillTextView, 0, 0)

            // Attribute indices within the PillTextView styleable
            mode = if (typedArray.getBoolean(3, true))
                PillMode.FILLED else PillMode.HOLLOW
            radius = typedArray.getDimension(
                4,
                radius
            )
            strokeWidth = typedArray.getDimension(
                6,
                strokeWidth
            )
            hollowTextColor = typedArray.getColor(
                2,
                Color.BLACK
            )
            filledTextColor = typedArray.getColor(
                1,
                initialTextColor
            )
            filledBackgroundColor = typedArray.getColor(
                0,
                initialFilledColor
            )
            strokeColor = typedArray.getColor(
                5,
                initialStrokeColor
            )
            typedArray.recycle()
        }

        background.cornerRadius = radius
        // The setters called above only made partial updates, so this call applies the complete
        // state and installs the drawable as the background.
        updateAppearance()
    }

    /**
     * The colour cannot be null here; use setModeColor(null) to drop the override.
     */
    fun setModeAndColor(color: Int, mode: PillMode) {
        modeColor = color
        this.mode = mode
        updateAppearance()
    }

    /**
     * Passing null returns the pill to its configured text, fill and stroke colours.
     */
    fun setModeColor(color: Int?) {
        modeColor = color
        updateAppearance()
    }

    fun setRadius(radius: Float) {
        // updateAppearance then installs the drawable as the background again, so the new radius
        // is applied.
        background.cornerRadius = radius
        updateAppearance()
    }
}
