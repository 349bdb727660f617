/*
 * Feeds hand-built ItemDetailModel.Detail values through ItemDetailMapper and checks single fields
 * of the ItemDetailDto it returns. The detail helper fixes the title and one activity and lets
 * each case vary only origin, resolved, status, link and priority, so each changed output can be
 * traced to one argument.
 */
package app.incdetails

import app.R
import app.incident.mapper.ItemDetailDto
import app.incident.mapper.ItemDetailMapper
import app.incident.mapper.ItemDetailModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An item's details as the screen shows them (IncidentsModule.createModel()'s ItemDetailMapper):
 * the resolved status text by origin and status, the origin's source, the link and priority rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ItemDetailMapperTest {

    /**
     * Link and priority default to null, so most calls set only the arguments the case checks.
     */
    private fun detail(
        origin: ItemDetailModel.Origin?,
        resolved: Boolean,
        status: ItemDetailModel.Status,
        link: ItemDetailModel.Link? = null,
        priority: ItemDetailModel.Priority? = null,
    ) = ItemDetailModel.Detail(
        title = "Disk full", priority = priority, timestamp = null, origin = origin,
        activities = listOf(ItemDetailModel.Activity("ana", "looked at it")), description = null,
        resolved = resolved, subtitle = null, status = status, link = link,
    )

    @Test
    fun resolvedStatusTextOnlyForItemsNotRaisedAutomatically() {
        val mapper = ItemDetailMapper()

        // Resolved, active and from a user gives the marked-as-true text; the source follows the
        // origin, and the activity maps field for field.
        val byUser = mapper.map(detail(ItemDetailModel.Origin.USER, resolved = true, status = ItemDetailModel.Status.ACTIVE))
        assertEquals(R.string.item_status_marked_as_true, byUser.statusRes)
        assertFalse(byUser.isUserOrigin)
        assertEquals(ItemDetailDto.Source.USER, byUser.source)
        assertEquals(listOf(ItemDetailDto.Activity("ana", "looked at it")), byUser.activities)

        // The same resolved flag with a closed status gives the closed text instead.
        val closed = mapper.map(detail(ItemDetailModel.Origin.SYSTEM, resolved = true, status = ItemDetailModel.Status.CLOSED))
        assertEquals(R.string.item_status_marked_closed, closed.statusRes)

        // A resolved item with an automated origin gets no status text.
        val automated = mapper.map(detail(ItemDetailModel.Origin.AUTOMATED, resolved = true, status = ItemDetailModel.Status.ACTIVE))
        assertNull(automated.statusRes)
        assertTrue(automated.isUserOrigin)

        // An unresolved item gets no status text even when closed, and a null origin maps to the
        // UNKNOWN source.
        val open = mapper.map(detail(null, resolved = false, status = ItemDetailModel.Status.CLOSED))
        assertNull(open.statusRes)
        assertEquals(ItemDetailDto.Source.UNKNOWN, open.source)
    }

    @Test
    fun hiddenOrIdlessLinksAreDroppedAndAnUnnamedPriorityGetsTheDefaultName() {
        val mapper = ItemDetailMapper()
        val status = ItemDetailModel.Status.ACTIVE

        // A hidden link is dropped even though it has an id.
        assertNull(mapper.map(detail(null, false, status, link = ItemDetailModel.Link("L1", "db", isHidden = true))).linkValue)
        // A link without an id is dropped even when visible.
        assertNull(mapper.map(detail(null, false, status, link = ItemDetailModel.Link(null, "db", isHidden = false))).linkValue)
        // Only a visible link with an id is mapped, with the name first and the id second.
        assertEquals(
            ItemDetailDto.IncidentTypeValue("db", "L1"),
            mapper.map(detail(null, false, status, link = ItemDetailModel.Link("L1", "db", isHidden = false))).linkValue
        )

        // The default name is a hidden-string key, handed back undecoded.
        assertEquals(
            ItemDetailDto.IncidentPriorityValue("j7Yjc", 2),
            mapper.map(detail(null, false, status, priority = ItemDetailModel.Priority(null, 2))).priority
        )
        // A priority that has a name keeps it.
        assertEquals("P1", mapper.map(detail(null, false, status, priority = ItemDetailModel.Priority("P1", 1))).priority?.name)
    }
}
