package accounts

/**
 * The service region an account belongs to: its [id] and the [domain] that the account's API and
 * web addresses are built on (ApiHelper.buildApiUrl, buildAccountUri).
 */
class AccountProvider(val id: String, val domain: String)
