/*
 * Predicate deciding whether a ListBundle matches four supplied collections.
 */
package app.factory3;

import app.model6.ListBundle;

import java.util.Collection;

public interface EventFilter {
    boolean matches(ListBundle bundle, Collection first, Collection second, Collection third, Collection fourth);
}
