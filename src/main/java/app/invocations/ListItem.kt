package app.invocations

/**
 * Wrapper for types presented to [InvocationAdapter].
 */
sealed class ListItem
