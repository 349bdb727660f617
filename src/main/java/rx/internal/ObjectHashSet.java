/*
 * Open-addressing hash set with linear probing over a table indexed through a bit mask. add and
 * remove probe from a scrambled home slot. add doubles the table once size reaches the threshold,
 * and remove shifts later entries back into the gap it leaves, so probes never stop early at a
 * false empty slot.
 */
package rx.internal;

public final class ObjectHashSet {
    Object[] keys;
    final float loadFactor;
    int mask;
    int size;
    int threshold;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    /**
     * Multiplies to spread the bits, then folds the high half into the low half so the masked low
     * bits depend on the whole hash.
     */
    static int mix(int i) {
        int scrambled = i * -1640531527;
        return scrambled ^ (scrambled >>> 16);
    }

    public boolean add(Object value) {
        Object candidate;
        Object[] table = this.keys;
        int i = this.mask;
        // value.hashCode() is called directly, so null cannot be stored.
        int mix = mix(value.hashCode()) & i;
        Object first = table[mix];
        if (first != null) {
            if (first.equals(value)) {
                return false;
            }
            // Probing wraps through the mask and stops at the first empty slot or at an equal
            // element; an equal element is a duplicate and returns false.
            while (true) {
                mix = (mix + 1) & i;
                candidate = table[mix];
                if (candidate == null) {
                    break;
                }
                if (candidate.equals(value)) {
                    return false;
                }
            }
        }
        table[mix] = value;
        int newSize = this.size + 1;
        this.size = newSize;
        // With the default 16 slots and a 0.75 load factor the threshold is 12, so the twelfth add
        // doubles the table to 32 slots with a threshold of 24.
        if (newSize >= this.threshold) {
            rehash();
        }
        return true;
    }

    public Object[] getKeys() {
        return this.keys;
    }

    void rehash() {
        Object[] oldTable = this.keys;
        int length = oldTable.length;
        int capacity = length << 1;
        int newMask = capacity - 1;
        Object[] newTable = new Object[capacity];
        int remaining = this.size;
        while (true) {
            // Walks the old table downward from its end, skipping empty slots, and reinserts
            // exactly size entries into the doubled table.
            int next = remaining - 1;
            if (remaining != 0) {
                do {
                    length--;
                } while (oldTable[length] == null);
                int mix = mix(oldTable[length].hashCode()) & newMask;
                if (newTable[mix] != null) {
                    do {
                        mix = (mix + 1) & newMask;
                    } while (newTable[mix] != null);
                }
                newTable[mix] = oldTable[length];
                remaining = next;
            } else {
                this.mask = newMask;
                this.threshold = (int) (capacity * this.loadFactor);
                this.keys = newTable;
                return;
            }
        }
    }

    public boolean remove(Object value) {
        Object candidate;
        Object[] table = this.keys;
        int i = this.mask;
        int mix = mix(value.hashCode()) & i;
        Object first = table[mix];
        if (first == null) {
            return false;
        }
        if (first.equals(value)) {
            return shiftKeysAfter(mix, table, i);
        }
        do {
            mix = (mix + 1) & i;
            candidate = table[mix];
            if (candidate == null) {
                return false;
            }
        } while (!candidate.equals(value));
        return shiftKeysAfter(mix, table, i);
    }

    /**
     * Backward-shift deletion: lookups stop at the first null, so an entry probed past the removed
     * one must be moved into the gap or it would become unreachable.
     */
    boolean shiftKeysAfter(int i, Object[] table, int tableMask) {
        this.size--;
        int nextIndex = i + 1;
        while (true) {
            int probe = nextIndex & tableMask;
            Object entry = table[probe];
            if (entry != null) {
                int home = mix(entry.hashCode()) & tableMask;
                // move the entry into the gap unless its home slot lies between the gap and the probe
                if (i <= probe ? i >= home || home > probe : i >= home && home > probe) {
                    // With mask 7 and the gap at 2, an entry at 4 whose home is 1 moves to 2,
                    // while an entry at 3 whose home is 3 stays.
                    table[i] = entry;
                    i = probe;
                }
                nextIndex = probe + 1;
            } else {
                table[i] = null;
                return true;
            }
        }
    }

    public int size() {
        return this.size;
    }

    public ObjectHashSet(int i) {
        this(i, 0.75f);
    }

    public ObjectHashSet(int i, float f) {
        this.loadFactor = f;
        int capacity = PowerOfTwoUtils.roundUp(i);
        this.mask = capacity - 1;
        this.threshold = (int) (capacity * f);
        this.keys = new Object[capacity];
    }
}
