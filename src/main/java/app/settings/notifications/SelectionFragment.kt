/*
 * Lets the user pick one of three theme modes, LIGHT, DARK or SYSTEM, from a three-row layout. On
 * view creation, the mode returned by getThemeMode(prefs) decides which row's check icon is shown.
 * Tapping a row goes through selectOption, which tracks the event, moves the icon and stores the
 * mode via setThemeMode. Injection in onAttach supplies prefs before onViewCreated reads it.
 */
package app.settings.notifications

import android.app.Activity
import android.app.Fragment
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.incident.actions3.DefaultKey
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.ui.binding.TripleIconRowBinding
import app.util.Analytics
import app.util.getThemeMode
import app.util.setThemeMode
import com.evmelin.android.R
import app.util.setVisibleOrGone
import com.segment.analytics.Properties
import injection.InjectorHelper
import javax.inject.Inject

public class SelectionFragment : Fragment() {
    @Inject
    public lateinit var prefs: SharedPreferences

    @Inject
    public lateinit var features: FeatureFlags

    /**
     * The event is tracked and the icon moved before the mode is stored through
     * setThemeMode.
     */
    private fun selectOption(option: DefaultKey) {
        val properties = Properties()
            .putValue(TextDecoder.decode("j0khD"), option.toString())
        Analytics.trackEvent(
            TextDecoder.decode("j0khx"),
            Analytics.AnalyticsScreen.SETTINGS,
            Analytics.AnalyticsCategory.SELECTION,
            properties = properties,
        )
        updateSelection(option)
        setThemeMode(prefs, option)
    }

    private var binding: TripleIconRowBinding? = null
    
    /**
     * Shows the icon of the row matching the option and hides the other two, so at most one row
     * looks selected. firstIcon is LIGHT, secondIcon is DARK and thirdIcon is SYSTEM, which must
     * match the click listeners below.
     */
    private fun updateSelection(option: DefaultKey) {
        binding?.thirdIcon?.setVisibleOrGone(
            option == DefaultKey.SYSTEM,
        )
        binding?.firstIcon?.setVisibleOrGone(
            option == DefaultKey.LIGHT,
        )
        binding?.secondIcon?.setVisibleOrGone(
            option == DefaultKey.DARK,
        )
    }

    override fun onAttach(activity: Activity) {
        InjectorHelper.injectFragment(this)
        super.onAttach(activity)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The title lives on the activity rather than in a view, so setting it does not depend on
        // binding.
        activity.title = getString(R.string.settings_title_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = TripleIconRowBinding.inflate(inflater, group, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view; the ?. calls in updateSelection then do
        // nothing if a click arrives late.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        Analytics.trackScreen(
            TextDecoder.decode("j0khw"),
            Analytics.AnalyticsScreen.SETTINGS,
            Analytics.AnalyticsCategory.SELECTION,
            TextDecoder.decode("j0kh1"),
        )
        updateSelection(option = getThemeMode(prefs))
        // Layouts map to modes as first LIGHT, second DARK and third SYSTEM, matching the icons
        // that updateSelection toggles.
        binding?.firstLayout?.setOnClickListener {
            selectOption(DefaultKey.LIGHT)
        }
        binding?.secondLayout?.setOnClickListener {
            selectOption(DefaultKey.DARK)
        }
        binding?.thirdLayout?.setOnClickListener {
            selectOption(DefaultKey.SYSTEM)
        }
    }

    public companion object {
        private val TAG = SelectionFragment::class.java.simpleName

        @JvmStatic
        public fun newInstance(): SelectionFragment {
            return SelectionFragment()
        }
    }
}
