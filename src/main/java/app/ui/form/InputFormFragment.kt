/*
 * Shows a bottom-sheet form that either opens with a code passed in by the caller or starts a
 * redeem flow, and wires its views to a CouponViewModel. onCreate reads the arguments, logs an
 * analytics event and starts one of the two view model paths; onCreateView appends a switch row to
 * the footer; onViewCreated attaches listeners and then collects view model state through three
 * adapter flows and its events. Typed text goes to applyCode, the switch to applyDiscount, and the
 * buttons to retry or trackSubmit. A Flagged event sends a fragment result and dismisses the
 * sheet. Injection must run before the view model is created, and the switch row must be inflated
 * before setupViews or any collector touches it.
 */
package app.ui.form

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.R
import app.coupon.CouponViewModel
import app.coupon.Outcome as Event
import app.coupon.Status2 as Status
import app.incident.ui2.BindingBottomSheet
import dagger.android.support.AndroidSupportInjection
import app.lifecycle.flow.collectInLifecycle
import app.strings.TextDecoder
import app.ui.binding.LinearFormBinding
import app.ui.binding.SwitchRowBinding2 as SwitchRowBinding
import ui.messages.Message
import app.util.Analytics
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.setVisibleOrGone
import com.segment.analytics.Properties
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The class is open, and injectDependencies and initViewModel are protected open, so a subclass
 * can change how the factory and view model are supplied.
 */
open class InputFormFragment : BindingBottomSheet<LinearFormBinding>() {

    /**
     * Filled by injectDependencies, and read by initViewModel in onCreate, so injection must come
     * first.
     */
    @Inject
    lateinit var viewModelFactory: CouponViewModel.ViewModelFactory

    /**
     * Assigned in initViewModel during onCreate; the text watcher, buttons, switch and collectors
     * all read it.
     */
    protected lateinit var viewModel: CouponViewModel

    /**
     * Inflated in onCreateView, outside the base binding, so setupViews and applyPaymentState may
     * only run after that.
     */
    protected lateinit var extraBinding: SwitchRowBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LinearFormBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModelFactory must be injected before initViewModel runs a few lines below.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheet)
        initViewModel()
        val args = requireArguments()
        // takeIf turns an empty string into null, so a code of "" takes the redeem branch below,
        // just as a missing one does.
        val prefilledCode = args.getString(ARG_PREFILLED_CODE).takeIf { it.isNullOrEmpty().not() }
        // A flow id is required in both modes; a missing or empty one throws here, before any
        // tracking or view model call.
        val flowId = args.getString(ARG_FLOW_ID).takeIf { it.isNullOrEmpty().not() }
            ?: throw IllegalArgumentException(TextDecoder.decode("jO2O"))

        // The event name depends on whether a usable prefilled code arrived, and every event
        // carries the same code-form property.
        val eventName = if (prefilledCode.isNullOrEmpty()) {
            AnalyticsEvent.CODE_FORM_OPENED
        } else {
            AnalyticsEvent.CODE_FORM_PREFILLED_OPENED
        }
        Analytics.track(eventName, properties = Properties().apply {
            putValue(AnalyticsProperty.IS_CODE_FORM.key, true)
        })

        // With no prefilled code, missing arguments fall back to the Bundle defaults: false for
        // the flag, 0 for the int, and the given default for the merchant name when the key is
        // absent or null.
        if (prefilledCode.isNullOrEmpty()) {
            val isRestricted = args.getBoolean(ARG_IS_RESTRICTED)
            val publishableKey = args.getInt(ARG_PUBLISHABLE_KEY)
            val merchantName = args.getString(ARG_MERCHANT_NAME, TextDecoder.decode("jO20"))!!
            viewModel.launchRedeem(
                flowId,
                merchantName,
                isRestricted,
                publishableKey
            )
        } else {
            viewModel.showMessage(prefilledCode, flowId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class creates the main binding; the switch row is then appended to its footer,
        // and nothing is added if the binding is null.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        extraBinding = SwitchRowBinding.inflate(inflater)
        // Only the subtitle is fixed; the title and checked state come later from
        // applyPaymentState.
        extraBinding.subtitleText.text = getString(R.string.coupon_payment_user_confirmation)
        binding?.footer?.addView(extraBinding.root)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before collection starts, so state and events that arrive later
        // go through the text watcher and the switch listener.
        setupViews()
        val context = view.context
        // All four collections are tied to the view lifecycle and use the context of the view
        // created here.
        collectInLifecycle(viewLifecycleOwner, TextFlow(viewModel.state)) { applyTitle(context, it as Message) }
        collectInLifecycle(viewLifecycleOwner, EnabledFlow(viewModel.state)) { applyEnabled(it as Boolean) }
        collectInLifecycle(viewLifecycleOwner, SelectedFlow(viewModel.state)) { applyPaymentState(context, it as Status.Active.Snapshot?) }
        collectInLifecycle(viewLifecycleOwner, viewModel.events) {
            onEvent(view, it as Event)
        }
    }

    private fun applyTitle(context: Context, message: Message) {
        binding?.footerText?.text = message.format(context)
    }

    /**
     * Drives only the clear button; EnabledFlow sends false for any status that is not Active.
     */
    private fun applyEnabled(isEnabled: Boolean) {
        binding?.firstButton?.isEnabled = isEnabled
    }

    /**
     * For example, a Selected snapshot with null flags shows the input field with its hint and
     * hides the switch row, while a null snapshot hides both.
     */
    private fun applyPaymentState(context: Context, selectedState: Status.Active.Snapshot?) {
        binding?.apply {
            inputField.setVisibleOrGone(selectedState != null)
            selectedState?.let { state ->
                inputField.hint = state.payload.format(context)
            }
        }
        extraBinding.apply {
            val capability = selectedState?.flags
            switchContainer.setVisibleOrGone(capability != null)
            if (capability != null) {
                titleText.text = capability.payload.format(context)
                // When this changes the checked state, the switch listener fires and passes the
                // new value to applyDiscount, exactly as a user tap would.
                toggleSwitch.isChecked = capability.enabled
            }
        }
    }

    private fun handleEvent(event: Event, context: Context) {
        when (event) {
            is Event.Plain -> {
                // setText fires the TextWatcher, so an applied code reaches applyCode just
                // like typed input.
                binding?.inputField?.setText(event.payload.format(context))
            }
            is Event.Flagged -> {
                // setFragmentResult needs the fragment to be attached, so a detached sheet skips
                // the result and is still dismissed.
                if (isAdded) {
                    setResult(context, event.payload, event.enabled)
                }
                dismiss()
            }
        }
    }

    /**
     * Hides the header and hint text, then connects the input field, both buttons and the switch
     * to the view model.
     */
    private fun setupViews() {
        binding?.apply {
            headerText.isVisible = false
            hintText.isVisible = false
            inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // do nothing
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The whole current text is sent on each change, both raw and wrapped in the
                    // code format string. Typing "AB" after "A" sends "AB", not "B".
                    val text = charSequence.toString()
                    viewModel.applyCode(getString(R.string.coupon_payment_code_format, text), text)
                }

                override fun afterTextChanged(editable: Editable?) {
                    // do nothing
                }
            })
            // The first button is relabelled as clear; the second button keeps its layout text.
            firstButton.setText(R.string.coupon_payment_clear_button)
            firstButton.setOnClickListener {
                onClearClicked(it)
            }
            secondButton.setOnClickListener {
                onNextClicked(it)
            }
        }
        extraBinding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * Clearing goes through retry only; the field text is not changed here.
     */
    private fun onClearClicked(view: View?) {
        viewModel.retry()
    }

    private fun onNextClicked(view: View?) {
        viewModel.trackSubmit()
        // Dismissing here sets no fragment result; a result is only sent on Event.Flagged.
        dismiss()
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.applyDiscount(isChecked)
    }

    /**
     * Message cannot go into a Bundle, so it is formatted to a String first. Listeners for
     * RESULT_CODE get that string and the flag.
     */
    private fun setResult(context: Context, message: Message, isEnabled: Boolean) {
        val bundle = Bundle().apply {
            putString(RESULT_MESSAGE, message.format(context))
            putBoolean(RESULT_IS_ENABLED, isEnabled)
        }
        setFragmentResult(RESULT_CODE, bundle)
    }

    /**
     * Resolves the context from the view passed to onViewCreated before handling the event.
     */
    private fun onEvent(view: View, event: Event) {
        val context = view.context
        handleEvent(event, context)
    }

    protected open fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    protected open fun initViewModel() {
        // The provider is scoped to this fragment, so the view model belongs to this sheet and
        // outlives a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CouponViewModel::class.java)
    }

    /**
     * The key constants are shared by the writers in newInstance and the readers in onCreate, so
     * both sides always use the same values.
     */
    companion object Factory {

        /**
         * Public name for callers that show the sheet with a tag.
         */
        val TAG: String = InputFormFragment::class.java.simpleName

        private val ARG_PREFILLED_CODE = TextDecoder.decode("jO2t")
        private val ARG_FLOW_ID = TextDecoder.decode("jO2k")
        private val ARG_IS_RESTRICTED = TextDecoder.decode("jO2V")
        private val ARG_PUBLISHABLE_KEY = TextDecoder.decode("jO2g")
        private val ARG_MERCHANT_NAME = TextDecoder.decode("jO25")
        private val RESULT_CODE = TextDecoder.decode("jO2L")
        private val RESULT_MESSAGE = TextDecoder.decode("jO2Z")
        private val RESULT_IS_ENABLED = TextDecoder.decode("jO2R")

        /**
         * Opens in prefilled mode, which calls showMessage. If the code passed is empty, onCreate
         * falls back to the redeem branch with default values.
         */
        fun newInstance(
            prefilledCode: String,
            flowId: String
        ) = InputFormFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PREFILLED_CODE, prefilledCode)
                putString(ARG_FLOW_ID, flowId)
            }
        }

        /**
         * maxQuantity is stored under the key that onCreate reads as publishableKey, and becomes
         * the fourth argument of launchRedeem.
         */
        fun newInstance(
            flowId: String,
            name: String,
            isRestricted: Boolean,
            maxQuantity: Int
        ) =
            InputFormFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FLOW_ID, flowId)
                    putString(ARG_MERCHANT_NAME, name)
                    putBoolean(ARG_IS_RESTRICTED, isRestricted)
                    putInt(ARG_PUBLISHABLE_KEY, maxQuantity)
                }
            }
    }

    /** Emits whether the state is ready and enabled. */
    private class EnabledFlow(
        private val upstream: Flow<Status>,
    ) : Flow<Boolean> {

        /**
         * A cold wrapper: each collection collects the upstream once, and each upstream status
         * yields exactly one Boolean.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(EnabledFlowCollector(collector))
        }

        private class EnabledFlowCollector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<Status> {

            override suspend fun emit(value: Status) {
                // Active with isEnabled true gives true; any other Active, or any non-Active
                // status, gives false.
                downstream.emit((value as? Status.Active)?.isEnabled ?: false)
            }
        }
    }

    /** Emits the message of ready states, skipping states without one. */
    private class TextFlow(
        private val upstream: Flow<Status>,
    ) : Flow<Message> {

        /**
         * Collecting this collects the upstream through a collector that filters and maps each
         * status.
         */
        override suspend fun collect(collector: FlowCollector<Message>) {
            upstream.collect(TextFlowCollector(collector))
        }

        private class TextFlowCollector(
            private val downstream: FlowCollector<Message>,
        ) : FlowCollector<Status> {

            /**
             * An Active status with a null payload emits nothing, so the footer keeps the last
             * text it showed.
             */
            override suspend fun emit(value: Status) {
                (value as? Status.Active)?.payload?.let { downstream.emit(it) }
            }
        }
    }

    /** Emits the current selection, or null when the state has none. */
    private class SelectedFlow(
        private val upstream: Flow<Status>,
    ) : Flow<Status.Active.Snapshot?> {

        /**
         * Every upstream status yields one value, which may be null.
         */
        override suspend fun collect(collector: FlowCollector<Status.Active.Snapshot?>) {
            upstream.collect(SelectedFlowCollector(collector))
        }

        private class SelectedFlowCollector(
            private val downstream: FlowCollector<Status.Active.Snapshot?>,
        ) : FlowCollector<Status> {

            override suspend fun emit(value: Status) {
                // Any status other than Selected emits null, which hides both the input field and
                // the switch row.
                downstream.emit((value as? Status.Active.Selected)?.snapshot)
            }
        }
    }
}
