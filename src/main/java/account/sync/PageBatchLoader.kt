/*
 * Builds a feed list by mapping every stored account in turn. Mapping failures are logged and
 * skipped, so a Success is returned even when the list comes out empty or shorter than the account
 * list.
 */
package account.sync

import app.feed.FeedItem
import app.incident.ui2.DefaultSupplier
import app.lifecycle.flow.Result
import app.links.AccountStore
import app.strings.TextDecoder
import app.util.LogRouter
import enums.Mapper
import enums.UnknownEnumException

class PageBatchLoader(
    private val source: AccountStore,
    private val mapper: Mapper<Any?, Any?>
) : DefaultSupplier<Result<List<FeedItem>>> {
    override fun invoke(params: Unit): Result<List<FeedItem>> {
        val items = ArrayList<FeedItem>()
        for (account in source.getAccounts()) {
            // Accounts that cannot be mapped are logged and left out
            val item = when (val result = mapper.map(account) as Result<*>) {
                is Result.Success -> result.value as FeedItem
                is Result.Failure -> {
                    (result.error as UnknownEnumException).throwable?.let {
                        LogRouter.logExceptionWithTag(TextDecoder.decode("jtah4"), it)
                    }
                    null
                }
            }
            if (item != null) {
                items.add(item)
            }
        }
        return Result.Success(items)
    }
}
