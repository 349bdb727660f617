/*
 * Pager adapter for exactly two tabs: an escalation policy list at position 0 and a users list at
 * position 1. The titles passed to the constructor are stored in the same order.
 */
package app.pager2;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evmelin.android.ui.user.UsersFragment;

import app.util.LogRouter;

import app.escalation2.EscalationPolicyListFragment;

import java.util.Locale;

import app.strings.TextDecoder;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, String escTitle, String peopleTitle) {
        super(fm);
        this.titles = new String[] {escTitle, peopleTitle};
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return EscalationPolicyListFragment.create(null, null);
        } else if (position == 1) {
            return UsersFragment.newInstance(null);
        }
        // Any position other than 0 or 1 is logged as an IllegalArgumentException carrying the
        // position, and no fragment is returned.
        LogRouter.logError(
                new IllegalArgumentException(
                        String.format(Locale.US, TextDecoder.decode("jJGh"), position)));
        return null;
    }

    @Override
    public String getPageTitle(int position) {
        // The position indexes the two-element array directly, so any value outside 0–1 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
