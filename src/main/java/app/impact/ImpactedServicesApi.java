package app.impact;

import mh.d_2;

/**
 * Each call takes the continuation last and returns a plain Object.
 */
public interface ImpactedServicesApi {
   Object findByKey(String id, String key, d_2 continuation);

   Object findByOwner(String id, String owner, d_2 continuation);

   Object getImpactedBusinessServices(String id, d_2 continuation);
}
