/*
 * Drives a phone-number setup screen. It tracks the typed number and region, validates them and,
 * on submit, creates or updates a phone contact method and an SMS contact method for the session
 * user, then attaches a high-urgency notification rule to each. Setters recompute validity and
 * push a fresh ContactInfoState, and submit() starts the network calls, whose results arrive on
 * the UI scheduler in the handle* methods. Those handlers share a pendingRequests counter and a
 * parked pendingError, so the final status event is emitted only when the last outstanding request
 * ends.
 */
package com.evmelin.android.ui.nux.contactinfosetup

import notificationrules.NotificationRuleRepository
import notificationrules.RuleResult
import contactinfo.ContactInfoState
import app.links.SessionProvider
import app.model2.Payload
import util.Analytics
import app.util.PhoneNumberHelper
import util.SchedulerProvider
import util.Analytics.AnalyticsAction
import util.Analytics.AnalyticsCategory
import util.Analytics.AnalyticsProperty
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.evmelin.api.v2.resources.ContactMethod
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.PhoneContactMethod
import com.evmelin.api.v2.resources.SmsContactMethod
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.wrappers.ContactMethodWrapper
import com.evmelin.api.v2.wrappers.NotificationRuleWrapper
import com.segment.analytics.Properties
import viewmodel.BaseViewModel
import ui.messages.Message
import java.util.Locale
import kotlinx.coroutines.flow.update
import app.strings.caQMZ7

/**
 * Screen state lives in the base class's state flow and one-shot status events go out through
 * emit. It is built through Factory, which supplies the two contact-method repositories, the rule
 * repository, the schedulers and the session.
 */
class ContactInfoSetupViewModel(
    private val phoneRepository: ContactMethodCreator,
    private val smsRepository: ContactMethodUpdater,
    private val ruleRepository: NotificationRuleRepository,
    private val schedulers: SchedulerProvider,
    private val currentUser: SessionProvider
) : BaseViewModel<ContactInfoState, ContactInfoSetupState>(initialState = ContactInfoState()), DefaultLifecycleObserver {

    /**
     * This is the numeric calling code for regionCode. It can be read from outside but is only set
     * here: from the device locale in init, and later by setCountry.
     */
    var countryCode = 0
        private set

    /**
     * This is the display prefix made from the calling code and the region flag, and it is what
     * the state's phoneNumber field shows, not the typed digits.
     */
    private var formattedPhone: String = caQMZ7.fwH5g0("jVnjs")
    private var regionCode: String = caQMZ7.fwH5g0("jVnjs")

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so while this block
     * runs the fields declared below it are not yet set; updateCountryInfo must only touch the
     * three fields above.
     */
    init {
        updateCountryInfo()
        state.value = state.value.copy(phoneNumber = formattedPhone)
    }

    /**
     * These are the raw digits the user typed. Both built contacts derive their address from this
     * value plus regionCode.
     */
    private var phoneAddress: String = caQMZ7.fwH5g0("jVnjs")
    /**
     * This becomes true once a notification rule for the phone contact succeeds. After that,
     * submit and handleContactMethodUpdated stop requesting rules for phone.
     */
    private var phoneVerified = false
    /**
     * This is filled whenever an SMS contact is saved. While it is set, the final completion event
     * is Failed(smsInfo) instead of Idle, until clearSmsInfo resets it.
     */
    private var smsInfo: Payload.Detail? = null
    private var smsVerified = false
    // Error shown once all pending requests have finished
    private var pendingError = 0
    /**
     * The counter is incremented before each create, update or rule request and decremented in
     * that request's handler, and zero means nothing is in flight. Example: submit with both
     * channels new starts 2; a phone create success then starts a rule (3) before decrementing
     * (2), so completion waits for the rule.
     */
    private var pendingRequests = 0
    private var phoneEnabled = true
    private var smsEnabled = true
    /**
     * This is set only when submit runs with an invalid address, and nothing resets it, so the
     * error shows again whenever the address becomes invalid later.
     */
    private var submitted = false

    private var addressValid = false
    /**
     * This holds the last contact the server returned, or empty builder output before that. A null
     * id here makes submit create; otherwise submit compares a freshly built contact against it to
     * decide on an update.
     */
    private var phoneContact: PhoneContactMethod = PhoneContactMethod.Builder().build()
    private var smsContact: SmsContactMethod = SmsContactMethod.Builder().build()
    private val disposables = Kg.a_2()

    /**
     * Call this after consuming the Failed(smsInfo) event, so later completions emit Idle instead.
     */
    fun clearSmsInfo() {
        smsInfo = null
        emit(ContactInfoSetupState.Idle)
    }

    /**
     * The stored address is re-validated and the whole state recomputed, because submitEnabled
     * depends on both flags. The positional copy order is submitEnabled, phoneNumber,
     * phoneValidity (false), phoneValidity2 (addressValid), showError, showError2.
     */
    fun setContactEnabled(phoneEnabled: Boolean, smsEnabled: Boolean) {
        this.phoneEnabled = phoneEnabled
        this.smsEnabled = smsEnabled
        this.addressValid = PhoneNumberHelper.isValidNumber(phoneAddress, regionCode)
        state.update { contactInfoState ->
            contactInfoState.copy(
                isSubmitEnabled(),
                formattedPhone,
                false,
                addressValid,
                showError(),
                showError2()
            )
        }
    }

    /**
     * For example, code 44 with region GB gives a prefix containing 44 followed by the GB flag.
     * The typed address is re-checked because validity depends on the region.
     */
    fun setCountry(code: Int, region: String) {
        countryCode = code
        regionCode = region
        val countryFlag = PhoneNumberHelper.regionCodeToFlag(region)
        formattedPhone = caQMZ7.fwH5g0("jVncK") + code + caQMZ7.fwH5g0("jVncX") + countryFlag
        addressValid = PhoneNumberHelper.isValidNumber(phoneAddress, regionCode)
        state.update { contactInfoState ->
            contactInfoState.copy(
                isSubmitEnabled(),
                formattedPhone,
                false,
                addressValid,
                showError(),
                showError2()
            )
        }
    }

    fun setPhoneAddress(phoneNumber: String) {
        phoneAddress = phoneNumber
        // The same digits can turn valid or invalid after a later setCountry, since the check uses
        // the current regionCode.
        addressValid = PhoneNumberHelper.isValidNumber(phoneNumber, regionCode)
        state.update { contactInfoState ->
            contactInfoState.copy(
                isSubmitEnabled(),
                formattedPhone,
                false,
                addressValid,
                showError(),
                showError2()
            )
        }
    }

    fun submit() {
        // This branch marks submitted, so showError turns true, and passes true as phoneValidity.
        // Execution then continues into the per-channel steps below.
        if (!addressValid) {
            submitted = true
            state.update { contactInfoState -> contactInfoState.copy(isSubmitEnabled(), formattedPhone, true, addressValid,
                showError(),
                showError2()
            ) }
        }
        // For each enabled channel exactly one step runs: create when no id is stored, update when
        // the rebuilt contact differs from the stored one, otherwise add a rule if not yet
        // verified.
        if (phoneEnabled) {
            if (phoneContact.id == null) {
                createContactMethod(buildPhoneContact(), caQMZ7.fwH5g0("jVncA"))
            } else if (phoneContact != buildPhoneContact()) {
                updateContactMethod(buildPhoneContact(), caQMZ7.fwH5g0("jVncA"))
            } else if (!phoneVerified) {
                createNotificationRule(buildPhoneContact(), caQMZ7.fwH5g0("jVncD"))
            }
        }
        if (smsEnabled) {
            if (smsContact.id == null) {
                createContactMethod(buildSmsContact(), caQMZ7.fwH5g0("jVncx"))
            } else if (smsContact != buildSmsContact()) {
                updateContactMethod(buildSmsContact(), caQMZ7.fwH5g0("jVncx"))
            } else if (!smsVerified) {
                createNotificationRule(buildSmsContact(), caQMZ7.fwH5g0("jVncy"))
            }
        }
        // No request was started, for example when both channels are already saved and verified,
        // so no handler will ever run; this path finishes with phoneValidity true and Idle.
        if (pendingRequests == 0) {
            state.update { contactInfoState -> contactInfoState.copy(phoneValidity = true) }
            emit(ContactInfoSetupState.Idle)
        }
    }

    /**
     * Teardown reaches disposables on two paths: this one when the ViewModel is cleared, and
     * onDestroy when the observed lifecycle ends.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        disposables.e()
    }

    private fun updateCountryInfo() {
        regionCode = Locale.getDefault().country
        // libphonenumber returns 0 here for a region it does not recognise, so countryCode can be
        // 0.
        countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode)
        val countryFlag = PhoneNumberHelper.regionCodeToFlag(regionCode)
        formattedPhone = caQMZ7.fwH5g0("jVncj") + countryCode + caQMZ7.fwH5g0("jVncc") + countryFlag
    }

    // Given an emission from a contact update action, determine what to do based on the response
    private fun handleContactUpdate(action: ContactInfoSetupAction?) {
        // This is the same dispatch as handleContactCreate. ContactMethodSelected goes to the
        // error path and ContactMethodUpdated to the success path; any other action, or null, is
        // ignored and leaves pendingRequests unchanged.
        if (action is ContactInfoSetupAction.ContactMethodSelected) {
            handleCreateError(action.contactMethod)
        } else if (action is ContactInfoSetupAction.ContactMethodUpdated) {
            handleContactMethodUpdated(action)
        }
    }

    private fun handleRuleResult(result: RuleResult?) {
        // Every result other than RuleSuccess goes to the error path, which reads its wrapper
        // through !!, so a null emission throws there.
        when (result) {
            is RuleResult.RuleSuccess -> {
                handleRuleCreated(result.wrapper)
            }
            else -> {
                handleRuleError(result!!.wrapper)
            }
        }
    }

    // True once the user has submitted while the entered address is invalid
    private fun showError(): Boolean {
        return submitted && !addressValid
    }

    private fun handleRuleError(wrapper: NotificationRuleWrapper) {
        val errorJson = wrapper.error
        // The first server error string is used, or the top-level message when the list is null or
        // empty. It feeds analytics only; the user sees a fixed resource message.
        val message = (errorJson.errors ?: emptyList()).firstOrNull() ?: errorJson.message
        --pendingRequests
        Analytics.track(AnalyticsCategory.NUX_CONTACT, AnalyticsAction.ERROR, caQMZ7.fwH5g0("jVncm"), Properties().putValue(AnalyticsProperty.CUSTOM_TYPE.key, message))
        // If other requests are still pending, the id is parked in pendingError. Otherwise it is
        // emitted now and clears any error parked earlier, which is then never shown.
        val idle = pendingRequests == 0
        if (idle) {
            emit(ContactInfoSetupState.Loaded(message = Message.ResourceText(2132017751)))
            pendingError = 0
        } else {
            pendingError = 2132017751
        }
        // Only phoneValidity changes here: it becomes true when this was the last outstanding
        // request.
        state.update { contactInfoState ->
            contactInfoState.copy(
                submitEnabled = contactInfoState.submitEnabled,
                phoneNumber = contactInfoState.phoneNumber,
                phoneValidity = idle,
                phoneValidity2 = contactInfoState.phoneValidity2,
                showError = contactInfoState.showError,
                showError2 = contactInfoState.showError2
            )
        }
    }


    private fun createContactMethod(contact: ContactMethod, type: String) {
        Analytics.track(AnalyticsCategory.NUX_CONTACT, AnalyticsAction.ADD, type)
        ++pendingRequests
        // The user id is null when the session has no user. Results are observed on the UI
        // scheduler, so the handlers update counters and state there.
        disposables.a(
            phoneRepository
                .createContactMethod(currentUser.user?.id, wrapContactMethod(contact))
                .observeOn(schedulers.ui())
                .subscribe { action ->
                    handleContactCreate(action)
                }
        )
    }

    private fun createNotificationRule(contact: ContactMethod, type: String) {
        // A rule needs a saved contact. Returning before the increment keeps pendingRequests
        // balanced, because no handler will run.
        if (contact.id == null) return
        Analytics.track(AnalyticsCategory.NUX_CONTACT, AnalyticsAction.ADD, type)
        ++pendingRequests
        disposables.a(
            ruleRepository
                .createRule(currentUser.user?.id, wrapNotificationRule(contact))
                .observeOn(schedulers.ui())
                .subscribe { result ->
                    handleRuleResult(result)
                }
        )
    }

    private fun updateContactMethod(contact: ContactMethod, type: String) {
        Analytics.track(AnalyticsCategory.NUX_CONTACT, AnalyticsAction.UPDATE, type)
        ++pendingRequests

        // Updates for both phone and SMS contacts go through smsRepository, and their emissions
        // use the same dispatch as creates.
        disposables.a(
            smsRepository
                .updateContactMethod(currentUser.user?.id, contact.id, wrapContactMethod(contact))
                .observeOn(schedulers.ui())
                .subscribe { action ->
                    handleContactUpdate(action)
                }
        )
    }

    private fun buildPhoneContact(): PhoneContactMethod {
        // The stored id is carried over so the result can equal phoneContact when nothing else
        // changed. The address is derived from phoneAddress and regionCode by
        // PhoneNumberHelper.getCountryCode.
        return PhoneContactMethod.Builder()
            .setId(phoneContact.id)
            .setLabel(caQMZ7.fwH5g0("jVncR"))
            .setCountryCode(countryCode)
            .setAddress(PhoneNumberHelper.getCountryCode(phoneAddress, regionCode))
            .build()
    }

    private fun buildSmsContact(): SmsContactMethod {
        // This takes the same country code and address as the phone contact and differs only in
        // type and label, so both channels share one number.
        return SmsContactMethod.Builder()
            .setId(smsContact.id)
            .setLabel(caQMZ7.fwH5g0("jVnc7"))
            .setCountryCode(countryCode)
            .setAddress(PhoneNumberHelper.getCountryCode(phoneAddress, regionCode))
            .build()
    }

    private fun wrapContactMethod(contactMethod: ContactMethod): ContactMethodWrapper {
        return ContactMethodWrapper.Builder().setContactMethod(contactMethod).build()
    }

    private fun showError2(): Boolean {
        // Example: a valid address gives true. An invalid, submitted address gives true != false,
        // which is also true. An invalid address not yet submitted gives false != false, which is
        // false.
        return showError() != addressValid
    }

    private fun isSubmitEnabled(): Boolean {
        // At least one channel must be enabled and no error may be visible; with both channels
        // disabled, submit stays off.
        return (phoneEnabled || smsEnabled) && !showError()
    }

    class Factory(
        private val phoneRepository: ContactMethodCreator,
        private val smsRepository: ContactMethodUpdater,
        private val ruleRepository: NotificationRuleRepository,
        private val schedulers: SchedulerProvider,
        private val currentUser: SessionProvider
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored and this ViewModel is always returned, so the unchecked cast only
         * holds when ContactInfoSetupViewModel is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ContactInfoSetupViewModel(
                phoneRepository,
                smsRepository,
                ruleRepository,
                schedulers,
                currentUser
            ) as T
        }
    }

    class FactoryProvider(
        private val phoneRepository: ContactMethodCreator,
        private val smsRepository: ContactMethodUpdater,
        private val ruleRepository: NotificationRuleRepository,
        private val schedulers: SchedulerProvider,
        private val currentUser: SessionProvider
    ) {
        /**
         * Each call returns a new Factory built from the same held dependencies.
         */
        fun createFactory(): Factory {
            return Factory(
                phoneRepository,
                smsRepository,
                ruleRepository,
                schedulers,
                currentUser
            )
        }
    }

    private fun handleContactCreate(action: ContactInfoSetupAction) {
        if (action is ContactInfoSetupAction.ContactMethodSelected) {
            handleCreateError(action.contactMethod)
        } else if (action is ContactInfoSetupAction.ContactMethodUpdated) {
            handleContactMethodUpdated(action)
        }
    }

    private fun handleCreateError(wrapper: ContactMethodWrapper) {
        val errorJson = wrapper.error
        val message = (errorJson.errors ?: emptyList()).firstOrNull() ?: errorJson.message
        // A few known server messages map to specific resource ids, and any other message maps to
        // a default id. The counter, pendingError and state steps after this mirror
        // handleRuleError.
        val messageId = when (message) {
            caQMZ7.fwH5g0("jVncV") -> 2132017756
            caQMZ7.fwH5g0("jVnck") -> 2132017755
            caQMZ7.fwH5g0("jVnct") -> 2132017757
            caQMZ7.fwH5g0("jVncH") -> 2132017759
            caQMZ7.fwH5g0("jVncJ") -> 2132017758
            else -> 2132017754
        }
        --pendingRequests
        Analytics.track(AnalyticsCategory.NUX_CONTACT, AnalyticsAction.ERROR, caQMZ7.fwH5g0("jVncg"), Properties()
            .putValue(AnalyticsProperty.CUSTOM_TYPE.key, message))
        val idle = pendingRequests == 0
        if (idle) {
            emit(ContactInfoSetupState.Loaded(message = Message.ResourceText(messageId)))
            pendingError = 0
        } else {
            pendingError = messageId
        }
        state.update { contactInfoState ->
            contactInfoState.copy(
                submitEnabled = contactInfoState.submitEnabled,
                phoneNumber = contactInfoState.phoneNumber,
                phoneValidity = idle,
                phoneValidity2 = contactInfoState.phoneValidity2,
                showError = contactInfoState.showError,
                showError2 = contactInfoState.showError2
            )
        }
    }

    private fun handleContactMethodUpdated(action: ContactInfoSetupAction.ContactMethodUpdated) {
        // The server's copy is stored so the next submit compares against it. A rule request
        // chained here increments pendingRequests before this method decrements, so done stays
        // false until that rule's result arrives.
        val contactMethod: ContactMethod = action.contactMethod.contactMethod
        if (contactMethod is PhoneContactMethod) {
            phoneContact = contactMethod
            Analytics.track(AnalyticsCategory.NUX_CONTACT, AnalyticsAction.SUCCESS, caQMZ7.fwH5g0("jVnc5"))
            // create rule/verify
            if (!phoneVerified) {
                createNotificationRule(contactMethod, caQMZ7.fwH5g0("jVnc0"))
            }
        } else if (contactMethod is SmsContactMethod) {
            // These values come from the returned contact, not from the local fields.
            smsInfo = Payload.Detail(
                contactMethod.id,
                contactMethod.countryCode.toInt(),
                contactMethod.address
            )
            smsContact = contactMethod
            Analytics.track(AnalyticsCategory.NUX_CONTACT, AnalyticsAction.SUCCESS, caQMZ7.fwH5g0("jVncT"))
            if (!smsVerified) {
                createNotificationRule(contactMethod, caQMZ7.fwH5g0("jVnca"))
            }
        }
        --pendingRequests
        val done = pendingRequests == 0
        val idle = done && pendingError == 0
        // When the last request finishes with a parked error, that error is emitted and idle stays
        // false, so no success event follows it.
        if (done && pendingError != 0) {
            emit(ContactInfoSetupState.Loaded(message = Message.ResourceText(pendingError)))
            pendingError = 0
        }
        if (idle) {
            if (smsInfo != null) {
                emit(ContactInfoSetupState.Failed(smsInfo!!))
            } else {
                emit(ContactInfoSetupState.Idle)
            }
        }
        state.update { contactInfoState ->
            contactInfoState.copy(
                submitEnabled = contactInfoState.submitEnabled,
                phoneNumber = contactInfoState.phoneNumber,
                phoneValidity = done,
                phoneValidity2 = contactInfoState.phoneValidity2,
                showError = contactInfoState.showError,
                showError2 = contactInfoState.showError2
            )
        }
    }

    /**
     * The rule embeds the saved contact, and handleRuleCreated later reads it back to tell phone
     * from SMS.
     */
    private fun wrapNotificationRule(wrapper: ContactMethod): NotificationRuleWrapper {
        return NotificationRuleWrapper.Builder().setNotificationRule(buildNotificationRule(wrapper)).build()
    }

    // always set default urgency to HIGH
    private fun buildNotificationRule(contactMethod: ContactMethod): NotificationRule {
        return NotificationRule.Builder()
            .setContactMethod(contactMethod)
            .setStartDelayInMinutes(0)
            .setUrgency(Urgency.HIGH.toString())
            .build()
    }

    private fun handleRuleCreated(wrapper: NotificationRuleWrapper) {
        val contactMethod = wrapper.notificationRule.contactMethod
        // The channel to mark verified is chosen by the contact type inside the returned rule. The
        // counter and event steps match handleContactMethodUpdated, so whichever handler ends last
        // emits the final event.
        if (contactMethod is PhoneContactMethod) {
            phoneVerified = true
            Analytics.track(AnalyticsCategory.NUX_CONTACT, AnalyticsAction.SUCCESS, caQMZ7.fwH5g0("jVnjd"))
        } else if (contactMethod is SmsContactMethod) {
            smsVerified = true
            Analytics.track(AnalyticsCategory.NUX_CONTACT, AnalyticsAction.SUCCESS, caQMZ7.fwH5g0("jVnjz"))
        }
        --pendingRequests
        val done = pendingRequests == 0
        val idle = done && pendingError == 0
        if (done && pendingError != 0) {
            emit(ContactInfoSetupState.Loaded(message = Message.ResourceText(pendingError)))
            pendingError = 0
        }
        if (idle) {
            if (smsInfo != null) {
                emit(ContactInfoSetupState.Failed(smsInfo!!))
            } else {
                emit(ContactInfoSetupState.Idle)
            }
        }
        state.update { contactInfoState ->
            contactInfoState.copy(
                submitEnabled = contactInfoState.submitEnabled,
                phoneNumber = contactInfoState.phoneNumber,
                phoneValidity = done,
                phoneValidity2 = contactInfoState.phoneValidity2,
                showError = contactInfoState.showError,
                showError2 = contactInfoState.showError2
            )
        }
    }
}
