package app.di4

import app.lifecycle.flow.ApiProvider2
import app.slack.SlackChannelLookup
import app.slack.SlackChannelRepository
import app.slack2.SlackApi
import app.slack2.SlackChannelCachedRepository
import app.slack2.SlackChannelRemoteRepository
import app.contacts2.ContactInfoMapper
import app.mapping5.LinkInfoMapper
import enums.Mapper
import pd.ChannelMapper

class NotificationModule {

    /**
     * The cached repository comes before the non-cached one. Both are SlackApi, so the order is
     * not type-checked.
     */
    fun createNotificationSync(cachedRepository: SlackApi, nonCachedRepository: SlackApi): SlackChannelLookup {
        return SlackChannelRepository(cachedRepository, nonCachedRepository)
    }

    fun createEmptyNotification(): SlackApi {
        return SlackChannelCachedRepository()
    }

    fun createNotificationQueue(safeTokenProvider: ApiProvider2, encodeFormat: Mapper): SlackApi {
        return SlackChannelRemoteRepository(safeTokenProvider, encodeFormat)
    }

    fun createChannelStore(): Mapper {
        return ChannelMapper()
    }

    fun createDeliveryStore(): Mapper {
        return LinkInfoMapper()
    }

    /**
     * Wraps the token provider so a NullPointerException becomes a Failure result instead of
     * escaping.
     */
    fun createSafeProvider(localTokenProvider: api.ApiProvider): ApiProvider2 {
        return SafeResultProvider(localTokenProvider)
    }

    fun createBadgeStore(): Mapper {
        return ContactInfoMapper()
    }
}
