package app.convert.feed

/**
 * UI model for a feed page article.
 *
 * @see FeedPage
 */
data class Article(
    val id: String,
    val title: String?,
    val link: String,
    val date: String,
    val summary: String?,
    val featured: Boolean,
    val author: Author?
) {
    /**
     * Present only when the business service has an open incident highest priority.
     */
    data class Author(
        val rank: Int,
        val name: String,
        val avatarUrl: String,
        val bio: String
    )
}
