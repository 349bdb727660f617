/*
 * InvocationHandler for a dynamic proxy. Each call on the proxy is passed unchanged to
 * FieldType.dispatch, together with the interface type, override map, two Lazy handlers and
 * listener list captured at construction. The value that dispatch returns becomes the call's
 * result, and the handler keeps no other state.
 */
package app.proxy;

import app.core.Lazy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

class ProxyInvocationHandler implements InvocationHandler {

    private final Class interfaceType;

    private final Map overrides;

    private final Lazy primaryHandler;

    private final Lazy fallbackHandler;

    private final List listeners;

    public ProxyInvocationHandler(Class interfaceType, Map overrides, Lazy primaryHandler, Lazy fallbackHandler, List listeners) {
        this.interfaceType = interfaceType;
        this.overrides = overrides;
        this.primaryHandler = primaryHandler;
        this.fallbackHandler = fallbackHandler;
        this.listeners = listeners;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return FieldType.dispatch(interfaceType, overrides, primaryHandler, fallbackHandler, listeners, proxy, method, args);
    }
}
