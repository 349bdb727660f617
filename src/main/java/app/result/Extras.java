package app.result;

/**
 * Optional extra data a Result carries; CodeExtras holds a code.
 */
public abstract class Extras {
   public abstract Integer getCode();
}
