package com.evmelin.android.ui.zenlerel

import android.view.View
import app.flags.Pinned as IntroVisibilityEvent
import app.service.ServiceDetailsPagerAdapter as ServicesPagerAdapter
import com.evmelin.android.databinding.FragmentServicesListSummaryTabbedBinding
import io.reactivex.functions.Consumer

/**
 * Switches the screen to intro mode. It shows the description and learn button, hides the tabs and
 * pager, and hides this fragment's menu. An event with isIntroVisible false switches back.
 */
internal class IntroVisibilitySubscriber(
    private val binding: FragmentServicesListSummaryTabbedBinding,
    private val fragment: ServicesListSummaryTabbedFragment,
    pagerAdapter: ServicesPagerAdapter
) : Consumer<IntroVisibilityEvent> {
    override fun accept(event: IntroVisibilityEvent) {
        if (event.value) {
            binding.servicesListIntroDescriptionText.visibility = View.VISIBLE
            binding.servicesLearnButton.visibility = View.VISIBLE
            binding.servicesListTabLayout.visibility = View.GONE
            binding.servicesListViewPager.visibility = View.GONE
            fragment.setMenuVisibility(false)
        } else {
            binding.servicesListIntroDescriptionText.visibility = View.GONE
            binding.servicesLearnButton.visibility = View.GONE
            binding.servicesListTabLayout.visibility = View.VISIBLE
            binding.servicesListViewPager.visibility = View.VISIBLE
            fragment.setMenuVisibility(true)
        }
    }
}
