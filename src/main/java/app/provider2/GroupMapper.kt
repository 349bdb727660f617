/*
 * Builds an ItemGroup from a FeedPage, mapping each article with providerMapper and copying page,
 * more and nextToken into count, enabled and label.
 */
package app.provider2

import app.convert.feed.FeedPage
import enums.Mapper

class GroupMapper(
    private val providerMapper: ProviderMapper = ProviderMapper(),
) : Mapper<FeedPage, ItemGroup> {
    override fun map(value: FeedPage): ItemGroup =
        ItemGroup(
            count = value.page,
            items = value.items.map(providerMapper::map),
            enabled = value.more,
            label = value.nextToken,
        )
}
