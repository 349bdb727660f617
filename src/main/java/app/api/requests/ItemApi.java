package app.api.requests;

import mh.d_2;

/**
 * Every call is keyed by a string and takes a trailing d_2.
 */
public interface ItemApi {
   Object fetchBySlug(String slug, d_2 continuation);

   Object deleteById(String id, d_2 continuation);

   Object updateById(String id, String value, d_2 continuation);
}
