package app.data

import app.async.tasks.Task
import app.lifecycle.flow.Result

/**
 * The source behind a spotlight (SourceSelector picks one per DetailType): run with no input, it
 * loads or records what the spotlight stands for.
 */
interface DataSource<out T> : Task<Unit, Result<T>>
