/*
 * Covers IdTokenParser, which reads account claims from the middle part of a three-part token, and
 * the launch-count helpers that decide the rating prompt from shared preferences. token() encodes
 * a claims JSON between fixed outer parts, so only the claims vary between cases. The rating test
 * depends on its call order: two launches reach the prompt, markRated stops it, and later launches
 * are not counted.
 */
package app.core

import android.content.Context
import app.util.IdTokenParser
import app.util.TagTriple
import app.util.addLaunchCount
import app.util.getLaunchCount
import app.util.markRated
import app.util.shouldPromptRating
import com.evmelin.android.utils.IdTokenParsingException
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Reading the signed-in account out of an ID token, and when the app asks for a rating. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInAndRatingTest {

    /**
     * Builds a dotted three-part token whose middle part is the claims JSON in URL-safe Base64
     * without padding.
     */
    private fun token(claims: String) =
        "h." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".sig"

    @Test
    fun idTokenGivesSubdomainPlatformAndDelegation() {
        val claims = """{"aud":["https://app.eu.example.com/x","b"],"subdomain":"acme","delegation_id":"d1"}"""
        // The platform comes from the first audience's host: for the four-label host
        // app.eu.example.com it is the second label, eu.
        assertEquals(TagTriple("acme", "eu", "d1"), IdTokenParser.parseIdToken(token(claims)))
        // a host without four labels gives no platform
        val other = """{"aud":["https://example.com","b"],"subdomain":"acme","delegation_id":"d1"}"""
        assertEquals(TagTriple("acme", "", "d1"), IdTokenParser.parseIdToken(token(other)))
        // one audience is enough, as only the first is read
        val oneAudience = """{"aud":["https://app.eu.example.com"],"subdomain":"acme","delegation_id":"d1"}"""
        assertEquals(TagTriple("acme", "eu", "d1"), IdTokenParser.parseIdToken(token(oneAudience)))
    }

    @Test
    fun badIdTokensFailWithTheParsingException() {
        // There are four bad inputs: no dots, an empty audience list, claims without subdomain or
        // delegation_id, and a middle part that is not Base64. Each must throw
        // IdTokenParsingException, not another exception or a result.
        for (bad in listOf("nodots", token("""{"aud":[],"subdomain":"acme","delegation_id":"d1"}"""), token("""{"aud":["a","b"]}"""), "h.%%%.s")) {
            try {
                IdTokenParser.parseIdToken(bad)
                fail("parsed $bad")
            } catch (expected: IdTokenParsingException) {
            }
        }
    }

    @Test
    fun ratingIsAskedAfterTwoLaunchesUntilRated() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rating", Context.MODE_PRIVATE)
        // One launch is below the threshold; the second brings the count to two and triggers the
        // prompt.
        addLaunchCount(prefs, 1)
        assertFalse(shouldPromptRating(prefs))
        addLaunchCount(prefs, 1)
        assertTrue(shouldPromptRating(prefs))
        markRated(prefs)
        assertFalse(shouldPromptRating(prefs))
        // launches are no longer counted once rated
        addLaunchCount(prefs, 5)
        // The count stays at 2 because the five launches after markRated are not added.
        assertEquals(2, getLaunchCount(prefs))
    }
}
