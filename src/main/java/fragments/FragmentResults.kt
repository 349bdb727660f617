package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * Hands a fragment's result to the listener registered for key on its parent fragment manager
 * (Fragment.setFragmentResult); the listener gets bundle once it is started. sendResult is the
 * same call under the name some callers use.
 */
object FragmentResults {
    fun setResult(fragment: Fragment, key: String, bundle: Bundle) {
        fragment.setFragmentResult(key, bundle)
    }

    fun sendResult(fragment: Fragment, key: String, bundle: Bundle) = setResult(fragment, key, bundle)
}
