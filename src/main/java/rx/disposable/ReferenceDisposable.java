/*
 * Holds one disposable in an AtomicReference and hands add, remove, dispose and the disposed check
 * to static methods on c_2, passing itself in.
 */
package rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceDisposable extends AtomicReference implements Kg.b_2 {
    public ReferenceDisposable() {
    }

    public ReferenceDisposable(Kg.b_2 disposable) {
        // lazySet is an ordered write that does not need a full memory barrier.
        lazySet(disposable);
    }

    public boolean add(Kg.b_2 disposable) {
        return c_2.i(this, disposable);
    }

    public boolean remove(Kg.b_2 disposable) {
        return c_2.k(this, disposable);
    }

    @Override
    public void dispose() {
        c_2.e(this);
    }

    @Override
    public boolean isDisposed() {
        return c_2.h((Kg.b_2) get());
    }
}
