/*
 * Static setters that each write one dependency into a field of MyOnCallShiftsFragment. Nothing is
 * kept here, so the calls can run in any order.
 */
package app.injection2;

import app.paging3.PagingViewModel;

import app.remoteconfig.FeatureFlags;

import com.evmelin.android.feature.myoncallshifts.view.ui.MyOnCallShiftsFragment;

import widget.WidgetPinner;

public abstract class OnCallFragmentInjector {
    /**
     * The FeatureFlags argument goes into the fragment's featureFlags field, whatever the
     * parameter is called.
     */
    public static void injectViewModel(MyOnCallShiftsFragment fragment, FeatureFlags pagingViewModelFactory) {
        fragment.featureFlags = pagingViewModelFactory;
    }

    public static void injectSelectionListener(MyOnCallShiftsFragment fragment, PagingViewModel.PagingViewModelFactory pagingViewModelFactory) {
        fragment.viewModelFactory = pagingViewModelFactory;
    }

    public static void injectNavigator(MyOnCallShiftsFragment fragment, WidgetPinner userAccountProvider) {
        fragment.widgetPinner = userAccountProvider;
    }
}
