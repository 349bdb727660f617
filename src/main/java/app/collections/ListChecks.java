/*
 * Validates list positions before list access and throws standard exceptions with decoded messages
 * that carry the offending values. The public entry points delegate to private checks.
 */
package app.collections;

import java.util.List;

import app.strings.TextDecoder;

public abstract class ListChecks {
   public static final void checkIndex(List $this$checkIndex, int index) {
      assertIndexInBounds($this$checkIndex, index);
   }

   public static final void checkRange(List $this$checkRange, int fromIndex, int toIndex) {
      assertRangeValid($this$checkRange, fromIndex, toIndex);
   }

   private static final void assertIndexInBounds(List elements, int index) {
      int size = elements.size();
      // Valid indexes run from 0 to size - 1, so for a list of size 3, index 3 or -1 throws.
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException(TextDecoder.decode("jcPV") + index + TextDecoder.decode("jcPg") + size + TextDecoder.decode("jcP5"));
      }
   }

   private static final void assertRangeValid(List elements, int fromIndex, int toIndex) {
      int size = elements.size();
      // The order of checks matters: fromIndex 5 with toIndex 2 throws IllegalArgumentException
      // even if 5 is also past the end. For size 5, the range (2, 5) passes because toIndex may
      // equal size, and an empty range such as (3, 3) passes.
      if (fromIndex > toIndex) {
         throw new IllegalArgumentException(TextDecoder.decode("jcPT") + fromIndex + TextDecoder.decode("jcPa") + toIndex + TextDecoder.decode("jcPm"));
      } else if (fromIndex < 0) {
         throw new IndexOutOfBoundsException(TextDecoder.decode("jcP4") + fromIndex + TextDecoder.decode("jcPQ"));
      } else if (toIndex > size) {
         // Reached only after both earlier checks pass.
         throw new IndexOutOfBoundsException(TextDecoder.decode("jcP0") + toIndex + TextDecoder.decode("jcPO") + size + ')');
      }
   }
}
