package thread.guard

import android.os.Looper
import app.strings.TextDecoder
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

object MainThreadGuard {

    /**
     * Ensures the call is executed on the main thread.
     *
     * - If already on the main thread, returns true
     * - If not, notifies the observer with an error and returns false
     */
    @JvmStatic
    fun ensureMainThread(observer: Observer<*>): Boolean {
        // Comparing loopers means any thread without the main looper fails, including a thread
        // with no looper at all.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The Observer contract requires onSubscribe before onError, so an empty disposable is
            // passed first.
            observer.onSubscribe(Disposables.empty())
            observer.onError(
                IllegalStateException(
                    "${TextDecoder.decode("jj3j")}${Thread.currentThread().name}"
                )
            )
            return false
        }
        return true
    }
}
