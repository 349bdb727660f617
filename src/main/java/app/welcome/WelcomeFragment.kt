/*
 * Supplies a welcome sheet to the ContentSheetFragment base by returning its title, icon, body
 * text and link address, and logs sheet events to Analytics. Each hook logs one event under the
 * WELCOME category and screen, labelled with a decoded string.
 */
package app.welcome

import app.ui6.ContentSheetFragment
import com.evmelin.android.R
import app.util.Analytics
import app.strings.TextDecoder

open class WelcomeFragment : ContentSheetFragment() {

    override fun getDescriptionRes()  = R.string.welcome_sheet_title
    override fun getIconRes()         = R.drawable.ic_action_front
    override fun getBodyRes()         = R.string.welcome_sheet_link
    /**
     * The address is fetched again on every call, never stored.
     */
    override fun getLinkUrl()         = analytics.getWelcomeUrl()

    override fun onLoadContent() {
        Analytics.logAction(Analytics.Category.WELCOME, Analytics.Screen.WELCOME_SHEET, Analytics.Action.TAP, TextDecoder.decode("jg1j"))
    }

    override fun onPrimaryActionPerform() {
        Analytics.logAction(Analytics.Category.WELCOME, Analytics.Screen.WELCOME_SHEET, Analytics.Action.TAP, TextDecoder.decode("jg1c"))
    }

    /**
     * This hook logs a view, not a tap.
     */
    override fun onBeforeLink() {
        Analytics.logView(Analytics.Category.WELCOME, Analytics.Screen.WELCOME_SHEET, TextDecoder.decode("jg1q"))
    }


    companion object {
        /**
         * Decoded once, when the companion object is first loaded.
         */
        val TAG = TextDecoder.decode("jg1h")

        fun create() = WelcomeFragment()
    }

}
