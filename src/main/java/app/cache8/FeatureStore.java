package app.cache8;

import java.util.List;

import mh.d_2;

public interface FeatureStore {

    Object fetchFlag(String id, d_2 continuation);

    /**
     * The variants list is passed through as given, with the continuation last.
     */
    Object updateFlag(String id, List variants, d_2 continuation);
}
