/*
 * A form screen built on FormFragment that supplies its title, hint, footer and button text and
 * reports analytics. It sends a view event when the view is ready, a submit event carrying the
 * input field's text once submission completes, and a cancel event. Dependencies are injected in
 * onCreate before the superclass runs.
 */
package ui.feedback2

import android.os.Bundle
import app.incident.ui2.ClickEvent
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.ui.binding.LinearFormBinding
import app.ui6.FormFragment
import app.util.Analytics
import com.segment.analytics.Properties
import com.evmelin.android.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

open class TrackedInputFragment : FormFragment<ClickEvent>() {

  /**
   * Overridable so a subclass can replace the injection step.
   */
  protected open fun injectDependencies() {
    AndroidSupportInjection.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so the lateinit tracker is assigned before any later lifecycle
    // step reads it; reading it unassigned would throw.
    injectDependencies()
    super.onCreate(savedInstanceState)
  }

  @Inject
  lateinit var tracker: FeatureFlags

  override val titleRes: Int
    get() = R.string.title_tracked_input

  override val hintRes: Int
    get() = R.string.form_hint

  override val footerRes: Int
    get() = R.string.form_footer

  override val primaryButtonRes: Int
    get() = R.string.error_loading

  override val secondaryTextRes: Int
    get() = R.string.error_contacting_server

  override fun onViewReady() {
    Analytics.trackView(
        Analytics.Screen.SCREEN_TRACKED_INPUT,
        Analytics.Section.VALUE_FORM,
        TextDecoder.decode("jOcZ")
    )
  }

  override fun onSubmitted(input: String?) {
  }

  /**
   * If binding or inputField is null, the safe-call chain yields null and toString turns it into
   * the text "null", which is sent as the field value.
   */
  override fun onSubmitComplete() {
    Analytics.trackEvent(
        Analytics.Screen.SCREEN_TRACKED_INPUT,
        Analytics.Section.VALUE_FORM,
        Analytics.Action.VALUE_SUBMIT,
        properties = Properties()
            .putValue(Analytics.PropertyKey.PARAM_FIELD_NAME.key, (binding as LinearFormBinding?)?.inputField?.text.toString())
    )
  }

  override fun onCancelled() {
    Analytics.trackEvent(
        Analytics.Screen.SCREEN_TRACKED_INPUT,
        Analytics.Section.VALUE_FORM,
        Analytics.Action.VALUE_CANCEL,
        TextDecoder.decode("jOcq")
    )
  }

  companion object {

    @JvmStatic
    val logTag: String = TextDecoder.decode("jOcc")

    @JvmStatic
    fun newInstance() = TrackedInputFragment()
  }
}
