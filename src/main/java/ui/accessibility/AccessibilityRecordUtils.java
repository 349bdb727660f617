/*
 * Static pass-throughs that set scroll limits and a source view with a virtual child id on an
 * AccessibilityRecord.
 */
package ui.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordUtils {
   public static void applyMaxScrollX(AccessibilityRecord record, int value) {
      record.setMaxScrollX(value);
   }

   public static void applyMaxScrollY(AccessibilityRecord record, int value) {
      record.setMaxScrollY(value);
   }

   /**
    * virtualId identifies a virtual descendant inside root rather than a real child View.
    */
   public static void attachSource(AccessibilityRecord record, View root, int virtualId) {
      record.setSource(root, virtualId);
   }
}
