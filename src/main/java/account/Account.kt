package account

import androidx.annotation.StringRes

/**
 * An app that a link can open in: its [packageName], whether it opens links in a custom tab
 * ([isCustomTab]) rather than through its own view intent, and the string resource that names it.
 */
class Account(
    val packageName: String,
    val isCustomTab: Boolean,
    @StringRes private val nameRes: Int,
) {
    /** The string resource naming the app, for messages about it. */
    fun toMessage(): Int = nameRes
}
