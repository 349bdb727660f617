/*
 * Style node that adds a numeric item id and a default modifier to BusinessServiceState. Its copy
 * duplicates the child tree, and its toString prints the modifier, alignment and children.
 */
package text.style;

import components.BusinessServiceState;
import components.CacheHandle;
import components.StoreState;

import placement.Required;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import collections.CollectionUtils;

import app.strings.TextDecoder;

public final class TextStyleSpan extends BusinessServiceState {
    private long itemId;
    /**
     * The default is CacheHandle.EMPTY wrapped by fillMaxWidth and then wrapContentHeight,
     * returned by getModifier until setModifier replaces it.
     */
    private CacheHandle extras = Required.wrapContentHeight(Required.fillMaxWidth(CacheHandle.EMPTY));

    @Override
    public CacheHandle getModifier() {
        return this.extras;
    }

    @Override
    public StoreState copy() {
        // Only the item id, alignment and children are carried over; the new span's modifier is
        // its own field default.
        TextStyleSpan newCopy = new TextStyleSpan();
        newCopy.itemId = this.itemId;
        newCopy.setAlignment(getAlignment());
        List children = newCopy.getChildren();
        Iterable iterable = (Iterable) getChildren();
        // Children are copied recursively through StoreState.copy and appended in iteration order;
        // a child of any other type throws ClassCastException.
        Collection copies = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            copies.add(((StoreState) item).copy());
        }
        children.addAll(copies);
        return newCopy;
    }

    @Override
    public void setModifier(CacheHandle e) {
        this.extras = e;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final void setItemId(long itemId) {
        // Any long is accepted, including zero, which is also the value a fresh span holds.
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextDecoder.decode("jRPh"));
        sb.append(getModifier());
        String decode = TextDecoder.decode("jRPj");
        sb.append(decode);
        sb.append(getAlignment());
        sb.append(TextDecoder.decode("jRPc"));
        sb.append(childrenToString());
        sb.append(TextDecoder.decode("jRPq"));
        return sb.toString();
    }
}
