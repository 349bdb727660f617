/*
 * Shows a form dialog for editing a custom title on an incident and connects it to an
 * IncidentViewModel through Rx subjects. onCreate injects dependencies, builds the view model and
 * reads the incident, detail flag and position from the arguments. onResume subscribes to view
 * model state and sends a ShowCount action, and onPause clears that subscription. Each ViewState
 * updates the switch row and input field, and a finished state is passed on as Options through
 * actions(). Submitting pushes an UpdateIncident action, and submit or cancel is reported to
 * Analytics.
 */
package alert.edit

import io.reactivex.Observable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.flags.Options
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.ui.binding.LinearFormBinding
import app.ui.binding.SwitchRowBinding2
import app.ui6.FormFragment
import app.util.Analytics
import app.util.LogRouter
import app.util.SchedulerProvider
import app.util.setVisibleOrGone
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.incidents.Alert
import com.segment.analytics.Properties
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import com.evmelin.android.R
import alert.edit.IncidentViewAction as ActionInput
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable

/**
 * Popup dialog that allows editing an Incident's or an Alert's custom title.
 */
open class AlertEditFragment : FormFragment<ActionInput>(), ActionDialogView {

    /**
     * This factory, scheduler and tracker are set by inject(), which runs before the rest of
     * onCreate.
     */
    @Inject
    lateinit var viewModelFactory: IncidentViewModel.IncidentViewModelFactoryProvider

    @Inject
    lateinit var scheduler: SchedulerProvider
    /**
     * Consulted only for the title-editing feature flag in onCreate.
     */
    @Inject
    lateinit var tracker: FeatureFlags

    protected lateinit var viewModel: IncidentViewModel

    /**
     * Set from the arguments in onCreate and sent unchanged in every UpdateIncident action.
     */
    private lateinit var incident: IncidentLegacy

    private var showDetails: Boolean = false

    private var position: Int = 0

    /**
     * True only when the flag is on and the item is not an Alert; when false, canSave returns
     * false and updateSaveEnabled does nothing.
     */
    private var isEditable: Boolean = false

    lateinit var binding2: SwitchRowBinding2

    /**
     * A PublishSubject, so a subscriber to actions() receives only Options emitted after it
     * subscribed.
     */
    private val viewStateSubject = PublishSubject.create<Options>()

    private val actionSubject = PublishSubject.create<ActionInput>()

    /**
     * Starts true but is recomputed from the incident's type in onCreate.
     */
    private var isIncident = true
    /**
     * Holds the state subscription while resumed; it is cleared rather than disposed in onPause,
     * so it can be reused on the next onResume.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun getLifecycleOwner(): DialogFragment {
        return this
    }

    override fun onViewReady() {
        // no-op
    }

    /**
     * Runs before super.onCreate so injected fields exist for the rest of onCreate.
     */
    protected open fun inject() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * The provider is scoped to this fragment, so the same IncidentViewModel is returned for this
     * dialog across configuration changes.
     */
    protected open fun initViewModel() {
        val viewModelProvider = ViewModelProvider(this, viewModelFactory.createFactory())
        viewModel = viewModelProvider.get(IncidentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)

        initViewModel()

        val args = requireArguments()
        // The cast fails if the argument is missing or of another type; this key must match the
        // one written in newInstance.
        incident = args.getSerializable(TextDecoder.decode("j0Df")) as IncidentLegacy

        // An Alert counts as a non-incident, which changes the dialog title, the analytics
        // category and editability.
        isIncident = incident !is Alert

        isEditable = tracker.isTitleEditingEnabled() && isIncident

        showDetails = requireArguments().getBoolean(TextDecoder.decode("j0Dd"))
        position = requireArguments().getInt(TextDecoder.decode("j0Dz"))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val views = super.onCreateView(inflater, container, savedInstanceState)
        // The base form's view is returned, and the switch row is added into it as a custom view.
        addCustomView(createView(inflater))
        return views
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate has set isIncident, so the title matches the item type.
        applyTitle(isIncident)
    }

    override fun onResume() {
        super.onResume()
        // Each resume subscribes again and re-emits ShowCount; the matching clear in onPause stops
        // state updates from reaching a paused view.
        bindViewModel()
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    private fun createView(inflater: LayoutInflater): View {
        binding2 = SwitchRowBinding2.inflate(inflater)

        val subtitle = R.string.event_alert_title_subtitle
        binding2.subtitleText.setText(getString(subtitle))

        val title = R.string.event_alert_title_heading
        binding2.titleText.setText(getString(title))


        return binding2.root
    }

    override fun actions(): Observable<Options> =
        viewStateSubject.hide()

    override fun onSubmitted(input: String?) {
        actionSubject.onNext(ActionInput.UpdateIncident(incident, input, canSave()))
    }

    override fun onInputChanged(text: String?) {
        if (isEditable) {
            updateSaveEnabled()
        }
    }

    /**
     * The switch counts as checked only while it is visible, so a hidden switch makes canSave
     * return false.
     */
    private fun isOptionChecked() = binding2.toggleSwitch.visibility == View.VISIBLE &&
            binding2.toggleSwitch.isChecked

    private fun applyTitle(isIncident: Boolean) {
        var title = R.string.custom_title
        if (isIncident) {
            title = R.string.incident_information_2
        }
        super.setTitleRes(title)
    }

    /**
     * Example: editable, a visible checked switch and the input "Fire" give true; blank input or
     * an unchecked or hidden switch gives false.
     */
    private fun canSave(): Boolean {
        if (!isEditable) {
            return false
        }
        return isOptionChecked() && !getInputText().isNullOrBlank()
    }

    private fun updateSaveEnabled() {
        if (!isEditable) {
            return
        }
        // This differs from canSave: submit is enabled when the input has text or the switch is
        // off. With the switch checked and the input blank it is disabled; with the switch off it
        // is enabled even for blank input.
        val canSave = !getInputText().isNullOrBlank() || !isOptionChecked()
        setSubmitEnabled(canSave)
    }

    //<editor-fold desc="Event Handlers">
    private fun bindViewModel() {
        // Results are observed on the main thread because bindViewState touches views; an error is
        // only logged, and it ends the subscription.
        disposables.add(viewModel.observeState()
                .observeOn(scheduler.mainThread())
                .subscribe({ bindViewState(it) }, { LogRouter.logApiError(it) }))
        // The subject goes to the view model before ShowCount is emitted, because a PublishSubject
        // delivers only to current subscribers.
        viewModel.bind(actionSubject.hide())
        actionSubject.onNext(
                ActionInput.ShowCount(showDetails, position, requireContext()))

        if (isEditable) {
            // The listener is set again on each resume and replaces the earlier one; toggling
            // swaps the hint wording and recomputes whether submit is enabled.
            binding2.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                val hint = getString(if (isChecked) {
                    R.string.custom_title_hint__checked
                } else {
                    R.string.custom_title_hint
                })
                setInputHint(hint)
                updateSaveEnabled()
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="ViewState Handlers">
    private fun bindViewState(viewState: ViewState): Unit {
        setVisibleOrGone(binding2.switchContainer, viewState.actionable && isEditable)
        // The base form's binding is cast nullably, so a missing binding skips the input field.
        val inputField = (binding as LinearFormBinding?)?.inputField
        if (inputField != null) {
            setVisibleOrGone(inputField, isEditable)
        }

        if (isEditable) {
            // Every state that arrives replaces the input with the formatted current title.
            setInputText(getString(R.string.event_alert_title_editor, incident.getTitle()))
            if (viewState.actionable) {
                binding2.titleText.text = viewState.text
                // Inside this branch actionable is true, so the switch is always set to checked.
                binding2.toggleSwitch.isChecked = viewState.actionable
            }
        }

        // Only a finished state is passed on, as Options built from its enabled flag, message id
        // and incident flag.
        if (viewState.isFinished) {
            viewStateSubject.onNext(Options(viewState.isEnabled, viewState.messageId, viewState.isIncident))
        }
    }
    //</editor-fold>


    private val eventType: Analytics.AnalyticsCategory
        get() = if (isIncident) Analytics.AnalyticsCategory.INCIDENT else Analytics.AnalyticsCategory.ALERT

    override fun onSubmitComplete() {
        val properties = Properties().apply {
            putValue(Analytics.AnalyticsProperty.INPUT_EMPTY.key, getInputText().isNullOrBlank())
            putValue(Analytics.AnalyticsProperty.OPTION_SELECTED.key, canSave())
        }

        // Alerts are tracked without the input and option properties.
        val extraProperties = properties.takeIf { isIncident }

        Analytics.track(eventType, Analytics.AnalyticsAction.SUBMIT, TextDecoder.decode("j0DjL"), extraProperties)
    }

    override fun onCancelled() {
        Analytics.track(eventType, Analytics.AnalyticsAction.CANCEL, TextDecoder.decode("j0Dj7"))
    }

    /**
     * These configure the base form; applyTitle later sets the title explicitly through
     * setTitleRes.
     */
    override var secondaryTextRes: Int = 0
    override val titleRes: Int = R.string.custom_title
    override val primaryButtonRes: Int = R.string.save
    override var footerRes: Int = 0
    override val hintRes: Int = R.string.enter_custom_title

    init {
        // Set in the initializer so it applies before any lifecycle callback.
        setSubmitOnDone(false)
    }

    companion object {

        val TAG = AlertEditFragment::class.java.simpleName

        /**
         * Writes the three arguments that onCreate reads; the keys here and there go through the
         * same TextDecoder calls and must stay in step.
         */
        fun newInstance(
                incident: IncidentLegacy, showDetails: Boolean, position: Int): AlertEditFragment {
            val args = Bundle()
            args.putSerializable(TextDecoder.decode("j0Df"), incident)
            args.putBoolean(TextDecoder.decode("j0Dd"), showDetails)
            args.putInt(TextDecoder.decode("j0Dz"), position)

            val alertEditFragment = AlertEditFragment()
            alertEditFragment.arguments = args
            return alertEditFragment
        }
    }
}
