package app.data

import android.app.Application
import android.net.Uri
import app.deeplink.LinkAction
import app.deeplink.LinkEntry
import app.deeplink.LinkTarget
import app.mapping4.DetailsMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sign-in page's link as the sign-in screen keeps it (DetailsMapper): the token exchange and the
 * state check read the redirect uri, verifier, challenge, state and nonce back from these fields.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInLinkMappingTest {

    @Test
    fun linkEntryFieldsLandWhereTheSignInReadsThem() {
        val authorize = Uri.parse("https://example.test/oauth/authorize?x=1")
        val redirect = Uri.parse("app://signin/callback")
        val entry = LinkEntry(
            label = "account", key = "client-id", link = authorize,
            target = LinkTarget(redirect, "verifier", LinkAction.ResourceAction("challenge"), "state-1", "nonce-1")
        )

        val link = DetailsMapper().map(entry)

        assertEquals("account", link.title)
        assertEquals("client-id", link.description)
        assertEquals(authorize, link.imageUri)
        assertEquals(redirect, link.linkUri)
        assertEquals("verifier", link.category)
        assertEquals("challenge", link.buttonLabel)
        assertEquals(entry.target.action.name, link.shareText)
        assertEquals("state-1", link.subtext)
        assertEquals("nonce-1", link.trackingId)
    }
}
