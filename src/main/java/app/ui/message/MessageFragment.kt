/*
 * Supplies the texts, icon and link for a content sheet about an available update, and logs
 * analytics events for it. ContentSheetFragment calls these overrides. The screen is logged when
 * content loads, and separate taps are logged for the primary action and just before the link
 * opens, each with its own decoded label.
 */
package app.ui.message

import com.evmelin.android.R

import app.strings.TextDecoder
import app.ui6.ContentSheetFragment
import app.util.Analytics

class MessageFragment : ContentSheetFragment() {
    private val titleRes = R.string.new_update_available_title
    private val messageRes = R.string.new_update_available_body
    private val iconRes = R.drawable.ic_system_update
    
    override fun getDescriptionRes() = messageRes
    override fun getIconRes() = iconRes
    override fun getBodyRes() = titleRes
    override fun getLinkUrl(): String = analytics.getLinkUrl()
    override fun onPrimaryActionPerform() {
        Analytics.logAction(Analytics.Category.APP_UPDATE, Analytics.Screen.UPDATE_SHEET, Analytics.Action.TAP, TextDecoder.decode("jZJ7"))
    }
    override fun onBeforeLink() {
        Analytics.logAction(Analytics.Category.APP_UPDATE, Analytics.Screen.UPDATE_SHEET, Analytics.Action.TAP, TextDecoder.decode("jZJi"))
    }
    override fun onLoadContent() {
        Analytics.logScreen(Analytics.Category.APP_UPDATE, Analytics.Screen.UPDATE_SHEET, TextDecoder.decode("jZJJ"))
    }
    
    companion object Factory {
        private val TAG = TextDecoder.decode("jZJL")

        /**
         * Creates a fresh instance with no arguments.
         */
        fun create() = MessageFragment()
    }
}
