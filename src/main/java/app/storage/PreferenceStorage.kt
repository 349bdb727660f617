package app.storage

/**
 * Key-value storage of the app's preferences; ServiceModule.createPreferenceStorage provides it.
 */
interface PreferenceStorage
