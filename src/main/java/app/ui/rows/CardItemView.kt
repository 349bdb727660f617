/*
 * Binds a toolbar-style row layout and exposes each part as a property: title, subtitle, surtitle,
 * leading icon, trailing menu button, badge and action button. Each property's setter stores the
 * value and updates the bound view at once. Most setters also hide their view with
 * setVisibleOrGone when the value is null or empty, so the row collapses to what was supplied.
 * Colors arrive either as color ints or as resource ids, and the Res helper methods convert theme
 * attributes or resources before delegating to the matching property.
 */
package app.ui.rows

import com.evmelin.android.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.incident.ui2.ClickEvent
import app.ui.binding.ToolbarRowBinding
import app.util.getThemeColor
import app.util.resolveThemeResourceId
import app.util.setVisibleOrGone
import app.util.setupDoubleTapListener
import com.evmelin.android.ui.widgetlib.Component
import app.strings.caQMZ7

class CardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onShown: (() -> Unit)? = null,
    onEvent: ((ClickEvent) -> Unit)? = null
) : Component(
    context,
    attrs,
    defStyleAttr,
    onEvent = onEvent,
    onShown = onShown
) {
    val binding = ToolbarRowBinding.inflate(LayoutInflater.from(context), null, false)

    companion object {
        private const val BADGE_BORDER_WIDTH = 5
    }

    init {
        addView(binding.root)
    }

    var title: String = caQMZ7.fwH5g0("jV4I")
        set(value) {
            field = value
            binding.badgeView.text = value
        }

    var titleMaxLines = 2
        set(value) {
            field = value
            binding.badgeView.maxLines = value
        }

    var subtitle: CharSequence? = null
        set(value) {
            field = value
            binding.subtitleView.text = value
            // The double-tap listener is attached again on every assignment. The subtitle view is
            // gone for null or empty text.
            setupDoubleTapListener(binding.subtitleView, this)
            setVisibleOrGone(binding.subtitleView, !value.isNullOrEmpty())
        }

    var subtitleAutoLink: Boolean = true
        set(value) {
            field = value
            if (value) {
                // Links web addresses, e-mail addresses and phone numbers
                binding.subtitleView.setAutoLinkMask(
                    Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                )
            } else {
                // A zero mask turns automatic linking off.
                binding.subtitleView.setAutoLinkMask(0)
            }
        }

    var surtitle: String? = null
        set(value) {
            field = value
            binding.detailView.text = value
            setVisibleOrGone(binding.detailView, !value.isNullOrEmpty())
        }

    /**
     * Starts as a color int resolved from a theme attribute. setSurtitleTextColorRes converts a
     * color resource to an int before assigning it here.
     */
    var surtitleTextColor: Int = getThemeColor(2130969816, context)
        set(value) {
            field = value
            binding.detailView.setTextColor(value)
        }

    fun setSurtitleTextColorRes(res: Int) {
        surtitleTextColor = ContextCompat.getColor(context, res)
    }

    var clickEvent: ClickEvent? = null
        set(value) {
            field = value
            setupClickListener(this, value)
        }

    var iconRes: Int? = null
        set(value) {
            field = value
            // A null resource shows the transparent color instead. The tag records the resource id
            // actually shown, so it can be read back from the view.
            binding.leadingIcon.setImageResource(value ?: android.R.color.transparent)
            binding.leadingIcon.tag = value ?: android.R.color.transparent
            setVisibleOrGone(binding.leadingIcon, value != null)
        }

    fun setIcon(drawable: Drawable?) {
        binding.leadingIcon.setImageDrawable(drawable)
        // Here the tag holds the drawable object itself, or the transparent color resource id when
        // the drawable is null. The tag's type therefore depends on which of the two icon setters
        // ran last.
        binding.leadingIcon.tag = drawable ?: android.R.color.transparent
        setVisibleOrGone(binding.leadingIcon, drawable != null)
    }

    var iconBackgroundColor: Int? = null
        set(value) {
            field = value
            // The value is a color resource id, not a color int. It is resolved with
            // ContextCompat.getColor, and null falls back to transparent.
            binding.leadingIcon.setBackgroundColor(
                ContextCompat.getColor(context, value ?: android.R.color.transparent)
            )
        }

    fun setIconBackgroundColorRes(attr: Int, context: Context) {
        // Resolves a theme attribute to a resource id with the given context, then passes that id
        // through the iconBackgroundColor setter.
        iconBackgroundColor = resolveThemeResourceId(attr, context = context)
    }

    var iconTint: Int? = null
        set(value) {
            field = value
            // MULTIPLY scales each icon pixel by the tint color, so white areas take the tint and
            // transparent areas stay transparent. A null value removes the filter.
            binding.leadingIcon.colorFilter = if (value == null) {
                null
            } else {
                PorterDuffColorFilter(ContextCompat.getColor(context, value), PorterDuff.Mode.MULTIPLY)
            }
        }

    fun setIconTint(attr: Int) {
        iconTint = resolveThemeResourceId(attr, context = context)
    }

    var buttonRes: Int? = null
        set(value) {
            field = value
            binding.menuButton.setImageResource(value ?: android.R.color.transparent)
            binding.menuButton.tag = value ?: android.R.color.transparent
            setVisibleOrGone(binding.menuButton, value != null)
        }

    var badge: String? = null
        set(value) {
            field = value
            binding.titleView.text = value
            // The badge text goes into titleView, but visibility is toggled on contentContainer,
            // so the whole container collapses when the badge is empty.
            setVisibleOrGone(binding.contentContainer, !value.isNullOrEmpty())
        }

    var badgeActive: Boolean = false
        @SuppressLint("UseCompatLoadingForDrawables")
        set(value) {
            field = value
            // mutate gives this row its own copy of the drawable state, so recoloring it does not
            // change the badge background used elsewhere.
            val background: Drawable? = context.getDrawable(R.drawable.badge_background)?.mutate()
            // If the drawable is not a GradientDrawable, the cast gives null: no colors are set
            // and the trailing icon is cleared.
            val drawable = background as? GradientDrawable
            binding.trailingIcon.run {
                if (value) {
                    val color = androidx.core.content.ContextCompat.getColor(
                        context,
                        R.color.badge_active
                    )
                    // Active state: the border and fill share the active color, with a 5 pixel
                    // border, and the badge text switches to its own active text color.
                    drawable?.setStroke(BADGE_BORDER_WIDTH, color)
                    drawable?.setColor(color)
                    binding.titleView.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            context,
                            R.color.badge_active_text
                        )
                    )
                } else {
                    // Inactive state: a border in a theme color over a transparent fill, with the
                    // badge text in that same color.
                    val secondaryColor = getThemeColor(2130969802, context)
                    val transparent = androidx.core.content.ContextCompat
                        .getColor(context, android.R.color.transparent)
                    drawable?.setStroke(BADGE_BORDER_WIDTH, secondaryColor)
                    drawable?.setColor(transparent)
                    binding.titleView.setTextColor(secondaryColor)
                }
                setImageDrawable(drawable)
            }
        }

    var buttonClickEvent: ClickEvent? = null
        set(value) {
            field = value
            // One event drives both the menu button and the action view.
            setupClickListener(binding.menuButton, value)
            setupClickListener(binding.actionView, value)
        }

    var buttonText: String? = null
        set(value) {
            field = value
            binding.actionView.buttonText = value
            // The action view is gone when there is no button text.
            setVisibleOrGone(binding.actionView, !value.isNullOrEmpty())
        }
}
