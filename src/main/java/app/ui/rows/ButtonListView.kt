/*
 * Shows a horizontal strip of icon-and-label rows built from a list of ItemSpec values, and wires
 * each row to its spec's first click event. Assigning buttonDataList rebuilds the strip from
 * scratch. When the component reports it is shown, each spec's second click event, if it has one,
 * is forwarded to the onEvent callback.
 */
package app.ui.rows

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.incident.ui2.ClickEvent
import app.ui.binding.HorizontalScrollBinding
import app.ui.binding.IconRowBinding
import com.evmelin.android.ui.widgetlib.Component

class ButtonListView @JvmOverloads constructor(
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
    /**
     * Reads buttonDataList when the component is shown, so it reports whatever list was assigned
     * last.
     */
    override val onShown: () -> Unit = {
        invokeButtonClicks(onEvent)
    }

    val binding = HorizontalScrollBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    var buttonDataList: List<ItemSpec> = emptyList()
        set(value) {
            // Clearing first keeps repeated assignments from stacking rows. A divider goes only
            // between rows, so three specs give five children: row, divider, row, divider, row.
            binding.contentLayout.removeAllViews()
            var index = 0
            for (spec in value) {
                if (index > 0) {
                    addDivider()
                }
                val view = IconRowBinding.inflate(LayoutInflater.from(context))
                // The tag holds the same formatted label text that the row displays.
                view.root.tag = spec.text.format(context)
                view.iconImage.setImageResource(spec.index)
                view.labelText.text = spec.text.format(context)
                setupClickListener(view.root, spec.firstClickEvent)
                binding.contentLayout.addView(view.root)
                index++
            }
            field = value
        }

    private fun addDivider() {
        binding.contentLayout.addView(View(context).apply {
            visibility = View.VISIBLE
            setBackgroundColor(Color.TRANSPARENT)
            // The width is 12 raw pixels, not scaled for density. The spacer only adds a
            // transparent gap.
            layoutParams = ViewGroup.LayoutParams(12, ViewGroup.LayoutParams.MATCH_PARENT)
        })
    }

    private fun invokeButtonClicks(onEvent: ((ClickEvent) -> Unit)?) {
        buttonDataList.forEach { spec ->
            spec.secondClickEvent?.let { onEvent?.invoke(it) }
        }
    }

    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
