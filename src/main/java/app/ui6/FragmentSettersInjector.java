/*
 * Static setters that place feature flags and a deep-link router into ContentSheetFragment's
 * analytics and linkOpener fields, using plain assignment with no checks.
 */
package app.ui6;

import app.remoteconfig.FeatureFlags;

import app.links.DeepLinkRouter;

public abstract class FragmentSettersInjector {
    public static void injectPresenter(ContentSheetFragment instance, FeatureFlags presenter) {
        instance.analytics = presenter;
    }

    public static void injectAdapterFactory(ContentSheetFragment instance, DeepLinkRouter adapterFactory) {
        instance.linkOpener = adapterFactory;
    }
}
