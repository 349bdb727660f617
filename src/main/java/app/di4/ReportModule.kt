/*
 * Builds the incident flag chain. StatusLabelMapper turns an IncidentSource into a String,
 * PreferenceFlagStore uses that resolver with a DataStore, and RecordRepository wraps the
 * resulting FlagStore.
 */
package app.di4

import app.cache4.FlagStore
import app.cache4.PreferenceFlagStore
import app.flow3.DataStore
import app.incidents.labels.StatusLabelMapper
import app.records.IncidentRepository
import app.records.RecordRepository
import app.incidents.labels.IncidentSource
import enums.Mapper

class ReportModule {

    fun provideReportRepository(dataStore: DataStore, keyResolver: Mapper<IncidentSource, String>): FlagStore =
        PreferenceFlagStore(dataStore, keyResolver)

    fun provideReportStore(flagStore: FlagStore): IncidentRepository =
        RecordRepository(flagStore)

    fun provideDefaultReporter(): Mapper<IncidentSource, String> = StatusLabelMapper()
}
