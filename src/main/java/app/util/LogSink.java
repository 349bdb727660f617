/*
 * Callbacks LogRouter invokes on each registered listener for user changes, events, exceptions and
 * recorded exceptions.
 */
package app.util;

import java.util.Map;

public interface LogSink {
    void onUserSet(String id, String email, String pathwayEnabled);
    void onException(String pattern, Throwable error);
    void onEvent(String pattern, String msg, Map<String, Object> eventData, String inOut);
    void onRecordException(Exception exception, Map<String, Object> eventData);
}
