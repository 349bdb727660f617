/*
 * Shows a settings sheet whose Compose body is drawn from CountdownViewModel state, with text
 * edits, confirm and dismiss taps passed on to that view model. onCreate builds the view model
 * from the injected factory and hands it the tracking data from the arguments. onViewCreated logs
 * a screen event and collects view-model events for the view's lifecycle, sending each through
 * handleEvent and handleEffect. A Failed outcome sets resultSent, reports to onResult and
 * dismisses, so onDismiss, which logs a dismiss event on every dismissal, does not report a second
 * time.
 */
package app.feedback.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.countdown.CountdownViewModel
import app.countdown.Outcome
import app.dialog.SettingsSheet
import app.lifecycle.flow.collectInLifecycle
import app.model2.Payload
import app.model2.Status2
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.ViewUtils
import com.segment.analytics.Properties
import javax.inject.Inject

/**
 * onResult gets a String? and a Boolean. Dismissal sends (null, false) unless Failed already sent
 * its error and recoverable flag. The tracking data is kept in the arguments, so a sheet the system
 * recreates (no-argument constructor) still has it; a callback can't be kept, so that one has none.
 */
class FeedbackDialogFragment() : SettingsSheet() {

    /**
     * Replaced only by the secondary constructor; it is called from the Failed branch of
     * handleEffect and from onDismiss.
     */
    private var onResult: (String?, Boolean) -> Unit = { _, _ -> }
    /**
     * Read from the arguments on every access, so requireArguments throws IllegalStateException if
     * the sheet has no arguments.
     */
    private val trackingInfo: Payload get() = requireArguments().getSerializable("trackingInfo") as Payload
    private val trackingSource: Status2 get() = requireArguments().getSerializable("trackingSource") as Status2

    constructor(onResult: (String?, Boolean) -> Unit, trackingInfo: Payload, trackingSource: Status2) : this() {
        this.onResult = onResult
        arguments = bundleOf("trackingInfo" to trackingInfo, "trackingSource" to trackingSource)
    }

    /**
     * Must be injected before onCreate, because initViewModel reads it there.
     */
    @Inject
    lateinit var viewModelFactory: CountdownViewModel.Factory
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CountdownViewModel

    private val cancelable = true

    /**
     * The same requester is given to the composable as lineFocusRequester and used by the
     * Cancelled branch to move focus back to the input.
     */
    private val focusManager = FocusRequester()

    private var resultSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()

        // Runs on every onCreate, including after recreation, so the view model always gets the
        // tracking data again.
        viewModel.onResult(trackingInfo, trackingSource)
    }

    private fun initViewModel() {
        val provider = ViewModelProvider(this, viewModelFactory)
        viewModel = provider[CountdownViewModel::class.java]
    }

    @Composable
    override fun renderBody() {
        // remember keeps the same StateFlow across recompositions, so collectAsState does not
        // restart collection each time.
        val stateFlow = remember {
            viewModel.state
        }

        val state by stateFlow.collectAsState()

        // Slots take the handlers as named here: lineChanged forwards text, codeChanged calls
        // confirm, and confirmChanged calls start.
        state.showScreen(
            lineChanged = ::onTextChanged,
            codeChanged = ::onConfirmClicked,
            confirmChanged = ::onDismissClicked,
            lineFocusRequester = focusManager
        )
    }

    /**
     * Always true, because it returns the constant cancelable.
     */
    override val isExpanded: Boolean get() = cancelable

    private fun onTextChanged(value: String) {
        viewModel.onInput(value)
    }

    private fun onConfirmClicked() {
        viewModel.confirm()
    }

    private fun onDismissClicked() {
        viewModel.start()
    }

    /**
     * The context comes from the view that was passed in when collection started in onViewCreated.
     */
    private fun handleEvent(requireView: View, event: Outcome) {
        handleEffect(event, requireView.context)
    }

    private fun handleEffect(event: Outcome, context: Context) {
        when (event) {
            is Outcome.Partial -> {
                // Uses the fragment's current view, which is null once the view is destroyed; in
                // that case no snackbar is shown.
                val editText = view
                if (editText != null) {
                    editText.clearFocus()
                    val message = event.cause.format(context)
                    ViewUtils.showSnackbar(editText.rootView, message, -1)
                }
            }

            is Outcome.Cancelled -> {
                focusManager.requestFocus()
            }

            is Outcome.Failed -> {
                // The caller hears the result before dismiss() runs.
                resultSent = true
                // A null error gives a null message, but the recoverable flag is still passed.
                onResult(event.error?.format(context), event.recoverable)
                dismiss()
            }
        }
    }

    override fun onDismiss(di: DialogInterface) {
        // Logged on every dismissal, whatever outcome came before.
        Analytics.trackEvent(
            AnalyticsEvent.PHONE_NUMBER_DIALOG,
            action = AnalyticsAction.DISMISS,
            element = TextDecoder.decode("jRcV"),
            label = TextDecoder.decode("jRcg"),
            properties = Properties().apply {
                put(AnalyticsProperty.SOURCE.propertyName, trackingSource.label)
                put(AnalyticsProperty.PAYLOAD_KEY.propertyName, trackingInfo.key)
                put(AnalyticsProperty.PAYLOAD_TITLE.propertyName, trackingInfo.title)
            }
        )

        // Runs after the analytics event and before super.onDismiss, unless a result was already sent.
        if (!resultSent) {
            onResult.invoke(null, false)
        }

        super.onDismiss(di)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.trackScreen(
            AnalyticsEvent.PHONE_NUMBER_DIALOG,
            screenName = TextDecoder.decode("jRc0"),
            properties = Properties().apply {
                put(AnalyticsProperty.SOURCE.propertyName, trackingSource.label)
                put(AnalyticsProperty.PAYLOAD_KEY.propertyName, trackingInfo.key)
                put(AnalyticsProperty.PAYLOAD_TITLE.propertyName, trackingInfo.title)
            }
        )

        // Tied to viewLifecycleOwner; the cast throws ClassCastException for any event that is not
        // an Outcome.
        collectInLifecycle(viewLifecycleOwner, viewModel.events) {
            handleEvent(view, it as Outcome)
        }
    }

    companion object
}
