package app.api.requests;

import mh.d_2;

/**
 * Both calls take a trailing d_2; fetchById narrows by rid.
 */
public interface ListApi {
   Object fetchAll(d_2 continuation);

   Object fetchById(String rid, d_2 continuation);
}
