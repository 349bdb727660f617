/*
 * Supplies a two-page pager: page 0 is a JobsFragment under the jobs header, and page 1 is an
 * ActionsFragment whose title depends on the last action type set.
 */
package app.automation.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evmelin.android.R
import com.evmelin.api.v2.resources.automationaction.AutomationAction

open class ActionsPagerAdapter(
  private val context: Context,
  fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, 1) {

  /**
   * Holds the runbooks header until setActionType is called.
   */
  private var titleResId = R.string.detail_runbooks_header

  override fun getCount(): Int {
    return 2
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return if (position == 0) {
      context.getString(R.string.detail_jobs_header)
    } else {
      context.getString(titleResId)
    }
  }

  /**
   * Any position other than 0 yields the actions page.
   */
  override fun getItem(position: Int): Fragment {
    return if (position == 0) {
      JobsFragment.newInstance()
    } else {
      ActionsFragment.newInstance()
    }
  }

  fun setActionType(actionType: AutomationAction.ActionType) {
    // Only AUTOMATED_JOB selects the automated-job header; every other type falls back to
    // runbooks.
    titleResId = if (actionType === AutomationAction.ActionType.AUTOMATED_JOB) {
      R.string.detail_automated_job_header
    } else {
      R.string.detail_runbooks_header
    }
    // Notifies the pager so it re-reads page titles after titleResId changes.
    notifyDataSetChanged()
  }

  companion object
}
