/*
 * Combines Component with ComponentScope's getters and adds no members of its own.
 */
package components;

import app.model.Component;

public interface AppComponent extends Component, ComponentScope {
}
