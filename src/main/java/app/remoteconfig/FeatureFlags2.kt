/*
 * Answers feature-gating questions by combining boolean and string values from a
 * RemoteConfigSource with the sets of Feature and Toggle values passed in from outside. Eight
 * flags are read once through Lazy caches and then stay fixed for the object's lifetime. Every
 * other getter asks the config source again on each call, so it follows whatever values the source
 * currently serves. Composite checks join a config flag with hasSetting or hasPermission using
 * short-circuit && and ||. setFeatures and setPermissions replace the held sets and then signal a
 * change; any check made before either is called sees empty sets and returns false for every
 * setting or permission.
 */
package app.remoteconfig

import android.content.SharedPreferences
import app.incident.actions3.Feature
import app.incident.actions3.Toggle
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.Preferences
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Implements FeatureFlags by sending each value lookup to configManager; the class is open, so a
 * subclass may override any of these checks.
 */
open class FeatureFlags2(private val configManager: RemoteConfigSource, private val sharedPrefs: SharedPreferences
) : FeatureFlags {
    /**
     * Changed in place by setFeatures rather than replaced; hasSetting and every composite check
     * that needs a Feature read this set.
     */
    private var enabledFeatures = HashSet<Feature>()
    /**
     * Replaced whole by setPermissions; it starts empty, so hasPermission is false for every
     * Toggle until permissions are set.
     */
    private var enabledPermissions = emptySet<Toggle>()
    /**
     * Set through setPreferences, which substitutes a default Preferences for null, so this field
     * is never null.
     */
    private var userPreferences: Preferences = Preferences()
    // Emits whenever the enabled features or permissions change
    private val changeSignal: PublishRelay<Unit> = PublishRelay.create<Unit>()
    // Flags read from the remote config once, on first access
    private val flagZCache: Lazy<Boolean> = lazy { computeFlagZ() }
    /**
     * Like flagZCache, this uses Kotlin's default synchronized lazy, so concurrent first reads
     * compute the value once; after that a new config activation does not change it.
     */
    private val flagFCache: Lazy<Boolean> = lazy { computeFlagF() }
    private val flagDCache: Lazy<Boolean> = lazy { computeFlagD() }
    private val flagACache: Lazy<Boolean> = lazy { computeFlagA() }
    private val flagBCache: Lazy<Boolean> = lazy { computeFlagB() }
    private val flagECache: Lazy<Boolean> = lazy { computeFlagE() }
    private val flagCCache: Lazy<Boolean> = lazy { computeFlagC() }
    private val flagYCache: Lazy<Boolean> = lazy { computeFlagY() }

    /**
     * Each computeFlag function does one configManager read and is called only by its matching
     * Lazy, so it runs at most once per instance.
     */
    private fun computeFlagZ() = configManager.getBoolean(ResourceKey.z)

    private fun computeFlagF() = configManager.getBoolean(ResourceKey.F)

    private fun computeFlagA() = configManager.getBoolean(ResourceKey.A)

    private fun computeFlagD() = configManager.getBoolean(ResourceKey.D)

    private fun computeFlagB() = configManager.getBoolean(ResourceKey.B)

    private fun computeFlagE() = configManager.getBoolean(ResourceKey.E)

    private fun computeFlagC() = configManager.getBoolean(ResourceKey.C)

    private fun computeFlagY() = configManager.getBoolean(ResourceKey.Y)

    /**
     * Returns cached value of the 'Z' flag. Lazily computed on first access.
     */
    override val isFlagZ: Boolean
        get() = flagZCache.value

    /**
     * Returns cached value of the 'F' flag. Lazily computed on first access.
     */
    override val isFlagF: Boolean
        get() = flagFCache.value

    /**
     * Returns cached value of the 'A' flag. Lazily computed on first access.
     */
    override val isFlagA: Boolean
        get() = flagACache.value

    /**
     * Returns cached value of the 'D' flag. Lazily computed on first access.
     */
    override val isFlagD: Boolean
        get() = flagDCache.value

    /**
     * Returns cached value of the 'B' flag. Lazily computed on first access.
     */
    override val isFlagB: Boolean
        get() = flagBCache.value

    /**
     * Returns cached value of the 'E' flag. Lazily computed on first access.
     */
    override val isFlagE: Boolean
        get() = flagECache.value

    /**
     * Returns cached value of the 'C' flag. Lazily computed on first access.
     */
    override val isFlagC: Boolean
        get() = flagCCache.value

    /**
     * Returns cached value of the 'Y' flag. Lazily computed on first access.
     */
    override val isFlagY: Boolean
        get() = flagYCache.value

    /**
        Always true regardless of config.
     */
    override fun isAlwaysEnabled() = true
    /**
     * Plain getters such as this one read configManager on every call, so unlike the isFlag
     * properties above, their result follows the values the source is serving now.
     */
    override fun getTextH(): String = configManager.getString(ResourceKey.H)

    override fun getTextM1(): String = configManager.getString(ResourceKey.m1)

    /**
     * Reads the n1 flag first; when it is false, && skips the permission lookup. Example: n1 true
     * with Toggle.L absent from enabledPermissions gives false.
     */
    override fun isFlagN1AndPermissionL(): Boolean =
        configManager.getBoolean(ResourceKey.n1) && hasPermission(Toggle.L)

    override fun getTextM0(): String = configManager.getString(ResourceKey.m0)

    override fun getTextH1(): String = configManager.getString(ResourceKey.h1)

    override fun isFlagL0(): Boolean = configManager.getBoolean(ResourceKey.L0)

    override fun isFlagD1(): Boolean = configManager.getBoolean(ResourceKey.d1)

    override fun isFlagI0(): Boolean = configManager.getBoolean(ResourceKey.I0)

    override fun getTextC1(): String = configManager.getString(ResourceKey.c1)

    override fun isFlagY0(): Boolean = configManager.getBoolean(ResourceKey.y0)

    override fun hasPermissionQ(): Boolean = hasPermission(Toggle.Q)

    override fun isFlagW0(): Boolean = configManager.getBoolean(ResourceKey.w0)

    /**
     * True only when k0 is on and both Feature.S and Feature.Q are in enabledFeatures; for
     * example, features {S} alone with k0 true gives false.
     */
    override fun isFlagK0AndSettings(): Boolean =
        configManager.getBoolean(ResourceKey.k0) && hasSetting(Feature.S) && hasSetting(Feature.Q)

    /**
     * Checks Toggle.O before reading z0, so the config source is not queried when the permission
     * is missing.
     */
    override fun isFlagZ0AndPermissionO(): Boolean =
        hasPermission(Toggle.O) && configManager.getBoolean(ResourceKey.z0)

    /**
     * True when either a0 or b0 is an enabled Feature; hasAnyPremiumSetting and hasAnyCoreSetting
     * compute the same expression.
     */
    override fun hasAnyBasicSetting(): Boolean =
        hasSetting(Feature.a0) || hasSetting(Feature.b0)
    override fun isFlagN0(): Boolean = configManager.getBoolean(ResourceKey.N0)
    override fun isFlagH0AndO(): Boolean =
        configManager.getBoolean(ResourceKey.h0) && hasSetting(Feature.O)

    override fun isFlagB0(): Boolean = configManager.getBoolean(ResourceKey.B0)

    override fun isFlagW0Set(): Boolean = configManager.getBoolean(ResourceKey.W0)

    override fun isFlagM0(): Boolean = configManager.getBoolean(ResourceKey.M0)

    override fun getTextO0(): String = configManager.getString(ResourceKey.O0)

    override fun isSettingYAndFlagC0(): Boolean =
        hasSetting(Feature.Y) && configManager.getBoolean(ResourceKey.C0)

    override fun getTextW1(): String = configManager.getString(ResourceKey.w1)

    override fun getTextS(): String = configManager.getString(ResourceKey.S)

    override fun isFlagV1(): Boolean = configManager.getBoolean(ResourceKey.v1)

    /**
     * Membership test on enabledFeatures; it reflects the latest setFeatures call and is false for
     * every Feature before the first one.
     */
    override fun hasSetting(setting: Feature): Boolean = enabledFeatures.contains(setting)
    override fun isFlagU1(): Boolean = configManager.getBoolean(ResourceKey.u1)

    override fun isFlagK0(): Boolean = configManager.getBoolean(ResourceKey.K0)

    override fun isFlagB1AndSettingZ(): Boolean =
        configManager.getBoolean(ResourceKey.b1) && hasSetting(Feature.Z)

    override fun isFlagA1(): Boolean = configManager.getBoolean(ResourceKey.a1)

    override fun getTextG(): String = configManager.getString(ResourceKey.G)

    override fun getTextY1(): String = configManager.getString(ResourceKey.y1)

    override fun hasSettingC0(): Boolean = hasSetting(Feature.c0)
    override fun isFlagK1(): Boolean = configManager.getBoolean(ResourceKey.k1)

    override fun hasPermissionP(): Boolean = hasPermission(Toggle.P)

    override fun isFlagU0(): Boolean = configManager.getBoolean(ResourceKey.U0)

    override fun isFlagXAndPermissionB(): Boolean =
        configManager.getBoolean(ResourceKey.X) && hasPermission(Toggle.B)

    /**
     * Needs n0 on, Feature.T present and at least one of a0 or b0. Example: n0 true with features
     * {T, b0} gives true; with {T} alone the inner || is false, so the result is false.
     */
    override fun isFlagN0AndSettingsT(): Boolean =
        configManager.getBoolean(ResourceKey.n0) && hasSetting(Feature.T) &&
                (hasSetting(Feature.a0) || hasSetting(Feature.b0))

    override fun isFlagMAndSettingZ(): Boolean =
        configManager.getBoolean(ResourceKey.M) && hasSetting(Feature.z)

    override fun hasSettingB0(): Boolean = hasSetting(Feature.b0)
    override fun isFlagE1AndEX(): Boolean =
        configManager.getBoolean(ResourceKey.E1) && hasSetting(Feature.E) && hasSetting(Feature.X)

    /**
     * Unlike setFeatures and setPermissions, this does not emit on changeSignal.
     */
    override fun setPreferences(preferences: Preferences?) {
        userPreferences = preferences ?: Preferences()
    }

    override fun isFlagP0(): Boolean = configManager.getBoolean(ResourceKey.P0)

    override fun isFlagC0(): Boolean = configManager.getBoolean(ResourceKey.c0)

    /**
     * Reads key J0 on each call and does not go through flagBCache, so its result can differ from
     * isFlagB after the source's values change.
     */
    override fun isFlagBCachedValue(): Boolean = configManager.getBoolean(ResourceKey.J0)

    /**
     * Reads the same m0 key as getTextM0, so both return the same string for a given config state.
     */
    override fun getTextM0Alias(): String = configManager.getString(ResourceKey.m0)

    override fun isFlagL0AndR(): Boolean = configManager.getBoolean(ResourceKey.l0) && hasSetting(Feature.R)

    override fun isFlagL1(): Boolean = configManager.getBoolean(ResourceKey.l1)

    override fun getTextZ0(): String = configManager.getString(ResourceKey.Z0)

    override fun getTextN(): String = configManager.getString(ResourceKey.N)

    override fun isFlagF0(): Boolean = configManager.getBoolean(ResourceKey.F0)

    override fun isFlagL(): Boolean = configManager.getBoolean(ResourceKey.L)

    override fun getTextD1(): String = configManager.getString(ResourceKey.D1)

    override fun getTextX0(): String = configManager.getString(ResourceKey.X0)

    override fun isFlagB0Active(): Boolean = configManager.getBoolean(ResourceKey.b0)

    /**
     * If the R string equals one decoded constant, a second decoded constant is returned in its
     * place; any other value passes through unchanged.
     */
    override fun getDisplayName(): String =
        configManager.getString(ResourceKey.R).let {
            if (it == TextDecoder.decode("jHIcP")) TextDecoder.decode("jHIcB") else it
        }

    override fun isFlagH0(): Boolean = configManager.getBoolean(ResourceKey.H0)

    override fun getTextE1(): String = configManager.getString(ResourceKey.e1)

    /**
     * Clears before adding, so no feature from an earlier call survives; a null argument therefore
     * leaves the set empty. The signal fires after the update, even when the new set equals the
     * old one.
     */
    override fun setFeatures(features: Set<Feature>?) {
        enabledFeatures.clear()
        if (features != null) {
            enabledFeatures.addAll(features)
        }
        changeSignal.accept(Unit)
    }

    /**
     * Null becomes an empty set, which makes hasPermission false for every Toggle; like
     * setFeatures, this signals on every call, even when nothing changed.
     */
    override fun setPermissions(userPerms: Set<Toggle>?) {
        enabledPermissions = userPerms ?: emptySet()
        changeSignal.accept(Unit)
    }

    override fun getSettingsHash(): Int = emptyList<Any>().hashCode()

    override fun isFlagA0(): Boolean = configManager.getBoolean(ResourceKey.a0)

    override fun isFlagF1(): Boolean = configManager.getBoolean(ResourceKey.f1)

    override fun hasAnyPremiumSetting(): Boolean =
        hasSetting(Feature.a0) || hasSetting(Feature.b0)

    override fun hasSettingN(): Boolean = hasSetting(Feature.N)

    override fun hasAnyCoreSetting(): Boolean =
        hasSetting(Feature.a0) || hasSetting(Feature.b0)

    override fun isFlagA0AndC(): Boolean =
        configManager.getBoolean(ResourceKey.A0) && hasSetting(Feature.C)

    override fun hasPermissionA(): Boolean = hasPermission(Toggle.A)

    /**
     * True when the e1 string has at least one character; getTextE1 returns a non-null String, so
     * only the empty check can fail.
     */
    override fun hasNonEmptyDText(): Boolean = !getTextE1().isNullOrEmpty()

    /**
     * Checks Feature.M before reading g1, so the config source is not queried when that feature is
     * absent.
     */
    override fun isFlagGAndSettingM(): Boolean =
        hasSetting(Feature.M) && configManager.getBoolean(ResourceKey.g1)

    /**
     * Reads x1 first; with x1 false the result is false and enabledFeatures is not checked.
     */
    override fun isFlagX1AndB0(): Boolean =
        configManager.getBoolean(ResourceKey.x1) && hasSetting(Feature.b0)

    override fun getTextY0(): String = configManager.getString(ResourceKey.Y0)

    override fun hasSettingB(): Boolean = hasSetting(Feature.B)
    override fun isFlagV0Enabled(): Boolean = configManager.getBoolean(ResourceKey.V0)

    override fun isFlagT0(): Boolean = configManager.getBoolean(ResourceKey.T0)

    override fun isFlagR0(): Boolean = configManager.getBoolean(ResourceKey.R0)

    override fun isFlagV(): Boolean = configManager.getBoolean(ResourceKey.V)

    override fun isFlagS0(): Boolean = configManager.getBoolean(ResourceKey.S0)

    override fun isFlagP0Enabled(): Boolean = configManager.getBoolean(ResourceKey.p0)

    override fun isFlagT1(): Boolean = configManager.getBoolean(ResourceKey.t1)

    override fun isFlagV0(): Boolean = configManager.getBoolean(ResourceKey.v0)

    override fun getTextP(): String = configManager.getString(ResourceKey.P)

    override fun hasSettingA(): Boolean = hasSetting(Feature.A)

    override fun isFlagU(): Boolean = configManager.getBoolean(ResourceKey.U)

    override fun getTextD0(): String = configManager.getString(ResourceKey.D0)

    /**
     * Membership test on the set last given to setPermissions; composite checks such as
     * isFlagXAndPermissionB rely on it.
     */
    override fun hasPermission(perm: Toggle): Boolean = perm in enabledPermissions
    override fun isFlagO(): Boolean = configManager.getBoolean(ResourceKey.O)

    /**
     * Generic access for any ResourceKey, with no caching and no setting or permission gating;
     * getText below does the same for strings.
     */
    override fun getFlag(key: ResourceKey): Boolean = configManager.getBoolean(key)

    override fun getText(key: ResourceKey): String = configManager.getString(key)
}
