/*
 * Builds the user details screen state and emits one-shot effects for disabled SMS contact
 * methods. Repository results arriving on the action relay are folded by applyEvent into a
 * UserFilterState and pushed to stateRelay, which observeState exposes. Text values from the view
 * are paired with that state and turned into Refresh actions on the same relay. setSelectedIds
 * stores the chosen contact method ids. The next Loaded result turns the disabled SMS methods
 * among them into a queue. Each entry is then shown as an effect and advanced by
 * removeSmsContactMethod.
 */
package com.evmelin.android.ui.user.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.factory3.RuleChecker
import app.incident.actions3.Feature
import app.incident.ui2.BaseViewModel
import app.links.SessionProvider
import app.lifecycle.flow.zipWithLatest
import app.model2.Payload
import app.nav.args.TextValue
import app.nav.args.UserFilterState
import app.remoteconfig.FeatureFlags
import app.permissions.Permission as PermissionName
import app.util.ContactWarnings
import app.util.hasAdminRole
import app.util.hasManagerRole
import app.util.isRestricted
import com.evmelin.android.ui.user.details.UserDetailsAction.Refresh
import com.evmelin.android.ui.user.details.UserDetailsEffect.ContactMethodEffect
import com.evmelin.android.ui.user.details.UserDetailsSection.Subset as ContactMethods
import com.evmelin.android.ui.user.details.UserDetailsSection.Content as HighUrgencyRules
import com.evmelin.android.ui.user.details.UserDetailsSection.Warning as LowUrgencyRules
import com.evmelin.android.ui.user.details.UserDetailsSection.Footer as OnCalls
import com.evmelin.android.ui.user.details.UserDetailsSection.EmptyState as Sync
import com.evmelin.android.ui.user.details.UserDetailsResult.Canceled
import com.evmelin.android.ui.user.details.UserDetailsResult.Error
import com.evmelin.android.ui.user.details.UserDetailsResult.Loaded
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.SmsContactMethod
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User
import effects.EffectHandler
import viewmodel.FlowHolder
import org.joda.time.DateTime
import org.joda.time.Years
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.model8.ActionRequest.ofShiftChange
import java.util.SortedMap
import java.util.TreeMap

class UserDetailsViewModel(
    private val repository: UserDetailsRepository,
    private val sessionProvider: SessionProvider,
    private val featureFlags: FeatureFlags,
    private val actionRelay: PublishRelay<UserDetailsAction>,
    private val permissionChecker: RuleChecker,
    private val effectHandler: EffectHandler = EffectHandler(),
) : BaseViewModel(), FlowHolder by effectHandler {

  /**
   * Ids set by setSelectedIds; they are only read when a Loaded result is applied, so they persist
   * across refreshes until replaced or removed.
   */
  private val selectedIds = ArrayList<String>()
  /**
   * Queue of disabled SMS methods still to be shown; its first element is always the one most
   * recently emitted as an effect.
   */
  private val selectedContactMethods = ArrayList<Payload>()

  /**
   * Marks an emitted effect as handled by delegating to the same EffectHandler that backs the
   * FlowHolder delegation.
   */
  override fun consume(uuid: String) = effectHandler.consume(uuid)

  /**
   * Starting state for both the results scan and the state paired with view actions, with enabled
   * true until a Loaded or Error result sets it false.
   */
  private val initialState =
      UserFilterState(
          user = null,
          enabled = true,
          items = listOf<Any>()
      )

  fun bind(actions: Observable<TextValue>) {
    // Each call adds another state subscription and another action subscription to disposables.
    subscribeToState()

    disposables.add(
        zipWithLatest(
            actions.cast(Any::class.java),
            stateRelay.startWith(initialState)
        ).subscribe {
          handleLoadResult(it)
        })
  }

  fun observeState(): Observable<UserFilterState> = stateRelay.cast(UserFilterState::class.java)

  /**
   * This method is used to subscribe to changes in the state facing the View.
   */
  private fun subscribeToState() {
    disposables.add(
        repository.observeActions(
            actionRelay,
        ).scan(
            initialState,
            this::applyEvent
        ).subscribe(
            stateRelay::onNext))
  }

  /**
   * Turns a view action paired with the latest state into a relay action.
   */
  private fun handleLoadResult(actionPair: Pair<*, *>) {
    // Unchecked cast; handleEvent only reads the text of the value, not the state.
    val (id, state) = actionPair as Pair<TextValue, UserFilterState>
    handleEvent(id, state, this::forwardAction)
  }

  private fun applyEvent(
      state: UserFilterState,
      action: UserDetailsResult,
  ): UserFilterState =
      when (action) {
        is Canceled -> state.copy(enabled = true, archived = false)
        is Error -> state.copy(enabled = false, archived = true)
        is Loaded -> {
          // Queue an effect for the selected SMS contact methods that are disabled.
          if (permissionChecker.check(PermissionName.MANAGE_CONTACT_METHODS)) {
            updateSmsSelection(action.user.contactMethods.toList())
          }
          // Without MANAGE_CONTACT_METHODS the SMS queue keeps its previous contents, but the
          // state is still rebuilt.
          buildState(action.user, action.items, action.isExpanded)
        }
      }

  private fun buildState(
      user: User,
      items: List<OnCall>,
      expanded: Boolean,
  ): UserFilterState {
    val models = mutableListOf<Any>()
    val contactMethodsList = user.contactMethods.filterNotNull()
    // A null session user counts as viewing someone else's profile.
    val isViewingOwnProfile = user.id == sessionProvider.getUser()?.id
    if (!isViewingOwnProfile) {
      // Another user's profile lists contact methods without warnings or hint, followed by their
      // on-calls.
      models.add(ContactMethods(showHint = false, headItems = listOf(), tailItems = contactMethodsList))
      models.add(OnCalls(groupOnCallsByMonth(items)))
    } else {
      // On the own profile, admin status decides both whether on-calls appear and whether the
      // contact methods section shows its hint.
      val hasAdminRole = sessionProvider.getUser()?.hasAdminRole() ?: false
      if (hasAdminRole) {
        models.add(OnCalls(groupOnCallsByMonth(items)))
      }

      if (featureFlags.isSyncEnabled()) {
        models.add(Sync)
      }

      // Contact warnings are computed only when isRestricted holds; an empty list later enables
      // the notification rule warnings.
      val contactWarnings =
          if (isRestricted(featureFlags)) {
            ContactWarnings.contactMethodWarnings(contactMethodsList)
          } else {
        listOf()
      }
      models.add(
          ContactMethods(
              tailItems = contactMethodsList,
              headItems = contactWarnings,
              showHint = hasAdminRole,
          ))

      if (sessionProvider.getUser()?.hasManagerRole() == true) {
        // Notification rules are shown only to managers, and the low urgency section only while
        // grouping is enabled.
        val (highUrgencyNotificationRules, lowUrgencyNotificationRules) =
            groupNotificationRules(
                user.notificationRules,
                contactWarnings.isEmpty(),
            )
        models.add(highUrgencyNotificationRules)
        if (isGroupingEnabled()) models.add(lowUrgencyNotificationRules)
      }
    }

    // visible marks the own profile and pinned carries the expanded flag from the Loaded result.
    return UserFilterState(
        user = user,
        enabled = false,
        archived = false,
        visible = isViewingOwnProfile,
        pinned = expanded,
        items = models,
    )
  }

  private fun updateSmsSelection(list: List<Resource>) {
    selectedContactMethods.clear()
    // Only SMS methods that are both disabled and selected are queued; for example, selecting A
    // and B where only B is disabled queues just B.
    selectedContactMethods.addAll(
        list
            .filterIsInstance<SmsContactMethod>()
            .filter { it.getEnabled() == false && selectedIds.contains(it.id) }
            .map { Payload.Detail(it.id, it.countryCode.toInt(), it.address) })

    // With nothing queued no effect is emitted; otherwise only the first entry is shown, and the
    // rest wait for removeSmsContactMethod.
    val smsContactData =
        selectedContactMethods.firstOrNull()?.let { it }
            ?: return
    effectHandler.handle(ContactMethodEffect(smsContactData))
  }

  private fun groupNotificationRules(
      list: List<Resource>,
      showContactWarnings: Boolean,
  ): Pair<HighUrgencyRules, LowUrgencyRules> {
    val notificationRules = list.filterIsInstance<NotificationRule>()
    // Splits rules by whether their urgency parses to LOW; every other urgency lands under the
    // false key.
    val groupedRules = notificationRules.groupBy { rule -> Urgency.fromString(rule.urgency) == Urgency.LOW }

    val lowUrgencyRules: List<NotificationRule> = groupedRules[true] ?: listOf()
    // With grouping off, every rule, low urgency included, goes to the high urgency section.
    val highUrgencyRules =
        if (isGroupingEnabled()) groupedRules[false] ?: listOf() else notificationRules

    // TreeMap keeps delays in ascending order, e.g. rules with delays 5, 0, 0 become {0: [r2, r3],
    // 5: [r1]}.
    val highUrgencyRuleMap: TreeMap<Int, MutableList<NotificationRule>> =
        highUrgencyRules.groupByTo(TreeMap()) { rule -> rule.startDelayInMinutes }
    val lowUrgencyRuleMap: TreeMap<Int, MutableList<NotificationRule>> =
        if (isGroupingEnabled()) {
          lowUrgencyRules.groupByTo(TreeMap()) { rule -> rule.startDelayInMinutes }
        } else {
          TreeMap()
        }

    // Rule warnings are computed only when no contact warnings were found, so the two kinds never
    // appear together.
    val warnings =
        if (showContactWarnings) ContactWarnings.ruleWarnings(highUrgencyRules) else listOf()
    return Pair(
        HighUrgencyRules(
            sections = highUrgencyRuleMap as SortedMap<Int, List<Any>>,
            outcomes = warnings,
            isUnknownUrgency = !isGroupingEnabled(),
        ),
        LowUrgencyRules(sections = lowUrgencyRuleMap as SortedMap<Int, List<Any>>))
  }

  /**
   * This method sorts the on-calls that have an escalation policy and inserts a month header
   * whenever the month changes.
   *
   * This method also filters out items that are 1 year out or more
   */
  private fun groupOnCallsByMonth(events: List<OnCall>): List<Any> {
    // Sorted by start, shifts without a start first; shifts without an escalation policy are dropped first.
    val onCalls = ArrayList(events.filter { it.escalationPolicy != null })
    val grouped = ArrayList<Any>()
    // sortBy is stable, so shifts with equal starts keep their original order.
    onCalls.sortBy { it.start }
    val now = DateTime.now()
    // Month and year are stored minus one, so the first event always gets a header, since year
    // minus one is never 0 for real dates.
    var lastMonth = 0
    var lastYear = 0

    for (event in onCalls) {
      val start: DateTime? = event.start
      // yearsBetween counts whole years, so a shift 11 months ahead is kept and one 12 months or
      // more ahead is skipped.
      if (start != null && Years.yearsBetween(now, start).years > 0) {
        continue
      }
      // Shifts already started or without a start are grouped under the current month, e.g. a
      // running shift sits under this month's header.
      val resetDate = if (start == null || start.isBefore(now)) now else start

      val currentMonth = resetDate.monthOfYear - 1
      val currentYear = resetDate.year - 1

      // A header is added whenever month or year changes from the previous kept shift; for
      // example, shifts in months 3, 3, 4 produce header, shift, shift, header, shift.
      if (currentMonth != lastMonth || currentYear != lastYear) {
        grouped.add(
            ofShiftChange(
                resetDate
                    .monthOfYear()
                    .asText,
            ))
        lastMonth = currentMonth
        lastYear = currentYear
      }
      grouped.add(event)
    }
    return grouped
  }

  /**
   * Feeds actions back into the relay that subscribeToState passes to the repository.
   */
  private fun forwardAction(action: UserDetailsAction) = actionRelay.accept(action)

  fun handleEvent(
      action: TextValue,
      state: UserFilterState,
      dispatch: (UserDetailsAction) -> Unit,
  ) {
    // The action's text becomes the id to refresh; the state is ignored.
    dispatch(Refresh(action.text))
  }

  fun setSelectedIds(
      id: String,
      ids: List<String>,
  ) {
    // Selection is replaced before the refresh so the resulting Loaded result queues against the
    // new ids.
    selectedIds.clear()
    selectedIds.addAll(ids)
    actionRelay.accept(Refresh(id))
  }

  fun removeSmsContactMethod(
      id: String,
      item: Payload,
  ) {
    // Removing the key keeps the handled method from being queued again after the next refresh.
    selectedIds.remove(item.key)
    selectedContactMethods.remove(item)
    val nextItem = selectedContactMethods.firstOrNull()
    if (nextItem != null) {
      effectHandler.handle(
          ContactMethodEffect(contactMethod = nextItem),
      )
      return
    }
    // No selections are left, so refresh the user.
    actionRelay.accept(Refresh(id))
  }

  /**
   * Read on every call, so a flag change takes effect on the next state build.
   */
  fun isGroupingEnabled() = featureFlags.isEnabled(Feature.LOW_URGENCY_GROUPING)

  class UserDetailsViewModelFactory(
      private val repository: UserDetailsRepository,
      private val sessionProvider: SessionProvider,
      private val featureFlags: FeatureFlags,
      private val permissionChecker: RuleChecker,
  ) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserDetailsViewModel(
            repository,
            sessionProvider,
            featureFlags,
            PublishRelay.create(),
            permissionChecker,
        ) as T
  }
}
