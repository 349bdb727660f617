/*
 * Base Disposable that runs the subclass's onDispose cleanup at most once, on the Android main
 * thread.
 */
package app.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable {
   private final AtomicBoolean disposed = new AtomicBoolean();

   @Override
   public final void dispose() {
      // compareAndSet lets only the first of any repeated or concurrent dispose calls run the
      // cleanup.
      if (disposed.compareAndSet(false, true)) {
         // Off the main thread, the cleanup is posted to the main scheduler, so isDisposed can
         // already report true before onDispose has run.
         if (Looper.myLooper() == Looper.getMainLooper()) {
            onDispose();
         } else {
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
               @Override
               public void run() {
                  MainThreadDisposable.this.onDispose();
               }
            });
         }
      }
   }

   @Override
   public final boolean isDisposed() {
      return this.disposed.get();
   }

   protected abstract void onDispose();
}
