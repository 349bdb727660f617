/*
 * Repository that fetches tag pages from the API, passing false as the last getTags argument.
 */
package app.tags2

import api.ApiProvider

class TagsRepositoryImpl(private val api: ApiProvider) : TagRepository {
  override fun fetchTags(query: String, offset: Int, limit: Int) =
    api.api().getTags(query, offset, limit, false)
}
