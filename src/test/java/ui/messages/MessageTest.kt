/*
 * Checks Message formatting against the app's string resources and the value semantics of
 * ResourceText. A resource message whose argument is itself a Message formats that argument first.
 * A RawText formats to its own string.
 */
package ui.messages

import com.evmelin.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageTest {

    @Test
    fun nestedMessagesAreFormattedBeforeTheirParent() {
        val context = RuntimeEnvironment.getApplication()
        // incident_number_detail is "#%1$s": the nested RawText fills the placeholder.
        val message = Message.resources(R.string.incident_number_detail, Message.RawText("42"))
        assertEquals("#42", message.format(context))
        assertEquals("plain", Message.RawText("plain").format(context))
    }

    @Test
    fun resourceTextsCompareByIdAndArgumentContents() {
        // Arguments are compared by content, so ResourceTexts built with equal arguments are equal
        // and hash alike. A different id or a different argument makes them unequal.
        assertEquals(Message.ResourceText(1, "a", 2), Message.ResourceText(1, "a", 2))
        assertEquals(Message.ResourceText(1, "a", 2).hashCode(), Message.ResourceText(1, "a", 2).hashCode())
        assertNotEquals(Message.ResourceText(1, "a"), Message.ResourceText(1, "b"))
        assertNotEquals(Message.ResourceText(1, "a"), Message.ResourceText(2, "a"))
    }
}
