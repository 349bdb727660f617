package steps

import app.model6.ListBundle

/**
 * A rule of the notification reminder checks (flow/), evaluated by RuleEvaluator against the
 * loaded launch state. Which launch items it requires can't be read from the code, so it names
 * none: it holds once the account's launch configuration has loaded.
 */
object StepB : ListBundle()
