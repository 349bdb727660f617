/*
 * Contract for turning an HTTP method and URL into a ConfigSnapshot and adding a header to a map.
 */
package app.builder;

import java.util.Map;

import app.remoteconfig.ConfigSnapshot;

public interface HttpRequestFactory {

    ConfigSnapshot createRequest(String method, String url);

    void putHeader(Map<String, Object> headers, String name, String value);
}
