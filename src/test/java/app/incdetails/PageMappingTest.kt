package app.incdetails

import app.incident.mapping.IncidentUpdate
import app.incident.mapping.PageMapping
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * What PageSyncer's saved pick sends (DataSource.savePage): the incident is triggered again and
 * handed to the picked policy, unless the server already reports that policy (SAME).
 */
class PageMappingTest {

    @Test
    fun aChangedPickRetargetsTheIncidentAndASameOneOnlyTriggersIt() {
        assertEquals(
            IncidentUpdate(IncidentUpdate.Target.Escalation("EP2"), IncidentUpdate.Status.TRIGGERED),
            PageMapping(PageMapping.State.CHANGED, PageMapping.Source.Remote("EP2")).toIncidentUpdate()
        )
        assertEquals(
            IncidentUpdate(IncidentUpdate.Target.Escalation("EP1"), IncidentUpdate.Status.TRIGGERED),
            PageMapping(PageMapping.State.CHANGED, PageMapping.Source.Local("EP1")).toIncidentUpdate()
        )
        assertEquals(
            IncidentUpdate(null, IncidentUpdate.Status.TRIGGERED),
            PageMapping(PageMapping.State.SAME, PageMapping.Source.Remote("EP2")).toIncidentUpdate()
        )
    }
}
