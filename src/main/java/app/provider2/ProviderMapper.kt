/*
 * Converts an Article into a ProviderConfig; a null title falls back to a decoded constant url,
 * and a missing author leaves credentials null.
 */
package app.provider2

import app.convert.feed.Article
import app.strings.TextDecoder
import enums.Mapper

class ProviderMapper : Mapper<Article, ProviderConfig> {
    private val pairMapper = CredentialPairMapper()

    override fun map(value: Article): ProviderConfig =
        ProviderConfig(
            name = value.id,
            url = value.title ?: TextDecoder.decode("jOB4"),
            token = value.summary,
            secure = value.featured,
            credentials = value.author?.let { pairMapper.map(it) },
        )
}
