package app.invocations

/**
 * The loading footer that [InvocationAdapter] appends after the invocations while more are to
 * come (submitWithFooter with hasMore).
 */
object ProgressItem : ListItem()
