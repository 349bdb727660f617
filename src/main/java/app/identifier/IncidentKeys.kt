package app.identifier

import app.model6.ListBundle

/**
 * Rules of the incident actions, checked with app.factory3.RuleChecker (IncidentAction2 offers
 * Reopen only while RESOLVED holds). Which launch items a rule requires can't be read from the
 * code, so a rule names none: it holds once the account's launch state has loaded (as
 * app.rules.RuleKey does).
 */
sealed class IncidentKeys : ListBundle() {
    object RESOLVED : IncidentKeys()
}
