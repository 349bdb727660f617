/*
 * Shows the Slack workspace chosen for an incident and lets the user change it through a
 * bottom-sheet list. onCreate reads the workspaces and the incident from the arguments, and
 * onViewCreated builds the sheet from that same list, subscribes to its selections and preselects
 * the first entry. Each selection flows through handleWorkspaceEvent into selectWorkspace, which
 * updates the footer text and the stored choice. The single menu action only logs an analytics
 * tap.
 */
package app.slack.workspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.flags.WorkspaceCount
import app.incident.ui2.BindingFragment
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.ui.binding.ScrollDetailBinding
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.IncidentSources
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.SlackWorkspace
import com.segment.analytics.Properties
import java.lang.Deprecated
import com.evmelin.android.R
import javax.inject.Inject

@Deprecated
class SlackWorkspaceFragment : BindingFragment<ScrollDetailBinding>() {

  @Inject
  internal lateinit var presenterFactory: IncidentSources

  @Inject
  internal lateinit var navigator: FeatureFlags

  private lateinit var incident: IncidentLegacy
  private var selectedWorkspace: SlackWorkspace? = null
  private var workspaces = arrayListOf<SlackWorkspace>()

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollDetailBinding =
      ScrollDetailBinding.inflate(inflater, container, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both arguments are required: if the bundle or either entry is missing, casting null to a
    // non-null type throws while the fragment is being created.
    workspaces = arguments?.getParcelableArrayList<SlackWorkspace>(TextDecoder.decode("j0wR")) as ArrayList<SlackWorkspace>
    incident = arguments?.getSerializable(TextDecoder.decode("j0w7")) as IncidentLegacy
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    menu.clear()
    menu.add(Menu.NONE, R.id.action_clear, Menu.NONE, R.string.clear)
        .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_clear -> {
        val properties = Properties().putValue(AnalyticsProperty.ENABLED.key(), false)
        Analytics.logEvent(
            AnalyticsCategory.SLACK_WORKSPACE,
            AnalyticsAction.TAP, TextDecoder.decode("j0wk"), properties
        )
        true
      }
      else -> false
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Analytics.logScreen(AnalyticsCategory.SLACK_WORKSPACE, AnalyticsEvent.SCREEN_VIEW)

    // One sheet instance is reused for every tap on the content area. Subscribing here, before the
    // sheet is ever shown, works because its selection stream comes from an adapter created along
    // with the fragment.
    val listFragment = SlackWorkspaceListFragment.newInstance(workspaces)
    disposables.add(listFragment.selectionObservable.subscribe(::handleWorkspaceEvent))

    // With an empty list nothing is preselected, the footer keeps its layout text and
    // selectedWorkspace stays null until the user picks one.
    if (workspaces.isNotEmpty()) {
      selectedWorkspace = workspaces[0]
      binding?.footer?.text = selectedWorkspace?.teamName
    }

    binding?.content?.setOnClickListener {
      openWorkspacePicker(listFragment, it)
    }
  }

  private fun handleWorkspaceEvent(event: WorkspaceCount) {
    selectWorkspace(event.workspace)
  }

  private fun openWorkspacePicker(
    listFragment: SlackWorkspaceListFragment,
    view: View
  ) {
    Analytics.logEvent(
        AnalyticsCategory.SLACK_WORKSPACE,
        AnalyticsAction.TAP, TextDecoder.decode("j0wc")
    )
    // If the fragment is no longer attached to an activity, the method returns after logging and
    // does not show the sheet.
    listFragment.show(
        activity?.supportFragmentManager ?: return,
        SlackWorkspaceListFragment.tag
    )
  }

  private fun selectWorkspace(workspace: SlackWorkspace) {
    binding?.footer?.text = workspace.teamName
    selectedWorkspace = workspace
  }

  companion object
}
