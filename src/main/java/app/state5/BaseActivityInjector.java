/*
 * Stores a DispatchingAndroidInjector into the androidInjector field of a BaseActivity, so it must
 * run before the activity uses that field.
 */
package app.state5;

import com.evmelin.android.feature.main.view.ui.BaseActivity;

import dagger.android.DispatchingAndroidInjector;

public abstract class BaseActivityInjector {

    public static void injectAndroidInjector(BaseActivity baseActivity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        baseActivity.androidInjector = dispatchingAndroidInjector;
    }
}
