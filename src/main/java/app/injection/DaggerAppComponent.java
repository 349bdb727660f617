/*
 * Assembles the app's objects and injects them. The Builder takes the Application; the constructor
 * stores four modules and calls initialize(), which assigns every Provider field, partly itself
 * and partly through the initialize… helpers, each covering one group of related objects.
 * Providers wrapped in DoubleCheck build their object on the first get() and return it from then
 * on; the others may build anew on each get(). inject(Application) hands the Application its
 * fields and a DispatchingAndroidInjector whose class-keyed map sends each activity, fragment,
 * service or receiver to an injector that runs one inject… method here, reading the providers and
 * building screen-specific view model factories.
 */
package app.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;


import api.ApiClient;
import api.ApiProvider;

import app.actions.ActivityHandler;
import app.actions.BaseAction;
import app.actions.Context2;
import app.actions.EmptyActionHandler;
import app.actions.NoOpAction;
import app.builder.ContextBuilderProvider;
import app.builder.HttpRequestFactory;
import app.chain.ChainFactory;
import app.chain.ChainHandler;
import app.chain.LivenessConnector;
import app.chain.SocketConnector;
import app.di4.ActivitySubcomponentModule;
import app.di4.AppComponent;
import app.di4.AccountProvider;
import app.di4.ConfigModule;
import app.di4.FilterFactory;
import app.di4.ListenerFactory;
import app.di4.LoggerProvider;
import app.di4.MapperFactory;
import app.di4.MessagingModule;
import app.di4.ProxyBindingProvider;
import app.di4.ProxyBindingTwoProvider;
import app.di4.ProxyCProvider;
import app.di4.ReportModule;
import app.di4.ContextFactory;
import app.di4.EditorFactory;
import app.di4.NotificationFactory;
import app.di4.NotificationModule2;
import app.di4.OverriderFactory;
import app.di4.PolicyFactory;
import app.di4.ReceiverSubcomponentModule;
import app.di4.AlertDeliveryFactory;
import app.di4.ChannelManagerFactory;
import app.di4.FragmentSubcomponentModule;
import app.di4.SearchSubcomponentModule;
import app.chat.FieldValueCallbackInjector;
import app.chat.PickerFragment;
import app.data2.ServicesSummaryRepository;
import app.editor.SelectionViewModel;
import app.listing.ListViewModel;
import app.service.ServiceListFragment;
import com.evmelin.android.ui.zenlerel.ServicesListSummaryTabbedFragment;
import app.service.ServiceRouterFactory;
import app.services2.ServiceGateway;
import app.changeevent.detail.DetailSheetFragment;
import app.slack.workspace.SlackChannelDialogBinder;
import app.slack.workspace.SlackWorkspaceFragment;
import app.slack.workspace.SlackWorkspaceListFragment;
import app.binding.BindingSetter;
import app.binding.OnCallRepository;
import app.events.ConnectivityReporter;
import app.events.StartupLogger;
import app.oncalls2.OnCallFetcher;
import app.paging3.PagingViewModel;
import calendar.view.StatusColorMapper;
import com.evmelin.android.ui.myoncallshifts.MyOnCallShiftsFragment;
import app.di4.ListSubcomponentModule;
import app.di4.SettingsSubcomponentModule;
import app.di4.ViewSubcomponentModule;
import app.browser.ContextProviderFactory;
import app.dependencies.DependenciesRepository;
import app.keyvalue.KeyValueStoreFactory;
import app.maintenance2.LannoRaInjector;
import app.maintenance.MaintenanceWindowFragment;
import app.maintenance.MaintenanceWindowViewModel;
import app.maintenancewindow.MaintenanceWindowCreator;
import app.maintenancewindow.MaintenanceWindowDeleter;
import app.maintenancewindow.MaintenanceWindowFetcher;
import app.maintenancewindow.MaintenanceWindowLister;
import app.maintenancewindow.MaintenanceWindowUpdater;
import app.util.SchedulerProvider;
import alerts.AlertPublisherFactory;
import com.evmelin.android.feature.lannora.view.list.ui.LannoRaListFragment;
import com.evmelin.android.feature.servicedependencies.view.ui.ServiceDependenciesListFragment;
import com.evmelin.android.feature.servicedependencies.view.ui.ServiceDependenciesTabbedFragment;
import lannora.LannoRaViewModel;
import servicedependencies.ServiceDependenciesViewModel;
import app.di4.DetailSubcomponentModule;
import app.injection2.ScheduleFragmentInjector;
import app.injection2.ShiftDetailFragment;
import app.tracking2.TrackerFactory;
import app.di4.NotificationBuilderFactory;
import app.incidents.ui.IncidentFragmentInjector;
import app.incidents3.ResolvedIncidentsFragment;
import app.lookup.ChannelResolver;
import app.lookup.ImportanceEnabledChecker;
import app.lookup.NotificationChannelCreator;
import app.main.di.DataLoader;
import app.notifications.NotificationsChecker;
import app.push.DeviceRegistrar;
import app.push.OnePlusRingerWorkaround;
import app.triage.TriageNavigatorFactory;
import app.ui6.BaseFragmentInjector;
import app.util.ActionRelay;
import android.app.NotificationManager;
import com.evmelin.android.data.model.notifications.NotificationVolumeOverriderFactory;
import com.evmelin.android.service.GCMIntentService;
import com.evmelin.android.service.GCMIntentServiceInjector;
import app.di4.ApiServiceFactory;
import app.di4.RetrofitBuilderFactory;
import app.di.factories.AccountFactory;
import app.di.factories.ApiClientFactory;
import app.di.factories.GsonProviderFactory;
import app.di.factories.MoshiProviderFactory;
import app.di.factories.PagerDutyClientFactoryProvider;
import app.di.factories.RemoteSourceFactory;
import app.di.factories.RetrofitFactory;
import app.di.factories.ServiceRepositoryFactory;
import app.di.factories.ViewModelFactory;
import app.api.client.ProviderLookup;
import app.api.client.ViewModelLookup;
import app.api2.ProviderFactory;
import app.links.LinkConfig;
import app.factory3.EventFilter;
import app.factory3.MetricsFactory;
import app.factory3.RuleChecker;
import app.lookup2.Resolver;
import app.remoteconfig.di.RemoteConfigModule;
import account.sync.AccountStateLoader;
import account.sync.AccountStateSource;
import account.sync.ProviderModule;
import account.sync.ResolverModule;
import app.feed.FeedRecordMapper;
import page.LocalPageSource;
import app.factory.DependencyFactory;
import uri.UriFactory;
import com.evmelin.api.v2.api.retrofit.GsonProvider;
import com.evmelin.api.v2.api.retrofit.MoshiProvider;
import com.evmelin.api.v2.api.retrofit.PagerDutyClientFactory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import app.di4.BroadcastSubcomponentModule;
import app.di4.ServiceSubcomponentModule;
import com.evmelin.android.feature.notifications.actions.NotificationActionReceiver;
import com.evmelin.android.service.NotificationActionService;
import app.di4.SharedPreferencesFactory;
import app.di4.WidgetModule;
import app.links.DeviceInfo;
import app.lookup.AvailabilityCheck;
import app.lookup.DefaultSoundSupplier;
import app.lookup.NotificationsEnabledChecker;
import app.lookup.PrefFlagReader;
import app.lookup.SoundUriResolver;
import app.notifications.alarm.ConditionalAlarmOverrider;
import app.notifications.alarm.RingtoneProvider;
import app.work.WorkManagerProvider;
import com.evmelin.android.feature.notifications.actions.delete.NotificationDeleteActionReceiver;
import com.evmelin.android.feature.notifications.override.AlarmStreamVolumeOverrider;
import gateway.Coordinator;
import app.di4.PreferenceSubcomponentModule;
import app.di4.ProvideClockModule;
import app.di4.ProvideLoggerFactory;
import app.di4.ProvideAppContextFactory;
import app.di4.ProvidePreferencesFactory;
import app.di4.RouterFactory;
import app.di4.ServiceModule;
import app.di4.SettingsProvider;
import app.di4.SyncProvider;
import app.di4.TokenProvider;
import app.links.AccountRepository;
import app.links.AuthClientConfig;
import app.links.EventRelay;
import app.receiver2.ConnectivityReceiver;
import app.remoteconfig.FeatureFlags;
import app.remoteconfig.FeatureFlags2;
import app.remoteconfig.RemoteConfigSource;
import app.incidents.data.IncidentTypeGateway;
import app.cache4.FlagStore;
import app.records.IncidentRepository;
import androidx.datastore.core.DataStore;
import incident.types.IncidentTypeDataSource;
import app.lifecycle.flow.ApiProvider2;
import app.lifecycle.flow.Account2;
import enums.Mapper;
import app.state5.BaseActivityInjector;
import app.state5.MainActivityInjector;
import app.util.IncidentSources;
import app.util.CacheState;
import app.util.IncidentSourcesImpl;
import app.settings.notifications.SelectionFragment;

import com.evmelin.android.PagerDutyApplication;
import com.evmelin.android.PagerDutyApplicationInjector;
import com.evmelin.android.feature.main.view.ui.MainActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import worker.WorkConfiguration;

/**
 * The application component, written by hand in the shape of the code the injection tool
 * generates: each object comes from its module through the factory beside that module, or from
 * its constructor where the class has no factory. Objects that hold state for the whole process
 * are created once (DoubleCheck); the others anew on each request.
 */
public final class DaggerAppComponent implements AppComponentContract {

    /**
     * Set once by the constructor from the instances that Builder.build() creates. Several
     * provider lambdas and inject methods call these modules directly, not only through their
     * factories, so they must be non-null before initialize() runs.
     */
    private final ProvideClockModule appModule;
    private final ServiceModule serviceModule;
    private final ConfigModule configModule;
    private final ChainFactory chainFactory;
    /**
     * Modules that need no arguments are created in field initializers. Java runs these before the
     * constructor body, so they already exist when the constructor calls initialize() and the
     * factories capture them.
     */
    private final MessagingModule messagingModule = new MessagingModule();
    private final ReportModule reportModule = new ReportModule();
    private final NotificationModule2 notificationModule2 = new NotificationModule2();
    private final WidgetModule widgetModule = new WidgetModule();
    /**
     * Two classes named NetworkModule, told apart by package. clientModule feeds the
     * app.di.factories factories in initializeClients(); httpModule builds the OkHttp client, its
     * logging interceptor and the Retrofit builder.
     */
    private final app.di.factories.NetworkModule clientModule = new app.di.factories.NetworkModule();
    private final app.di4.NetworkModule httpModule = new app.di4.NetworkModule();
    private final RemoteConfigModule remoteConfigModule = new RemoteConfigModule();
    /**
     * Builds the parts of the launch page pipeline and the session chain: the config store, the
     * remote loader, the reducer and the timer source. Providers call it inside their lambdas, so
     * a part is made when its provider is first read, and only once when that provider is
     * memoized.
     */
    private final DependencyFactory dependencyFactory = new DependencyFactory();

    /**
     * Every provider field starts null and is assigned while the constructor runs. A
     * DoubleCheck-wrapped provider returns the same object from each get(); the others can return
     * a new one each time, depending on their factory.
     */
    private Provider<Application> applicationProvider;
    private Provider<Context> provideAppContextProvider;
    private Provider<SharedPreferences> providePreferencesProvider;
    /**
     * A second SharedPreferences file from appModule.getSecurePreferences, kept apart from the
     * default one. Here the AccountRepository and the device registrar read it.
     */
    private Provider<SharedPreferences> securePreferencesProvider;
    /**
     * One AccountRepository for the process. The inject methods give this same object to fields of
     * many names (session provider, account store, current user manager, resources provider,
     * remote config), so all of them see the same signed-in account.
     */
    private Provider<AccountRepository> accountRepositoryProvider;
    private Provider<HttpRequestFactory> httpRequestFactoryProvider;
    private Provider<EventRelay> eventRelayProvider;
    private Provider<RemoteConfigSource> remoteConfigSourceProvider;
    /**
     * FeatureFlags2 combines the remote config source with the default preferences. The
     * FeatureFlags that screens receive is derived from this one instance through the service
     * module.
     */
    private Provider<FeatureFlags2> featureFlags2Provider;
    private Provider<FeatureFlags> featureFlagsProvider;
    /**
     * One IncidentSourcesImpl. The screens receive it as IncidentSources, under field names such
     * as schedulers, formatter, analytics, event logger or image loader.
     */
    private Provider<IncidentSourcesImpl> incidentSourcesImplProvider;
    private Provider<IncidentSources> incidentSourcesProvider;
    private Provider<Context2> context2Provider;
    private Provider<ApiClient> apiClientProvider;
    /**
     * The entry point to the account's API client. The details view model and accountApi() call
     * its api() for each request rather than keeping one client.
     */
    private Provider<ApiProvider> apiProvider;
    private Provider<ConnectivityReceiver> connectivityReceiverProvider;
    private Provider<SocketConnector> socketConnectorProvider;
    private Provider<WorkConfiguration> workConfigurationProvider;
    /**
     * Providers of injector factories: each get() constructs a new factory object, and each
     * create() call on that factory returns a new injector.
     */
    private Provider<ActivitySubcomponentModule.Builder> mainActivitySubcomponentFactoryProvider;
    private Provider<PreferenceSubcomponentModule.Builder> selectionFragmentSubcomponentFactoryProvider;
    /**
     * Built by ProvideLoggerFactory over appModule and not memoized. MainActivity and the sign-in
     * result loader read it.
     */
    private Provider<CacheState> cacheStateProvider;

    // MessagingModule: incident types, from the API and from the built-in list
    private Provider<Mapper> incidentTypeDtoMapperProvider;
    /**
     * Each get() builds a new list mapper around a new DTO mapper. Only the memoized remote
     * source's lambda reads it, so it runs when that source is first built.
     */
    private Provider<Mapper> incidentTypeListMapperProvider;
    /**
     * Each get() asks LoggerProvider for a new object over the ApiProvider of that moment. The
     * remote incident type source takes it when it is built.
     */
    private Provider<ApiProvider2> safeMessageProvider;
    private Provider<IncidentTypeDataSource> remoteIncidentTypeSourceProvider;
    private Provider<IncidentTypeDataSource> localIncidentTypeSourceProvider;
    /**
     * The incident types the types screen lists: the built-in source and the API source merged by
     * SyncProvider. One gateway serves the whole process.
     */
    private Provider<IncidentTypeGateway> incidentTypeGatewayProvider;
    private Provider<Mapper> settingsMapperProvider;
    /**
     * Maps incident type records to the rows of the types screen. It is read, with
     * settingsMapperProvider, each time an IncidentTypesFragment is injected.
     */
    private Provider<Mapper> incidentTypeRecordMapperProvider;

    // The app's DataStore files (AppModule) and the incident flags kept in the first (ReportModule)
    private Provider<DataStore> dataStoreProvider;
    private Provider<DataStore> secondaryDataStoreProvider;
    /**
     * Built anew on each get() by ProxyCProvider over the report module. The memoized flag store
     * reads it once.
     */
    private Provider<Mapper> statusLabelMapperProvider;
    /**
     * The incident flags, kept in the first DataStore file under the prefixes of the status label
     * mapper.
     */
    private Provider<FlagStore> flagStoreProvider;
    /**
     * Read by the startup logger and the connectivity reporter of both the On-Call tab and the
     * on-call calendar.
     */
    private Provider<IncidentRepository> incidentRecordRepositoryProvider;

    // The alarm-stream volume override (NotificationModule2) and the device facts it reads (WidgetModule)
    private Provider<DeviceInfo> deviceInfoProvider;
    /**
     * Built from the AppWidgetManager and the DevicePolicyManager. The On-Call tab, the calendar
     * and the alarm overrider all receive this one instance.
     */
    private Provider<app.velvadex.FeatureFlags> pinSupportProvider;
    /**
     * Built once by appModule.createSecureStorage over the app context. The volume override
     * factory, MainActivity, the settings and troubleshooting screens and the home screen's work
     * scheduling receive it.
     */
    private Provider<WorkManagerProvider> workManagerProvider;
    private Provider<PrefFlagReader> prefFlagReaderProvider;
    private Provider<SoundUriResolver> soundUriResolverProvider;
    private Provider<RingtoneProvider> ringtoneProvider;
    /**
     * One overrider for the process. The conditional overrider and, through it, the coordinator
     * both reach this instance.
     */
    private Provider<AlarmStreamVolumeOverrider> alarmStreamVolumeOverriderProvider;
    private Provider<NotificationsEnabledChecker> notificationsEnabledCheckerProvider;
    /**
     * Built by NotificationFactory from the flags, the device info and the notifications-enabled
     * check. The push service, the notification settings screen and the conditional overrider read
     * it.
     */
    private Provider<AvailabilityCheck> alarmOverrideCheckProvider;
    private Provider<ConditionalAlarmOverrider> conditionalAlarmOverriderProvider;
    /**
     * Built once over the conditional overrider. The notification delete receiver and the push
     * service are both given this same coordinator.
     */
    private Provider<Coordinator> coordinatorProvider;
    private Provider<ReceiverSubcomponentModule.Builder> notificationDeleteReceiverSubcomponentFactoryProvider;

    // The push service's collaborators
    private Provider<NotificationManager> notificationManagerProvider;
    /**
     * Built over the notification manager provider. The channel resolver takes both that provider
     * and this one.
     */
    private Provider<NotificationChannelCreator> notificationChannelCreatorProvider;
    private Provider<ChannelResolver> channelResolverProvider;
    private Provider<ImportanceEnabledChecker> importanceEnabledCheckerProvider;
    private Provider<NotificationVolumeOverriderFactory> volumeOverriderFactoryProvider;
    private Provider<ActionRelay> actionRelayProvider;
    /**
     * Built by appModule.createSettingsRepository with a push token source over Firebase
     * Messaging. The push service, the workers and the guarded fetch's batch sync share this one
     * instance.
     */
    private Provider<DeviceRegistrar> deviceRegistrarProvider;
    private Provider<ServiceSubcomponentModule.Builder> gcmIntentServiceSubcomponentFactoryProvider;
    private Provider<FragmentSubcomponentModule.Builder> resolvedIncidentsFragmentSubcomponentFactoryProvider;
    private Provider<DetailSubcomponentModule.Builder> shiftDetailFragmentSubcomponentFactoryProvider;
    /**
     * One router for the process. Content sheets, MainActivity, the settings screens, the
     * troubleshooting screen and several list screens receive it.
     */
    private Provider<app.links.DeepLinkRouter> linkOpenerProvider;
    /**
     * The user's on-call shifts. Every On-Call tab's paging view model factory is built over this
     * same repository.
     */
    private Provider<OnCallRepository> onCallRepositoryProvider;

    // The API clients by endpoint (app/di/factories NetworkModule over app/di4 NetworkModule's OkHttp and Retrofit)
    private Provider<MoshiProvider> moshiProvider;
    private Provider<GsonProvider> gsonProvider;
    /**
     * Builds the API clients from both the Moshi provider and the Gson provider, once.
     */
    private Provider<PagerDutyClientFactory> pagerDutyClientFactoryProvider;
    private Provider<LinkConfig> linkConfigProvider;
    /**
     * Built anew on each get() by AccountFactory from the feature flags. The authenticator and the
     * client lookup take this provider.
     */
    private Provider<ApiProvider2> networkInterceptorsProvider;
    private Provider<Account2> authInterceptorsProvider;
    private Provider<Account2> authenticatorProvider;
    /**
     * Looks up the client of an endpoint. It is built once from the client factory, the link
     * config, the interceptors, the authenticator and the incident sources.
     */
    private Provider<ViewModelLookup> clientLookupProvider;
    private Provider<Interceptor> loggingInterceptorProvider;
    /**
     * One OkHttp client, used by the Retrofit service factory.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit.Builder> retrofitBuilderProvider;
    private Provider<ProviderFactory> serviceFactoryProvider;
    /**
     * The lookup that the sign-in, mobile API, identity API, verification, incident and on-call
     * search objects use to reach the endpoint clients.
     */
    private Provider<ProviderLookup> providerLookupProvider;

    // The feature rules (RuleChecker): remote config, the launch configuration and the account state
    private Provider<Resolver> resolverProvider;
    /**
     * The remote config's local defaults. One instance is shared by the rule checker and the rule
     * evaluator.
     */
    private Provider<EventFilter> eventFilterProvider;
    /**
     * Not memoized: each get() builds a new source over the accounts, with a new FeedRecordMapper.
     */
    private Provider<AccountStateSource> accountStateSourceProvider;
    private Provider<AccountStateLoader> accountStateLoaderProvider;
    /**
     * The launch configuration pipeline. One instance, so the session chain, the reorder dialog,
     * the home screen and the sign-in's account sync read the same launch page.
     */
    private Provider<LocalPageSource> localPageSourceProvider;
    /**
     * Not wrapped in DoubleCheck. MetricsFactory builds it from four providers that are each
     * memoized: the resolver, the launch page source, the account state loader and the event
     * filter.
     */
    private Provider<RuleChecker> ruleCheckerProvider;

    // The signed-in session chain: one session refresher, page loader and rule evaluator for the
    // process (the workers, the reminder flows, the on-call widget job and the schedules screens)
    private Provider<app.auth.session.SessionRefresher> sessionRefresherProvider;
    /**
     * Shared by the session refresher, the page loader and the home screen's reducer, so all three
     * work on one config state.
     */
    private Provider<app.schedule.state.ConfigStore> configStoreProvider;
    private Provider<app.auth.session.RemoteLoader> remoteLoaderProvider;
    private Provider<app.auth.session.PageLoader> pageLoaderProvider;
    /**
     * One evaluator over the resolver, the session's page loader and the local defaults. The
     * workers, the stores, the schedules list, the workflows list and the coupon form share it.
     */
    private Provider<app.factory3.RuleEvaluator> ruleEvaluatorProvider;
    private Provider<BroadcastSubcomponentModule.Builder> notificationActionReceiverSubcomponentFactoryProvider;
    private Provider<ServiceSubcomponentModule.Builder> notificationActionServiceSubcomponentFactoryProvider;

    /**
     * Private: only Builder.build() creates the component, and only after it has checked that an
     * Application was given.
     */
    private DaggerAppComponent(ProvideClockModule appModule, ServiceModule serviceModule,
            ConfigModule configModule, ChainFactory chainFactory, Application application) {
        this.appModule = appModule;
        this.serviceModule = serviceModule;
        this.configModule = configModule;
        this.chainFactory = chainFactory;
        // Runs last because the provider factories it calls take the module fields, which must
        // already hold their instances.
        initialize(application);
    }

    /**
     * Starts the builder that the Application calls: appComponent().application(app).build().
     */
    public static Builder appComponent() {
        // Each call starts a separate builder. Nothing here caches the result, so each build()
        // makes a new object graph.
        return new Builder();
    }

    /**
     * Assigns the core providers that the helpers depend on, then calls the helpers in a fixed
     * order.
     */
    private void initialize(Application application) {
        // Returns this same Application from every get(); the Application is the one object the
        // component cannot create.
        this.applicationProvider = InstanceFactory.create(application);
        // The factory keeps the applicationProvider object it receives, so that field had to be
        // assigned first. This provider is not memoized and asks appModule for the context on each
        // get().
        this.provideAppContextProvider = ProvideAppContextFactory.create(appModule, applicationProvider);
        // The default SharedPreferences, one instance. Most screens, the feature flags and the
        // worker stores read this file.
        this.providePreferencesProvider = DoubleCheck.provider(
                ProvidePreferencesFactory.create(appModule, applicationProvider));
        // The lambda reads applicationProvider only when it is first called, so, unlike a factory
        // create call, it does not depend on the order of assignment.
        this.securePreferencesProvider = DoubleCheck.provider(
                () -> appModule.getSecurePreferences(applicationProvider.get()));
        this.accountRepositoryProvider = DoubleCheck.provider(
                () -> new AccountRepository(securePreferencesProvider.get()));
        // Not memoized: each get() has configModule build a request factory over a context
        // builder. Remote config and the resolver each take one when they are built.
        this.httpRequestFactoryProvider = ListenerFactory.create(configModule,
                ContextBuilderProvider.create(provideAppContextProvider));
        // One relay for the process. The list screens, the tabs over them, the override form and
        // the accounts screen must share it for the events of one to reach another.
        this.eventRelayProvider = DoubleCheck.provider(EventRelay::new);
        // One remote config source over a request factory and the event relay. FeatureFlags2 reads
        // it, and MainActivity receives it directly.
        this.remoteConfigSourceProvider = DoubleCheck.provider(
                () -> appModule.createRemoteConfigSource(httpRequestFactoryProvider.get(),
                        eventRelayProvider.get()));
        this.featureFlags2Provider = DoubleCheck.provider(
                () -> new FeatureFlags2(remoteConfigSourceProvider.get(), providePreferencesProvider.get()));
        // FilterFactory over the service module. It is not wrapped, so how often a new
        // FeatureFlags is made is up to the module, while the FeatureFlags2 behind it is always
        // the same one.
        this.featureFlagsProvider = FilterFactory.create(serviceModule, featureFlags2Provider);
        // MapperFactory exposes this single IncidentSourcesImpl as the IncidentSources type the
        // screens ask for.
        this.incidentSourcesImplProvider = DoubleCheck.provider(IncidentSourcesImpl::new);
        this.incidentSourcesProvider = MapperFactory.create(serviceModule, incidentSourcesImplProvider);
        // The sign-in client configuration over the app context, one instance. ApiClient, the
        // device registrar, the authenticator, the accounts screen and the sign-in objects share
        // it.
        this.context2Provider = DoubleCheck.provider(() -> new AuthClientConfig(provideAppContextProvider.get()));
        // The AccountRepository is passed twice, for two separate parameters of ApiClient. The
        // client also reads the feature flags, and one instance serves the process.
        this.apiClientProvider = DoubleCheck.provider(
                () -> new ApiClient(accountRepositoryProvider.get(), accountRepositoryProvider.get(),
                        context2Provider.get(), featureFlagsProvider.get()));
        // Not memoized. The Application receives this provider object itself rather than a value,
        // while each inject method calls get() at the moment it runs.
        this.apiProvider = RouterFactory.create(configModule, apiClientProvider);
        this.connectivityReceiverProvider = DoubleCheck.provider(ConnectivityReceiver::new);
        // One connection over chainFactory and a new ChainHandler, made at the first get(). That
        // first get() comes from injecting the Application.
        this.socketConnectorProvider = DoubleCheck.provider(
                () -> LivenessConnector.connect(chainFactory, new ChainHandler()));
        // createWorkerFactory() runs only inside this lambda, at the first get(). That happens
        // while the Application is injected, after construction, so every provider it reads has
        // been assigned by then.
        this.workConfigurationProvider = DoubleCheck.provider(
                () -> new WorkConfiguration(createWorkerFactory()));
        // A constructor reference to an inner class. Each get() creates a new factory bound to
        // this component, so the injectors it creates can read the component's providers.
        this.mainActivitySubcomponentFactoryProvider = MainActivitySubcomponentFactory::new;
        this.selectionFragmentSubcomponentFactoryProvider = SelectionFragmentSubcomponentFactory::new;
        this.cacheStateProvider = ProvideLoggerFactory.create(appModule);
        // The helpers run after the core providers because their factory create calls take those
        // provider objects (flags, accounts, context2, incident sources) as arguments. Providers
        // used only inside lambdas are read later, at their first get().
        initializeMessaging();
        initializeReports();
        initializeAlarmOverride();
        initializeClients();
        initializeRules();
        initializeSession();
        initializePush();
    }

    /**
     * Builds the push service's collaborators and the remaining shared providers. It runs after
     * initializeAlarmOverride, which set workManagerProvider; the volume override factory's lambda
     * reads that provider.
     */
    private void initializePush() {
        // System services are looked up by class here: the modules name them by hidden strings, which
        // stay undecoded (TextDecoder hands back the key), so their lookups would find nothing.
        this.notificationManagerProvider =
                () -> provideAppContextProvider.get().getSystemService(NotificationManager.class);
        // None of the three is wrapped in DoubleCheck. Each create call takes the provider objects
        // assigned just before it, so the manager provider has to come first.
        this.notificationChannelCreatorProvider = NotificationBuilderFactory.create(notificationModule2,
                notificationManagerProvider);
        this.channelResolverProvider = ChannelManagerFactory.create(notificationModule2, notificationManagerProvider,
                notificationChannelCreatorProvider);
        this.importanceEnabledCheckerProvider = AlertDeliveryFactory.create(notificationModule2, channelResolverProvider);
        // One factory over the app context, the default preferences and the secure storage. The
        // push service and the settings receive it, and the workers receive its overrider.
        this.volumeOverriderFactoryProvider = DoubleCheck.provider(() -> new NotificationVolumeOverriderFactory(
                provideAppContextProvider.get(), providePreferencesProvider.get(), workManagerProvider.get()));
        // One relay: what the push service reports, the troubleshooting screen shows.
        this.actionRelayProvider = DoubleCheck.provider(serviceModule::createEncoder);
        // Built once. The registration reads both preference files, a push token source, the
        // accounts (passed twice, for two parameters), context2 and the flags.
        this.deviceRegistrarProvider = DoubleCheck.provider(() -> appModule.createSettingsRepository(
                providePreferencesProvider.get(), securePreferencesProvider.get(),
                appModule.createPushTokenSource(appModule.getFirebaseMessaging()),
                accountRepositoryProvider.get(), accountRepositoryProvider.get(), context2Provider.get(),
                featureFlagsProvider.get()));
        this.gcmIntentServiceSubcomponentFactoryProvider = GCMIntentServiceSubcomponentFactory::new;
        this.resolvedIncidentsFragmentSubcomponentFactoryProvider = ResolvedIncidentsFragmentSubcomponentFactory::new;
        this.shiftDetailFragmentSubcomponentFactoryProvider = ShiftDetailFragmentSubcomponentFactory::new;
        // Opens links in a custom tab of the browser it finds, or hands them to the app's deep links.
        // The user's on-call shifts; the colour mapper is set before the first page is read.
        this.onCallRepositoryProvider = DoubleCheck.provider(() -> {
            // The fetcher receives the ApiProvider object of this moment; the accounts and
            // incident sources are the shared instances.
            OnCallRepository repository = new OnCallRepository(accountRepositoryProvider.get(),
                    new OnCallFetcher(apiProvider.get()), incidentSourcesProvider.get());
            // The colour mapper is set inside the lambda, before return. DoubleCheck stores only
            // the returned object, so every caller gets a repository that already has its mapper.
            BindingSetter.setCallback(repository, new StatusColorMapper(provideAppContextProvider.get()));
            return repository;
        });
        // One router, built over a context provider, the feature flags and a URI validator that
        // reads the same flags.
        this.linkOpenerProvider = DoubleCheck.provider(() -> new app.links.DeepLinkRouter(
                ContextProviderFactory.newInstance(provideAppContextProvider.get()), featureFlagsProvider.get(),
                new app.deeplink3.DeepLinkRouter.UriValidator(featureFlagsProvider.get())));
    }

    /**
     * Builds the API client chain. The serializers, client factory, interceptors and authenticator
     * feed the client lookup; OkHttp and Retrofit feed the service factory; providerLookupProvider
     * joins the two.
     */
    private void initializeClients() {
        // Moshi and Gson are each built once. The client factory takes both providers.
        this.moshiProvider = DoubleCheck.provider(MoshiProviderFactory.create(clientModule));
        this.gsonProvider = DoubleCheck.provider(GsonProviderFactory.create(clientModule));
        this.pagerDutyClientFactoryProvider = DoubleCheck.provider(
                PagerDutyClientFactoryProvider.create(clientModule, moshiProvider, gsonProvider));
        this.linkConfigProvider = DoubleCheck.provider(() -> new LinkConfig(provideAppContextProvider.get()));
        // Not memoized. The authenticator and the client lookup receive the provider and call it
        // whenever they read it.
        this.networkInterceptorsProvider = AccountFactory.create(clientModule, featureFlagsProvider);
        this.authInterceptorsProvider = RemoteSourceFactory.create(clientModule, accountRepositoryProvider);
        // The accounts go in twice, for two parameters, together with context2 and the
        // interceptors. This provider is not wrapped; the client lookup keeps it.
        this.authenticatorProvider = ApiClientFactory.create(clientModule, networkInterceptorsProvider,
                accountRepositoryProvider, accountRepositoryProvider, context2Provider);
        this.clientLookupProvider = DoubleCheck.provider(ServiceRepositoryFactory.create(clientModule,
                pagerDutyClientFactoryProvider, linkConfigProvider, networkInterceptorsProvider,
                authInterceptorsProvider, authenticatorProvider, incidentSourcesProvider));
        // The same interceptor provider feeds both the OkHttp client, which reads it once, and the
        // service factory.
        this.loggingInterceptorProvider = ApiServiceFactory.create(httpModule);
        this.okHttpClientProvider = DoubleCheck.provider(() -> httpModule.createHttpClient(
                loggingInterceptorProvider.get(), featureFlagsProvider.get()));
        // Each get() gives a Retrofit builder that uses the shared Moshi. The service factory
        // receives the provider rather than one builder.
        this.retrofitBuilderProvider = RetrofitBuilderFactory.create(httpModule, moshiProvider);
        // UriFactory::new works as a provider here, so each get() of it makes a new UriFactory.
        this.serviceFactoryProvider = DoubleCheck.provider(RetrofitFactory.create(clientModule,
                retrofitBuilderProvider, UriFactory::new, okHttpClientProvider, loggingInterceptorProvider));
        // One lookup that combines both routes: the endpoint client lookup and the Retrofit
        // service factory.
        this.providerLookupProvider = DoubleCheck.provider(
                ViewModelFactory.create(clientModule, clientLookupProvider, serviceFactoryProvider));
    }

    /**
     * Builds the feature rules. The remote config resolver, the local defaults, the account state
     * and the launch page pipeline feed MetricsFactory's RuleChecker.
     */
    private void initializeRules() {
        // The resolver gets its own Moshi from appModule.createMoshi, separate from moshiProvider.
        // It also reads deviceInfoProvider, which initializeAlarmOverride has already assigned.
        this.resolverProvider = DoubleCheck.provider(() -> remoteConfigModule.createConfigRepository(
                appModule.getFirebaseAnalytics(provideAppContextProvider.get()), deviceInfoProvider.get(),
                appModule.createApiAdapter(appModule.createMoshi()), httpRequestFactoryProvider.get()));
        // A method reference used as the provider, wrapped so that createLocalDefaults runs once.
        this.eventFilterProvider = DoubleCheck.provider(remoteConfigModule::createLocalDefaults);
        // Not memoized; FeedRecordMapper::new supplies a new mapper each time a source is built.
        this.accountStateSourceProvider = ResolverModule.of(accountRepositoryProvider, FeedRecordMapper::new);
        // Memoized over the account state source provider. The rule checker, the session chain,
        // the home screen's refresh and the session refresher share this one loader.
        this.accountStateLoaderProvider = DoubleCheck.provider(ProviderModule.of(accountStateSourceProvider));
        // The launch configuration is fetched from the account's endpoint (LaunchInfoRepository) and
        // synced into the user's settings; one page source holds it for the process.
        this.localPageSourceProvider = DoubleCheck.provider(() -> dependencyFactory.createPipeline(
                dependencyFactory.createCachedTransformer(
                        dependencyFactory.createWrapper(providerLookupProvider.get()),
                        dependencyFactory.createCombinedSource(dependencyFactory.createSchedulerSource(),
                                dependencyFactory.createBaseSource(), dependencyFactory.createFilterSource(),
                                dependencyFactory.createBufferSource(), dependencyFactory.createEmptySource())),
                dependencyFactory.createTransformer(),
                dependencyFactory.createCollector(accountRepositoryProvider.get(), featureFlagsProvider.get(),
                        dependencyFactory.createAdapterSource(), dependencyFactory.createRetrySource(),
                        dependencyFactory.createSink())));
        // The RuleChecker provider. The push service, MainActivity, the user screen, the deep link
        // router and BaseFragment's navigator field all read it.
        this.ruleCheckerProvider = MetricsFactory.create(resolverProvider, localPageSourceProvider,
                accountStateLoaderProvider, eventFilterProvider);
    }

    /**
     * The app's workers (app.work.AppWorkerFactory) with their collaborators: the session chain
     * (one PageLoader for the rule evaluator, the reminder flows, the account sync and the on-call
     * widget job), the push registration chain and the volume override objects built above.
     */
    private void initializeSession() {
        // One config store and remote loader, shared by the refresher and the page loader.
        this.configStoreProvider = DoubleCheck.provider(
                () -> dependencyFactory.createMerger(dependencyFactory.createListener(),
                        dependencyFactory.createHolder(), new app.schedule.state.FlagsMapper()));
        // One remote loader, built from a StartHandler and a BooleanResultResolver. The refresher,
        // the page loader and the home screen's cached source share it.
        this.remoteLoaderProvider = DoubleCheck.provider(
                () -> dependencyFactory.createPair(new app.query.flow.StartHandler(),
                        new app.query.flow.BooleanResultResolver()));
        // The refresher combines the account state loader, the launch page source, the config
        // store, the remote loader and a default source from the dependency factory.
        this.sessionRefresherProvider = DoubleCheck.provider(() -> app.auth.session.DataPipelineFactory.newInstance(
                accountStateLoaderProvider.get(), localPageSourceProvider.get(), configStoreProvider.get(),
                remoteLoaderProvider.get(), dependencyFactory.createDefaultSource()));
        // The page loader uses the same parts plus the refresher. Each lambda reads its fields at
        // first get(), so the order of the providers matters only then.
        this.pageLoaderProvider = DoubleCheck.provider(() -> app.auth.session.ServiceBundleFactory.newInstance(
                accountStateLoaderProvider.get(), localPageSourceProvider.get(), sessionRefresherProvider.get(),
                configStoreProvider.get(), remoteLoaderProvider.get(), new app.mapping2.TitledItemMapper()));
        // One rule evaluator over the resolver, the page loader and the local defaults.
        this.ruleEvaluatorProvider = DoubleCheck.provider(() -> app.factory3.ConfigFactory.provideConfig(
                resolverProvider.get(), pageLoaderProvider.get(), eventFilterProvider.get()));
    }

    /**
     * Called once, from the memoized work configuration's lambda. Objects built here and not taken
     * from providers belong only to the workers.
     */
    private app.work.AppWorkerFactory createWorkerFactory() {
        Context context = provideAppContextProvider.get();
        SharedPreferences preferences = providePreferencesProvider.get();
        AccountRepository accounts = accountRepositoryProvider.get();
        // A fresh app.di.AppModule. Its provide methods here build new objects, separate from the
        // ones homeViewModelFactory builds through its own AppModule.
        app.di.AppModule diAppModule = new app.di.AppModule();

        // The shared page loader and rule evaluator. The three stores, the sync use case and the
        // session manager are all built over them.
        app.auth.session.PageLoader pageLoader = pageLoaderProvider.get();
        app.factory3.RuleEvaluator ruleEvaluator = ruleEvaluatorProvider.get();
        app.di4.StorageModule storageModule = new app.di4.StorageModule();
        // One flag store over the default preferences. The beta, gamma and alpha stores and the
        // worker factory itself all take this instance, so their flags agree.
        preferences.FlagStore flagStore = storageModule.createPrefsStore(preferences);
        // Reaches the account through the page loader's single dependency, mapped by an
        // ItemMapper. The session manager takes this same use case.
        app.providers.SyncUseCase syncUseCase = app.providers.FieldValueProviderFactory.newInstance(
                app.auth.session.SingleDependencyFactory.newInstance(pageLoader), new app.mapping2.ItemMapper());

        // One presenter over the mobile API user repository. It is passed both to the sound sync
        // and to the guarded fetch.
        gateway.Presenter presenter = diAppModule.provideSettingsStore(diAppModule.provideUserRepository(
                new app.mobile.api.MobileApiProvider(providerLookupProvider.get()), diAppModule.provideIdGenerator()));
        // An account list loader and a SoundSyncUseCase. The use case works over settings,
        // presenter and token repositories, which all sit on the default preferences.
        app.lookup.NotificationSyncTask notificationSyncTask = new app.lookup.NotificationSyncTask(
                account.sync.InjectorModule.provide(accounts, new app.feed.FeedRecordMapper()),
                new app.lookup.SoundSyncUseCase(
                        new account.sync.AccountLoader(accounts, new app.feed.FeedRecordMapper()),
                        diAppModule.provideSettingsRepository(diAppModule.provideLocalPreferences(preferences)),
                        presenter,
                        diAppModule.provideTokenRepository(diAppModule.provideTokenPreferences(preferences)),
                        new app.mapping2.ResultMapper()));
        // Gathers the Play Services check, the notifications check, the batch sync over the device
        // registrar, the notification sync task and the presenter.
        app.lookup.GuardedFetch guardedFetch = new app.lookup.GuardedFetch(
                new app.provider.PlayServicesAvailability(context),
                new app.notifications.NotificationsChecker(notificationManagerProvider.get()),
                new app.lookup.BatchSync(context, deviceRegistrarProvider.get()),
                notificationSyncTask, presenter);

        // The on-call widget job reads the on-call API (IncidentModule's sources) and keeps its
        // state in the app's Preferences DataStore (one instance per file).
        app.di4.IncidentModule incidentModule = new app.di4.IncidentModule();
        // The on-call search source through the provider lookup, with its sync policy, scheduler
        // and action handler, combined with the incident filter. The calendar's view model builds
        // the same chain for itself.
        app.repository.ReportQueries reportQueries = incidentModule.combineIncidentSources(
                incidentModule.provideIncidentStream(incidentModule.provideSearchSource(providerLookupProvider.get()),
                        incidentModule.provideSyncPolicy(), incidentModule.provideSyncScheduler(),
                        (Mapper) incidentModule.provideActionHandler()),
                incidentModule.provideIncidentFilter());
        // The widget job's session manager. It gets the sync use case, the report queries, the
        // page loader, a Glance update handler over the first DataStore file, the accounts, two
        // policies and the rule evaluator.
        app.glance.SessionManager sessionManager = new app.glance.SessionManager(syncUseCase, reportQueries,
                pageLoader,
                new app.glance.GlanceUpdateHandler(
                        incidentModule.provideIncidentCache(incidentModule.provideIncidentApi(dataStoreProvider.get())),
                        context),
                accounts, incidentModule.provideTimelinePolicy(), incidentModule.provideEscalationPolicy(),
                ruleEvaluator);

        // The arguments are positional. The three stores go in beta, gamma, alpha order here, and
        // the overrider comes from the one volume override factory.
        return new app.work.AppWorkerFactory(
                ruleEvaluator,
                volumeOverriderFactoryProvider.get().getOverrider(),
                conditionalAlarmOverriderProvider.get(),
                deviceRegistrarProvider.get(),
                actionRelayProvider.get(),
                storageModule.createBetaStore(pageLoader, ruleEvaluator, flagStore),
                storageModule.createGammaStore(pageLoader, ruleEvaluator, flagStore),
                storageModule.createAlphaStore(pageLoader, ruleEvaluator, flagStore),
                flagStore,
                sessionManager,
                storageModule.createCachedStore(storageModule.createDefaultStore()),
                new app.interactor.AccessCheckUseCase(accounts),
                syncUseCase,
                notificationSyncTask,
                guardedFetch);
    }

    /**
     * Builds the alarm-stream volume override chain and the device facts it reads. The resolver in
     * initializeRules also reads deviceInfoProvider.
     */
    private void initializeAlarmOverride() {
        this.deviceInfoProvider = DoubleCheck.provider(widgetModule::createConfigHolder);
        // The DevicePolicyManager is looked up by class on the app context, at the first get().
        this.pinSupportProvider = DoubleCheck.provider(() -> widgetModule.createWidgetUpdater(
                appModule.getAppWidgetManager(applicationProvider.get()),
                provideAppContextProvider.get().getSystemService(android.app.admin.DevicePolicyManager.class)));
        // Built once by appModule over the app context; its users are the ones listed with the
        // field.
        this.workManagerProvider = DoubleCheck.provider(
                () -> appModule.createSecureStorage(provideAppContextProvider.get()));
        // These three are not wrapped in DoubleCheck; each reads the default preferences provider
        // when it builds.
        this.prefFlagReaderProvider = SharedPreferencesFactory.create(notificationModule2, providePreferencesProvider);
        // DefaultSoundSupplier::new gives each resolver that gets built its own supplier.
        this.soundUriResolverProvider = EditorFactory.create(notificationModule2, providePreferencesProvider,
                DefaultSoundSupplier::new);
        // Built over the app context and the sound URI resolver provider. The overrider reads it
        // once, when it is built.
        this.ringtoneProvider = ContextFactory.create(notificationModule2, provideAppContextProvider,
                soundUriResolverProvider);
        // One overrider for the process: it remembers the volume it replaced until the reset.
        // createAlarmStreamVolumeOverrider's own AudioManager lookup names the service by a hidden
        // string; the overrider gets the AudioManager looked up by class, the rest as the module builds it.
        this.alarmStreamVolumeOverriderProvider = DoubleCheck.provider(() -> new AlarmStreamVolumeOverrider(
                provideAppContextProvider.get().getSystemService(android.media.AudioManager.class),
                ringtoneProvider.get(), providePreferencesProvider.get(), deviceInfoProvider.get(),
                pinSupportProvider.get(), prefFlagReaderProvider.get(), workManagerProvider.get()));
        // A new checker on each get(), over the shared flags and device info.
        this.notificationsEnabledCheckerProvider =
                () -> new NotificationsEnabledChecker(featureFlagsProvider.get(), deviceInfoProvider.get());
        // Not memoized. The push service, the notification settings screen and the conditional
        // overrider each read it separately.
        this.alarmOverrideCheckProvider = NotificationFactory.create(notificationModule2, featureFlagsProvider,
                deviceInfoProvider, notificationsEnabledCheckerProvider);
        // Joins the one alarm-stream overrider with the override check.
        this.conditionalAlarmOverriderProvider = OverriderFactory.create(notificationModule2,
                alarmStreamVolumeOverriderProvider, alarmOverrideCheckProvider);
        // One coordinator over the conditional overrider. The delete receiver and the push service
        // share it.
        this.coordinatorProvider = DoubleCheck.provider(
                PolicyFactory.create(notificationModule2, conditionalAlarmOverriderProvider));
        this.notificationDeleteReceiverSubcomponentFactoryProvider = NotificationDeleteReceiverSubcomponentFactory::new;
        this.notificationActionReceiverSubcomponentFactoryProvider = NotificationActionReceiverSubcomponentFactory::new;
        this.notificationActionServiceSubcomponentFactoryProvider = NotificationActionServiceSubcomponentFactory::new;
    }

    /**
     * Builds the incident type chain. The remote and built-in sources are merged by one gateway,
     * and the mappers the types screen uses are set up beside it.
     */
    private void initializeMessaging() {
        // A new DTO mapper on each get(). It is read only when the list mapper is built.
        this.incidentTypeDtoMapperProvider = () -> AccountProvider.provideAccount(messagingModule);
        this.incidentTypeListMapperProvider =
                () -> messagingModule.createMessageQueue(incidentTypeDtoMapperProvider.get());
        this.safeMessageProvider = () -> LoggerProvider.provideLogger(messagingModule, apiProvider.get());
        // One remote source, built at its first get() from a message provider and a list mapper.
        this.remoteIncidentTypeSourceProvider = DoubleCheck.provider(() -> TokenProvider.provideToken(
                messagingModule, safeMessageProvider.get(), incidentTypeListMapperProvider.get()));
        // One built-in source, from the module's createMessageStore.
        this.localIncidentTypeSourceProvider = DoubleCheck.provider(messagingModule::createMessageStore);
        // The cached (built-in) source comes first, as createMessageMerger requires.
        this.incidentTypeGatewayProvider = DoubleCheck.provider(() -> SyncProvider.provideSync(
                messagingModule, localIncidentTypeSourceProvider.get(), remoteIncidentTypeSourceProvider.get()));
        // New on each get(), so each IncidentTypesFragment injection takes a new mapper.
        this.settingsMapperProvider = () -> SettingsProvider.provideSettings(messagingModule);
        // A method reference used as the provider: each get() calls createReceiptStore again.
        this.incidentTypeRecordMapperProvider = messagingModule::createReceiptStore;
    }

    /**
     * Builds the DataStore files, plus the incident flag store and the incident record repository,
     * which both live in the first file.
     */
    private void initializeReports() {
        // One DataStore per file: a second instance on the same file would fail at its first use.
        this.dataStoreProvider = DoubleCheck.provider(
                () -> appModule.createDataStore(provideAppContextProvider.get()));
        // A second file from appModule.createSecondaryDataStore, one instance.
        this.secondaryDataStoreProvider = DoubleCheck.provider(
                () -> appModule.createSecondaryDataStore(provideAppContextProvider.get()));
        // New on each get(); the flag store reads it once.
        this.statusLabelMapperProvider = () -> ProxyCProvider.provideC(reportModule);
        // The flag store is built over the first DataStore file, the same file the on-call widget
        // and the reorder dialog use.
        this.flagStoreProvider = DoubleCheck.provider(() -> ProxyBindingProvider.provideBinding(
                reportModule, dataStoreProvider.get(), statusLabelMapperProvider.get()));
        // One repository over the flag store. The startup loggers and connectivity reporters of
        // the On-Call tab and the calendar read it.
        this.incidentRecordRepositoryProvider = DoubleCheck.provider(
                () -> ProxyBindingTwoProvider.provideBindingTwo(reportModule, flagStoreProvider.get()));
    }

    /**
     * Accepts only the Application. Any other object fails the cast with ClassCastException.
     */
    @Override
    public void inject(Object instance) {
        inject((PagerDutyApplication) instance);
    }

    /**
     * Sets the Application's fields; the work described there runs on every call.
     */
    @Override
    public void inject(PagerDutyApplication application) {
        injectPagerDutyApplication(application);
    }

    /**
     * The injectors of every class the Application's injector can inject, by class.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // A new map on each call. dispatchingAndroidInjectorOfObject() calls this once for each
        // injector it builds.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        // The raw casts fit the different builder types into one value type.
        // DispatchingAndroidInjector looks up the class of the object it injects, so a class
        // missing from this map fails its inject call.
        map.put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
        map.put(SelectionFragment.class, (Provider) selectionFragmentSubcomponentFactoryProvider);
        map.put(NotificationDeleteActionReceiver.class, (Provider) notificationDeleteReceiverSubcomponentFactoryProvider);
        map.put(NotificationActionReceiver.class, (Provider) notificationActionReceiverSubcomponentFactoryProvider);
        map.put(NotificationActionService.class, (Provider) notificationActionServiceSubcomponentFactoryProvider);
        map.put(GCMIntentService.class, (Provider) gcmIntentServiceSubcomponentFactoryProvider);
        map.put(ResolvedIncidentsFragment.class, (Provider) resolvedIncidentsFragmentSubcomponentFactoryProvider);
        map.put(ShiftDetailFragment.class, (Provider) shiftDetailFragmentSubcomponentFactoryProvider);
        // The outer lambda is the Provider, the inner one the AndroidInjector.Factory. The
        // factory's instance parameter is ignored, because the FragmentInjector gets the object
        // again in inject().
        map.put(MyOnCallShiftsFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectMyOnCallShiftsFragment));
        // The on-call home-screen widget (injected in its provideGlance) reads the state its refresh stores in the
        // app's DataStore.
        map.put(com.evmelin.android.feature.oncalls.glance.view.OnCallsGlanceWidget.class,
                (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(widget ->
                        ((com.evmelin.android.feature.oncalls.glance.view.OnCallsGlanceWidget) widget).setRepository(
                                new app.repository.DelegatingStore(new app.oncalls.StateSyncRepository(dataStoreProvider.get())))));
        // The builder type named in the cast only picks the lambda's interface. Every such factory
        // returns a FragmentInjector, which implements all four module interfaces.
        map.put(ServiceListFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectServiceListFragment));
        map.put(ServicesListSummaryTabbedFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectServicesListSummaryTabbedFragment));
        // The schedule override form (opened from a shift of the my-shifts week) and its user picker.
        map.put(com.evmelin.android.ui.override.OverrideFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectOverrideFragment));
        map.put(com.evmelin.android.ui.override.UserPickerFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectUserPickerFragment));
        // The user screen's editors (its menu and rows open them): the signed-in account's API.
        // The user screen (a tapped on-call user of a service or an escalation policy opens it).
        map.put(com.evmelin.android.ui.user.UserFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectUserFragment));
        // A service's details (the services list's action_service_details) and an escalation policy's on-calls.
        map.put(com.evmelin.android.ui.zenlerel.ServiceDetailsFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectServiceDetailsFragment));
        map.put(com.evmelin.android.ui.ep.EscalationPolicyFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectEscalationPolicyFragment));
        // The business services (status dashboard) list, a business service's details, the list's
        // status dashboard filter and the details' impacting incidents sheet.
        map.put(com.evmelin.android.ui.garsaza.GarsaZaFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectGarsaZaFragment));
        map.put(com.evmelin.android.ui.garsaza.GarsaZaDetailsFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectGarsaZaDetailsFragment));
        map.put(com.evmelin.android.ui.garsaza.GarsaZaFilterFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectGarsaZaFilterFragment));
        map.put(com.evmelin.android.ui.garsaza.ImpactingIncidentsFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectImpactingIncidentsFragment));
        map.put(com.evmelin.android.ui.user.EditContactMethodsFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectEditContactMethodsFragment));
        map.put(com.evmelin.android.ui.user.EditNotificationRulesFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectEditNotificationRulesFragment));
        map.put(com.evmelin.android.ui.user.EditScheduleColorFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectEditScheduleColorFragment));
        // The my-shifts week screen (MainActivity's toolbar menu).
        map.put(com.evmelin.android.feature.scheduleslist.view.ui.scheduleselection.SchedulesSelectionFragment.class,
                (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectSchedulesSelectionFragment));
        map.put(app.contacts.ui.ScheduleFragment2.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectScheduleFragment2));
        map.put(com.evmelin.android.feature.flexschedules.view.MyShiftsFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectMyShiftsFragment));
        // A schedule's agenda (the user screen's on-call schedules open it with ScheduleFragment.newInstance).
        map.put(com.evmelin.android.ui.schedules.scheduledetails.ScheduleFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectScheduleFragment));
        // The on-call calendar (MainActivity's toolbar menu) and the actions sheet of its entries.
        map.put(com.evmelin.android.feature.flexschedules.view.OnCallsFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectOnCallsFragment));
        // Injects nothing. The entry exists so that the class's inject call finds a factory in the
        // map.
        map.put(app.calendar2.ActionListFragment.class, (Provider) (Provider<SearchSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> { }));
        // A change event's details (a service's recent changes open it): nothing to inject.
        map.put(com.evmelin.android.ui.changeevents.ChangeEventFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> { }));
        // The responder pickers of an incident (app.escalation.EscalationPoliciesPagerAdapter's two tabs).
        map.put(app.escalation.ResponderFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectResponderFragment));
        map.put(app.escalation.ResponderRequestFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectResponderRequestFragment));
        // The escalation policies tabs (MainActivity's toolbar menu) and their list pages.
        map.put(com.evmelin.android.ui.ep.TabbedEscalationPoliciesFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectTabbedEscalationPoliciesFragment));
        map.put(app.escalation2.EscalationPolicyListFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectEscalationPolicyListFragment));
        map.put(com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectEditCustomFieldsFragment));
        map.put(com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldTagsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectEditCustomFieldTagsFragment));
        // Each injection gives the picker a new selection view model factory through
        // FieldValueCallbackInjector.
        map.put(PickerFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> FieldValueCallbackInjector.setFieldValueCallback(
                        (PickerFragment) fragment, new SelectionViewModel.Factory())));
        map.put(app.settings.notifications.NotificationSettingsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectNotificationSettingsFragment));
        // Sets the two fields directly: the default preferences and the feature flags.
        map.put(app.settings.notifications.ChoiceSettingsFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> {
                    ((app.settings.notifications.ChoiceSettingsFragment) fragment).prefs = providePreferencesProvider.get();
                    ((app.settings.notifications.ChoiceSettingsFragment) fragment).features = featureFlagsProvider.get();
                }));
        // The incident action sheet (contentbinding.ActionsSheetFragment.newInstance): its analytics and flags.
        map.put(contentbinding.ActionsSheetFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> contentbinding.ContentBinder.setHost(
                        (contentbinding.ActionsSheetFragment) fragment, featureFlagsProvider.get())));
        map.put(app.dialog.di.NotificationSettingsFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectNotificationChannelSettingsFragment));
        map.put(com.evmelin.android.ui.settings.troubleshooting.TroubleshootingFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectTroubleshootingFragment));
        // The settings sheet (SettingsActivity's menu): its stored preferences and view model factory.
        map.put(app.ui.settings.SettingsFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> {
                    ((app.ui.settings.SettingsFragment) fragment).preferences = providePreferencesProvider.get();
                    ((app.ui.settings.SettingsFragment) fragment).viewModelFactory = new app.flow.SettingsViewModel.Factory();
                }));
        map.put(ui.feedback2.TrackedInputFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(
                        fragment -> ((ui.feedback2.TrackedInputFragment) fragment).tracker = featureFlagsProvider.get()));
        map.put(app.notes.compose.NoteComposeFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectNoteComposeFragment));
        // The phone number verification sheet (app.feedback.ui.FeedbackDialogFragment): its view model factory.
        map.put(app.feedback.ui.FeedbackDialogFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> {
                    ((app.feedback.ui.FeedbackDialogFragment) fragment).preferences = providePreferencesProvider.get();
                    ((app.feedback.ui.FeedbackDialogFragment) fragment).viewModelFactory = countdownViewModelFactory();
                }));
        // The coupon form sheet (app.ui.form.InputFormFragment): its view model factory.
        map.put(app.ui.form.InputFormFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> ((app.ui.form.InputFormFragment) fragment)
                        .viewModelFactory = couponViewModelFactory()));
        map.put(app.notes.compose.AddNoteDialogFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> ((app.notes.compose.AddNoteDialogFragment) fragment)
                        .viewModelFactory = noteComposeViewModelFactory()));
        map.put(SlackWorkspaceFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectSlackWorkspaceFragment));
        // The workspace picker sheet asks to be injected but has no injected fields.
        map.put(SlackWorkspaceListFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment -> { }));
        map.put(DetailSheetFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectContentSheet));
        map.put(app.ui.message.MessageFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectContentSheet));
        map.put(app.welcome.WelcomeFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectContentSheet));
        // Each incident detail page builds its own IncidentDetailsViewModel.Arguments over the
        // same shared collaborators.
        map.put(app.incidentdetails.IncidentDetailsFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectIncidentDetailsFragment));
        map.put(app.incidentdetails.IncidentDetailsFragment2.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectIncidentDetailsFragment2));
        // The tabs host needs only BaseFragment's fields.
        map.put(app.incidentdetails.IncidentDetailsTabsFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectBaseFragment));
        // An automation action invocation (an incident's action card, Directions.ofAgent) and its two tabs, which share the
        // host's InvocationsViewModel.
        // An incident's stage change (IncidentDestinations.createStage): the stage's fields, the compose form and the change.
        map.put(com.evmelin.android.feature.incidents.view.stagechange.ui.IncidentStageChangeFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectIncidentStageChangeFragment));
        map.put(app.automation.ui.InvocationDetailsFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectInvocationDetailsFragment));
        map.put(app.automation.ui.JobsFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectJobsFragment));
        map.put(app.automation.ui.ActionsFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectActionsFragment));
        // An incident's automation actions (the incident details' actions section: Directions.ofPage).
        map.put(com.evmelin.android.ui.incidentdetails.automationactions.AutomationActionsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectAutomationActionsFragment));
        map.put(app.incidents5.ActionDialogFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectContentSheet));
        map.put(com.evmelin.android.ui.incidentdetails.StatusUpdateLogEntryFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectBaseFragment));
        map.put(com.evmelin.android.ui.incidentdetails.LogEntryFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectBaseFragment));
        // The priority picker (IncidentDestinations.createPriorityFilter) and the incident types (Directions.ofFlag):
        // the types come from the incident types gateway, as records (IncidentTypeLoader) mapped to rows.
        map.put(incident.priority.PriorityFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(
                        fragment -> ((incident.priority.PriorityFragment) fragment).apiProvider = apiProvider.get()));
        // Each injection builds a new RepositoryFactory: a loader over the one incident types
        // gateway with the record mapper, plus the settings mapper.
        map.put(app.incident.state.IncidentTypesFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment ->
                        ((app.incident.state.IncidentTypesFragment) fragment).viewModelFactory = new app.viewmodel.ItemsViewModel.RepositoryFactory(
                                new app.incident4.IncidentTypeLoader(incidentTypeGatewayProvider.get(), incidentTypeRecordMapperProvider.get()),
                                settingsMapperProvider.get())));
        // An incident's alerts (the details' "view all alerts": Directions.ofPageNumber, R.id.page).
        map.put(com.evmelin.android.ui.incidentdetails.details.alerts.AlertsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment ->
                        ((com.evmelin.android.ui.incidentdetails.details.alerts.AlertsFragment) fragment).viewModelFactory =
                                new com.evmelin.android.ui.incidentdetails.details.alerts.AlertsViewModel.AlertsViewModelFactory(
                                        new repository.SessionRepository(apiProvider.get(), incidentSourcesProvider.get()),
                                        applicationProvider.get().getResources(), new SchedulerProvider())));
        // An incident's or alert's timeline (the details tabs' timeline entry: Directions.ofTimeline, R.id.timeline).
        // The status update form (opened from the status updates tab, RedesignStatusUpdatesFragment).
        map.put(com.evmelin.android.ui.incidentdetails.AddStatusUpdateFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectAddStatusUpdateFragment));
        map.put(com.evmelin.android.ui.incidentdetails.redesign.timeline.RedesignTimelineFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectRedesignTimelineFragment));
        // An incident's status updates with its subscriber summary (the details screen's status updates action:
        // Directions.ofPriorityRequests), and its two subscriber screens (Directions.ofRequestsById, Directions.ofRequests).
        map.put(com.evmelin.android.ui.incidentdetails.redesign.statusupdates.RedesignStatusUpdatesFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectRedesignStatusUpdatesFragment));
        map.put(com.evmelin.android.ui.incidentdetails.subscribers.SubscribersFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectSubscribersFragment));
        map.put(com.evmelin.android.ui.incidentdetails.addsubscribers.AddSubscribersFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectAddSubscribersFragment));
        // An incident's responders (the details tabs' responder avatars: Directions.ofSchedule, R.id.schedule).
        map.put(com.evmelin.android.ui.incidentdetails.details.responders.all.AllRespondersFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectAllRespondersFragment));
        // Adding responders to an incident (escalation policy / user tabs with search and a tag filter) and its tag picker.
        map.put(com.evmelin.android.ui.incidentdetails.addresponder.AddResponderTabbedFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectAddResponderTabbedFragment));
        map.put(com.evmelin.android.ui.tags.TagsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectTagsFragment));
        map.put(com.evmelin.android.ui.incidentdetails.AddResponderFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectAddResponderFragment));
        // The open-incidents list's new-incident form and its app-feedback dialog (after a declined rating).
        // The open-incidents tabs (the Incidents item's screen) and their lists.
        map.put(com.evmelin.android.ui.incidents.TabbedOpenIncidentsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectTabbedOpenIncidentsFragment));
        map.put(com.evmelin.android.ui.incidents.OpenIncidentsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectOpenIncidentsFragment));
        map.put(com.evmelin.android.ui.createincident.CreateNewIncidentFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectCreateNewIncidentFragment));
        // The dialog's sessionProvider is the shared AccountRepository.
        map.put(com.evmelin.android.ui.incidents.AppFeedbackDialogFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(fragment ->
                        ((com.evmelin.android.ui.incidents.AppFeedbackDialogFragment) fragment).sessionProvider =
                                accountRepositoryProvider.get()));
        // Reassign (the details screen's reassign action, IncidentDestinations.createStringArray) and its three picker tabs.
        map.put(com.evmelin.android.ui.incidentdetails.ReassignFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectReassignFragment));
        map.put(com.evmelin.android.ui.incidentdetails.AssignmentTargetPicker.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectBaseFragment));
        map.put(com.evmelin.android.ui.user.UsersFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectBaseFragment));
        map.put(com.evmelin.android.ui.ep.EscalationPolicyPicker.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectBaseFragment));
        // The service incidents list gets its own factory, scheduler and analytics through its
        // inject method.
        map.put(app.incidents2.IncidentListFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectServiceIncidentListFragment));
        map.put(alert.edit.IncidentActionDialog.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectIncidentActionDialog));
        map.put(alert.edit.AlertEditFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectAlertEditFragment));
        map.put(app.pages.UsersFragment2.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectUsersFragment2));
        map.put(com.evmelin.android.ui.incidentdetails.details.pastincidents.PastIncidentsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectContentSheet));
        map.put(app.reorder.OptionsFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectContentSheet));
        // The reorder dialog over the user's mode lists (app.di4.ProcessorModule's store).
        map.put(app.reorder.ReorderDialogFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectReorderDialogFragment));
        map.put(onboarding.tutorial.LoginTutorialPage.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectContentSheet));
        map.put(onboarding.tutorial.SignupTutorialPage.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectContentSheet));
        map.put(LannoRaListFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectLannoRaListFragment));
        // A maintenance window (a row of a service's maintenance windows: MaintenanceWindowDirections).
        map.put(MaintenanceWindowFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectMaintenanceWindowFragment));
        map.put(dependencies.ListFragment.class, (Provider) (Provider<ListSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectDependenciesListFragment));
        // The only entry cast to ViewSubcomponentModule.Builder. Its injector sets just the
        // presenter.
        map.put(ServiceDependenciesTabbedFragment.class, (Provider) (Provider<ViewSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectServiceDependenciesTabbedFragment));
        map.put(ServiceDependenciesListFragment.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectServiceDependenciesListFragment));
        // An incident's workflows list (com.evmelin.android.feature.workflows...WorkflowsListFragment.newInstance(incidentId)).
        map.put(com.evmelin.android.feature.workflows.view.list.ui.WorkflowsListFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectWorkflowsListFragment));
        // One workflow of an incident, started from it (a row of the workflows list opens it).
        map.put(com.evmelin.android.feature.workflows.view.detail.ui.WorkflowDetailFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectWorkflowDetailFragment));
        // Reopening an incident on a picked escalation policy (app.ui5.ReopenFragmentBinder's screen; app.ui5.PageArgs).
        map.put(com.evmelin.android.feature.incidents.view.reopen.ui.ReopenIncidentFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectReopenIncidentFragment));
        // The accounts list (MainActivity's toolbar menu): it starts the sign-in screen to add an account.
        map.put(com.evmelin.android.ui.accounts.AccountsFragment.class,
                (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(this::injectAccountsFragment));
        // The sign-in screen (app.auth.result.AuthResultContract starts it).
        map.put(com.evmelin.android.feature.auth.view.ui.AuthActivity.class, (Provider) (Provider<SettingsSubcomponentModule.Builder>)
                () -> instance -> new FragmentInjector(activity -> injectAuthActivity(
                        (com.evmelin.android.feature.auth.view.ui.AuthActivity) activity)));
        // The returned map is read-only.
        return Collections.unmodifiableMap(map);
    }

    /**
     * The second map, of injector factories keyed by class name, is left empty: every binding here
     * is made by class.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(
                mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Sets the Application's fields through its injector class. The providers are read now, so
     * this is where memoized objects such as the work configuration are first created.
     */
    private PagerDutyApplication injectPagerDutyApplication(PagerDutyApplication instance) {
        PagerDutyApplicationInjector.setFeatureFlags(instance, featureFlagsProvider.get());
        PagerDutyApplicationInjector.setAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // The provider itself is passed, so the Application reads the ApiProvider whenever it
        // needs it.
        PagerDutyApplicationInjector.setSessionManagerProvider(instance, apiProvider);
        PagerDutyApplicationInjector.setConnectivityReceiver(instance, connectivityReceiverProvider.get());
        PagerDutyApplicationInjector.setAuthRepository(instance, accountRepositoryProvider.get());
        // Startup and shutdown receive new EmptyActionHandler and NoOpAction objects.
        PagerDutyApplicationInjector.setAppStartup(instance, new EmptyActionHandler());
        PagerDutyApplicationInjector.setAppShutdown(instance, new NoOpAction());
        PagerDutyApplicationInjector.setSessionRepository(instance, incidentSourcesProvider.get());
        PagerDutyApplicationInjector.setPreferences(instance, providePreferencesProvider.get());
        PagerDutyApplicationInjector.setRemoteConfig(instance, accountRepositoryProvider.get());
        PagerDutyApplicationInjector.setNotificationPreferences(instance, socketConnectorProvider.get());
        // Reading the work configuration here runs createWorkerFactory() for its first and only
        // time.
        PagerDutyApplicationInjector.setWorkConfiguration(instance, workConfigurationProvider.get());
        return instance;
    }

    /**
     * Takes the Application, the one instance the component can't create itself.
     */
    public static final class Builder implements AppComponent.Builder {
        /**
         * Null until application() is called; build() will not proceed without it.
         */
        private Application application;

        /**
         * Private, so appComponent() is the only way to get a builder.
         */
        private Builder() {
        }

        public Builder application(Application application) {
            // A null Application throws NullPointerException here, before build() is ever reached.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public AppComponentContract build() {
            // Throws IllegalStateException if application() was never called.
            Preconditions.checkBuilderRequirement(application, Application.class);
            // Each build() creates new modules and a new component; two builds share nothing.
            return new DaggerAppComponent(new ProvideClockModule(), new ServiceModule(), new ConfigModule(), new ChainFactory(), application);
        }

        /**
         * The AndroidInjector.Factory form of application(app).build().
         */
        @Override
        public AndroidInjector create(Object instance) {
            // Casts its argument to Application, so any other type throws ClassCastException.
            return application((Application) instance).build();
        }
    }

    /**
     * Creates MainActivity's injector each time an instance is injected.
     */
    private final class MainActivitySubcomponentFactory implements ActivitySubcomponentModule.Builder {
        @Override
        public AndroidInjector create(Object instance) {
            // Receives the object being injected; null throws NullPointerException. The injector
            // returned keeps no state of its own.
            Preconditions.checkNotNull(instance);
            return new MainActivitySubcomponentImpl();
        }
    }

    private final class MainActivitySubcomponentImpl implements ActivitySubcomponentModule {
        @Override
        public void inject(Object instance) {
            // The cast ties this injector to MainActivity, the only class its factory is
            // registered under.
            injectMainActivity((MainActivity) instance);
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            // The activity's own DispatchingAndroidInjector is set first, from a freshly built
            // map, so the fragments it hosts can be injected through it.
            BaseActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            injectMainActivityFields(instance);
            return instance;
        }
    }

    /**
     * Creates the theme picker's injector each time an instance is injected.
     */
    private final class SelectionFragmentSubcomponentFactory implements PreferenceSubcomponentModule.Builder {
        @Override
        public AndroidInjector create(Object instance) {
            Preconditions.checkNotNull(instance);
            return new SelectionFragmentSubcomponentImpl();
        }
    }

    private final class SelectionFragmentSubcomponentImpl implements PreferenceSubcomponentModule {
        @Override
        public void inject(Object instance) {
            injectSelectionFragment((SelectionFragment) instance);
        }

        private SelectionFragment injectSelectionFragment(SelectionFragment instance) {
            // The theme picker receives the default preferences and the flags.
            instance.prefs = providePreferencesProvider.get();
            instance.features = featureFlagsProvider.get();
            return instance;
        }
    }

    /**
     * Creates the injector of the receiver told when an alert with the alarm-stream override is dismissed.
     */
    private final class NotificationDeleteReceiverSubcomponentFactory implements ReceiverSubcomponentModule.Builder {
        @Override
        public AndroidInjector create(Object instance) {
            Preconditions.checkNotNull(instance);
            return new NotificationDeleteReceiverSubcomponentImpl();
        }
    }

    private final class NotificationDeleteReceiverSubcomponentImpl implements ReceiverSubcomponentModule {
        /**
         * Sets only the coordinator, the same instance the push service holds, so both act on the
         * one overrider behind it.
         */
        @Override
        public void inject(Object instance) {
            ((NotificationDeleteActionReceiver) instance).coordinator = coordinatorProvider.get();
        }
    }

    /**
     * Creates the injector of the receiver of an alert's action buttons (acknowledge, accept, decline).
     */
    private final class NotificationActionReceiverSubcomponentFactory implements BroadcastSubcomponentModule.Builder {
        @Override
        public AndroidInjector create(Object instance) {
            Preconditions.checkNotNull(instance);
            return new NotificationActionReceiverSubcomponentImpl();
        }
    }

    private final class NotificationActionReceiverSubcomponentImpl implements BroadcastSubcomponentModule {
        @Override
        public void inject(Object instance) {
            // The receiver gets the ApiProvider and the AccountRepository objects, as the
            // notification action service does.
            NotificationActionReceiver receiver = (NotificationActionReceiver) instance;
            receiver.apiProvider = apiProvider.get();
            receiver.accountStore = accountRepositoryProvider.get();
        }
    }

    /**
     * Creates the injector of the service that sends an alert's action to the server.
     */
    private final class NotificationActionServiceSubcomponentFactory implements ServiceSubcomponentModule.Builder {
        @Override
        public AndroidInjector create(Object instance) {
            Preconditions.checkNotNull(instance);
            return new NotificationActionServiceSubcomponentImpl();
        }
    }

    private final class NotificationActionServiceSubcomponentImpl implements ServiceSubcomponentModule {
        @Override
        public void inject(Object instance) {
            // Same two fields as the action receiver: the ApiProvider and the shared accounts.
            NotificationActionService service = (NotificationActionService) instance;
            service.apiProvider = apiProvider.get();
            service.accountStore = accountRepositoryProvider.get();
        }
    }

    /**
     * Creates the push service's injector.
     */
    private final class GCMIntentServiceSubcomponentFactory implements ServiceSubcomponentModule.Builder {
        @Override
        public AndroidInjector create(Object instance) {
            Preconditions.checkNotNull(instance);
            return new GCMIntentServiceSubcomponentImpl();
        }
    }

    private final class GCMIntentServiceSubcomponentImpl implements ServiceSubcomponentModule {
        @Override
        public void inject(Object instance) {
            // Each setter receives the object named in its call. For example, the feature flags
            // setter takes the RuleChecker and the DND settings setter takes the FeatureFlags.
            GCMIntentService service = (GCMIntentService) instance;
            GCMIntentServiceInjector.injectDeviceState(service, deviceInfoProvider.get());
            // A new NotificationsChecker over the notification manager, built on each injection.
            GCMIntentServiceInjector.injectIsOverrideEnabled(service,
                    new NotificationsChecker(notificationManagerProvider.get()));
            GCMIntentServiceInjector.injectIsChannelFeatureEnabled(service, alarmOverrideCheckProvider.get());
            GCMIntentServiceInjector.injectRingerRuleProvider(service, importanceEnabledCheckerProvider.get());
            GCMIntentServiceInjector.injectChannelResolver(service, channelResolverProvider.get());
            GCMIntentServiceInjector.injectFeatureFlags(service, ruleCheckerProvider.get());
            GCMIntentServiceInjector.injectVolumeOverriderFactory(service, volumeOverriderFactoryProvider.get());
            GCMIntentServiceInjector.injectPushRegistrar(service, deviceRegistrarProvider.get());
            // A new workaround on each injection, over the shared device info.
            GCMIntentServiceInjector.injectVolumeController(service, new OnePlusRingerWorkaround(deviceInfoProvider.get()));
            GCMIntentServiceInjector.injectEventLogger(service, actionRelayProvider.get());
            GCMIntentServiceInjector.injectDndSettings(service, featureFlagsProvider.get());
            GCMIntentServiceInjector.injectPrefs(service, providePreferencesProvider.get());
            // The same coordinator the delete receiver gets.
            GCMIntentServiceInjector.injectNotificationHandler(service, coordinatorProvider.get());
        }
    }

    /**
     * Creates the injector of the incidents home (MainActivity's first tab).
     */
    private final class ResolvedIncidentsFragmentSubcomponentFactory implements FragmentSubcomponentModule.Builder {
        @Override
        public AndroidInjector create(Object instance) {
            Preconditions.checkNotNull(instance);
            return new ResolvedIncidentsFragmentSubcomponentImpl();
        }
    }

    private final class ResolvedIncidentsFragmentSubcomponentImpl implements FragmentSubcomponentModule {
        @Override
        public void inject(Object instance) {
            // The home fragment gets BaseFragment's fields first, then its incident list fields.
            ResolvedIncidentsFragment fragment = (ResolvedIncidentsFragment) instance;
            BaseFragmentInjector.injectApiProvider(fragment, apiProvider.get());
            BaseFragmentInjector.injectPresenter(fragment, featureFlagsProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, ruleCheckerProvider.get());
            IncidentFragmentInjector.setSession(fragment, accountRepositoryProvider.get());
            // Two separate TriageNavigatorFactory objects go in: one as the scope factory and one
            // as the view model factory.
            IncidentFragmentInjector.setScopeFactory(fragment, new TriageNavigatorFactory());
            IncidentFragmentInjector.setResolver(fragment, incidentSourcesProvider.get());
            // The search service below casts requireActivity() to MainActivity, so this fragment
            // must be attached to MainActivity when it is injected; another host throws
            // ClassCastException.
            fragment.viewModelFactory = new TriageNavigatorFactory();
            // The fragment is injected as it attaches, so its host activity is known.
            fragment.searchService = new DataLoader(apiProvider.get(), (MainActivity) fragment.requireActivity(),
                    incidentSourcesProvider.get());
        }
    }

    /**
     * Creates the injector of the on-call shift's details sheet.
     */
    private final class ShiftDetailFragmentSubcomponentFactory implements DetailSubcomponentModule.Builder {
        @Override
        public AndroidInjector create(Object instance) {
            Preconditions.checkNotNull(instance);
            return new ShiftDetailFragmentSubcomponentImpl();
        }
    }

    private final class ShiftDetailFragmentSubcomponentImpl implements DetailSubcomponentModule {
        @Override
        public void inject(Object instance) {
            // The shift details sheet: the view model field takes the feature flags, the
            // repository field the accounts, and a new tracker factory.
            ShiftDetailFragment fragment = (ShiftDetailFragment) instance;
            ScheduleFragmentInjector.injectViewModel(fragment, featureFlagsProvider.get());
            ScheduleFragmentInjector.injectRepository(fragment, accountRepositoryProvider.get());
            ScheduleFragmentInjector.injectTracker(fragment, new TrackerFactory());
        }
    }

    /**
     * A screen's injector that sets its fields through one of the inject methods below.
     */
    private static final class FragmentInjector implements ListSubcomponentModule, ViewSubcomponentModule,
            SettingsSubcomponentModule, SearchSubcomponentModule {
        /**
         * The injection to run, fixed when the map's factory lambda creates the injector.
         */
        private final java.util.function.Consumer<Object> injection;

        FragmentInjector(java.util.function.Consumer<Object> injection) {
            this.injection = injection;
        }

        @Override
        public void inject(Object instance) {
            // A null instance throws NullPointerException before the injection runs.
            injection.accept(Preconditions.checkNotNull(instance));
        }
    }

    /** The On-Call tab: the user's on-call shifts. */
    private void injectMyOnCallShiftsFragment(Object instance) {
        MyOnCallShiftsFragment fragment = (MyOnCallShiftsFragment) instance;
        // Each injection builds a new paging factory over the shared on-call repository, incident
        // sources and widget pin support. It adds a new connectivity reporter and startup logger
        // over the one incident record repository.
        fragment.factory = new PagingViewModel.PagingViewModelFactory(onCallRepositoryProvider.get(),
                incidentSourcesProvider.get(), pinSupportProvider.get(),
                new ConnectivityReporter(featureFlagsProvider.get(), incidentRecordRepositoryProvider.get()),
                new StartupLogger(incidentRecordRepositoryProvider.get()));
        // The relay the tab listens on for app-wide events.
        fragment.rxBus = eventRelayProvider.get();
    }

    /** A service's maintenance windows. */
    private void injectLannoRaListFragment(Object instance) {
        LannoRaListFragment fragment = (LannoRaListFragment) instance;
        LannoRaInjector.injectFragmentFactory(fragment, featureFlagsProvider.get());
        // Two separate SchedulerProvider objects: one for the view model factory and one inside
        // the lister.
        LannoRaInjector.injectListener(fragment, new LannoRaViewModel.Factory(new SchedulerProvider(),
                new MaintenanceWindowLister(apiProvider.get(), new SchedulerProvider())));
        LannoRaInjector.injectPresenter(fragment, new AlertPublisherFactory());
        LannoRaInjector.injectDataSource(fragment, incidentSourcesProvider.get());
    }

    /** A maintenance window of a service, new or stored. */
    private void injectMaintenanceWindowFragment(Object instance) {
        MaintenanceWindowFragment fragment = (MaintenanceWindowFragment) instance;
        // Four use cases, each with its own SchedulerProvider, over the ApiProvider. The accounts
        // and incident sources are the shared instances.
        fragment.viewModelFactory = new MaintenanceWindowViewModel.ViewModelFactory(
                new MaintenanceWindowCreator(apiProvider.get(), new SchedulerProvider()), accountRepositoryProvider.get(),
                new MaintenanceWindowFetcher(apiProvider.get(), new SchedulerProvider()),
                new MaintenanceWindowUpdater(apiProvider.get(), new SchedulerProvider()),
                new MaintenanceWindowDeleter(apiProvider.get(), new SchedulerProvider()), incidentSourcesProvider.get());
        fragment.incidentSources = incidentSourcesProvider.get();
    }

    /** One tab of a service's dependencies. */
    private void injectDependenciesListFragment(Object instance) {
        dependencies.ListFragment fragment = (dependencies.ListFragment) instance;
        // A new view model factory over the incident sources and a dependencies repository with
        // its own SchedulerProvider.
        fragment.viewModelFactory = new ServiceDependenciesViewModel.ViewModelFactory(incidentSourcesProvider.get(),
                new DependenciesRepository(apiProvider.get(), new SchedulerProvider()));
        fragment.schedulers = new SchedulerProvider();
        // The router field takes a new KeyValueStoreFactory.
        fragment.router = new KeyValueStoreFactory();
    }

    /** A service's dependencies, in tabs. */
    private void injectServiceDependenciesTabbedFragment(Object instance) {
        ((ServiceDependenciesTabbedFragment) instance).presenter = featureFlagsProvider.get();
    }

    /** The sheet over the dependencies tabs (a content sheet: its links open through the link opener). */
    private void injectServiceDependenciesListFragment(Object instance) {
        // Its fields are a content sheet's, so the content sheet injection is reused.
        injectContentSheet(instance);
    }

    /** A content sheet (app.ui6.ContentSheetFragment): links open through the link opener. */
    private void injectContentSheet(Object instance) {
        // Every class routed here must extend ContentSheetFragment, or the cast throws
        // ClassCastException; the map sends several sheets, dialogs and tutorial pages here.
        app.ui6.ContentSheetFragment fragment = (app.ui6.ContentSheetFragment) instance;
        fragment.linkOpener = linkOpenerProvider.get();
        // The analytics field takes the feature flags object.
        fragment.analytics = featureFlagsProvider.get();
    }

    /**
     * The reorder dialog, through app.di4.ProcessorModule: its view model reads and saves the
     * signed-in user's mode lists in the app's DataStore (the module's store, keyed by the loaded
     * launch page's user key through PageFlowSource, saved under the session's key through
     * SessionGuard); the module's mappers turn them into the dialog's rows and back.
     */
    @SuppressWarnings("unchecked")
    private void injectReorderDialogFragment(Object instance) {
        app.reorder.ReorderDialogFragment fragment = (app.reorder.ReorderDialogFragment) instance;
        fragment.preferences = providePreferencesProvider.get();
        // A new ProcessorModule on each injection, so the dialog's tasks are built fresh for it.
        app.di4.ProcessorModule processors = new app.di4.ProcessorModule();
        // The mode lists live in the first DataStore file, through a runner with upload and retry
        // tasks. The repository reads them and the list loader writes them, both through this same
        // runner.
        app.pagecache.PageCacheReader modes = processors.createTaskRunner(dataStoreProvider.get(),
                processors.createUploadTask(), processors.createRetryTask());
        // Arguments in constructor order: the combined repository, the list loader, then the
        // download and settings tasks.
        fragment.viewModelFactory = new app.consent.ConsentViewModel.ViewModelFactory(
                new app.fetch.CombinedItemsRepository(modes,
                        new app.auth.session.PageFlowSource(localPageSourceProvider.get()),
                        processors.createSyncTask(), featureFlagsProvider.get()),
                new app.fetch.ListLoader(modes, new app.auth.session.SessionGuard(
                        new app.auth.session.RefreshWrapper(sessionRefresherProvider.get())),
                        (Mapper) processors.createPollTask()),
                processors.createDownloadTask(), processors.createSettingsTask());
        // The navigator takes a new IncidentTriageNavigatorFactory; the two mappers come from the
        // same module as the tasks.
        fragment.navigator = new app.callback.IncidentTriageNavigatorFactory();
        fragment.selectionMapper = processors.createSchedulerTask();
        fragment.listMapper = processors.createRecordTask();
    }

    /**
     * The sign-in screen: the handler that opens the sign-in page for a result and reads its answer
     * (app.deeplink4.UriParser), the availability gate (StorageModule's AccountGate) and the session
     * view model's factory over the sign-in objects. Its launcher and analytics tracker stay unset: no
     * class of the project builds the launcher's link-icon resolver or names the tracker's enum, and
     * the screen calls neither.
     */
    private void injectAuthActivity(com.evmelin.android.feature.auth.view.ui.AuthActivity instance) {
        // One ComponentFactory per injection. The view model factory and the session factory both
        // build from it.
        app.factory2.ComponentFactory signIn = new app.factory2.ComponentFactory();
        // The activity's own dispatching injector, built from a fresh map, so the fragments it
        // hosts can be injected.
        app.auth.di.AuthActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        app.auth.di.AuthActivityInjector.injectViewModelFactory(instance,
                app.factory2.FormatterProvider.provideFormatter(signIn, new app.deeplink4.UriParser()));
        // The availability checker is the storage module's value, passed through
        // PassthroughFactory's identity().
        app.auth.di.AuthActivityInjector.injectAvailabilityChecker(instance, new app.factory2.PassthroughFactory().identity(
                app.factory2.StorageModuleProvideFactory.provideStorage(new app.factory2.StorageModule())));
        // The presenter field takes the session view model factory, built over the same
        // ComponentFactory.
        app.auth.di.AuthActivityInjector.injectPresenter(instance, sessionViewModelFactory(signIn));
    }

    /**
     * The sign-in session's view model factory: the sign-in page of a region (PKCE values, authorize
     * URI), the token exchange, the managed device's sign-in settings, and the account sync that
     * stores the signed-in account (the launch configuration's user, as the session chain maps it).
     */
    private app.session2.SessionViewModel.SessionViewModelFactory sessionViewModelFactory(
            app.factory2.ComponentFactory signIn) {
        AccountRepository accounts = accountRepositoryProvider.get();
        LocalPageSource localPageSource = localPageSourceProvider.get();
        Context2 context2 = context2Provider.get();
        // One codec, created here and given both to the sign-in session and to the token exchange.
        app.lifecycle.flow.Base64Codec codec = signIn.createCacheHandler();
        uri.BaseUrlProvider urls = signIn.createBuffer();
        // The sign-in page source: context2, a content source over the base URLs with a session
        // using the codec, and a store written by a request writer over the same URLs.
        app.analytics2.ItemSourceFactory pages = new app.analytics2.ItemSourceFactory(context2,
                new app.analytics2.ContentSourceFactory(urls, signIn.createSession(codec)),
                signIn.createStore(signIn.createRequestWriter(urls)));
        // The token path; ShareEventTracker wraps it.
        app.data.remote.FileService tokens = signInTokens(signIn, codec);
        // The account sync gets the launch page source twice, for two parameters, with the list,
        // holder and loader parts from the dependency factory cast to the types it takes.
        account.sync.AccountSyncUseCase accountSync = new account.sync.AccountSyncUseCase(localPageSource, accounts,
                account.sync.InjectorModule.provide(accounts, new app.feed.FeedRecordMapper()),
                (Mapper) dependencyFactory.createListener(), (enums.Combiner) dependencyFactory.createHolder(),
                (Mapper) dependencyFactory.createLoaderSource(), localPageSource,
                new app.mapping2.TitledItemMapper(), new app.mapping2.ItemMapper());
        // The result loader turns a cached state into an Account2 from that state's domain and
        // token.
        return new app.session2.SessionViewModel.SessionViewModelFactory(pages, new app.analytics2.ShareEventTracker(tokens),
                new app.analytics2.ResultLoader(cacheStateProvider.get(),
                        state -> new app.account.Account2(state.getDomain(), state.getToken())),
                accountSync, new app.analytics2.SignInResolver(), new app.mapping4.DetailsMapper());
    }

    /**
     * MainActivity's fields, through MainActivityInjector: the start's collaborators, the link opener,
     * the app's event bus and the home view model's factory. FieldType and PreferenceStore stay unset:
     * no class of the project builds one and MainActivity calls neither. The remote config is set
     * directly, for the start to install its defaults and fetch it.
     */
    private void injectMainActivityFields(MainActivity instance) {
        // The context, preferences and device info read once here are passed to several of the
        // setters below.
        Context context = provideAppContextProvider.get();
        SharedPreferences preferences = providePreferencesProvider.get();
        DeviceInfo deviceInfo = deviceInfoProvider.get();
        app.di4.ResourceModule resources = new app.di4.ResourceModule();
        // Built once here and given both to the session store and to MainActivity's own field, so
        // both use the same helper.
        app.links.PushPermissionHelper pushPermissionHelper = app.di4.PreferenceStoreFactory.providePreferenceStore(
                serviceModule, featureFlagsProvider.get(), preferences, new app.time.TimeProvider());
        // A new ResourceModule is built here and also passed to homeViewModelFactory, which builds
        // its permission and locale stores from it.
        MainActivityInjector.injectShapeFactory(instance, resources.createClockStore());
        MainActivityInjector.injectScheduleViewPresenterFactory(instance, new app.presenter.ScheduleViewPresenterFactory());
        MainActivityInjector.injectSessionStore(instance, app.state5.SessionStoreFactory.newInstance(featureFlagsProvider.get(),
                pushPermissionHelper, serviceModule.createStateStore(deviceInfo, serviceModule.createStateStorage(preferences)),
                preferences));
        MainActivityInjector.injectSessionProvider(instance, accountRepositoryProvider.get());
        MainActivityInjector.injectWorkManagerProvider(instance, workManagerProvider.get());
        MainActivityInjector.injectCacheState(instance, cacheStateProvider.get());
        MainActivityInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
        MainActivityInjector.injectDeviceInfo(instance, deviceInfo);
        MainActivityInjector.injectRuleChecker(instance, ruleCheckerProvider.get());
        MainActivityInjector.injectSharedPreferences(instance, preferences);
        MainActivityInjector.injectPlayServicesAvailability(instance, new app.provider.PlayServicesAvailability(context));
        // homeViewModelFactory needs the activity itself, for the main router of the deep links.
        MainActivityInjector.injectHomeViewModelFactory(instance, homeViewModelFactory(instance, resources));
        MainActivityInjector.injectAccountStore(instance, accountRepositoryProvider.get());
        MainActivityInjector.injectPushPermissionHelper(instance, pushPermissionHelper);
        // The event subject comes from the EventBus singleton, not from this component.
        MainActivityInjector.injectEventSubject(instance, app.events.EventBus.getInstance().getSubject());
        MainActivityInjector.injectDeepLinkRouter(instance, linkOpenerProvider.get());
        // Set directly, after the injector calls, from the one remote config source.
        instance.remoteConfig = remoteConfigSourceProvider.get();
    }

    /**
     * The home view model's factory over the session chain: the accounts and their state, the
     * session's screen state (CachedSource) and its refresh, the accounts' status store, the link
     * router of this activity and the link parser, the app lock, the push coordinator, the sign-out
     * of one account and of all (PageSyncer, BatchSyncer), and the work it schedules (the on-call
     * widget refresh, the weekly contact sync, the device registration and the reminder checks).
     */
    @SuppressWarnings("unchecked")
    private app.events2.HomeViewModel.Factory homeViewModelFactory(MainActivity activity,
            app.di4.ResourceModule resources) {
        Context context = provideAppContextProvider.get();
        SharedPreferences preferences = providePreferencesProvider.get();
        AccountRepository accounts = accountRepositoryProvider.get();
        LocalPageSource localPageSource = localPageSourceProvider.get();
        FeatureFlags featureFlags = featureFlagsProvider.get();
        WorkManagerProvider workManager = workManagerProvider.get();
        app.auth.session.PageLoader pageLoader = pageLoaderProvider.get();
        app.factory3.RuleEvaluator ruleEvaluator = ruleEvaluatorProvider.get();
        // The account list is passed to the factory twice, for two separate parameters.
        account.sync.PageBatchLoader accountList = account.sync.InjectorModule.provide(accounts,
                new app.feed.FeedRecordMapper());
        // The refresh use case reads the launch page source and fetches through the account state
        // loader. The CacheRefresher and the factory share it.
        app.auth.session.RefreshUseCase refresh = new app.auth.session.RefreshUseCase(localPageSource,
                new app.providers.FetchUseCase(accountStateLoaderProvider.get(), (Mapper) new app.mapping2.TitledItemMapper()));
        // One cache controller, shared by the sign-out and the factory.
        app.auth.session.CacheController cacheController = new app.auth.session.CacheController(localPageSource);
        // Work scheduling over the secure storage provider's object; the widget refresher and the
        // factory both use it.
        app.items.ApiRepository workScheduler = appModule.createApiRepository(workManager);
        // The widget refresher is shared by the session reset, the sign-out and the factory.
        app.oncalls.widget.WidgetRefresher widgetRefresher = new app.oncalls.widget.WidgetRefresher(workScheduler,
                app.oncall.widget.OnCallWidgetSchedule.PeriodicSchedule.INSTANCE,
                appModule.getAppWidgetManager(applicationProvider.get()), applicationProvider.get());
        // No class of the project dispatches the session reset (app.factory3.RequestDispatcher names
        // only its call), so it succeeds at once; the reset's own steps run: its tracking, the
        // widget refresh and the widget toggle.
        app.providers.SessionReset sessionReset = new app.providers.SessionReset(
                (pair, continuation) -> new app.lifecycle.flow.Result.Success<>(kotlin.Unit.INSTANCE),
                widgetRefresher, new app.oncalls.widget.WidgetToggle(featureFlags, context));
        // One status repository, read both lazily (LazyStateProvider) and by the content fetcher,
        // so both see the same store.
        repository.DefaultRepository accountStatus = new repository.DefaultRepository();
        // The reducer is built over the shared config store, the one the session chain also holds.
        app.schedule.state.Reducer reducer = dependencyFactory.createReducer(configStoreProvider.get());

        // Signing an account out: its token revoked, its sounds synced, its state cleared.
        app.di.AppModule diAppModule = new app.di.AppModule();
        // The same presenter chain the workers build, built anew here for the sign-out's sound
        // sync and the device registration task.
        gateway.Presenter presenter = diAppModule.provideSettingsStore(diAppModule.provideUserRepository(
                new app.mobile.api.MobileApiProvider(providerLookupProvider.get()), diAppModule.provideIdGenerator()));
        // The sound sync runs over the default preferences and this presenter; the sign-out takes
        // it as its last argument.
        app.lookup.SoundSyncUseCase soundSync = new app.lookup.SoundSyncUseCase(
                new account.sync.AccountLoader(accounts, new app.feed.FeedRecordMapper()),
                diAppModule.provideSettingsRepository(diAppModule.provideLocalPreferences(preferences)),
                presenter,
                diAppModule.provideTokenRepository(diAppModule.provideTokenPreferences(preferences)),
                new app.mapping2.ResultMapper());
        // A new ComponentFactory, separate from the one the sign-in screen uses; it gives the
        // sign-out's error reporter its token path.
        app.factory2.ComponentFactory signIn = new app.factory2.ComponentFactory();
        // Nothing of the project runs after a sign-out (app.interactor.SaveAction names only its call).
        account.sync.PageSyncer signOut = new account.sync.PageSyncer(ruleEvaluator,
                new app.analytics2.ErrorReporter(signInTokens(signIn, signIn.createCacheHandler())), cacheController,
                widgetRefresher, continuation -> kotlin.Unit.INSTANCE, accounts, accounts, soundSync);

        // The app lock's code and its policy (the session's lock timing).
        app.di4.PreferenceModule2 lockModule = new app.di4.PreferenceModule2();
        // One lock timing object, given both to the lock's repository and to its page fetcher.
        provider.factory.StatusFetcher lockTiming = new provider.factory.StatusFetcher(pageLoader);
        // The app lock's settings repository, built over the context provider, the default
        // preferences, the lock timing and a fetcher over the rule evaluator.
        app.outcome.EventQueue appLock = lockModule.provideSettingsRepository(serviceModule.createContextProvider(context),
                lockModule.provideSettingsStore(preferences), lockTiming,
                new provider.factory.PageFetcher(ruleEvaluator, lockTiming));

        // The same store pattern as the workers, with its own flag store over the default
        // preferences.
        app.di4.StorageModule storageModule = new app.di4.StorageModule();
        preferences.FlagStore flagStore = storageModule.createPrefsStore(preferences);
        // One ActionHandler, passed twice to the factory, for two parameters.
        app.deeplink3.ActionHandler steps = new app.deeplink3.ActionHandler(pageLoader);
        // Positional arguments in the factory's constructor order. The merged store takes the
        // alpha, gamma and beta stores in that order.
        return new app.events2.HomeViewModel.Factory(
                ruleCheckerProvider.get(),
                featureFlags,
                accounts,
                accountStateSourceProvider.get(),
                accountList,
                new account.sync.CacheRefresher(accounts, refresh),
                refresh,
                sessionReset,
                new app.query.flow.LazyStateProvider(accountStatus),
                new app.query.flow.StoreContentFetcher(accountStatus),
                new app.auth.session.CachedSource(accountStateSourceProvider.get(), localPageSource,
                        remoteLoaderProvider.get(), reducer),
                cacheController,
                sessionRefresherProvider.get(),
                signOut,
                new account.sync.BatchSyncer(accounts, signOut, appLock),
                dependencyFactory.createTimerSource(),
                steps,
                new app.deeplink3.DeepLinkRouter(
                        new app.api.client.ResourceFetcher(app.main.di.MainRouterFactory.provideRouter(apiProvider.get(),
                                activity, incidentSourcesProvider.get())),
                        new app.deeplink3.DeepLinkRouter.UriValidator(featureFlags), featureFlags, ruleCheckerProvider.get()),
                steps,
                resources.createPermissionStore(accounts),
                coordinatorProvider.get(),
                accountList,
                appLock,
                appModule.createSyncService(workManager),
                storageModule.createMergedStore(storageModule.createAlphaStore(pageLoader, ruleEvaluator, flagStore),
                        storageModule.createGammaStore(pageLoader, ruleEvaluator, flagStore),
                        storageModule.createBetaStore(pageLoader, ruleEvaluator, flagStore)),
                resources.createLocaleStore(),
                widgetRefresher,
                workScheduler,
                app.contactsync.ContactSyncSchedule.WeeklyContactSyncSchedule.INSTANCE,
                new app.lookup.DeviceRegistrationTask(workManager, presenter),
                new app.deeplink2.DeepLinkParser(ruleCheckerProvider.get()));
    }

    /**
     * The signed-in accounts' tokens (the sign-in's token exchange and the revocation of a signed-out
     * account's token, through the account's sign-in API as ApiHelper builds it).
     */
    private app.data.remote.FileService signInTokens(app.factory2.ComponentFactory signIn,
            app.lifecycle.flow.Base64Codec codec) {
        // Reads the accounts and context2 on each call.
        AccountRepository accounts = accountRepositoryProvider.get();
        Context2 context2 = context2Provider.get();
        // Revocations go to the signed-in account's sign-in API (as ApiHelper builds it).
        app.lifecycle.flow.ApiProvider2<com.evmelin.api.auth.retrofit.RetrofitAuthApi> accountAuthApi =
                () -> new app.lifecycle.flow.Result.Success<>(
                        (com.evmelin.api.auth.retrofit.RetrofitAuthApi) app.util.ApiHelper.createAuthApi(accounts.getAccount()));
        // The token store: a stream processor over the lambda's auth API, context2, the identity
        // API and an encoder over the given codec, joined with the default mapper.
        return signIn.createCombinedStore(
                signIn.createStreamProcessor(accountAuthApi, context2,
                        signIn.toCoreInterface(new app.api2.IdentityApiProvider(providerLookupProvider.get())),
                        signIn.createEncoder(codec)),
                signIn.createDefaultMapper());
    }

    /** The Services tab: the services list (search, pages). */
    private void injectServiceListFragment(Object instance) {
        // The services list's view model factory holds a summary repository over a ServiceGateway
        // on the current ApiProvider.
        ServiceListFragment fragment = (ServiceListFragment) instance;
        fragment.viewModelFactory = new ListViewModel.ListViewModelFactoryHolder(new ServicesSummaryRepository(
                new ServiceGateway(apiProvider.get()), incidentSourcesProvider.get()));
        fragment.eventBus = eventRelayProvider.get();
        // A new ServiceRouterFactory for each injection.
        fragment.navigator = new ServiceRouterFactory();
    }

    /** The Services tab: search and tabs over the services lists (the same event bus as the lists). */
    private void injectServicesListSummaryTabbedFragment(Object instance) {
        // The tabbed host shares the one relay with its lists, and takes the link router and the
        // accounts.
        ServicesListSummaryTabbedFragment fragment = (ServicesListSummaryTabbedFragment) instance;
        fragment.rxBus = eventRelayProvider.get();
        fragment.customTabsManager = linkOpenerProvider.get();
        fragment.currentUserManager = accountRepositoryProvider.get();
    }

    /** An incident's responders by escalation policy (name and tag filters from the event bus). */
    private void injectResponderFragment(Object instance) {
        // Each responder picker gets its own view model factory, built over a repository that uses
        // an AccountApiService on the current ApiProvider.
        app.escalation.ResponderFragment fragment = (app.escalation.ResponderFragment) instance;
        fragment.eventBus = eventRelayProvider.get();
        fragment.viewModelFactory = new app.escalation.IncidentWorkflowViewModel.IncidentWorkflowViewModelFactory(
                new app.escalation.EscalationPolicyRepository(new app.api3.AccountApiService(apiProvider.get()),
                        incidentSourcesProvider.get()), incidentSourcesProvider.get());
        fragment.routerFactory = new app.tags3.TagRequesterFactory();
    }

    /** An incident's responders by user (its eligible users, name filter from the event bus). */
    private void injectResponderRequestFragment(Object instance) {
        // The eligible users loader has its own SchedulerProvider; the incident sources are the
        // shared ones.
        app.escalation.ResponderRequestFragment fragment = (app.escalation.ResponderRequestFragment) instance;
        fragment.eventBus = eventRelayProvider.get();
        fragment.viewModelFactory = new app.escalation.EscalationPoliciesViewModel.FactoryBuilder(
                new app.escalation.EligibleUsersLoader(new app.api3.AccountApiService(apiProvider.get()), new SchedulerProvider()),
                incidentSourcesProvider.get());
        fragment.navigationFactory = new app.tags3.TagRequesterFactory();
    }

    /** The schedule override form: overrides go through the account's API (looked up on each call). */
    private void injectOverrideFragment(Object instance) {
        // The override form: accounts, a navigator bound to this fragment, flags and the relay.
        com.evmelin.android.ui.override.OverrideFragment fragment = (com.evmelin.android.ui.override.OverrideFragment) instance;
        fragment.currentUserManager = accountRepositoryProvider.get();
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.featureFlags = featureFlagsProvider.get();
        fragment.rxBus = eventRelayProvider.get();
        // The override use case receives accountApi(), so it does not keep one client.
        fragment.viewModelFactory = new app.overrides.OverrideViewModel.OverrideViewModelFactory(
                new scheduling.overrides.ScheduleOverrideUseCase(accountApi(), new SchedulerProvider()));
        // The time zone is read when the form is injected; the field keeps that value.
        fragment.timeZone = org.joda.time.DateTimeZone.getDefault();
    }

    /** The on-call calendar: its view model, the home-screen widget pinner and the entries' event recorder. */
    private void injectOnCallsFragment(Object instance) {
        com.evmelin.android.feature.flexschedules.view.OnCallsFragment fragment =
                (com.evmelin.android.feature.flexschedules.view.OnCallsFragment) instance;
        // Each injection builds a new calendar view model factory.
        fragment.factory = calendarViewModelFactory();
        // The AppWidgetManager for the app context, looked up on each injection.
        fragment.widgetPinner = new widget.WidgetPinner(
                android.appwidget.AppWidgetManager.getInstance(provideAppContextProvider.get()));
        // The recorder factory reads the shared RuleChecker.
        fragment.eventRecorderFactory = new app.analytics5.EventRecorderFactory(ruleCheckerProvider.get());
        fragment.preferences = providePreferencesProvider.get();
    }

    /**
     * The on-call calendar's view model: a month of the account's on-call entries through IncidentModule's
     * sources (as the on-call widget reads them), mapped to the calendar's months (CalendarLoader) and to
     * the days' cards (CalendarStateMapper); the startup checks and the widget pin support as the On-Call tab's.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private app.booking.CalendarViewModel.Factory calendarViewModelFactory() {
        // Everything here is new on each call except the shared objects from providers.
        Context context = provideAppContextProvider.get();
        app.auth.session.PageLoader pageLoader = pageLoaderProvider.get();
        app.providers.SyncUseCase syncUseCase = app.providers.FieldValueProviderFactory.newInstance(
                app.auth.session.SingleDependencyFactory.newInstance(pageLoader), new app.mapping2.ItemMapper());
        app.di4.IncidentModule incidentModule = new app.di4.IncidentModule();
        // The same report query chain that createWorkerFactory() builds for the widget job, built
        // anew for the calendar.
        app.repository.ReportQueries reportQueries = incidentModule.combineIncidentSources(
                incidentModule.provideIncidentStream(incidentModule.provideSearchSource(providerLookupProvider.get()),
                        incidentModule.provideSyncPolicy(), incidentModule.provideSyncScheduler(),
                        (Mapper) incidentModule.provideActionHandler()),
                incidentModule.provideIncidentFilter());
        // One fetcher, given both to the incident repository and to the pager.
        app.events.EventFetcher fetcher = incidentModule.provideIncidentListUseCase(syncUseCase, reportQueries,
                incidentModule.provideAlertMerger(incidentModule.provideAlertGrouper(),
                        incidentModule.provideAlertRouter(), incidentModule.provideAlertNotifier()),
                incidentModule.provideClockSource());
        // One colour mapper and one event filter, each shared by the month loader and the days'
        // status builder.
        StatusColorMapper colors = new StatusColorMapper(context);
        app.hours.EventFilter eventFilter = new app.hours.EventFilter(new app.hours.HoursComparator());
        // The clocks are passed as method references, so dates are read when the mappers run, not
        // when the factory is built.
        return new app.booking.CalendarViewModel.Factory(
                new app.hours.HoursMapper(),
                new app.calendar.MonthItemMapper((Mapper) new app.calendar.CalendarLoader(colors, eventFilter,
                        java.time.LocalDate::now)),
                new app.hours.CalendarStateMapper(new app.hours.HoursStatusBuilder(
                        new app.hours.HoursLabelFormatter(android.text.format.DateFormat.is24HourFormat(context),
                                java.util.Locale.getDefault()),
                        colors, java.time.LocalDateTime::now), eventFilter, java.time.LocalDate::now),
                incidentModule.provideIncidentRepository(
                        new app.auth.session.PageSyncer(new app.auth.session.QueryRunner(pageLoader)), fetcher),
                incidentModule.provideIncidentPager(fetcher),
                pinSupportProvider.get(),
                new StartupLogger(incidentRecordRepositoryProvider.get()),
                new ConnectivityReporter(featureFlagsProvider.get(), incidentRecordRepositoryProvider.get()));
    }

    /**
     * A schedule's agenda: its shifts and override deletes through the account's API (EventApiSource looks
     * the client up on each call); overrides open in its container.
     */
    private void injectScheduleFragment(Object instance) {
        com.evmelin.android.ui.schedules.scheduledetails.ScheduleFragment fragment =
                (com.evmelin.android.ui.schedules.scheduledetails.ScheduleFragment) instance;
        // One EventApiSource, shared by the view model logic and the action mapper.
        app.network.EventApi eventApi = new app.network.EventApiSource(apiProvider.get());
        // A new PublishRelay on each injection, so each agenda has its own relay.
        fragment.viewModelFactory = new app.query.ScheduleViewModel.Factory(
                new app.schedule.rx.ScheduleViewModelLogic(eventApi,
                        new app.util.DateRangeFormatterImpl(provideAppContextProvider.get()),
                        incidentSourcesProvider.get(), new StatusColorMapper(provideAppContextProvider.get())),
                new app.schedule.rx.ScheduleActionMapper(eventApi, incidentSourcesProvider.get()),
                com.jakewharton.rxrelay2.PublishRelay.create());
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.rxBus = eventRelayProvider.get();
        // The device time zone, read at injection.
        fragment.deviceTimeZone = org.joda.time.DateTimeZone.getDefault();
        fragment.accountAbilitiesProvider = featureFlagsProvider.get();
        fragment.currentUserManager = accountRepositoryProvider.get();
    }

    /** The user screen: the legacy user endpoint and the user's on-calls through UserModule; the account's session and abilities. */
    private void injectUserFragment(Object instance) {
        com.evmelin.android.ui.user.UserFragment fragment = (com.evmelin.android.ui.user.UserFragment) instance;
        // A new UserModule on each injection; the user source and the view binder come from it.
        app.di4.UserModule userModule = new app.di4.UserModule();
        fragment.factory = new com.evmelin.android.ui.user.details.UserDetailsViewModel.UserDetailsViewModelFactory(
                new com.evmelin.android.ui.user.details.UserDetailsRepository(
                        app.di4.ProxyBindingThreeProvider.provideBindingThree(userModule,
                                new app.users2.LegacyUserSource(apiProvider.get())),
                        new OnCallFetcher(apiProvider.get())),
                accountRepositoryProvider.get(), featureFlagsProvider.get(), ruleCheckerProvider.get());
        fragment.viewBinder = app.di4.ProxyDetailsProvider.provideDetails(userModule);
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.currentUserManager = accountRepositoryProvider.get();
        fragment.schedulerProvider = new SchedulerProvider();
        fragment.incidentSources = incidentSourcesProvider.get();
        fragment.accountAbilitiesProvider = featureFlagsProvider.get();
    }

    /** A service's details: its status, on-calls, dependencies and recent changes through the account's API. */
    private void injectServiceDetailsFragment(Object instance) {
        com.evmelin.android.ui.zenlerel.ServiceDetailsFragment fragment = (com.evmelin.android.ui.zenlerel.ServiceDetailsFragment) instance;
        // The service's status view model factory: the flags, the accounts, resources, and three
        // repositories over the current ApiProvider, each with its own collaborators.
        fragment.factory = new app.services.ServiceStatusViewModel.Factory(featureFlagsProvider.get(),
                accountRepositoryProvider.get(), new SchedulerProvider(), applicationProvider.get().getResources(),
                new app.data2.ServiceDetailsRepository(new app.services2.ServiceGateway(apiProvider.get()), incidentSourcesProvider.get()),
                new app.dependencies.DependenciesRepository(apiProvider.get(), new SchedulerProvider()),
                new app.changes.ServiceChangesRepository(incidentSourcesProvider.get(), apiProvider.get()));
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.accountAbilitiesProvider = featureFlagsProvider.get();
        fragment.schedulerProvider = new SchedulerProvider();
        fragment.sharedPreferences = providePreferencesProvider.get();
    }

    /**
     * The business services screens' view model factory: the account's status dashboards, business
     * services, a service's details and impacting incidents and the user's subscriptions through
     * the account's API (the app.dravarix sources).
     */
    private com.evmelin.android.ui.garsaza.GarsaZaViewModel.ViewModelFactory garsaZaViewModelFactory() {
        // A new factory on each call, so the list and its details screen each get their own, with
        // six sources over the same ApiProvider and scheduler.
        ApiProvider api = apiProvider.get();
        SchedulerProvider schedulers = new SchedulerProvider();
        // The last argument is the localized label for all business services, read from the app's
        // resources at injection.
        return new com.evmelin.android.ui.garsaza.GarsaZaViewModel.ViewModelFactory(featureFlagsProvider.get(),
                new app.dravarix.CustomDashboardsSource(api, schedulers),
                new app.dravarix.GarsaZaServicesSource(api, schedulers),
                new app.dravarix.GarsaZaDetailsSource(api, schedulers),
                new app.dravarix.ImpactingIncidentsSource(api, schedulers),
                new app.dravarix.SubscribeUserSource(api, schedulers),
                new app.dravarix.UnsubscribeUserSource(api, schedulers),
                api, schedulers,
                applicationProvider.get().getString(com.evmelin.android.R.string.garsaza_all_business_services));
    }

    private void injectGarsaZaFragment(Object instance) {
        com.evmelin.android.ui.garsaza.GarsaZaFragment fragment = (com.evmelin.android.ui.garsaza.GarsaZaFragment) instance;
        // The list takes a provider wrapping the factory, while the details screen takes the
        // factory itself.
        fragment.factoryProvider = new com.evmelin.android.ui.garsaza.GarsaZaViewModel.ViewModelFactoryProvider(garsaZaViewModelFactory());
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.customTabsManager = linkOpenerProvider.get();
        fragment.accountAbilitiesProvider = featureFlagsProvider.get();
        fragment.schedulerProvider = new SchedulerProvider();
        fragment.currentUserManager = accountRepositoryProvider.get();
        fragment.sharedPreferences = providePreferencesProvider.get();
    }

    private void injectGarsaZaDetailsFragment(Object instance) {
        com.evmelin.android.ui.garsaza.GarsaZaDetailsFragment fragment = (com.evmelin.android.ui.garsaza.GarsaZaDetailsFragment) instance;
        fragment.factoryProvider = garsaZaViewModelFactory();
        fragment.schedulerProvider = new SchedulerProvider();
        fragment.accountAbilitiesProvider = featureFlagsProvider.get();
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.currentUserManager = accountRepositoryProvider.get();
    }

    /** The status dashboard filter stores the chosen dashboard per signed-in user in the app's preferences. */
    private void injectGarsaZaFilterFragment(Object instance) {
        // The filter's fields: the default preferences and the shared accounts.
        com.evmelin.android.ui.garsaza.GarsaZaFilterFragment fragment = (com.evmelin.android.ui.garsaza.GarsaZaFilterFragment) instance;
        fragment.preferences = providePreferencesProvider.get();
        fragment.sessionProvider = accountRepositoryProvider.get();
    }

    private void injectImpactingIncidentsFragment(Object instance) {
        // The impacting incidents sheet reads its source directly, with its own SchedulerProvider.
        com.evmelin.android.ui.garsaza.ImpactingIncidentsFragment fragment = (com.evmelin.android.ui.garsaza.ImpactingIncidentsFragment) instance;
        fragment.source = new app.dravarix.ImpactingIncidentsSource(apiProvider.get(), new SchedulerProvider());
        fragment.schedulerProvider = new SchedulerProvider();
    }

    /** An escalation policy's on-calls by level (a BaseCollectionFragment) and its rows' formatter. */
    private void injectEscalationPolicyFragment(Object instance) {
        // Sets BaseFragment's fields first, then its row formatter, which is the IncidentSources
        // object.
        injectBaseFragment(instance);
        ((com.evmelin.android.ui.ep.EscalationPolicyFragment) instance).itemFactory = incidentSourcesProvider.get();
    }

    /**
     * These editors and the user picker each get the ApiProvider and a new SchedulerProvider.
     */
    private void injectEditContactMethodsFragment(Object instance) {
        com.evmelin.android.ui.user.EditContactMethodsFragment fragment = (com.evmelin.android.ui.user.EditContactMethodsFragment) instance;
        fragment.apiProvider = apiProvider.get();
        fragment.schedulers = new SchedulerProvider();
    }

    private void injectEditNotificationRulesFragment(Object instance) {
        com.evmelin.android.ui.user.EditNotificationRulesFragment fragment = (com.evmelin.android.ui.user.EditNotificationRulesFragment) instance;
        fragment.apiProvider = apiProvider.get();
        fragment.schedulers = new SchedulerProvider();
    }

    private void injectEditScheduleColorFragment(Object instance) {
        com.evmelin.android.ui.user.EditScheduleColorFragment fragment = (com.evmelin.android.ui.user.EditScheduleColorFragment) instance;
        fragment.apiProvider = apiProvider.get();
        fragment.schedulers = new SchedulerProvider();
    }

    /** The override form's user picker (the account's users). */
    private void injectUserPickerFragment(Object instance) {
        com.evmelin.android.ui.override.UserPickerFragment fragment = (com.evmelin.android.ui.override.UserPickerFragment) instance;
        fragment.apiProvider = apiProvider.get();
        fragment.schedulers = new SchedulerProvider();
    }

    /**
     * The signed-in account's PagerDutyApi for objects that keep one: each call looks the client up
     * again (ApiProvider.api()), so nothing is built while nobody is signed in.
     */
    private com.evmelin.api.v2.api.PagerDutyApi accountApi() {
        // A dynamic proxy for the API interface. Holders of this object never keep a built client.
        return (com.evmelin.api.v2.api.PagerDutyApi) java.lang.reflect.Proxy.newProxyInstance(
                com.evmelin.api.v2.api.PagerDutyApi.class.getClassLoader(),
                new Class<?>[] {com.evmelin.api.v2.api.PagerDutyApi.class},
                (proxy, method, args) -> {
                    try {
                        // Each call reads the provider, asks it for the client of that moment and
                        // invokes the method on it; Object methods such as toString take the same
                        // route.
                        return method.invoke(apiProvider.get().api(), args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // Unwraps the reflective wrapper so callers see the API method's own
                        // exception.
                        throw e.getCause();
                    }
                });
    }

    /** The my-shifts week screen: the signed-in user's shifts through the API; themed by the app's preferences. */
    private void injectMyShiftsFragment(Object instance) {
        com.evmelin.android.feature.flexschedules.view.MyShiftsFragment fragment =
                (com.evmelin.android.feature.flexschedules.view.MyShiftsFragment) instance;
        // The my-shifts view model factory over the ApiProvider, the accounts and a new
        // SchedulerProvider.
        fragment.viewModelFactory = new viewmodel.MyShiftsViewModel.Factory(apiProvider.get(),
                accountRepositoryProvider.get(), new SchedulerProvider());
        fragment.preferences = providePreferencesProvider.get();
    }

    /** The escalation policies tabs: the signed-in user and the account's TEAMS ability pick the tabs. */
    private void injectTabbedEscalationPoliciesFragment(Object instance) {
        com.evmelin.android.ui.ep.TabbedEscalationPoliciesFragment fragment =
                (com.evmelin.android.ui.ep.TabbedEscalationPoliciesFragment) instance;
        // BaseFragment's three fields first: the API, the flags as presenter and the rule checker
        // as navigator.
        BaseFragmentInjector.injectApiProvider(fragment, apiProvider.get());
        BaseFragmentInjector.injectPresenter(fragment, featureFlagsProvider.get());
        BaseFragmentInjector.injectNavigator(fragment, ruleCheckerProvider.get());
        app.escalation2.TabbedEscalationPoliciesInjector.injectFilter(fragment, accountRepositoryProvider.get());
        app.escalation2.TabbedEscalationPoliciesInjector.injectTracker(fragment, new app.analytics3.EventSenderFactory());
        app.escalation2.TabbedEscalationPoliciesInjector.injectViewModelFactory(fragment, new escalation.EscalationViewModel.Factory());
    }

    /** One page of escalation policies (mine, my teams or all; search and tags). */
    private void injectEscalationPolicyListFragment(Object instance) {
        // A list page gets BaseFragment's fields, then the incident sources and a new view model
        // factory.
        app.escalation2.EscalationPolicyListFragment fragment = (app.escalation2.EscalationPolicyListFragment) instance;
        BaseFragmentInjector.injectApiProvider(fragment, apiProvider.get());
        BaseFragmentInjector.injectPresenter(fragment, featureFlagsProvider.get());
        BaseFragmentInjector.injectNavigator(fragment, ruleCheckerProvider.get());
        app.escalation2.PresenterInjector.injectRepository(fragment, incidentSourcesProvider.get());
        app.escalation2.PresenterInjector.injectListener(fragment, new escalation.EscalationViewModel.Factory());
    }

    /** The incident details screen (the page IncidentDestinations.createIncidentTab opens). */
    private void injectIncidentDetailsFragment(Object instance) {
        app.incidentdetails.IncidentDetailsFragment fragment = (app.incidentdetails.IncidentDetailsFragment) instance;
        fragment.featureFlags = featureFlagsProvider.get();
        // The details page builds its view model from these Arguments with the incident ids it
        // holds; the collaborators are the shared ones.
        fragment.viewModelFactory = new app.incidentdetails2.IncidentDetailsViewModel.Arguments(apiProvider.get(),
                incidentSourcesProvider.get(), accountRepositoryProvider.get(), featureFlagsProvider.get(),
                ruleCheckerProvider.get());
        fragment.eventLogger = incidentSourcesProvider.get();
        fragment.sharedPreferences = providePreferencesProvider.get();
        fragment.urlOpener = linkOpenerProvider.get();
        // A new IncidentActionSenderFactory on each injection.
        fragment.navigationRegistry = new incidents.actions.IncidentActionSenderFactory();
    }

    /**
     * A screen on app.ui6.BaseFragment with nothing injected but the base's fields (the incident details tabs, one
     * status update log entry).
     */
    private void injectBaseFragment(Object instance) {
        // Every class routed here must extend app.ui6.BaseFragment, or the cast throws
        // ClassCastException.
        app.ui6.BaseFragment fragment = (app.ui6.BaseFragment) instance;
        BaseFragmentInjector.injectApiProvider(fragment, apiProvider.get());
        BaseFragmentInjector.injectPresenter(fragment, featureFlagsProvider.get());
        BaseFragmentInjector.injectNavigator(fragment, ruleCheckerProvider.get());
    }

    private void injectIncidentStageChangeFragment(Object instance) {
        com.evmelin.android.feature.incidents.view.stagechange.ui.IncidentStageChangeFragment fragment =
                (com.evmelin.android.feature.incidents.view.stagechange.ui.IncidentStageChangeFragment) instance;
        app.incidents6.IncidentStageChangeFragmentInjector.injectPresenter(fragment, new app.callback2.ViewPresenterFactory());
        // The stage factory is built anew on each injection.
        app.incidents6.IncidentStageChangeFragmentInjector.injectStageFactory(fragment, incidentStageViewModelFactory());
    }

    /**
     * The stage change's view model: its use cases (app.pages2 StageUseCase, PageListLoader, PageLoader, PageSyncer and
     * app.pages.PageFetcher) reach the incidents through the session's SyncUseCase and incidentDataSource(); the fields
     * map through IncidentsModule's mappers (a field's toggle is whether it is required), the stage through
     * app.incident.mapper.IncidentStageMapper, and free text is checked by FieldValidator. The page syncer's list is the
     * incident's impacted services (ServiceRef as a NamedPair of id and name).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private incident.stage.IncidentStageViewModel.Factory incidentStageViewModelFactory() {
        // The session's SyncUseCase, over a single dependency on the shared page loader.
        app.providers.SyncUseCase syncUseCase = app.providers.FieldValueProviderFactory.newInstance(
                app.auth.session.SingleDependencyFactory.newInstance(pageLoaderProvider.get()), new app.mapping2.ItemMapper());
        // The shared incidents data source, built at its first use.
        app.cache6.DataSource dataSource = incidentDataSource();
        app.di4.IncidentsModule module = new app.di4.IncidentsModule();
        // Casts each value to ServiceRef; any other type throws ClassCastException. A ServiceRef
        // with id "P1" and name "API" becomes NamedPair("P1", "API").
        Mapper serviceToPair = ref -> new app.mapper.NamedPair(((app.incident.mapping.ServiceRef) ref).getId(),
                ((app.incident.mapping.ServiceRef) ref).getName());
        // One syncer, passed both inside StageUseCase and on its own, so both use the same object.
        app.pages2.PageSyncer syncer = new app.pages2.PageSyncer(syncUseCase,
                new app.pages2.ListLoader(syncUseCase, dataSource, serviceToPair), dataSource, featureFlagsProvider.get());
        // An identity mapping: the link decorator receives each value unchanged.
        Mapper required = value -> value;
        return new incident.stage.IncidentStageViewModel.Factory(
                new app.pages2.StageUseCase(syncUseCase, syncer, dataSource, (Mapper) module.createSubscriber(),
                        (Mapper) module.createAlerts()),
                new app.pages2.PageListLoader<>(syncUseCase, dataSource),
                new app.pages2.PageLoader(syncUseCase, dataSource),
                syncer,
                new app.pages.PageFetcher(syncUseCase, dataSource),
                module.createLinkDecorator(required),
                module.createCounter(),
                new app.incident.mapper.IncidentStageMapper(),
                new app.validation.FieldValidator());
    }

    /** The view model factory of an automation action invocation: the action's details and the invocation's output. */
    private app.invocations.InvocationsViewModel.Factory invocationsViewModelFactory() {
        // A new factory on each call, so the invocation details, jobs and actions pages each get
        // their own.
        return new app.invocations.InvocationsViewModel.Factory(applicationProvider.get().getResources(), apiProvider.get(),
                incidentSourcesProvider.get(), new SchedulerProvider());
    }

    private void injectInvocationDetailsFragment(Object instance) {
        app.automation.ui.InvocationDetailsFragment fragment = (app.automation.ui.InvocationDetailsFragment) instance;
        // The details page also needs BaseFragment's fields.
        injectBaseFragment(fragment);
        fragment.viewModelFactory = invocationsViewModelFactory();
    }

    private void injectJobsFragment(Object instance) {
        app.automation.ui.JobsFragment fragment = (app.automation.ui.JobsFragment) instance;
        fragment.scheduler = new SchedulerProvider();
        fragment.viewModelFactory = invocationsViewModelFactory();
    }

    private void injectActionsFragment(Object instance) {
        app.automation.ui.ActionsFragment fragment = (app.automation.ui.ActionsFragment) instance;
        fragment.scheduler = new SchedulerProvider();
        fragment.viewModelFactory = invocationsViewModelFactory();
    }

    /** An incident's automation actions: the actions that can run, one action's details and run, the started ones. */
    private void injectAutomationActionsFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.automationactions.AutomationActionsFragment fragment =
                (com.evmelin.android.ui.incidentdetails.automationactions.AutomationActionsFragment) instance;
        // The resources are read once and given to both the initiated actions and the details
        // factories.
        android.content.res.Resources resources = applicationProvider.get().getResources();
        fragment.actionsFactory = new com.evmelin.android.ui.incidentdetails.automationactions.list.AutomationActionsViewModel.Factory(
                incidentSourcesProvider.get(), new com.evmelin.android.ui.incidentdetails.automationactions.list.ActionsRepository(
                        apiProvider.get(), incidentSourcesProvider.get()));
        fragment.initiatedFactory = new com.evmelin.android.ui.incidentdetails.automationactions.initiatedactions.InitiatedActionsViewModel.Factory(
                new app.invocations.InvocationsRepository(apiProvider.get(), incidentSourcesProvider.get()), resources, new SchedulerProvider());
        fragment.detailsFactory = new com.evmelin.android.ui.incidentdetails.automationactions.details.AutomationActionDetailsViewModel.ViewModelFactory(
                resources, new SchedulerProvider(),
                new com.evmelin.android.ui.incidentdetails.automationactions.details.AutomationActionDetailsLoader(apiProvider.get(), new SchedulerProvider()),
                new com.evmelin.android.ui.incidentdetails.automationactions.details.ActionInvocationRepository(apiProvider.get(), incidentSourcesProvider.get()),
                accountRepositoryProvider.get());
    }

    /** The incident's other page (IncidentTabsAdapter's tabs other than TRIAGE). */
    private void injectIncidentDetailsFragment2(Object instance) {
        app.incidentdetails.IncidentDetailsFragment2 fragment = (app.incidentdetails.IncidentDetailsFragment2) instance;
        // The other details page builds its own Arguments over the same shared collaborators as
        // the triage page.
        fragment.viewModelFactory = new app.incidentdetails2.IncidentDetailsViewModel.Arguments(apiProvider.get(),
                incidentSourcesProvider.get(), accountRepositoryProvider.get(), featureFlagsProvider.get(),
                ruleCheckerProvider.get());
        fragment.preferences = providePreferencesProvider.get();
        fragment.featureFlags = featureFlagsProvider.get();
        fragment.urlOpener = linkOpenerProvider.get();
        fragment.analytics = incidentSourcesProvider.get();
        fragment.navigatorFactory = new incidents.actions.IncidentActionSenderFactory();
    }

    /** The add-note form of an incident. */
    /**
     * A service's incidents sheet (app.incidents2): its view model pages the service's incidents through IncidentsRepository.
     */
    /**
     * The accounts list: the accounts signed in on this device (kept beside the app's current account), the current
     * one, the app's event relay (a login's outcome comes back on it) and the environment the app is set to.
     */
    private void injectAccountsFragment(Object instance) {
        // A new data-services AccountRepository over the default preferences, the shared
        // AccountRepository and context2; the current user manager wraps both.
        com.evmelin.android.ui.accounts.AccountsFragment fragment = (com.evmelin.android.ui.accounts.AccountsFragment) instance;
        com.evmelin.android.data.services.AccountRepository accounts = new com.evmelin.android.data.services.AccountRepository(
                providePreferencesProvider.get(), accountRepositoryProvider.get(), context2Provider.get());
        com.evmelin.android.data.services.CurrentUserManager current =
                new com.evmelin.android.data.services.CurrentUserManager(accountRepositoryProvider.get(), accounts);
        com.evmelin.android.ui.accounts.AccountsListInjector.inject(fragment, accounts, current, eventRelayProvider.get(),
                new SchedulerProvider(), providePreferencesProvider.get());
        fragment.environmentSettings = new com.evmelin.api.common.EnvironmentSettings();
        // The same relay the list injector received.
        fragment.loginEvents = eventRelayProvider.get();
        fragment.currentUserManager = current;
    }

    /** One workflow of an incident: its details (AuthTokensMapper, ContactMapper) and starting it, through app.di4.AlertModule. */
    @SuppressWarnings("unchecked")
    private void injectWorkflowDetailFragment(Object instance) {
        com.evmelin.android.feature.workflows.view.detail.ui.WorkflowDetailFragment fragment =
                (com.evmelin.android.feature.workflows.view.detail.ui.WorkflowDetailFragment) instance;
        // A new AlertModule on each injection; workflowRepository builds its chain from it.
        app.di4.AlertModule module = new app.di4.AlertModule();
        app.paging2.WorkflowRepository workflows = workflowRepository(module);
        app.ui2.WorkflowDetailInjector.setViewModel(fragment, featureFlagsProvider.get());
        app.ui2.WorkflowDetailInjector.setNavigator(fragment, new app.sender2.SenderFactory());
        // The view model factory gets a single fetcher and a delegate over the same repository,
        // with the module's assignee mapper.
        app.ui2.WorkflowDetailInjector.setListener(fragment, new app.state4.DetailViewModel.ViewModelFactory(
                new app.pages3.PageSingleFetcher(workflows, module.provideStatusMapper()),
                new app.pages3.PageDelegate(workflows), (Mapper) module.provideAssigneeMapper()));
    }

    /**
     * The reopen screen of one incident (its PageArgs): the incident and its policy from incidentDataSource(), the
     * save through app.pages.PageSyncer (the session's SyncUseCase gives the account's endpoint), the policy in
     * place read by app.remote.IncidentPolicySource; the presenter's reset closes the screen once saved.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void injectReopenIncidentFragment(Object instance) {
        com.evmelin.android.feature.incidents.view.reopen.ui.ReopenIncidentFragment fragment =
                (com.evmelin.android.feature.incidents.view.reopen.ui.ReopenIncidentFragment) instance;
        // The shared incidents data source. The policy source, the stage loader, the page remover
        // and the syncer all work on it.
        app.cache6.DataSource dataSource = incidentDataSource();
        // Reads the page id from the fragment's arguments now; a fragment without arguments throws
        // IllegalStateException from requireArguments().
        app.remote.IncidentPolicySource policy = new app.remote.IncidentPolicySource(dataSource,
                app.ui5.PageArgs.fromBundle(fragment.requireArguments()).getPageId());
        // The session's SyncUseCase; the page syncer reaches the account's endpoint through it.
        app.providers.SyncUseCase syncUseCase = app.providers.FieldValueProviderFactory.newInstance(
                app.auth.session.SingleDependencyFactory.newInstance(pageLoaderProvider.get()), new app.mapping2.ItemMapper());
        app.ui5.ReopenFragmentBinder.setCallback(fragment, new app.settings4.SettingsPresenterFactory());
        app.ui5.ReopenFragmentBinder.setStateListener(fragment, new app.screen.EscalationPolicyViewModel.ViewModelFactory(
                policy, new app.pages2.StageLoader(dataSource), new app.pages2.PageRemover(dataSource),
                new app.pages.PageSyncer(syncUseCase, policy, dataSource)));
    }

    /** The workflows list of an incident: its flags, the sender its rows navigate with, and its view model factories. */
    private void injectWorkflowsListFragment(Object instance) {
        com.evmelin.android.feature.workflows.view.list.ui.WorkflowsListFragment fragment =
                (com.evmelin.android.feature.workflows.view.list.ui.WorkflowsListFragment) instance;
        app.navigation4.WorkflowsListFragmentInjector.injectPresenter(fragment, featureFlagsProvider.get());
        app.navigation4.WorkflowsListFragmentInjector.injectNavigator(fragment, new analytics.events.EventSenderFactory());
        app.navigation4.WorkflowsListFragmentInjector.injectListener(fragment, workflowsViewModelFactoryBuilder());
    }

    /**
     * The incident workflows through app.di4.AlertModule: the live API service (IncidentWorkflowRepository) pages them
     * and lists an incident's triggers; the module's in-memory WorkflowRepository is the paged repository's second source.
     */
    @SuppressWarnings("unchecked")
    private app.paging2.WorkflowRepository workflowRepository(app.di4.AlertModule module) {
        // One trigger mapper goes into the pipeline twice: directly and through the token factory.
        Mapper triggerMapper = module.provideJitterPolicy();
        app.workflow.WorkflowService live = module.provideIncidentPipeline(module.provideAccountStore(apiProvider.get()),
                triggerMapper, app.di4.ProvideTokenFactory.provideToken(module, triggerMapper), module.provideDelayPolicy());
        // The live service feeds both the sorter and the plan, with the module's settings and
        // locale.
        return module.provideIncidentSorter(live,
                app.di4.ProvideSettingsFactory2.provideSettings(module),
                module.provideIncidentPlan(live, app.di4.ProvideLocaleFactory.provideLocale(module)));
    }

    @SuppressWarnings("unchecked")
    private app.items2.ItemViewModel.FactoryBuilder workflowsViewModelFactoryBuilder() {
        app.di4.AlertModule module = new app.di4.AlertModule();
        app.paging2.WorkflowRepository workflows = workflowRepository(module);
        // The status filter is built twice, once for each fetcher.
        return new app.items2.ItemViewModel.FactoryBuilder(
                new app.pages3.PageListFetcher(workflows, module.provideStatusFilter()),
                new app.pages3.PageFlowFetcher(workflows, module.provideStatusFilter()),
                (Mapper) module.provideAssigneeFilter(), ruleEvaluatorProvider.get());
    }

    private void injectServiceIncidentListFragment(Object instance) {
        app.incidents2.IncidentListFragment fragment = (app.incidents2.IncidentListFragment) instance;
        // The list's factory: a SchedulerProvider, the ApiProvider and an incidents repository
        // over both it and the incident sources.
        fragment.viewModelFactory = new app.incidents.list.IncidentListViewModel.FactoryBuilder(new SchedulerProvider(),
                apiProvider.get(), new app.data2.IncidentsRepository(apiProvider.get(), incidentSourcesProvider.get()));
        fragment.schedulerProvider = new SchedulerProvider();
        fragment.analyticsTracker = featureFlagsProvider.get();
    }

    /**
     * The resolve and title dialogs of alert.edit (IncidentDialogFactory) share one kind of view model: the incident's
     * update and note calls (IncidentRepository) and the alert's update (AlertUpdater).
     */
    private alert.edit.IncidentViewModel.IncidentViewModelFactoryProvider incidentUpdateViewModelFactory() {
        // New on each call: the action dialog and the alert edit screen each get their own.
        return new alert.edit.IncidentViewModel.IncidentViewModelFactoryProvider(featureFlagsProvider.get(),
                new alert.edit.IncidentRepository(apiProvider.get(), incidentSourcesProvider.get()),
                new alert.edit.AlertUpdater(apiProvider.get(), new SchedulerProvider()));
    }

    private void injectIncidentActionDialog(Object instance) {
        alert.edit.IncidentActionDialog dialog = (alert.edit.IncidentActionDialog) instance;
        dialog.viewModelFactory = incidentUpdateViewModelFactory();
        dialog.schedulers = incidentSourcesProvider.get();
        dialog.featureFlags = featureFlagsProvider.get();
    }

    /** A user picker page (app.pages.UsersFragment2): the users, with you and the policy's on-call users first. */
    /** Reassigning incidents to a user, an escalation policy or a level. */
    private void injectReassignFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.ReassignFragment fragment =
                (com.evmelin.android.ui.incidentdetails.ReassignFragment) instance;
        // BaseFragment's fields first, then a navigator bound to this fragment and the shared
        // accounts.
        injectBaseFragment(fragment);
        com.evmelin.android.ui.incidentdetails.ReassignFragmentInjector.setIncidentRefresher(fragment,
                new com.evmelin.android.navigation.FragmentNavigator(fragment));
        com.evmelin.android.ui.incidentdetails.ReassignFragmentInjector.setAccountRepository(fragment, accountRepositoryProvider.get());
    }

    /** An incident's or alert's timeline: its log entries, page by page, from the API. */
    private void injectAddStatusUpdateFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.AddStatusUpdateFragment fragment =
                (com.evmelin.android.ui.incidentdetails.AddStatusUpdateFragment) instance;
        // The status update factory takes the ApiProvider, incident sources, the relay and the app
        // context.
        fragment.factory = new com.evmelin.android.ui.incidentdetails.statusupdate.StatusUpdateViewModel.StatusUpdateViewModelFactory(
                apiProvider.get(), incidentSourcesProvider.get(), eventRelayProvider.get(), provideAppContextProvider.get());
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.schedulerProvider = new SchedulerProvider();
        fragment.rxBus = eventRelayProvider.get();
    }

    private void injectRedesignStatusUpdatesFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.redesign.statusupdates.RedesignStatusUpdatesFragment fragment =
                (com.evmelin.android.ui.incidentdetails.redesign.statusupdates.RedesignStatusUpdatesFragment) instance;
        // The status updates list and its subscriber request actions both reach the API through
        // the ApiProvider; each has its own SchedulerProvider.
        fragment.factory = new com.evmelin.android.ui.incidentdetails.details.statusupdates.list.StatusUpdatesViewModel.StatusUpdatesViewModelFactory(
                new app.pages.SubscriberRequestActions(
                        new app.sections.IncidentSubscriberApiImpl(apiProvider.get(), new SchedulerProvider()), incidentSourcesProvider.get()),
                new com.evmelin.android.ui.incidentdetails.details.statusupdates.list.StatusUpdatesRepository(apiProvider.get(), incidentSourcesProvider.get()));
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.schedulerProvider = new SchedulerProvider();
        fragment.currentUserManager = accountRepositoryProvider.get();
        fragment.accountAbilitiesProvider = featureFlagsProvider.get();
    }
    private void injectSubscribersFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.subscribers.SubscribersFragment fragment =
                (com.evmelin.android.ui.incidentdetails.subscribers.SubscribersFragment) instance;
        // The subscriber loader and the factory provider each take a new SchedulerProvider.
        fragment.factoryProvider = new com.evmelin.android.ui.incidentdetails.subscribers.SubscriberListViewModel.SubscriberListFactoryProvider(
                new com.evmelin.android.ui.incidentdetails.subscribers.SubscriberLoader(
                        new app.sections.IncidentSubscriberApiImpl(apiProvider.get(), new SchedulerProvider()), incidentSourcesProvider.get()),
                new SchedulerProvider());
        fragment.schedulerProvider = new SchedulerProvider();
    }
    private void injectAddSubscribersFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.addsubscribers.AddSubscribersFragment fragment =
                (com.evmelin.android.ui.incidentdetails.addsubscribers.AddSubscribersFragment) instance;
        // The users and teams loaders each have their own SchedulerProvider.
        fragment.factory = new com.evmelin.android.ui.incidentdetails.addsubscribers.AddSubscribersViewModel.AddSubscribersViewModelFactory(
                new com.evmelin.android.ui.incidentdetails.addsubscribers.SubscriberUsersLoader(
                        new app.sections.UserListApiImpl(apiProvider.get()), new SchedulerProvider()),
                new com.evmelin.android.ui.incidentdetails.addsubscribers.SubscriberTeamsLoader(
                        new app.sections.TeamListApiImpl(apiProvider.get()), new SchedulerProvider()));
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.schedulerProvider = new SchedulerProvider();
    }
    private void injectRedesignTimelineFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.redesign.timeline.RedesignTimelineFragment fragment =
                (com.evmelin.android.ui.incidentdetails.redesign.timeline.RedesignTimelineFragment) instance;
        // Both timeline mappers share the ApiProvider and the IncidentSources.
        fragment.factory = new com.evmelin.android.ui.incidentdetails.details.timeline.TimelineViewModel.TimelineFactoryProvider(
                new com.evmelin.android.ui.incidentdetails.details.timeline.TimelineMapper(apiProvider.get(), incidentSourcesProvider.get()),
                new com.evmelin.android.ui.incidentdetails.details.timeline.TimelineItemMapper(apiProvider.get(), incidentSourcesProvider.get()));
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.schedulerProvider = new SchedulerProvider();
        // The resourcesProvider field takes the shared AccountRepository.
        fragment.resourcesProvider = accountRepositoryProvider.get();
    }

    /** An incident's responders: assignees, then responders by state, from the incident loaded with its assignees. */
    private void injectAllRespondersFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.details.responders.all.AllRespondersFragment fragment =
                (com.evmelin.android.ui.incidentdetails.details.responders.all.AllRespondersFragment) instance;
        // The responders list factory gets an incident repository, the app's resources and the
        // incident sources.
        fragment.viewModelFactory = new com.evmelin.android.ui.incidentdetails.details.responders.all.ResponderListViewModel.ViewModelFactory(
                new app.pages.IncidentRepository(apiProvider.get(), incidentSourcesProvider.get()),
                applicationProvider.get().getResources(), incidentSourcesProvider.get());
        fragment.incidentSources = incidentSourcesProvider.get();
        fragment.featureFlags = featureFlagsProvider.get();
        fragment.messageSenderFactory = new app.logging2.MessageSenderFactory();
    }

    /** The add-responder tabs: the app's event relay carries the search and tag filter to the tabs' lists. */
    private void injectAddResponderTabbedFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.addresponder.AddResponderTabbedFragment fragment =
                (com.evmelin.android.ui.incidentdetails.addresponder.AddResponderTabbedFragment) instance;
        // The relay carries the filters; the navigator is bound to this fragment.
        fragment.rxBus = eventRelayProvider.get();
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
        fragment.accountAbilitiesProvider = featureFlagsProvider.get();
    }

    /** The tag picker: the account's tags from the API; the choice goes out on the app's event relay. */
    private void injectTagsFragment(Object instance) {
        com.evmelin.android.ui.tags.TagsFragment fragment = (com.evmelin.android.ui.tags.TagsFragment) instance;
        // The tag picker sends its choice on the one relay the add-responder tabs listen to.
        fragment.apiProvider = apiProvider.get();
        fragment.eventRelay = eventRelayProvider.get();
        fragment.schedulers = incidentSourcesProvider.get();
    }

    /** The form that notifies one more responder of an incident. */
    /** The open-incidents tabs: the base's API, flags and ability checks, the preferences, session and event relay. */
    private void injectTabbedOpenIncidentsFragment(Object instance) {
        com.evmelin.android.ui.incidents.TabbedOpenIncidentsFragment fragment =
                (com.evmelin.android.ui.incidents.TabbedOpenIncidentsFragment) instance;
        injectBaseFragment(fragment);
        // Base fields first, then the tabs' preferences, accounts, relay, scheduler and flags.
        com.evmelin.android.ui.incidents.OpenIncidentsFragmentInjector.injectTabs(fragment,
                providePreferencesProvider.get(), accountRepositoryProvider.get(), eventRelayProvider.get(),
                new SchedulerProvider(), featureFlagsProvider.get());
    }

    /** One open-incidents list (a tab's page). */
    private void injectOpenIncidentsFragment(Object instance) {
        com.evmelin.android.ui.incidents.OpenIncidentsFragment fragment =
                (com.evmelin.android.ui.incidents.OpenIncidentsFragment) instance;
        injectBaseFragment(fragment);
        // The tip provider takes the app's resources and Kotlin's default Random.
        com.evmelin.android.ui.incidents.OpenIncidentsFragmentInjector.injectList(fragment,
                eventRelayProvider.get(), accountRepositoryProvider.get(), new SchedulerProvider(),
                new com.evmelin.android.navigation.FragmentNavigator(fragment),
                new com.evmelin.android.ui.common.models.TipProvider(provideAppContextProvider.get().getResources(),
                        kotlin.random.Random.Default),
                providePreferencesProvider.get(), featureFlagsProvider.get());
    }

    /** The new-incident form: the base's API and flags, and its way back to the list. */
    private void injectCreateNewIncidentFragment(Object instance) {
        com.evmelin.android.ui.createincident.CreateNewIncidentFragment fragment =
                (com.evmelin.android.ui.createincident.CreateNewIncidentFragment) instance;
        injectBaseFragment(fragment);
        // A navigator bound to this fragment.
        fragment.fragmentNavigator = new com.evmelin.android.navigation.FragmentNavigator(fragment);
    }

    private void injectAddResponderFragment(Object instance) {
        com.evmelin.android.ui.incidentdetails.AddResponderFragment fragment =
                (com.evmelin.android.ui.incidentdetails.AddResponderFragment) instance;
        injectBaseFragment(fragment);
        // Base fields, a navigator bound to this fragment, and the shared accounts.
        com.evmelin.android.ui.incidentdetails.AddResponderFragmentInjector.setNavigator(fragment,
                new com.evmelin.android.navigation.FragmentNavigator(fragment));
        com.evmelin.android.ui.incidentdetails.AddResponderFragmentInjector.setAppComponent(fragment, accountRepositoryProvider.get());
    }

    private void injectUsersFragment2(Object instance) {
        app.pages.UsersFragment2 fragment = (app.pages.UsersFragment2) instance;
        // The base fields are set through BaseFragmentInjector, then the users page's own fields.
        BaseFragmentInjector.injectApiProvider(fragment, apiProvider.get());
        BaseFragmentInjector.injectPresenter(fragment, featureFlagsProvider.get());
        BaseFragmentInjector.injectNavigator(fragment, ruleCheckerProvider.get());
        app.pages.UsersFragmentInjector.setApi(fragment, accountRepositoryProvider.get());
        app.pages.UsersFragmentInjector.setViewModelFactory(fragment, new app.viewstate.ItemViewModel.ItemViewModelFactory());
        app.pages.UsersFragmentInjector.setImageLoader(fragment, incidentSourcesProvider.get());
    }

    private void injectAlertEditFragment(Object instance) {
        alert.edit.AlertEditFragment fragment = (alert.edit.AlertEditFragment) instance;
        // The alert edit screen gets the same kind of factory as the action dialog, but its own
        // instance.
        fragment.viewModelFactory = incidentUpdateViewModelFactory();
        fragment.scheduler = new SchedulerProvider();
        fragment.tracker = featureFlagsProvider.get();
    }

    private void injectNoteComposeFragment(Object instance) {
        app.notes.compose.NoteComposeFragment fragment = (app.notes.compose.NoteComposeFragment) instance;
        // The note form's factory; the same builder serves the add-note dialog's map entry.
        fragment.viewModelFactory = noteComposeViewModelFactory();
        fragment.schedulers = incidentSourcesProvider.get();
    }

    /** The settings' root screen (notification settings and the app's links), in SettingsActivity. */
    private void injectNotificationSettingsFragment(Object instance) {
        // One TimeProvider, shared by the fragment and its settings store.
        app.time.TimeProvider timeProvider = new app.time.TimeProvider();
        // Positional arguments. The default preferences and the flags each go in twice: once
        // inside the settings store and once directly.
        app.settings.notifications.NotificationSettingsFragmentInjector.injectMembers(
                (app.settings.notifications.NotificationSettingsFragment) instance,
                accountRepositoryProvider.get(),
                timeProvider,
                serviceModule.createSettingsStore(featureFlagsProvider.get(), providePreferencesProvider.get(),
                        timeProvider),
                deviceInfoProvider.get(),
                linkOpenerProvider.get(),
                providePreferencesProvider.get(),
                new app.notification3.AndroidNotificationApi(),
                notificationManagerProvider.get(),
                new app.prefs5.EmptyFragmentCallback(),
                new app.prefs5.DefaultFragmentHook(),
                alarmOverrideCheckProvider.get(),
                notificationsEnabledCheckerProvider.get(),
                ruleCheckerProvider.get(),
                notificationModule2.createNotificationChannelCache(notificationManagerProvider.get()),
                importanceEnabledCheckerProvider.get(),
                channelResolverProvider.get(),
                soundUriResolverProvider.get(),
                featureFlagsProvider.get(),
                workManagerProvider.get());
    }

    /** The notification settings list (do-not-disturb, bubbles, critical alerts, vibration: each opens its channel's settings). */
    private void injectNotificationChannelSettingsFragment(Object instance) {
        app.dialog.di.NotificationSettingsFragment fragment = (app.dialog.di.NotificationSettingsFragment) instance;
        // A new PreferenceModule on each injection; one binder over its stores serves both the
        // flow collector and the request executor.
        app.di4.PreferenceModule module = new app.di4.PreferenceModule();
        app.presenter2.ControllerBinder binder = module.createEdCache(
                module.createPreferenceStore(providePreferencesProvider.get(), module.createFdStore()));
        fragment.preferences = providePreferencesProvider.get();
        app.dialog.di.DialogInjector.injectDialogListener(fragment, new app.dialog.di.NotificationSettingsViewModel.Factory(
                new status.flow.StatusFlowCollector(binder, module.createJdStore()), module.createKdStore(),
                new app.model4.RequestExecutor(binder), new status.flow.ChannelFinder(notificationManagerProvider.get())));
    }

    /** The notification troubleshooting screen of the settings (its checks and test notification). */
    private void injectTroubleshootingFragment(Object instance) {
        com.evmelin.android.ui.settings.troubleshooting.TroubleshootingFragment fragment =
                (com.evmelin.android.ui.settings.troubleshooting.TroubleshootingFragment) instance;
        // Both preference fields receive the same default SharedPreferences.
        fragment.preferences = providePreferencesProvider.get();
        fragment.defaultPreferences = providePreferencesProvider.get();
        // Both fields receive the one AccountRepository.
        fragment.accountStore = accountRepositoryProvider.get();
        fragment.userSession = accountRepositoryProvider.get();
        fragment.pushSettings = new app.provider.PlayServicesAvailability(provideAppContextProvider.get());
        fragment.schedulers = new SchedulerProvider();
        // The test notification repository uses its own SchedulerProvider.
        fragment.intentHandler = new com.evmelin.android.ui.settings.troubleshooting.TestNotificationRepository(
                apiProvider.get(), new SchedulerProvider());
        fragment.urlProvider = featureFlagsProvider.get();
        fragment.stateProvider = actionRelayProvider.get();
        fragment.customTabs = linkOpenerProvider.get();
        fragment.workScheduler = workManagerProvider.get();
        fragment.dataStore = ruleCheckerProvider.get();
        fragment.resourceProvider = new NotificationsChecker(notificationManagerProvider.get());
    }

    /**
     * The coupon form's view model: its three use cases (app.pages.PageFetcher, app.pages2.PageFetcher,
     * app.pages2.PageLoader) reach the account endpoint through the session's SyncUseCase and the
     * incidents through incidentDataSource(); its rules go to the session's rule evaluator.
     */
    private app.coupon.CouponViewModel.ViewModelFactory couponViewModelFactory() {
        // The session's SyncUseCase over the shared page loader.
        app.providers.SyncUseCase syncUseCase = app.providers.FieldValueProviderFactory.newInstance(
                app.auth.session.SingleDependencyFactory.newInstance(pageLoaderProvider.get()),
                new app.mapping2.ItemMapper());
        app.cache6.DataSource dataSource = incidentDataSource();
        // The three fetchers share the same use case and data source.
        return new app.coupon.CouponViewModel.ViewModelFactory(
                new app.pages.PageFetcher(syncUseCase, dataSource),
                new app.pages2.PageFetcher(syncUseCase, dataSource),
                new app.pages2.PageLoader(syncUseCase, dataSource),
                ruleEvaluatorProvider.get());
    }

    /**
     * The verification code countdown (the phone number sheet's view model): the code lifetimes from
     * remote config (NumberFetcher over the session), the contact method verification calls
     * (ContactMethodVerifier in data.repository.DataRepository) reached through the session's
     * SyncUseCase, and the system clock's ticks.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private app.countdown.CountdownViewModel.Factory countdownViewModelFactory() {
        app.auth.session.PageLoader pageLoader = pageLoaderProvider.get();
        // Code lifetimes come from the resolver, refreshed through the page loader.
        app.factory3.NumberFetcher numberFetcher = new app.factory3.NumberFetcher(resolverProvider.get(),
                new app.auth.session.PageRefresher(pageLoader));
        app.providers.SyncUseCase syncUseCase = app.providers.FieldValueProviderFactory.newInstance(
                app.auth.session.SingleDependencyFactory.newInstance(pageLoader), new app.mapping2.ItemMapper());
        // One verifier, passed twice to the DataRepository for two parameters; both run on the IO
        // dispatcher.
        app.verification.ContactMethodVerificationService verifier = new app.verification.ContactMethodVerifier(
                (app.lifecycle.flow.Account2) new app.api.ApiFactory(providerLookupProvider.get()),
                new app.verification.VerificationStatusMapper(), new app.verification.VerificationResponseMapper(),
                new app.verification.ContactAddressMapper(), kotlinx.coroutines.Dispatchers.getIO());
        data.repository.Merger merger = new data.repository.DataRepository(verifier, verifier,
                kotlinx.coroutines.Dispatchers.getIO());
        // The two TTL objects read the same number fetcher; the two page fetchers each get a new
        // StampedValueMapper.
        return new app.countdown.CountdownViewModel.Factory(
                new app.cache2.CacheTtlSeconds(numberFetcher),
                new app.cache2.CacheTtlDuration(numberFetcher),
                new app.cache2.CachedPageFetcher(syncUseCase, merger, (Mapper) new app.stamp.StampedValueMapper()),
                new app.cache2.RemotePageRepository(syncUseCase, merger),
                new app.cache2.CachedPageFetcherAlt(syncUseCase, merger, (Mapper) new app.stamp.StampedValueMapper()),
                new app.lifecycle.flow.SystemTimeSource());
    }

    /**
     * Assigned only inside incidentDataSource(), under that method's lock, and kept for the
     * component's life.
     */
    private app.cache6.DataSource incidentDataSource;

    /** The expiring cache of incidents by id under incidentDataSource (set with it). */
    private app.expiry.CacheApi incidentCache;

    /**
     * The custom fields editor (the incident details' custom fields section opens it): the fields
     * of the incident's type come from the custom fields API (AnalyticsModule2's service, mapped by
     * its mappers), saved values go back through it, and a save refreshes the incident's entry in
     * the incidents cache.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void injectEditCustomFieldsFragment(Object instance) {
        com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldsFragment fragment =
                (com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldsFragment) instance;
        app.di4.AnalyticsModule2 module = new app.di4.AnalyticsModule2();
        // Called for its side effect: it assigns incidentCache, which provideEHelper below reads.
        incidentDataSource();
        // The custom fields service is built over the session helper, the codec and the mapper of
        // this module.
        app.customfields.CustomFieldsSource service = app.di4.ProvideStoreFactory.provideStore(module,
                app.di4.ProxyCSessionProvider.provideCSession(module, apiProvider.get()),
                app.di4.ProvideCodecFactory.provideCodec(module), app.di4.ProvideMapperFactory.provideMapper(module));
        // The editor helper gets the service, a second helper and the incidents cache, so a save
        // can refresh the cached incident.
        app.data3.CustomFieldsApi2 fields = app.di4.ProxyEHelperProvider.provideEHelper(module, service,
                app.di4.ProxyFHelperProvider.provideFHelper(module), incidentCache);
        app.chat.EditCustomFieldsInjector.setDataSource(fragment, ruleCheckerProvider.get());
        app.chat.EditCustomFieldsInjector.setFieldSelector(fragment, new app.sender.SenderFactory());
        // The field type listener's factory: a fetcher and a loader over the same fields API, plus
        // the module's client, result and serializer.
        app.chat.EditCustomFieldsInjector.setFieldTypeListener(fragment, new app.editor.LibraryViewModel.Factory(
                new app.customfields2.CustomFieldsFetcher(fields, app.di4.ProvideAuthClientFactory.provideAuthClient(module)),
                new app.customfields2.CustomFieldsLoader(fields),
                app.di4.ProvideApiClientFactory.provideApiClient(module),
                app.di4.ProxyBResultProvider.provideBResult(module),
                app.di4.ProvideSerializerFactory.provideSerializer(module)));
    }

    /** The list editor of one free-text list custom field (opened by the custom fields editor). */
    private void injectEditCustomFieldTagsFragment(Object instance) {
        com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldTagsFragment fragment =
                (com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldTagsFragment) instance;
        app.chat.EditCustomFieldTagsInjector.setTagSource(fragment, new app.presenter3.PresenterFactory());
        // A new module on each injection; the editor factory takes its provideA value.
        app.chat.EditCustomFieldTagsInjector.setTagsCallback(fragment,
                new app.editor.EditorViewModel.Factory(app.di4.ProxyAProvider.provideA(new app.di4.AnalyticsModule2())));
    }

    /**
     * The incidents as app/pages and app/pages2 reach them (IncidentsModule's createIncidentsUseCase,
     * which stays out): the incidents API (app.incident.IncidentRepository, each mapper given by what
     * the repository casts its result to) as the primary source, the demo FakeIncidentService as the
     * secondary one, and the expiring cache over the API for incidents read by id. One instance.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private synchronized app.cache6.DataSource incidentDataSource() {
        // The check and the assignments run under the method's lock, so concurrent callers cannot
        // build two sources or two caches.
        if (incidentDataSource == null) {
            app.incident.RemoteDataSource api = new app.incident.IncidentRepository(
                    (app.lifecycle.flow.ApiProvider2) new app.di4.GuardedIncidentsProvider(apiProvider.get()),
                    (app.lifecycle.flow.Account2) new app.api.ApiFactory(providerLookupProvider.get()),
                    new app.incident.mapping.IncidentsMapper((Mapper) new app.incident.mapping.IncidentMapper()),
                    new app.incident.mapping.IncidentWrapperMapper(),
                    new app.incident.mapping.GetIncidentMapper((Mapper) new app.incident.mapping.IncidentMapper()),
                    new app.incident.mapping.IncidentStageFieldsMapper(),
                    new app.incident.mapping.IncidentStageMapper(),
                    new app.incident.mapping.IncidentStageUpdateMapper(new app.incident.mapping.IncidentStageMapper(),
                            new app.incident.mapping.StageTypeMapper()),
                    new app.incident.mapping.ServicesToRefsMapper(),
                    new app.incident.mapping.IncidentResponderMapper(new app.incident.mapping.ResponderStateParser()),
                    new app.incident.mapping.ResponderStateLabeler(),
                    new app.incident.mapping.UserSubscriptionsMapper(),
                    new app.incident.mapping.UpdateIncidentMapper(),
                    kotlinx.coroutines.Dispatchers.getIO());
            // The cache's scope runs on the Default dispatcher with a SupervisorJob, so one failed
            // fetch does not cancel the others; Instant::now is its clock.
            app.expiry.CacheApi cache = new app.expiry.ExpiringCache(null,
                    (kotlin.jvm.functions.Function0<java.time.Instant>) java.time.Instant::now,
                    new app.cache6.CachedFetcher(api),
                    kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()
                            .plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
            // Assigned before the source, inside the same lock.
            incidentCache = cache;
            // The demo FakeIncidentService is the second source, next to the API.
            incidentDataSource = new app.cache6.RemoteRepository(api, new app.incident.FakeIncidentService(), cache);
        }
        return incidentDataSource;
    }

    private app.notes.compose.NoteComposeViewModel.NoteComposeViewModelFactory noteComposeViewModelFactory() {
        // A new note repository over the ApiProvider and the incident sources.
        return new app.notes.compose.NoteComposeViewModel.NoteComposeViewModelFactory(
                new app.notes.compose.NoteRepository(apiProvider.get(), incidentSourcesProvider.get()));
    }

    /** A Slack workspace's channels. */
    /** The schedules screen (tabs: all schedules / my teams); its pages share its view model. */
    private void injectSchedulesSelectionFragment(Object instance) {
        com.evmelin.android.feature.scheduleslist.view.ui.scheduleselection.SchedulesSelectionFragment fragment =
                (com.evmelin.android.feature.scheduleslist.view.ui.scheduleselection.SchedulesSelectionFragment) instance;
        // Each call of schedulesViewModelFactory() builds a new factory, so the screen and each of
        // its pages get separate factory objects.
        fragment.viewModelFactory = schedulesViewModelFactory();
        fragment.settingsProvider = featureFlagsProvider.get();
        // The eventBus field takes the shared AccountRepository.
        fragment.eventBus = accountRepositoryProvider.get();
        fragment.navigator = new app.notifications2.ReporterFactory();
    }

    /** One page of the schedules screen. */
    private void injectScheduleFragment2(Object instance) {
        app.contacts.ui.ScheduleFragment2 fragment = (app.contacts.ui.ScheduleFragment2) instance;
        // The page's setters: flags as presenter, the link router as view model holder, the
        // incident sources as formatter and a new schedules factory.
        app.contacts.ui.ListFragmentInjector.setPresenter(fragment, featureFlagsProvider.get());
        app.contacts.ui.ListFragmentInjector.setViewModelHolder(fragment, linkOpenerProvider.get());
        app.contacts.ui.ListFragmentInjector.setFormatter(fragment, incidentSourcesProvider.get());
        app.contacts.ui.ListFragmentInjector.setFragmentArgs(fragment, schedulesViewModelFactory());
    }

    /**
     * The schedules list: the schedules API (legacy and current responses) as the live source and
     * the local search as the demo one (ResponderModule), paged and synced through the session's
     * rule evaluator; rows are the schedules' key-value pairs.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private app.state2.ListViewModel.Factory schedulesViewModelFactory() {
        app.di4.ResponderModule responderModule = new app.di4.ResponderModule();
        // The responder group: the guarded API with its legacy and current schedule list mappers
        // as the live source, and the module's responder as the second.
        app.repository2.IncidentRepository repository = responderModule.createResponderGroup(
                responderModule.createResponderWrapper(responderModule.createGuardedProvider(apiProvider.get()),
                        (Mapper) responderModule.createLegacyScheduleListMapper(),
                        (Mapper) responderModule.createScheduleListMapper()),
                responderModule.createResponder());
        Mapper listMapper = responderModule.createListMapper();
        app.factory3.RuleEvaluator ruleEvaluator = ruleEvaluatorProvider.get();
        // The event repository maps each page with the same list mapper and keeps only its items;
        // a page whose mapping gives PagedItems yields that object's getItems().
        return new app.state2.ListViewModel.Factory(
                new app.sync4.PageLoader(repository, ruleEvaluator, listMapper),
                new app.sync4.EventRepository(repository,
                        new app.auth.session.CachedSessionLoader(
                                new app.auth.session.RefreshWrapper(sessionRefresherProvider.get()), ruleEvaluator),
                        ruleEvaluator,
                        page -> ((app.lifecycle.flow.PagedItems) listMapper.map(page)).getItems()),
                ruleEvaluator, accountRepositoryProvider.get(), (Mapper) responderModule.createKeyValueMapper());
    }

    private void injectSlackWorkspaceFragment(Object instance) {
        SlackWorkspaceFragment fragment = (SlackWorkspaceFragment) instance;
        // The workspace fragment gets the flags and the incident sources.
        SlackChannelDialogBinder.setCache(fragment, featureFlagsProvider.get());
        SlackChannelDialogBinder.setChannelProvider(fragment, incidentSourcesProvider.get());
    }
}
