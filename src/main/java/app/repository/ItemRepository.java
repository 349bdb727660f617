/*
 * Provides an observable stream of items and a fetch that is driven by a cache state.
 */
package app.repository;

import Si.g_2;

import app.mapper2.CacheState2;

import mh.Continuation;

public interface ItemRepository {
   g_2 observeItems();

   Object fetchItems(CacheState2 state, Continuation continuation);
}
