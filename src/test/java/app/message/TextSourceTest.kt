/*
 * Checks how text sources become messages. An account message nests a resource message built from
 * the account's third value only when an account is given, and a numbered text keeps its number at
 * the end of its text.
 */
package app.message

import account.Account
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.messages.Message

class TextSourceTest {

    @Test
    fun accountMessageNamesTheAccountOnlyWhenThereIsOne() {
        val withAccount = TextSource.ResIdSource.AccountMessage(Account("pkg", false, 7), "subject").toMessage()
        val text = TextSource.ResIdSource.AccountMessage(null, "subject").text
        assertEquals(Message.ResourceText(2132017340, Message.ResourceText(7), text), withAccount)
        assertEquals(Message.ResourceText(2132017339, text),
            TextSource.ResIdSource.AccountMessage(null, "subject").toMessage())
    }

    @Test
    fun otherSourcesWrapTheirTextInTheirOwnResource() {
        val number = TextSource.ResourceText.NumberedText(-3)
        assertEquals(Message.ResourceText(2132017335, number.text), number.toMessage())
        assertEquals(true, number.text.endsWith("-3"))
    }
}
