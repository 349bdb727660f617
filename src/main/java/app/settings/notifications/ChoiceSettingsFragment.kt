/*
 * Shows two notification choice rows, one for CacheHandle.PRIMARY and one for SECONDARY. Each row
 * is backed by a string stored in the injected SharedPreferences under handle.prefKey(). When the
 * view is created, each row's labels, icons and hint text are filled from its stored choice.
 * Tapping a row opens a single-choice dialog whose selection is tracked, saved and redrawn through
 * the same three update methods, and then the dialog is dismissed. All view access goes through
 * the nullable binding, so updates after onDestroyView are silently skipped.
 */
package app.settings.notifications

import android.app.Activity
import android.app.AlertDialog
import android.app.Fragment
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.incident.actions3.Feature
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.ui.binding.ScrollContentBinding
import app.util.Analytics
import com.evmelin.android.R
import com.segment.analytics.Properties
import injection.InjectorHelper
import javax.inject.Inject

public class ChoiceSettingsFragment : Fragment() {
    @Inject
    public lateinit var prefs: SharedPreferences

    @Inject
    public lateinit var features: FeatureFlags

    /**
     * Passes null to UnitValue.fromPreference when nothing is stored under the handle's key,
     * together with that handle's default choice.
     */
    private fun loadChoice(handle: CacheHandle): UnitValue {
        return UnitValue.fromPreference(prefs.getString(handle.prefKey(), null), handle.defaultChoice())
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so it must stay
     * nullable.
     */
    private var binding: ScrollContentBinding? = null
    
    /**
     * Builds the listener for one row's dialog. The index i is the tapped position in the adapter,
     * which lists UnitValue.values() in declaration order, and it is mapped back through
     * UnitValue.fromIndex. The UI updates use the chosen value directly rather than reloading it
     * from prefs. The dialog is dismissed only after all of them have run.
     */
    private fun createClickListener(
        handle: CacheHandle
    ): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { di, i ->
            val choice = UnitValue.fromIndex(i)
            val properties = Properties()
            properties.putValue(TextDecoder.decode("j0kh5"), handle.name)
            properties.putValue(TextDecoder.decode("j0kh0"), choice.name)
            Analytics.trackEvent(
                TextDecoder.decode("j0khO"),
                Analytics.AnalyticsScreen.SETTINGS,
                Analytics.AnalyticsCategory.CHOICE_SETTINGS,
                properties = properties,
            )
            saveChoice(
                handle = handle,
                choice = choice,
            )
            updateLabels(
                handle = handle,
                choice = choice,
            )
            updateIcons(
                handle = handle,
                choice = choice,
            )
            updateVisibility(
                handle = handle,
                choice = choice,
            )
            di.dismiss()
        }
    }

    private fun saveChoice(
        handle: CacheHandle,
        choice: UnitValue
    ) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a later loadChoice already sees the new value.
        prefs.edit().putString(handle.prefKey(), choice.prefValue()).apply()
    }

    /**
     * Builds the row title. CALL fills the one-argument summary with the call option, and
     * PUSH_AND_CALL and PUSH share the two-argument format with different second words. OFF uses
     * the disabled string alone. The when is an expression covering every UnitValue, so adding a
     * value requires a new branch.
     */
    private fun describeChoice(choice: UnitValue): String {
        return when (choice) {
            UnitValue.CALL -> getString(
                R.string.choice_settings_choice_summary,
                getString(R.string.choice_settings_option_call),
            )
            UnitValue.PUSH_AND_CALL -> getString(
                R.string.choice_settings_choice_summary_when_enabled_but_with_desc_extra,
                getString(R.string.choice_settings_option_push),
                getString(R.string.choice_settings_option_call),
            )
            UnitValue.PUSH -> getString(
                R.string.choice_settings_choice_summary_when_enabled_but_with_desc_extra,
                getString(R.string.choice_settings_option_push),
                getString(R.string.choice_settings_option_most_urgent),
            )
            UnitValue.OFF -> getString(R.string.choice_settings_option_disabled)
        }
    }

    /**
     * PRIMARY draws into frame2/image3 and SECONDARY into frame1/image1. OFF hides the row's
     * frame; any other choice shows it, with a call icon for CALL and a push icon otherwise. For
     * example, SECONDARY with PUSH_AND_CALL shows frame1 with the alert push drawable.
     */
    private fun updateIcons(
        handle: CacheHandle,
        choice: UnitValue
    ) {
        if (choice == UnitValue.OFF) {
            if (handle == CacheHandle.PRIMARY) {
                binding?.frame2?.visibility = View.GONE
            } else {
                binding?.frame1?.visibility = View.GONE
            }
        } else {
            if (handle == CacheHandle.PRIMARY &&
                choice == UnitValue.CALL
            ) {
                binding?.frame2?.visibility = View.VISIBLE
                binding?.image3?.setImageResource(
                    R.drawable.ic_ic_settings_notif_crtc_call,
                )
            } else if (handle == CacheHandle.PRIMARY) {
                binding?.frame2?.visibility = View.VISIBLE
                binding?.image3?.setImageResource(
                    R.drawable.ic_ic_settings_notif_crtc_push,
                )
            } else {
                if (choice == UnitValue.CALL) {
                    binding?.frame1?.visibility = View.VISIBLE
                    binding?.image1?.setImageResource(
                        R.drawable.ic_ic_settings_notif_elert_call,
                    )
                } else {
                    binding?.frame1?.visibility = View.VISIBLE
                    binding?.image1?.setImageResource(
                        R.drawable.ic_ic_settings_notif_alert_push,
                    )
                }
            }
        }
    }

    /**
     * Picks the title, description and icon views for the handle: PRIMARY uses text7, text10 and
     * image4, while SECONDARY uses text2, text5 and image2. It then sets them from the choice,
     * with CALL getting its own description and icon and every other value sharing the second
     * pair.
     */
    private fun updateLabels(
        handle: CacheHandle,
        choice: UnitValue
    ) {
        val title: TextView?
        if (handle == CacheHandle.PRIMARY) {
            title = binding?.text7
        } else {
            title = binding?.text2
        }
        val desc: TextView?
        if (handle == CacheHandle.PRIMARY) {
            desc = binding?.text10
        } else {
            desc = binding?.text5
        }
        val icon: AppCompatImageView?
        if (handle == CacheHandle.PRIMARY) {
            icon = binding?.image4
        } else {
            icon = binding?.image2
        }
        val descText = if (choice == UnitValue.CALL) {
            getString(R.string.choice_settings_option_call)
        } else {
            getString(R.string.logging_out)
        }
        val iconRes = if (choice == UnitValue.CALL) {
            R.drawable.ic_ic_settings_call_end
        } else {
            R.drawable.ic_ic_settings_ats_close
        }
        icon?.setImageResource(iconRes)
        title?.text = describeChoice(choice = choice)
        desc?.text = descText
    }

    /**
     * Controls the hint line under a row, which is text8 for PRIMARY and text3 for SECONDARY. With
     * the CHOICE_SETTINGS_HINTS flag off, the hint is always hidden. With the flag on, only CALL
     * and PUSH_AND_CALL show it, filling the handle's hint string with the urgent or the off
     * option respectively; PUSH and OFF hide it.
     */
    private fun updateVisibility(
        handle: CacheHandle,
        choice: UnitValue
    ) {
        val text: TextView?
        if (handle == CacheHandle.PRIMARY) {
            text = binding?.text8
        } else {
            text = binding?.text3
        }
        
        if (!features.isEnabled(Feature.CHOICE_SETTINGS_HINTS)) {
            text?.visibility = View.GONE
        } else {
            val stringResId = if (handle == CacheHandle.PRIMARY) {
                R.string.choice_settings_setting_enabled_sum_when_not_applicable_ses
            } else {
                R.string.choice_settings_setting_enabled_sum_when_not_applicable
            }
            when (choice) {
                UnitValue.CALL -> {
                    text?.visibility = View.VISIBLE
                    text?.text = getString(
                        stringResId,
                        getString(R.string.choice_settings_option_urgent),
                    )
                }

                UnitValue.PUSH_AND_CALL -> {
                    text?.visibility = View.VISIBLE
                    text?.text = getString(
                        stringResId,
                        getString(R.string.choice_settings_option_off),
                    )
                }

                else -> {
                    text?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so prefs and features are set before any later
     * lifecycle callback reads them.
     */
    override fun onAttach(activity: Activity) {
        InjectorHelper.injectFragment(this)
        super.onAttach(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = ScrollContentBinding.inflate(inflater, group, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        Analytics.trackScreen(
            TextDecoder.decode("j0khK"),
            Analytics.AnalyticsScreen.SETTINGS,
            Analytics.AnalyticsCategory.CHOICE_SETTINGS,
        )

        // Labels follow UnitValue.values() order, which is what lets both dialogs preselect
        // choice.ordinal and what the click listener's index relies on.
        val descriptions = UnitValue.values().map {
            return@map getString(it.labelRes())
        }

        // One adapter is shared by both rows' dialogs; only the handle bound into the listener
        // differs.
        val adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice, descriptions)
        // Each of the six calls below reloads the choice from prefs, so all three update methods
        // run for both handles with the value currently stored.
        updateLabels(
            handle = CacheHandle.PRIMARY,
            choice = loadChoice(handle = CacheHandle.PRIMARY),
        )
        updateLabels(
            handle = CacheHandle.SECONDARY,
            choice = loadChoice(handle = CacheHandle.SECONDARY),
        )
        updateIcons(
            handle = CacheHandle.PRIMARY,
            choice = loadChoice(handle = CacheHandle.PRIMARY),
        )
        updateIcons(
            handle = CacheHandle.SECONDARY,
            choice = loadChoice(handle = CacheHandle.SECONDARY),
        )
        updateVisibility(
            handle = CacheHandle.SECONDARY,
            choice = loadChoice(handle = CacheHandle.SECONDARY),
        )
        updateVisibility(
            handle = CacheHandle.PRIMARY,
            choice = loadChoice(handle = CacheHandle.PRIMARY),
        )

        binding?.layout2?.setOnClickListener {
            // The stored choice is read when the row is tapped, not when the view was created, so
            // the dialog opens on the latest saved value.
            val choice = loadChoice(handle = CacheHandle.PRIMARY)
            AlertDialog.Builder(activity)
                .setTitle(getString(R.string.choice_settings_title_for_notifications))
                .setSingleChoiceItems(
                    adapter,
                    choice.ordinal,
                    createClickListener(handle = CacheHandle.PRIMARY),
                )
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show()
        }

        // Same dialog as the primary row, but with the auth title and a listener bound to
        // SECONDARY.
        binding?.layout1?.setOnClickListener {
            val choice = loadChoice(handle = CacheHandle.SECONDARY)
            AlertDialog.Builder(activity)
                .setTitle(getString(R.string.choice_settings_title_for_auths))
                .setSingleChoiceItems(
                    adapter,
                    choice.ordinal,
                    createClickListener(handle = CacheHandle.SECONDARY),
                )
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show()
        }
    }

    public companion object {
        @JvmStatic
        public fun newInstance(): ChoiceSettingsFragment {
            return ChoiceSettingsFragment()
        }
    }
}
