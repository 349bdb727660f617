/*
 * Obtains Android Resources for a MainActivity through ResourceModule.createActivityResources.
 * get() resolves the activity provider on every call, so the Resources follow whichever
 * MainActivity that provider currently supplies. The static provideResources rejects a null result
 * with NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.res.Resources;

import com.evmelin.android.feature.main.view.ui.MainActivity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
    private final ResourceModule module;
    private final Provider<MainActivity> activity;

    public ResourcesFactory(ResourceModule module, Provider<MainActivity> activity) {
        this.module = module;
        this.activity = activity;
    }

    @Override
    public Resources get() {
        return provideResources(module, activity.get());
    }

    public static ResourcesFactory create(ResourceModule module, Provider<MainActivity> activity) {
        return new ResourcesFactory(module, activity);
    }

    public static Resources provideResources(ResourceModule module, MainActivity activity) {
        return checkNotNull(module.createActivityResources(activity));
    }
}
