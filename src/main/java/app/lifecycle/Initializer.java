/*
 * Declares two steps that take a Context: configure, which also receives a Configuration, and
 * initialize.
 */
package app.lifecycle;

import android.content.Context;

import config.Configuration;

public interface Initializer {

    public abstract void configure(Configuration configuration, Context context);

    public abstract void initialize(Context context);

}
