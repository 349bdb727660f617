package app.target

import navigation.DeepLinkTarget

/**
 * A tap on the on-call widget that started MainActivity (NavigationAction.Confirm,
 * HomeViewModel.onWidgetOpened): the screen the widget names (its action parameter).
 */
class Target(val destination: DeepLinkTarget)
