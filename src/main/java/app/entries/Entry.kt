package app.entries

/**
 * An app shortcut that started the app (NavigationAction.Select, HomeViewModel.onShortcutOpened).
 * The app declares no shortcuts, so nothing builds one.
 */
class Entry
