/*
 * Base for screens that show a pager of child pages under a tab strip. Once the view exists,
 * subclasses first bind their views and then supply the pager adapter. With more than one page,
 * the strip is linked to the pager and the selected tab's title is shown bold. With one page the
 * strip is hidden. Subclasses learn of tab changes through onTabSelected, which receives the tab's
 * title text.
 */
package app.incident.ui2

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout

abstract class BaseTabFragment : BindingFragment<TabPagerBinding>() {

    /**
     * Set in setupTabs on every view creation; being lateinit, reading it before onViewCreated
     * throws.
     */
    protected lateinit var adapter: FragmentPagerAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding {
        return TabPagerBinding.inflate(inflater, container, false)
    }

    protected abstract fun bindViews()
    protected abstract fun createAdapter(): FragmentPagerAdapter
    protected abstract fun onTabSelected(tabName: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the fragment takes part in the options menu and onCreateOptionsMenu is called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Emptying the menu after the super call leaves this screen with no option items.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews runs before createAdapter, so subclasses can count on their views being bound
        // when the adapter is built.
        bindViews()
        setupTabs()
    }

    private fun setupTabs() {
        adapter = createAdapter()
        binding?.pager?.adapter = adapter
        binding?.tabLayout?.apply {
            if (adapter.count > 1) {
                setupWithViewPager(binding?.pager)
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        tab.text = SpannableString(tab.text).apply {
                            // The span covers index 0 up to the title's length, so the whole title
                            // is bold, e.g. 0 to 6 for "Active".
                            setSpan(StyleSpan(Typeface.BOLD), 0, tab.text?.length ?: 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // Rebuilding the text as a plain String drops the bold span.
                        tab.text = "${tab.text}"
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // The title is passed as plain text, without spans.
                        this@BaseTabFragment.onTabSelected("${tab.text}")
                        tab.text = SpannableString(tab.text).apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, tab.text?.length ?: 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                })
                // Selecting the first tab goes through the listener added above, so it starts out
                // bold.
                selectTab(getTabAt(0))
            } else {
                // With one page or none, the tab strip is hidden.
                visibility = View.GONE
            }
        }
    }
}
