/*
 * Wraps an avatar image and a name line, hiding the name when the title is null or empty and
 * routing clicks on the whole view to clickEvent.
 */
package app.ui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import app.incident.ui2.ClickEvent
import app.ui.binding.LinearImageBinding
import app.util.setVisibleOrGone
import com.evmelin.android.ui.widgetlib.Component

class IconTitleView @JvmOverloads constructor(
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
	val binding = LinearImageBinding.inflate(LayoutInflater.from(context))

	init {
		addView(binding.root)
	}

	/**
	 * Gives callers direct access to the avatar image, which this class never sets itself.
	 */
	val imageView: ImageView get() = binding.avatar

	public var title: String? = null
		set(value) {
			field = value
			binding.nameText.text = value
			setVisibleOrGone(binding.nameText, !value.isNullOrEmpty())
		}

	public var clickEvent: ClickEvent? = null
		set(value) {
			field = value
			setupClickListener(this, value)
		}
}
