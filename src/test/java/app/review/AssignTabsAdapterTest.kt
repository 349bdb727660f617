package app.review

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.escalation2.EscalationPolicyListFragment
import app.pager2.TabPagerAdapter
import com.evmelin.android.ui.user.UsersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The assignment tabs' adapter (app.pager2.TabPagerAdapter): escalation policies first, then people,
 * under the titles it was given; any other position gives no page (the error is logged).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssignTabsAdapterTest {

    @Test
    fun policiesThenPeopleAndNoPageElsewhere() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = TabPagerAdapter(activity.supportFragmentManager, "Policies", "People")

        assertEquals(2, adapter.count)
        assertTrue(adapter.getItem(0) is EscalationPolicyListFragment)
        assertTrue(adapter.getItem(1) is UsersFragment)
        assertEquals(listOf("Policies", "People"), (0..1).map { adapter.getPageTitle(it) })
        assertNull(adapter.getItem(2))
    }
}
