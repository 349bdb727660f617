/*
 * Turns an Article author into a credential pair, using the author's name as the key and the bio
 * as the value.
 */
package app.provider2

import app.convert.feed.Article
import enums.Mapper

internal class CredentialPairMapper : Mapper<Article.Author, ProviderConfig.CredentialPair> {
    override fun map(value: Article.Author): ProviderConfig.CredentialPair =
        ProviderConfig.CredentialPair(key = value.name, value = value.bio)
}
