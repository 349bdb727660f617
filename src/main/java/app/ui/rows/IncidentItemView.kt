/*
 * Binds one incident row made of text fields, two pill labels and a colored separator, each driven
 * by a property whose setter updates the bound view at once. Several properties write to views
 * with different names: coordinatedResponseText to titleText, incidentNumber to dateCreatedText,
 * responderText to descriptionText, descriptionText to subtitleText and statusText to infoText.
 * Check the layout field before changing any of them. Clicks on the whole row go to clickEvent.
 */
package app.ui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.incident.ui2.ClickEvent
import app.ui.binding.ScreenWithPillsBinding
import app.util.getThemeColor
import app.util.setVisibleOrGone
import com.evmelin.android.ui.common.widget.PillTextBinder
import com.evmelin.android.ui.common.widget.PillTextView
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.api.v2.resources.incidents.Priority
import app.incident.mapper.ItemDto
import app.strings.caQMZ7

class IncidentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onEvent: ((ClickEvent) -> Unit)? = null
) : Component(
    context,
    attrs,
    defStyleAttr,
    onEvent = onEvent
) {
    val binding = ScreenWithPillsBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    var clickEvent: ClickEvent? = null
        set(value) {
            field = value
            setupClickListener(this, value)
        }

    var coordinatedResponseText: String? = null
        set(value) {
            field = value
            binding.titleText.text = value
            // Setting isVisible to false makes the view GONE, which matches the setVisibleOrGone
            // calls in the other setters.
            binding.titleText.isVisible = !value.isNullOrEmpty()
        }

    var timestampText: String? = null
        set(value) {
            field = value
            binding.timeText.text = value
            setVisibleOrGone(binding.timeText, !value.isNullOrEmpty())
        }

    var incidentNumber: String? = null
        set(value) {
            field = value
            binding.dateCreatedText.text = value
            setVisibleOrGone(binding.dateCreatedText, !value.isNullOrEmpty())
        }

    var priority: ItemDto.IncidentPriorityValue? = null
        set(value) {
            field = value
            // A null priority passes a null style to PillTextBinder. Otherwise the pill gets the
            // priority's own text and color.
            val style = when (value) {
                null -> null
                else -> PillTextView.Style.Priority(value.text, value.color)
            }
            PillTextBinder.bindStyle(binding.severityPill, style)
        }

    var incidentType: ItemDto.IncidentTypeValue? = null
        set(value) {
            field = value
            val style = when (value) {
                null -> null
                else -> PillTextView.Style.Type(value.text, value.color)
            }
            PillTextBinder.bindStyle(binding.statusPill, style)
        }

    var priorityLegacy: Priority? = null
        set(value) {
            field = value
            // Binds the same severityPill as priority, so whichever of the two is assigned last
            // decides how the pill looks.
            PillTextBinder.bindPriority(binding.severityPill, value)
        }

    var responderText: String? = null
        set(value) {
            field = value
            binding.descriptionText.text = value
            setVisibleOrGone(binding.descriptionText, !value.isNullOrEmpty())
        }

    var descriptionText: String = caQMZ7.fwH5g0("jV4f")
        set(value) {
            field = value
            // Unlike the other text setters, this one never hides its view, even for empty text.
            binding.subtitleText.text = value
        }

    var statusText: String? = null
        set(value) {
            field = value
            binding.infoText.text = value
            setVisibleOrGone(binding.infoText, !value.isNullOrEmpty())
        }

    /**
     * Starts as a color int from a theme attribute. setStatusTextColorRes takes a color resource
     * instead.
     */
    var statusTextColor: Int = getThemeColor(2130969816, context)
        set(value) {
            field = value
            binding.infoText.setTextColor(value)
        }

    fun setStatusTextColorRes(res: Int) {
        statusTextColor = ContextCompat.getColor(context, res)
    }

    var statusViewColor: Int? = null
        set(value) {
            field = value
            if (value == null) {
                // INVISIBLE rather than GONE, so the separator keeps its space and the row layout
                // does not shift.
                binding.separator.visibility = View.INVISIBLE
            } else {
                binding.separator.also {
                    // mutate keeps the tint off the shared background drawable. The tag stores the
                    // color int that was applied.
                    it.background.mutate().setTint(value)
                    it.tag = value
                    it.visibility = View.VISIBLE
                }
            }
        }

    fun setStatusViewColorRes(colorRes: Int?) {
        // A null resource maps to null and hides the separator. Any other resource is converted to
        // a color int first.
        statusViewColor = resolveColor(colorRes)
    }

    private fun resolveColor(color: Int?): Int? {
        return when {
            color != null -> ContextCompat.getColor(context, color)
            else -> null
        }
    }
}
