package app.incident.ui2

/**
 * Marks a use case that loads incident stages: each implementation declares its own entry point,
 * which its callers call directly.
 */
interface StageTask
