/*
 * Holds app-wide constant data: include lists for API requests, key-name arrays, a fixed header
 * map, a map from names to raw alert-sound resources, and timing values in milliseconds. Except
 * for the include lists, every string comes from TextDecoder.decode at class load, so the values
 * are fixed once the class initializes. Both maps are LinkedHashMaps wrapped unmodifiable, so
 * iteration follows insertion order and any put throws UnsupportedOperationException.
 */
package com.evmelin.android;

import com.evmelin.api.v2.Include;

import app.strings.TextDecoder;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PagerDutyConstants {
    /**
     * Include.from builds the String array from the seven listed values.
     */
    public static final String[] defaultIncludes = Include.from(
            Include.FIRST_TRIGGER_LOG_ENTRIES,
            Include.METADATA,
            Include.SERVICES,
            Include.PRIVILEGES,
            Include.AUTOMATION_ACTIONS,
            Include.WEBHOOKS,
            Include.EXTERNAL_REFERENCES
    );

    /**
     * Compared with defaultIncludes, it adds INCIDENTS and leaves out automation actions, webhooks
     * and external references.
     */
    public static final String[] incidentIncludes = Include.from(
            Include.INCIDENTS,
            Include.FIRST_TRIGGER_LOG_ENTRIES,
            Include.METADATA,
            Include.SERVICES,
            Include.PRIVILEGES
    );

    /**
     * Each of these three arrays holds exactly one decoded name.
     */
    public static final String[] primaryKeyNames = {
            TextDecoder.decode("jiXi")
    };
    public static final String[] secondaryKeyNames = {
            TextDecoder.decode("jiXJ")
    };
    public static final String[] tertiaryKeyNames = {
            TextDecoder.decode("jiXH")
    };

    /**
     * Filled once in the static block below with 22 decoded name-value pairs. Iteration keeps
     * insertion order, and a repeated decoded key would replace the earlier value while keeping
     * its first position.
     */
    public static final Map headerMap;
    static {
        Map aMap = new LinkedHashMap();
        aMap.put(TextDecoder.decode("jiXt"), TextDecoder.decode("jiXk"));
        aMap.put(TextDecoder.decode("jiXV"), TextDecoder.decode("jiXg"));
        aMap.put(TextDecoder.decode("jiX5"), TextDecoder.decode("jiX0"));
        aMap.put(TextDecoder.decode("jiXO"), TextDecoder.decode("jiX4"));
        aMap.put(TextDecoder.decode("jiXQ"), TextDecoder.decode("jiXT"));
        aMap.put(TextDecoder.decode("jiXa"), TextDecoder.decode("jiXm"));
        aMap.put(TextDecoder.decode("jiXS"), TextDecoder.decode("jiXK"));
        aMap.put(TextDecoder.decode("jiXX"), TextDecoder.decode("jiXr"));
        aMap.put(TextDecoder.decode("jiXA"), TextDecoder.decode("jiXD"));
        aMap.put(TextDecoder.decode("jiXx"), TextDecoder.decode("jiXy"));
        aMap.put(TextDecoder.decode("jiXu"), TextDecoder.decode("jiX8"));
        aMap.put(TextDecoder.decode("jiX2"), TextDecoder.decode("jiXw"));
        aMap.put(TextDecoder.decode("jiX1"), TextDecoder.decode("jiX6"));
        aMap.put(TextDecoder.decode("jiXC"), TextDecoder.decode("jiXo"));
        aMap.put(TextDecoder.decode("jiXl"), TextDecoder.decode("jiXP"));
        aMap.put(TextDecoder.decode("jiXB"), TextDecoder.decode("jiX9"));
        aMap.put(TextDecoder.decode("jiXb"), TextDecoder.decode("jiX3"));
        aMap.put(TextDecoder.decode("jiXG"), TextDecoder.decode("jiXM"));
        aMap.put(TextDecoder.decode("jiXI"), TextDecoder.decode("jiXp"));
        aMap.put(TextDecoder.decode("jiXF"), TextDecoder.decode("jiXU"));
        aMap.put(TextDecoder.decode("jiXY"), TextDecoder.decode("jiXN"));
        aMap.put(TextDecoder.decode("jiXv"), TextDecoder.decode("jiXn"));
        // Only the wrapper is published, so no reference to the mutable map leaves the static
        // block.
        headerMap = Collections.unmodifiableMap(aMap);
    };

    /**
     * Maps 22 decoded names to raw sound resource ids, which are not inserted in numeric order;
     * get with an unknown name returns null.
     */
    public static final Map resourceIdMap;
    static {
        Map aMap = new LinkedHashMap();
        // Each id is autoboxed to Integer as a map value.
        aMap.put(TextDecoder.decode("jiXe"), R.raw.alert_sound_02);
        aMap.put(TextDecoder.decode("jiXW"), R.raw.alert_sound_00);
        aMap.put(TextDecoder.decode("jiXs"), R.raw.alert_sound_03);
        aMap.put(TextDecoder.decode("jiXf"), R.raw.alert_sound_10);
        aMap.put(TextDecoder.decode("jiXd"), R.raw.alert_sound_01);
        aMap.put(TextDecoder.decode("jiXz"), R.raw.alert_sound_04);
        aMap.put(TextDecoder.decode("jiXhE"), R.raw.alert_sound_06);
        aMap.put(TextDecoder.decode("jiXhh"), R.raw.alert_sound_0b);
        aMap.put(TextDecoder.decode("jiXhj"), R.raw.alert_sound_0f);
        aMap.put(TextDecoder.decode("jiXhc"), R.raw.alert_sound_11);
        aMap.put(TextDecoder.decode("jiXhq"), R.raw.alert_sound_12);
        aMap.put(TextDecoder.decode("jiXhZ"), R.raw.alert_sound_14);
        aMap.put(TextDecoder.decode("jiXhR"), R.raw.alert_sound_15);
        aMap.put(TextDecoder.decode("jiXhL"), R.raw.alert_sound_18);
        aMap.put(TextDecoder.decode("jiXh7"), R.raw.alert_sound_0e);
        aMap.put(TextDecoder.decode("jiXhi"), R.raw.alert_sound_05);
        aMap.put(TextDecoder.decode("jiXhJ"), R.raw.alert_sound_0c);
        aMap.put(TextDecoder.decode("jiXhH"), R.raw.alert_sound_0a);
        aMap.put(TextDecoder.decode("jiXht"), R.raw.alert_sound_17);
        aMap.put(TextDecoder.decode("jiXhk"), R.raw.alert_sound_13);
        aMap.put(TextDecoder.decode("jiXhV"), R.raw.alert_sound_16);
        aMap.put(TextDecoder.decode("jiXhg"), R.raw.alert_sound_0d);
        resourceIdMap = Collections.unmodifiableMap(aMap);
    }

    /**
     * 500 ms and 200 ms as boxed Long objects, unlike the primitive long throttle values below.
     */
    public static final Long debounceMillis = 500L;

    public static final Long animationMillis = 200L;

    /**
     * Click streams let the first tap through and drop the others within this window (ms), so a
     * quick double tap opens one screen.
     */
    public static final long THROTTLE_CLICKS = 500L;

    /** The same for taps on rows of a scrolling list (ms). */
    public static final long THROTTLE_FIRST_SCROLL_MS = 500L;
}
