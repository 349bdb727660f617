/*
 * A two-page pager that builds a ListFragment for one service on each page. Position 0 shows the
 * USES list, and every other position shows the USED_BY list.
 */
package dependencies

import androidx.fragment.app.FragmentPagerAdapter
import com.evmelin.android.R

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evmelin.api.v2.wrappers.ServiceDependencies

open class ServiceDependenciesPagerAdapter(
    private val serviceId: String,
    private val serviceName: String,
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, 1) {

    private fun createFragment(type: ServiceDependencies.Type) =
        ListFragment.newInstance(serviceId, serviceName, type)

    override fun getCount() = 2

    /**
     * Titles follow the same position split as getItem, so page 0's title and fragment both refer
     * to USES.
     */
    override fun getPageTitle(position: Int): CharSequence =
        context.getString(
            if (position == 0)
                R.string.service_dependencies_uses
            else
                R.string.service_dependencies_used_by
        )

    /**
     * ListFragment.newInstance is called on every invocation. Positions above 1 would also map to
     * USED_BY, but getCount keeps pages to 0 and 1.
     */
    override fun getItem(position: Int): Fragment = createFragment(
        when {
            position == 0 -> ServiceDependencies.Type.USES
            else -> ServiceDependencies.Type.USED_BY
        }
    )
}
