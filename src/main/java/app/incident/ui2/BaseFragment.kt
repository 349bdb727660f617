package app.incident.ui2

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.util.LogRouter
import di.Injector
import disposal.DisposableGroup
import app.strings.TextDecoder

abstract class BaseFragment : Fragment() {

	protected val disposables = DisposableGroup()

	protected open val isToolbarEnabled = true

	private var subtitle: String? = null

	protected open fun injectDependencies() {
		Injector.inject(this)
	}

	/**
	 * Does nothing if the toolbar is disabled or the host has no AppCompatActivity action bar.
	 */
	private fun setToolbarSubtitle(subtitle: String?) {
		if (isToolbarEnabled)
			(O() as? AppCompatActivity)?.supportActionBar?.u(subtitle)
	}

	/**
	 * The subtitle is kept so r1 can restore it after d1 clears the toolbar.
	 */
	protected fun setTitleSubtitle(subtitle: String?) {
		this.subtitle = subtitle
		setToolbarSubtitle(subtitle)
	}

	/**
	 * Built from the runtime class, so each subclass logs under its own name.
	 */
	private val logTag: String
		get() = javaClass.simpleName + TextDecoder.decode("j0lp")

	private fun logLifecycle(lifecycleName: String) {
		LogRouter.dispatchMessage(logTag + lifecycleName)
	}

	/**
	 * Injection runs before super.onAttach, so dependencies exist before the superclass attach
	 * logic.
	 */
	override fun onAttach(context: Context) {
		injectDependencies()
		super.onAttach(context)
	}

	override fun W0(savedInstanceState: Bundle?) {
		super.W0(savedInstanceState)
		logLifecycle(TextDecoder.decode("j0lU"))
	}

	override fun d1() {
		super.d1()

		logLifecycle(TextDecoder.decode("j0lY"))

		setToolbarSubtitle(null)

		// Drops every subscription added while the view existed.
		disposables.clear()
	}

	override fun m1() {
		super.m1()
		logLifecycle(TextDecoder.decode("j0lN"))
	}

	override fun r1() {
		super.r1()

		setToolbarSubtitle(subtitle)

		logLifecycle(TextDecoder.decode("j0lv"))
	}

	override fun u1() {
		super.u1()
		logLifecycle(TextDecoder.decode("j0ln"))
	}
}
