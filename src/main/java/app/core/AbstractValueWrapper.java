/*
 * Abstract base that only passes its wrapped object to the ValueWrapper constructor, adding
 * nothing else.
 */
package app.core;

public abstract class AbstractValueWrapper extends ValueWrapper {

    protected AbstractValueWrapper(Object object) {
        super(object);
    }

}
