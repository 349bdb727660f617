package E9

/**
 * What app.di4.ProcessorModule.createSessionTask gives: the session's task over the launch page and
 * the mode-list store ([SessionTaskImpl]). No file calls a member of it.
 */
interface SessionTask
