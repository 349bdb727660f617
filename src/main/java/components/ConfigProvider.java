/*
 * Extends Source with one accessor that returns a configuration name string.
 */
package components;

import app.model.Source;

public interface ConfigProvider extends Source {
    String getConfigName();
}
