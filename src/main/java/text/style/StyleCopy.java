/*
 * Concrete BaseStyle whose copy builds a new StyleCopy that shares this style's modifier, gravity
 * and extras, and holds recursive copies of every child.
 */
package text.style;

import components.StoreState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import collections.CollectionUtils;

public final class StyleCopy extends BaseStyle {
    @Override
    public StoreState copy() {
        StyleCopy newCopy = new StyleCopy();
        newCopy.setModifier(getModifier());
        newCopy.setGravity(getGravity());
        // setExtras stores the reference, so the copy shares the same Bundle instance rather than
        // a clone.
        newCopy.setExtras(getExtras());
        List children = newCopy.getChildren();
        Iterable list = (Iterable) getChildren();
        // Each child is copied through its own copy method, so the whole subtree is duplicated in
        // order. A child that is not a StoreState throws ClassCastException.
        Collection copies = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            copies.add(((StoreState) item).copy());
        }
        children.addAll(copies);
        return newCopy;
    }
}
