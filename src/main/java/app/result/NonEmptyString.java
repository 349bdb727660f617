/*
 * Wraps a string that is checked against null at construction, with equality, hashing and text
 * form all based on the wrapped value. Instances are created only through of().
 */
package app.result;

import app.strings.TextDecoder;

public final class NonEmptyString {
   private final String value;

   private NonEmptyString(String value) {
      // Only null is rejected, with a NullPointerException.
      if (value != null) {
         this.value = value;
      } else {
         throw new NullPointerException(TextDecoder.decode("jcGh"));
      }
   }

   public static NonEmptyString of(String value) {
      return new NonEmptyString(value);
   }

   public String getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      return this == other ? true : other instanceof NonEmptyString && this.value.equals(((NonEmptyString)other).value);
   }

   @Override
   public int hashCode() {
      // Equal wrapped strings give equal hashes, which keeps this consistent with equals.
      return 1000003 ^ this.value.hashCode();
   }

   @Override
   public String toString() {
      return TextDecoder.decode("jcGj") + this.value + TextDecoder.decode("jcGc");
   }
}
