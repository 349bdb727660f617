package app.api.actions;

import mh.d_2;

/**
 * invokeSyncAction takes a key in addition to the id and value used by submitAction.
 */
public interface ActionApi {
   Object submitAction(String id, String value, d_2 continuation);

   Object invokeSyncAction(String id, String key, String value, d_2 continuation);
}
