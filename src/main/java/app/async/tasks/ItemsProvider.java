/*
 * Single-method contract for anything that can supply a raw List of items.
 */
package app.async.tasks;

import java.util.List;

public interface ItemsProvider {
    List getItems();
}
