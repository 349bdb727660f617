/*
 * Abstract CoroutineIntrinsics subclass whose only method returns the value held in a static field
 * of another class.
 */
package app.coroutines;

abstract class DefaultsHolder extends CoroutineIntrinsics {
   public static Object defaultValue() {
      return nh.a_2.x;
   }
}
