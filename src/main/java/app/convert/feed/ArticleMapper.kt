package app.convert.feed

import businessservice.BusinessService2
import enums.Mapper

/**
 * Mapper from business service [BusinessService2] to the UI
 * feed page [Article].
 *
 * @see Article
 */
class ArticleMapper : Mapper<BusinessService2, Article> {

    private val authorMapper = AuthorMapper()

    /**
     * A service with no open incident priority yields an article without an author; all other
     * fields are copied unchanged.
     */
    override fun map(businessService: BusinessService2): Article = with(businessService) {
        Article(
            id = id,
            title = name,
            link = status,
            date = type,
            summary = pointOfContact,
            featured = userIsSubscribed,
            author = openIncidentHighestPriority?.let(authorMapper::map)
        )
    }
}
