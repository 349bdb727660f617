/*
 * Immutable pair of a First and a Second, built through the nested Builder and compared by value
 * against any PagePairBase, not only this class. Either field may be null, and equals, hashCode
 * and toString treat null as an ordinary value.
 */
package app.api.models;

import app.strings.TextDecoder;

final class PagePair extends PagePairBase {
    private final First first;
    private final Second second;

    @Override
    public Second getSecond() {
        return second;
    }

    @Override
    public First getFirst() {
        return first;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through the other object's getters, so another PagePairBase
        // implementation with equal values also compares equal.
        if (obj instanceof PagePairBase) {
            PagePairBase pagePairBase = (PagePairBase) obj;
            First first = this.first;
            Second second = this.second;
            if ((first == null ? pagePairBase.getFirst() == null : first.equals(pagePairBase.getFirst())) && (second == null ? pagePairBase.getSecond() == null : second.equals(pagePairBase.getSecond()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        First first = this.first;
        int i = 0;
        // The hash is ((h(first) ^ 1000003) * 1000003) ^ h(second), where a null field hashes to
        // 0. For example, a null first gives 0 ^ 1000003 = 1000003 before the multiply, and the
        // multiply wraps in int arithmetic.
        int hashCode = ((first == null ? 0 : first.hashCode()) ^ 1000003) * 1000003;
        Second second = this.second;
        if (second != null) {
            i = second.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return TextDecoder.decode("jcYj7") + this.first + TextDecoder.decode("jcYji") + this.second + TextDecoder.decode("jcYjJ");
    }

    private PagePair(First first, Second second) {
        this.first = first;
        this.second = second;
    }

    static final class Builder extends PagePairBase.Builder {
        private First first;
        private Second second;

        Builder() {
        }

        @Override
        public PagePairBase build() {
            // build() runs no checks, so an untouched builder yields a pair of two nulls.
            return new PagePair(this.first, this.second);
        }

        @Override
        public PagePairBase.Builder setSecond(Second second) {
            this.second = second;
            return this;
        }

        @Override
        public PagePairBase.Builder setFirst(First first) {
            this.first = first;
            return this;
        }
    }
}
