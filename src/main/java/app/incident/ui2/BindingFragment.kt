package app.incident.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.scroll2.ScrollOwner
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<V : ViewBinding> : BaseFragment(), ScrollOwner {

	abstract fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): V

	/**
	 * Set in onCreateView and cleared in onDestroyView; the private setter keeps subclasses from replacing
	 * it.
	 */
	var binding: V? = null
		private set

	/**
	 * No scroll view unless a subclass overrides this.
	 */
	open val scrollView: View?
		get() = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		if (binding == null)
			binding = createBinding(inflater, container)

		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	/**
	 * Events are unregistered before the superclass call, the reverse of registration after it in
	 * onResume.
	 */
	override fun onPause() {
		unregisterEvents()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		registerEvents()
	}

	/**
	 * Scrolls back to the offset recorded when the screen was left.
	 */
	protected open fun registerEvents() {
		ScrollOwner.ScrollHelper.scrollIfNeeded(this)
	}

	/**
	 * Records the scroll offset, so registerEvents can restore it.
	 */
	protected open fun unregisterEvents() {
		ScrollOwner.ScrollHelper.recordScrollY(this)
	}
}
