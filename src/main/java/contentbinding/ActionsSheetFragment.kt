/*
 * Bottom sheet that lists actions gathered from four sources and passes on the taps. Arguments
 * from newInstance supply the title mode and an initial webhook list, read in onCreate. setActions
 * may replace any list at any time, and updateAdapter rebuilds the combined list both then and
 * once the view exists.
 */
package contentbinding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.util.Analytics
import app.remoteconfig.FeatureFlags
import app.flags.Outcome
import app.incident.actions3.ActionPayload
import app.incident.actions3.IncidentAction2
import app.incident.ui2.BindingBottomSheet
import app.ui.binding.LinearRecyclerBinding
import app.strings.caQMZ7
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import javax.inject.Inject

class ActionsSheetFragment : BindingBottomSheet<LinearRecyclerBinding>() {
    private var showDetailed: Boolean = false

    @Inject
    lateinit var analytics: FeatureFlags
    /**
     * Built with the fragment rather than the view, so setActions and getClicks work before
     * onViewCreated, and the same adapter is reattached to each new RecyclerView.
     */
    private val adapter = ActionAdapter()
    private var incidentActions = emptyList<IncidentAction2>()
    private var webhookActions = emptyList<ActionPayload>()
    private var syncActions = emptyList<ActionPayload>()
    private var customActionWebhooks = emptyList<ActionPayload>()

    /**
     * Joins the sources in a fixed order: incident actions first, minus any that toItem maps to
     * null, then custom webhooks, webhooks and sync actions. For example, 2 incident actions with
     * one unmappable, 1 custom, 3 webhook and no sync actions give 5 rows. The full notify is
     * needed because setItems does not notify.
     */
    private fun updateAdapter() {
        val list = mutableListOf<ActionPayload>()
        incidentActions.mapNotNull(IncidentAction2.ActionFactory::toItem).let(list::addAll)
        list.addAll(customActionWebhooks)
        list.addAll(webhookActions)
        list.addAll(syncActions)
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LinearRecyclerBinding.inflate(inflater, container, false)

    fun getClicks(): Observable<Outcome> {
        return adapter.clicks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, this falls back to false. Read under the key
        // newInstance writes it with.
        showDetailed = arguments?.getBoolean(caQMZ7.fwH5g0("j4oQ")) ?: false
        // Takes the webhook list from the arguments only when setActions has not already supplied
        // one, so an earlier call wins over the argument copy.
        if (webhookActions.isEmpty()) {
            (arguments?.getSerializable(caQMZ7.fwH5g0("j4oT")) as? ArrayList<ActionPayload>)?.let { webhookActions = it }
        }
    }

    /**
     * A null parameter keeps the current list and an empty list clears it; for example,
     * setActions(syncActions = emptyList()) removes only the sync rows.
     */
    fun setActions(
        incidentActions: List<IncidentAction2>? = null,
        customActionWebhooks: List<ActionPayload>? = null,
        webhookActions: List<ActionPayload>? = null,
        syncActions: List<ActionPayload>? = null
    ) {
        this.incidentActions = incidentActions ?: this.incidentActions
        this.customActionWebhooks = customActionWebhooks ?: this.customActionWebhooks
        this.webhookActions = webhookActions ?: this.webhookActions
        this.syncActions = syncActions ?: this.syncActions
        updateAdapter()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(
            Analytics.AnalyticsCategory.ACTIONS,
            Analytics.AnalyticsEvent.ACTIONS_SHEET_SHOWN,
            Analytics.AnalyticsScreen.ACTIONS_SHEET
        )
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ActionsSheetFragment.adapter
        }
        binding?.label?.text = if (showDetailed) getString(R.string.actions_sheet_title_detailed) else getString(
            R.string.actions_sheet_title
        )
        // Rebuilds here so that lists set before the view existed, or read from the arguments,
        // appear in the new view.
        updateAdapter()
    }

    companion object {
        fun newInstance(showDetailedList: Boolean, actions: ArrayList<ActionPayload>) =
            ActionsSheetFragment().apply {
                val args = Bundle()
                args.putBoolean(caQMZ7.fwH5g0("j4oQ"), showDetailedList)
                args.putSerializable(caQMZ7.fwH5g0("j4oT"), actions)
                setArguments(args)
            }
    }
}
