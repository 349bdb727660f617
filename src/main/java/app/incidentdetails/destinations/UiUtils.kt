/*
 * Holds small Fragment, NavController and RxJava helpers for hiding the keyboard, navigating
 * without throwing, and recovering from stream errors with a logged fallback value.
 */
package app.incidentdetails.destinations

import io.reactivex.Observable
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.strings.TextDecoder
import app.util.LogRouter

internal fun Fragment.hideKeyboard() {
    activity?.getCurrentFocus()
        ?.clearFocus()
    val rootView = view
    // Without a view, for example after onDestroyView, there is no window token, so the keyboard
    // is left as it is.
    if (rootView != null) {
        val inputMethodManager = (activity?.getSystemService(InputMethodManager::class.java) as? InputMethodManager)
        inputMethodManager?.let { manager ->
            val windowToken = rootView.windowToken
            manager.hideSoftInputFromWindow(windowToken, 0)
        }
    }
}

// Reports failure as false instead of letting the call throw.
internal fun NavController.trySetValue(value: Int): Boolean = runCatching {
    // Navigating to an id the current destination cannot reach throws, and that exception becomes
    // false here.
    navigate(value)
}.isSuccess

// Logs the error and falls back to the given value.
internal fun <T> Observable<T>.onErrorReturnValue(value: T): Observable<T> =
    this.onErrorReturn { error -> value.logAndReturn(error) }

private fun <T> T.logAndReturn(error: Throwable): T {
    LogRouter.logApiError(error)
    return this
}
