package alert.edit

import io.reactivex.Observable as l_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment as h_2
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
import io.reactivex.subjects.PublishSubject as b_2
import javax.inject.Inject
import com.evmelin.android.R

/**
 * Popup dialog that allows editing an Incident's or an Alert's custom title.
 */
open class AlertEditFragment : FormFragment<ActionInput>(), ActionDialogView {

    @Inject
    lateinit var viewModelFactory: IncidentViewModel.FactoryProvider

    @Inject
    lateinit var scheduler: SchedulerProvider
    @Inject
    lateinit var tracker: FeatureFlags

    protected lateinit var viewModel: IncidentViewModel

    private lateinit var incident: IncidentLegacy

    private var showDetails: Boolean = false

    private var position: Int = 0

    private var isEditable: Boolean = false

    lateinit var binding2: SwitchRowBinding2

    private val viewStateSubject = b_2.h<Options>()

    private var isIncident = true
    private val disposables: Kg.a_2 = Kg.a_2()

    override fun getFragmentHost(): h_2 {
        return this
    }

    override fun getSecondaryTextRes(): Int {
        return secondaryTextRes
    }

    override fun getTitleRes(): Int {
        return titleRes
    }

    override fun getHintRes(): Int {
        return hintRes
    }

    override fun getFooterRes(): Int {
        return errorTextRes
    }

    override fun getPrimaryButtonRes(): Int {
        return primaryButtonRes
    }

    override fun onViewReady() {
        // no-op
    }

    protected open fun inject() {
        Ag.a_2.b(this)
    }

    protected open fun initViewModel() {
        val viewModelProvider = ViewModelProvider(this, viewModelFactory.createFactory())
        viewModel = viewModelProvider.get(IncidentViewModel::class.java)
    }

    override fun W0(savedInstanceState: Bundle?) {
        // Injection comes first, so the factory and the flags are set before initViewModel and the
        // isEditable check read them.
        inject()
        super.W0(savedInstanceState)

        initViewModel()

        val args = Z1()
        incident = args.getSerializable(TextDecoder.decode("j0Dhz")) as IncidentLegacy

        // Alerts are never editable, whatever the feature flag says.
        isIncident = incident !is Alert

        isEditable = tracker.isTitleEditingEnabled() && isIncident

        showDetails = Z1().getBoolean(TextDecoder.decode("j0Djh"))
        position = Z1().getInt(TextDecoder.decode("j0Djj"))
    }

    override fun a1(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The base view is built first and the switch row is appended to it. The base view is what
        // gets returned.
        val views = super.a1(inflater, container, savedInstanceState)
        addCustomView(createView(inflater))
        return views
    }

    override fun v1(view: View, savedInstanceState: Bundle?) {
        super.v1(view, savedInstanceState)
        applyTitle(isIncident)
    }

    override fun r1() {
        super.r1()
        bindViewModel()
    }

    override fun m1() {
        super.m1()
        // This releases the subscriptions from bindViewModel, so each later r1 call subscribes
        // again without stacking.
        disposables.e()
    }

    private fun createView(inflater: LayoutInflater): View {
        binding2 = SwitchRowBinding2.inflate(inflater)

        val subtitle = R.string.event_alert_title_subtitle
        binding2.subtitleText.setText(u0(subtitle))

        val title = R.string.event_alert_title_heading
        binding2.titleText.setText(u0(title))


        return binding2.root
    }

    /**
     * hide() keeps callers from pushing into the subject.
     */
    override val events: l_2<Options>
        get() = viewStateSubject.hide()

    override fun onSubmitted(input: String?) {
        subject.onNext(ActionInput.UpdateIncident(incident, input, canSave()))
    }

    override fun onInputChanged(text: String?) {
        if (isEditable) {
            updateSaveEnabled()
        }
    }

    /**
     * A hidden switch counts as unchecked even if isChecked was set.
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

    private fun canSave(): Boolean {
        if (!isEditable) {
            return false
        }
        // Unlike updateSaveEnabled, this needs the option checked and non-blank text, so an
        // unchecked switch always yields false.
        return isOptionChecked() && !inputText.isNullOrBlank()
    }

    private fun updateSaveEnabled() {
        if (!isEditable) {
            return
        }
        // Save is enabled when the text is non-blank or the option is off. For example, a checked
        // switch with blank text disables save.
        val canSave = !inputText.isNullOrBlank() || !isOptionChecked()
        submitEnabled = canSave
    }

    //<editor-fold desc="Event Handlers">
    private fun bindViewModel() {
        // State is observed on the main thread because bindViewState touches views. Errors are
        // only logged.
        disposables.a(viewModel.observeState()
                .observeOn(scheduler.mainThread())
                .subscribe({ bindViewState(it) }, { LogRouter.logApiError(it) }))
        // Binding first means the view model is already subscribed when ShowCount is pushed.
        viewModel.bind(subject.hide())
        subject.onNext(
                ActionInput.ShowCount(showDetails, position, a2()))

        if (isEditable) {
            // Flipping the switch swaps the hint and re-checks whether save is allowed.
            binding2.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                val hint = u0(if (isChecked) {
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
        setVisibleOrGone(binding2.optionLayout, viewState.showOption && isEditable)
        val inputField = (formBinding as LinearFormBinding?)?.inputField
        if (inputField != null) {
            setVisibleOrGone(inputField, isEditable)
        }

        if (isEditable) {
            // Every emitted state rewrites the input field with the formatted incident title.
            setInputText(v0(R.string.event_alert_title_editor, incident.getTitle()))
            if (viewState.showOption) {
                binding2.titleText.text = viewState.optionTitle
                binding2.toggleSwitch.isChecked = viewState.showOption
            }
        }

        // Only states flagged shouldNotify reach the events stream.
        if (viewState.shouldNotify) {
            viewStateSubject.onNext(Options(viewState.showDetails, viewState.position, viewState.hasOptions))
        }
    }
    //</editor-fold>


    private val eventType: Analytics.AnalyticsCategory
        get() = if (isIncident) Analytics.AnalyticsCategory.INCIDENT else Analytics.AnalyticsCategory.ALERT

    override fun onSubmitComplete() {
        val properties = Properties().apply {
            putValue(Analytics.AnalyticsProperty.INPUT_EMPTY.key, inputText.isNullOrBlank())
            putValue(Analytics.AnalyticsProperty.OPTION_SELECTED.key, canSave())
        }

        // Alerts are tracked with null extra properties.
        val extraProperties = properties.takeIf { isIncident }

        Analytics.track(eventType, Analytics.AnalyticsAction.SUBMIT, TextDecoder.decode("j0DjL"), extraProperties)
    }

    override fun onCancelled() {
        Analytics.track(eventType, Analytics.AnalyticsAction.CANCEL, TextDecoder.decode("j0Dj7"))
    }

    private var secondaryTextRes: Int = 0
    private val titleRes: Int = R.string.custom_title
    private val primaryButtonRes: Int = R.string.save
    private var errorTextRes: Int = 0
    private val hintRes: Int = R.string.enter_custom_title

    init {
        submitOnDone = false
    }

    companion object {

        val TAG = AlertEditFragment::class.java.simpleName

        fun newInstance(
                incident: IncidentLegacy, showDetails: Boolean, position: Int): AlertEditFragment {
            val args = Bundle()
            args.putSerializable(TextDecoder.decode("j0Df"), incident)
            args.putBoolean(TextDecoder.decode("j0Dd"), showDetails)
            args.putInt(TextDecoder.decode("j0Dz"), position)

            val alertEditFragment = AlertEditFragment()
            alertEditFragment.h2(args)
            return alertEditFragment
        }
    }
}
