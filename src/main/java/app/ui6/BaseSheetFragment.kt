package app.ui6

import io.reactivex.disposables.CompositeDisposable as a_2
import android.content.Context
import androidx.fragment.app.h_2

/**
 * Reusable fragment for common BottomSheet behavior.
 */
abstract class BaseSheetFragment : h_2() {

    /**
     * One helper per fragment instance, released in onDestroyView.
     */
    protected val helper = a_2()

    override fun onAttach(context: Context) {
        // Inject before calling super
        Ag.a_2.b(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // The parent's view teardown runs before the helper is released.
        super.onDestroyView()
        // Dispose everything
        helper.e()
    }
}
