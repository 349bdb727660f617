/*
 * Builds a summary row from SummaryRowBinding whose setters copy each value into its text view.
 * Only the detail text hides when it is empty, and the click event is bound to the whole row view.
 */
package app.ui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import app.ui.binding.SummaryRowBinding
import app.util.setVisibleOrGone
import com.evmelin.android.ui.widgetlib.Component

public class DetailTextButtonRow
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  clickListener: ((View) -> Unit)? = null,
) : Component(context, attrs, defStyle, clickListener) {
  public val binding: SummaryRowBinding =
      SummaryRowBinding.inflate(LayoutInflater.from(context))

  public var detail: String? = null
    set(value) {
      field = value
      binding.secondText.apply {
        text = value
        setVisibleOrGone(!value.isNullOrEmpty())
      }
    }

  public var clickEvent: ClickEvent? = null
    set(value) {
      field = value
      binding.row.bindClick(value)
    }

  public var title: String = TextDecoder.decode("jV41")
    set(value) {
      field = value
      binding.thirdText.text = value
    }

  // The initializer copies title's starting value but, like any property initializer, skips the
  // setter. So firstText keeps its layout text until buttonText is assigned.
  public var buttonText: String = title
    set(value) {
      field = value
      binding.firstText.text = value
    }

  init {
    addView(binding.root)
  }
}
