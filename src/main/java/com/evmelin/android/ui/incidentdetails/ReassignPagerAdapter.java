/*
 * Builds ReassignFragment's pages and their titles from one position scheme: an optional levels
 * page first, then users, then escalation policies. Each page fragment is created with the shared
 * listener. levelsOffset shifts the other two pages by one when the levels page is present, so
 * getItem, getCount and getPageTitle stay in step.
 */
package com.evmelin.android.ui.incidentdetails;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evmelin.android.R;
import com.evmelin.android.ui.ep.EscalationPolicyPicker;
import com.evmelin.android.ui.user.UsersFragment;

/**
 * ReassignFragment's tabs: the levels of the incident's escalation policy (when there is one to
 * show), the users and the escalation policies. Every pick goes to the one listener.
 */
public class ReassignPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final ReassignFragment.ReassignListener listener;
    private final String escalationPolicyId;
    private final boolean showEscalationPolicy;

    public ReassignPagerAdapter(FragmentManager fragmentManager, Context context, ReassignFragment.ReassignListener listener,
                                String escalationPolicyId, boolean showEscalationPolicy) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.listener = listener;
        this.escalationPolicyId = escalationPolicyId;
        // The levels page needs a policy id, so a null id hides it even when the caller asked to
        // show it.
        this.showEscalationPolicy = showEscalationPolicy && escalationPolicyId != null;
    }

    private int levelsOffset() {
        return showEscalationPolicy ? 1 : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (position < levelsOffset()) {
            return AssignmentTargetPicker.newInstance(escalationPolicyId, listener);
        }
        // With the levels page, positions 0, 1, 2 give levels, users, policies; without it, 0 and
        // 1 give users and policies, and getCount returns 3 or 2 to match.
        return position - levelsOffset() == 0 ? UsersFragment.newInstance(listener) : EscalationPolicyPicker.newInstance(listener);
    }

    @Override
    public int getCount() {
        return 2 + levelsOffset();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < levelsOffset()) {
            return context.getString(R.string.reassign_tab_levels);
        }
        return context.getString(position - levelsOffset() == 0 ? R.string.reassign_tab_users : R.string.reassign_tab_escalation_policies);
    }
}
