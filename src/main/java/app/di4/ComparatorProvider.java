/*
 * Combines a local and a remote app.businessservices3 ImpactedServicesApi through
 * ServicesModule.createService into the app.impact ImpactedServicesApi, rejecting a null result.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.impact.ImpactedServicesApi;
import dagger.internal.Factory;

public abstract class ComparatorProvider implements Factory<ImpactedServicesApi> {
    public static ImpactedServicesApi provideComparator(ServicesModule modulez, app.businessservices3.ImpactedServicesApi local, app.businessservices3.ImpactedServicesApi remote) {
        return checkNotNull(modulez.createService(local, remote));
    }
}
