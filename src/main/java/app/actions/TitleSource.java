package app.actions;

/**
 * Supplies a screen's title.
 */
public interface TitleSource {
    String getTitle();
}
