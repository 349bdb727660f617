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

class MessagingModule {

    /**
     * Both sources are IncidentTypeDataSource and are taken by position. The cached one must come
     * first.
     */
    fun createMessageMerger(cachedMessageRepository: IncidentTypeDataSource, messageRepository: IncidentTypeDataSource): IncidentTypeGateway {
        return IncidentTypesRepository(cachedMessageRepository, messageRepository)
    }

    fun createMessageStore(): IncidentTypeDataSource {
        return StaticIncidentTypeProvider()
    }

    fun createMessageQueue(encodeFormat: Mapper): Mapper {
        return IncidentTypeListMapper(encodeFormat)
    }

    /**
     * Wraps the provider so a NullPointerException from it yields a Failure. This wrapper logs
     * under its own tag.
     */
    fun createSafeMessageProvider(localTokenProvider: ApiProvider): ApiProvider2 {
        return SafeSessionProvider(localTokenProvider)
    }

    /**
     * Takes an ApiProvider2, so token lookup goes through the Result-returning wrapper rather than
     * a bare ApiProvider.
     */
    fun createMessageSync(safeMessageProvider: ApiProvider2, encodeFormat: Mapper): IncidentTypeDataSource {
        return IncidentTypeRepository(safeMessageProvider, encodeFormat)
    }

    fun createThreadStore(): Mapper {
        return IncidentTypeDtoMapper()
    }

    fun createDraftStore(): Mapper {
        return SettingsMapper()
    }

    fun createReceiptStore(): Mapper {
        return RecordMapper()
    }

}
