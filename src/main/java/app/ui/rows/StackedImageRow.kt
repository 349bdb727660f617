/*
 * Shows up to three stacked drawables, a label and a fixed action icon from StackedRowBinding.
 * Each image can be given as a Drawable or as a drawable resource id. Either way, the setter
 * forwards it to the stacked image view and then recomputes that view's visibility, so the view is
 * hidden only while all three images are null. The click event is bound to the whole row.
 */
package app.ui.rows

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import app.R
import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import app.ui.binding.StackedRowBinding
import app.util.setVisibleOrGone
import com.evmelin.android.ui.widgetlib.Component

public class StackedImageRow
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  onEvent: ((ClickEvent) -> Unit)? = null,
) : Component(context, attrs, defStyle, onEvent) {
  public val binding: StackedRowBinding =
      StackedRowBinding.inflate(LayoutInflater.from(context))

  public val radius: kotlin.Int = 18

  public var firstImageDrawable: Drawable? = null
    set(value) {
      field = value
      binding.stackedImage.firstImageDrawable = value
      updateImageVisibility()
    }

  public var secondImageDrawable: Drawable? = null
    set(value) {
      field = value
      binding.stackedImage.secondImageDrawable = value
      updateImageVisibility()
    }

  public var thirdImageDrawable: Drawable? = null
    set(value) {
      field = value
      binding.stackedImage.thirdImageDrawable = value
      updateImageVisibility()
    }

  public var clickEvent: ClickEvent? = null
    set(value) {
      field = value
      this.bindClick(value)
    }

  // The empty initializer skips the setter, so the assignment in init is what first writes the
  // label text.
  public var title: String = ""
    set(value) {
      field = value
      binding.labelText.text = value
    }

  init {
    addView(binding.root)
    title = TextDecoder.decode("jV4ho")
    binding.actionButton.setImageResource(R.drawable.stacked_row_action_icon)
  }

  // Resolves the id through AppCompatResources and assigns the result through the property setter,
  // so visibility is updated too.
  public fun setFirstImageRes(@DrawableRes res: kotlin.Int) {
    firstImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, res)
  }

  public fun setSecondImageRes(@DrawableRes res: kotlin.Int) {
    secondImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, res)
  }

  public fun setThirdImageRes(@DrawableRes res: kotlin.Int) {
    thirdImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, res)
  }

  // Reads this row's own fields, which each setter stores before calling here. For example,
  // setting the first image and then clearing it, with the others null, hides the image view.
  private fun updateImageVisibility() {
    binding.stackedImage.apply {
      setVisibleOrGone(firstImageDrawable != null || secondImageDrawable != null || thirdImageDrawable != null)
    }
  }
}
