package requests

import app.model6.ListBundle

/**
 * The first rule every reminder check (flow/) evaluates, through RuleEvaluator against the loaded
 * launch state. Which launch items it requires can't be read from the code, so it names none: it
 * holds once the account's launch configuration has loaded.
 */
object Request : ListBundle()
