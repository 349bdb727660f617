/*
 * Shows one user's profile as a list in a pull-to-refresh RecyclerView, and routes taps on its
 * rows and menu to contact intents, schedule views and editor screens. Pull-to-refresh gestures
 * and requestUser calls are merged into one stream of load requests that the view model binds to.
 * The injected view binder is attached to both this fragment and the view model. The public show*,
 * setUser, update* and set* methods update the screen and append rows to the adapter in the order
 * they are called. Whether the viewed user is the signed-in user, and the signed-in user's role,
 * decide which menu items appear; a stored user decides whether they start enabled.
 */
package com.evmelin.android.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.evmelin.android.PagerDutyActivity
import com.evmelin.android.R
import com.evmelin.android.databinding.FragmentUserProfileBinding
import com.evmelin.android.navigation.FragmentNavigator
import app.links.SessionProvider as CurrentUserManager
import app.remoteconfig.FeatureFlags as AccountAbilitiesProvider
import app.incident.ui2.BindingFragment as BaseBindingFragment
import app.model8.ActionRequest as CommonItems
import app.model8.UrgencyBadge as EditNotificationRulesItem
import model.FooterMessage as MyOnCallShiftsItem
import app.model8.Warning as WarningItem
import com.evmelin.android.ui.myoncallshifts.MyOnCallShiftsFragment
import com.evmelin.android.ui.schedules.scheduledetails.ScheduleFragment
import app.util.Analytics
import app.util.IncidentTextFormatter
import com.evmelin.android.utils.IntentFactory
import com.evmelin.android.utils.ScheduleAccessUtils
import app.util.SchedulerProvider
import app.util.ViewUtils as SnackbarUtils
import com.evmelin.api.v2.resources.AbstractPhoneContactMethod
import com.evmelin.api.v2.resources.ContactMethod
import com.evmelin.api.v2.resources.EmailContactMethod
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.PhoneContactMethod
import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.SmsContactMethod
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.resources.UserRole
import com.segment.analytics.Properties
import app.nav.args.TextValue as UserUiEvent
import app.users.UserArgs as UserFragmentArgs
import app.util.IncidentSources
import com.evmelin.android.ui.user.details.UserDetailsPresenter as UserViewBinder
import com.evmelin.android.ui.user.details.UserDetailsViewModel as UserViewModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

/**
 * Also acts as the row click listener handed to UserAdapter. onClick expects each clicked view to
 * carry its adapter position as an Int under the R.id.oncall_row_position tag.
 */
@Suppress("TooManyFunctions")
class UserFragment : BaseBindingFragment<FragmentUserProfileBinding>(), View.OnClickListener {

    companion object {
        /**
         * Bundle key written by newInstance and read by userId only when nav args are not in use.
         */
        private const val ARG_USER_ID = "userId"
        private const val FRAME_1_DESCENDANT_INPUT = "frame1DescendantInput"
        private const val TAG_EDIT_CONTACT_METHODS = "editContactMethodsFragmentTag"
        private const val TAG_EDIT_NOTIFICATION_RULES = "editNotificationRulesFragmentTag"
        private const val EDIT_LOW_URGENCY_NOTIFICATION_RULES_MENU =
                "tapped edit low-urgency notification rules"
        private const val EDIT_HIGH_URGENCY_NOTIFICATION_RULES_MENU =
                "tapped edit high-urgency notification rules"
        private const val TAG_TAPPED_ON_CALL_SCHEDULE = "tapped on-call schedule"
        private const val EDIT_CONTACT_METHODS_MENU = "tapped edit contact methods"

        /**
         * Builds the fragment for the bundle-based path; userId reads this argument only when
         * accountAbilitiesProvider.usesNavArgs() is false.
         */
        @JvmStatic
        fun newInstance(userId: String) =
                UserFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                                ARG_USER_ID,
                                userId
                        )
                    }
                }
    }

    @Inject
    lateinit var factory: UserViewModel.UserDetailsViewModelFactory

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    @Inject
    lateinit var currentUserManager: CurrentUserManager

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var incidentSources: IncidentSources

    @Inject
    lateinit var accountAbilitiesProvider: AccountAbilitiesProvider

    @Inject
    lateinit var viewBinder: UserViewBinder

    /**
     * Kept so updateMenuItems can enable the items later; each stays null if onCreateOptionsMenu
     * never added it.
     */
    private var editContactMethodsMenuItem: MenuItem? = null
    private var addToContactsMenuItem: MenuItem? = null
    private var editScheduleColorMenuItem: MenuItem? = null
    private lateinit var viewModel: UserViewModel
    private lateinit var adapter: UserAdapter
    private var user: User? = null
    /**
     * Makes repeated taps on the no-phone warning row open the contact methods editor once;
     * onCreateOptionsMenu resets it to false.
     */
    private var warningTapped = false
    /**
     * A PublishSubject keeps no history, so events sent before the merged stream from
     * onViewCreated is subscribed are not delivered.
     */
    private val userEvents: PublishSubject<UserUiEvent> = PublishSubject.create()

    /**
     * Resolved once, on first use. With nav args, null arguments throw IllegalStateException; on
     * the bundle path a missing key yields an empty string instead.
     */
    private val userId: String by lazy {
        if (accountAbilitiesProvider.usesNavArgs()) {
            NavArgsLazy(UserFragmentArgs::class) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }.value.userId
        } else {
            arguments?.getString(ARG_USER_ID) ?: ""
        }
    }

    /**
     * Computed against the signed-in user at first access and never rechecked, so a later session
     * change does not affect this instance; with no signed-in user it is false.
     */
    private val isCurrentUser: Boolean by lazy {
        userId == currentUserManager.getUser()?.id
    }

    /**
     * Role checks are likewise fixed at first use, and both are false when no user is signed in.
     */
    private val isOwner: Boolean by lazy {
        currentUserManager.getUser()?.role == UserRole.OWNER.value
    }

    private val isAdmin: Boolean by lazy {
        currentUserManager.getUser()?.role == UserRole.ADMIN.value
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserProfileBinding {
        return FragmentUserProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Touches only items that onCreateOptionsMenu created. The schedule-colour item's visibility
     * and enabled state follow canEditScheduleColor, which depends on the loaded user's role.
     */
    fun updateMenuItems() {
        editContactMethodsMenuItem?.isEnabled = true
        addToContactsMenuItem?.isEnabled = true

        editScheduleColorMenuItem?.apply {
            isVisible = canEditScheduleColor()
            isEnabled = canEditScheduleColor()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory).get(UserViewModel::class.java)
        Analytics.trackScreen("user detail mobile")
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    fun requestUser() {
        userEvents.onNext(UserUiEvent(userId))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes every item already in the menu, so this screen's items are rebuilt from scratch
        // on each pass.
        menu.clear()

        // On one's own profile, edit contact methods is added only with schedule-edit ability; on
        // anyone else's, add to contacts is added instead.
        if (isCurrentUserFragment()) {
            if (ScheduleAccessUtils.canEditSchedules(accountAbilitiesProvider)) {
                editContactMethodsMenuItem = menu.add(
                        Menu.NONE,
                        R.id.edit_contact_methods_menu_item,
                        Menu.NONE,
                        R.string.edit_contact_methods_menu_item
                ).setShowAsActionFlags(0)
            }
        } else {
            addToContactsMenuItem = menu.add(
                    Menu.NONE,
                    R.id.add_to_contacts_menu_item,
                    Menu.NONE,
                    R.string.add_to_contacts_menu_item
            )
        }

        if (canEditScheduleColor()) {
            editScheduleColorMenuItem = menu.add(
                    Menu.NONE,
                    R.id.edit_schedule_color_menu_item,
                    Menu.NONE,
                    R.string.edit_schedule_color
            )
        }

        // Until setUser stores a user, the actions have no data to act on, so they start disabled
        // and wait for updateMenuItems.
        if (user == null) {
            editContactMethodsMenuItem?.isEnabled = false
            addToContactsMenuItem?.isEnabled = false
            editScheduleColorMenuItem?.isEnabled = false
        }

        // Rebuilding the menu re-arms the no-phone warning tap.
        warningTapped = false
    }

    fun setUser(user: User) {
        this.user = user

        adapter.setUser(user)

        // Requires the host activity to be PagerDutyActivity; the cast throws otherwise.
        if (isCurrentUserFragment()) {
            (activity as PagerDutyActivity).updateCurrentUser(user)
        }
    }

    fun updateUser(user: User, isCurrentUser: Boolean) {
        adapter.updateUser(user, isCurrentUser)
    }

    fun refreshAdapter() {
        // Empties the adapter; the set* methods below only append to it.
        adapter.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with viewBinder.attach in onViewCreated.
        viewBinder.detach()
    }

    fun showError() {
        // binding is nullable, so calls made after the view is gone change nothing on screen.
        binding?.swipeRefreshLayout?.isRefreshing = false
        SnackbarUtils.showSnackbar(
            binding?.swipeRefreshLayout,
            getString(R.string.generic_on_callback_error_snackbar_text),
            Snackbar.LENGTH_LONG
        )
    }

    fun showLoading() {
        binding?.swipeRefreshLayout?.isRefreshing = true
    }

    fun showContent() {
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_to_contacts_menu_item -> {
                addToContacts()
                Analytics.trackTap("tapped add to contacts")
            }
            R.id.edit_contact_methods_menu_item -> {
                showEditContactMethods()
                Analytics.trackTap(EDIT_CONTACT_METHODS_MENU)
            }
            R.id.edit_schedule_color_menu_item -> {
                showEditScheduleColor()
                Analytics.trackEvent(Analytics.AnalyticsEvent.UserDetails, Analytics.Action.Tapped, "edit schedule color")
            }
        }

        // Returns the super result even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recreated for each view; passing this makes the fragment the click listener for rows.
        adapter = UserAdapter(
                requireContext(),
                currentUserManager,
                incidentSources,
                R.layout.item_generic_content_two_lines,
                this
        )

        binding?.run {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)

                adapter = this@UserFragment.adapter
            }


            swipeRefreshLayout.apply {
                setColorSchemeResources(R.color.dutonian,
                        R.color.pika_pika,
                        R.color.fyre_fest,
                        R.color.dutonian)
            }

            // Each pull-to-refresh becomes a load request for the same userId, merged with
            // requestUser's events into the single input stream.
            val inputs = Observable.merge(swipeRefreshLayout.refreshes().map { UserUiEvent(userId) }, userEvents)
            viewModel.bind(inputs)
        }

        viewBinder.attach(this, viewModel)

        // Sent after bind, so this initial request is emitted after the merged stream has been
        // handed to the view model.
        requestUser()
    }

    /**
     * Collects the user's emails and phone numbers for a system add-contact intent; nothing starts
     * when the user or its name is null.
     */
    private fun addToContacts() {
        val emailAddresses = ArrayList<String>()
        val phoneNumbers = ArrayList<String>()

        user?.contactMethods?.forEach {
            if (it is EmailContactMethod) {
                val emailAddress = it.address
                // Addresses containing '*' are left out, the same rule onClick applies to email
                // rows.
                if (!emailAddress.contains("*")) {
                    emailAddresses.add(emailAddress)
                }
            } else if (it is AbstractPhoneContactMethod) {
                // Phone and SMS methods share AbstractPhoneContactMethod, so both go through the
                // formatter. A formatted number starting with '*' is skipped.
                val phoneNumber = IncidentTextFormatter.formatContactPhoneNumber(it)
                if (!phoneNumber.startsWith("*")) {
                    phoneNumbers.add(phoneNumber)
                }
            }
        }

        user?.name?.let {
            startActivity(
                    IntentFactory.addToContactsIntent(
                            it,
                            emailAddresses,
                            phoneNumbers
                    )
            )
        }
    }

    override fun onClick(v: View) {
        // Throws if the row view lacks the position tag or holds a non-Int value there.
        val position = v.getTag(R.id.oncall_row_position) as Int
        var intent: Intent? = null

        // Branches on the row's item type; types not listed here do nothing on tap.
        if (adapter.getItem(position) is ContactMethod) {
            val contactMethod = adapter.getItem(position) as ContactMethod

            // Email rows are refused when the address contains '*', and phone and SMS rows when it
            // starts with '*'. In those cases intent stays null and nothing is tracked.
            when (contactMethod) {
                is EmailContactMethod -> {
                    if (!contactMethod.address.contains("*")) {
                        intent = IntentFactory.emailIntent(null, null, arrayOf(contactMethod.address))
                    }
                }
                is PhoneContactMethod -> {
                    if (!contactMethod.address.startsWith("*")) {
                        intent = IntentFactory.callIntent(contactMethod as AbstractPhoneContactMethod)
                    }
                }
                is SmsContactMethod -> if (!contactMethod.address.startsWith("*")) {
                    intent = IntentFactory.smsIntent(contactMethod as AbstractPhoneContactMethod)
                }
            }
            if (intent != null) {
                startActivity(intent)

                // Records the concrete class name, e.g. EmailContactMethod.
                val properties = Properties().apply {
                    putValue("type", contactMethod.javaClass.simpleName)
                }
                Analytics.trackWithProperties("tapped contact method", properties)
            }
        } else if (adapter.getItem(position) is OnCall) {
            Analytics.trackTap(TAG_TAPPED_ON_CALL_SCHEDULE)
            showOnCallSchedule(adapter.getItem(position) as OnCall)
        } else if (adapter.getItem(position) is EditNotificationRulesItem) {
            val editNotificationRulesItem = adapter.getItem(position) as EditNotificationRulesItem

            // Urgencies other than HIGH and LOW are not tracked but still open the editor below.
            when (editNotificationRulesItem.urgency) {
                Urgency.HIGH -> Analytics.trackTap(EDIT_HIGH_URGENCY_NOTIFICATION_RULES_MENU)
                Urgency.LOW -> Analytics.trackTap(EDIT_LOW_URGENCY_NOTIFICATION_RULES_MENU)
                else -> {
                    // do nothing
                }
            }

            showEditNotificationRules(editNotificationRulesItem.urgency)
        } else if (adapter.getItem(position) is MyOnCallShiftsItem) {
            fragmentNavigator.replaceWithTitle(
                    from = this,
                    fragment = MyOnCallShiftsFragment.newInstance(),
                    title = "My On-Call Shifts",
                    tag = "myOnCallTimelineFragmentTag"
            )
        } else if (adapter.getItem(position) is WarningItem) {
            val warningItem = adapter.getItem(position) as WarningItem
            // Only the no-phone warning opens the contact methods editor, once per warningTapped
            // reset. Any other warning opens the high-urgency rules.
            if (warningItem.message == R.string.warning_no_phone_contact_method) {
                if (!warningTapped) {
                    warningTapped = true
                    Analytics.trackTap(EDIT_CONTACT_METHODS_MENU)
                    showEditContactMethods()
                }
            } else {
                showEditNotificationRules(Urgency.HIGH)
            }
        }
    }

    /**
     * An empty collection becomes a single notification row carrying emptyMessage, so a section
     * never shows with nothing under it.
     */
    fun setItemsOrEmptyMessage(items: Collection<*>, emptyMessage: String?) {
        if (items.isNotEmpty()) {
            adapter.addItems(items)
        } else {
            adapter.addItem(CommonItems.ofNotification(emptyMessage))

        }
    }

    /**
     * Appends the row built by CommonItems.ofSync(); nothing is removed.
     */
    fun clearAdapterItems() {
        adapter.addItem(CommonItems.ofSync())
    }

    /**
     * Appends, in order, an ofSync row, the header alert, the items or empty notice, and a second
     * ofSync row. For example, an empty list gives sync, header, empty notice, sync.
     */
    fun setItemsWithHeaderRes(items: Collection<*>, @StringRes headerRes: Int, @StringRes emptyMessageRes: Int) {
        clearAdapterItems()
        setItemsWithHeaderAndEmptyRes(items, headerRes, emptyMessageRes)
    }

    /**
     * Same sequence as setItemsWithHeaderRes, using literal strings; a null emptyMessage is passed
     * through to the notification row.
     */
    fun setItemsWithHeader(items: Collection<*>, header: String, emptyMessage: String?) {
        clearAdapterItems()
        setItemsWithHeaderAndEmpty(items, header, emptyMessage)
    }

    /**
     * Header plus items, with no ofSync rows around them.
     */
    fun setHeaderAndItems(items: Collection<*>, @StringRes headerRes: Int, @StringRes emptyMessageRes: Int) {
        adapter.addItem(CommonItems.ofAlert(getString(headerRes)))
        setItemsOrEmptyMessage(items, getString(emptyMessageRes))
    }

    fun setNotificationRulesItem(notificationRulesItem: EditNotificationRulesItem) {
        adapter.addItem(notificationRulesItem)
    }

    fun setMyOnCallShiftsItem(myOnCallShiftsItem: MyOnCallShiftsItem) {
        adapter.addItem(myOnCallShiftsItem)
    }

    fun setItemsWithEmptyRes(items: Collection<*>, @StringRes emptyMessageRes: Int) {
        setItemsOrEmptyMessage(items, getString(emptyMessageRes))
    }

    /**
     * Appends the header, the items and one trailing ofSync row, without the leading one that
     * setItemsWithHeaderRes adds.
     */
    fun setItemsWithHeaderAndEmptyRes(items: Collection<*>, @StringRes headerRes: Int, @StringRes emptyMessageRes: Int) {
        setHeaderAndItems(items, headerRes, emptyMessageRes)
        clearAdapterItems()
    }

    fun setItemsWithHeaderAndEmpty(items: Collection<*>, header: String, emptyMessage: String?) {
        adapter.addItem(CommonItems.ofAlert(header))
        setItemsOrEmptyMessage(items, emptyMessage)
        clearAdapterItems()
    }

    private fun showEditContactMethods() {
        // Through the navigator, as the other editors: in a navigation host (MainActivity's) the
        // host's NavController shows it; elsewhere it replaces this screen in its container, slid
        // up, and back returns here.
        fragmentNavigator.navigateToWithTitleRes(this,
                EditContactMethodsFragment.newInstance(user),
                R.string.edit_contact_methods_title,
                intArrayOf(R.anim.slide_in_up,
                        R.anim.slide_out_down,
                        R.anim.slide_in_up,
                        R.anim.slide_out_down))
    }

    /**
     * Grouping decides both the title and the target urgency. Without grouping, every urgency gets
     * the generic title and opens at HIGH. With grouping, LOW opens at LOW and HIGH at HIGH, while
     * any other urgency gets the generic title and still opens at HIGH.
     */
    private fun showEditNotificationRules(urgency: Urgency) {
        var navigateToUrgency: Urgency? = Urgency.HIGH
        val hasUrgencyAbility = viewModel.isGroupingEnabled()
        val titleResourceId = if (hasUrgencyAbility) {
            when (urgency) {
                Urgency.HIGH -> R.string.notification_rule_edit_high_urgency_abbreviated_title
                Urgency.LOW -> {
                    navigateToUrgency = Urgency.LOW
                    R.string.notification_rule_edit_low_urgency_abbreviated_title
                }
                else -> R.string.notification_rules_edit_generic_title
            }
        } else {
            R.string.notification_rules_edit_generic_title
        }
        val navAnims = intArrayOf(R.anim.slide_in_up,
                R.anim.slide_out_down,
                R.anim.slide_in_up,
                R.anim.slide_out_down)
        // navigateToUrgency is only ever HIGH or LOW at this point, never null.
        val fragment = EditNotificationRulesFragment.newInstance(user, navigateToUrgency, hasUrgencyAbility)
        fragmentNavigator.replaceWithTitle(this, fragment, getString(titleResourceId), TAG_EDIT_NOTIFICATION_RULES)
    }

    /**
     * newInstance resolves on EditScheduleColorFragment through run, and this@UserFragment names
     * the caller for the navigator.
     */
    private fun showEditScheduleColor() {
        EditScheduleColorFragment.run {
            val fragment = newInstance(user)
            fragmentNavigator.navigateToWithTitleRes(this@UserFragment,
                    fragment,
                    R.string.edit_schedule_color,
                    navAnims)
        }
    }

    private fun showOnCallSchedule(onCall: OnCall) {
        // A row without a schedule, or without a schedule id, opens nothing and gives no feedback.
        val scheduleRef: Resource = onCall.schedule ?: return
        // defaultIfEmpty also covers a null summary, falling back to the generic schedule label.
        val title = StringUtils.defaultIfEmpty(scheduleRef.summary, resources.getString(R.string.schedule_label))
        val scheduleId = scheduleRef.id ?: return
        // Without a shift start, the schedule opens at the current time.
        val start = onCall.start ?: DateTime.now()
        val fragment = ScheduleFragment.newInstance(scheduleId, start)
        fragmentNavigator.replaceWithTitle(this, fragment, title, "ScheduleV2Fragment")
    }

    /**
     * True on one's own profile, for owners, and for admins unless the viewed user is an owner.
     * For example, an admin viewing an owner gets false, while an admin with no user loaded yet
     * gets true, because a null role does not equal the owner value.
     */
    private fun canEditScheduleColor(): Boolean {
        return isCurrentUserFragment() || isOwnerRole() ||
                (isAdminRole() && user?.role != UserRole.OWNER.value)
    }

    private fun isAdminRole(): Boolean = isAdmin
    private fun isOwnerRole(): Boolean = isOwner
    fun isCurrentUserFragment(): Boolean = isCurrentUser
}
