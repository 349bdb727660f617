/*
 * Shows a content sheet whose body, description and icon come from fixed resources. It reports its
 * view, primary action and link taps to Analytics, tagged with the screen passed in. newInstance
 * stores that screen as a Serializable argument, onCreate reads it back, and every tracking
 * callback uses it. The fragment must therefore be created through newInstance, or reading its
 * arguments in onCreate fails.
 */
package app.changeevent.detail

import app.R
import app.util.Analytics
import android.os.Bundle
import app.strings.TextDecoder
import app.ui6.ContentSheetFragment

open class DetailSheetFragment : ContentSheetFragment() {
    companion object {
        val TAG: String = DetailSheetFragment::class.java.simpleName

        fun newInstance(model: Analytics.Screen): DetailSheetFragment {
            val args = Bundle().apply {
                putSerializable(TextDecoder.decode("jtmQ"), model)
            }
            return DetailSheetFragment().apply {
                arguments = args
            }
        }
    }

    private val titleRes: Int = R.string.change_detail_sheet_body
    private val confirmLabelRes: Int = R.string.change_detail_sheet_description
    private val iconRes: Int = R.drawable.change_detail_sheet_icon

    private lateinit var model: Analytics.Screen

    override fun onCreate(savedInstanceState: Bundle?) {
        // This read happens before super.onCreate, so model is already set when the base class's
        // onCreate runs.
        model = requireArguments().getSerializable(TextDecoder.decode("jtmQ")) as Analytics.Screen
        super.onCreate(savedInstanceState)
    }

    /**
     * The getters pair the description with confirmLabelRes and the body with titleRes, whatever
     * the field names suggest.
     */
    override fun getDescriptionRes(): Int = confirmLabelRes

    override fun getBodyRes(): Int = titleRes

    override fun getIconRes(): Int = iconRes

    override fun getLinkUrl(): String = analytics.linkUrl()

    /**
     * Both tap events share the same category and action and differ only in their two decoded
     * label strings.
     */
    override fun onPrimaryActionPerform() {
        Analytics.track(
            model,
            Analytics.Category.DETAIL_SHEET,
            Analytics.Action.TAP,
            TextDecoder.decode("jtmB"),
            TextDecoder.decode("jtm9")
        )
    }

    override fun onBeforeLink() {
        Analytics.track(
            model,
            Analytics.Category.DETAIL_SHEET,
            Analytics.Action.TAP,
            TextDecoder.decode("jtm3"),
            TextDecoder.decode("jtmG")
        )
    }

    override fun onLoadContent() {
        Analytics.trackView(
            model,
            Analytics.Category.DETAIL_SHEET,
            TextDecoder.decode("jtmI")
        )
    }
}
