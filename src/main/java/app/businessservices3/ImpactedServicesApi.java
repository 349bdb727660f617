package app.businessservices3;

import mh.d_2;

/**
 * Each call returns Object and takes a trailing continuation parameter.
 */
public interface ImpactedServicesApi {
    Object getImpactedBusinessServices(String id, d_2 continuation);

    Object fetchIncidents(String id, String value, d_2 continuation);

    Object fetchServices(String id, String value, d_2 continuation);
}
