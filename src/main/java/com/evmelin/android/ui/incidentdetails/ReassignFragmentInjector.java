package com.evmelin.android.ui.incidentdetails;

import com.evmelin.android.navigation.FragmentNavigator;

import app.links.SessionProvider;

/**
 * Sets ReassignFragment's package-private dependencies (the component's injector calls these when
 * the fragment attaches, before its dialogs and the reassign request read them).
 */
public abstract class ReassignFragmentInjector {

    public static void setIncidentRefresher(ReassignFragment fragment, FragmentNavigator navigator) {
        fragment.incidentRefresher = navigator;
    }

    public static void setAccountRepository(ReassignFragment fragment, SessionProvider sessionProvider) {
        fragment.accountRepository = sessionProvider;
    }
}
