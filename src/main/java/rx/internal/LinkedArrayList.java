/*
 * Append-only list stored as a chain of fixed-size blocks, each with one extra slot that points to
 * the next block. Values are read from the head through each block until a null slot, which marks
 * the end of the filled part.
 */
package rx.internal;

import observable.Observer;

import functions.Predicate;

public class LinkedArrayList {
    final int blockSize;
    final Object[] head;
    Object[] tail;
    int tailCount;

    public LinkedArrayList(int i) {
        this.blockSize = i;
        // one extra slot holds the link to the next block
        this.head = new Object[i + 1];
        this.tail = this.head;
    }

    public boolean acceptAny(Observer observer) {
        int i = this.blockSize;
        for (Object[] block = this.head; block != null; block = (Object[]) block[i]) {
            for (int index = 0; index < i; index++) {
                Object value = block[index];
                // A null slot ends this block's scan, and the loop then follows the link to the
                // next block.
                if (value == null) {
                    break;
                }
                // Stops the whole walk as soon as SessionRepository.accept returns true.
                if (SessionRepository.accept(value, observer)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void add(Object value) {
        int i = this.blockSize;
        int count = this.tailCount;
        // With block size 4, the fifth add finds tailCount 4, links a new block through tail[4]
        // and stores the value in that block's slot 0.
        if (count == i) {
            Object[] block = new Object[i + 1];
            this.tail[i] = block;
            this.tail = block;
            count = 0;
        }
        this.tail[count] = value;
        this.tailCount = count + 1;
    }

    public void forEachWhile(ObjectMatcher objectMatcher) {
        int i = this.blockSize;
        for (Object[] block = this.head; block != null; block = (Object[]) block[i]) {
            for (int index = 0; index < i; index++) {
                Object value = block[index];
                if (value == null) {
                    break;
                } else if (objectMatcher.test(value)) {
                    return;
                }
            }
        }
    }

    public void setFirst(Object value) {
        this.head[0] = value;
    }

    public interface ObjectMatcher extends Predicate {
        @Override
        boolean test(Object value);
    }
}
