/*
 * Builds a StatusItem from a Detail by copying its id, type, title, url and playable flag into the
 * item, turning the type into an Int with the first mapper and the Detail into a badge with the
 * second; a badge Failure is passed back as it is, so no item is built.
 */
package app.fetch3

import app.convert.detail.Detail
import app.lifecycle.flow.Result
import spotlight.DetailType
import enums.Mapper

class CombinedMapper(
    private val primaryMapper: Mapper<DetailType, Int>,
    private val secondaryMapper: Mapper<Detail, Result<StatusItem.Badge>>,
) : Mapper<Detail, Result<StatusItem>> {
    override fun map(value: Detail): Result<StatusItem> {
        val title = value.id
        val kind = value.type
        val subtitle = value.title
        val description = value.url
        // This runs before the badge is mapped, so primaryMapper is called even when the badge
        // mapping then fails.
        val count = primaryMapper.map(value.type)

        val result = secondaryMapper.map(value)
        return when (result) {
            is Result.Success -> {
                val badge = result.value
                Result.Success(
                    StatusItem(
                        title,
                        kind,
                        subtitle,
                        description,
                        count,
                        badge,
                        value.playable,
                    ),
                )
            }
            is Result.Failure -> result
        }
    }
}
