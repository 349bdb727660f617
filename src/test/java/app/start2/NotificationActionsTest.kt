/*
 * Calls NotificationActionService.perform directly, with a recording API proxy and an account
 * store proxy, and then checks the recorded calls. Each API call is logged as its method name and
 * argument list and answered with a one-item Observable. The store answers getAccount with a
 * request whose shift id is U1 and throws for any other method. When perform sends nothing it
 * returns null; otherwise run waits on its result with blockingAwait.
 */
package app.start2

import android.os.Bundle
import app.links.AccountStore
import app.model8.OnCallRequest
import com.evmelin.android.service.NotificationActionService
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.ResponderState
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.ResponderResponseWrapper
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The push notification's buttons: which request each action sends, and when none is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationActionsTest {

    /**
     * Shared by both tests; the accept/decline loop clears it between actions, so single() sees
     * exactly one call per action.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private val api = Proxy.newProxyInstance(
        PagerDutyApi::class.java.classLoader, arrayOf(PagerDutyApi::class.java)
    ) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        Observable.just(Any())
    } as PagerDutyApi

    /**
     * The user id in responder answers comes from here: the shift id U1 is what the test later
     * finds as answer.userId.
     */
    private val accounts = Proxy.newProxyInstance(
        AccountStore::class.java.classLoader, arrayOf(AccountStore::class.java)
    ) { _, method, _ ->
        if (method.name == "getAccount") OnCallRequest.OnCallRequestBuilder().setShiftId("U1").build()
        else throw UnsupportedOperationException(method.name)
    } as AccountStore

    // PushNotification reads its fields under hidden keys, which come back unchanged: "j0sb" is the target ids.
    private fun push(targets: String?) = Bundle().apply { putString("j0sb", targets) }

    /**
     * The API is passed in through a lambda, and the ?. skips waiting when perform returns null.
     */
    private fun run(action: String?, extras: Bundle) =
        NotificationActionService.perform({ api }, accounts, action, extras)?.blockingAwait()

    @Test
    fun acknowledgeSetsTheIncidentsStatusAndAnswersSendTheUsersResponderState() {
        run(NotificationActionService.ACTION_ACKNOWLEDGE, push("P1"))
        // Acknowledge sends one updateIncident call, with the incident id as the first argument
        // and, as the second, a wrapped incident with that id and acknowledged status.
        assertEquals("updateIncident", calls.single().first)
        assertEquals("P1", calls.single().second[0])
        val incident = (calls.single().second[1] as IncidentWrapper).incident
        assertEquals("P1", incident.id)
        assertEquals(IncidentLegacy.STATUS_ACKNOWLEDGED, incident.status)

        for ((action, state) in listOf(
            NotificationActionService.ACTION_ACCEPT to ResponderState.JOINED,
            NotificationActionService.ACTION_DECLINE to ResponderState.DECLINED,
        )) {
            calls.clear()
            run(action, push("P2"))
            // Accept and decline both send one responder update for the target id, differing only
            // in the state: JOINED or DECLINED.
            assertEquals("updateResponderResponseLegacy", calls.single().first)
            assertEquals("P2", calls.single().second[0])
            val answer = calls.single().second[1] as ResponderResponseWrapper
            assertEquals("U1", answer.userId)
            assertEquals(state, answer.state)
        }
    }

    @Test
    fun nothingIsSentWithoutASingleTargetOrForAnUnknownAction() {
        // A missing target id sends nothing.
        assertNull(NotificationActionService.perform({ api }, accounts, NotificationActionService.ACTION_ACKNOWLEDGE, push(null)))
        // Two target ids name no single incident.
        assertNull(NotificationActionService.perform({ api }, accounts, NotificationActionService.ACTION_ACCEPT, push("P1j0seP2")))
        // An action string the service doesn't know sends nothing either.
        assertNull(NotificationActionService.perform({ api }, accounts, "other", push("P1")))
        // None of the three calls above reached the API.
        assertEquals(0, calls.size)
    }
}
