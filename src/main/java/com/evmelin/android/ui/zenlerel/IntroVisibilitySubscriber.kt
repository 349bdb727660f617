package com.evmelin.android.ui.zenlerel

import android.view.View
import app.flags.Pinned as IntroVisibilityEvent
import app.service.ServiceDetailsPagerAdapter as ServicesPagerAdapter
import com.evmelin.android.databinding.FragmentServicesListSummaryTabbedBinding
import io.reactivex.functions.Consumer

/**
 * Switches the screen to intro mode. It shows the description and learn button, hides the tabs and
 * pager, and hides this fragment's menu.
 */
internal class IntroVisibilitySubscriber(
    private val binding: FragmentServicesListSummaryTabbedBinding,
    private val fragment: ServicesListSummaryTabbedFragment,
    pagerAdapter: ServicesPagerAdapter
) : Consumer<IntroVisibilityEvent> {
    override fun accept(event: IntroVisibilityEvent) {
        // Events with isIntroVisible false change nothing.
        if (event.value) {
            binding.servicesListIntroDescriptionText.visibility = View.VISIBLE
            binding.servicesLearnButton.visibility = View.VISIBLE
            binding.servicesListTabLayout.visibility = View.GONE
            binding.servicesListViewPager.visibility = View.GONE
            fragment.setMenuVisibility(false)
        }
    }
}
