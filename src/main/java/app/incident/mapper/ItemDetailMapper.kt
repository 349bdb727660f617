/*
 * Converts an item's detail model into the detail DTO. The outer map copies plain fields and hands
 * priority, origin, activities and link to small nested mappers. Two fields are derived, the
 * origin flag and a status string resource. Both come from the same origin check, so they agree.
 * Nested mappers are created fresh on each use and hold no state.
 */
package app.incident.mapper

import app.R
import app.incident.mapper.ItemDetailDto as ItemDto
import app.incident.mapper.ItemDetailModel as DetailModel
import app.strings.TextDecoder
import enums.Mapper

class ItemDetailMapper : Mapper<DetailModel.Detail, ItemDto.Detail> {

    override fun map(input: DetailModel.Detail): ItemDto.Detail {
        // True only when origin is AUTOMATED; USER, SYSTEM and null all give false.
        val isUserOrigin = input.origin == DetailModel.Origin.AUTOMATED
        return ItemDto.Detail(
            title = input.title,
            priority = input.priority?.let { UserMapper().map(it) },
            timestamp = input.timestamp,
            source = StatusMapper().map(input.origin),
            activities = input.activities.map { ActivityMapper().map(it) },
            description = input.description,
            isUserOrigin = isUserOrigin,
            isResolved = input.resolved,
            subtitle = input.subtitle,
            statusRes = resolveStatusRes(
                isResolved = input.resolved,
                status = input.status,
                isUserOrigin = isUserOrigin
            ),
            linkValue = input.link?.let { LinkMapper().map(it) }
        )
    }

    /**
     * Gives a resource only for resolved items whose origin is not AUTOMATED: ACTIVE gives
     * marked_as_true, CLOSED gives marked_closed, and any other status gives null. For example,
     * resolved with origin USER and status CLOSED gives item_status_marked_closed, while the same
     * item with origin AUTOMATED gives null.
     */
    private fun resolveStatusRes(
        isResolved: Boolean,
        status: DetailModel.Status,
        isUserOrigin: Boolean
    ): Int? = when {
        isResolved && !isUserOrigin -> when (status) {
            DetailModel.Status.ACTIVE -> R.string.item_status_marked_as_true
            DetailModel.Status.CLOSED -> R.string.item_status_marked_closed
            else -> null
        }
        else -> null
    }

    class ActivityMapper : Mapper<DetailModel.Activity, ItemDto.Activity> {
        override fun map(input: DetailModel.Activity): ItemDto.Activity {
            return ItemDto.Activity(
                author = input.author,
                text = input.message
            )
        }
    }

    /**
     * A null origin, or any value not listed, maps to UNKNOWN.
     */
    class StatusMapper : Mapper<DetailModel.Origin?, ItemDto.Source> {
        override fun map(input: DetailModel.Origin?): ItemDto.Source {
            return when (input) {
                DetailModel.Origin.USER -> ItemDto.Source.USER
                DetailModel.Origin.SYSTEM -> ItemDto.Source.SYSTEM
                DetailModel.Origin.AUTOMATED -> ItemDto.Source.AUTOMATED
                else -> ItemDto.Source.UNKNOWN
            }
        }
    }

    class LinkMapper : Mapper<DetailModel.Link, ItemDto.IncidentTypeValue?> {
        override fun map(input: DetailModel.Link): ItemDto.IncidentTypeValue? {
            // A missing id or a hidden link gives no link value at all.
            return if (input.id == null || input.isHidden) {
                null
            } else {
                ItemDto.IncidentTypeValue(
                    name = input.name,
                    id = input.id
                )
            }
        }
    }

    /**
     * A null name is replaced by a fixed decoded default, and level is copied unchanged.
     */
    class UserMapper : Mapper<DetailModel.Priority, ItemDto.IncidentPriorityValue> {
        override fun map(input: DetailModel.Priority): ItemDto.IncidentPriorityValue {
            return ItemDto.IncidentPriorityValue(
                name = input.name ?: TextDecoder.decode("j7Yjc"),
                level = input.level
            )
        }
    }
}
