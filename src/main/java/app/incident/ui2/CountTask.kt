package app.incident.ui2

/**
 * Marks a use case of the data layer that takes no input: each implementation declares its own
 * suspend entry point with a Unit parameter, which its callers call directly.
 */
interface CountTask
