/*
 * Immutable value that pairs an enabled flag with a count, with equality, hashing and a text form
 * all built from both fields.
 */
package app.detail;

import app.strings.TextDecoder;

public final class FlagCount {
    private final boolean enabled;
    private final int count;

    public FlagCount(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlagCount)) {
            return false;
        }
        FlagCount flagCount = (FlagCount) other;
        if (this.enabled != flagCount.enabled) {
            return false;
        }
        return this.count == flagCount.count;
    }

    public int hashCode() {
        // Equal objects always hash alike. For example, Boolean.hashCode(true) is 1231 and
        // Integer.hashCode(5) is 5, so (true, 5) hashes to 1231*31+5 = 38166.
        return (Boolean.hashCode(this.enabled) * 31) + Integer.hashCode(this.count);
    }

    public String toString() {
        boolean enabled = this.enabled;
        int count = this.count;
        StringBuilder sb = new StringBuilder();
        // The text is built from decoded pieces placed around each field, with enabled first and
        // count second.
        sb.append(TextDecoder.decode("jOnT")).append(enabled).append(TextDecoder.decode("jOna")).append(count);
        sb.append(TextDecoder.decode("jOnm"));
        return sb.toString();
    }
}
