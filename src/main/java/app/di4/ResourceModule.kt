/*
 * Supplies resources and routing objects tied to MainActivity: its Resources, a BehaviorSubject
 * holding the Configuration, two check lists, a DeepLinkRouter, an ActionRouter, a
 * NavigationStateMachine and an ActionStyleMapper used as the ShapeFactory. ConditionalCheckList
 * takes the session provider, FeatureFlags and RuleChecker. StaticCheckList omits the RuleChecker,
 * and DeepLinkRouter adds a ResourceFetcher.
 */
package app.di4

import android.content.res.Resources
import app.events2.NavigationStateMachine
import app.links.AccountStore
import app.links.SessionProvider
import app.api.client.ResourceFetcher
import app.factory3.RuleChecker
import app.remoteconfig.FeatureFlags
import app.deeplink3.DeepLinkRouter
import app.deeplink3.ActionRouter
import app.checks.ConditionalCheckList
import app.checks.StaticCheckList
import android.content.res.Configuration
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import shapes.ActionStyleMapper
import shapes.ShapeFactory
import com.evmelin.android.feature.main.view.ui.MainActivity

class ResourceModule {

    /**
     * The Resources belong to the passed activity and reflect that activity's configuration.
     */
    fun createActivityResources(requirementsActivity: MainActivity): Resources {
        return requirementsActivity.resources
    }

    fun createResourceLoader(
        authentication: SessionProvider,
        useCases: FeatureFlags,
        cache: RuleChecker,
    ): ConditionalCheckList {
        return ConditionalCheckList(authentication, useCases, cache)
    }

    fun createResourceCache(
        pagerDutyClient: ResourceFetcher,
        remoteConfigUseCase: FeatureFlags,
        cacheUseCase: RuleChecker,
    ): DeepLinkRouter {
        // remoteConfigUseCase is passed twice, once wrapped in DeepLinkRouter.UriValidator and
        // once directly.
        return DeepLinkRouter(pagerDutyClient, DeepLinkRouter.UriValidator(remoteConfigUseCase), remoteConfigUseCase, cacheUseCase)
    }

    fun createResourceRepository(
        loadResourceUseCase: SessionProvider,
        remoteConfigUseCase: FeatureFlags,
    ): StaticCheckList {
        return StaticCheckList(loadResourceUseCase, remoteConfigUseCase)
    }

    fun createClockStore(): ShapeFactory {
        return ActionStyleMapper()
    }

    fun createConfigurationHolder(resources: Resources): Subject<Configuration> {
        // A BehaviorSubject replays its latest value to each new subscriber. This one starts with
        // the configuration at creation and changes only when a new value is pushed with onNext.
        return BehaviorSubject.createDefault(resources.configuration)
    }

    fun createLocaleStore(): ActionRouter {
        return ActionRouter()
    }

    fun createPermissionStore(profileHolder: AccountStore): NavigationStateMachine {
        return NavigationStateMachine(profileHolder)
    }
}
