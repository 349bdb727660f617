/*
 * Shows a message with an optional title, clipped to maxLines until the user clicks the expand
 * frame. After the first layout pass, a one-shot listener checks whether the text actually
 * overflows and shows the frame only in that case. expand lifts the line limit and hides the
 * frame.
 */
package app.ui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.incident.ui2.ClickEvent
import app.ui.binding.ConstraintTextFrameBinding
import app.util.setVisibleOrGone
import com.evmelin.android.ui.widgetlib.Component

/**
 * Text block that shows at most [maxLines] lines until its expand frame is clicked.
 */
class ExpandableTextView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	onEvent: ((ClickEvent) -> Unit)? = null,
	val maxLines: Int? = 9
) : Component(context, attrs, defStyleAttr, onEvent) {

	val binding = ConstraintTextFrameBinding.inflate(LayoutInflater.from(context))

	init {
		addView(binding.root)
		// A null maxLines means no limit, so the frame never appears.
		binding.primaryText.maxLines = this.maxLines ?: Int.MAX_VALUE
		binding.frame.setOnClickListener(this::onExpandClick)
		binding.primaryText.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(binding.primaryText, this))
	}

	public var message: CharSequence? = null
		set(value) {
			field = value
			binding.primaryText.text = value
			setVisibleOrGone(binding.primaryText, !value.isNullOrEmpty())
		}

	public var title: String? = null
		set(value) {
			field = value
			binding.secondaryText.text = value
			setVisibleOrGone(binding.secondaryText, !value.isNullOrEmpty())
		}

	private fun onExpandClick(@Suppress("UNUSED_PARAMETER") view: View) {
		expand()
	}

	/**
	 * Expand the view.
	 */
	fun expand() {
		binding.primaryText.maxLines = Int.MAX_VALUE
		binding.frame.visibility = View.GONE
		// Makes the view measure again so the extra lines take up space.
		requestLayout()
	}

	private class LayoutListener(
		private val textView: TextView,
		private val expandable: ExpandableTextView
	) : ViewTreeObserver.OnGlobalLayoutListener {
		override fun onGlobalLayout() {
			// For example, with maxLines 9 and text that wraps to 12 lines, 12 > 9 shows the
			// frame. The listener removes itself even when the layout is still null, so the check
			// runs only once.
			val globalLayout = textView.layout
			if (globalLayout != null) {
				setVisibleOrGone(
					view = expandable.binding.frame,
					visible = globalLayout.lineCount > textView.maxLines
				)
			}
			textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
		}
	}
}
