/*
 * Saves each NoteRequest through NoteRepository and pushes the resulting NoteComposeState values
 * to stateRelay, which the fragment reads through states(). The flow starts only when connect is
 * called.
 */
package app.notes.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.BaseViewModel
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.NoteWrapper
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import app.strings.caQMZ7

public class NoteComposeViewModel(private val repository: NoteRepository) : BaseViewModel() {

  private val inputRelay: io.reactivex.subjects.PublishSubject<NoteRequest> = io.reactivex.subjects.PublishSubject.create()

  /**
   * Each request produces a loading state, then either a saved state or a failure-message state,
   * all carrying its content. For "hi", the states are loading=true, then saved=true, both with
   * content "hi".
   */
  private val composer: ObservableTransformer<NoteRequest, NoteComposeState> = ObservableTransformer {
    it.flatMap { request ->
      val wrapper = NoteWrapper.Builder()
          .setNote(request.note)
          .build()
      repository.addNote(request, wrapper)
          .map { NoteComposeState(loading = false, saved = true, content = request.note.content) }
          .onErrorReturn { NoteComposeState(loading = false, content = request.note.content, message = caQMZ7.fwH5g0("jgSk")) }
          .startWith(NoteComposeState(loading = true, content = request.note.content))
    }
  }

  // Feeds the requests through the composer into the state stream.
  private fun bindInput() {
    disposables.add(inputRelay.compose(composer).subscribe(stateRelay::onNext, this::showError))
  }

  private fun showError(e: Throwable) {
    // Rebinding subscribes the composer again because the failed subscription no longer receives
    // requests.
    bindInput()
    LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jgS5"), e)
    stateRelay.onNext(NoteComposeState(loading = false, message = caQMZ7.fwH5g0("jgS0")))
  }

  fun connect(input: Observable<NoteRequest>) {
    bindInput()
    disposables.add(input.subscribeWith(inputRelay).subscribe())
  }

  fun states(): Observable<NoteComposeState> = stateRelay.cast(NoteComposeState::class.java)

  class NoteComposeViewModelFactory(private val repository: NoteRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return NoteComposeViewModel(repository) as T
    }

  }

}
