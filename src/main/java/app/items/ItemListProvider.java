/*
 * Supplies the current list of items.
 */
package app.items;

import java.util.List;

public interface ItemListProvider {
   List getItems();
}
