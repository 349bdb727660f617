/*
 * Interface with one method that returns a raw, untyped List of items.
 */
package app.checks;

import java.util.List;

public interface ListProvider {
   List getItems();
}
