package com.evmelin.android.feature.main.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import injection.HasInjector;
import injection.InjectorHelper;

/**
 * Base of the app's activities. The activity is injected from the Application's injector before
 * super.onCreate, so every injected field is set before the activity restores its fragments, and
 * it hands its own injector to the fragments it hosts: to platform fragments through HasInjector
 * (InjectorHelper) and to support fragments through HasAndroidInjector (AndroidSupportInjection).
 */
public abstract class BaseActivity extends AppCompatActivity implements HasInjector, HasAndroidInjector {

    /**
     * Assigned by BaseActivityInjector, so it must be public.
     */
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        InjectorHelper.injectActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> getInjector() {
        return androidInjector;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
