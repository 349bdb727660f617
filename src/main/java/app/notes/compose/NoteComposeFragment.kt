/*
 * Shows a one-field form for writing a note and sends each submission to NoteComposeViewModel as a
 * NoteRequest that carries the source text from the arguments. Injection and view model creation
 * happen in onCreate. The state stream is bound in onResume and cleared in onDestroyView, so a
 * recreated view binds again when it next resumes. Each state sets the input text and enabled
 * flags, and a saved state dismisses the screen.
 */
package app.notes.compose

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.ClickEvent
import app.ui6.FormFragment
import app.util.Analytics
import app.util.IncidentSources
import app.util.LogRouter
import app.util.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.evmelin.api.v2.resources.Note
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import app.strings.caQMZ7
import com.evmelin.android.R

public open class NoteComposeFragment : FormFragment<ClickEvent>() {

  protected lateinit var viewModel: NoteComposeViewModel

  @Inject
  public lateinit var viewModelFactory: NoteComposeViewModel.NoteComposeViewModelFactory

  @Inject
  public lateinit var schedulers: IncidentSources

  override val titleRes = R.string.add_a_note
  override val primaryButtonRes = R.string.loading
  override val secondaryTextRes = R.string.your_notes_help_the_responder
  override val hintRes = R.string.failed_to_send_note
  override var footerRes = 0

  private val disposables = CompositeDisposable()

  /**
   * Emits true once for every saved note, before the screen is dismissed.
   */
  public val textSubject: PublishSubject<Boolean> = PublishSubject.create()

  /**
   * A PublishSubject passes items only to current subscribers, so a submit made before
   * bindViewModel connects it is dropped.
   */
  private val requestSubject: PublishSubject<NoteRequest> = PublishSubject.create()

  init {
    setSubmitOnDone(false)
  }

  private fun dismissScreen() {
    dismiss()
  }

  private fun updateSendEnabled(text: String?) {
    // Null, empty or whitespace-only text disables sending: "  " disables it, " a" enables it.
    setSubmitEnabled(!text.isNullOrBlank())
  }

  private fun readLocation(): Analytics.AnalyticsCategory {
    // The safe cast gives null for a missing or mistyped argument, which falls back to
    // DEFAULT_LOCATION.
    val location = requireArguments().getSerializable(caQMZ7.fwH5g0("jgShT")) as? Analytics.AnalyticsCategory
    return location ?: DEFAULT_LOCATION
  }

  private fun readSourceText(): String {
    return requireArguments().getString(caQMZ7.fwH5g0("jgSha"), caQMZ7.fwH5g0("jgSu"))
  }

  private fun renderState(state: NoteComposeState, location: Analytics.AnalyticsCategory) {
    Analytics.track(location, Analytics.AnalyticsAction.ERROR, caQMZ7.fwH5g0("jgSw"))
    ViewUtils.showSnackbar(requireView(), state.message, Snackbar.LENGTH_SHORT)
  }

  private fun onNoteSaved(location: Analytics.AnalyticsCategory) {
    Analytics.track(location, Analytics.AnalyticsAction.SUCCESS, caQMZ7.fwH5g0("jgS1"))
    ViewUtils.showSnackbar(requireView(), getString(R.string.note_saved), Snackbar.LENGTH_LONG)
    textSubject.onNext(true)
    dismissScreen()
  }

  private fun bindViewModel(location: Analytics.AnalyticsCategory) {
    disposables.add(viewModel.states()
        .observeOn(schedulers.primarySource)
        .subscribe({
          if (it.saved) {
            onNoteSaved(location)
          }
          // Text is replaced only when it differs, so the user's input is left alone when the same
          // content comes back.
          if (it.content != getInputText()) {
            setInputText(it.content)
          }
          // The first state of each request has loading set, which locks the field and button
          // until the saved or failed state clears it.
          setSubmitEnabled(!it.loading)
          setInputEnabled(!it.loading)
          if (it.message.isNotEmpty()) {
            renderState(it, location)
          }
        }) {
          // A stream error is only logged, and no further states arrive until the stream is bound
          // again.
          LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jgS6"), it)
        })

    viewModel.connect(requestSubject)
  }

  protected open fun injectDependencies() {
    AndroidSupportInjection.inject(this)
  }

  protected open fun createViewModel() {
    viewModel = ViewModelProvider(this, viewModelFactory).get(NoteComposeViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // This runs before createViewModel because that method reads the lateinit viewModelFactory,
    // which would throw if unset.
    injectDependencies()
    super.onCreate(savedInstanceState)
    createViewModel()
  }

  override fun onInputChanged(text: String?) {
    updateSendEnabled(text)
  }

  override fun onSubmitted(input: String?) {
    val note = Note.Builder()
        .setContent(input)
        .build()
    val request = NoteRequest(note, readSourceText())
    requestSubject.onNext(request)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing brings the size back to zero, which lets onResume bind again.
    disposables.clear()
  }

  override fun onViewReady() {}

  override fun onResume() {
    super.onResume()
    // The location is read again from the arguments whenever the view model is bound.
    if (disposables.size() == 0) {
      bindViewModel(readLocation())
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    updateSendEnabled(getInputText())
  }

  override fun onSubmitComplete() {
    Analytics.track(Analytics.AnalyticsCategory.ADD_NOTE, Analytics.AnalyticsAction.SUBMIT, caQMZ7.fwH5g0("jgSb"))
  }

  override fun onCancelled() {
    Analytics.track(Analytics.AnalyticsCategory.ADD_NOTE, Analytics.AnalyticsAction.CANCEL, caQMZ7.fwH5g0("jgS3"))
  }

  companion object {

    private val DEFAULT_LOCATION = Analytics.AnalyticsCategory.NOTES

    /**
     * Uses the same keys that readSourceText and readLocation read back.
     */
    public fun newInstance(sourceText: String, location: Analytics.AnalyticsCategory): NoteComposeFragment {
      val args = Bundle()
      args.putString(caQMZ7.fwH5g0("jgSha"), sourceText)
      args.putSerializable(caQMZ7.fwH5g0("jgShT"), location)
      return NoteComposeFragment().apply { arguments = args }
    }

  }

}
