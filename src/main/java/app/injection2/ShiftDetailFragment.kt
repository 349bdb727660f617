/*
 * Bottom sheet that shows one on-call shift's policy and schedule rows and offers three actions on
 * it. newInstance stores the shift as a parcelable under the same key that onViewCreated reads
 * back. Dependencies are injected in onAttach, before any view exists. onViewCreated hides rows
 * whose data is missing or not permitted and wires their clicks, and each click logs an analytics
 * event, hands the shift data to a view model from the factory, then dismisses the sheet.
 */
package app.injection2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.incident.ui2.BindingBottomSheet
import dagger.android.support.AndroidSupportInjection
import app.links.SessionProvider
import app.model8.OnCallInfo
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.tracking2.ShiftDetailViewModel
import app.tracking2.TrackerFactory
import app.ui.binding.CoordinatorListBinding
import app.util.Analytics
import app.util.Analytics.AnalyticsEvent
import app.util.PermissionChecks
import javax.inject.Inject
import org.joda.time.DateTime

class ShiftDetailFragment : BindingBottomSheet<CoordinatorListBinding>() {

    @Inject
    lateinit var userSession: SessionProvider

    @Inject
    lateinit var permissionProvider: FeatureFlags

    @Inject
    lateinit var viewModelFactory: TrackerFactory

    /**
     * Injection runs before super.onAttach so the injected fields are set before later callbacks
     * read them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoordinatorListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this argument the run block is skipped, and every row stays as inflated with no
        // click listeners.
        val info = arguments?.getParcelable<OnCallInfo>(TextDecoder.decode("jtwO"))

        info?.run {
            val policySummary = policySummary
            val policyId = policyId
            val scheduleSummary = scheduleSummary
            val scheduleId = scheduleId
            val privilege = privilege

            // An empty policy summary hides the whole policy row; its click listener is still
            // attached below, but a GONE view cannot be tapped.
            if (policySummary.isNotEmpty()) {
                binding?.header?.text = policySummary
            } else {
                binding?.row1?.visibility = View.GONE
            }

            // Row two can be hidden here by permission or below by a missing schedule; the else
            // branch sets its listener but never makes it visible again.
            if (!PermissionChecks.canViewPrivilege(userSession.getUser(), privilege, permissionProvider)) {
                binding?.row2?.visibility = View.GONE
            }

            // Both schedule fields must be non-empty; the else branch then has them smart-cast to
            // non-null String for the click handlers.
            if (scheduleSummary.isNullOrEmpty() || scheduleId.isNullOrEmpty()) {
                binding?.row2?.visibility = View.GONE
                binding?.row3?.visibility = View.GONE
            } else {
                binding?.label3?.text = scheduleSummary
                binding?.row2?.setOnClickListener { onFirstActionClick(scheduleId, info) }
                binding?.row3?.setOnClickListener { onSecondActionClick(info, scheduleId, scheduleSummary) }
            }

            binding?.row1?.setOnClickListener { onThirdActionClick(policyId, policySummary) }
        }
    }

    /**
     * Asks the factory for a view model on every click and casts it; a factory returning another
     * type throws ClassCastException here.
     */
    private fun trackerViewModel(): ShiftDetailViewModel = viewModelFactory(findNavController()) as ShiftDetailViewModel

    /**
     * The shift start is passed both as the override start time and as the shift start.
     */
    private fun onFirstActionClick(scheduleId: String, info: OnCallInfo) {
        Analytics.client.track(TextDecoder.decode("jtwc"), AnalyticsEvent.ACTION)
        trackerViewModel().overrideShift(
            schedule = scheduleId,
            userSummary = info.userSummary,
            userId = info.userId,
            startOverrideAtTime = info.start,
            start = info.start,
            end = info.end
        )
        dismiss()
    }

    private fun onSecondActionClick(info: OnCallInfo, scheduleId: String, scheduleSummary: String) {
        Analytics.client.track(TextDecoder.decode("jtwq"), AnalyticsEvent.ACTION)
        // Fall back to the current time when the shift has no start
        val start = info.start ?: DateTime.now()
        trackerViewModel().requestCover(schedule = scheduleId, summary = scheduleSummary, start = start)

        dismiss()
    }

    private fun onThirdActionClick(policyId: String, policySummary: String) {
        Analytics.client.track(TextDecoder.decode("jtwZ"), AnalyticsEvent.ACTION)
        trackerViewModel().requestSwap(policyId = policyId, summary = policySummary)
        dismiss()
    }

    companion object {

        fun newInstance(onCallInfo: OnCallInfo): ShiftDetailFragment {
            val fragment = ShiftDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(TextDecoder.decode("jtwO"), onCallInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
