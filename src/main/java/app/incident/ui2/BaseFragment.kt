/*
 * Base fragment that injects dependencies on attach, logs each lifecycle step through LogRouter
 * under the concrete class's simple name, and manages the action bar subtitle. setTitleSubtitle
 * stores and shows a subtitle, onDestroyView blanks it, and onResume shows the stored one again.
 */
package app.incident.ui2

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.util.LogRouter
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import app.strings.TextDecoder

abstract class BaseFragment : Fragment() {

	protected val disposables = CompositeDisposable()

	protected open val isToolbarEnabled = true

	private var subtitle: String? = null

	protected open fun injectDependencies() {
		AndroidSupportInjection.inject(this)
	}

	private fun setToolbarSubtitle(subtitle: String?) {
		// Does nothing when a subclass turns the toolbar off, the host is not an
		// AppCompatActivity, or it has no action bar.
		if (isToolbarEnabled)
			(activity as? AppCompatActivity)?.supportActionBar?.subtitle = subtitle
	}

	/**
	 * The subtitle is kept so onResume can restore it after onDestroyView clears the toolbar.
	 */
	protected fun setTitleSubtitle(subtitle: String?) {
		this.subtitle = subtitle
		setToolbarSubtitle(subtitle)
	}

	private val logTag: String
		get() = javaClass.simpleName + TextDecoder.decode("j0lp")

	private fun logLifecycle(lifecycleName: String) {
		LogRouter.dispatchMessage(logTag + lifecycleName)
	}

	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach, the order dagger-android expects for support
		// fragments.
		injectDependencies()
		super.onAttach(context)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		logLifecycle(TextDecoder.decode("j0lU"))
	}

	override fun onDestroyView() {
		super.onDestroyView()

		logLifecycle(TextDecoder.decode("j0lY"))

		setToolbarSubtitle(null)

		// clear, unlike dispose, leaves the container usable, so a recreated view can add new
		// subscriptions.
		disposables.clear()
	}

	override fun onPause() {
		super.onPause()
		logLifecycle(TextDecoder.decode("j0lN"))
	}

	override fun onResume() {
		super.onResume()

		setToolbarSubtitle(subtitle)

		logLifecycle(TextDecoder.decode("j0lv"))
	}

	override fun onStop() {
		super.onStop()
		logLifecycle(TextDecoder.decode("j0ln"))
	}
}
