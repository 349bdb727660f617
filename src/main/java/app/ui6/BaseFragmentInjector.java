/*
 * Static setters that assign feature flags, a navigator and an API provider into BaseFragment's
 * protected fields. The presenter parameter lands in viewModel, and nothing is null-checked.
 */
package app.ui6;

import app.factory3.RuleChecker;

import app.remoteconfig.FeatureFlags;

import api.ApiProvider;

public abstract class BaseFragmentInjector {
    public static void injectPresenter(BaseFragment instance, FeatureFlags presenter) {
        instance.viewModel = presenter;
    }

    public static void injectNavigator(BaseFragment instance, RuleChecker navigator) {
        instance.navigator = navigator;
    }

    public static void injectApiProvider(BaseFragment instance, ApiProvider apiProvider) {
        instance.apiProvider = apiProvider;
    }
}
