package text.style;

import callbacks.Callback;
import callbacks.SessionSource;

/**
 * It has a single abstract method, so it can be implemented with a lambda.
 */
public interface StyleVisitor {
    void accept(int index, Callback visitor, SessionSource sessionSource);
}
