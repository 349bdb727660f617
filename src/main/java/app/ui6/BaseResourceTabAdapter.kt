/*
 * Supplies page titles to a fragment pager and builds a matching list of tab names. The
 * constructor keeps either the given titles plus the resource ids, or a single decoded title with
 * no ids. It then derives the tab list from the title count and the chosen mode.
 */
package app.ui6

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.Resource

/**
 * Tracks the tab titles and the ids of the resources shown in the tabs.
 */
abstract class BaseResourceTabAdapter(
    fm: FragmentManager,
    useResources: Boolean,
    resourceList: List<Resource>?,
    titles: Array<String>
) : FragmentPagerAdapter(fm) {

    protected var titles: Array<String>
    protected val resourceIds: Array<String>?

    /**
     * Tracks which tabs are in use, in order.
     */
    private val mutableTabs: MutableList<String> = ArrayList()
    val tabs: List<String>

    private var useResourcesOverride = false

    init {
        tabs = mutableTabs
        // Resource mode needs all three conditions; a null or empty list falls back to one title,
        // which always yields a single tab.
        if (useResources && resourceList != null && resourceList.isNotEmpty()) {
            useResourcesOverride = true
            this.titles = titles
            resourceIds = resourceList.map { it.id }.toTypedArray()
        } else {
            this.titles = arrayOf(TextDecoder.decode("j02T"))
            resourceIds = null
        }
        buildTabs()
    }

    private fun buildTabs() {
        if (titles.size < 2) {
            mutableTabs.add(TextDecoder.decode("j02a"))
        } else {
            mutableTabs.add(TextDecoder.decode("j02m"))
            if (useResourcesOverride) mutableTabs.add(TextDecoder.decode("j02S"))
            mutableTabs.add(TextDecoder.decode("j02K"))
        }
    }

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    fun getTabTitle(position: Int): String {
        // Position 0 and any out-of-range position get the same decoded fallback, so tabs[0] is
        // never returned.
        return if (position < 1 || position >= tabs.size) {
            TextDecoder.decode("j02X")
        } else {
            tabs[position]
        }
    }

    companion object
}
