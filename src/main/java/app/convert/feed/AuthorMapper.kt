package app.convert.feed

import businessservice.BusinessService2
import enums.Mapper

/**
 * Mapper from open incident priority
 * to the UI article author [Article.Author].
 *
 * @see Article.Author
 */
internal class AuthorMapper : Mapper<BusinessService2.OpenIncidentHighestPriority, Article.Author> {

    /**
     * Built from the incident priority alone; rank keeps the order value as given, with no range
     * check.
     */
    override fun map(priority: BusinessService2.OpenIncidentHighestPriority): Article.Author = with(priority) {
        Article.Author(
            rank = order,
            name = name,
            avatarUrl = id,
            bio = color
        )
    }
}
