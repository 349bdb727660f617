package app.incident.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.scroll2.ScrollOwner
import bindings.RootBinding

abstract class BindingFragment<V : RootBinding> : BaseFragment(), ScrollOwner {

	abstract fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): V

	/**
	 * Set in onCreateView and cleared in d1; the private setter keeps subclasses from replacing
	 * it.
	 */
	var binding: V? = null
		private set

	/**
	 * No scroll view unless a subclass overrides this.
	 */
	override val scrollView: View?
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

	override fun d1() {
		super.d1()
		binding = null
	}

	/**
	 * Events are unregistered before the superclass call, the reverse of registration after it in
	 * r1.
	 */
	override fun m1() {
		unregisterEvents()
		super.m1()
	}

	override fun r1() {
		super.r1()
		registerEvents()
	}
}
