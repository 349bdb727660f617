/*
 * Turns a list of SegmentItem into equal-width radio buttons inside RadioGroupBinding and keeps
 * one of them checked by position. Assigning items rebuilds every button, and assigning
 * initialSegment re-checks the group. Button ids are the list indices, which lets initialSegment
 * name a segment by its position.
 */
package app.ui.rows

import com.evmelin.android.R

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.ui.binding.RadioGroupBinding
import com.evmelin.android.ui.widgetlib.Component

public class SegmentedControl
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: kotlin.Int = 0,
  clickListener: ((View) -> Unit)? = null,
) : Component(context, attrs, defStyle, clickListener) {
  public val binding: RadioGroupBinding =
      RadioGroupBinding.inflate(LayoutInflater.from(context))

  var initialSegment: kotlin.Int = 0
    set(value) {
      // On buttons that already exist the check moves at once. For example, 1 checks the second
      // segment and unchecks the one checked before.
      field = value
      checkInitialSegment()
    }

  var items: List<SegmentItem> = emptyList()
    set(value) {
      field = value
      setupButtons(value)
    }

  init {
    addView(binding.root)
  }

  private fun checkInitialSegment() {
    binding.radioGroup.check(initialSegment)
  }

  private fun setupButtons(items: List<SegmentItem>) {
    binding.radioGroup.removeAllViews()
    // The group keeps the removed button's id as checked, and check() skips an id already
    // checked, so it is cleared for the new buttons to take the check.
    binding.radioGroup.clearCheck()
    items.indices.forEach { index ->
      RadioButton(context).apply {
        // Ids run from 0 to size minus one, so every rebuild reuses the same ids.
        id = index
        text = items[index].label
        gravity = Gravity.CENTER
        isClickable = true
        // A width of 0 with weight 1 splits the group's width evenly, so three segments get a
        // third each.
        layoutParams = RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f)
        setButtonDrawable(android.R.color.transparent)
        setOnCheckedChangeListener { button, isChecked ->
          button.setTypeface(if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        }

        // Outer segments get their own rounded backgrounds, inner ones share one.
        when (index) {
          // With a single item, index 0 is both first and last, and this branch wins, so that item
          // gets the first background.
          items.indices.first ->
              setBackgroundResource(R.drawable.segment_background_first)
          items.indices.last -> setBackgroundResource(R.drawable.segment_background_last)
          else -> setBackgroundResource(R.drawable.segment_background_middle)
        }
      }.also { button ->
        button.bindClick(items[index].clickEvent)
        binding.radioGroup.addView(button)
      }

      binding.radioGroup.check(initialSegment)
    }
  }
}
