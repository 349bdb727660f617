package app.sync3;

import java.util.List;

import mh.d_2;

/**
 * Each call takes the continuation last and returns a plain Object.
 */
public interface RemoteServiceApi {
   Object fetchOne(String id, d_2 continuation);

   Object fetchList(String id, List items, d_2 continuation);

   Object fetchPair(String id, String value, d_2 continuation);
}
