/*
 * Abstract observer base that keeps its upstream Disposable in an AtomicReference shared by
 * onSubscribe, dispose and isDisposed. onSubscribe stores it through ObserverHelper.setOnce and
 * runs the onStart hook only when that store succeeds; isDisposed is true only while the reference
 * holds DisposableHelper.DISPOSED.
 */
package rx.observers;

import reactive.Observer;

import disposables.Disposable;

import disposal.DisposableHelper;

import rx.internal.ObserverHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposable implements Observer, Disposable {
    final AtomicReference resource = new AtomicReference();

    protected void onStart() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.resource);
    }

    @Override
    public final boolean isDisposed() {
        return this.resource.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (ObserverHelper.setOnce(this.resource, disposable, getClass())) {
            onStart();
        }
    }
}
