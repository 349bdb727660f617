package app.incident.ui2

/**
 * Marks a use case of the data layer that runs on request: each implementation declares its own
 * suspend entry point (fetchPage, load, execute, ...), which its callers call directly.
 */
interface SyncTask
