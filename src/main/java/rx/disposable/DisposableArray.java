/*
 * Fixed-size array of disposable slots in which c_2.x marks a disposed slot. replace swaps a
 * resource in by compare-and-set and disposes the one it pushed out; dispose marks every slot and
 * disposes what each held.
 */
package rx.disposable;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class DisposableArray extends AtomicReferenceArray implements Kg.b_2 {
    public DisposableArray(int i) {
        super(i);
    }

    public boolean replace(int i, Kg.b_2 resource) {
        Kg.b_2 current;
        do {
            current = (Kg.b_2) get(i);
            // Once the slot is marked, the incoming resource is disposed rather than stored, and
            // replace returns false.
            if (current == c_2.x) {
                resource.dispose();
                return false;
            }
        } while (!compareAndSet(i, current, resource));
        if (current != null) {
            current.dispose();
        }
        return true;
    }

    @Override
    public void dispose() {
        Kg.b_2 previous;
        // a slot holding c_2.x is already disposed
        if (get(0) != c_2.x) {
            int length = length();
            for (int i = 0; i < length; i++) {
                if (get(i) != c_2.x && (previous = (Kg.b_2) getAndSet(i, c_2.x)) != c_2.x && previous != null) {
                    previous.dispose();
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        // Only slot 0 is checked, because the dispose loop marks slot 0 first.
        return get(0) == c_2.x;
    }
}
