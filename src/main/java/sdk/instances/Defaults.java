/*
 * Holds one shared Boolean constant, the cached Boolean.FALSE instance.
 */
package sdk.instances;

public abstract class Defaults {
    public static final Boolean defaultFalse = Boolean.valueOf(false);
}
