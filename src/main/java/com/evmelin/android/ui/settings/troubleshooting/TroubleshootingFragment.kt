/*
 * Runs a notification troubleshooting screen. A presenter object, built once in onCreate from the
 * injected services, receives user and lifecycle actions through a PublishSubject and streams back
 * a DisplayOptions state. renderState maps that state onto three result rows and five buttons.
 * Button taps log an analytics event and then push an action into the subject, enqueue a device
 * registration work request, open a help page, start a bug report intent, or launch an intent
 * whose result can trigger a retry. Injection must finish in onAttach before onCreate builds the
 * presenter, and onViewCreated binds the presenter before the first action is emitted.
 */
package com.evmelin.android.ui.settings.troubleshooting

import android.app.Activity
import android.app.AlertDialog
import android.app.Fragment
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.links.AccountStore
import app.links.DeepLinkRouter
import app.links.SessionProvider
import app.factory3.RuleChecker
import app.notifications.NotificationsChecker
import app.provider.PlayServicesAvailability
import app.remoteconfig.FeatureFlags
import app.settings3.DisplayOptions
import app.strings.TextDecoder
import app.ui.binding.NotificationTroubleshootingBinding
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.ActionRelay
import app.util.SchedulerProvider
import app.util.IntentFactory
import app.util.NotificationHelper
import app.util.UiEvent
import app.util.ViewUtils
import app.util.setVisibleOrGone
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.work.WorkManagerProvider
import injection.InjectorHelper

import javax.inject.Inject

import com.evmelin.android.R
import com.evmelin.android.feature.main.workers.DeviceRegistrationWorker
import com.segment.analytics.Properties

class TroubleshootingFragment : Fragment() {
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var defaultPreferences: SharedPreferences
    @Inject lateinit var accountStore: AccountStore
    @Inject lateinit var userSession: SessionProvider
    @Inject lateinit var pushSettings: PlayServicesAvailability
    @Inject lateinit var schedulers: SchedulerProvider
    @Inject lateinit var intentHandler: TestNotificationRepository
    @Inject lateinit var urlProvider: FeatureFlags
    @Inject lateinit var stateProvider: ActionRelay
    @Inject lateinit var customTabs: DeepLinkRouter
    @Inject lateinit var workScheduler: WorkManagerProvider
    @Inject lateinit var dataStore: RuleChecker
    @Inject lateinit var resourceProvider: NotificationsChecker
    /**
     * Assigned in onCreate through initPresenter, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: NotificationTestViewModel
    /**
     * Set in onViewCreated and read by the notificationBtnThird click handler. When there is no
     * user, the safe call gives null, the comparison is false, and retrying stays allowed.
     */
    private var contactMethodsFull: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every read goes through a
     * safe call.
     */
    private var binding: NotificationTroubleshootingBinding? = null
    /**
     * Holds subscriptions tied to the view. It is cleared in onDestroyView so it can be reused,
     * and disposed only in onDestroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Single channel of actions toward the presenter, fed by Cancel taps, retries, the activity
     * result, Start and Stop UI events and the initial Cancel. A PublishSubject does not replay,
     * so an action sent while nothing is subscribed is lost.
     */
    private val eventSubject: PublishSubject<TroubleshootingAction> = PublishSubject.create()

    /**
     * Runs from onCreate, after onAttach has injected every field passed here.
     */
    private fun initPresenter() {
        presenter = NotificationTestViewModel(
            preferences,
            accountStore,
            activity,
            userSession,
            defaultPreferences,
            pushSettings,
            schedulers,
            intentHandler,
            resourceProvider
        )
    }

    /**
     * The positive button's listener is empty, so tapping OK only closes the dialog through the
     * platform's default behaviour.
     */
    private fun showAlertDialog() {
        AlertDialog.Builder(activity)
            .setTitle(getString(R.string.troubleshooting_dialog_title))
            .setMessage(getString(R.string.troubleshooting_results_dialog_message))
            .setPositiveButton(getString(R.string.ok)) { _, _ -> }
            .create()
            .show()
    }

    /**
     * A true flag logs an ERROR action carrying three result strings, and any null id is replaced
     * by the same decoded placeholder. For example, if only secondElementLabel is null,
     * SECOND_RESULT gets the placeholder and the other two get their resolved strings. A false
     * flag logs SUCCESS with no properties.
     */
    private fun trackTroubleshootingResult(
        isSelected: Boolean,
        firstElementIcon: Int?,
        secondElementLabel: Int?,
        thirdElementMessage: Int?
    ) {
        if (isSelected) {
            val eventProperties = Properties()
                .putValue(
                    AnalyticsProperty.FIRST_RESULT.key,
                    if (firstElementIcon == null) TextDecoder.decode("jkShB") else getString(firstElementIcon)
                )
                .putValue(
                    AnalyticsProperty.SECOND_RESULT.key,
                    if (secondElementLabel == null) TextDecoder.decode("jkShB") else getString(secondElementLabel)
                )
                .putValue(
                    AnalyticsProperty.THIRD_RESULT.key,
                    if (thirdElementMessage == null) TextDecoder.decode("jkShB") else getString(thirdElementMessage)
                )

            Analytics.trackEvent(
                AnalyticsCategory.TROUBLESHOOTING,
                AnalyticsEvent.TROUBLESHOOTING,
                AnalyticsScreen.TROUBLESHOOTING,
                AnalyticsAction.ERROR,
                TextDecoder.decode("jkSh9"),
                properties = eventProperties
            )
        } else {
            Analytics.trackEvent(
                AnalyticsCategory.TROUBLESHOOTING,
                AnalyticsEvent.TROUBLESHOOTING,
                AnalyticsScreen.TROUBLESHOOTING,
                AnalyticsAction.SUCCESS,
                TextDecoder.decode("jkShb")
            )
        }
    }

    /**
     * Called on the main thread for every state emitted by the presenter. Each of the three rows
     * follows the same pattern: a progress/icon toggle, title visibility, title text and icon
     * drawable.
     */
    private fun renderState(m: DisplayOptions) {
        binding?.item1?.binding?.let {
            // Progress and icon are always opposite. showIcon true shows the spinner and hides the
            // icon, and false does the reverse.
            it.progress.setVisibleOrGone(m.showIcon)
            it.icon.setVisibleOrGone(!m.showIcon)
            it.title.setVisibleOrGone(m.showLabel)
            // The text comes from iconRes when it is set, otherwise from a decoded fallback.
            // activity?.getString yields null if the fragment is detached.
            it.title.text =
                if (m.iconRes != null) activity?.getString(m.iconRes!!) else TextDecoder.decode("jkSh3")
            // The drawable comes from a separate field, iconTintRes, not from the id used for the
            // title.
            setIconDrawable(it.icon, m.iconTintRes)
        }
        binding?.item2?.binding?.let {
            it.progress.setVisibleOrGone(m.showBadge)
            it.icon.setVisibleOrGone(!m.showBadge)
            it.title.setVisibleOrGone(m.showDivider)
            it.title.text = if (m.labelRes != null) activity?.getString(m.labelRes!!) else TextDecoder.decode("jkSh3")
            setIconDrawable(it.icon, m.labelColorRes)
        }

        binding?.notificationThirdRowItem?.binding?.let {
            it.progress.setVisibleOrGone(m.showSubtext)
            it.icon.setVisibleOrGone(!m.showSubtext)
            it.title.setVisibleOrGone(m.showTrailing)
            it.title.text =
                if (m.trailingRes != null) activity?.getString(m.trailingRes!!) else TextDecoder.decode("jkSh3")
            setIconDrawable(it.icon, m.trailingColorRes)
        }

        // All five buttons are enabled only while m.selected is true. notificationBtnThird and
        // button2 are also hidden or shown by dismissible and compact.
        binding?.notificationBtnFourth?.isEnabled = m.selected
        binding?.notificationBtnFifth?.isEnabled = m.selected
        binding?.button1?.isEnabled = m.selected
        binding?.notificationBtnThird?.setVisibleOrGone(m.dismissible)
        binding?.notificationBtnThird?.isEnabled = m.selected
        binding?.button2?.setVisibleOrGone(m.compact)
        binding?.button2?.isEnabled = m.selected

        // This block runs again for every state with selected true, so each such emission can show
        // the dialog and log an event.
        if (m.selected) {
            // The dialog appears only when expanded is false. expanded is then passed as the
            // isSelected flag, so true logs ERROR and false logs SUCCESS.
            if (!m.expanded) showAlertDialog()
            trackTroubleshootingResult(
                m.expanded,
                m.iconRes,
                m.labelRes,
                m.trailingRes
            )
        }
    }

    /**
     * i is a drawable resource id, resolved through the application context.
     */
    private fun setIconDrawable(view: ImageView, i: Int) {
        activity.applicationContext?.run {
            view.setImageDrawable(ContextCompat.getDrawable(this, i))
        }
    }

    /**
     * Only notificationBtnFifth goes through an Rx stream. Each tap becomes a Cancel action, logs
     * a TAP event, and is forwarded by subscribing eventSubject directly to the click stream. The
     * other buttons use plain click listeners.
     */
    private fun bindViews(o: NotificationTroubleshootingBinding) {
        o.notificationBtnFifth.clicks()
            .map { TroubleshootingAction.Cancel }
            .doOnNext {
                Analytics.trackEvent(
                    AnalyticsCategory.TROUBLESHOOTING,
                    AnalyticsEvent.TROUBLESHOOTING,
                    AnalyticsScreen.TROUBLESHOOTING,
                    AnalyticsAction.TAP,
                    TextDecoder.decode("jkSho")
                )
            }
            .subscribe(eventSubject)

        o.notificationBtnThird.setOnClickListener {
            Analytics.trackEvent(
                AnalyticsCategory.TROUBLESHOOTING,
                AnalyticsEvent.TROUBLESHOOTING,
                AnalyticsScreen.TROUBLESHOOTING,
                AnalyticsAction.TAP,
                TextDecoder.decode("jkShl")
            )

            // When the limit is reached, only the snackbar appears: no Retry action is sent and no
            // work is enqueued.
            if (contactMethodsFull) {
                ViewUtils.showSnackbar(view, getString(R.string.max_devices_msg), 0)
            } else {
                // Retry goes to the presenter before the device registration work request is
                // handed to WorkManager.
                eventSubject.onNext(TroubleshootingAction.Retry)
                workScheduler.getWorkManager().enqueue(DeviceRegistrationWorker.createWorkRequest())
            }
        }
        o.button2.setOnClickListener {
            requestNotificationAccess()
        }
        o.button1.setOnClickListener {
            openHelpCenter()
        }
        o.notificationBtnFourth.setOnClickListener {
            sendReport(o)
        }
    }

    private fun openHelpCenter() {
        Analytics.trackEvent(
            AnalyticsCategory.TROUBLESHOOTING,
            AnalyticsEvent.TROUBLESHOOTING,
            AnalyticsScreen.TROUBLESHOOTING,
            AnalyticsAction.TAP,
            TextDecoder.decode("jkShD")
        )
        // The address comes from FeatureFlags and is opened through the router with the current
        // activity.
        val uri = Uri.parse(urlProvider.helpCenterUrl())
        customTabs.openUrl(activity, uri)
    }

    private fun sendReport(binding: NotificationTroubleshootingBinding) {
        Analytics.trackEvent(
            AnalyticsCategory.TROUBLESHOOTING,
            AnalyticsEvent.TROUBLESHOOTING,
            AnalyticsScreen.TROUBLESHOOTING,
            AnalyticsAction.TAP,
            TextDecoder.decode("jkShx")
        )
        // The row titles are read from the views as last rendered, and blank titles are replaced
        // by a decoded placeholder. The user email expression turns a missing user or email into
        // the text null, through Kotlin's toString on a nullable value.
        val intent = IntentFactory.createBugReportIntent(
            activity,
            binding.item1.binding.title.text
                .toString().let { if (it.isNullOrBlank()) TextDecoder.decode("jkShu") else it },
            binding.item2.binding.title.text
                .toString().let { if (it.isNullOrBlank()) TextDecoder.decode("jkShu") else it },
            binding.notificationThirdRowItem.binding.title.text.toString().let { if (it.isNullOrBlank()) TextDecoder.decode("jkShu") else it },
            userSession.getUser()?.email.toString()
        )

        // resolveActivity returns null when no installed app can handle the intent. In that case
        // an ERROR event and a snackbar replace startActivity, which would otherwise throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Analytics.trackEvent(
                AnalyticsCategory.TROUBLESHOOTING,
                AnalyticsEvent.TROUBLESHOOTING,
                AnalyticsScreen.TROUBLESHOOTING,
                AnalyticsAction.ERROR,
                TextDecoder.decode("jkSh8")
            )
            ViewUtils.showSnackbar(view, getString(R.string.toast_bug_report_noemailclient), 0)
        }
    }

    private fun requestNotificationAccess() {
        Analytics.trackEvent(
            AnalyticsCategory.TROUBLESHOOTING,
            AnalyticsEvent.TROUBLESHOOTING,
            AnalyticsScreen.TROUBLESHOOTING,
            AnalyticsAction.TAP,
            TextDecoder.decode("jkSh2")
        )
        // 100004 is the request code that onActivityResult checks for.
        startActivityForResult(
            IntentFactory.createPackageBroadcastIntent(activity),
            100004
        )
    }

    /**
     * resultCode is not examined. Only the current notification setting decides whether to retry,
     * and the contact method limit used by notificationBtnThird is not checked here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-run the checks and re-register the device once notifications are enabled
        if (requestCode == 100004 && NotificationHelper.isNotificationsEnabled(activity)) {
            eventSubject.onNext(TroubleshootingAction.Retry)
            workScheduler.getWorkManager().enqueue(DeviceRegistrationWorker.createWorkRequest())
        }
    }

    override fun onAttach(activity: Activity) {
        // Injection happens before super so that every lateinit field is set before onCreate runs.
        InjectorHelper.injectFragment(this)
        super.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the title of the host activity, not of the fragment view.
        activity?.title = getString(R.string.troubleshooting_screen_title)
        initPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = NotificationTroubleshootingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // After dispose, any disposable later added to this composite is disposed immediately, so
        // this runs only at final teardown.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the composite usable for the subscriptions the next
        // onViewCreated adds.
        disposables.clear()
        // onViewCreated binds the presenter again, so this view's binding is dropped with it.
        presenter.disposables.clear()
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        // Paired with the bind call in onStart, so the service is held only while the fragment is
        // started.
        customTabs.unbindCustomTabsService(activity)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        customTabs.bindCustomTabsService(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding comes first so that anything the presenter subscribes to eventSubject exists
        // before the Cancel emitted at the end of this method.
        presenter.bind(eventSubject.hide())

        Analytics.trackScreen(
            AnalyticsCategory.TROUBLESHOOTING,
            AnalyticsEvent.TROUBLESHOOTING,
            AnalyticsScreen.TROUBLESHOOTING,
            TextDecoder.decode("jkShn")
        )

        // State is observed on the main thread because renderState touches views.
        disposables.add(
            presenter.observeState()
                .observeOn(schedulers.mainThread())
                .subscribe(::renderState)
        )
        // Retrying is blocked once the user has ten contact methods
        contactMethodsFull = userSession.getUser()?.contactMethods.let { it?.size == 10 }

        // Listeners are attached after contactMethodsFull has been computed above.
        binding?.let { bindViews(it) }

        // UI events are subscribed on a background scheduler. Stop and Start become the matching
        // actions, and every other UiEvent is ignored.
        disposables.add(
            stateProvider.events
                .subscribeOn(schedulers.background())
                .doOnNext {
                    when (it) {
                        is UiEvent.Stop -> {
                            eventSubject.onNext(TroubleshootingAction.Stop)
                        }
                        is UiEvent.Start -> eventSubject.onNext(TroubleshootingAction.Start)
                        else -> Unit
                    }
                }
                .subscribe()
        )

        // The initial action is Cancel, the same one a notificationBtnFifth tap sends. It is
        // emitted last, after the state subscription and the click bindings exist.
        eventSubject.onNext(TroubleshootingAction.Cancel)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private val TAG = TroubleshootingFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): TroubleshootingFragment {
            return TroubleshootingFragment()
        }
    }
}
