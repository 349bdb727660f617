/*
 * Keeps a group of disposables that are disposed together and can be used from several threads.
 * The volatile disposed flag is checked before the lock on this and again inside it, so a
 * container that is already disposed never takes the lock. After disposal starts, resources is set
 * to null, and add disposes whatever it is given instead of keeping it.
 */
package rx.disposable;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.strings.TextDecoder;

public final class CompositeDisposable implements Kg.b_2, DisposableContainer {
    /**
     * A LinkedList made on the first successful add; null before that and again once dispose has
     * run.
     */
    List resources;
    volatile boolean disposed;

    @Override
    public boolean add(Kg.b_2 disposable) {
        Og.b_2.e(disposable, TextDecoder.decode("j0ih"));
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List list = this.resources;
                    if (list == null) {
                        list = new LinkedList();
                        this.resources = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the caller's disposable is
        // disposed at once and add reports false.
        disposable.dispose();
        return false;
    }

    // removes the disposable and disposes it
    @Override
    public boolean remove(Kg.b_2 disposable) {
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    // removes the disposable without disposing it
    @Override
    public boolean delete(Kg.b_2 disposable) {
        Og.b_2.e(disposable, TextDecoder.decode("j0ij"));
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            List list = this.resources;
            // Returns false when nothing has been added yet or when this disposable is not held.
            if (list != null && list.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Disposes each entry even after earlier ones throw. A single failure is passed to bh.j_2.d
     * and the result thrown; two or more are thrown together in one CompositeException.
     */
    void disposeAll(List list) {
        if (list != null) {
            List errors = null;
            for (Object next : list) {
                try {
                    ((Kg.b_2) next).dispose();
                } catch (Throwable th) {
                    Lg.a_2.b(th);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(th);
                }
            }
            if (errors == null) {
                return;
            }
            if (errors.size() == 1) {
                throw bh.j_2.d((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            List list = null;
            synchronized (this) {
                if (!this.disposed) {
                    this.disposed = true;
                    list = this.resources;
                    this.resources = null;
                }
            }
            // Runs outside the lock so dispose callbacks do not hold this; list is null when
            // another thread disposed first, and then nothing happens.
            disposeAll(list);
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
