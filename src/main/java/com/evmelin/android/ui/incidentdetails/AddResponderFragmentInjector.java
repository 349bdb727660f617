package com.evmelin.android.ui.incidentdetails;

import com.evmelin.android.navigation.FragmentNavigator;

import app.links.SessionProvider;

/**
 * Sets AddResponderFragment's package-private dependencies (the component's injector calls these
 * when the fragment attaches, before onCreateView and the notify request read them).
 */
public abstract class AddResponderFragmentInjector {

    public static void setNavigator(AddResponderFragment fragment, FragmentNavigator navigator) {
        fragment.navigator = navigator;
    }

    public static void setAppComponent(AddResponderFragment fragment, SessionProvider sessionProvider) {
        fragment.appComponent = sessionProvider;
    }
}
