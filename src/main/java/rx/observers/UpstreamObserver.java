/*
 * Abstract observer base that keeps the first upstream Disposable accepted by
 * ObserverHelper.validate and, once it is stored, calls the overridable onStart hook.
 */
package rx.observers;

import reactive.Observer;

import disposables.Disposable;

import rx.internal.ObserverHelper;

public abstract class UpstreamObserver implements Observer {
    private Disposable upstream;

    protected void onStart() {
    }

    @Override
    public final void onSubscribe(Disposable upstream) {
        if (ObserverHelper.validate(this.upstream, upstream, getClass())) {
            this.upstream = upstream;
            onStart();
        }
    }
}
