/*
 * Item-level callbacks a touch handler drives: selection and its query, press, release, hover and
 * change notification.
 */
package geometry.hit;

public interface TouchTarget {

    void selectItem(Item item);

    boolean isItemSelected(Item item);

    void pressItem(Item item);

    void releaseItem(Item item);

    void hoverItem(Item item);

    void notifyItemChanged(Item item);
}
