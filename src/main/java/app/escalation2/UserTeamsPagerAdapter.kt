/*
 * Supplies escalation-policy list fragments for pager tabs, picked by whether a non-null user
 * passes PermissionChecks.hasResponderRole. The init block reshapes the titles set up by
 * BaseResourceTabAdapter: a scoped user with one title gets two, and an unscoped one with three
 * loses the first. getItem then maps title count and position to a list filtered by the user's id
 * or by resourceIds, and otherwise returns an unfiltered list.
 */
package app.escalation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.strings.TextDecoder
import app.ui6.BaseResourceTabAdapter
import app.util.LogRouter
import app.util.PermissionChecks
import com.evmelin.api.v2.resources.User

/** Tab adapter whose tabs depend on whether the user passes the responder role check. */
class UserTeamsPagerAdapter(
    fragmentManager: FragmentManager,
    user: User?,
    hasResources: Boolean,
    firstResourceId: String,
    secondResourceId: String,
    thirdResourceId: String
) : BaseResourceTabAdapter(fragmentManager, hasResources,
      user?.teams,
      arrayOf(firstResourceId, secondResourceId, thirdResourceId)) {

  private val isUserScoped = user != null && PermissionChecks.hasResponderRole(user)

  /**
   * Must follow isUserScoped, since properties and init blocks run in declaration order.
   */
  init {
    if (isUserScoped) {
      if (titles.size == 1) titles = arrayOf(firstResourceId, thirdResourceId)
    } else {
      if (titles.size == 3) titles = arrayOf(secondResourceId, thirdResourceId)
    }
  }

  private val userIds = user?.let { arrayOf(it.id) }

  override fun getItem(position: Int): Fragment {
    // Positions not matched below fall back to the default list.
    when (titles.size) {
      3 -> {
        when (position) {
          0 -> return EscalationPolicyListFragment.create(userIds, null)
          1 -> return EscalationPolicyListFragment.create(null, resourceIds)
        }
      }

      2 -> {
        when (position) {
          0 -> {
            return if (isUserScoped) {
              EscalationPolicyListFragment.create(userIds, null)
            } else {
              EscalationPolicyListFragment.create(null, resourceIds)
            }
          }
        }
      }

      // A single title is logged as an error and falls through to the unfiltered list.
      1 -> LogRouter.logError(IllegalArgumentException(TextDecoder.decode("jJ3w")))
    }

    return EscalationPolicyListFragment.create()
  }
}
