package app.injection;

import app.di4.AppComponent;

import com.evmelin.android.PagerDutyApplication;

/**
 * What the Application gets back from DaggerAppComponent's builder: the application-wide
 * injector.
 */
public interface AppComponentContract extends AppComponent {

    /**
     * Sets every injected field of the Application.
     */
    void inject(PagerDutyApplication application);
}
