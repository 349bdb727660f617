package app.builder;

import Bg.d_2;

import android.content.Context;

import hh.a_2;

public final class ContextBuilderProvider implements d_2 {

    private final a_2 contextProvider;

    public ContextBuilderProvider(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Every call builds a new PrefsStore from the current context, and nothing is cached between
     * calls.
     */
    @Override
    public PrefsStore get() {
        return newBuilder((Context) contextProvider.get());
    }

    public static PrefsStore newBuilder(Context context) {
        return new PrefsStore(context);
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static ContextBuilderProvider create(a_2 contextProvider) {
        return new ContextBuilderProvider(contextProvider);
    }
}
