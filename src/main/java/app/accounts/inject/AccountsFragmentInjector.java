/*
 * Field-injection helpers for AccountsFragment: each static setter writes its argument straight
 * into one field of the given fragment, with no null check or other logic. The fields are assigned
 * directly, so they must be accessible from this package. The setters impose no order among
 * themselves, and the fragment only sees each value once its setter has run.
 */
package app.accounts.inject;

import com.evmelin.android.feature.accounts.view.ui.AccountsFragment;

import adapter.HolderFactory;

import app.actions.Context2;

import app.auth.flow.AuthLauncher;

import app.events2.HomeViewModel;

import app.links.AccountStore;

import app.links.SessionProvider;

import app.state8.MainViewModel;

import app.util.IncidentSources;

import handler.Handler2;

/**
 * Declared abstract and holding only static members, so it is used without creating instances.
 */
public abstract class AccountsFragmentInjector {
  public static void setViewModelStore(AccountsFragment object, Handler2 arg) {
    object.viewModelStore = arg;
  }

  public static void setLoadingListener(AccountsFragment object, AuthLauncher arg) {
    object.loadingListener = arg;
  }

  public static void setNavigator(AccountsFragment object, SessionProvider arg) {
    object.navigator = arg;
  }

  public static void setPresenterFactory(AccountsFragment object, HomeViewModel.Factory arg) {
    object.presenterFactory = arg;
  }

  public static void setErrorHandler(AccountsFragment object, Context2 arg) {
    object.errorHandler = arg;
  }

  public static void setAccountsAdapter(AccountsFragment object, HolderFactory arg) {
    object.accountsAdapter = arg;
  }

  public static void setEmptyStateView(AccountsFragment object, IncidentSources arg) {
    object.emptyStateView = arg;
  }

  public static void setSearchController(AccountsFragment object, AccountStore arg) {
    object.searchController = arg;
  }

  public static void setRefreshController(AccountsFragment object, MainViewModel.Factory arg) {
    object.refreshController = arg;
  }
}
