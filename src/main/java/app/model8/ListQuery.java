/*
 * Immutable query value with an optional category, a name, a query string and an archived flag. It
 * is made only through its three factories because the constructor is private. Equality and
 * hashing cover all four fields, so equal queries hash alike.
 */
package app.model8;

import java.util.Objects;

import app.strings.TextDecoder;

public final class ListQuery {
    private final String category;
    private final String name;
    private final String query;
    private final boolean includeArchived;

    private ListQuery(String category, String name, String query, boolean includeArchived) {
        this.category = category;
        this.name = name;
        this.query = query;
        this.includeArchived = includeArchived;
    }

    /**
     * Leaves category null and includeArchived false.
     */
    public static ListQuery of(String name, String query) {
        return new ListQuery(null, name, query, false);
    }

    public static ListQuery ofFull(String category, String name, String query, boolean includeArchived) {
        return new ListQuery(category, name, query, includeArchived);
    }

    /**
     * Same as ofFull with a null category.
     */
    public static ListQuery ofFiltered(String name, String query, boolean includeArchived) {
        return new ListQuery(null, name, query, includeArchived);
    }

    public String name() {
        return this.name;
    }

    public String query() {
        return this.query;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ListQuery.class != obj.getClass()) {
            return false;
        }
        ListQuery other = (ListQuery) obj;
        // Only category is compared null-safely. Name and query are compared with equals called on
        // this instance, so they must be non-null when equals runs.
        return this.includeArchived == other.includeArchived && Objects.equals(this.category, other.category) && this.name.equals(other.name) && this.query.equals(other.query);
    }

    public String category() {
        return this.category;
    }

    /**
     * Uses the same four fields as equals, so equal queries get equal hash codes.
     */
    public int hashCode() {
        return Objects.hash(this.category, this.name, this.query, this.includeArchived);
    }

    public String toString() {
        return TextDecoder.decode("j0sH") + this.category + "'" + TextDecoder.decode("j0st") + this.name + "'" + TextDecoder.decode("j0sk") + this.query + "'"
                + TextDecoder.decode("j0sV") + this.includeArchived + "}";
    }
}
