package com.evmelin.android.data.account.abilities

import app.model6.ListBundle

/**
 * Account abilities checked with RuleChecker.check (the escalation policies tabs ask for TEAMS).
 * Which launch items an ability requires can't be read from the code, so an ability names none:
 * it holds once the account's launch configuration has loaded, and not before.
 */
sealed class AccountAbility : ListBundle() {
    /** The account has teams: the "my teams" tab is shown. */
    object TEAMS : AccountAbility()
}
