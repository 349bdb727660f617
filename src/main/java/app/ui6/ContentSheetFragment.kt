package app.ui6

import com.evmelin.android.R

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.incident.ui2.BindingBottomSheet
import app.links.DeepLinkRouter
import app.remoteconfig.FeatureFlags
import app.ui.binding.ScrollTextBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A reusable bottom sheet fragment that can be subclassed to provide functionality
 * for the BottomSheet
 */
abstract class ContentSheetFragment : BindingBottomSheet<ScrollTextBinding>() {

    @Inject
    lateinit var linkOpener: DeepLinkRouter

    @Inject
    lateinit var analytics: FeatureFlags

    /**
     * The header string resId for the bottom sheet
     */
    protected abstract fun getDescriptionRes(): Int

    /**
     * Optional string resId for the primary button text
     */
    protected open fun getSubtitleRes(): Int? = null

    /**
     * The icon resId for the bottom sheet
     */
    protected abstract fun getIconRes(): Int

    /**
     * The footer string resId for the bottom sheet
     */
    protected abstract fun getBodyRes(): Int

    /**
     * The URL opened when the body is clicked
     */
    protected abstract fun getLinkUrl(): String

    /**
     * Hook between the primary action and dismiss; it does nothing by default.
     */
    protected open fun onAfterPrimary() = Unit

    /**
     * Performs injection of object dependencies into the client class
     */
    protected open fun injectDependencies() {
        // Called from onAttach before super, so an override controls how this fragment is
        // injected.
        AndroidSupportInjection.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Needs an attached view with a parent, because the cast fails on null.
        val view = view?.parent as View
        view.setBackgroundResource(R.drawable.bottom_sheet_background_no_offset)

        // Setup the bottom sheet behavior
        val sheetBehavior = BottomSheetBehavior.from(view)
        // Peek height is the screen height minus one large item, e.g. 2000 px minus 160 px gives
        // 1840 px.
        sheetBehavior.peekHeight = resources.displayMetrics.heightPixels - resources.getDimensionPixelOffset(R.dimen.item_height_large)
    }

    override fun onAttach(context: Context) {
        // Inject before calling super
        injectDependencies()
        super.onAttach(context)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollTextBinding {
        return ScrollTextBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load the content before the view is created
        onLoadContent()
    }

    /**
     * Re-direct action to subclass
     */
    protected fun onPrimaryAction() {
        // Both hooks run while the sheet is still showing, and dismiss comes last.
        onPrimaryActionPerform()
        onAfterPrimary()
        dismiss()
    }

    /**
     * Called before the link is opened
     */
    protected abstract fun onBeforeLink()

    /**
     * Called from onCreate to load the content
     */
    protected abstract fun onLoadContent()

    /**
     * Called when the primary button is clicked, before the sheet is dismissed
     */
    protected abstract fun onPrimaryActionPerform()

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared after super, and every binding access in this class is null-safe because of it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the title/body text
        binding?.footer?.text = getString(getBodyRes())
        binding?.title?.text = resources.getText(getDescriptionRes())
        binding?.image?.setImageResource(getIconRes())

        // A local copy lets the open value be smart-cast to non-null.
        val subtitleRes = getSubtitleRes()
        if (subtitleRes != null) {
            // Without a subtitle the button keeps its layout text.
            binding?.button?.text = getString(subtitleRes)
        }

        // Bind primary action
        binding?.button?.setOnClickListener { onPrimaryAction() }

        // Bind secondary action
        binding?.footer?.setOnClickListener { openLink() }
    }

    override fun onStart() {
        super.onStart()
        // Bound in onStart and unbound in onStop, so each bind is paired with one unbind.
        linkOpener.bindCustomTabsService(requireContext())
    }

    override fun onStop() {
        super.onStop()
        linkOpener.unbindCustomTabsService(requireContext())
    }

    protected fun openLink() {
        // Runs before the URL is parsed and opened.
        onBeforeLink()
        linkOpener.openUrl(requireContext(), Uri.parse(getLinkUrl()))
    }
}
