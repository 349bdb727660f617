package app.convert.feed

import businessservice.ImpactedBusinessServices
import enums.Mapper

/**
 * Mapper from business services [ImpactedBusinessServices] to the UI feed page [FeedPage].
 *
 * @see ArticleMapper
 * @see FeedPage
 */
class FeedPageMapper(
    private val articleMapper: ArticleMapper = ArticleMapper()
) : Mapper<ImpactedBusinessServices, FeedPage> {

    /**
     * A missing service list becomes an empty item list.
     */
    override fun map(impactedBusinessServices: ImpactedBusinessServices): FeedPage = with(impactedBusinessServices) {
        // Items keep the source list order, one article per service; nothing is filtered or
        // deduplicated, so duplicate services give duplicate articles.
        FeedPage(
            page = totalImpactedCount,
            items = businessServices?.map(articleMapper::map) ?: emptyList(),
            more = hasBusinessServicesConfigured,
            nextToken = name
        )
    }
}
