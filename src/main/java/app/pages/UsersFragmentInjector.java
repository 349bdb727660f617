/*
 * Static setters that inject UsersFragment2's package-visible dependencies: the SessionProvider
 * used for API calls and for the session user, the ItemViewModel factory read in onCreate, and the
 * IncidentSources passed to UserAdapter.
 */
package app.pages;

import app.viewstate.ItemViewModel;

import app.links.SessionProvider;

import app.util.IncidentSources;

public abstract class UsersFragmentInjector {
    public static void setApi(UsersFragment2 usersFragment2, SessionProvider sessionProvider) {
        usersFragment2.api = sessionProvider;
    }

    public static void setViewModelFactory(UsersFragment2 usersFragment2, ItemViewModel.ItemViewModelFactory itemViewModelFactory) {
        usersFragment2.viewModelFactory = itemViewModelFactory;
    }

    public static void setImageLoader(UsersFragment2 usersFragment2, IncidentSources imageLoader) {
        usersFragment2.imageLoader = imageLoader;
    }
}
