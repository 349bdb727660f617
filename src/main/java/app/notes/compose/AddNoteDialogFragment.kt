package app.notes.compose

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.util.Analytics.AnalyticsClient
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.LogRouter
import app.strings.TextDecoder
import app.ui6.BaseSheetFragment
import com.evmelin.api.v2.resources.Note
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import com.jakewharton.rxbinding3.view.clicks
import javax.inject.Inject
import com.evmelin.android.R

class AddNoteDialogFragment : BaseSheetFragment() {

    private val dismissSubject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    @Inject
    lateinit var viewModelFactory: NoteComposeViewModel.NoteComposeViewModelFactory

    private lateinit var submitSubject: io.reactivex.subjects.PublishSubject<NoteRequest>
    private lateinit var viewModel: NoteComposeViewModel

    /**
     * @param savedInstanceState The last saved instance state of the Fragment,
     * or null if this is a freshly created Fragment.
     * @return Return a new Dialog instance to be displayed by the Fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = LayoutInflater
            .from(activity)
            .inflate(R.layout.layout_note_field, null)

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.note_title)
            .setView(layout)
            .setPositiveButton(R.string.note_button_save, null)
            .setNegativeButton(R.string.note_button_cancel, null)
            .create()

        // Opens the keyboard with the dialog so the note field can be typed into at once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return dialog
    }

    /**
     * Create the submit subject, obtain the [viewModel]
     * and connect the subject to it.
     *
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created and connected in onCreate so the view model gets one subject per fragment
        // instance, while onResume adds fresh subscriptions that feed it.
        submitSubject = io.reactivex.subjects.PublishSubject.create()
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(NoteComposeViewModel::class.java)
        viewModel.connect(submitSubject)
    }

    /**
     * Cancel the connection between
     * [dialog] and the [viewModel] on
     * [onStop].
     */
    override fun onStop() {
        super.onStop()
        helper.clear()
    }

    /**
     * Send created [Note] to the [viewModel]
     *
     * - Control [dialog] carefully
     * because it will disconnect on
     * [onStop]
     *
     */
    override fun onResume() {
        super.onResume()

        // DialogFragment shows the dialog in onStart, so by onResume the content view and its
        // buttons exist for findViewById and getButton.
        val dialog = dialog as AlertDialog

        val editText = dialog.findViewById<EditText>(
            R.id.edit_text_add_note
        )!!

        // A missing argument, or one that is not an AnalyticsCategory, records an error event and
        // falls back to DEFAULT.
        var viewState = arguments?.getSerializable(ARG_NOTE) as? AnalyticsCategory

        if (viewState == null) {
            AnalyticsClient.recordEvent(
                AnalyticsCategory.ADD_NOTE_DIALOG,
                AnalyticsAction.ERROR,
                TextDecoder.decode("jgShc")
            )

            viewState = AnalyticsCategory.DEFAULT
        }

        helper.add(
            editText.textChangeEvents()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The save button is bound when the subscription starts, so it is wired again
                    // on every resume.
                    bindSubmitButton(dialog, this, editText)
                }
                .subscribe(
                    { updateSubmitEnabled(dialog, it) },
                    { onSubmitFailed(dialog, it) }
                )
        )

        helper.add(
            viewModel
                .states()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        handleSubmitResult(
                            viewState,
                            this,
                            editText,
                            dialog, it
                        )
                    },
                    {
                        // State errors are only logged; the dialog stays open in its current
                        // state.
                        LogRouter.logExceptionWithTag(TextDecoder.decode("jgSp"), it)
                    }
                )
        )
    }

    /**
     * Bind [android.view.View.OnClickListener] with
     * [dialog] and send it to the [viewModel]
     *
     * @param dialog AlertDialog
     */
    private fun bindSubmitButton(dialog: AlertDialog, it: AddNoteDialogFragment, editText: EditText) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).clicks()
            // Convert it to NoteRequest
            .map { _ ->
                NoteRequest(
                    Note.Builder()
                        .setContent(editText.text.toString())
                        .build(),
                    it.requireArguments()
                        .getString(
                            PREF_KEY_TOKEN,
                            TextDecoder.decode("jgSv")
                        )
                )
            }
            .subscribe(it.submitSubject)
    }

    /**
     * Detect text change on [dialog] and
     * enable the save button when it is not empty.
     *
     * @param dialog AlertDialog
     * @param it text change event
     */
    private fun updateSubmitEnabled(
        dialog: AlertDialog,
        it: TextViewTextChangeEvent
    ) {
        // Only empty text disables saving; text of a single space still counts as non-empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = it.text.toString().isNotEmpty()
    }

    /**
     * Handle errors of the text change stream
     *
     * @param dialog AlertDialog
     * @param it Throwable
     */
    private fun onSubmitFailed(dialog: AlertDialog, it: Throwable) {
        // The save button is re-enabled so the user can still submit after this error.
        LogRouter.logExceptionWithTag(TextDecoder.decode("jgSW"), it)
        dialog
            .getButton(DialogInterface.BUTTON_POSITIVE)
            .isEnabled = true
    }

    /**
     * Control the [dialog] based on the [noteState]
     *
     * Understand the state and decide
     * which one should be presented.
     *
     * @param dialog AlertDialog
     * @param noteState [NoteComposeState]
     */
    private fun handleSubmitResult(
        viewState: AnalyticsCategory?,
        it: AddNoteDialogFragment,
        editText: EditText,
        dialog: AlertDialog,
        noteState: NoteComposeState
    ) {
        // If saved successfully on server
        // report it and close the dialog.
        if (noteState.saved) {
            AnalyticsClient.recordEvent(
                viewState,
                AnalyticsAction.SUCCESS,
                TextDecoder.decode("jgSs")
            )

            Toast.makeText(it.activity, R.string.note_anon_added, Toast.LENGTH_SHORT).show()

            // The dismiss signal goes out before dismiss(), and the steps below still run for this
            // state.
            it.dismissSubject.onNext(true)
            it.dismiss()
        }

        // Text is only replaced when it differs, so the user's cursor is not reset by states that
        // match what was typed.
        if (noteState.content != editText.text.toString()) {
            editText.setText(noteState.content)
        }

        // Button and input follow the state
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !noteState.loading
        editText.isEnabled = !noteState.loading

        // If there are any messages
        // show them to the user.
        if (noteState.message.isNotEmpty()) {
            // Each state with a message records an event and shows a toast, so a repeated state
            // repeats both.
            AnalyticsClient.recordEvent(
                viewState,
                AnalyticsAction.ERROR,
                TextDecoder.decode("jgSf")
            )

            Toast.makeText(
                it.activity,
                noteState.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        private val TAG = AddNoteDialogFragment::class.java.simpleName

        private val PREF_KEY_TOKEN = TextDecoder.decode("jgSG")

        // Argument key of the serializable analytics category
        private val ARG_NOTE = TextDecoder.decode("jgSM")
    }

}
