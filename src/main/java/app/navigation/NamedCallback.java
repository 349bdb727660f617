/*
 * Navigation action that pairs a name with a callback Supplier, both fixed at construction.
 */
package app.navigation;

import app.functions.Supplier;

import app.strings.TextDecoder;

public final class NamedCallback implements NavigationAction {

    private final String name;

    private final Supplier callback;

    public NamedCallback(String name, Supplier callback) {
        this.name = name;
        this.callback = callback;
    }

    public final Supplier getCallback() {
        return this.callback;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        // Prints the callback's hashCode rather than the callback itself, so a null callback makes
        // toString throw.
        return TextDecoder.decode("jh8h") + this.name + TextDecoder.decode("jh8j") + this.callback.hashCode() + ')';
    }
}
