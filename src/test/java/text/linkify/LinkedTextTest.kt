/*
 * Checks that LinkedText finds URLs and mail addresses in plain text and answers getUrlAt by
 * character offset. It also checks that one span style is added per link while the text itself
 * stays unchanged.
 */
package text.linkify

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkedTextTest {

    private val style = SpanStyle(color = Color.Blue)

    @Test
    fun aLinkIsFoundOnlyWhereItStandsAndIsStyled() {
        val text = "see https://example.com/x now"
        val linked = LinkedText(text, style)
        // An offset inside the link returns the whole URL; offset 1, inside "see", returns null.
        assertEquals("https://example.com/x", linked.getUrlAt(text.indexOf("example")))
        assertNull(linked.getUrlAt(1))
        val styles = linked.linkedResult.spanStyles
        assertEquals(1, styles.size)
        assertEquals(text.indexOf("https"), styles[0].start)
        assertEquals(text, linked.linkedResult.text)
    }

    @Test
    fun mailAddressesAreLinksToo() {
        val linked = LinkedText("mail a@b.org", style)
        // Offset 6 is the first character of the address, and the link is returned with the
        // mailto: scheme added.
        assertEquals("mailto:a@b.org", linked.getUrlAt(6))
    }
}
