package scopes

import app.model6.ListBundle

/**
 * Rules about the session, evaluated by RuleEvaluator against the loaded launch state. Which
 * launch items a rule requires can't be read from the code, so each names none: it holds once the
 * account's launch configuration has loaded.
 */
sealed class SessionScope : ListBundle() {
    /** Whether the session may be fetched (CachedSessionLoader). */
    object SESSION_FETCH : SessionScope()
}
