package app.convert.feed

/**
 * UI model for the feed page grid.
 *
 * @see Article
 */
data class FeedPage(
    val page: Int,
    val items: List<Article>,
    val more: Boolean,
    val nextToken: String
)
