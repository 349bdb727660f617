/*
 * Takes a RecordList and returns a ResultEvent for it.
 */
package app.signin2;

import app.tasks.ResultEvent;

public interface TaskSubmitter {
    ResultEvent submit(RecordList recordList);
}
