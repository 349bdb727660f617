/*
 * Renders one list row with a title, an optional subtitle, an icon, a primary text button, a
 * secondary text and a trailing image, all written into ButtonRowBinding2 through property
 * setters. Nullable text properties hide their view when null or empty. Several setters share
 * views: the primary text and its background both toggle actionView, and buttonRes and disclosure
 * both drive closeButton, so the last call wins. Initial property values skip the setters and are
 * not pushed to the views until set.
 */
package app.ui.rows

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import app.util.getThemeColor
import app.util.setVisibleOrGone
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import app.ui.binding.ButtonRowBinding2

class ListItemView(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onEvent: ((ClickEvent) -> Unit)? = null
) : Component(context, attributes, defStyleAttr, onEvent) {

    val binding = ButtonRowBinding2.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    var title: String = TextDecoder.decode("jV4h4")
        set(value) {
            field = value
            binding.footerText.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.subtitleText.text = value
            binding.subtitleText.setVisibleOrGone(!value.isNullOrEmpty())
        }

    /**
     * Starts from the theme's text5 attribute, but that value is not applied to the view until the
     * setter runs.
     */
    var subtitleTextColor: Int = getThemeColor(R.attr.text5, context)
        set(value) {
            field = value
            binding.subtitleText.setTextColor(value)
        }

    /**
     * Resolves a color resource id to a color int, then goes through the setter above.
     */
    fun setSubtitleTextColorRes(colorRes: Int) {
        subtitleTextColor = ContextCompat.getColor(context, colorRes)
    }

    var iconRes: Int? = null
        set(resId) {
            field = resId
            val imageView = binding.iconImage
            imageView.setImageResource(resId ?: android.R.color.transparent)
            imageView.tag = resId ?: android.R.color.transparent
            imageView.setVisibleOrGone(resId != null)
        }

    /**
     * Unlike iconRes, the tag holds the drawable itself when one is given, and the transparent
     * resource id otherwise.
     */
    fun setIcon(drawable: Drawable?) {
        val imageView = binding.iconImage
        imageView.setImageDrawable(drawable)
        imageView.tag = drawable ?: android.R.color.transparent
        imageView.setVisibleOrGone(drawable != null)
    }

    /**
     * Takes a color resource id, resolved when set and applied with MULTIPLY; null removes the
     * filter.
     */
    var iconTint: Int? = null
        set(iconTint) {
            field = iconTint
            binding.iconImage.colorFilter = iconTint?.let {
                PorterDuffColorFilter(ContextCompat.getColor(context, it), PorterDuff.Mode.MULTIPLY)
            }
        }

    var primaryTextButtonText: String? = null
        set(primaryTextButtonText) {
            field = primaryTextButtonText
            binding.actionView.buttonText = primaryTextButtonText
            binding.actionView.setVisibleOrGone(!primaryTextButtonText.isNullOrEmpty())
        }

    var secondaryTextButtonText: String? = null
        set(value) {
            field = value
            binding.titleText.text = value
            binding.titleText.setVisibleOrGone(!value.isNullOrEmpty())
        }

    /**
     * Example: setting the primary text and then a null background leaves actionView hidden, while
     * the reverse order shows it again when the text is non-empty.
     */
    var primaryTextButtonBackgroundRes: Int? = R.drawable.primary_text_button_selector
        set(primaryTextButtonBackgroundRes) {
            field = primaryTextButtonBackgroundRes
            binding.actionView.setButtonBackgroundRes(primaryTextButtonBackgroundRes)
            binding.actionView.setVisibleOrGone(primaryTextButtonBackgroundRes != null)
        }

    /**
     * Note: If buttonRes is null, the value to be passed should be android.R.color.transparent
     */
    var buttonRes: Int? = null
        set(resId) {
            field = resId
            val imageView = binding.closeButton
            imageView.setImageResource(resId ?: android.R.color.transparent)
            imageView.tag = resId ?: android.R.color.transparent
            imageView.setVisibleOrGone(resId != null)
        }

    /**
     * Makes the whole row clickable only while true, using the current clickEvent; the clickEvent
     * setter repeats this check, so the two may be set in either order.
     */
    var disclosure: Boolean = false
        set(disclosure) {
            field = disclosure
            val imageView = binding.closeButton
            val resId = if (disclosure) R.drawable.ic_disclosure else android.R.color.transparent
            imageView.setImageResource(resId)
            imageView.tag = resId
            imageView.setVisibleOrGone(disclosure)
            bindClick(this, clickEvent.takeIf { disclosure })
        }

    /**
     * The event is bound to actionView and closeButton whatever disclosure is.
     */
    var clickEvent: ClickEvent? = null
        set(clickable) {
            field = clickable
            bindClick(binding.actionView, clickable)
            bindClick(binding.closeButton, clickable)
            bindClick(this, clickable.takeIf { disclosure })
        }

    var secondaryClickEvent: ClickEvent? = null
        set(value) {
            field = value
            bindClick(binding.titleText, value)
        }
}
