package app.tags2

import com.evmelin.api.v2.wrappers.TagsWrapper
import io.reactivex.Observable

/**
 * One page of the account's tags whose names match the query (TagsLoader asks it for each
 * request; TagsRepositoryImpl reads them from the API).
 */
interface TagRepository {
  fun fetchTags(query: String, offset: Int, limit: Int): Observable<TagsWrapper>
}
