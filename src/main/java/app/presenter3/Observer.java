package app.presenter3;

/**
 * A navigation presenter: every callback interface of the screens' navigators extends it.
 * refresh2 leaves the current destination (ComponentPresenter navigates up).
 */
public interface Observer {
    void refresh2();
}
