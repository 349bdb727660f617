/*
 * Abstract holder of a raw List, created through of() and serialized to JSON by the encoder that
 * encoder() builds.
 */
package app.api.models;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.util.List;

public abstract class PageList {
    public abstract List getList();

    public static PageList of(List list) {
        return new CacheState(list);
    }

    public static DataEncoder encoder() {
        // Properties whose value is null are left out of the output.
        return new JsonDataEncoderBuilder().configureWith(PageListEncoderConfig.config).ignoreNullValues(true).build();
    }
}
