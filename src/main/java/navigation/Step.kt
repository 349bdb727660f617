package navigation

/**
 * The steps a deep-link action goes through (app.deeplink3.ActionHandler): fetching the profile,
 * and the start and end of the escalation.
 */
enum class Step {
    Fetch,
    Start,
    End,
}
