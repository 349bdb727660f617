/*
 * Runs raw JSON through the linked-incidents mapper, built on the Moshi instance from the clock
 * module, and checks the Result it returns. A well-formed empty page comes back as Success holding
 * the DTO with its fields read. Cut-off JSON and a bare null come back as Failure rather than
 * throwing.
 */
package app.start

import app.di4.ProvideClockModule
import app.json.MoshiJsonParser
import app.lifecycle.flow.Result
import com.evmelin.android.feature.incidents.domain.model.LinkedIncidentsDomainEntityMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The linked-incidents JSON read through the app's Moshi parser: a page, and text that is no page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkedIncidentsMapperTest {

    private val mapper = LinkedIncidentsDomainEntityMapper(MoshiJsonParser(ProvideClockModule().createMoshi()))

    @Test
    fun readsThePageOfLinkedIncidents() {
        val result = mapper.map("""{"incidents":[],"limit":25,"offset":0,"more":false,"total":0}""")
        assertTrue(result.toString(), result is Result.Success<*>)
        val page = (result as Result.Success<com.evmelin.api.v2.api.incidents.GetIncidentsDto>).value
        assertEquals(0, page.incidents.size)
        assertEquals(25, page.limit)
    }

    @Test
    fun textThatIsNoPageIsAFailure() {
        assertTrue(mapper.map("""{"incidents":""") is Result.Failure)
        // A JSON null parses without error but gives no page, and it still maps to Failure.
        assertTrue(mapper.map("null") is Result.Failure)
    }
}
