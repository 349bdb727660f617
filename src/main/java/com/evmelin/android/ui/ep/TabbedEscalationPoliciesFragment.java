/*
 * Hosts the tabbed lists of escalation policies built by UserTeamsPagerAdapter and records screen
 * views as tabs change. onViewCreated gets the view model for this fragment and collects its
 * events. A SetPolicy event replaces this screen with that policy's detail screen, titled with the
 * policy summary. appComponent and viewModelFactory must be assigned before the view is created,
 * because onViewCreated and createPagerAdapter read them.
 */
package com.evmelin.android.ui.ep;

import android.os.Bundle;
import android.view.View;

import com.evmelin.android.R;
import com.evmelin.android.data.account.abilities.AccountAbility;
import com.evmelin.android.navigation.FragmentNavigator;
import com.evmelin.api.v2.resources.EscalationPolicy;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import app.analytics3.EventSenderFactory;
import app.escalation2.UserTeamsPagerAdapter;
import app.lifecycle.flow.LifecycleFlowKt;
import app.links.SessionProvider;
import app.ui6.BaseTabbedFragment;
import app.util.Analytics;
import escalation.EscalationUpdate;
import escalation.EscalationViewModel;
import kotlin.Unit;

public final class TabbedEscalationPoliciesFragment extends BaseTabbedFragment {
    public SessionProvider appComponent;
    public EventSenderFactory tracker;
    public EscalationViewModel.Factory viewModelFactory;

    public static TabbedEscalationPoliciesFragment newInstance() {
        return new TabbedEscalationPoliciesFragment();
    }

    /**
     * A policy tapped on a tab (whose list shares this screen's view model) opens its on-calls.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keyed on this fragment: the first call builds the model with viewModelFactory, and later
        // calls return that same instance.
        EscalationViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(EscalationViewModel.class);
        // Collection is tied to the view's lifecycle owner at STARTED, not to the fragment's own
        // lifecycle.
        LifecycleFlowKt.collectInLifecycle(getViewLifecycleOwner(), viewModel.getEvents(), Lifecycle.State.STARTED, event -> {
            if (event instanceof EscalationUpdate.SetPolicy) {
                EscalationPolicy policy = ((EscalationUpdate.SetPolicy) event).getPolicy();
                new FragmentNavigator(this).replaceWithTitle(this,
                        EscalationPolicyFragment.newInstance(policy.getId()),
                        policy.getSummary(),
                        "escalationPolicyFragmentTag");
            }
            // The Kotlin callback must return Unit; any event other than SetPolicy is ignored.
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onPageSelected(int position) {
        // Builds a new pager adapter only to read the title for the selected position, which is
        // sent with the screen view.
        Analytics.trackScreenView("ep list mobile", ((UserTeamsPagerAdapter) createPagerAdapter()).getTabTitle(position));
    }

    @Override
    protected void setUpTabs() {
        Analytics.trackScreen("ep list mobile");
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        // The teams-ability check is passed as a flag next to the current user; the three titles
        // are given in mine, my teams, all order.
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
