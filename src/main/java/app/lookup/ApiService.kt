package app.lookup

/**
 * The clock of the device-registration objects that app/di/AppModule provides
 * (provideTimeSource). Nothing in the project calls a member of it yet, so it declares none.
 */
interface ApiService
