/*
 * Drives a UserFragment from a stream of UserFilterState. attach subscribes on the main thread and
 * sends each state to onUserLoaded, which shows loading or an error and then hands the user and
 * each typed section to the fragment as lists with headers, empty messages and badges. The
 * fragment reference is the only shared state: detach drops the subscriptions and the reference,
 * and later states are ignored. Call attach before states arrive and detach when the view goes
 * away.
 */
package com.evmelin.android.ui.user.details

import com.evmelin.api.v2.resources.Urgency
import java.util.SortedMap
import app.R
import app.model8.ActionRequest
import model.EmptyStateInfo
import model.FooterMessage
import app.model8.Warning as LabelItem
import app.model8.UrgencyBadge
import app.nav.args.Outcome
import app.nav.args.UserFilterState
import app.util.IncidentTextFormatter
import app.util.LogRouter
import com.evmelin.android.ui.user.UserFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class UserDetailsPresenter {

    /**
     * The bound fragment, set on attach and cleared on detach. Also supplies the context used
     * to format section headers.
     */
    private var userFragment: UserFragment? = null
    private val disposables = CompositeDisposable()

    // ---- Bind / Unbind ----

    fun attach(fragment: UserFragment, viewModel: UserDetailsViewModel) {
        this.userFragment = fragment
        // Stream errors go to LogRouter, and in RxJava an error ends the subscription, so no
        // further states render until attach runs again.
        disposables.add(
            viewModel.observeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onUserLoaded, LogRouter::logApiError)
        )
    }

    fun detach() {
        // clear disposes the current subscriptions but leaves the CompositeDisposable usable, so
        // attach can be called again after detach.
        disposables.clear()
        userFragment = null
    }

    // ---- State handling ----

    fun onUserLoaded(state: UserFilterState) {
        // A state that arrives after detach is dropped here.
        val view = userFragment ?: return
        when {
            // enabled returns before the user is touched, but archived does not return, so a user
            // in the same state still renders its content over the error.
            state.enabled -> {
                view.showLoading()
                return
            }

            state.archived -> {
                view.showError()
            }
        }

        state.user?.let { u ->
            view.setUser(u)
            view.refreshAdapter()
            view.showContent()
            view.updateMenuItems()
            view.updateUser(u, state.visible)
            // Sections render in list order, each dispatched by its subtype.
            state.items.forEach { render(view, it as UserDetailsSection) }
        }
    }

    private fun render(fragment: UserFragment, section: UserDetailsSection) {
        when (section) {
            is UserDetailsSection.Content -> renderContent(fragment, section)
            is UserDetailsSection.Warning -> renderWarning(fragment, section)
            is UserDetailsSection.Subset -> renderSubset(fragment, section)
            is UserDetailsSection.Footer -> renderFooter(fragment, section)
            is UserDetailsSection.EmptyState -> renderEmptyState(fragment)
        }
    }

    private fun renderContent(fragment: UserFragment, section: UserDetailsSection.Content) {
        // A false isUnknownUrgency selects the high-urgency strings and an Urgency.HIGH badge;
        // true selects the general notification-rule strings and Urgency.UNKNOWN.
        val titleRes = if (!section.isUnknownUrgency) R.string.user_details_high_urgency_rules else R.string.user_details_notification_rules
        val subtitleRes = if (!section.isUnknownUrgency) R.string.user_details_no_high_urgency_rules else R.string.user_details_no_notification_rules
        val badge =
            if (!section.isUnknownUrgency) UrgencyBadge(R.string.user_details_edit_high_urgency_rules, R.string.user_details_edit_rules_hint, Urgency.HIGH)
            else UrgencyBadge(R.string.user_details_edit_rules, R.string.user_details_edit_rules_hint, Urgency.UNKNOWN)

        val items = flattenSections(section.sections)
        // Every label after the first is preceded by a separator.
        val labels =
            section.outcomes.withIndex().flatMap { (index, outcome) ->
                val label = createLabel(outcome, !section.isUnknownUrgency)
                // For outcomes [A, B, C] this yields [labelA, sync, labelB, sync, labelC].
                if (index == 0) listOf(label) else listOf(ActionRequest.ofSync(), label)
            }
        // Warning labels come first, followed by the flattened rule items.
        fragment.setItemsWithHeader(labels + items, fragment.getString(titleRes), fragment.getString(subtitleRes))
        fragment.setNotificationRulesItem(badge)
    }

    private fun renderWarning(fragment: UserFragment, section: UserDetailsSection.Warning) {
        val items = flattenSections(section.sections)
        fragment.setItemsWithHeaderAndEmpty(
            items,
            fragment.getString(R.string.user_details_low_urgency_rules),
            fragment.getString(R.string.user_details_no_low_urgency_rules)
        )
        fragment.setNotificationRulesItem(UrgencyBadge(R.string.user_details_edit_low_urgency_rules, R.string.user_details_edit_rules_hint, Urgency.LOW))
    }

    private fun renderSubset(fragment: UserFragment, section: UserDetailsSection.Subset) {
        if (section.showHint) {
            // Both branches pass head items followed by tail items; showHint only decides whether
            // the contact-methods header appears.
            fragment.setItemsWithHeaderAndEmptyRes(section.headItems + section.tailItems, R.string.user_details_contact_methods, R.string.user_details_no_contact_methods)
        } else {
            fragment.setItemsWithEmptyRes(section.headItems + section.tailItems, R.string.user_details_no_contact_methods)
        }
    }

    private fun renderFooter(fragment: UserFragment, section: UserDetailsSection.Footer) {
        fragment.setItemsWithHeaderRes(section.items, R.string.user_details_on_call, R.string.user_details_not_on_call)
        // Only the current user's own fragment gets the my-shifts message, and the adapter items
        // are cleared after the on-call items are set.
        if (fragment.isCurrentUserFragment()) {
            fragment.setMyOnCallShiftsItem(FooterMessage(R.string.user_details_my_shifts, R.string.user_details_my_shifts_message))
            fragment.clearAdapterItems()
        }
    }

    private fun renderEmptyState(fragment: UserFragment) {
        fragment.setItemsWithEmptyRes(listOf<Any>(), R.string.user_details_sync)
        // Shows an empty list, then a single sync message with an image, and clears the adapter
        // items.
        fragment.setItemsOrEmptyMessage(listOf(EmptyStateInfo(R.string.user_details_sync_message, R.drawable.user_details_sync_image)), null)
        fragment.clearAdapterItems()
    }

    // ---- helpers ----

    /** Emits a header for each key followed by that key's items. */
    private fun flattenSections(map: SortedMap<Int, List<Any>>): List<Any> =
        map.flatMap { (key, value) ->
            val context = userFragment?.context
            // For the map {1: [a, b], 3: [c]} the result is [header(1), a, b, header(3), c], with
            // keys ascending because the map is sorted. When the presenter is detached, context is
            // null.
            listOf(ActionRequest.ofAlert(IncidentTextFormatter.formatItemCount(context, key))) + value
        }

    private fun createLabel(outcome: Outcome, highUrgency: Boolean): LabelItem {
        val textRes =
            when (outcome) {
                is Outcome.Failed -> if (highUrgency) R.string.warning_rules_no_phone_add_contacts else R.string.warning_rules_no_phone
                is Outcome.Empty -> if (highUrgency) R.string.warning_rules_too_few_add_contacts else R.string.warning_rules_too_few
            }
        // Every label uses the same warning color; only the text varies with outcome and urgency.
        return LabelItem(textRes, R.color.warning_rules)
    }
}
