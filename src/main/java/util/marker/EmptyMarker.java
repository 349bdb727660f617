/*
 * Stateless singleton marker: equality accepts any EmptyMarker, and both hash and text are
 * constants.
 */
package util.marker;

import app.strings.TextDecoder;

public final class EmptyMarker {
   public static final EmptyMarker INSTANCE = new EmptyMarker();

   private EmptyMarker() {
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof EmptyMarker;
      }
   }

   /**
    * A constant hash stays consistent with equals, since all instances compare equal.
    */
   public int hashCode() {
      return -1417757105;
   }

   public String toString() {
      return TextDecoder.decode("jtEh");
   }
}
