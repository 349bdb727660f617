/*
 * Creates a SoundUriResolver from NotificationModule2.createPreferenceRepository, given
 * SharedPreferences and a DefaultSoundSupplier. The constructor only keeps the providers, and each
 * get() resolves the preferences, then the default supplier, before calling the static
 * provideEditor.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.SharedPreferences;

import app.lookup.DefaultSoundSupplier;
import app.lookup.SoundUriResolver;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditorFactory implements Factory<SoundUriResolver> {
    private final NotificationModule2 module;

    /**
     * Resolved on every get() call, so this factory keeps no SharedPreferences instance between
     * calls.
     */
    private final Provider<SharedPreferences> preferences;

    private final Provider<DefaultSoundSupplier> defaultSupplier;

    public EditorFactory(NotificationModule2 module, Provider<SharedPreferences> preferences,
            Provider<DefaultSoundSupplier> defaultSupplier) {
        this.module = module;
        this.preferences = preferences;
        this.defaultSupplier = defaultSupplier;
    }

    @Override
    public SoundUriResolver get() {
        return provideEditor(module, preferences.get(), defaultSupplier.get());
    }

    public static EditorFactory create(NotificationModule2 module,
            Provider<SharedPreferences> preferences,
            Provider<DefaultSoundSupplier> defaultSupplier) {
        return new EditorFactory(module, preferences, defaultSupplier);
    }

    /**
     * Usable without providers when both inputs are already in hand. checkNotNull turns a null
     * module result into NullPointerException instead of returning it.
     */
    public static SoundUriResolver provideEditor(NotificationModule2 module,
            SharedPreferences preferences, DefaultSoundSupplier defaultSupplier) {
        return checkNotNull(module.createPreferenceRepository(preferences, defaultSupplier));
    }
}
