/*
 * Shows a confirm/cancel dialog for an incident or alert and turns the user's choice into
 * view-model actions and a final result. onCreate reads the arguments written by newInstance and
 * decides whether the notify note is offered. onCreateDialog builds the dialog, and onStart wires
 * it up: view-model states go to renderViewState, button clicks become actions on actionSubject,
 * and a finished state is pushed to resultSubject for callers of actions(). Every view lookup
 * depends on the dialog assigned in onStart, so the helpers only work after that point.
 */
package alert.edit

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.incidents.Alert
import com.segment.analytics.Properties
import app.flags.Options
import app.remoteconfig.FeatureFlags
import app.ui6.BaseSheetFragment
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsProperty
import app.util.IncidentSources
import app.util.LogRouter
import app.util.getThemeColor
import app.util.setVisibleOrGone
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.strings.caQMZ7
import com.evmelin.android.R

class IncidentActionDialog : BaseSheetFragment(), ActionDialogView {

    /**
     * These three must be set before onCreate runs, because onCreate and onCreateDialog both read
     * featureFlags and onCreate builds the view model from viewModelFactory.
     */
    lateinit var viewModelFactory: IncidentViewModel.IncidentViewModelFactoryProvider
    lateinit var schedulers: IncidentSources
    lateinit var featureFlags: FeatureFlags

    private lateinit var viewModel: IncidentViewModel
    private lateinit var dialog: AlertDialog
    private lateinit var incident: IncidentLegacy

    private var showNotice: Boolean = false
    private var position: Int = 0
    private var canNotify: Boolean = false
    /**
     * Stays true until onCreate checks the argument's type, so the dialog message and note view
     * are chosen from the real value only because onCreate runs before onCreateDialog.
     */
    private var isLegacyIncident: Boolean = true

    /**
     * actionSubject carries user actions into the view model, while resultSubject carries the
     * outcome out to whoever subscribes to actions().
     */
    private val actionSubject = PublishSubject.create<IncidentViewAction>()
    private val resultSubject = PublishSubject.create<Options>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val notePadView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_notify, null)

        val noteEdit = notePadView.findViewById<EditText>(R.id.notify_body)
        // This view is attached only when the flag is on and the incident is legacy; otherwise the
        // note widgets are absent and later lookups return null, which is why the other methods
        // check canNotify first.
        noteEdit!!.setHint(R.string.incident_note_send_hint_empty)

        // Both buttons get null listeners because their clicks are handled in onStart instead.
        val dialog = AlertDialog.Builder(context)
                .setMessage(if (isLegacyIncident) R.string.incident_message else R.string.alert_message)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .setView(if (featureFlags.isSubscriberNotifyEnabled() && isLegacyIncident) notePadView else null)
                .create()

        // Opens the soft keyboard together with the dialog so the note can be typed straight away.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelProvider = ViewModelProvider(this, viewModelFactory.createFactory())
        viewModel = viewModelProvider.get(IncidentViewModel::class.java)

        // The cast fails if the incident argument is missing, so the fragment must be created
        // through newInstance.
        incident = arguments?.getSerializable(caQMZ7.fwH5g0("j0DB")) as IncidentLegacy
        isLegacyIncident = incident !is Alert
        // This repeats the condition onCreateDialog uses to attach the note view, so canNotify is
        // true exactly when the note widgets exist.
        canNotify = featureFlags.isSubscriberNotifyEnabled() && isLegacyIncident
        showNotice = arguments?.getBoolean(caQMZ7.fwH5g0("j0D9")) ?: false
        position = arguments?.getInt(caQMZ7.fwH5g0("j0Db")) ?: 0
    }

    override fun getLifecycleOwner(): DialogFragment = this

    override fun actions(): Observable<Options> =
        resultSubject.hide()

    override fun onStart() {
        super.onStart()
        // The state subscription is added before bind, and ShowCount is sent only after bind,
        // because a PublishSubject does not replay and an action sent before binding would be
        // lost.
        helper.add(
            viewModel.observeState()
                .observeOn(schedulers.getPrimarySource())
                .subscribe(this::renderViewState, LogRouter::logApiError)
        )

        viewModel.bind(actionSubject.hide())

        actionSubject.onNext(IncidentViewAction.ShowCount(showNotice, position, requireContext()))

        // The dialog is already created and shown by super.onStart, so its buttons and views can
        // be looked up from here on.
        dialog = requireDialog() as AlertDialog

        val analyticsCategory =
                if (isLegacyIncident) AnalyticsCategory.INCIDENT else AnalyticsCategory.ALERT

        val noticeText = dialog.findViewById<EditText>(R.id.notify_body)
        val noticeCheck = dialog.findViewById<CheckBox>(R.id.incident_view_notify_check)

        // A change to the text or the checkbox re-checks whether confirm may be pressed.
        if (canNotify) {
            noticeText!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateConfirmButton()
                }
            })
            noticeCheck!!.setOnCheckedChangeListener { _, isChecked ->
                noticeText.setHint(if (isChecked) R.string.incident_note_send_hint else R.string.incident_note_send_hint_empty)
                updateConfirmButton()
            }
        }

        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // clicks() sets the button's own click listener, which replaces the dialog's built-in
        // dismiss-on-click, so confirm keeps the dialog open until the view model reports a
        // result.
        helper.add(
        positiveButton.clicks()
            .map { IncidentViewAction.UpdateIncident(incident, noticeText?.text?.toString(), isNotifyChecked()) }
            .doOnNext { action ->
                val properties = Properties()
                    .putValue(AnalyticsProperty.NOTIFY.key, noticeText?.text?.toString()?.isNotBlank() ?: false)
                    .putValue(AnalyticsProperty.NOTIFY_CHECKED.key, isNotifyChecked())
                    .takeIf { isLegacyIncident }
                // For alerts takeIf returns null, so the event is tracked without the notify
                // properties.
                Analytics.trackWithProperties(analyticsCategory, AnalyticsAction.CONFIRM, caQMZ7.fwH5g0("j0Da"), properties)
            }
            .subscribe(actionSubject::onNext, LogRouter::logApiError)
        )

        val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        helper.add(
            negativeButton.clicks()
                .subscribe({
                    // Cancel has to dismiss explicitly because its default click handling was
                    // replaced by clicks().
                    dismiss()
                    Analytics.trackEvent(analyticsCategory, AnalyticsAction.CANCEL, caQMZ7.fwH5g0("j0Dm"))
                }, LogRouter::logApiError)
        )
    }

    /**
     * Note widgets are touched only when they exist, while the result is sent for any finished
     * state.
     */
    private fun renderViewState(viewState: ViewState) {
        if (canNotify) {
            if (viewState.actionable) {
                dialog.findViewById<TextView>(R.id.incident_view_note_label)!!.setText(viewState.text)
            }
            val noticeText = dialog.findViewById<EditText>(R.id.notify_body)
            // Each emitted state resets the body to the template filled with the incident title.
            noticeText!!.setText(getString(R.string.incident_note_templateV2, incident.title))

            val noticeCheck = dialog.findViewById<CheckBox>(R.id.incident_view_notify_check)
            noticeCheck!!.setChecked(viewState.actionable)

            val noticeInput = dialog.findViewById<View>(R.id.notify_input)
            // An actionable state ticks the checkbox and shows the input, and a non-actionable one
            // unticks it and hides the input.
            noticeInput!!.setVisibleOrGone(viewState.actionable)
        }

        if (viewState.isFinished) {
            resultSubject.onNext(Options(viewState.isEnabled, viewState.messageId, viewState.isIncident))
        }
    }

    private fun updateConfirmButton() {
        // If no notice we not going to find these elements
        if (!canNotify) {
            return
        }
        val noticeCheck = dialog.findViewById<CheckBox>(R.id.incident_view_notify_check)
        val noticeBody = dialog.findViewById<EditText>(R.id.notify_body)

        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Confirm is enabled unless the box is ticked with a blank body: ticked with "Hi" gives
        // enabled, ticked with "  " gives disabled, and unticked is always enabled.
        positiveButton.setEnabled(noticeBody!!.text?.isNotBlank() ?: false || !noticeCheck!!.isChecked)

        // if not yet enabled, color is disabled, else primary color.
        val buttonColorAttr = if (positiveButton.isEnabled) R.attr.colorPrimary else R.attr.state_gray
        positiveButton.setTextColor(getThemeColor(buttonColorAttr, requireContext()))
    }

    // Only true if the check box is visible and checked and the body is not blank
    private fun isNotifyChecked(): Boolean {
        // If no notice we not going to find these elements, so saftely return false
        if (!canNotify) {
            return false
        }

        val noticeCheck = dialog.findViewById<CheckBox>(R.id.incident_view_notify_check)
        val noticeBody = dialog.findViewById<EditText>(R.id.notify_body)

        // A ticked, visible box with a body of only spaces still returns false, so no notification
        // is requested.
        return noticeCheck!!.visibility == View.VISIBLE && noticeCheck.isChecked && noticeBody!!.text.isNotBlank()
    }

    companion object {
        private val TAG = IncidentActionDialog::class.java.simpleName

        /**
         * The three values are stored under the same keys that onCreate reads back.
         */
        fun newInstance(incident: IncidentLegacy, showNotice: Boolean, position: Int): IncidentActionDialog {
            val fragment = IncidentActionDialog()

            val args = Bundle()
            args.putSerializable(caQMZ7.fwH5g0("j0DB"), incident)
            args.putBoolean(caQMZ7.fwH5g0("j0D9"), showNotice)
            args.putInt(caQMZ7.fwH5g0("j0Db"), position)
            fragment.arguments = args

            return fragment
        }
    }
}
