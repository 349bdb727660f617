/*
 * Shows a caption and an optional image in a FrameImageBinding layout. Property setters update the
 * views, and the click event is bound to the row itself rather than to a child view.
 */
package app.ui.rows

import com.evmelin.android.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.strings.TextDecoder
import app.ui.binding.FrameImageBinding
import app.util.setVisibleOrGone
import com.evmelin.android.ui.widgetlib.Component
import app.incident.ui2.ClickEvent

public class IconRow
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  onEvent: ((ClickEvent) -> Unit)? = null,
) : Component(context, attrs, defStyle, onEvent) {
  public val binding: FrameImageBinding =
      FrameImageBinding.inflate(LayoutInflater.from(context))

  public var title: String = TextDecoder.decode("jV4h8")
    set(value) {
      field = value
      binding.captionText.text = value
    }

  public var buttonRes: Int? = null
    set(value) {
      field = value
      binding.photoView.apply {
        // A null resource puts the transparent color in both the tag and the image and hides the
        // view. Any other id is shown and kept in the tag.
        tag = value ?: android.R.color.transparent
        setImageResource(value ?: android.R.color.transparent)
        setVisibleOrGone(value != null)
      }
    }

  public var clickEvent: ClickEvent? = null
    set(value) {
      field = value
      this.bindClick(value)
    }

  init {
    addView(binding.root)
  }
}
