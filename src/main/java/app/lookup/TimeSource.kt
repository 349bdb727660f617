package app.lookup

/** The [ApiService] that app/di/AppModule provides (provideTimeSource). */
class TimeSource : ApiService
