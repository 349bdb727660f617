/*
 * Wraps a single text view from FrameTextBinding; setting text stores it and copies it to the
 * view, while the initial value is assigned without running the setter. No event callback is
 * passed to Component.
 */
package app.ui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.strings.TextDecoder
import app.ui.binding.FrameTextBinding
import com.evmelin.android.ui.widgetlib.Component

class TextWidgetView(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Component(context, attributes, defStyleAttr) {

    val binding = FrameTextBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    var text: String = TextDecoder.decode("jV4u")
        set(text) {
            field = text
            binding.text.text = text
        }
}
