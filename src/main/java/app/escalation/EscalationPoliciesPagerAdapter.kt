/*
 * Supplies the tabbed pages for one incident and passes the same incident id, team name and policy
 * name to every page. Position 0 is the responder page, and every other position is the responder
 * request page.
 */
package app.escalation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evmelin.android.R

class EscalationPoliciesPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val incidentId: String,
    private val teamName: String,
    private val policyName: String
) : FragmentPagerAdapter(fm) {

    /**
     * The page count follows the number of AlertIncidentFactory values, while titles and fragments
     * only tell position 0 apart from the rest.
     */
    override fun getCount(): Int = AlertIncidentFactory.values().size

    override fun getPageTitle(position: Int): CharSequence {
        if (position == 0) return context.getString(R.string.with_responder)
        return context.getString(R.string.responder_request_tab_title)
    }

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return ResponderFragment.newInstance(
                incidentId,
                teamName,
                policyName
            )
        }

        return ResponderRequestFragment.newInstance(
            incidentId,
            teamName,
            policyName
        )
    }
}
