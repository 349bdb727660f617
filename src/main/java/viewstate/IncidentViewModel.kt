package viewstate

import androidx.annotation.StringRes

/**
 * The screen state of the new-user contact info setup (ContactInfoSetupViewModel2): whether the
 * form may be submitted, the country shown, the error to show (0: none), whether the phone number
 * is to be flagged invalid (set when the user submits an invalid number), the number's validity and
 * verification flags, and the outcome of a submit: continueClicked once every request succeeded
 * (the screen moves on), submitHandled once no request is pending.
 */
data class IncidentViewModel(
    val submitEnabled: Boolean = false,
    val countryCodeLabel: String = "",
    @StringRes val showError: Int = 0,
    val showInvalidNumber: Boolean = false,
    val phoneNumberValid: Boolean = false,
    val awaitingVerification: Boolean = false,
    val numberStateChanged: Boolean = false,
    val continueClicked: Boolean = false,
    val submitHandled: Boolean = false,
)
