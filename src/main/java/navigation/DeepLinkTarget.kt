package navigation

/** Where MainActivity opens when the on-call widget launches it (passed as an action parameter). */
enum class DeepLinkTarget { ON_CALLS }
