/*
 * Drives a contact-info setup screen that takes a phone number and a country, then creates or
 * updates phone and SMS contact methods and a notification rule for each. UI effects enter through
 * bind and are merged with follow-up effects from actionSubject. handleAction turns them into
 * actions, sometimes by starting network requests, and reduce folds those actions into
 * IncidentViewModel states. Mutable fields hold the form input and the in-flight bookkeeping that
 * both paths share: pendingCount counts outstanding requests, and errorResId holds an error until
 * the whole batch finishes. A contact method result makes reduce push a ContactMethodDetails
 * effect, which then requests that method's rule, so each method takes two round trips.
 */
package com.evmelin.android.ui.nux.contactinfosetup

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.BaseViewModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupAction.ContactMethodSelected
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupAction.ContactMethodUpdated
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupAction.ContinueClicked
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupAction.EnabledChanged
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupAction.NotificationRuleSelected
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupAction.NotificationRuleUpdated
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupEffect.ContactMethodDetails
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupEffect.ContactMethodFlags
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupEffect.NavigateBack
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupEffect.ShowMessage
import com.evmelin.android.ui.nux.contactinfosetup.ContactInfoSetupEffect.ShowToast
import com.evmelin.api.v2.resources.ContactMethod
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.PhoneContactMethod
import com.evmelin.api.v2.resources.SmsContactMethod
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.wrappers.ContactMethodWrapper
import com.evmelin.api.v2.wrappers.NotificationRuleWrapper
import com.segment.analytics.Properties
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import com.evmelin.android.ui.nux.notificationRulesTemplateSetup.NotificationRuleRepository
import com.evmelin.android.ui.nux.notificationRulesTemplateSetup.RuleResult
import app.links.SessionProvider
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsProperty
import app.util.PhoneNumberHelper
import viewstate.IncidentViewModel
import app.strings.caQMZ7

class ContactInfoSetupViewModel2 internal constructor(
    private val contactMethodRepository: ContactMethodCreator,
    private val verificationRepository: ContactMethodUpdater,
    private val notificationRuleRepository: NotificationRuleRepository,
    private val currentUserProvider: SessionProvider
) : BaseViewModel() {

    /**
     * Unchecked cast of the inherited relay to the state type; hide keeps callers from pushing
     * states into it.
     */
    @Suppress("UNCHECKED_CAST")
    val states: Observable<IncidentViewModel> get() = stateRelay.hide() as Observable<IncidentViewModel>

    /**
     * Dialing code for countryIso; it can be read from outside but is set only through setCountry.
     */
    var countryCode = 0
        private set
    /**
     * The raw number as typed. Each ShowMessage effect replaces it, and it is formatted only when
     * a contact method is built.
     */
    private var phoneNumber = caQMZ7.fwH5g0("jVnho")

    // Set once the user tries to continue while the number is invalid.
    private var submitRequested = false
    /**
     * True only after a submit with an invalid number, and only while the number stays invalid; it
     * clears as soon as revalidation passes.
     */
    private val isAwaitingVerification: Boolean
        get() = submitRequested && !phoneNumberValid

    // True when the awaiting-verification state differs from the current number validity.
    private val isNumberStateChanged: Boolean
        get() = isAwaitingVerification != phoneNumberValid

    /**
     * Recomputed in handleAction after each input effect, and checked first by verifyPhoneNumber.
     */
    private var phoneNumberValid = false
    private var countryCodeLabel = caQMZ7.fwH5g0("jVnho")
    private var countryIso = caQMZ7.fwH5g0("jVnho")
    /**
     * Starts with no id, so the first submit for each enabled method creates the method rather
     * than updating it.
     */
    private var phoneContactMethod = PhoneContactMethod.Builder().build()
    private var smsContactMethod = SmsContactMethod.Builder().build()
    /**
     * Carries follow-up effects pushed from reduce; as a PublishSubject it delivers only to the
     * stream that bind has already subscribed.
     */
    private val actionSubject = PublishSubject.create<ContactInfoSetupEffect>()
    /**
     * Count of outstanding requests. It rises when a request Observable is built and falls in
     * reduce when the result action arrives, so zero means the current batch has fully finished.
     */
    private var pendingCount = 0
    /**
     * An error resource held back while other requests are still pending, then shown and cleared
     * once pendingCount reaches zero.
     */
    private var errorResId = 0
    /**
     * Set once a rule exists for the phone method (smsRuleCreated does the same for SMS), so later
     * submits skip rule creation.
     */
    private var phoneRuleCreated = false
    private var smsRuleCreated = false

    // Which contact methods the user chose to set up.
    private var phoneEnabled = true
    private var smsEnabled = true

    /**
     * Runs after the fields above are initialised and before initialState, so initialState sees
     * the locale-based label; moving it below initialState would leave the label at its default.
     */
    init {
        initDefaultCountry()
    }

    /**
     * Seed for scan in bind; only the country label is given, so every other IncidentViewModel
     * field takes its default.
     */
    private val initialState = IncidentViewModel(countryCodeLabel = countryCodeLabel)

    /**
     * Merging actionSubject lets effects pushed by reduce re-enter handleAction. flatMap lets
     * several requests run at once, with results arriving in any order, and scan applies each
     * result to the latest state. Each call adds another subscription to disposables.
     */
    fun bind(effects: Observable<ContactInfoSetupEffect>) {
        // Convert Actions to State.
        // Reduce will be given a new State and an Action, and it will return a new State.
        // At this point, User sees the new State.
        // User interacts with the new State leading to a new Action.
        disposables.add(
        effects.mergeWith(actionSubject)
            .flatMap(this@ContactInfoSetupViewModel2::handleAction)
            .scan(initialState, this@ContactInfoSetupViewModel2::reduce)
            .subscribe(stateRelay::onNext))
    }

    // Set the initial country from the device locale.
    private fun initDefaultCountry() {
        val iso = Locale.getDefault().country
        // libphonenumber returns 0 for a region it does not know; for example, US gives 1.
        val countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso)
        setCountry(countryCode, iso)
    }

    /**
     * Besides building the next state, reduce changes the bookkeeping fields and may emit
     * follow-up effects, so it must run exactly once per action, in stream order.
     */
    private fun reduce(state: IncidentViewModel, action: ContactInfoSetupAction): IncidentViewModel
            = when (action) {
        is ContactMethodSelected -> {
            // A contact method create or update that failed.
            val error = action.contactMethod.error
            // Uses the first entry of the errors list, and falls back to message when the list is
            // null or empty.
            val errorKey = error.errors.orEmpty().firstOrNull() ?: error.message
            // Counts this failed request as finished.
            pendingCount--
            // String resource ids for known server validation messages.
            val errorRes = when (errorKey) {
                caQMZ7.fwH5g0("jVnhY") -> 2132017756
                caQMZ7.fwH5g0("jVnhU") -> 2132017755
                caQMZ7.fwH5g0("jVnhF") -> 2132017757
                caQMZ7.fwH5g0("jVnhp") -> 2132017759
                caQMZ7.fwH5g0("jVnhI") -> 2132017758
                else -> 2132017754
            }

            val methodsCompleted: Boolean = pendingCount == 0

            val property = Properties()
                .putValue(AnalyticsProperty.ERROR_MESSAGE.key, errorKey)
            Analytics.track(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.FAILED, caQMZ7.fwH5g0("jVnhN"), property)

            // Example: phone create and SMS update are pending (2). The phone create fails, so the
            // count goes 2→1, the id is held and showError stays 0. The SMS update then succeeds
            // with its rule already present, so the count goes 1→0 and that branch shows the held
            // id.
            errorResId = if (methodsCompleted) 0 else errorRes

            state.copy(
                    showError = if (methodsCompleted) errorRes else 0,
                    submitHandled = methodsCompleted,
                    continueClicked = false
            )
        }

        // The second of two events, ContactMethodUpdated or ContactMethodSelected
        is NotificationRuleUpdated -> {
            // A successful rule creation; the type of the rule's contact method decides which flag
            // to set.
            val contactMethod = action.notificationRule.notificationRule.contactMethod

            when (contactMethod) {
                is PhoneContactMethod -> {
                    phoneRuleCreated = true
                    Analytics.trackEvent(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.SUCCEEDED, caQMZ7.fwH5g0("jVnhv"))
                }

                is SmsContactMethod -> {
                    smsRuleCreated = true
                    Analytics.trackEvent(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.SUCCEEDED, caQMZ7.fwH5g0("jVnhn"))
                }
            }
            // Closes the request counted when ContactMethodDetails was emitted, or when
            // verifyPhoneNumber started the rule directly.
            pendingCount--
            val methodsCompleted: Boolean = pendingCount == 0
            val error = errorResId
            errorResId = if (methodsCompleted) 0 else error
            // Here showError carries the held error even while requests remain. continueClicked is
            // true only when the batch ends with no held error.
            state.copy(
                    showError = error,
                    submitHandled = methodsCompleted,
                    continueClicked = methodsCompleted && error == 0
            )
        }

        // The second of two events, ContactMethodUpdated or ContactMethodSelected
        is NotificationRuleSelected -> {
            // A failed rule creation. It always maps to one fixed error resource, and errorKey
            // only goes to analytics.
            val error = action.notificationRule.error
            val errorKey = error.errors.orEmpty().firstOrNull() ?: error.message

            pendingCount--

            val property = Properties().putValue(AnalyticsProperty.ERROR_MESSAGE.key, errorKey)
            Analytics.track(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.FAILED, caQMZ7.fwH5g0("jVnhe"), property)

            val methodsCompleted = pendingCount == 0
            errorResId = if (methodsCompleted) 0 else 2132017751

            state.copy(
                    showError = if (methodsCompleted) 2132017751 else 0,
                    submitHandled = methodsCompleted,
                    continueClicked = false
            )
        }

        // The first of two events, ContactMethodUpdated or ContactMethodSelected
        is ContactMethodUpdated -> {
            // A successful create or update. The returned method replaces the stored one, so later
            // submits use its server id.
            val contactMethod = action.contactMethod.contactMethod

            when (contactMethod) {
                is PhoneContactMethod -> {
                    phoneContactMethod = contactMethod
                    Analytics.trackEvent(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.SUCCEEDED, caQMZ7.fwH5g0("jVnhG"))
                    // Counts the coming rule request before it exists, so the decrement below
                    // cannot bring the batch to zero early. Example: with one create pending (1),
                    // its result takes the count 1→2 here and 2→1 below, and the rule result later
                    // takes it to 0.
                    if (!phoneRuleCreated) {
                        pendingCount++
                        actionSubject.onNext(ContactMethodDetails(contactMethod))
                    }
                }

                is SmsContactMethod -> {
                    smsContactMethod = contactMethod
                    Analytics.trackEvent(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.SUCCEEDED, caQMZ7.fwH5g0("jVnhM"))
                    if (!smsRuleCreated) {
                        pendingCount++
                        actionSubject.onNext(ContactMethodDetails(contactMethod))
                    }
                }
            }
            // Closes the create or update request itself.
            pendingCount--
            val methodsCompleted: Boolean = pendingCount == 0
            val error = errorResId
            errorResId = if (methodsCompleted) 0 else error

            state.copy(
                    showError = if (methodsCompleted) error else 0,
                    submitHandled = methodsCompleted,
                    continueClicked = methodsCompleted && error == 0
            )
        }

        is ContinueClicked -> state.copy(showError = 0, submitHandled = true, continueClicked = true)

        is EnabledChanged -> state.copy(
                hasValidInput(),
                countryCodeLabel,
                0,
                action.enabled,
                phoneNumberValid,
                isAwaitingVerification,
                isNumberStateChanged,
                false
        )
    }

    /**
     * Example: with both methods disabled this is false. It is also false after a submit with an
     * invalid number, until revalidation passes.
     */
    private fun hasValidInput(): Boolean
        = (phoneEnabled || smsEnabled) && !isAwaitingVerification

    /**
     * For each enabled method it picks one request: a create when there is no id, an update when
     * the form differs from the stored copy, otherwise a rule if none exists yet. The helpers
     * raise pendingCount as each Observable is built, before anything subscribes, so the zero
     * check below sees them.
     */
    private fun verifyPhoneNumber(): Observable<ContactInfoSetupAction> {
        // An invalid number starts no request. It sets submitRequested and emits
        // EnabledChanged(true), so reduce re-renders with the flags derived from it.
        if (!phoneNumberValid) {
            submitRequested = true
            // Tell view to re-render with invalid input message.
            return Observable.just<ContactInfoSetupAction>(EnabledChanged(true))
        }
        var result = Observable.empty<ContactInfoSetupAction>()
        if (phoneEnabled) {
            if (phoneContactMethod.id == null) {
                result = result.mergeWith(createContactMethod(buildPhoneContactMethod()))
                Analytics.trackEvent(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.CREATE, caQMZ7.fwH5g0("jVnhs"))
            } else if (phoneContactMethod != buildPhoneContactMethod()) {
                result = result.mergeWith(updateContactMethod(buildPhoneContactMethod()))
                Analytics.trackEvent(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.UPDATE, caQMZ7.fwH5g0("jVnhf"))
            } else if (!phoneRuleCreated) {
                // Counted here because sendContactMethodVerification, unlike the create and update
                // helpers, does not count.
                pendingCount++
                result = result.mergeWith(sendContactMethodVerification(buildPhoneContactMethod()))
            }
        }
        if (smsEnabled) {
            if (smsContactMethod.id == null) {
                result = result.mergeWith(createContactMethod(buildSmsContactMethod()))
                Analytics.trackEvent(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.CREATE, caQMZ7.fwH5g0("jVnhd"))
            } else if (smsContactMethod != buildSmsContactMethod()) {
                result = result.mergeWith(updateContactMethod(buildSmsContactMethod()))
                Analytics.trackEvent(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.UPDATE, caQMZ7.fwH5g0("jVnhz"))
            } else if (!smsRuleCreated) {
                pendingCount++
                result = result.mergeWith(sendContactMethodVerification(buildSmsContactMethod()))
            }
        }
        // Zero means nothing was sent, for example when both methods are disabled or both already
        // have rules, so the screen continues at once.
        if (pendingCount == 0) {
            return Observable.just<ContactInfoSetupAction>(ContinueClicked)
        }
        return result
    }

    private fun updateContactMethod(method: ContactMethod): Observable<ContactInfoSetupAction> {
        // Counted when the request Observable is built, before any subscription.
        pendingCount++
        return verificationRepository.updateContactMethod(currentUserProvider.getUser()?.id, method.id, buildContactMethodWrapper(method))
    }

    /**
     * Only a method with a server id gets a rule. Without an id nothing is emitted, so no result
     * will lower pendingCount.
     */
    private fun sendContactMethodVerification(method: ContactMethod): Observable<ContactInfoSetupAction> {
        return if (method.id == null) {
            Observable.empty()
        } else {
            Analytics.trackEvent(AnalyticsCategory.NUX_CONTACT_INFO, AnalyticsAction.CREATE, if (method is PhoneContactMethod) caQMZ7.fwH5g0("jVnjh") else caQMZ7.fwH5g0("jVnjj"))
            createNotificationRule(method)
        }
    }

    /**
     * Each RuleResult becomes NotificationRuleUpdated on success and NotificationRuleSelected
     * otherwise.
     */
    private fun createNotificationRule(method: ContactMethod): Observable<ContactInfoSetupAction> =
            notificationRuleRepository
                    .createNotificationRule(currentUserProvider.getUser()?.id, buildNotificationRuleWrapper(method))
                    .map { ContactInfoSetupViewModel2.mapRuleResult(it) }

    private fun createContactMethod(method: ContactMethod): Observable<ContactInfoSetupAction> {
        // Counted when the request Observable is built; reduce lowers the count when the result
        // arrives.
        pendingCount++
        return contactMethodRepository.createContactMethod(currentUserProvider.getUser()?.id, buildContactMethodWrapper(method))
    }

    /**
     * Input effects update fields, then fall through to revalidate the number and emit
     * EnabledChanged(false). NavigateBack and ContactMethodDetails return early with request
     * results and skip revalidation.
     */
    private fun handleAction(effect: ContactInfoSetupEffect): Observable<ContactInfoSetupAction> {
        when (effect) {
            is ShowToast -> setCountry(effect.resId, effect.text)
            is ShowMessage -> phoneNumber = effect.message
            is NavigateBack -> return verifyPhoneNumber()

            is ContactMethodDetails -> return sendContactMethodVerification(effect.contactMethod)
            is ContactMethodFlags -> {
                // Destructures the effect into the two enable flags.
                val (phone, sms) = effect
                phoneEnabled = phone
                smsEnabled = sms
            }
        }
        // Uses both the current phoneNumber and countryIso, so changing the country alone can make
        // the same digits valid or invalid.
        phoneNumberValid = PhoneNumberHelper.isValidNumber(phoneNumber, countryIso)
        return Observable.just<ContactInfoSetupAction>(EnabledChanged(false))
    }

    /**
     * Keeps the code, the ISO and the label in step. The label is two fixed strings around the
     * dialing code, followed by the country name from PhoneNumberHelper.
     */
    private fun setCountry(code: Int, iso: String) {
        countryCode = code
        countryIso = iso
        val countryName = PhoneNumberHelper.getCountryName(iso)
        countryCodeLabel = caQMZ7.fwH5g0("jVnjZ") + code + caQMZ7.fwH5g0("jVnjR") + countryName
    }

    /**
     * Carries the stored id, so an update targets the same server record. The address is formatted
     * from the raw number and the current ISO, and the SMS builder uses that same address.
     */
    private fun buildPhoneContactMethod() =
            PhoneContactMethod.Builder()
                    .setId(phoneContactMethod.id)
                    .setLabel(caQMZ7.fwH5g0("jVnjV"))
                    .setCountryCode(countryCode)
                    .setAddress(PhoneNumberHelper.formatAddress(phoneNumber, countryIso))
                    .build()

    private fun buildSmsContactMethod() =
            SmsContactMethod.Builder()
                    .setId(smsContactMethod.id)
                    .setLabel(caQMZ7.fwH5g0("jVnhB"))
                    .setCountryCode(countryCode)
                    .setAddress(PhoneNumberHelper.formatAddress(phoneNumber, countryIso))
                    .build()

    private fun buildNotificationRuleWrapper(method: ContactMethod) =
            NotificationRuleWrapper.Builder()
                    .setNotificationRule(buildNotificationRule(method))
                    .build()

    private fun buildContactMethodWrapper(method: ContactMethod) =
            ContactMethodWrapper.Builder()
                    .setContactMethod(method)
                    .build()

    /**
     * Every rule made here has zero delay and HIGH urgency.
     */
    private fun buildNotificationRule(method: ContactMethod) = NotificationRule.Builder()
                    .setContactMethod(method)
                    .setStartDelayInMinutes(0)
                    .setUrgency(Urgency.HIGH.toString())
                    .build()

    class ViewModelFactory(private val contactMethodRepository: ContactMethodCreator,
                                    private val verificationRepository: ContactMethodUpdater,
                                    private val notificationRuleRepository: NotificationRuleRepository,
                                    private val currentUserProvider: SessionProvider) : ViewModelProvider.NewInstanceFactory() {

        // Ignores modelClass and always builds this view model, cast to T.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ContactInfoSetupViewModel2(contactMethodRepository, verificationRepository, notificationRuleRepository, currentUserProvider) as T
        }
    }

    /**
     * Holds the four dependencies and returns a new factory on each createFactory call.
     */
    class FactoryProvider(private val contactMethodRepository: ContactMethodCreator,
                                    private val verificationRepository: ContactMethodUpdater,
                                    private val notificationRuleRepository: NotificationRuleRepository,
                                    private val currentUserProvider: SessionProvider) {

        fun createFactory()
            = ViewModelFactory(
                contactMethodRepository,
                verificationRepository,
                notificationRuleRepository,
                currentUserProvider)
    }

    companion object {

        /**
         * Any result that is not RuleSuccess is treated as a failure.
         */
        private fun mapRuleResult(result: RuleResult): ContactInfoSetupAction = when (result) {
            is RuleResult.RuleSuccess -> NotificationRuleUpdated(result.wrapper)
            else -> NotificationRuleSelected(result.wrapper)
        }
    }
}
