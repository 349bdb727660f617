package app.maintenance

/**
 * What the maintenance window screen does after a state: with needClosing it closes (the window
 * was saved or deleted, or can't be loaded).
 */
data class Meta(val needClosing: Boolean)
