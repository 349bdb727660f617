package app.incident.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evmelin.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BindingBottomSheet<V : ViewBinding> : BottomSheetDialogFragment() {

	abstract fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): V

	var binding: V? = null

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// The non-null cast throws if requireView() or its parent is null.
		val dialog = requireView()

		(dialog?.parent as View)
			.apply {
				// drawable resource id
				setBackgroundResource(R.drawable.incidents_sheet_background)

				// Passes the screen height minus margin_layout, e.g. 2000 px and 48 px give 1952.
				BottomSheetBehavior.from(this).setPeekHeight(
					this@BindingBottomSheet.resources.displayMetrics.heightPixels -
						this@BindingBottomSheet.resources.getDimensionPixelOffset(R.dimen.margin_layout)
				)
			}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// An existing binding is reused; a new one is built only after onDestroyView cleared it.
		if (binding == null)
			binding = createBinding(inflater, container)

		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding lets the next onCreateView inflate a fresh view.
		binding = null
	}
}
