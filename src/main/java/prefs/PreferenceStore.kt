package prefs

/**
 * A value MainActivityInjector.injectPreferenceStore hands MainActivity. No file calls a member of
 * it or builds one, so the component sets none.
 */
interface PreferenceStore
