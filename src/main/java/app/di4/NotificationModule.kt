/*
 * Assembles channel lookup. SlackChannelRemoteRepository fetches through an API provider and
 * decodes with ChannelMapper, and the app.slack2 repository is built with no arguments.
 * SlackChannelRepository combines a cached and a non-cached SlackApi. Further mappers carry
 * SlackChannel to LinkInfo and LinkInfo to ContactInfo. The provider factory wraps an ApiProvider
 * in SafeResultProvider.
 */
package app.di4

import app.lifecycle.flow.ApiProvider2
import app.slack.SlackChannelLookup
import app.slack.SlackChannelRepository
import app.slack2.SlackApi
import app.slack2.SlackChannelRepository as SlackChannelCachedRepository
import app.mapping5.LinkInfo
import app.contacts2.ContactInfo
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.api.slack.GetSlackChannelDto
import com.evmelin.api.v2.api.slack.SlackIntegrationApi
import model.SlackChannel
import app.slack2.SlackChannelRemoteRepository
import app.contacts2.ContactInfoMapper
import app.mapping5.LinkInfoMapper
import enums.Mapper
import pd.ChannelMapper

class NotificationModule {

    /**
     * Both parameters are SlackApi, so only their order separates the cached source from the
     * non-cached one.
     */
    fun createNotificationSync(cachedRepository: SlackApi, nonCachedRepository: SlackApi): SlackChannelLookup {
        return SlackChannelRepository(cachedRepository, nonCachedRepository)
    }

    fun createEmptyNotification(): SlackApi {
        // Through the import alias, this builds app.slack2.SlackChannelRepository, not the
        // app.slack class of the same name used above.
        return SlackChannelCachedRepository()
    }

    fun createNotificationQueue(safeTokenProvider: ApiProvider2<SlackIntegrationApi>, encodeFormat: Mapper<GetSlackChannelDto, SlackChannel>): SlackApi {
        return SlackChannelRemoteRepository(safeTokenProvider, encodeFormat)
    }

    fun createChannelStore(): Mapper<GetSlackChannelDto, SlackChannel> {
        return ChannelMapper()
    }

    fun createDeliveryStore(): Mapper<SlackChannel, LinkInfo> {
        return LinkInfoMapper()
    }

    fun createSafeProvider(localTokenProvider: api.ApiProvider): ApiProvider2<PagerDutyApi> {
        return SafeResultProvider(localTokenProvider)
    }

    fun createBadgeStore(): Mapper<LinkInfo, ContactInfo> {
        return ContactInfoMapper()
    }
}
