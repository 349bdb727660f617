/*
 * Shows a row of three button slots, each with a label, an icon and a click event kept in a
 * property whose setter writes straight into the inflated QuadPanelBinding. Each setter stores the
 * value first and then updates the view, so reading a property returns the last value set. Initial
 * property values go into backing fields without running setters, so the views keep their layout
 * defaults until a setter is called.
 */
package app.ui.rows

import com.evmelin.android.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import app.ui.binding.QuadPanelBinding
import com.evmelin.android.ui.widgetlib.Component

class ButtonRowView(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onEvent: ((ClickEvent) -> Unit)? = null
) : Component(context, attributes, defStyleAttr, onEvent) {

    /**
     * Inflated without a parent and attached in init below; it must be declared before init
     * because Kotlin runs initializers and init blocks in declaration order.
     */
    val binding = QuadPanelBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    var buttonText1: String = TextDecoder.decode("jV4hq")
        set(value) {
            field = value
            binding.itemOne.labelText.text = value
        }

    var buttonText2: String = TextDecoder.decode("jV4hq")
        set(value) {
            field = value
            binding.itemTwo.labelText.text = value
        }

    var buttonText3: String = TextDecoder.decode("jV4hq")
        set(value) {
            field = value
            binding.itemThree.labelText.text = value
        }

    /**
     * Hiding slot one also hides cellTwo, slot two hides cellThree and slot three hides cellFour;
     * GONE rather than INVISIBLE means the hidden views take no layout space.
     */
    var button1Visible: Boolean = true
        set(visible) {
            field = visible
            binding.itemOne.root.visibility = if (visible) View.VISIBLE else View.GONE
            binding.cellTwo.visibility = if (visible) View.VISIBLE else View.GONE
        }

    var button2Visible: Boolean = true
        set(visible) {
            field = visible
            binding.itemTwo.root.visibility = if (visible) View.VISIBLE else View.GONE
            binding.cellThree.visibility = if (visible) View.VISIBLE else View.GONE

        }

    var button3Visible: Boolean = true
        set(visible) {
            field = visible
            binding.itemThree.root.visibility = if (visible) View.VISIBLE else View.GONE
            binding.cellFour.visibility = if (visible) View.VISIBLE else View.GONE
        }

    /**
     * A null id falls back to the transparent color resource, which is also stored as the tag, so
     * the tag always holds the resource id currently shown.
     */
    var buttonImage1: Int? = null
        set(value) {
            field = value
            val imageView = binding.itemOne.iconImage
            imageView.setImageResource(value ?: android.R.color.transparent)
            imageView.tag = value ?: android.R.color.transparent
        }

    var buttonImage2: Int? = null
        set(value) {
            field = value
            val imageView = binding.itemTwo.iconImage
            imageView.setImageResource(value ?: android.R.color.transparent)
            imageView.tag = value ?: android.R.color.transparent
        }

    var buttonImage3: Int? = null
        set(value) {
            field = value
            val imageView = binding.itemThree.iconImage
            imageView.setImageResource(value ?: android.R.color.transparent)
            imageView.tag = value ?: android.R.color.transparent
        }

    /**
     * Passes the event, null included, to bindClick for the whole first slot; the other two event
     * setters do the same for their own slots.
     */
    var buttonEvent1: ClickEvent? = null
        set(value) {
            field = value
            bindClick(binding.itemOne.root, value)
        }

    var buttonEvent2: ClickEvent? = null
        set(value) {
            field = value
            bindClick(binding.itemTwo.root, value)
        }

    var buttonEvent3: ClickEvent? = null
        set(value) {
            field = value
            bindClick(binding.itemThree.root, value)
        }
}
