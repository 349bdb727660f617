/*
 * Runs the low-urgency notification rules editor as a child of a host fragment whose injector
 * supplies a proxied API and an io scheduler that runs work inline. The user has one high and two
 * low rules. The list must show only the two low ones, by start delay. Clicking add with a typed
 * delay must send one create call carrying the user's id, low urgency, that delay and the user's
 * contact method, and the new rule must then sit in delay order. The proxy records every create
 * call in `created` and answers with a rule that echoes the sent urgency and delay.
 */
package app.userdetail

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.android.ui.user.EditNotificationRulesFragment
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.EmailContactMethod
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.NotificationRuleWrapper
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The notification rules editor the user screen opens for one urgency keeps to that urgency: it
 * lists only the user's rules of it, in firing order, and a rule it adds is of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditNotificationRulesTest {

    /**
     * Fragments added to this host that look for a HasAndroidInjector among their parents find
     * `injector`. The test sets `injector` before the editor is attached.
     */
    class Host : Fragment(), HasAndroidInjector {
        /**
         * This must be assigned before any child fragment asks for it, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var injector: AndroidInjector<Any>
        override fun androidInjector(): AndroidInjector<Any> = injector
        /**
         * The fixed id gives the child transaction at the editor's commitNow a container to add
         * into.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = 0x7f0a7002 }
    }

    @Test
    fun theLowUrgencyEditorListsAndAddsLowUrgencyRulesOnly() {
        val work = EmailContactMethod.Builder().setId("C1").setLabel("Work").setAddress("ann@work.example").build()
        // `delay` becomes the start delay in minutes, and every rule points at the same email
        // contact method.
        fun rule(id: String, urgency: String, delay: Int) =
            NotificationRule.Builder().setId(id).setUrgency(urgency).setStartDelayInMinutes(delay).setContactMethod(work).build()
        // The low rules are given as 15 then 5. The expected order 5 then 15 therefore comes from
        // the editor, not from the input order.
        val user = User.Builder().setId("U1").setName("Ann").setContactMethods(listOf(work))
            .setNotificationRules(listOf(rule("R1", "high", 0), rule("R2", "low", 15), rule("R3", "low", 5)))
            .build()
        val created = mutableListOf<Pair<String, NotificationRule>>()
        // A dynamic proxy over the API interface. Every method except createNotificationRule
        // throws, so any other call fails the test.
        val api = Proxy.newProxyInstance(PagerDutyApi::class.java.classLoader, arrayOf(PagerDutyApi::class.java)) { _, method, args ->
            if (method.name != "createNotificationRule") throw UnsupportedOperationException(method.name)
            // args[0] is the user id and args[1] the wrapped rule, which is how the assertions
            // below read `created`.
            val sent = (args[1] as NotificationRuleWrapper).notificationRule
            created.add(args[0] as String to sent)
            // The reply echoes the sent urgency and delay under id R4, so a list rebuilt from the
            // reply gains a row for the new delay.
            Observable.just(NotificationRuleWrapper.Builder().setNotificationRule(rule("R4", sent.urgency, sent.startDelayInMinutes)).build())
        } as PagerDutyApi
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed to it at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        // Every instance is cast to the editor, so any other fragment asking this host for
        // injection would fail with ClassCastException.
        host.injector = AndroidInjector { instance ->
            val editor = instance as EditNotificationRulesFragment
            editor.apiProvider = object : ApiProvider {
                override val api: PagerDutyApi = api
                override var session: app.chain.Session? = null
                override val authApi get() = throw UnsupportedOperationException()
                override fun clear() {}
            }
            // Only io() is replaced, with trampoline, so the create call runs inline on the
            // calling thread. The other schedulers keep SchedulerProvider's defaults.
            editor.schedulers = object : SchedulerProvider() {
                override fun io(): Scheduler = Schedulers.trampoline()
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val editor = EditNotificationRulesFragment.newInstance(user, Urgency.LOW, true)
        // commitNow into the host's container creates the editor's view before requireView is
        // called.
        host.childFragmentManager.beginTransaction().add(0x7f0a7002, editor).commitNow()
        val view = editor.requireView()
        val list = view.findViewById<RecyclerView>(R.id.notification_rules_list)!!
        // For each position, a holder of view type 0 is created and bound directly, and its name
        // text is read. This works without any RecyclerView layout pass.
        fun rows() = (0 until list.adapter!!.itemCount).map { position ->
            val holder = list.adapter!!.createViewHolder(list, 0)
            @Suppress("UNCHECKED_CAST")
            (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.name)!!.text.toString()
        }
        assertEquals(listOf("After 5 minutes", "After 15 minutes"), rows())

        view.findViewById<EditText>(R.id.notification_rule_delay)!!.setText("10")
        view.findViewById<Button>(R.id.notification_rule_add)!!.performClick()
        // Runs tasks queued on the main looper by the click, so the create reply is handled before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, created.size)
        assertEquals("U1", created[0].first)
        assertEquals("low", created[0].second.urgency)
        assertEquals(10, created[0].second.startDelayInMinutes)
        assertEquals("C1", created[0].second.contactMethod.id)
        // The new 10-minute rule lands between 5 and 15.
        assertEquals(listOf("After 5 minutes", "After 10 minutes", "After 15 minutes"), rows())
    }
}
