package app.cache8;

import mh.d_2;

public interface FeatureSettingWriter {

    /**
     * Returns Object, with the continuation passed as the last parameter.
     */
    Object fetchSetting(String id, String value, d_2 continuation);
}
