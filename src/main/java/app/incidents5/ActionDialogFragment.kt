/*
 * Supplies a content sheet with a fixed title, icon and message resource and a link URL, logs
 * analytics from its load and link hooks, and after the primary action posts a fragment result
 * holding a single true flag. The base sheet reads every value through the overridden getters and
 * callbacks.
 */
package app.incidents5

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import app.strings.TextDecoder
import app.ui6.ContentSheetFragment
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsScreen
import com.evmelin.android.R

open class ActionDialogFragment: ContentSheetFragment() {

    /**
     * This string is returned from getDescriptionRes, not from a title getter.
     */
    private val titleRes: Int = R.string.alerting_mobile_link_button

    private val iconRes: Int = R.drawable.ic_help

    private val messageRes: Int = R.string.alerting_not_available_in_app_message

    companion object {
        private val TAG = ActionDialogFragment::class.java.simpleName

        fun newInstance(): ActionDialogFragment {
            return ActionDialogFragment()
        }

        fun getTag(): String{
            return TAG
        }
    }

    override fun getDescriptionRes(): Int {
        return titleRes
    }

    override fun getIconRes(): Int {
        return iconRes
    }

    override fun getBodyRes(): Int {
        return messageRes
    }

    override fun getLinkUrl(): String {
        return analytics.linkUrl()
    }

    override fun onBeforeLink() {
        Analytics.trackAction(
            AnalyticsCategory.ACTION_DIALOG,
            AnalyticsAction.LINK_TAPPED,
            TextDecoder.decode("j0mhl")
        )
    }

    /**
     * setFragmentResult goes through the parent FragmentManager, which throws when the fragment is
     * not attached, so the result is only posted while isAdded is true.
     */
    override fun onAfterPrimary() {
        if (isAdded) {
            val resultBundle = Bundle().apply {
                putBoolean(TextDecoder.decode("j0mhC"), true)
            }
            setFragmentResult(TextDecoder.decode("j0mho"), resultBundle)
        }
    }

    override fun onLoadContent() {
        Analytics.trackEvent(
            AnalyticsCategory.ACTION_DIALOG,
            AnalyticsEvent.SCREEN_VIEW,
            AnalyticsScreen.ACTION_DIALOG
        )
    }

    /**
     * Left empty, so onAfterPrimary is the only code here that reacts to the primary action.
     */
    override fun onPrimaryActionPerform() {}
}
