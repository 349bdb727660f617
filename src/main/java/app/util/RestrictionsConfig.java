/*
 * Holds a domain and a token read from the app restrictions that device management can set, as an
 * implementation of CacheState. loadRestrictions must run before the getters return anything,
 * because both fields start out null. Each call overwrites both fields, storing null when the
 * activity, the RestrictionsManager, the bundle or the key is missing.
 */
package app.util;

import android.app.Activity;
import android.content.RestrictionsManager;
import android.os.BaseBundle;

import app.strings.TextDecoder;

public final class RestrictionsConfig implements CacheState {
    private String domain;
    private String token;

    @Override
    public String getDomain() {
        return domain;
    }

    @Override
    public void loadRestrictions(Activity activity) {
        // A null activity yields no service, and the instanceof test also rejects a null service,
        // so both cases end with a null bundle.
        Object systemService = activity != null
                ? activity.getSystemService(RestrictionsManager.class)
                : null;
        BaseBundle bundle = null;
        boolean z = systemService instanceof RestrictionsManager;
        if (z) {
            RestrictionsManager manager = z ? (RestrictionsManager) systemService : null;
            bundle = manager != null ? manager.getApplicationRestrictions() : null;
        }
        // Keys come from CacheState.EmptyState. When the bundle lacks a key, null is stored
        // instead of the previous value being kept.
        setDomain(bundle != null && bundle.containsKey(CacheState.EmptyState.DOMAIN.getKey())
                && bundle != null ? bundle.getString(CacheState.EmptyState.DOMAIN.getKey()) : null);
        setToken(bundle != null && bundle.containsKey(CacheState.EmptyState.TOKEN.getKey())
                && bundle != null ? bundle.getString(CacheState.EmptyState.TOKEN.getKey()) : null);
    }

    @Override
    public String getToken() {
        return token;
    }

    public void setDomain(String str) {
        domain = str;
    }

    public void setToken(String str) {
        token = str;
    }
}
