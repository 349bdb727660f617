/*
 * Shows a title-less dialog listing strings from its arguments in a RecyclerView, with an optional
 * action label and a title that closes the dialog when tapped. newInstance packs the list, heading
 * and ListMode into a Bundle, and onViewCreated reads the arguments back to build a PickerAdapter
 * and fill the views. setItemClickListener must run before onViewCreated, because the adapter
 * copies the listener only then, while actionListener is looked up on each action click.
 */
package app.picker

import com.evmelin.android.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.strings.TextDecoder
import app.ui.binding.ListContentBinding

class PickerFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses ?., so calls outside
     * that span do nothing.
     */
    private var binding: ListContentBinding? = null

    private var itemClickListener: (Int) -> Unit = ::noOpItemClick
    private var actionListener: () -> Unit = ::noOpAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppFullscreenDialog)
    }

    fun setItemClickListener(l: (Int) -> Unit) {
        itemClickListener = l
    }

    fun setActionListener(a: () -> Unit) {
        actionListener = a
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ListContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held while the fragment itself stays
        // alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the mode argument is absent, because a null result cannot be cast to
        // the non-null ListMode; the item list is forced non-null below.
        val mode = arguments?.getSerializable(TextDecoder.decode("jg4t")) as ListMode
        val items = arguments?.getStringArrayList(TextDecoder.decode("jg4V"))
        // True only in SELECTABLE mode; the adapter then gets clickable = false, which is the one
        // case where its rows attach itemClickListener.
        val index = mode == ListMode.SELECTABLE

        // Set up RecyclerView with LinearLayoutManager and data adapter
        val adapter = PickerAdapter(items!!, clickable = !index).also {
            it.onItemClick = itemClickListener
        }

        binding?.itemList?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        binding?.trailingText?.text = arguments?.getString(TextDecoder.decode("jg45"))

        // Only WITH_ACTION shows the subtitle as an action label; every other mode hides it with
        // GONE so it takes no layout space.
        if (mode == ListMode.WITH_ACTION) {
            binding?.subtitleText?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.label_action)
                setOnClickListener {
                    invokeActionCallback(it)
                }
            }
        } else {
            binding?.subtitleText?.visibility = View.GONE
        }

        // The title view dismisses the dialog.
        binding?.titleText?.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun invokeActionCallback(view: View?) {
        actionListener()
    }

    private fun onBackClick(view: View?) {
        dismiss()
    }

    companion object {
        @JvmStatic
        val fragmentTag: String = PickerFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            listStrings: ArrayList<String>, heading: String, mode: ListMode
        ): PickerFragment {
            val argKeyItems = TextDecoder.decode("jg4q")
            val argKeyHeading = TextDecoder.decode("jg4j")
            val argKeyMode = TextDecoder.decode("jg4c")
            val bundle = Bundle()
            bundle.putStringArrayList(argKeyItems, listStrings)
            bundle.putString(argKeyHeading, heading)
            bundle.putSerializable(argKeyMode, mode)
            return PickerFragment().apply {
                arguments = bundle
            }
        }

        private fun noOpItemClick(position: Int) = Unit

        private fun noOpAction() = Unit
    }
}
