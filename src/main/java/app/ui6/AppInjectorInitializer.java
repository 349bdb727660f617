package app.ui6;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;

import android.content.Context;

import com.evmelin.android.PagerDutyApplication;

import dagger.android.AndroidInjector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public abstract class AppInjectorInitializer extends GlanceAppWidget {
    public AppInjectorInitializer() {
        super();
    }

    /**
     * Injects only when context is PagerDutyApplication and its injector is non-null; otherwise it
     * skips silently. Every path returns Unit.a.
     */
    @Override // GlanceAppWidget
    public Object provideGlance(Context context, GlanceId params, Continuation $completion) {
        PagerDutyApplication app = context instanceof PagerDutyApplication ? (PagerDutyApplication) context : null;
        if (app != null) {
            AndroidInjector<Object> injector = app.getInjector();
            if (injector != null) {
                injector.inject(this);
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
