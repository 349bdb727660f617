/*
 * Returns the ContactSyncSchedule from CoreModule.provideNullReporter through a static method,
 * throwing NullPointerException if the module returns null.
 */
package app.di4;

import app.contactsync.ContactSyncSchedule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyFRepositoryProvider implements Factory<ContactSyncSchedule> {

  public static ContactSyncSchedule provideFRepository(
      CoreModule coreModule) {
    return Preconditions.checkNotNull(coreModule.provideNullReporter());
  }
}
