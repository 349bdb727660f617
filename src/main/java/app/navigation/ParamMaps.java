/*
 * Builds a CacheSource map from SuccessState entries. _of copies its varargs and delegates to
 * _ofPairs, which turns each entry's key and value into a KeyValuePair, collects them in input
 * order as an IntentEnvelope array and hands that array to MapUtils.mapOf.
 */
package app.navigation;

import app.core.IntentEnvelope;
import app.core.KeyValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import app.collections.MapUtils;

public abstract class ParamMaps {

    public static final CacheState _of(CacheState.SuccessState... entries) {
        return _ofPairs(Arrays.copyOf(entries, entries.length));
    }

    public static final CacheSource _ofPairs(CacheState.SuccessState... entries) {
        Collection pairs = new ArrayList(entries.length);
        CacheState.SuccessState[] items = entries;
        int index = 0;

        for(int count = entries.length; index < count; ++index) {
            CacheState.SuccessState entry = items[index];
            pairs.add(KeyValuePair.create(entry.getKey(), entry.getValue()));
        }

        // toArray into an IntentEnvelope array throws ArrayStoreException if KeyValuePair.create
        // returns an object of another type.
        IntentEnvelope[] pairArray = (IntentEnvelope[])pairs.toArray(new IntentEnvelope[0]);
        Map map = MapUtils.mapOf((IntentEnvelope[])Arrays.copyOf(pairArray, pairArray.length));
        return new CacheSource(map);
    }
}
