package app.detail

/**
 * Where an item opens: its detail screen, back to where the user came from, the settings, or the
 * home screen (app.fetch3.ItemLoader maps each to its app.model7.Route).
 */
enum class DetailType {
    DETAIL,
    BACK,
    SETTINGS,
    HOME
}
