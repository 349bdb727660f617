package textparse

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The parser reads the keys as written (TextDecoder hands them back unchanged): "jtP0" the type,
 * "jtPV" the Base64 payload, "jtPk" the marker before a value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartParserTest {

    @Test
    fun payloadWhoseContinuationLineEndsTheTextIsJoined() {
        val part = PartParser().parse("jtP0jtPkT\njtPVjtPkQUJD\n REVG\n")

        assertEquals(Part("T", emptyList(), emptyList(), "ABCDEF".toByteArray()), part)
    }
}
