/*
 * Builds an action row from ActionRowBinding and pushes each property into its view as soon as it
 * is assigned. The detail text, image button and text button each show or hide with their value,
 * and one click event is shared by both buttons. The binding is declared first, so it exists
 * before any setter runs.
 */
package app.ui.rows

import com.evmelin.android.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import app.ui.binding.ActionRowBinding
import app.util.setVisibleOrGone
import com.evmelin.android.ui.widgetlib.Component

public class DetailActionRow
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  onEvent: ((ClickEvent) -> Unit)? = null,
) : Component(context, attrs, defStyle, onEvent) {
  public val binding: ActionRowBinding =
      ActionRowBinding.inflate(LayoutInflater.from(context))

  public var detail: String? = null
    set(value) {
      field = value
      binding.title.apply {
        text = value
        setVisibleOrGone(!value.isNullOrEmpty())
      }
    }

  public var buttonRes: Int? = null
    set(value) {
      field = value
      binding.actionButton.apply {
        // The tag holds the same id as the image. A null value puts the transparent color in both
        // and hides the button.
        tag = value ?: android.R.color.transparent
        setImageResource(value ?: android.R.color.transparent)
        setVisibleOrGone(value != null)
      }
    }

  public var buttonText: String? = null
    set(value) {
      field = value
      binding.textButton.apply {
        setButtonText(field)
        setVisibleOrGone(!value.isNullOrEmpty())
      }
    }

  public var clickEvent: ClickEvent? = null
    set(value) {
      field = value
      // Both buttons get the same event, so a tap on either one is reported the same way.
      binding.textButton.bindClick(field)
      binding.actionButton.bindClick(field)
    }

  public var title: String = TextDecoder.decode("jV40")
    set(value) {
      field = value
      binding.subtitle.text = value
    }

  init {
    addView(binding.root)
  }
}
