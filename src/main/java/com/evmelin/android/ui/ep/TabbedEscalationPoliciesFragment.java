package com.evmelin.android.ui.ep;

import com.evmelin.android.R;
import com.evmelin.android.data.account.abilities.AccountAbility;
import androidx.fragment.app.FragmentPagerAdapter;

import app.analytics3.EventSenderFactory;
import app.escalation2.UserTeamsPagerAdapter;
import app.links.SessionProvider;
import app.ui6.BaseTabbedFragment;
import app.util.Analytics;
import escalation.EscalationViewModel;

/**
 * Tab host for escalation policy lists, with "mine", "my teams" and "all" titles.
 */
public final class TabbedEscalationPoliciesFragment extends BaseTabbedFragment {
    public SessionProvider appComponent;
    public EventSenderFactory tracker;
    public EscalationViewModel.Factory viewModelFactory;

    public static TabbedEscalationPoliciesFragment newInstance() {
        return new TabbedEscalationPoliciesFragment();
    }

    @Override
    protected void onPageSelected(int position) {
        // A new tabs adapter is built on every page change just to feed the tab-tracking call.
        Analytics.trackScreenView("ep list mobile", ((UserTeamsPagerAdapter) createPagerAdapter()).getTabTitle(position));
    }

    @Override
    protected void setUpTabs() {
        Analytics.trackScreen("ep list mobile");
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        // The TEAMS ability flag goes to the adapter along with the three tab titles.
        return new UserTeamsPagerAdapter(
                getChildFragmentManager(),
                appComponent.getUser(),
                navigator
                        .check(AccountAbility.TEAMS.INSTANCE),
                getString(R.string.mine_tab_title),
                getString(R.string.my_teams_tab_title),
                getString(R.string.all_tab_title));
    }
}
