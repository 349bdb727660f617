/*
 * Filter and sort options for a listing. Each field defaults to null or false, so an empty
 * constructor sets no criteria.
 */
package app.query

import com.evmelin.api.v2.resources.Privilege
import org.joda.time.DateTime

data class ListingCriteria(
	val items: List<Any?>? = null,
	val since: DateTime? = null,
	val privilege: Privilege? = null,
	val includeArchived: Boolean = false,
	val includeDeleted: Boolean = false,
	val query: String? = null,
	val sortAscending: Boolean = false,
	val showHidden: Boolean = false
)
