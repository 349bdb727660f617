/*
 * Feeds a fragment pager with one page per ServiceDetailsTab value, in the enum's declaration
 * order; the title and the fragment for a position both come from indexing the same values()
 * array, so they stay paired.
 */
package app.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evmelin.android.R
import com.evmelin.api.v2.resources.User
import androidx.fragment.app.FragmentPagerAdapter

class ServiceDetailsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val user: User?,
    private val serviceId: String?,
    private val queryKey: String?
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        // The count follows the enum, so adding a tab also needs a branch in both when expressions
        // below, which the compiler enforces because each when is used as an expression.
        return ServiceDetailsTab.values().size
    }

    override fun getPageTitle(position: Int): CharSequence {
        val tab = ServiceDetailsTab.values()[position]
        return when(tab) {
            ServiceDetailsTab.INCIDENTS -> context.getString(R.string.incidents)
            ServiceDetailsTab.ON_CALL -> context.getString(R.string.on_call_label)
        }
    }

    override fun getItem(position: Int): Fragment {
        val tab = ServiceDetailsTab.values()[position]
        return when(tab) {
            ServiceDetailsTab.INCIDENTS -> ServiceListFragment.newInstance(user, serviceId, queryKey)
            ServiceDetailsTab.ON_CALL -> ServiceListFragment.newInstance(presetUserId = serviceId, presetTeamId = queryKey)
        }
    }
}
