/*
 * Shows three texts from DetailCardBinding, each with its own click event, and touches the views
 * only from the property setters.
 */
package app.ui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import app.ui.binding.DetailCardBinding
import com.evmelin.android.ui.widgetlib.Component

public class ThreeTextRow
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  clickListener: ((View) -> Unit)? = null,
) : Component(context, attrs, defStyle, clickListener) {
  public val binding: DetailCardBinding = DetailCardBinding.inflate(LayoutInflater.from(context))

  // Positions map in reverse onto the binding: start uses thirdText, middle uses secondText and
  // end uses firstText, for both the text and the click.
  public var startClickEvent: ClickEvent? = null
    set(value) {
      field = value
      binding.thirdText.bindClick(field)
    }

  public var middleClickEvent: ClickEvent? = null
    set(value) {
      field = value
      binding.secondText.bindClick(field)
    }

  public var endClickEvent: ClickEvent? = null
    set(value) {
      field = value
      binding.firstText.bindClick(field)
    }

  // All three texts start with the same decoded default. The initializers skip the setters, so
  // each view keeps its layout text until its property is assigned.
  public var startText: String = TextDecoder.decode("jV4m")
    set(value) {
      field = value
      binding.thirdText.text = value
    }

  public var middleText: String = TextDecoder.decode("jV4m")
    set(value) {
      field = value
      binding.secondText.text = value
    }

  public var endText: String = TextDecoder.decode("jV4m")
    set(value) {
      field = value
      binding.firstText.text = value
    }

  init {
    addView(binding.root)
  }
}
