package app.ui6

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection

/**
 * Reusable fragment for common BottomSheet behavior.
 */
abstract class BaseSheetFragment : DialogFragment() {

    /**
     * One helper per fragment instance, released in onDestroyView.
     */
    protected val helper = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Inject before calling super
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // The parent's view teardown runs before the helper is released.
        super.onDestroyView()
        // Dispose everything
        helper.clear()
    }
}
