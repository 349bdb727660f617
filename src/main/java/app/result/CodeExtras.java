/*
 * Holds an optional integer code as an Extras value with value-style equality, hashing and a
 * decoded text form.
 */
package app.result;

import app.strings.TextDecoder;

final class CodeExtras extends Extras {
   private final Integer code;

   CodeExtras(Integer code) {
      this.code = code;
   }

   @Override
   public Integer getCode() {
      return this.code;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof Extras) {
         Extras extras = (Extras)other;
         Integer ownCode = this.code;
         if (ownCode == null) {
            return extras.getCode() == null;
         } else {
            return ownCode.equals(extras.getCode());
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      Integer ownCode = this.code;
      int hash;
      if (ownCode == null) {
         hash = 0;
      } else {
         hash = ownCode.hashCode();
      }

      // A null code hashes to 0 ^ 1000003, so every null-code instance has the same hash.
      return hash ^ 1000003;
   }

   @Override
   public String toString() {
      return TextDecoder.decode("jcGg") + this.code + TextDecoder.decode("jcG5");
   }
}
