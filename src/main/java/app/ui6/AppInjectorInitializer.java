package app.ui6;

import I1.x_2;

import android.content.Context;

import com.evmelin.android.PagerDutyApplication;

import dagger.android.a_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public abstract class AppInjectorInitializer extends x_2 {
    public AppInjectorInitializer() {
        super(0, 1, null);
    }

    /**
     * Injects only when context is PagerDutyApplication and its injector is non-null; otherwise it
     * skips silently. Every path returns Unit.a.
     */
    @Override // I1.x_2
    public Object i(Context context, G1.o_2 params, Continuation $completion) {
        PagerDutyApplication app = context instanceof PagerDutyApplication ? (PagerDutyApplication) context : null;
        if (app != null) {
            a_2 injector = app.getInjector();
            if (injector != null) {
                injector.a(this);
            }
            return Unit.a;
        }
        return Unit.a;
    }
}
