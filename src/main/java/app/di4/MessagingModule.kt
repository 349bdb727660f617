/*
 * Wires the incident-type data path. IncidentTypeDtoMapper converts single DTOs, and
 * IncidentTypeListMapper lifts that mapper to the whole GetIncidentTypesDto response.
 * IncidentTypeRepository pairs the list mapper with an API provider to fetch types remotely.
 * IncidentTypesRepository then combines two IncidentTypeDataSource instances, such as the remote
 * one and the argument-free StaticIncidentTypeProvider. SettingsMapper and RecordMapper stand
 * apart from this chain.
 */
package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.models.RecordMapper
import app.settings.SettingsMapper
import app.incidenttypes.IncidentTypeListMapper
import app.incidenttypes.IncidentTypeDtoMapper
import app.incidents.data.IncidentTypeGateway
import app.incidents.data.IncidentTypesRepository
import incident.types.IncidentTypeDataSource
import incident.types.IncidentTypeRepository
import incident.types.StaticIncidentTypeProvider
import enums.Mapper
import app.incidenttypes.IncidentType2
import app.models.KeyValueRecord
import app.settings.Settings2
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.api.incidenttypes.GetIncidentTypesDto
import com.evmelin.api.v2.api.incidenttypes.IncidentTypeDto
import com.evmelin.api.v2.api.incidenttypes.IncidentTypesApi

class MessagingModule {

    /**
     * The first argument fills the cached slot and the second the other. Both share a type, so a
     * swap compiles unnoticed.
     */
    fun createMessageMerger(cachedMessageRepository: IncidentTypeDataSource, messageRepository: IncidentTypeDataSource): IncidentTypeGateway {
        return IncidentTypesRepository(cachedMessageRepository, messageRepository)
    }

    fun createMessageStore(): IncidentTypeDataSource {
        return StaticIncidentTypeProvider()
    }

    /**
     * The item mapper may return null, while the list result is typed List<IncidentType2>, so
     * IncidentTypeListMapper decides how null items are treated.
     */
    fun createMessageQueue(encodeFormat: Mapper<IncidentTypeDto, IncidentType2?>): Mapper<GetIncidentTypesDto, List<IncidentType2>> {
        return IncidentTypeListMapper(encodeFormat)
    }

    fun createSafeMessageProvider(localTokenProvider: ApiProvider): ApiProvider2<PagerDutyApi> {
        return SafeSessionProvider(localTokenProvider)
    }

    fun createMessageSync(safeMessageProvider: ApiProvider2<IncidentTypesApi>, encodeFormat: Mapper<GetIncidentTypesDto, List<IncidentType2>>): IncidentTypeDataSource {
        return IncidentTypeRepository(safeMessageProvider, encodeFormat)
    }

    fun createThreadStore(): Mapper<IncidentTypeDto, IncidentType2?> {
        return IncidentTypeDtoMapper()
    }

    fun createDraftStore(): Mapper<KeyValueRecord, Settings2?> {
        return SettingsMapper()
    }

    fun createReceiptStore(): Mapper<IncidentType2, KeyValueRecord> {
        return RecordMapper()
    }

}
