/*
 * Supplies one fixed title string, decoded once when the provider is built and returned on each
 * call.
 */
package app.actions;

import app.strings.TextDecoder;

public final class TitleProvider implements TitleSource {
    private final String title = TextDecoder.decode("jOvh");

    @Override // app.actions.TitleSource
    public String getTitle() {
        return title;
    }
}
