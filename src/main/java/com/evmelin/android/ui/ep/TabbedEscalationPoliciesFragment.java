package com.evmelin.android.ui.ep;

import com.evmelin.android.R;
import com.evmelin.android.data.account.abilities.AccountAbility;
import com.evmelin.android.data.user.CurrentUserManager;
import com.evmelin.android.ui.base.BaseTabbedFragment;
import com.evmelin.android.ui.base.TabsAdapter;
import com.evmelin.android.utils.ActivityLifecycleTracker;
import com.evmelin.android.utils.Analytics;

/**
 * Tab host for escalation policy lists, with "mine", "my teams" and "all" titles.
 */
public final class TabbedEscalationPoliciesFragment extends BaseTabbedFragment {
    CurrentUserManager appComponent;

    public static TabbedEscalationPoliciesFragment newInstance() {
        return new TabbedEscalationPoliciesFragment();
    }

    @Override
    protected void onPageSelected(int position) {
        // A new tabs adapter is built on every page change just to feed the tab-tracking call.
        ActivityLifecycleTracker.trackTabScreen(K(), "ep list mobile", createTabsAdapter().t(position));
    }

    @Override
    protected void trackScreenView() {
        Analytics.trackScreen("ep list mobile");
    }

    @Override
    protected TabsAdapter createTabsAdapter() {
        // The TEAMS ability flag goes to the adapter along with the three tab titles.
        return new EscalationTabsAdapter(
                Q(),
                appComponent.getCurrentUser(),
                abilityManager
                        .hasAbility(AccountAbility.TEAMS),
                k0(R.string.mine_tab_title),
                k0(R.string.my_teams_tab_title),
                k0(R.string.all_tab_title));
    }
}
