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

    /** The account lets users respond to incidents they coordinate: those lead the open-incidents list. */
    object COORDINATED_RESPONDING : AccountAbility()

    /** The account has advanced permissions: incident lists ask for privileges and subscribers. */
    object ADVANCED_PERMISSIONS : AccountAbility()

    /** The account keeps users from resolving incidents in bulk (no "resolve all"). */
    object DISABLE_RESOLVE_INCIDENT : AccountAbility()
}
